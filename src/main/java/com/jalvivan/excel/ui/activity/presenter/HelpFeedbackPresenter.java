/*
 * Sends a user's feedback to the server and reports the outcome to the help-and-feedback view.
 * feedBack builds ApiService from the RetrofitUtils singleton and applies the shared RxSchedulers
 * transformer. It then binds the subscription to the view's lifecycle through AutoDispose and
 * hands the BaseResponse or the error text back to mView. mView is cast to both LifecycleOwner and
 * Context, so the attached view must be both.
 */
package com.jalvivan.excel.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.excel.base.BaseMvpPresenter;
import com.jalvivan.excel.base.BaseResponse;
import com.jalvivan.excel.bean.FeedBackBean;
import com.jalvivan.excel.http.DefaultObserver;
import com.jalvivan.excel.http.RetrofitUtils;
import com.jalvivan.excel.http.RxSchedulers;
import com.jalvivan.excel.service.ApiService;
import com.jalvivan.excel.ui.activity.contract.HelpFeedbackContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 类    名                   类    描    述
 * HelpFeedbackPresenter  帮助与反馈
 */
public class HelpFeedbackPresenter extends BaseMvpPresenter<HelpFeedbackContract.View> implements HelpFeedbackContract.Presenter {
    @Inject
    public HelpFeedbackPresenter() {
    }

    @Override
    public void feedBack(FeedBackBean bean) {
        RetrofitUtils.getInstance().create(ApiService.class)
                .feedBack(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>((Context) mView) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        mView.httpCallback(data);
                    }

                    @Override
                    public void onFailure(Throwable err, String msg) {
                        // The view gets Throwable.toString(), which is the exception class name
                        // followed by its message.
                        mView.httpError(err.toString());
                    }
                });
    }
}
