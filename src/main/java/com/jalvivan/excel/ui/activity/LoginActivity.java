/*
 * Signs the user in through a WeChat or QQ authorization from ShareSDK, then makes two server
 * calls in a fixed order. The first is login with the platform user id, which returns a token; the
 * second is getAccountInformation, which is sent only after that token is stored. Between the
 * authorization callback and the account answer, the platform user's id, name and icon wait in
 * fields. A successful account answer saves them with the account's id, level and due time, posts
 * the result over EventBus and closes the screen.
 */
package com.jalvivan.excel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.excel.R;
import com.jalvivan.excel.base.BaseMvpActivity;
import com.jalvivan.excel.bean.CloseTsMessage;
import com.jalvivan.excel.bean.EventBusMessage;
import com.jalvivan.excel.bean.User;
import com.jalvivan.excel.bean.UserInfo;
import com.jalvivan.excel.response.AccountInformationResponse;
import com.jalvivan.excel.response.LoginResponse;
import com.jalvivan.excel.ui.activity.contract.LoginContract;
import com.jalvivan.excel.ui.activity.presenter.LoginPresenter;
import com.jalvivan.excel.utils.MySharedPreferences;
import com.jalvivan.excel.utils.TitleBarUtils;
import com.jalvivan.excel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 登录页面：微信 / QQ 授权后，用平台的用户 id 登录服务端，再取账号信息。
 * The platform user is only written to the preferences once the account answer arrives.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    /**
     * Kept so the anonymous listeners, including the ShareSDK callbacks, can show toasts and start
     * activities.
     */
    private Context mContext;
    private MySharedPreferences mySharedPreferences;
    /**
     * Wechat.NAME or QQ.NAME, the platform of the sign-in in progress.
     */
    private String loginType;
    /**
     * userId, userName and userIcon are filled in onComplete from the platform's stored user data
     * and wait there until the account answer saves them. userId is also what the login request
     * sends as the union info.
     */
    private String userId;
    private String userName;
    private String userIcon;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.login_activity;
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        mySharedPreferences = new MySharedPreferences(this, "Shared");
        TitleBarUtils utils = new TitleBarUtils(this);
        utils.setMiddleTitleText("登录");
        utils.setLeftImageRes(R.mipmap.btn_return);
        utils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tv_wx_login = findViewById(R.id.tv_wx_login);
        TextView tv_qq_login = findViewById(R.id.tv_qq_login);
        TextView tv_agreement = findViewById(R.id.tv_agreement);
        tv_wx_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authorize(Wechat.NAME);
            }
        });
        tv_qq_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authorize(QQ.NAME);
            }
        });
        // 用户协议
        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UsersAgreementActivity.class);
                intent.putExtra("url", "file:///android_asset/web/UserLicenseAgreement.html");
                startActivity(intent);
            }
        });
    }

    /**
     * 第三方授权，拿到平台用户后登录服务端
     */
    private void authorize(final String name) {
        // The platform is looked up by the name each button passes, so both buttons share this
        // path and only the type code sent later differs.
        Platform platform = ShareSDK.getPlatform(name);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // All four fields are overwritten on each completed authorization, so a second
                // attempt replaces the values of the first before anything is saved.
                loginType = name;
                userId = platform.getDb().getUserId();
                userName = platform.getDb().getUserName();
                userIcon = platform.getDb().getUserIcon();
                // The request body is a User wrapping a UserInfo; any platform name other than
                // Wechat.NAME is sent as type 4.
                User user = new User();
                UserInfo info = new UserInfo();
                info.setAppId("YOUR_WECHAT_APP_ID");
                // 3 微信 4 QQ
                info.setType(Wechat.NAME.equals(name) ? 3 : 4);
                info.setUnionInfo(userId);
                user.setParam(info);
                mPresenter.login(user);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Authorization failures and cancels only toast; no server call is made and no
                // field changes.
                ToastUtils.shortShowStr(mContext, "授权失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.shortShowStr(mContext, "取消授权");
            }
        });
        // Starts the authorization; its outcome arrives in one of the three listener methods
        // above.
        platform.showUser(null);
    }

    @Override
    public void httpCallback(LoginResponse data) {
        if (data.isSuccess()) {
            // The token is sent back as the Authorization header from now on.
            mySharedPreferences.putValue("token", data.getResult());
            // Chained here so the account request never starts before a successful login answer.
            mPresenter.getAccountInformation();
        } else {
            ToastUtils.shortShowStr(mContext, data.getMsg());
        }
    }

    @Override
    public void httpCallback(AccountInformationResponse data) {
        if (data.isSuccess()) {
            AccountInformationResponse.AccountInformationInfo result = data.getResult();
            // A successful answer with a null result saves nothing, shows nothing and leaves the
            // screen open.
            if (result != null) {
                mySharedPreferences.putValue("isLogin", true);
                // loginType and the three platform user fields were set in the authorization
                // callback; this is where they first reach the preferences.
                mySharedPreferences.putValue("loginType", loginType);
                mySharedPreferences.putValue("userId", userId);
                mySharedPreferences.putValue("userName", userName);
                mySharedPreferences.putValue("userIcon", userIcon);
                mySharedPreferences.putValue("MemberUser", result.getId());
                mySharedPreferences.putValue("level", result.getLevel());
                mySharedPreferences.putValue("dueTime", result.getDueTime());

                // 更新“我的”页面的头像、昵称和会员状态
                EventBusMessage eventBusMessage = new EventBusMessage();
                eventBusMessage.setUserName(userName);
                eventBusMessage.setUserIcon(userIcon);
                eventBusMessage.setLevel(result.getLevel());
                eventBusMessage.setDueTime(result.getDueTime());
                // Posted before finish, so subscribers get the new name, icon, level and due time
                // even though this screen is closing.
                EventBus.getDefault().post(eventBusMessage);
                // 关闭首页的未登录提示
                EventBus.getDefault().post(new CloseTsMessage(true));
                finish();
            }
        } else {
            ToastUtils.shortShowStr(mContext, data.getMsg());
        }
    }

    @Override
    public void httpError(String data) {
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }
}
