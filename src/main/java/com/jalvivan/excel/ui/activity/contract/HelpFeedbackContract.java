/*
 * Defines the feedback screen's contract. The presenter's feedBack call sends a FeedBackBean, and
 * the view receives either the BaseResponse or an error string.
 */
package com.jalvivan.excel.ui.activity.contract;

import com.jalvivan.excel.base.BaseMvpCallback;
import com.jalvivan.excel.base.BaseResponse;
import com.jalvivan.excel.bean.FeedBackBean;

/**
 * 类    名                   类    描    述
 * HelpFeedbackContract    帮助与反馈接口
 */
public interface HelpFeedbackContract {
    interface View extends BaseMvpCallback {
        void httpCallback(BaseResponse data);
        void httpError(String data);
    }
    interface Presenter {
        void   feedBack(FeedBackBean bean);
    }
}
