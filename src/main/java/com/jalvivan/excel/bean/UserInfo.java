package com.jalvivan.excel.bean;

/**
 * Login data: app id, type (2 device, 3 WeChat, 4 QQ) and the device or platform user id.
 */
public class UserInfo {

    private String appId;
    private int type;
    private String unionInfo;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnionInfo() {
        return unionInfo;
    }

    public void setUnionInfo(String unionInfo) {
        this.unionInfo = unionInfo;
    }
}
