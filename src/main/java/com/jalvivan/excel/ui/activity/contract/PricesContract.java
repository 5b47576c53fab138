/*
 * Defines the prices screen contract: one presenter request with no arguments, answered with a
 * PrivacyBean or an error string.
 */
package com.jalvivan.excel.ui.activity.contract;

import com.jalvivan.excel.base.BaseMvpCallback;
import com.jalvivan.excel.bean.PrivacyBean;

public interface PricesContract {
    interface View extends BaseMvpCallback {
        void httpCallback(PrivacyBean data);
        void httpError(String data);
    }
    interface Presenter {
        void getPricesPresenter();

    }
}
