/*
 * Defines the settings screen contract. Its single presenter call, logOut, takes no arguments and
 * is answered with a BaseResponse or an error string.
 */
package com.jalvivan.excel.ui.activity.contract;

import com.jalvivan.excel.base.BaseMvpCallback;
import com.jalvivan.excel.base.BaseResponse;

/**
 * 类    名                   类    描    述
 * SettingContract  设置页面接口（退出登录）
 */
public interface SettingContract {
    interface View extends BaseMvpCallback {
        void httpCallback(BaseResponse data);
        void httpError(String data);
    }
    interface Presenter {
        void logOut();
    }
}
