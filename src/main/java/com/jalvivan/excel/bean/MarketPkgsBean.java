/*
 * Holds one app market entry for the market list adapter, which reads only the app name and icon;
 * the package name is kept next to them.
 */
package com.jalvivan.excel.bean;

import android.graphics.drawable.Drawable;

/**
 * An installed app market: package name, app name and icon.
 */
public class MarketPkgsBean {

    private String pkgName;
    private String appName;
    /**
     * A loaded Drawable, not a resource id; if it is null, the row's image is cleared.
     */
    private Drawable icon;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
