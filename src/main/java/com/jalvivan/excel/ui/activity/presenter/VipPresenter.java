/*
 * Drives the membership-purchase screen through four independent requests: member levels, creating
 * a pay order, querying an order and reading account information. Each method builds ApiService
 * from the RetrofitUtils singleton, applies the RxSchedulers transformer and binds disposal to the
 * view's lifecycle. It then routes the typed response to the VipContract.View httpCallback
 * overload of the same type, so the view tells the answers apart by parameter type. Failures of
 * all four end in the single httpError with Throwable.toString(). Any order between the calls,
 * such as querying an order after creating it, is left to the view.
 */
package com.jalvivan.excel.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.excel.base.BaseMvpPresenter;
import com.jalvivan.excel.bean.AddPayOrderBean;
import com.jalvivan.excel.http.DefaultObserver;
import com.jalvivan.excel.http.RetrofitUtils;
import com.jalvivan.excel.http.RxSchedulers;
import com.jalvivan.excel.response.AccountInformationResponse;
import com.jalvivan.excel.response.AddPayOrderResponse;
import com.jalvivan.excel.response.MemberLevelResponse;
import com.jalvivan.excel.response.QueryOrderResponse;
import com.jalvivan.excel.service.ApiService;
import com.jalvivan.excel.ui.activity.contract.VipContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 类    名                   类    描    述
 * VipPresenter  会员购买（会员等级、下单、查单、账号信息）
 */
public class VipPresenter extends BaseMvpPresenter<VipContract.View> implements VipContract.Presenter {
    /**
     * Holds no state, so two requests in flight do not interfere here, and their replies may
     * arrive in either order.
     */
    @Inject
    public VipPresenter() {
    }

    @Override
    public void getMemberLevel() {
        RetrofitUtils.getInstance().create(ApiService.class)
                .memberLevel()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<MemberLevelResponse>((Context) mView) {
                    @Override
                    public void onSuccess(MemberLevelResponse data) {
                        mView.httpCallback(data);
                    }

                    @Override
                    public void onFailure(Throwable err, String msg) {
                        // A failure here lands in the shared httpError and cannot be told apart by
                        // type from failures of the other three requests.
                        mView.httpError(err.toString());
                    }
                });
    }

    @Override
    public void addPayOrder(AddPayOrderBean bean) {
        // The server makes an unpaid order; its payerType says which pay SDK runs next.
        RetrofitUtils.getInstance().create(ApiService.class)
                .addPayOrder(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AddPayOrderResponse>((Context) mView) {
                    @Override
                    public void onSuccess(AddPayOrderResponse data) {
                        mView.httpCallback(data);
                    }

                    @Override
                    public void onFailure(Throwable err, String msg) {
                        mView.httpError(err.toString());
                    }
                });
    }

    @Override
    public void queryOrder(String orderId) {
        // orderId goes to ApiService.queryOrder as given; no null or empty check happens here.
        RetrofitUtils.getInstance().create(ApiService.class)
                .queryOrder(orderId)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<QueryOrderResponse>((Context) mView) {
                    @Override
                    public void onSuccess(QueryOrderResponse data) {
                        // The QueryOrderResponse is passed on unchanged; any reading of the order
                        // state happens in the view.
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
        RetrofitUtils.getInstance().create(ApiService.class)
                .accountInformation()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>((Context) mView) {
                    @Override
                    public void onSuccess(AccountInformationResponse data) {
                        // Same endpoint as LoginPresenter.getAccountInformation, but the answer
                        // goes to the VIP view.
                        mView.httpCallback(data);
                    }

                    @Override
                    public void onFailure(Throwable err, String msg) {
                        mView.httpError(err.toString());
                    }
                });
    }
}
