/*
 * Sends the note editing screen's three server calls: looking up a note by id, saving a new note
 * and updating an existing one. Each method builds ApiService from RetrofitUtils.getInstance(),
 * applies the RxSchedulers transformer, binds the subscription to the view's lifecycle through
 * AutoDispose, and reports back to the attached view. Success passes the whole response to
 * httpCallback and failure passes the throwable's text to httpError, so the view tells results
 * apart by their class. The view must be attached before any call and must be both a
 * LifecycleOwner and a Context.
 */
package com.jalvivan.excel.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.excel.base.BaseMvpPresenter;
import com.jalvivan.excel.base.BaseResponse;
import com.jalvivan.excel.bean.SaveNoteBean;
import com.jalvivan.excel.bean.UpNoteBean;
import com.jalvivan.excel.http.DefaultObserver;
import com.jalvivan.excel.http.RetrofitUtils;
import com.jalvivan.excel.http.RxSchedulers;
import com.jalvivan.excel.response.NoteToEditResponse;
import com.jalvivan.excel.service.ApiService;
import com.jalvivan.excel.ui.activity.contract.NoteToEditContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class NoteToEditPresenter extends BaseMvpPresenter<NoteToEditContract.View> implements NoteToEditContract.Presenter{

    /**
     * Injected with no arguments; the view comes from the inherited mView, not from the
     * constructor.
     */
    @Inject
    public NoteToEditPresenter(){}

    @Override
    public void isUserNote(String id) {
        // The casts below throw ClassCastException unless the view implements LifecycleOwner and
        // is a Context; AutoDispose then disposes the subscription when that lifecycle ends, so no
        // callback reaches a destroyed view.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .isUserNote(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NoteToEditResponse>((Context) mView) {
                    @Override
                    public void onSuccess(NoteToEditResponse baseResponse) {
                        mView.httpCallback(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        // Only throwable.toString() is forwarded, so the view sees the exception
                        // class and message; the errorMsg given by DefaultObserver is not used.
                        mView.httpError(throwable.toString());
                    }
                });
    }

    @Override
    public void saveNote(SaveNoteBean body) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .saveNote(body)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>((Context) mView) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mView.httpCallback(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        mView.httpError(throwable.toString());
                    }
                });
    }

    @Override
    public void upNote(String id, UpNoteBean body) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .upNote(id,body)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>((Context) mView) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mView.httpCallback(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        mView.httpError(throwable.toString());
                    }
                });
    }
}
