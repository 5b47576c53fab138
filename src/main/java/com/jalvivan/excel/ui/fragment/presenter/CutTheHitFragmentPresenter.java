/*
 * Runs the two requests of the CutTheHit contract. Each one builds the call from the shared
 * RetrofitUtils instance, composes it with RxSchedulers.io_main, ties the subscription to the
 * view's lifecycle through AutoDispose and hands the outcome to the view. The inherited mView must
 * be both a LifecycleOwner and a support Fragment, or the casts throw ClassCastException.
 */
package com.jalvivan.excel.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.excel.base.BaseMvpPresenter;
import com.jalvivan.excel.bean.KcmlBean;
import com.jalvivan.excel.bean.NodeListBean;
import com.jalvivan.excel.http.DefaultObserver;
import com.jalvivan.excel.http.RetrofitUtils;
import com.jalvivan.excel.http.RxSchedulers;
import com.jalvivan.excel.response.NodeListResponse;
import com.jalvivan.excel.response.VideoCourseResponse;
import com.jalvivan.excel.service.ApiService;
import com.jalvivan.excel.ui.fragment.contract.CutTheHitFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class CutTheHitFragmentPresenter extends BaseMvpPresenter<CutTheHitFragmentContract.View>
        implements CutTheHitFragmentContract.Presenter {
    @Inject
    public CutTheHitFragmentPresenter() {
    }

    @Override
    public void getCourseTree(KcmlBean bean) {
        // AndroidLifecycleScopeProvider disposes the subscription at the lifecycle event that
        // mirrors the state at subscription time; for example, subscribing while resumed means
        // disposal at ON_PAUSE, so a reply arriving after that never reaches the view.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getCourseTree(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VideoCourseResponse>((Fragment) mView) {

                    @Override
                    public void onSuccess(VideoCourseResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String error) {
                        // The view gets throwable.toString(), which is the exception class name
                        // followed by its message when there is one; the error string passed in is
                        // not used.
                        mView.httpError(throwable.toString());
                    }
                });
    }

    @Override
    public void getNodeList(NodeListBean bean) {
        // Uses the same pipeline as getCourseTree, with only the endpoint and response type
        // changed, and both requests report failures through the one httpError.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getNodeList(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NodeListResponse>((Fragment) mView) {

                    @Override
                    public void onSuccess(NodeListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String error) {
                        mView.httpError(throwable.toString());
                    }
                });
    }
}
