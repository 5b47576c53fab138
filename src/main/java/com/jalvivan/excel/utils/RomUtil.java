/*
 * Identifies the phone maker by comparing fixed names with Build.MANUFACTURER and Build.BRAND.
 */
package com.jalvivan.excel.utils;

import android.os.Build;

/**
 * 按手机厂商 / 品牌判断系统
 */
public class RomUtil {

    public static boolean isVivo() {
        return check("vivo");
    }

    /**
     * 华为 / 荣耀
     */
    public static boolean isEmui() {
        return check("huawei", "honor");
    }

    public static boolean isOppo() {
        return check("oppo");
    }

    /**
     * 小米 / 红米
     */
    public static boolean isMiui() {
        return check("xiaomi", "redmi");
    }

    public static boolean isSamsung() {
        return check("samsung");
    }

    private static boolean check(String... names) {
        for (String name : names) {
            // Matching is whole-string and case-insensitive against either field: BRAND "HONOR"
            // matches "honor", but "HUAWEI-X" would not match "huawei".
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }
}
