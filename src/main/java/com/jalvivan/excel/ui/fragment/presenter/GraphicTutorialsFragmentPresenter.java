/*
 * Performs the course-tree request for the graphic tutorials view. The CourseTreeBean is sent
 * through the shared RetrofitUtils service, the stream is composed with RxSchedulers.io_main and
 * bound to the view's lifecycle, and the response or an error text is passed to the view.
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
import com.jalvivan.excel.ui.fragment.contract.GraphicTutorialsFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class GraphicTutorialsFragmentPresenter extends BaseMvpPresenter<GraphicTutorialsFragmentContract.View>
        implements GraphicTutorialsFragmentContract.Presenter {
    @Inject
    public GraphicTutorialsFragmentPresenter() {
    }

    @Override
    public void getCourseTree(CourseTreeBean bean) {
        // mView is cast to LifecycleOwner for AutoDispose and to Fragment for DefaultObserver, so
        // the attached view must be a support Fragment or the first request throws
        // ClassCastException.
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
                        // Only throwable.toString() reaches the view; the error argument is
                        // dropped.
                        mView.httpError(throwable.toString());
                    }
                });
    }
}
