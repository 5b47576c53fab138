/*
 * Profile screen fragment that shows the signed-in user's name and avatar, the app version, a
 * membership status line and an optional course banner, all read from the "Shared" preferences
 * store, and sends row taps to other activities. The membership line is rebuilt in onResume, when
 * the fragment is shown again, and whenever an EventBusMessage arrives on the main thread. The
 * subscription is opened in initViewAndData and closed in onDestroyView. A version check first
 * passes through MineFragmentPermissionsDispatcher and then the injected presenter, which answers
 * in httpCallback or httpError. httpCallback stores the membership switch and apk url, and may
 * open the update dialog.
 */
package com.jalvivan.excel.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalvivan.excel.MyApplication;
import com.jalvivan.excel.R;
import com.jalvivan.excel.adapter.GwhpPopupwindowAdapter;
import com.jalvivan.excel.base.BaseMvpFragment;
import com.jalvivan.excel.bean.AppConfigBean;
import com.jalvivan.excel.bean.EventBusMessage;
import com.jalvivan.excel.bean.MarketPkgsBean;
import com.jalvivan.excel.bean.VersionUpdataBean;
import com.jalvivan.excel.response.VersionUpdataResponse;
import com.jalvivan.excel.ui.activity.AboutUsActivity;
import com.jalvivan.excel.ui.activity.ExcelProfessionalActivity;
import com.jalvivan.excel.ui.activity.HelpFeedbackActivity;
import com.jalvivan.excel.ui.activity.LoginActivity;
import com.jalvivan.excel.ui.activity.MyCollectionActivity;
import com.jalvivan.excel.ui.activity.MyShareActivity;
import com.jalvivan.excel.ui.activity.NoteListActivity;
import com.jalvivan.excel.ui.activity.PriceysActivity;
import com.jalvivan.excel.ui.activity.SettingActivity;
import com.jalvivan.excel.ui.activity.VipActivity;
import com.jalvivan.excel.ui.fragment.contract.MineFragmentContract;
import com.jalvivan.excel.ui.fragment.presenter.MineFragmentPresenter;
import com.jalvivan.excel.ui.view.XCRoundImageView;
import com.jalvivan.excel.utils.CommUtils;
import com.jalvivan.excel.utils.Constants;
import com.jalvivan.excel.utils.MySharedPreferences;
import com.jalvivan.excel.utils.NoScrollGridView;
import com.jalvivan.excel.utils.ToastUtils;
import com.jalvivan.excel.utils.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import model.UiConfig;
import model.UpdateConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import update.UpdateAppUtils;

public class MineFragment extends BaseMvpFragment<MineFragmentPresenter> implements MineFragmentContract.View {


    public XCRoundImageView img_user;
    public TextView tv_vip;
    public LinearLayout ll_vip;
    public TextView tv_user_name;
    public TextView tv_vesion;
    public ImageView img_zybkc;
    private Context mContext;
    /**
     * App store packages found on the device, read in initView. Null or empty means no store,
     * which both the course banner and the rating row check before using the first entry.
     */
    private ArrayList<MarketPkgsBean> installedMarketPkgs;
    /**
     * Read from preferences in initView and passed unchanged to ExcelProfessionalActivity when the
     * banner is tapped.
     */
    private String professional;
    private MySharedPreferences mySharedPreferences;
    /**
     * Refreshed from preferences on every showTvVip call. It is null until onResume has run. Only
     * the value "1" opens VipActivity and shows the "not opened" prompt.
     */
    private String isOpenMember;
    /**
     * Set only by showHyXx and sent as the "level" extra to VipActivity. onEvent uses a local of
     * the same name, so an event does not change this field.
     */
    private String level;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        // The host activity must be stored before the preferences object and initView are created,
        // because both use mContext.
        mContext = getBindingActivity();
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        // Must be paired with the unregister in onDestroyView, because EventBus rejects
        // registering the same subscriber twice when the view is recreated.
        EventBus.getDefault().register(this);
        initView();
        // 我的笔记（视图尚未返回，从根布局查找）
        img_user.getRootView().findViewById(R.id.rl_wdbj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, NoteListActivity.class));
            }
        });
    }

    private void initView() {
        // Queried once per view creation, so a store installed later is not seen until the view is
        // rebuilt.
        installedMarketPkgs = CommUtils.getInstalledMarketPkgs(mContext);
        // Name and avatar are filled only for a logged-in user; otherwise the layout's defaults
        // stay in place.
        if (CommUtils.isLogin(mContext)) {
            String userIcon = (String) mySharedPreferences.getValue("userIcon", "");
            String userName = (String) mySharedPreferences.getValue("userName", "");
            tv_user_name.setText(userName);
            Util.displayCircleCropImgView(mContext, img_user, userIcon, R.mipmap.user_img);
        }
        tv_vesion.setText(CommUtils.getVersionName(mContext));
        professional = (String) mySharedPreferences.getValue("professional", "");
        String professionalUrl = (String) mySharedPreferences.getValue("professionalUrl", "");
        // The banner is made visible only when both the course value and its image url are
        // non-empty.
        if (!TextUtils.isEmpty(professional) && !TextUtils.isEmpty(professionalUrl)) {
            img_zybkc.setVisibility(View.VISIBLE);
            Util.displayBlendImgView(mContext, img_zybkc, professionalUrl, R.mipmap.zyb_kclj);
        }
    }

    /**
     * Routes a tapped view by its id. Ids not listed here do nothing.
     */
    public void btn_Login_Click(View v) {
        switch (v.getId()) {
            case R.id.img_zybkc:
                if (installedMarketPkgs != null && installedMarketPkgs.size() > 0) {
                    MarketPkgsBean bean = installedMarketPkgs.get(0);
                    Intent intent = new Intent(mContext, ExcelProfessionalActivity.class);
                    intent.putExtra("professional", professional);
                    intent.putExtra("pkgName", bean.getPkgName());
                    startActivity(intent);
                } else {
                    ToastUtils.shortShowStr(mContext, "手机暂无应用商店");
                }
                break;
            case R.id.ll_vip:
                // Three outcomes: logged out opens LoginActivity; logged in with isOpenMember "1"
                // opens VipActivity with the current level; logged in with any other value does
                // nothing.
                if (CommUtils.isLogin(mContext)) {
                    if ("1".equals(isOpenMember)) {
                        Intent intent = new Intent(mContext, VipActivity.class);
                        intent.putExtra("level",level);
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.rl_gywm:
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case R.id.img_setting:
                // Request code 10. onActivityResult tests resultCode 10 rather than the request
                // code, so SettingActivity must return 10 to signal logout.
                startActivityForResult(new Intent(mContext, SettingActivity.class), 10);
                break;
            case R.id.rl_bbgx:
                // The version check runs only after WRITE_EXTERNAL_STORAGE is held or granted; the
                // dispatcher then calls initPermisson.
                MineFragmentPermissionsDispatcher.initPermissonWithPermissionCheck(this);
                break;
            case R.id.ll_wdsc:
                startActivity(new Intent(mContext, MyCollectionActivity.class));
                break;
            case R.id.ll_wdfx:
                Intent intentShare = new Intent(mContext, MyShareActivity.class);
                // MyShareActivity serves both lists; the "type" extra ("fx" here, "xxls" below)
                // selects which one.
                intentShare.putExtra("type", "fx");
                startActivity(intentShare);
                break;
            case R.id.ll_wdls:
                Intent intent = new Intent(mContext, MyShareActivity.class);
                intent.putExtra("type", "xxls");
                startActivity(intent);
                break;
            case R.id.rl_gwhp:
                if (installedMarketPkgs != null && installedMarketPkgs.size() > 0) {
                    showSelectDialog();
                } else {
                    ToastUtils.shortShowStr(mContext, "手机暂无应用商店");
                }
                break;
            case R.id.rl_bzfk:
                startActivity(new Intent(mContext, HelpFeedbackActivity.class));
                break;
            case R.id.rl_yszc:
                startActivity(new Intent(mContext, PriceysActivity.class));
                break;
        }
    }


    /**
     * Entry point the dispatcher calls once the storage permission is available.
     */
    void initPermisson() {
        getAppVersion();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //调用dispatcher
        MineFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void onPermissionDenied() {
        ToastUtils.shortShowStr(mContext, "权限未授予，部分功能无法使用");
    }

    /**
     * Returns early with a toast when offline. Otherwise it sends the app id and current version
     * name to the presenter, which replies through httpCallback or httpError.
     */
    private void getAppVersion() {
        if (!CommUtils.isNetworkAvailable(mContext)) {
            ToastUtils.shortShowStr(getBindingActivity(), Constants.NET_ERROR);
            return;
        }
        VersionUpdataBean versionInfo = new VersionUpdataBean();
        versionInfo.setParam(new VersionUpdataBean.VersionUpdataInfo("YOUR_WX_APP_ID", CommUtils.getVersionName(mContext)));
        mPresenter.settingVersion(versionInfo);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 退出登录后重置用户信息
        if (resultCode == 10) {
            tv_user_name.setText("未登录，点此登录");
            tv_vip.setText("");
            img_user.setImageResource(R.mipmap.user_img);
        }
    }


    /**
     * Bottom-aligned dialog listing the installed stores. Gravity, full display width and a
     * transparent background are applied to the window after show(). A tapped position indexes
     * installedMarketPkgs, the same list the adapter shows, so positions line up. It opens this
     * app's detail page in the chosen store and then dismisses.
     */
    private void showSelectDialog() {
        View inflate1 = View.inflate(mContext, R.layout.gwhp_popupwindow, null);
        NoScrollGridView gridView = inflate1.findViewById(R.id.grid_view);
        gridView.setAdapter(new GwhpPopupwindowAdapter(mContext, installedMarketPkgs));
        final AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
        builder.setView(inflate1);
        final AlertDialog dialog=builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Display defaultDisplay = getBindingActivity().getWindowManager().getDefaultDisplay();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.popupAnimation);
        attr.gravity = Gravity.BOTTOM;
        attr.width = defaultDisplay.getWidth();
        dialog.getWindow().setAttributes(attr);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MarketPkgsBean bean = installedMarketPkgs.get(position);
                CommUtils.launchAppDetail(mContext, CommUtils.getApkPkgName(mContext), bean.getPkgName());
                dialog.dismiss();
            }
        });
    }

    /**
     * Dialog that ignores outside touches; the "no" image closes it.
     */
    private void showDialog() {
        View inflate1 = View.inflate(mContext, R.layout.gwhp_dialog, null);
        ImageView img_no = inflate1.findViewById(R.id.img_no);
        ImageView img_yes = inflate1.findViewById(R.id.img_yes);
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(inflate1);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        img_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        img_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Rebuilds the membership text before setting row state. When isPay is false, the text is
     * hidden and the VIP row is disabled for logged-in users but kept enabled for logged-out
     * users, so a tap still leads to login.
     */
    @Override
    public void onResume() {
        super.onResume();
        showHyXx();
        if (MyApplication.getApp().isPay){
            tv_vip.setVisibility(View.VISIBLE);
            ll_vip.setEnabled(true);
        }else {
            tv_vip.setVisibility(View.GONE);
            boolean isLogin = (boolean) mySharedPreferences.getValue("isLogin",false);
            if (isLogin){
                ll_vip.setEnabled(false);
            }else {
                ll_vip.setEnabled(true);
            }
        }
        // Paired with onPageEnd in onPause under the same page name, so the analytics library can
        // measure time on this page.
        MobclickAgent.onPageStart("我的Fragment");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            showHyXx();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的Fragment");
    }

    private void showHyXx() {

        // Updates the level field used by the VIP row tap, together with the due time, from
        // preferences.
        level = (String) mySharedPreferences.getValue("level","");
        String dueTime = (String) mySharedPreferences.getValue("dueTime","");
        String tvVip = showTvVip(level, dueTime);
        tv_vip.setText(tvVip);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage message) {
        // An empty name or icon keeps what is already shown. The membership text, however, is
        // always recomputed from the message, even when its level and due time are empty.
        if (!TextUtils.isEmpty(message.getUserName())) {
            tv_user_name.setText(message.getUserName());
        }
        if (!TextUtils.isEmpty(message.getUserIcon())) {
            Util.displayCircleCropImgView(mContext, img_user, message.getUserIcon(), R.mipmap.user_img);
        }
        String level = message.getLevel();
        String time = message.getDueTime();
        String text = showTvVip(level, time);
        tv_vip.setText(text);

    }


    /**
     * Returns "" when logged out. Example: logged in, level "4", and timeCompare returns 30 days
     * gives "年度会员/剩余30天"; a return of 0 or less gives the expired text. Level "9" ignores the day
     * count. A level other than 9, 4 or 2, such as "3", yields "". An empty level with
     * isOpenMember "1" gives the open-membership prompt. As a side effect, the isOpenMember field
     * is refreshed.
     */
    private String showTvVip(String levelVip, String time) {
        boolean isLogin = (boolean) mySharedPreferences.getValue("isLogin", false);
        isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
        String text = "";
        if (isLogin) {
            if (!TextUtils.isEmpty(levelVip)) {
                long day = Util.timeCompare(time);
                if ("9".equals(levelVip)) {
                    text = "永久会员";
                } else if ("4".equals(levelVip)) {
                    if (day <= 0) {
                        text = "VIP/已到期，如需使用请重新购买";
                    } else {
                        text = String.format("年度会员/剩余%d天", day);
                    }
                } else if ("2".equals(levelVip)) {
                    if (day <= 0) {
                        text = "VIP/已到期，如需使用请重新购买";
                    } else {
                        text = String.format("月度会员/剩余%d天", day);
                    }
                }
            } else if ("1".equals(isOpenMember)) {
                text = "未开通，请开通会员开始学习";
            }
        }
        return text;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down so no event callback touches the released
        // views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void httpCallback(VersionUpdataResponse response) {
        if (response.isSuccess()) {
            VersionUpdataResponse.VersionUpdataInfo result = response.getResult();
            if (result != null) {
                String url = result.getUrl();
                String appConfig = result.getAppConfig();
                if (!TextUtils.isEmpty(appConfig)) {
                    // The app config's ifPay value is stored as isOpenMember, which the next
                    // showTvVip call reads to decide the VIP row and prompt.
                    AppConfigBean bean = JSON.parseObject(appConfig, AppConfigBean.class);
                    mySharedPreferences.putValue("isOpenMember",bean.getIfPay());
                }
                if (!TextUtils.isEmpty(url)) {
                    // The apk url is kept in preferences before the update dialog starts.
                    mySharedPreferences.putValue("apkUrl", url);
                    String remark = result.getvRemark();
                    String type = result.getvType();
                    UiConfig uiConfig = new UiConfig();
                    uiConfig.setUiType("CUSTOM");
                    uiConfig.setCustomLayoutId(R.layout.update_version);
                    UpdateConfig updateConfig = new UpdateConfig();
                    // vType "1" makes the update mandatory; any other value, including null, makes
                    // it optional.
                    if ("1".equals(type)) {
                        updateConfig.setForce(true);
                    } else {
                        updateConfig.setForce(false);
                    }
                    UpdateAppUtils.getInstance()
                            .apkUrl(url)
                            .updateTitle(TextUtils.isEmpty(result.getName()) ? "Excel表格手机版教程" : result.getName())
                            .updateContent(TextUtils.isEmpty(remark) ? "1、修复部分已知bug。" : remark.replace("\\n", "\n"))
                            .uiConfig(uiConfig)
                            .updateConfig(updateConfig)
                            .update();
                } else {
                    ToastUtils.shortShowStr(mContext, "已经是最新版本");
                }
            } else {
                ToastUtils.shortShowStr(mContext, "已经是最新版本");
            }
        } else {
            ToastUtils.shortShowStr(mContext, "已经是最新版本");
        }
    }

    @Override
    public void httpError(String error) {
        // The error text is ignored; a fixed string resource is shown instead.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }
}
