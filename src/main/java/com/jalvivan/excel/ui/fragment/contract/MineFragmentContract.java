/*
 * Declares a settings-screen contract with one request, the version check from a
 * VersionUpdataBean, whose VersionUpdataResponse or error text goes back to the view.
 */
package com.jalvivan.excel.ui.fragment.contract;

import com.jalvivan.excel.base.BaseMvpCallback;
import com.jalvivan.excel.bean.VersionUpdataBean;
import com.jalvivan.excel.response.VersionUpdataResponse;

/**
 * @Description: 设置
 */
public interface MineFragmentContract {
    interface View extends BaseMvpCallback {
        void httpCallback(VersionUpdataResponse response);

        void httpError(String error);

    }

    interface Presenter {

        /**
         * 版本升级
         * @param bean
         */
        void settingVersion(VersionUpdataBean bean);
    }
}
