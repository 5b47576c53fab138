/*
 * Pairs the Excel page's view callbacks, a string result or a string error, with a presenter
 * interface that declares no requests.
 */
package com.jalvivan.excel.ui.activity.contract;

import com.jalvivan.excel.base.BaseMvpCallback;

/**
 * 类    名                   类    描    述
 * ExcelProfessionalContract  Excel页面
 */
public interface ExcelProfessionalContract {
    interface View extends BaseMvpCallback {
       void httpCallback(String data);
       void httpError(String data);
    }
    interface Presenter {

    }
}
