/*
 * Fetches one PrivacyBean through ApiService.getPrivacy and forwards it to the attached prices
 * view, using the same lifecycle-bound Rx chain as the other presenters; both outcomes are also
 * logged under the CrashHandler tag.
 */
package com.jalvivan.excel.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.Log;

import com.jalvivan.excel.base.BaseMvpPresenter;
import com.jalvivan.excel.bean.PrivacyBean;
import com.jalvivan.excel.http.DefaultObserver;
import com.jalvivan.excel.http.RetrofitUtils;
import com.jalvivan.excel.http.RxSchedulers;
import com.jalvivan.excel.service.ApiService;
import com.jalvivan.excel.ui.activity.contract.PricesContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class PricesPresenter extends BaseMvpPresenter<PricesContract.View> implements PricesContract.Presenter {
    @Override
    public void getPricesPresenter() {
        // The view must be a LifecycleOwner and a Context for the casts here, and the inherited
        // mView has to be attached before this runs.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getPrivacy()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<PrivacyBean>((Context) mView) {
                    @Override
                    public void onSuccess(PrivacyBean PrivacyBean) {
                        mView.httpCallback(PrivacyBean);
                        Log.e("CrashHandler", "ddddddddddd"+PrivacyBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        // Logged before httpError, so the failure is recorded even if the view
                        // callback throws.
                        Log.e("CrashHandler", "ddddddddddd"+throwable);
                        mView.httpError(throwable.toString());
                    }
                });
    }
}
