/*
 * Performs the version check for the splash screen. selectSplash sends the VersionUpdataBean
 * through ApiService.versionUpdata and returns the VersionUpdataResponse or the error text to
 * SplashContract.View. The call is tied to the view's lifecycle with AutoDispose, so closing the
 * splash screen before the reply arrives disposes the request and neither callback runs. mView is
 * cast to LifecycleOwner and to Context, so the attached view has to be both.
 */
package com.jalvivan.excel.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.excel.base.BaseMvpPresenter;
import com.jalvivan.excel.bean.VersionUpdataBean;
import com.jalvivan.excel.http.DefaultObserver;
import com.jalvivan.excel.http.RetrofitUtils;
import com.jalvivan.excel.http.RxSchedulers;
import com.jalvivan.excel.response.VersionUpdataResponse;
import com.jalvivan.excel.service.ApiService;
import com.jalvivan.excel.ui.activity.contract.SplashContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 类    名                   类    描    述
 * SplashPresenter  欢迎页面（应用配置、版本信息）
 */
public class SplashPresenter extends BaseMvpPresenter<SplashContract.View> implements SplashContract.Presenter {
    @Inject
    public SplashPresenter() {
    }

    @Override
    public void selectSplash(VersionUpdataBean bean) {
        // The app config (startAdFlag, payCode …) comes back with the version check.
        RetrofitUtils.getInstance().create(ApiService.class)
                .versionUpdata(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VersionUpdataResponse>((Context) mView) {
                    @Override
                    public void onSuccess(VersionUpdataResponse data) {
                        mView.httpCallback(data);
                    }

                    @Override
                    public void onFailure(Throwable err, String msg) {
                        // On failure the view receives no VersionUpdataResponse at all, only the
                        // error text.
                        mView.httpError(err.toString());
                    }
                });
    }
}
