/*
 * Declares the contract between a home screen and its presenter. The presenter exposes nine
 * requests: login, version check, banners, two resource lists, videos, account data, edition data
 * and XgKc courses. The view gets one httpCallback overload per response type, plus httpError.
 * Because every callback shares one name, the overload is picked at compile time from the
 * response's declared type.
 */
package com.jalvivan.excel.ui.fragment.contract;

import com.jalvivan.excel.base.BaseMvpCallback;
import com.jalvivan.excel.bean.ProfessionalEditionBean;
import com.jalvivan.excel.bean.ResListBean;
import com.jalvivan.excel.bean.User;
import com.jalvivan.excel.bean.VersionUpdataBean;
import com.jalvivan.excel.response.AccountInformationResponse;
import com.jalvivan.excel.response.BannerListResponse;
import com.jalvivan.excel.response.LoginResponse;
import com.jalvivan.excel.response.ProfessionalEditionResponse;
import com.jalvivan.excel.response.ResListBySubResponse;
import com.jalvivan.excel.response.ResListResponse;
import com.jalvivan.excel.response.ResVideoListResponse;
import com.jalvivan.excel.response.VersionUpdataResponse;
import com.jalvivan.excel.response.XgKcListResponse;

public interface HomeFragmentContract {
    /**
     * Each of the nine response types matches one presenter request, but a single error path is
     * shared by all of them, so httpError alone does not show which request failed.
     */
    interface View extends BaseMvpCallback {
        void httpCallback(LoginResponse response);
        void httpCallback(VersionUpdataResponse response);
        void httpCallback(BannerListResponse response);
        void httpCallback(ResListBySubResponse response);
        void httpCallback(ResListResponse response);
        void httpCallback(ResVideoListResponse response);
        void httpCallback(AccountInformationResponse response);
        void httpCallback(ProfessionalEditionResponse response);
        void httpCallback(XgKcListResponse response);

        void httpError(String error);

    }

    /**
     * getBannerList, professionalEdition and syXgKcList all take ProfessionalEditionBean, and
     * getResListBySub, getResList and getVideoList all take ResListBean, so one bean type covers
     * several requests.
     */
    interface Presenter {

        /**
         * App登录
         * @param user
         */
        void login(User user);

        /**
         * 版本升级
         * @param bean
         */
        void settingVersion(VersionUpdataBean bean);

        /**
         * 首页获取banner
         */
        void getBannerList(ProfessionalEditionBean bean);


        /**
         * 获取未学资料
         */
        void getResListBySub(ResListBean bean);

        /**
         * 获取已学资料
         * @param bean
         */
        void getResList(ResListBean bean);

        /**
         * 获取所有视频
         */
        void getVideoList(ResListBean bean);

        /**
         * 获取账号信息
         */
        void getAccountInformation();

        /**
         * 获取专业版信息
         * @param bean
         */
        void professionalEdition(ProfessionalEditionBean bean);

        /**
         * 获取相关课程
         * @param bean
         */
        void syXgKcList(ProfessionalEditionBean bean);
    }
}
