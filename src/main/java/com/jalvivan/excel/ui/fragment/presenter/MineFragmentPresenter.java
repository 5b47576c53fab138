/*
 * Performs the version check for the settings view. The VersionUpdataBean goes to the
 * versionUpdata endpoint, the stream is composed with RxSchedulers.io_main and bound to the view's
 * lifecycle through AutoDispose, and the response or the failure text is forwarded to the view.
 */
package com.jalvivan.excel.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.excel.base.BaseMvpPresenter;
import com.jalvivan.excel.bean.VersionUpdataBean;
import com.jalvivan.excel.http.DefaultObserver;
import com.jalvivan.excel.http.RetrofitUtils;
import com.jalvivan.excel.http.RxSchedulers;
import com.jalvivan.excel.response.VersionUpdataResponse;
import com.jalvivan.excel.service.ApiService;
import com.jalvivan.excel.ui.fragment.contract.MineFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class MineFragmentPresenter extends BaseMvpPresenter<MineFragmentContract.View>
        implements MineFragmentContract.Presenter {
    @Inject
    public MineFragmentPresenter() {
    }

    @Override
    public void settingVersion(VersionUpdataBean bean) {
        // mView must be a support Fragment, since it is cast both to LifecycleOwner and to
        // Fragment; disposal at the mirroring lifecycle event drops late replies.
        RetrofitUtils.getInstance().create(ApiService.class)
                .versionUpdata(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VersionUpdataResponse>((Fragment) mView) {

                    @Override
                    public void onSuccess(VersionUpdataResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String error) {
                        // The error string argument is unused; the view gets throwable.toString().
                        mView.httpError(throwable.toString());
                    }

                });
    }
}
