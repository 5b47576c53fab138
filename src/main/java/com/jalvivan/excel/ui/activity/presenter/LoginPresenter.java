/*
 * Runs the login request and the account-information request for the login screen, each as a
 * one-shot call whose result goes to the matching httpCallback overload of LoginContract.View.
 * Both methods follow the same chain: create ApiService from the RetrofitUtils singleton, apply
 * the RxSchedulers transformer, tie disposal to the view's lifecycle, then forward the response or
 * Throwable.toString() to mView. The presenter does not chain the two calls, so any order between
 * them is up to the caller.
 */
package com.jalvivan.excel.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.excel.base.BaseMvpPresenter;
import com.jalvivan.excel.bean.User;
import com.jalvivan.excel.http.DefaultObserver;
import com.jalvivan.excel.http.RetrofitUtils;
import com.jalvivan.excel.http.RxSchedulers;
import com.jalvivan.excel.response.AccountInformationResponse;
import com.jalvivan.excel.response.LoginResponse;
import com.jalvivan.excel.service.ApiService;
import com.jalvivan.excel.ui.activity.contract.LoginContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 类    名                   类    描    述
 * LoginPresenter  登录
 */
public class LoginPresenter extends BaseMvpPresenter<LoginContract.View> implements LoginContract.Presenter {
    @Inject
    public LoginPresenter() {
    }

    @Override
    public void login(User bean) {
        // The token comes back in LoginResponse.result.
        RetrofitUtils.getInstance().create(ApiService.class)
                .login(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LoginResponse>((Context) mView) {
                    @Override
                    public void onSuccess(LoginResponse data) {
                        mView.httpCallback(data);
                    }

                    @Override
                    public void onFailure(Throwable err, String msg) {
                        mView.httpError(err.toString());
                    }
                });
    }

    @Override
    public void getAccountInformation() {
        // Needs the token stored by the login answer, or the server refuses the request.
        RetrofitUtils.getInstance().create(ApiService.class)
                .accountInformation()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>((Context) mView) {
                    @Override
                    public void onSuccess(AccountInformationResponse data) {
                        mView.httpCallback(data);
                    }

                    @Override
                    public void onFailure(Throwable err, String msg) {
                        mView.httpError(err.toString());
                    }
                });
    }
}
