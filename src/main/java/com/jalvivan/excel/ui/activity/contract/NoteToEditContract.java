/*
 * Defines the note editing contract. The presenter can query a note by id, update one by id with
 * an UpNoteBean, or save from a SaveNoteBean, and the view receives a NoteToEditResponse or a
 * BaseResponse through overloaded httpCallback, or an error string.
 */
package com.jalvivan.excel.ui.activity.contract;

import com.jalvivan.excel.base.BaseMvpCallback;
import com.jalvivan.excel.base.BaseResponse;
import com.jalvivan.excel.bean.SaveNoteBean;
import com.jalvivan.excel.bean.UpNoteBean;
import com.jalvivan.excel.response.NoteToEditResponse;

/**
 * 类    名                   类    描    述
 * NoteToEditContract  编辑笔记 保存笔记
 */
public interface NoteToEditContract {
    interface View extends BaseMvpCallback {
         void httpCallback(BaseResponse data);
         void httpCallback(NoteToEditResponse data);
         void httpError(String data);
    }
    interface Presenter {
        void isUserNote(String id);
        void upNote(String id, UpNoteBean bean);
        void saveNote(SaveNoteBean bean);

    }
}
