/*
 * Defines the splash screen contract. The presenter sends a VersionUpdataBean through
 * selectSplash, and the view receives a VersionUpdataResponse on success or an error string on
 * failure.
 */
package com.jalvivan.excel.ui.activity.contract;

import com.jalvivan.excel.base.BaseMvpCallback;
import com.jalvivan.excel.bean.VersionUpdataBean;
import com.jalvivan.excel.response.VersionUpdataResponse;

/**
 * 类    名                   类    描    述
 * SplashContract  欢迎页面接口
 */
public interface SplashContract  {
    interface View extends BaseMvpCallback {
        void httpCallback(VersionUpdataResponse data);
        void httpError(String data);
    }
    interface Presenter {
        void selectSplash(VersionUpdataBean bean);

    }
}
