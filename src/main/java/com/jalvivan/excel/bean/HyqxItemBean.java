package com.jalvivan.excel.bean;

/**
 * One membership benefit on the VIP screen: icon resource and name.
 */
public class HyqxItemBean {

    private int icon;
    private String name;

    public HyqxItemBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
