/*
 * Runs the collection screen's network requests and hands the results to the attached view. Each
 * method builds an ApiService from RetrofitUtils, applies the RxSchedulers transformer, ties the
 * subscription to the view's lifecycle with AutoDispose, and routes success or failure to the view
 * through a DefaultObserver. The attached view must be both a LifecycleOwner and a Context, since
 * mView is cast to each, and mView must be set before either method is called.
 */
package com.jalvivan.excel.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.excel.base.BaseMvpPresenter;
import com.jalvivan.excel.base.BaseResponse;
import com.jalvivan.excel.bean.DeleteScBean;
import com.jalvivan.excel.bean.NoteListBean;
import com.jalvivan.excel.http.DefaultObserver;
import com.jalvivan.excel.http.RetrofitUtils;
import com.jalvivan.excel.http.RxSchedulers;
import com.jalvivan.excel.response.ShareListResponse;
import com.jalvivan.excel.service.ApiService;
import com.jalvivan.excel.ui.activity.contract.MyCollectionContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 类    名                   类    描    述
 * MyCollectionPresenter  我的收藏
 */
public class MyCollectionPresenter extends BaseMvpPresenter<MyCollectionContract.View> implements MyCollectionContract.Presenter {
    @Inject
    public MyCollectionPresenter() {
    }

    @Override
    public void getScList(NoteListBean noteListBean, String type) {
        // mView is cast to LifecycleOwner for AutoDispose and to Context for DefaultObserver; a
        // view that is not both throws ClassCastException here. AutoDispose disposes the request
        // at the matching lifecycle event, so no callback reaches a view that has gone.
        RetrofitUtils.getInstance().create(ApiService.class)
                .scList(noteListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ShareListResponse>((Context) mView) {
                    @Override
                    public void onSuccess(ShareListResponse data) {
                        // type was captured from the call and is returned untouched, so the view
                        // can match this result to the list it asked for.
                        mView.httpCallback(data, type);
                    }

                    @Override
                    public void onFailure(Throwable err, String msg) {
                        // The view gets err.toString(), which is the exception's class name plus
                        // its message, rather than the msg argument.
                        mView.httpError(err.toString());
                    }
                });
    }

    @Override
    public void deleteSc(DeleteScBean bean) {
        // Uses the same pipeline as getScList. The result arrives through the BaseResponse
        // overload with no type tag, so the view cannot link it to a particular list.
        RetrofitUtils.getInstance().create(ApiService.class)
                .deleteSc(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>((Context) mView) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        mView.httpCallback(data);
                    }

                    @Override
                    public void onFailure(Throwable err, String msg) {
                        mView.httpError(err.toString());
                    }
                });
    }
}
