package com.jalvivan.excel.bean;

/**
 * EventBus event that picks a course category tab ("jcdq", "jjbb", "bgyx").
 */
public class KcmlTypeBean {

    private String kcmlType;

    public String getKcmlType() {
        return kcmlType;
    }

    public void setKcmlType(String kcmlType) {
        this.kcmlType = kcmlType;
    }
}
