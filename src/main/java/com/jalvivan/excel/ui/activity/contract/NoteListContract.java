/*
 * Defines the note list contract. The presenter loads notes with a NoteListBean or deletes one by
 * id, and the view gets a NoteListResponse for the list, a BaseResponse for a delete, or an error
 * string.
 */
package com.jalvivan.excel.ui.activity.contract;

import com.jalvivan.excel.base.BaseMvpCallback;
import com.jalvivan.excel.base.BaseResponse;
import com.jalvivan.excel.bean.NoteListBean;
import com.jalvivan.excel.response.NoteListResponse;

/**
 * 类    名                   类    描    述
 * NoteListContract  笔记列表
 */
public interface NoteListContract {
    interface View extends BaseMvpCallback {
        void httpCallback(NoteListResponse data);
        void httpCallback(BaseResponse data);
        void httpError(String data);
    }
    interface Presenter {
        void   noteList(NoteListBean bean);
        void   deleteNote(String id);
    }
}
