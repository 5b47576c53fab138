/*
 * Runs the video detail screen's five server requests: share, learning time, enshrine, resource
 * information by id and the node list. Each one builds ApiService from
 * RetrofitUtils.getInstance(), applies the RxSchedulers transformer, binds to the view's lifecycle
 * with AutoDispose, and sends either the response or the throwable's text back to the attached
 * view. Every success goes through the one httpCallback method, so the view has to tell results
 * apart by response class, for example LearningTimeResponse versus NodeListResponse. No request
 * depends on another, so they may be called in any order.
 */
package com.jalvivan.excel.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.excel.base.BaseMvpPresenter;
import com.jalvivan.excel.bean.EnshrineBean;
import com.jalvivan.excel.bean.LearningTimeBean;
import com.jalvivan.excel.bean.NodeListBean;
import com.jalvivan.excel.bean.ShareBean;
import com.jalvivan.excel.http.DefaultObserver;
import com.jalvivan.excel.http.RetrofitUtils;
import com.jalvivan.excel.http.RxSchedulers;
import com.jalvivan.excel.response.EnshrineResponse;
import com.jalvivan.excel.response.LearningTimeResponse;
import com.jalvivan.excel.response.NodeListResponse;
import com.jalvivan.excel.response.NoteListResponse;
import com.jalvivan.excel.response.ResInformationResponse;
import com.jalvivan.excel.service.ApiService;
import com.jalvivan.excel.ui.activity.contract.VideoDetailsContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class VideoDetailsPresenter extends BaseMvpPresenter<VideoDetailsContract.View> implements VideoDetailsContract.Presenter {

    /**
     * Injected with no arguments; the view is supplied later through the base presenter, not
     * through the constructor.
     */
    @Inject
    public VideoDetailsPresenter(){}

    @Override
    public void share(ShareBean body) {
        // A share result reaches httpCallback as a NoteListResponse, so the view's type check for
        // share results must look for that class.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .share(body)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NoteListResponse>((Context) mView) {
                    @Override
                    public void onSuccess(NoteListResponse baseResponse) {
                        mView.httpCallback(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        // The errorMsg argument is ignored; the view gets the throwable's
                        // toString, which is its class name and message.
                        mView.httpError(throwable.toString());
                    }
                });
    }

    @Override
    public void learningTime(LearningTimeBean body) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .learningTime(body)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LearningTimeResponse>((Context) mView) {
                    @Override
                    public void onSuccess(LearningTimeResponse baseResponse) {
                        // Learning time results come back as LearningTimeResponse through the same
                        // callback the other four requests use.
                        mView.httpCallback(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        mView.httpError(throwable.toString());
                    }
                });
    }

    @Override
    public void enshrine(EnshrineBean body) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .enshrine(body)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<EnshrineResponse>((Context) mView) {
                    @Override
                    public void onSuccess(EnshrineResponse baseResponse) {
                        mView.httpCallback(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        mView.httpError(throwable.toString());
                    }
                });
    }

    @Override
    public void getResInformation(String id) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getResInformation(id)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResInformationResponse>((Context) mView) {
                    @Override
                    public void onSuccess(ResInformationResponse baseResponse) {
                        mView.httpCallback(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        mView.httpError(throwable.toString());
                    }
                });
    }

    @Override
    public void getNodeList(NodeListBean body) {
        // Each request builds a fresh ApiService and nothing is stored between calls, so the
        // presenter keeps no request state.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getNodeList(body)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NodeListResponse>((Context) mView) {
                    @Override
                    public void onSuccess(NodeListResponse baseResponse) {
                        mView.httpCallback(baseResponse);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        mView.httpError(throwable.toString());
                    }
                });
    }
}
