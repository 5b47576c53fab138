/*
 * Gates app start behind a one-time consent dialog, then asks the presenter for version and config
 * data and uses the reply to decide how to reach MainActivity. Control runs from initViewAndData
 * to showPrivacyDialog, then to initData once consent is stored, then to mPresenter.selectSplash,
 * and the presenter answers through httpCallback or httpError. httpCallback stores the payment
 * code, sets the app-wide isPay and isShowAd flags, and then goes to the main screen at once,
 * after an ad loaded by AdShowUtils, or after a three-second image splash. The routes that
 * navigate end in goToMainActivity, which also finishes this activity.
 */
package com.jalvivan.excel.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.fenghuajueli.lib_ad.AdShowUtils;
import com.jalvivan.excel.MyApplication;
import com.jalvivan.excel.R;
import com.jalvivan.excel.base.BaseMvpActivity;
import com.jalvivan.excel.bean.AppConfigBean;
import com.jalvivan.excel.bean.VersionUpdataBean;
import com.jalvivan.excel.response.VersionUpdataResponse;
import com.jalvivan.excel.ui.activity.contract.SplashContract;
import com.jalvivan.excel.ui.activity.presenter.SplashPresenter;
import com.jalvivan.excel.utils.CommUtils;
import com.jalvivan.excel.utils.MySharedPreferences;
import com.jalvivan.excel.utils.Util;

public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashContract.View {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 5000;
    private String mCodeId = "YOUR_SPLASH_CODE_ID";
    private boolean mIsExpress = false; //是否请求模板广告

    /**
     * Created in initData just before the request is sent, so httpCallback can write to it; it
     * stays null while the consent dialog is open.
     */
    private MySharedPreferences mySharedPreferences;

    private boolean mForceGoMain;//是否强制跳转到首页

    //图片地址等
    private String adType;
    private String adImgUrl;
    private String adResUrl;
    private Context mContext;

    /**
     * 是否首次进入软件
     */
    private boolean isFirstUse;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViewAndData() {
        // Kept as a field so the dialog, the listeners and the later HTTP callbacks can use the
        // activity as a Context.
        mContext = this;
        showPrivacyDialog();
    }

    private void initData() {
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        VersionUpdataBean versionUpdataBean = new VersionUpdataBean();
        versionUpdataBean.setParam(new VersionUpdataBean.VersionUpdataInfo("YOUR_WECHAT_APP_ID", CommUtils.getVersionName(mContext)));
        // The preferences object above must exist before this call, since the reply handler writes
        // the pay code into it.
        mPresenter.selectSplash(versionUpdataBean);
    }

    /**
     * Lets the launching intent replace mCodeId through a non-empty "splash_rit" extra;
     * "is_express" falls back to false when absent, and a null intent leaves both fields
     * unchanged.
     */
    private void getExtraInfo() {
        Intent intent = getIntent();
        if (intent == null) return;
        String splashRit = intent.getStringExtra("splash_rit");
        if (!TextUtils.isEmpty(splashRit)) {
            mCodeId = splashRit;
        }
        mIsExpress = intent.getBooleanExtra("is_express", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //标记已经跳转过了
        mForceGoMain = true;
    }

    /**
     * Finishing after starting MainActivity removes the splash from the back stack, so back from
     * the main screen does not return here.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void showPrivacyDialog() {
        // The "isFirstUse" flag becomes true only when the user agrees, so true means consent was
        // already given; the default false makes a fresh install show the dialog.
        SharedPreferences firstUsePreferences = getSharedPreferences("isFirstUse", MODE_PRIVATE);
        SharedPreferences.Editor edit = firstUsePreferences.edit();
        isFirstUse = firstUsePreferences.getBoolean("isFirstUse", false);
        // With consent on record the dialog is skipped and the config request goes out straight
        // away.
        if (isFirstUse) {
            initData();
        } else {
            LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_agree,
                    null);
            Button bt_close = linearLayout.findViewById(R.id.bt_cancle);
            Button bt_agree = linearLayout.findViewById(R.id.bt_sure);
            TextView tv_message = linearLayout.findViewById(R.id.tv_message);
            String text = "本公司非常重视您的隐私保护和个人信息保护，在您使用产品前，请务必认真阅读并了解"
                    + "《用户协议》" + "和" + "《隐私政策》" + "全部条款，您同意并接受全部协议条款后方可使用我们提供的服务";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(text);
            // Opens the bundled agreement page and finishes the splash without storing consent;
            // that page's close icon starts SplashActivity anew, which shows this dialog again.
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(SplashActivity.this, UserAgreementActivity.class);
                    intent.putExtra("url", "file:///android_asset/web/UserLicenseAgreement.html");
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                }
            };
            // Opens the privacy policy screen and finishes the splash, again without storing
            // consent.
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //点击跳转
                    Intent intent = new Intent(SplashActivity.this, PrivacyPolicysActivity.class);
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                }
            };
            // Span offsets are hard-coded character indices into text. The lead sentence is 39
            // characters long, so 39 to 45 covers 《用户协议》, index 45 is 和, and 46 to 52 covers
            // 《隐私政策》. Any change to the wording means recounting these offsets.
            spannableStringBuilder.setSpan(clickableSpan1, 39, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(clickableSpan2, 46, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what lets taps on the ClickableSpans reach their onClick
            // handlers.
            tv_message.setMovementMethod(LinkMovementMethod.getInstance());
            tv_message.setText(spannableStringBuilder);
            // Not cancelable, so back presses and outside taps cannot close it; only the two
            // buttons or the links leave the dialog.
            AlertDialog alertDialog = new AlertDialog.Builder(SplashActivity.this).setView(linearLayout).setCancelable(false).create();
            alertDialog.show();
            Window dialogWindow = alertDialog.getWindow();
            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // Width is 95 percent of the display width: a 1080 px display gives 1026 px. It is set
            // on the window attributes after show().
            p.width = (int) (display.getWidth() * 0.95);
            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
            // Declining closes the splash without saving anything, so the dialog returns on the
            // next launch.
            bt_close.setOnClickListener(v -> {
                alertDialog.dismiss();
                SplashActivity.this.finish();
            });
            bt_agree.setOnClickListener(v -> {
                // apply() updates the in-memory value at once and writes to disk in the
                // background; initData then starts the request while the dialog is dismissed.
                edit.putBoolean("isFirstUse", true).apply();
                initData();
                alertDialog.dismiss();

            });
        }
    }

    @Override
    public void httpCallback(VersionUpdataResponse response) {
        // Navigation happens only for a successful response with a result. Otherwise the splash
        // stays; a failed request goes on to the main screen through httpError.
        if (response.isSuccess()) {
            VersionUpdataResponse.VersionUpdataInfo versionUpdataInfo = response.getResult();
            if (null != versionUpdataInfo) {
                //appConfig
                String appConfig = versionUpdataInfo.getAppConfig();
                if (!TextUtils.isEmpty(appConfig)) {
                    // A payCode of 9 switches app-wide payment off; the raw payCode is then stored
                    // under "isOpenMember" whatever its value.
                    if (!TextUtils.isEmpty(versionUpdataInfo.payCode)&&9==Integer.parseInt(versionUpdataInfo.payCode)) {
                        MyApplication.getApp().isPay = false;
                        Log.e("TAG","TTTTTTTTTTTTTTTTTTTTTT>>>>>>>>"+ versionUpdataInfo.payCode);
                    }
                    mySharedPreferences.putValue("isOpenMember", versionUpdataInfo.payCode);
                    // appConfig is a JSON string parsed with fastjson into AppConfigBean; a null
                    // result sends the user straight to the main screen.
                    AppConfigBean appConfigBean = JSON.parseObject(appConfig, AppConfigBean.class);
                    if (null != appConfigBean) {
                        //是否显示 App 推广图
                        new MySharedPreferences(mContext, "Shared").putValue("showAppTj", appConfigBean.getShowAppTj());
                        //是否展示启动广告
                        String startAdFlag = appConfigBean.getStartAdFlag();
                        // NONE skips any splash content and opens the main screen immediately.
                        if ("NONE".equals(startAdFlag)) {
                            goToMainActivity();
                        } else if ("CSJ".equals(startAdFlag)) {
                            //穿山甲广告，9 表示不展示广告
                            try {
                                // If adversionCode cannot be parsed, the exception is caught and
                                // isShowAd keeps whatever value it already had.
                                if (9==Integer.parseInt(versionUpdataInfo.adversionCode)) {
                                    MyApplication.getApp().isShowAd=false;
                                }else {
                                    MyApplication.getApp().isShowAd=true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (MyApplication.getApp().isShowAd){
                                // Navigation on this route waits for the ad listener in
                                // showSplashAd.
                                showSplashAd();
                            }else {
                                goToMainActivity();
                            }
                        } else if ("SYS".equals(startAdFlag)) {
                            // SYS shows an in-app splash. MySplashTheme is applied over the
                            // current theme, the container's contents are replaced with
                            // activity_splash_my, and adImgUrl is loaded into its logo view with
                            // the mipmap logo resource as the last argument.
                            Resources.Theme theme = getTheme();
                            theme.applyStyle(R.style.MySplashTheme, true);
                            //系统广告
                            mSplashContainer.removeAllViews();
                            View splashView = FrameLayout.inflate(mContext, R.layout.activity_splash_my, null);
                            ImageView logoSY = splashView.findViewById(R.id.img_logo);
                            mSplashContainer.addView(splashView);
                            // adType and adResUrl are only kept in fields; only adImgUrl is used
                            // in this method.
                            adType = versionUpdataInfo.getAdType();
                            adImgUrl = versionUpdataInfo.getAdImgUrl();
                            adResUrl = versionUpdataInfo.getAdResUrl();
                            Util.displayBlendImgView(mContext, logoSY, adImgUrl, R.mipmap.logo);
                            // The main screen opens 3000 ms later whether or not the image has
                            // finished loading.
                            new Handler().postDelayed(() -> goToMainActivity(), 3000);
                        }
                    } else {
                        goToMainActivity();
                    }
                } else {
                    goToMainActivity();
                }
            }
        }
    }

    @Override
    public void httpError(String error) {
        // Any request failure goes straight on to the main screen, skipping the config handling
        // and ads.
        goToMainActivity();
    }

    private void showSplashAd() {
        // Waits 1500 ms, then turns off the ad download and click setting and loads a splash ad
        // into mSplashContainer. The listener's jumpToMainScene callback is the only way this
        // route reaches MainActivity.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdShowUtils.getInstance().setDownloadAndClickConfig(false);
                AdShowUtils.getInstance().loadSplashAd(SplashActivity.this, mSplashContainer, new AdShowUtils.SplashAdListener() {
                    @Override
                    public void jumpToMainScene() {
                        goToMainActivity();
                    }
                });
            }
        }, 1500);
    }
}
