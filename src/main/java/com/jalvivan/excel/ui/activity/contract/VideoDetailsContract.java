/*
 * Defines the video details contract. Five presenter requests take beans or a resource id, and the
 * view answers them through five httpCallback overloads, one per response type, plus httpError for
 * failures.
 */
package com.jalvivan.excel.ui.activity.contract;

import com.jalvivan.excel.base.BaseMvpCallback;
import com.jalvivan.excel.base.BaseResponse;
import com.jalvivan.excel.bean.EnshrineBean;
import com.jalvivan.excel.bean.LearningTimeBean;
import com.jalvivan.excel.bean.NodeListBean;
import com.jalvivan.excel.bean.ShareBean;
import com.jalvivan.excel.response.EnshrineResponse;
import com.jalvivan.excel.response.LearningTimeResponse;
import com.jalvivan.excel.response.NodeListResponse;
import com.jalvivan.excel.response.ResInformationResponse;

/**
 * 类    名                   类    描    述
 * VideoDetailsContract   视频详情
 */
public interface VideoDetailsContract {
    interface View extends BaseMvpCallback {
        void httpCallback(EnshrineResponse data);
        /**
         * Java picks an overload at compile time from the argument's declared type. A response
         * held in a variable typed BaseResponse therefore reaches this overload, even if its
         * runtime class has its own overload.
         */
        void httpCallback(BaseResponse data);
        void httpCallback(ResInformationResponse data);
        void httpCallback(NodeListResponse data);
        void httpCallback(LearningTimeResponse data);
        void httpError(String data);
    }
    interface Presenter {
        void enshrine(EnshrineBean bean);
        void share(ShareBean bean);
        void getResInformation(String id);
        void getNodeList(NodeListBean bean);
        void  learningTime(LearningTimeBean bean);

    }
}
