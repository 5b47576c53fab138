/*
 * OkHttp interceptor that copies the saved login token from the "Shared" preferences into an
 * Authorization header on every outgoing request.
 */
package com.jalvivan.excel.response;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvivan.excel.MyApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    /**
     * Resolved when the interceptor is created, so MyApplication's component must already exist
     * then.
     */
    SharedPreferences sp = MyApplication.getAppComponent().getContext().getSharedPreferences("Shared", Context.MODE_PRIVATE);

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read on each request, so a newly saved token applies to the next call; with none saved,
        // the header value is empty.
        String token = sp.getString("token","");
        Request request = chain.request();
        Request newRequest = request.newBuilder()
                .addHeader("Authorization", token)
                .build();
        return chain.proceed(newRequest);
    }

}
