/*
 * Pairs the membership-purchase screen with its presenter. The screen calls one of the four
 * Presenter request methods, and each answer comes back through the View overload of httpCallback
 * whose parameter type matches the response. Failures of any request arrive in httpError.
 */
package com.jalvivan.excel.ui.activity.contract;

import com.jalvivan.excel.base.BaseMvpCallback;
import com.jalvivan.excel.bean.AddPayOrderBean;
import com.jalvivan.excel.response.AccountInformationResponse;
import com.jalvivan.excel.response.AddPayOrderResponse;
import com.jalvivan.excel.response.MemberLevelResponse;
import com.jalvivan.excel.response.QueryOrderResponse;

/**
 * 类    名                   类    描    述
 * VipContract  会员购买接口
 */
public interface VipContract {
    /**
     * One httpCallback overload per request; the response type picks which one runs.
     */
    interface View extends BaseMvpCallback {
        void httpCallback(AddPayOrderResponse data);
        void httpCallback(QueryOrderResponse data);
        void httpCallback(AccountInformationResponse data);
        void httpCallback(MemberLevelResponse data);
        /**
         * One error channel serves all four requests, so the text alone does not tell which
         * request failed.
         */
        void httpError(String data);
    }
    interface Presenter {
        void getMemberLevel();
        void addPayOrder(AddPayOrderBean bean);
        void queryOrder(String orderId);
        void getAccountInformation();
    }
}
