/*
 * Builds the home tab: on creation it logs in to the backend, and only a successful login followed
 * by a successful account-information request calls initData. initData asks the presenter for
 * banners, the professional-edition entry, articles, recommended videos, optionally related
 * courses, and the app version. Each answer comes back through one httpCallback overload, which
 * refills a list field and attaches the matching inner adapter and click listener to its view.
 * Shared preferences hold the login state, token, membership fields and server switches that
 * loginType, pageTo and the callbacks read and write. An EventBus subscription toggles the login
 * prompt and is removed in onDestroyView.
 */
package com.jalvivan.excel.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.jalvivan.excel.R;
import com.jalvivan.excel.adapter.GlideImageLoader;
import com.jalvivan.excel.base.BaseMvpFragment;
import com.jalvivan.excel.bean.AppConfigBean;
import com.jalvivan.excel.bean.CloseTsMessage;
import com.jalvivan.excel.bean.MarketPkgsBean;
import com.jalvivan.excel.bean.ProfessionalEditionBean;
import com.jalvivan.excel.bean.ResListBean;
import com.jalvivan.excel.bean.User;
import com.jalvivan.excel.bean.UserInfo;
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
import com.jalvivan.excel.ui.activity.ExcelProfessionalActivity;
import com.jalvivan.excel.ui.activity.LoginActivity;
import com.jalvivan.excel.ui.activity.NotLoginActivity;
import com.jalvivan.excel.ui.activity.VideoDetailsActivity;
import com.jalvivan.excel.ui.activity.WebUrlActivity;
import com.jalvivan.excel.ui.fragment.contract.HomeFragmentContract;
import com.jalvivan.excel.ui.fragment.presenter.HomeFragmentPreserter;
import com.jalvivan.excel.utils.CommUtils;
import com.jalvivan.excel.utils.Constants;
import com.jalvivan.excel.utils.MySharedPreferences;
import com.jalvivan.excel.utils.NoScrollGridView;
import com.jalvivan.excel.utils.NoScrollListView;
import com.jalvivan.excel.utils.ToastUtils;
import com.jalvivan.excel.utils.Util;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import model.UiConfig;
import model.UpdateConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import update.UpdateAppUtils;

/**
 * 首页
 */

public class HomeFragment extends BaseMvpFragment<HomeFragmentPreserter> implements HomeFragmentContract.View {
    public Banner banner;
    public NoScrollListView jqtw_listView;
    public NoScrollListView xtkc_listView;
    public NoScrollGridView grid_view;
    public RelativeLayout rl_xz;
    /**
     * fl_ts is the not-logged-in prompt: initView shows it when CommUtils.isLogin is false, and
     * onEvent hides or shows it afterwards.
     */
    public FrameLayout fl_ts;
    public LinearLayout ll_xgkc;
    /**
     * Banner image URLs, filled in the same order as the list given to startBanner, so a banner
     * click position indexes the matching entry in both.
     */
    private List<String> images = new ArrayList<>();
    private Context mContext;
    /**
     * Content of the first professional-edition entry. It is passed to ExcelProfessionalActivity
     * by the tv_xz click and stays null until a non-empty ProfessionalEditionResponse arrives.
     */
    private String professional;
    /**
     * Failed logins still allowed to retry; a successful login resets it to 2.
     */
    private int loginRetries = 2;
    /**
     * Backing data for the three adapters. The callbacks clear and refill these lists, and the
     * adapters and item click listeners index them by position.
     */
    private List<ResListBySubResponse.ResListBySubInfo> jqtwList = new ArrayList<>();
    private List<XgKcListResponse.XgKcListResponseInfo> xtkcList = new ArrayList<>();
    private List<ResVideoListResponse.ResListResponseInfo> kctjList = new ArrayList<>();
    private JqtwAdapter jqtwAdapter;
    private XtkcAdapter xtkcAdapter;
    private HomeGridViewAdapter gridViewAdapter;
    private MySharedPreferences mySharedPreferences;
    /**
     * Server switch read once in initViewAndData; only "1" makes initData request related courses,
     * any other value hides that section.
     */
    private String showAppTj;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViewAndData() {
        // The "Shared" preferences must be opened before initView, because initView calls
        // loginType, which reads them.
        mContext = getBindingActivity();
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        showAppTj = (String) mySharedPreferences.getValue("showAppTj", "");
        initView();
        // Registration is paired with the unregister in onDestroyView, so each created view
        // subscribes exactly once.
        EventBus.getDefault().register(this);
    }

    /**
     * Starts the login chain and creates the adapters up front; they are only attached to their
     * views once the matching callback receives data.
     */
    private void initView() {
        //首先调用后台 进行登录
        mPresenter.login(loginType());//登录
        jqtwAdapter = new JqtwAdapter();
        xtkcAdapter = new XtkcAdapter();
        gridViewAdapter = new HomeGridViewAdapter();
        if (!CommUtils.isLogin(mContext)) {
            fl_ts.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called only from the account-information success callback. Each request wraps a numeric
     * selector in its bean, and the answers arrive independently through the httpCallback
     * overloads, in no fixed order.
     */
    private void initData() {
        //获取轮播图数据
        ProfessionalEditionBean bannerBean = new ProfessionalEditionBean();
        ProfessionalEditionBean.ProfessionalEditionInfo bannerInfo = new ProfessionalEditionBean.ProfessionalEditionInfo(0);
        bannerBean.setParam(bannerInfo);
        mPresenter.getBannerList(bannerBean);

        //获取 获取专业版数据
        ProfessionalEditionBean professionalBean = new ProfessionalEditionBean();
        ProfessionalEditionBean.ProfessionalEditionInfo professionalInfo = new ProfessionalEditionBean.ProfessionalEditionInfo(1);
        professionalBean.setParam(professionalInfo);
        mPresenter.professionalEdition(professionalBean);

        //精彩推文接口查询
        ResListBean articleBean = new ResListBean();
        ResListBean.ResListInfo twInfo = new ResListBean.ResListInfo(1);
        articleBean.setParam(twInfo);
        mPresenter.getResListBySub(articleBean);

        //获取课程列表
        ResListBean res = new ResListBean();
        ResListBean.ResListInfo info = new ResListBean.ResListInfo(0);
        res.setParam(info);
        mPresenter.getVideoList(res);

        //相关课程接口查询
        if ("1".equals(showAppTj)) {
            // Requested only when showAppTj is "1"; otherwise the related-course block is hidden
            // and its list stays empty.
            ProfessionalEditionBean relatedBean = new ProfessionalEditionBean();
            ProfessionalEditionBean.ProfessionalEditionInfo relatedInfo = new ProfessionalEditionBean.ProfessionalEditionInfo(2);
            relatedBean.setParam(relatedInfo);
            mPresenter.syXgKcList(relatedBean);
        } else {
            ll_xgkc.setVisibility(View.GONE);
        }

        // The version check runs after the content requests and does nothing when the network is
        // unavailable.
        getAppVersion();
    }


    /**
     * 关闭弹框
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseTsMessage message) {
        // A message with isTs() true hides the login prompt; false shows it again.
        if (message.isTs()) {
            fl_ts.setVisibility(View.GONE);
        } else {
            fl_ts.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super keeps the subscription tied to this view's lifetime, matching
        // the register in initViewAndData.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Builds the login request from saved preferences. Logged in with a saved userId: type 3 for a
     * Wechat login, 4 for a QQ login. Logged in without userId: type 2 with the saved uuid, or a
     * newly generated device ID when none is saved. Not logged in: type 2 with the saved uuid.
     */
    private User loginType() {
        User user = new User();
        UserInfo info = new UserInfo();
        boolean isLogin = (boolean) mySharedPreferences.getValue("isLogin", false);
        if (isLogin) {
            String loginType = (String) mySharedPreferences.getValue("loginType", "");
            String userId = (String) mySharedPreferences.getValue("userId", "");
            if (TextUtils.isEmpty(userId)) {
                String uuids = (String) mySharedPreferences.getValue("uuid", "");
                if (TextUtils.isEmpty(uuids)) {
                    uuids = CommUtils.getUniqueID(mContext);
                }
                info.setAppId("YOUR_WECHAT_APP_ID");
                info.setType(2);
                info.setUnionInfo(uuids);
                // Wipes every saved preference after the values above were read, then keeps the
                // device uuid. The next call then takes the not-logged-in branch, since isLogin
                // now defaults to false.
                mySharedPreferences.clear();
                mySharedPreferences.putValue("uuid", uuids);
            } else {
                // If loginType matches neither platform name, no type or union info is set; only
                // the app id is filled in.
                if (Wechat.NAME.equals(loginType)) {
                    info.setType(3);
                    info.setUnionInfo(userId);
                } else if (QQ.NAME.equals(loginType)) {
                    info.setType(4);
                    info.setUnionInfo(userId);
                }
                info.setAppId("YOUR_WECHAT_APP_ID");
            }
        } else {
            // For a guest login the saved uuid is sent as is, even when it is empty.
            String uuids = (String) mySharedPreferences.getValue("uuid", "");
            info.setType(2);
            info.setUnionInfo(uuids);
            info.setAppId("YOUR_WECHAT_APP_ID");
        }
        user.setParam(info);
        return user;
    }

    /**
     * Handles the home page's clicks by view id; ids not listed here do nothing.
     */
    public void btn_Login_Click(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_excel:
                intent = new Intent(mContext, WebUrlActivity.class);
                intent.putExtra("url", "https://mp.weixin.qq.com/s/DOuGr2REtvAp22__R326sA");
                intent.putExtra("title", "excel函数说明");
                startActivity(intent);
                break;
            case R.id.tv_xz://跳转专业版
                // The professional page is opened with the first installed market package; with no
                // market installed a toast is shown instead.
                ArrayList<MarketPkgsBean> allList = CommUtils.getInstalledMarketPkgs(mContext);
                if (allList != null && allList.size() > 0) {
                    MarketPkgsBean bean = allList.get(0);
                    intent = new Intent(mContext, ExcelProfessionalActivity.class);
                    intent.putExtra("professional", professional);
                    intent.putExtra("pkgName", bean.getPkgName());
                    startActivity(intent);
                } else {
                    ToastUtils.shortShowStr(mContext, "手机暂无应用商店");
                }
                break;
            case R.id.tv_msdl:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.ll_jqtw:
                // These cases do not open a screen. They broadcast action "switch_directory" with
                // a "type" extra, and the three tutorial cases add a "selectType" naming the
                // category.
                intent = new Intent();
                intent.setAction("switch_directory");
                intent.putExtra("type", "jqtw");
                mContext.sendBroadcast(intent);
                break;
            case R.id.ll_jcdq:
                intent = new Intent();
                intent.setAction("switch_directory");
                intent.putExtra("type", "spjc");
                intent.putExtra("selectType", "jcdq");
                mContext.sendBroadcast(intent);
                break;
            case R.id.ll_jjbb:
                intent = new Intent();
                intent.setAction("switch_directory");
                intent.putExtra("type", "spjc");
                intent.putExtra("selectType", "jjbb");
                mContext.sendBroadcast(intent);
                break;
            case R.id.ll_bgyx:
                intent = new Intent();
                intent.setAction("switch_directory");
                intent.putExtra("type", "spjc");
                intent.putExtra("selectType", "bgyx");
                mContext.sendBroadcast(intent);
                break;
            case R.id.ll_kjj:
                intent = new Intent(mContext, WebUrlActivity.class);
                intent.putExtra("url", "https://mp.weixin.qq.com/s/LnW76sCmVU6uJ_-LaMEnPg");
                intent.putExtra("title", "快捷键");
                startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results are passed to HomeFragmentPermissionsDispatcher, the same helper the login
        // success path uses to start the permission check.
        HomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void initPermisson() {

    }

    void onPermissionDenied() {
        // Only shows a toast; no request is retried after a denial.
        ToastUtils.shortShowStr(mContext, "权限未授予，部分功能无法使用");
    }

    /**
     * Sends the app id and the current version name so the server can answer with update data.
     * When offline it only shows the network error toast and sends nothing.
     */
    private void getAppVersion() {
        if (!CommUtils.isNetworkAvailable(mContext)) {
            ToastUtils.shortShowStr(getBindingActivity(), Constants.NET_ERROR);
            return;
        }
        VersionUpdataBean versionBean = new VersionUpdataBean();
        VersionUpdataBean.VersionUpdataInfo versionInfo = new VersionUpdataBean.VersionUpdataInfo("YOUR_WECHAT_APP_ID", CommUtils.getVersionName(mContext));
        versionBean.setParam(versionInfo);
        mPresenter.settingVersion(versionBean);

    }

    /**
     * Login result handler. On success, the token is stored, then the permission check runs and
     * account information is requested; that account response is what finally calls initData, so
     * every home list depends on this chain. On failure it retries with a freshly built User until
     * loginRetries reaches 0, then shows the server message.
     */
    @Override
    public void httpCallback(LoginResponse response) {
        if (response.isSuccess()) {
            // Reset here so a later login failure gets the full two retries again.
            loginRetries = 2;
            String result = response.getResult();
            if (TextUtils.isEmpty(result)) {
                return;
            }
            // An empty result ends the chain here: no token is stored, no account request is sent,
            // and initData never runs.
            mySharedPreferences.putValue("token", result);
            HomeFragmentPermissionsDispatcher.initPermissonWithPermissionCheck(this);
            mPresenter.getAccountInformation();
        } else {
            if (loginRetries == 0) {
                ToastUtils.shortShowStr(mContext, response.getMsg());
                return;
            }
            // Decrement before re-sending; with loginRetries at 2 the failures go 2 → 1 → 0, and
            // the third failure shows the toast instead of retrying.
            loginRetries--;
            mPresenter.login(loginType());
        }
    }

    @Override
    public void httpCallback(VersionUpdataResponse response) {
        // A failed answer is ignored silently; no toast is shown for the version check.
        if (response.isSuccess()) {
            VersionUpdataResponse.VersionUpdataInfo result = response.getResult();
            if (result != null) {
                String url = result.getUrl();

                String appConfig = result.getAppConfig();
                if (!TextUtils.isEmpty(appConfig)) {
                    // The appConfig JSON's ifPay value becomes "isOpenMember", the switch pageTo
                    // reads to decide whether membership checks apply.
                    AppConfigBean bean = JSON.parseObject(appConfig, AppConfigBean.class);
                    mySharedPreferences.putValue("isOpenMember", bean.getIfPay());
                }


                // An update prompt is shown only when the server returns a download URL. The URL
                // is also saved as "apkUrl".
                if (!TextUtils.isEmpty(url)) {
                    mySharedPreferences.putValue("apkUrl", url);
                    // The remark may contain literal backslash-n pairs, which are turned into real
                    // line breaks below; for example, "fix A\nfix B" shows on two lines. An empty
                    // title or remark falls back to default text.
                    String remark = result.getvRemark();
                    String vType = result.getvType();
                    UiConfig uiConfig = new UiConfig();
                    uiConfig.setUiType("CUSTOM");
                    uiConfig.setCustomLayoutId(R.layout.update_version);
                    UpdateConfig updateConfig = new UpdateConfig();
                    // vType "1" makes the update forced; any other value, null included, leaves it
                    // optional.
                    if ("1".equals(vType)) {
                        updateConfig.setForce(true);
                    } else {
                        updateConfig.setForce(false);
                    }
                    UpdateAppUtils
                            .getInstance()
                            .apkUrl(url)
                            .updateTitle(TextUtils.isEmpty(result.getName()) ? "Excel表格手机版教程" : result.getName())
                            .updateContent(TextUtils.isEmpty(remark) ? "1、修复部分已知bug。" : remark.replace("\\n", "\n"))
                            .uiConfig(uiConfig)
                            .updateConfig(updateConfig)
                            .update();
                }
            }
        }
    }

    @Override
    public void httpCallback(AccountInformationResponse response) {
        if (response.isSuccess()) {
            AccountInformationResponse.AccountInformationInfo result = response.getResult();
            if (result != null) {
                // Member id, level and due time are saved for pageTo, which decides member-only
                // access from level and dueTime.
                mySharedPreferences.putValue("MemberUser", result.getId());
                mySharedPreferences.putValue("level", result.getLevel());
                mySharedPreferences.putValue("dueTime", result.getDueTime());

                // This is the only call to initData, so a failed or empty account answer leaves
                // every home list unloaded.
                initData();
            }
        }
    }

    @Override
    public void httpCallback(ProfessionalEditionResponse response) {
        if (response.isSuccess()) {
            List<ProfessionalEditionResponse.ProfessionalResponse> list = response.getList();
            if (list != null && list.size() > 0) {
                // Only the first entry is used. A null entry or an empty list clears both saved
                // values to "" and leaves rl_xz as it was.
                ProfessionalEditionResponse.ProfessionalResponse pr = list.get(0);
                if (pr != null) {
                    professional = pr.getContent();
                    mySharedPreferences.putValue("professional", professional);
                    mySharedPreferences.putValue("professionalUrl", pr.getBgUrl());
                    // The download strip becomes visible only once there is content to pass to the
                    // professional page.
                    rl_xz.setVisibility(View.VISIBLE);
                } else {
                    mySharedPreferences.putValue("professional", "");
                    mySharedPreferences.putValue("professionalUrl", "");
                }
            } else {
                mySharedPreferences.putValue("professional", "");
                mySharedPreferences.putValue("professionalUrl", "");
            }
        }
    }

    @Override
    public void httpCallback(BannerListResponse response) {
        if (response.isSuccess()) {
            List<BannerListResponse.BannerListInfo> list = response.getList();
            if (list != null && list.size() > 0) {
                // Cleared first so a repeated answer replaces the slides instead of appending
                // duplicates.
                images.clear();
                for (int i = 0; i < list.size(); i++) {
                    BannerListResponse.BannerListInfo bannerListInfo = list.get(i);
                    images.add(bannerListInfo.getBgUrl());
                }
                // The original list is passed along so banner clicks can read each entry's type
                // and content.
                startBanner(list);
            }
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpCallback(ResListResponse response) {

    }

    @Override
    public void httpCallback(ResVideoListResponse response) {
        if (response.isSuccess()) {
            List<ResVideoListResponse.ResListResponseInfo> list = response.getList();
            if (list != null && list.size() > 0) {
                // Each answer replaces the items. The adapter and click listener are attached only
                // once data exists.
                kctjList.clear();
                kctjList.addAll(list);
                grid_view.setAdapter(gridViewAdapter);
                grid_view.setOnItemClickListener(new MyKctjOnClick());
            } else {
                ToastUtils.shortShowStr(mContext, "课程推荐暂无数据");
            }
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpCallback(ResListBySubResponse response) {
        if (response.isSuccess()) {
            List<ResListBySubResponse.ResListBySubInfo> list = response.getList();
            if (list != null && list.size() > 0) {
                jqtwList.clear();
                jqtwList.addAll(list);
                jqtw_listView.setAdapter(jqtwAdapter);
                jqtw_listView.setOnItemClickListener(new MyJqtwOnClick());
            }
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpCallback(XgKcListResponse response) {
        if (response.isSuccess()) {
            List<XgKcListResponse.XgKcListResponseInfo> list = response.getList();
            if (list != null && list.size() > 0) {
                xtkcList.clear();
                xtkcList.addAll(list);
                xtkc_listView.setAdapter(xtkcAdapter);
                xtkc_listView.setOnItemClickListener(new MyXtkcOnClick());
            }
        }
    }

    /**
     * Configures the banner with the URLs in images and starts it. The click listener is set after
     * start and closes over bannerListInfos, so click positions follow that list's order.
     */
    private void startBanner(final List<BannerListResponse.BannerListInfo> bannerListInfos) {
        //设置banner样式
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(1500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        // Only entries with type 1 react to clicks: they open the professional page with that
        // entry's content and the first market package. Other types, or no installed market, do
        // nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (null != bannerListInfos && bannerListInfos.size() > 0) {
                    BannerListResponse.BannerListInfo info = bannerListInfos.get(position);
                    if (info != null && info.getType() == 1) {
                        ArrayList<MarketPkgsBean> allList = CommUtils.getInstalledMarketPkgs(mContext);
                        if (allList != null && allList.size() > 0) {
                            MarketPkgsBean bean = allList.get(0);

                            Intent intent = new Intent(mContext, ExcelProfessionalActivity.class);
                            intent.putExtra("professional", info.getContent());
                            intent.putExtra("pkgName", bean.getPkgName());
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void httpError(String message) {
        // The server message is ignored; every request failure shows the same generic error
        // string.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    /**
     * Returns whether a member-only page may open. When "isOpenMember" is "1" and level is empty,
     * or dueTime is set and Util.timeCompare(dueTime) is 0 or less, it broadcasts
     * "switch_directory" with key as type and returns false. For example, isOpenMember "1" with
     * level "" returns false. With membership off it always returns true.
     */
    public boolean pageTo(String key) {
        String isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
        if ("1".equals(isOpenMember)) {//1表示开启
            String level = (String) mySharedPreferences.getValue("level", "");
            String dueTime = (String) mySharedPreferences.getValue("dueTime", "");
            if (TextUtils.isEmpty(level)) {
                Intent intent = new Intent();
                intent.setAction("switch_directory");
                intent.putExtra("type", key);
                mContext.sendBroadcast(intent);
                return false;
            }
            if (!TextUtils.isEmpty(dueTime)) {
                // A comparison result of 0 or less counts as expired, so a due time equal to now
                // already blocks access.
                if (Util.timeCompare(dueTime) <= 0) {//会员到期
                    Intent intent = new Intent();
                    intent.setAction("switch_directory");
                    intent.putExtra("type", key);
                    mContext.sendBroadcast(intent);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Article rows use the ViewHolder pattern: a view is inflated only when convertView is null,
     * and recycled rows reuse the holder stored in their tag.
     */
    public class JqtwAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return null == jqtwList ? 0 : jqtwList.size();
        }

        @Override
        public Object getItem(int position) {
            return jqtwList.size() > 0 ? jqtwList.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            if (null == convertView) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.spjx_layout_item, null);
                holder.img_tp = view.findViewById(R.id.img_tp);
                holder.tv_name = view.findViewById(R.id.tv_name);
                holder.tv_context = view.findViewById(R.id.tv_context);
                holder.tv_ll_sum = view.findViewById(R.id.tv_ll_sum);
                holder.tv_time = view.findViewById(R.id.tv_time);
                holder.tv_sc_sum = view.findViewById(R.id.tv_sc_sum);
                holder.ll_sc = view.findViewById(R.id.ll_sc);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            // Hidden on every bind, not just on inflate, so a recycled row never shows the
            // favourites block.
            holder.ll_sc.setVisibility(View.GONE);
            ResListBySubResponse.ResListBySubInfo info = jqtwList.get(position);
            if (info != null) {
                Util.displayRoundedImgView(mContext, holder.img_tp, info.getCoverImgUrl(), R.mipmap.spjx);
                holder.tv_name.setText(info.getName());
                // Only cover, name and creation time are filled per article.
                holder.tv_time.setText(String.format("发布时间：%s", info.getCreateTime()));
            }


            return view;
        }

        class ViewHolder {
            ImageView img_tp;
            TextView tv_name;
            TextView tv_context;
            TextView tv_sc_sum;
            TextView tv_ll_sum;
            LinearLayout ll_sc;
            TextView tv_time;
        }
    }

    /**
     * Related-course rows show only a rounded cover image, with sc_default as the placeholder.
     */
    public class XtkcAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return null == xtkcList ? 0 : xtkcList.size();
        }

        @Override
        public Object getItem(int position) {
            return xtkcList.size() > 0 ? xtkcList.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            if (null == convertView) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.xtkc_layout_item, null);
                holder.img_tp = view.findViewById(R.id.img_tp);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            XgKcListResponse.XgKcListResponseInfo info = xtkcList.get(position);
            if (info != null) {
                Util.displayRoundedImgView(mContext, holder.img_tp, info.getBgUrl(), R.mipmap.sc_default);
            }
            return view;
        }

        class ViewHolder {
            ImageView img_tp;
        }
    }

    /**
     * excel教程首页适配器
     */
    public class HomeGridViewAdapter extends BaseAdapter {

        public HomeGridViewAdapter() {
            super();
        }

        @Override
        public int getCount() {
            return null == kctjList ? 0 : kctjList.size();
        }

        @Override
        public Object getItem(int position) {
            return kctjList.size() > 0 ? kctjList.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            if (null == convertView) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.home_geid_view_layout_item, null);
                holder.img_tp = view.findViewById(R.id.img_tp);
                holder.tv_title = view.findViewById(R.id.tv_title);
                holder.tv_sc_sum = view.findViewById(R.id.tv_sc_sum);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            ResVideoListResponse.ResListResponseInfo info = kctjList.get(position);
            if (info != null) {
                Util.displayRoundedImgView(mContext, holder.img_tp, info.getCoverImgUrl(), R.mipmap.spjx);
                holder.tv_title.setText(info.getName());
                // Formats the star count with %d, so getStarTimes must return an integer type.
                holder.tv_sc_sum.setText(String.format("%d", info.getStarTimes()));
            }
            return view;
        }

        class ViewHolder {
            ImageView img_tp;
            TextView tv_title;
            TextView tv_sc_sum;
        }
    }

    /**
     * Logged-in users open the article in WebUrlActivity, with url "tw" and the resource id. An
     * item without an id shows a toast. Guests are sent to NotLoginActivity.
     */
    public class MyJqtwOnClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (CommUtils.isLogin(mContext)) {
                ResListBySubResponse.ResListBySubInfo info = jqtwList.get(position);
                if (info != null && !TextUtils.isEmpty(info.getId())) {
                    Intent intent = new Intent(mContext, WebUrlActivity.class);
                    intent.putExtra("url", "tw");
                    intent.putExtra("resId", info.getId());
                    startActivity(intent);
                } else {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                }
            } else {
                Intent intent = new Intent(mContext, NotLoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the related app's store page: resUrl holds JSON that is parsed into LoginResponse only
     * to read its android package name, which is then opened in the first installed market.
     */
    public class MyXtkcOnClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            XgKcListResponse.XgKcListResponseInfo info = xtkcList.get(position);
            if (info != null) {
                String resUrl = info.getResUrl();
                if (!TextUtils.isEmpty(resUrl)) {
                    // An empty resUrl, or JSON that yields null, makes the click do nothing.
                    LoginResponse res = JSON.parseObject(resUrl, LoginResponse.class);
                    if (res != null) {
                        String androidPkg = res.getAndroid();
                        ArrayList<MarketPkgsBean> installedMarketPkgs = CommUtils.getInstalledMarketPkgs(mContext);
                        if (installedMarketPkgs.size() > 0) {
                            String pkgName = installedMarketPkgs.get(0).getPkgName();
                            CommUtils.launchAppDetail(mContext, androidPkg, pkgName);
                        } else {
                            ToastUtils.shortShowStr(mContext, "手机暂无应用商店");
                        }
                    }
                }
            }
        }
    }

    /**
     * Logged-in users open the video details; guests go to NotLoginActivity. An item without an id
     * shows a toast.
     */
    public class MyKctjOnClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ResVideoListResponse.ResListResponseInfo info = kctjList.get(position);
            if (CommUtils.isLogin(mContext)) {
                if (info != null && !TextUtils.isEmpty(info.getId())) {
                    Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                    intent.putExtra("resId", info.getId());
                    intent.putExtra("parentId", info.getParentId());
                    // orderNo is 1-based and the details screen expects a 0-based index, so
                    // orderNo 3 becomes pos 2.
                    intent.putExtra("pos", info.getOrderNo() - 1);
                    startActivity(intent);
                } else {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                }
            } else {
                Intent intent = new Intent(mContext, NotLoginActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking start; onPause ends it, so each visible period is counted once.
        MobclickAgent.onPageStart("首页Fragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页Fragment");
    }

}
