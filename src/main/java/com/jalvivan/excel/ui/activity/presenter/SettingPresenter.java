/*
 * Sends the log-out request for the settings screen and forwards the server's BaseResponse, or the
 * error's toString text, to SettingContract.View. The request is bound to the view's lifecycle
 * through AutoDispose, and mView must be both a LifecycleOwner and a Context for the casts to
 * succeed. Nothing local, such as stored preferences, is changed here.
 */
package com.jalvivan.excel.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.excel.base.BaseMvpPresenter;
import com.jalvivan.excel.base.BaseResponse;
import com.jalvivan.excel.http.DefaultObserver;
import com.jalvivan.excel.http.RetrofitUtils;
import com.jalvivan.excel.http.RxSchedulers;
import com.jalvivan.excel.service.ApiService;
import com.jalvivan.excel.ui.activity.contract.SettingContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 类    名                   类    描    述
 * SettingPresenter  设置（退出登录）
 */
public class SettingPresenter extends BaseMvpPresenter<SettingContract.View> implements SettingContract.Presenter {
    @Inject
    public SettingPresenter() {
    }

    @Override
    public void logOut() {
        // Ends the current token on the server.
        RetrofitUtils.getInstance().create(ApiService.class)
                .logOut()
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
