/*
 * Offers two rows that both call the presenter's logOut. When the server answers, httpCallback
 * wipes the stored sign-in from the "Shared" preferences and posts CloseTsMessage(false) over
 * EventBus. It then sets result 10 and closes. A failed request only shows a toast, so the stored
 * sign-in stays and no result is set.
 */
package com.jalvivan.excel.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.jalvivan.excel.R;
import com.jalvivan.excel.base.BaseMvpActivity;
import com.jalvivan.excel.base.BaseResponse;
import com.jalvivan.excel.bean.CloseTsMessage;
import com.jalvivan.excel.ui.activity.contract.SettingContract;
import com.jalvivan.excel.ui.activity.presenter.SettingPresenter;
import com.jalvivan.excel.utils.MySharedPreferences;
import com.jalvivan.excel.utils.TitleBarUtils;
import com.jalvivan.excel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置页面：退出登录、注销账号（两者都走 logOut）。
 * Returns result 10 so that MineFragment resets its header.
 */
public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingContract.View {

    public RelativeLayout rl_tcdl; // 退出登录
    public RelativeLayout rl_zx;   // 注销账号

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.setting_activity;
    }

    @Override
    protected void initViewAndData() {
        TitleBarUtils utils = new TitleBarUtils(this);
        utils.setMiddleTitleText("设置");
        utils.setLeftImageRes(R.mipmap.btn_return);
        utils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The binding only fills the fields, so the clicks are set here.
        rl_tcdl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.logOut();
            }
        });
        rl_zx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.logOut();
            }
        });
    }

    @Override
    public void httpCallback(BaseResponse data) {
        // Whatever the server answers, the sign-in kept on this device is cleared.
        MySharedPreferences mySharedPreferences = new MySharedPreferences(this, "Shared");
        // Each key that LoginActivity saves, token and MemberUser included, is reset here: isLogin
        // becomes false and the rest become empty strings.
        mySharedPreferences.putValue("isLogin", false);
        mySharedPreferences.putValue("loginType", "");
        mySharedPreferences.putValue("userId", "");
        mySharedPreferences.putValue("userName", "");
        mySharedPreferences.putValue("userIcon", "");
        mySharedPreferences.putValue("token", "");
        mySharedPreferences.putValue("MemberUser", "");
        mySharedPreferences.putValue("level", "");
        mySharedPreferences.putValue("dueTime", "");
        // 显示首页的未登录提示
        EventBus.getDefault().post(new CloseTsMessage(false));
        // Set before finish so the calling screen receives result 10 in onActivityResult.
        setResult(10);
        finish();
    }

    @Override
    public void httpError(String data) {
        // The error detail is replaced by the stock message, and the screen stays open for another
        // try.
        ToastUtils.shortShowStr(this, getResources().getString(R.string.erro));
    }
}
