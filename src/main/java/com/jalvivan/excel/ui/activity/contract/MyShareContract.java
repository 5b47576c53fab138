/*
 * Defines the share list contract. Both presenter calls take a NoteListBean and a type string, and
 * both answer through the same httpCallback with that type, so only the type tells the view which
 * request answered.
 */
package com.jalvivan.excel.ui.activity.contract;

import com.jalvivan.excel.base.BaseMvpCallback;
import com.jalvivan.excel.bean.NoteListBean;
import com.jalvivan.excel.response.ShareListResponse;

/**
 * 类    名                   类    描    述
 * MyShareContract  我的分享，观看历史、
 */
public interface MyShareContract {
    interface View extends BaseMvpCallback {
       void httpCallback(ShareListResponse data, String type);
       void httpError(String data);
    }
    interface Presenter {
        void   getShareList(NoteListBean bean, String type);
        void   getGklsList(NoteListBean bean, String type);
    }
}
