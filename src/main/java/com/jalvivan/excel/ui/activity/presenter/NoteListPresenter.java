/*
 * Runs the note list screen's requests. noteList loads notes from a NoteListBean, and deleteNote
 * removes one by id. Each request builds an ApiService from RetrofitUtils, applies the
 * RxSchedulers transformer, binds its subscription to the view's lifecycle with AutoDispose, and
 * reports through a DefaultObserver. The response type alone decides which httpCallback overload
 * the view receives, so mView must be set, and must be a LifecycleOwner and a Context, before
 * either call.
 */
package com.jalvivan.excel.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.excel.base.BaseMvpPresenter;
import com.jalvivan.excel.base.BaseResponse;
import com.jalvivan.excel.bean.NoteListBean;
import com.jalvivan.excel.http.DefaultObserver;
import com.jalvivan.excel.http.RetrofitUtils;
import com.jalvivan.excel.http.RxSchedulers;
import com.jalvivan.excel.response.NoteListResponse;
import com.jalvivan.excel.service.ApiService;
import com.jalvivan.excel.ui.activity.contract.NoteListContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 类    名                   类    描    述
 * NoteListPresenter  笔记列表
 */
public class NoteListPresenter extends BaseMvpPresenter<NoteListContract.View> implements NoteListContract.Presenter {
    @Inject
    public NoteListPresenter() {
    }

    @Override
    public void noteList(NoteListBean noteListBean) {
        // Casting mView to LifecycleOwner and Context throws ClassCastException for a view that is
        // not both. AutoDispose ends the request at the matching lifecycle event, so no result is
        // delivered after the screen goes away.
        RetrofitUtils.getInstance().create(ApiService.class)
                .noteList(noteListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NoteListResponse>((Context) mView) {
                    @Override
                    public void onSuccess(NoteListResponse data) {
                        // Goes to the NoteListResponse overload, chosen by the declared type of
                        // data.
                        mView.httpCallback(data);
                    }

                    @Override
                    public void onFailure(Throwable err, String msg) {
                        mView.httpError(err.toString());
                    }
                });
    }

    @Override
    public void deleteNote(String id) {
        // The id is passed straight to the API unchecked, so any validation of an empty or null id
        // happens elsewhere.
        RetrofitUtils.getInstance().create(ApiService.class)
                .deleteNote(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>((Context) mView) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        // Goes to the BaseResponse overload, which is how the view tells a delete
                        // result apart from a list result.
                        mView.httpCallback(data);
                    }
                    @Override
                    public void onFailure(Throwable err, String msg) {
                        // The view receives err.toString(), the exception's class name and
                        // message, not the msg argument.
                        mView.httpError(err.toString());
                    }
                });
    }
}
