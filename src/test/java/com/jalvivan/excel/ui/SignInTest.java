/*
 * Checks sign-in through LoginActivity, reached from the Mine tab and from NotLoginActivity, plus
 * the agreement link's round trip and a sign-in against a downed server. Results are read from two
 * places: the preferences the app writes (isLogin, loginType, userName, userId, MemberUser, token)
 * and the server-side user that signedInUser returns. The signIn helper takes the started login
 * intent and the id of the button to press on it.
 */
package com.jalvivan.excel.ui;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jalvivan.excel.AppTestBase;
import com.jalvivan.excel.R;
import com.jalvivan.excel.ui.activity.LoginActivity;
import com.jalvivan.excel.ui.activity.MainActivity;
import com.jalvivan.excel.ui.activity.NotLoginActivity;
import com.jalvivan.excel.ui.activity.UsersAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in from the Mine tab and from the not-logged-in screen, the user agreement line, and a failed sign-in. */
public class SignInTest extends AppTestBase {

    @Test
    public void weChatSignInFromMineFillsTheHeaderAndHidesHomePrompt() {
        MainActivity main = openMine(startMain());
        // While signed out, the header shows the login prompt and the fl_ts prompt is visible.
        assertEquals("未登录，点此登录", text(main, R.id.tv_user_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_ts).getVisibility());

        click(main, R.id.ll_vip);
        // Tapping the VIP row while signed out starts the login screen, whose intent goes to
        // signIn together with the tv_wx_login button.
        signIn(shadowOf(main).getNextStartedActivity(), R.id.tv_wx_login);
        waitFor("the header to show the user", () -> "Wechat用户".equals(text(main, R.id.tv_user_name)));

        assertEquals("未开通，请开通会员开始学习", text(main, R.id.tv_vip));
        assertEquals(View.GONE, main.findViewById(R.id.fl_ts).getVisibility());
        assertEquals(true, prefs().getValue("isLogin", false));
        assertEquals("Wechat", prefs().getValue("loginType", ""));
        assertEquals("Wechat用户", prefs().getValue("userName", ""));
        // the stored token is a live token of the WeChat user the server made (type 3, keyed by the platform's user id)
        JSONObject user = signedInUser();
        // The user must have type 3. Its unionInfo must equal the stored userId, and its id must
        // equal the stored MemberUser.
        assertEquals(3, user.getIntValue("type"));
        assertEquals(prefs().getValue("userId", ""), user.getString("unionInfo"));
        assertEquals(user.getString("id"), prefs().getValue("MemberUser", ""));
    }

    @Test
    public void notLoginScreenOpensLoginAndQqSignsInAsType4() {
        NotLoginActivity prompt = Robolectric.buildActivity(NotLoginActivity.class).setup().get();
        click(prompt, R.id.tv_dl);
        // The prompt finishes itself as it opens the login screen.
        assertTrue(prompt.isFinishing());

        signIn(shadowOf(prompt).getNextStartedActivity(), R.id.tv_qq_login);

        assertEquals("QQ", prefs().getValue("loginType", ""));
        // The tv_qq_login button must produce a server user of type 4.
        assertEquals(4, signedInUser().getIntValue("type"));
    }

    @Test
    public void agreementLineOpensTheUserAgreementWhoseCloseReturns() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_agreement);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(UsersAgreementActivity.class.getName(), intent.getComponent().getClassName());

        UsersAgreementActivity agreement = Robolectric.buildActivity(UsersAgreementActivity.class, intent).setup().get();
        assertEquals("用户协议", text(agreement, R.id.tv_title));
        assertEquals("file:///android_asset/web/UserLicenseAgreement.html",
                shadowOf((android.webkit.WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());
        // The close button finishes the page and starts nothing, so the login screen underneath
        // shows again.
        click(agreement, R.id.tv_qx);
        assertTrue(agreement.isFinishing());
        assertEquals(null, shadowOf(agreement).getNextStartedActivity());
    }

    @Test
    public void failedSignInStaysOnTheLoginScreenAndSignsNobodyIn() {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The server is set down only after the login screen is built, so only the button's
        // request fails.
        server.setDown(true);
        click(login, R.id.tv_wx_login);
        waitFor("the error message", () -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));

        // After the error toast, the login screen stays open and neither the login flag nor a
        // token is stored.
        assertFalse(login.isFinishing());
        assertEquals(false, prefs().getValue("isLogin", false));
        assertEquals("", prefs().getValue("token", ""));
    }
}
