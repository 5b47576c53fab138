/*
 * Builds and hands out one shared Retrofit instance, and rebuilds it whenever Constants.BASE_URL
 * differs from the URL it was last built with.
 */
package com.jalvivan.excel.http;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.jalvivan.excel.response.HeaderInterceptor;
import com.jalvivan.excel.utils.Constants;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit 单例：fastjson 解析、RxJava2 回调、请求头带 token；服务器地址取 Constants.BASE_URL
 */
public class RetrofitUtils {

    private static Retrofit retrofit;
    /**
     * 构建 retrofit 时使用的服务器地址，地址变化后重新构建
     */
    private static String builtBaseUrl;

    /**
     * This method is synchronized so that two threads cannot both find a null or stale instance
     * and build one at once. Example: on the first call builtBaseUrl is null, so a client is
     * built. A later call with the same BASE_URL returns the cached object. After BASE_URL
     * changes, the next call builds a new OkHttpClient and Retrofit.
     */
    public static synchronized Retrofit getInstance() {
        if (retrofit == null || !Constants.BASE_URL.equals(builtBaseUrl)) {
            builtBaseUrl = Constants.BASE_URL;
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor())
                    .build();
            // Retrofit rejects a base URL whose path does not end in "/", so Constants.BASE_URL
            // must end with one.
            retrofit = new Retrofit.Builder()
                    .baseUrl(builtBaseUrl)
                    .client(client)
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
