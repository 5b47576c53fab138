/*
 * Defines the login screen's contract. The presenter sends a login or fetches account information,
 * and the view gets each result through the httpCallback overload for its response type, or an
 * error string.
 */
package com.jalvivan.excel.ui.activity.contract;

import com.jalvivan.excel.base.BaseMvpCallback;
import com.jalvivan.excel.bean.User;
import com.jalvivan.excel.response.AccountInformationResponse;
import com.jalvivan.excel.response.LoginResponse;

/**
 * 类    名                   类    描    述
 * LoginContract  登录接口
 */
public interface LoginContract {
    interface View extends BaseMvpCallback {
        void httpCallback(LoginResponse data);
        void httpCallback(AccountInformationResponse data);
        void httpError(String data);
    }
    interface Presenter {
        void   login(User bean);
        void  getAccountInformation();
    }
}
