/*
 * Runs the two share list requests for the attached view. Both methods follow the same path: an
 * ApiService from RetrofitUtils, the RxSchedulers transformer, AutoDispose bound to the view's
 * lifecycle, and a DefaultObserver that passes the response and the caller's type to the view.
 * Because both calls end in the same callback, type is the only thing that tells the two results
 * apart. mView must be set, and must be both a LifecycleOwner and a Context, before either call.
 */
package com.jalvivan.excel.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.excel.base.BaseMvpPresenter;
import com.jalvivan.excel.bean.NoteListBean;
import com.jalvivan.excel.http.DefaultObserver;
import com.jalvivan.excel.http.RetrofitUtils;
import com.jalvivan.excel.http.RxSchedulers;
import com.jalvivan.excel.response.ShareListResponse;
import com.jalvivan.excel.service.ApiService;
import com.jalvivan.excel.ui.activity.contract.MyShareContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 类    名                   类    描    述
 * MySharePresenter  我的分享，观看历史
 */
public class MySharePresenter extends BaseMvpPresenter<MyShareContract.View> implements MyShareContract.Presenter {
    @Inject
    public MySharePresenter() {
    }

    @Override
    public void getShareList(NoteListBean noteListBean, String type) {
        // The casts fail with ClassCastException if the view is not both a LifecycleOwner and a
        // Context. The subscription is disposed at the matching lifecycle event, so a closed
        // screen gets no callback.
        RetrofitUtils.getInstance().create(ApiService.class)
                .shareList(noteListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ShareListResponse>((Context) mView) {
                    @Override
                    public void onSuccess(ShareListResponse data) {
                        // Passes back the caller's type with the list, because the same callback
                        // also receives getGklsList results.
                        mView.httpCallback(data, type);
                    }

                    @Override
                    public void onFailure(Throwable err, String msg) {
                        mView.httpError(err.toString());
                    }
                });
    }

    @Override
    public void getGklsList(NoteListBean noteListBean, String type) {
        // Differs from getShareList only in the endpoint called, gklsList; the request bean and
        // the result handling are identical.
        RetrofitUtils.getInstance().create(ApiService.class)
                .gklsList(noteListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ShareListResponse>((Context) mView) {
                    @Override
                    public void onSuccess(ShareListResponse data) {
                        mView.httpCallback(data,  type);
                    }

                    @Override
                    public void onFailure(Throwable err, String msg) {
                        // Both failure paths send err.toString(), the exception's class name and
                        // message, and ignore msg.
                        mView.httpError(err.toString());
                    }
                });
    }
}
