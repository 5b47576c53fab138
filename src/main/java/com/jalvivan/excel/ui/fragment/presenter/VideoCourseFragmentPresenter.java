/*
 * Loads the course tree for the video-course fragment. getCourseTree sends the CourseTreeBean
 * through ApiService.getCourseTree and passes the VideoCourseResponse or the error text to
 * VideoCourseFragmentContract.View. Unlike the activity presenters, it casts mView to a support
 * Fragment for DefaultObserver, so the view must be a Fragment. AutoDispose uses that fragment's
 * lifecycle to dispose the request.
 */
package com.jalvivan.excel.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.excel.base.BaseMvpPresenter;
import com.jalvivan.excel.bean.CourseTreeBean;
import com.jalvivan.excel.http.DefaultObserver;
import com.jalvivan.excel.http.RetrofitUtils;
import com.jalvivan.excel.http.RxSchedulers;
import com.jalvivan.excel.response.VideoCourseResponse;
import com.jalvivan.excel.service.ApiService;
import com.jalvivan.excel.ui.fragment.contract.VideoCourseFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 视频教程页面 Presenter（课程树）
 */
public class VideoCourseFragmentPresenter extends BaseMvpPresenter<VideoCourseFragmentContract.View>
        implements VideoCourseFragmentContract.Presenter {
    @Inject
    public VideoCourseFragmentPresenter() {
    }

    @Override
    public void getCourseTree(CourseTreeBean bean) {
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
                        mView.httpError(throwable.toString());
                    }
                });
    }
}
