/*
 * Defines the collection screen's contract. The presenter fetches a list or deletes an entry, and
 * the view gets each result through an httpCallback overload, or an error string.
 */
package com.jalvivan.excel.ui.activity.contract;

import com.jalvivan.excel.base.BaseMvpCallback;
import com.jalvivan.excel.base.BaseResponse;
import com.jalvivan.excel.bean.DeleteScBean;
import com.jalvivan.excel.bean.NoteListBean;
import com.jalvivan.excel.response.ShareListResponse;

/**
 * 类    名                   类    描    述
 * MyCollectionContract  我的收藏
 */
public interface MyCollectionContract {
    interface View extends BaseMvpCallback {
        void httpCallback(ShareListResponse data, String type);
        void httpCallback(BaseResponse data);
        void httpError(String data);
    }
    interface Presenter {
        /**
         * type is not sent in the request; MyCollectionPresenter hands it back unchanged with the
         * list result.
         */
        void   getScList(NoteListBean bean, String type);
        void   deleteSc(DeleteScBean bean);
    }
}
