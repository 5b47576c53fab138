/*
 * Holds three switches from the server config as raw strings. Nothing here parses them, so callers
 * compare text values, and any switch missing from the config stays null.
 */
package com.jalvivan.excel.bean;

/**
 * App config carried as a JSON string in the version check reply.
 */
public class AppConfigBean {

    private String startAdFlag;
    private String showAppTj;
    /**
     * Kept as text, not boolean, so any comparison must match the server's exact string.
     */
    private String ifPay;

    public String getStartAdFlag() {
        return startAdFlag;
    }

    public void setStartAdFlag(String startAdFlag) {
        this.startAdFlag = startAdFlag;
    }

    public String getShowAppTj() {
        return showAppTj;
    }

    public void setShowAppTj(String showAppTj) {
        this.showAppTj = showAppTj;
    }

    public String getIfPay() {
        return ifPay;
    }

    public void setIfPay(String ifPay) {
        this.ifPay = ifPay;
    }
}
