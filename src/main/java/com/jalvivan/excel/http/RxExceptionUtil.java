/*
 * Turns a failed request's Throwable into a short message for the user by testing its type in a
 * fixed order, with "未知错误" as the fallback.
 */
package com.jalvivan.excel.http;

import com.alibaba.fastjson.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 请求异常转为给用户看的提示
 */
public class RxExceptionUtil {

    /**
     * e must not be null, because the last branch calls getCause(). Only the direct cause is
     * checked for JSONException. Example: an HttpException with code 404 gives "服务器异常(404)".
     */
    public static String exceptionHandler(Throwable e) {
        String errorMsg = "未知错误";
        if (e instanceof HttpException) {
            errorMsg = "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = "网络连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            errorMsg = "网络不可用，请检查网络";
        } else if (e instanceof JSONException || e.getCause() instanceof JSONException) {
            // fastjson 转换器把解析错误包装成 IOException
            errorMsg = "数据解析错误";
        }
        return errorMsg;
    }
}
