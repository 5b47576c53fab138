/*
 * Declares a contract for viewing a course tree: the presenter sends a CourseTreeBean, and the
 * view gets the VideoCourseResponse or an error text.
 */
package com.jalvivan.excel.ui.fragment.contract;

import com.jalvivan.excel.base.BaseMvpCallback;
import com.jalvivan.excel.bean.CourseTreeBean;
import com.jalvivan.excel.response.VideoCourseResponse;

/**
 * @Description: 查看课程树
 */
public interface VideoCourseFragmentContract {
    interface View extends BaseMvpCallback {
        void httpCallback(VideoCourseResponse response);

        void httpError(String error);
    }
    interface Presenter {
        /**
         * 获取课程树
         */
        void getCourseTree(CourseTreeBean bean);
    }
}
