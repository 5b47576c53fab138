/*
 * Keeps a static handle to the running Application and builds the app-level Dagger graph once in
 * onCreate. Activities and fragments later reach that graph through getAppComponent. Both statics
 * are null until onCreate has run.
 */
package com.jalvivan.excel;

import android.app.Application;

import com.jalvivan.excel.dragger.component.AppComponent;
import com.jalvivan.excel.dragger.component.DaggerAppComponent;
import com.jalvivan.excel.dragger.module.AppModule;

import update.UpdateAppUtils;

/**
 * 应用入口：保存全局实例和 AppComponent
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; a process has one Application, so every caller of getApp shares this
     * instance.
     */
    private static MyApplication app;
    private static AppComponent appComponent;

    /**
     * 是否开启会员校验（SplashActivity 可按服务端配置关闭）
     */
    public boolean isPay = true;
    /**
     * 是否显示广告
     */
    public boolean isShowAd;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // The module gets this Application, and the finished graph is stored for the base
        // activities and fragments to build their own components on.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        UpdateAppUtils.init(this);
    }

    public static MyApplication getApp() {
        return app;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
