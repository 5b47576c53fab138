/*
 * Declares the view and presenter sides for a screen that loads a course tree from a KcmlBean and
 * a node list from a NodeListBean; each result comes back through the matching httpCallback
 * overload, and failures come back through httpError.
 */
package com.jalvivan.excel.ui.fragment.contract;

import com.jalvivan.excel.base.BaseMvpCallback;
import com.jalvivan.excel.bean.KcmlBean;
import com.jalvivan.excel.bean.NodeListBean;
import com.jalvivan.excel.response.NodeListResponse;
import com.jalvivan.excel.response.VideoCourseResponse;

/**
 * @description:  直击要点
 */
public interface CutTheHitFragmentContract {
    interface View extends BaseMvpCallback {
        void httpCallback(VideoCourseResponse response);

        /**
         * 导图列表
         * @param response
         */
        void httpCallback(NodeListResponse response);

        void httpError(String error);
    }
    interface Presenter {
        /**
         * 获取课程树
         */
        void getCourseTree(KcmlBean bean);

        /**
         * 获取导图树
         */
        void getNodeList(NodeListBean bean);
    }
}
