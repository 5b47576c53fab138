/*
 * Carries out all nine home-screen requests with one pattern. The shared RetrofitUtils instance
 * creates an ApiService and the matching endpoint is called. The stream is then composed with
 * RxSchedulers.io_main, bound through AutoDispose to the view's lifecycle, and subscribed with a
 * DefaultObserver that forwards success to the matching httpCallback overload and failure to
 * httpError. The presenter keeps no state of its own besides the inherited mView. Nothing here
 * orders or merges requests, so calling a method twice subscribes twice and can yield two
 * callbacks.
 */
package com.jalvivan.excel.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.excel.base.BaseMvpPresenter;
import com.jalvivan.excel.bean.ProfessionalEditionBean;
import com.jalvivan.excel.bean.ResListBean;
import com.jalvivan.excel.bean.User;
import com.jalvivan.excel.bean.VersionUpdataBean;
import com.jalvivan.excel.http.DefaultObserver;
import com.jalvivan.excel.http.RetrofitUtils;
import com.jalvivan.excel.http.RxSchedulers;
import com.jalvivan.excel.response.AccountInformationResponse;
import com.jalvivan.excel.response.BannerListResponse;
import com.jalvivan.excel.response.LoginResponse;
import com.jalvivan.excel.response.ProfessionalEditionResponse;
import com.jalvivan.excel.response.ResListBySubResponse;
import com.jalvivan.excel.response.ResListResponse;
import com.jalvivan.excel.response.ResVideoListResponse;
import com.jalvivan.excel.response.VersionUpdataResponse;
import com.jalvivan.excel.response.XgKcListResponse;
import com.jalvivan.excel.service.ApiService;
import com.jalvivan.excel.ui.fragment.contract.HomeFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * The attached view must be a support Fragment, since every method casts mView both to
 * LifecycleOwner and to Fragment; any other view type fails with ClassCastException on its first
 * request.
 */
public class HomeFragmentPreserter extends BaseMvpPresenter<HomeFragmentContract.View>
        implements HomeFragmentContract.Presenter {
    @Inject
    public HomeFragmentPreserter() {
    }

    @Override
    public void login(User user) {
        // create is called on every request, and the presenter keeps no service field.
        RetrofitUtils.getInstance().create(ApiService.class)
                .login(user)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LoginResponse>((Fragment) mView) {

                    @Override
                    public void onSuccess(LoginResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String error) {
                        // The view sees throwable.toString(), the exception class name followed by
                        // its message when there is one; the error string given to onFailure is
                        // ignored in every method of this class.
                        mView.httpError(throwable.toString());
                    }

                });
    }

    @Override
    public void settingVersion(VersionUpdataBean bean) {
        // The contract calls this settingVersion, but the endpoint used is versionUpdata.
        RetrofitUtils.getInstance().create(ApiService.class)
                .versionUpdata(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VersionUpdataResponse>((Fragment) mView) {

                    @Override
                    public void onSuccess(VersionUpdataResponse response) {
                        // Every response type uses the same method name, so the compiler picks
                        // this overload from the declared VersionUpdataResponse type.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String error) {
                        mView.httpError(throwable.toString());
                    }

                });
    }

    /**
     * 首页获取banner
     *
     * @param bean
     */
    @Override
    public void getBannerList(ProfessionalEditionBean bean) {
        // Banners are requested with a ProfessionalEditionBean, the same type that
        // professionalEdition and syXgKcList send.
        RetrofitUtils.getInstance().create(ApiService.class)
                .bannerList(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BannerListResponse>((Fragment) mView) {

                    @Override
                    public void onSuccess(BannerListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String error) {
                        mView.httpError(throwable.toString());
                    }

                });
    }

    /**
     * 获取未学资料
     *
     * @param bean
     */
    @Override
    public void getResListBySub(ResListBean bean) {
        // This method and getResList send the same ResListBean type to different endpoints. The
        // view tells the two apart only by response type: ResListBySubResponse here,
        // ResListResponse there.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getResListBySub(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResListBySubResponse>((Fragment) mView) {

                    @Override
                    public void onSuccess(ResListBySubResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String error) {
                        mView.httpError(throwable.toString());
                    }

                });
    }

    /**
     * 获取已学资料
     *
     * @param bean
     */
    @Override
    public void getResList(ResListBean bean) {
        // The result goes to the ResListResponse overload, which is separate from the one
        // getResListBySub feeds.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getResList(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResListResponse>((Fragment) mView) {

                    @Override
                    public void onSuccess(ResListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String error) {
                        mView.httpError(throwable.toString());
                    }

                });
    }

    @Override
    public void getVideoList(ResListBean bean) {
        // getVideoList maps to the getResVideoList endpoint and answers with a
        // ResVideoListResponse.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getResVideoList(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResVideoListResponse>((Fragment) mView) {

                    @Override
                    public void onSuccess(ResVideoListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String error) {
                        mView.httpError(throwable.toString());
                    }

                });
    }

    /**
     * 获取账户信息
     */
    @Override
    public void getAccountInformation() {
        // This is the only request without a bean; accountInformation takes no argument from the
        // caller.
        RetrofitUtils.getInstance().create(ApiService.class)
                .accountInformation()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>((Fragment) mView) {

                    @Override
                    public void onSuccess(AccountInformationResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String error) {
                        mView.httpError(throwable.toString());
                    }

                });
    }

    /**
     * 专业版
     *
     * @param bean
     */
    @Override
    public void professionalEdition(ProfessionalEditionBean bean) {
        // The result goes to the ProfessionalEditionResponse overload. A failure here lands in the
        // same httpError as every other request, so the view cannot tell from that text alone
        // which request failed.
        RetrofitUtils.getInstance().create(ApiService.class)
                .professionalEdition(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ProfessionalEditionResponse>((Fragment) mView) {

                    @Override
                    public void onSuccess(ProfessionalEditionResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String error) {
                        mView.httpError(throwable.toString());
                    }
                });
    }

    /**
     * 获取相关课程
     *
     * @param bean
     */
    @Override
    public void syXgKcList(ProfessionalEditionBean bean) {
        // Sends the ProfessionalEditionBean to syXgKcList, and the result arrives as an
        // XgKcListResponse.
        RetrofitUtils.getInstance().create(ApiService.class)
                .syXgKcList(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<XgKcListResponse>((Fragment) mView) {

                    @Override
                    public void onSuccess(XgKcListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String error) {
                        mView.httpError(throwable.toString());
                    }
                });
    }
}
