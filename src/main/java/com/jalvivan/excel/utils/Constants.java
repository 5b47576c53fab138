/*
 * Holds the server base URL, which Util.requestGet reads at each call, and the network-error
 * message.
 */
package com.jalvivan.excel.utils;

/**
 * 常量
 */
public class Constants {

    /**
     * 服务器地址（以 "/" 结尾）；测试和启动器可改为别的地址，RetrofitUtils 会随之重建
     */
    public static String BASE_URL = "http://127.0.0.1:8086/";

    public static String NET_ERROR = "网络不可用，请检查网络";
}
