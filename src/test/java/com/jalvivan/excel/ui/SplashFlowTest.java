/*
 * Drives SplashActivity through its consent dialog and the routes that follow it. Agreement is
 * kept in the "isFirstUse" preference file, and once it is true, later starts show no dialog. The
 * config from the fake server (startAdFlag, adversionCode, showAppTj, ifPay) decides between a
 * timed splash image, an ad route, and going straight to MainActivity. The dialog's two links open
 * the agreement asset page and the server's privacy text, and each page's close button starts the
 * splash again.
 */
package com.jalvivan.excel.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalvivan.excel.AppTestBase;
import com.jalvivan.excel.MyApplication;
import com.jalvivan.excel.R;
import com.jalvivan.excel.ui.activity.MainActivity;
import com.jalvivan.excel.ui.activity.PrivacyPolicysActivity;
import com.jalvivan.excel.ui.activity.SplashActivity;
import com.jalvivan.excel.ui.activity.UserAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch: the consent dialog, its links, and the config's startAdFlag routes to the main screen. */
public class SplashFlowTest extends AppTestBase {

    /**
     * Holds the splash most recently built by startSplash. Each call replaces it, so later checks
     * on splash refer to the latest launch.
     */
    private SplashActivity splash;

    /**
     * Returns ShadowDialog.getLatestDialog(), the last dialog shown by any activity. On a start
     * that shows no dialog it is an older one.
     */
    private Dialog startSplash() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Waits until the activity has started something and returns the first queued intent, removing
     * it from the queue. Unlike ProfessionalAndPagesTest's helper, it does not filter by class.
     */
    private Intent nextStarted(final Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor("a started screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private boolean agreed() {
        // Reads the consent flag, with false when it was never written.
        return context().getSharedPreferences("isFirstUse", 0).getBoolean("isFirstUse", false);
    }

    private void serveConfig(String startAdFlag, String adversionCode) {
        // Only startAdFlag and adversionCode vary; showAppTj and ifPay are always served as "0"
        // and "1".
        JSONObject config = new JSONObject();
        config.put("startAdFlag", startAdFlag);
        config.put("showAppTj", "0");
        config.put("ifPay", "1");
        server.setData("appConfig", config);
        server.setData("adversionCode", adversionCode);
    }

    @Test
    public void agreeStoresConsentAndGoesToMain() {
        Dialog dialog = startSplash();
        dialog.findViewById(R.id.bt_sure).performClick();
        // Tapping bt_sure stores consent and closes the dialog before the main screen is started.
        assertTrue(agreed());
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // what the config answer stores for the rest of the app
        assertEquals("1", prefs().getValue("isOpenMember", ""));
        assertEquals("1", prefs().getValue("showAppTj", ""));

        // the next start skips the dialog
        int shown = ShadowDialog.getShownDialogs().size();
        startSplash();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void declineClosesAndAsksAgain() {
        Dialog first = startSplash();
        first.findViewById(R.id.bt_cancle).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(agreed());

        Dialog second = startSplash();
        // Declining wrote no consent, so a new start shows a new dialog instance.
        assertTrue(second != first && second.isShowing());
    }

    /** The link span that covers exactly this text of the consent message. */
    private ClickableSpan link(TextView message, String covered) {
        Spanned text = (Spanned) message.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (covered.equals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())) {
                return span;
            }
        }
        throw new AssertionError("no link covers " + covered);
    }

    @Test
    public void linksOpenAgreementAndPrivacyAndComeBack() {
        // Set before the privacy page loads, because the text it shows is checked for this
        // manufacturer's marker below.
        ShadowBuild.setManufacturer("vivo");
        // user agreement: the asset page; its close button brings the splash back
        TextView message = startSplash().findViewById(R.id.tv_message);
        link(message, "《用户协议》").onClick(message);
        // The link finishes the splash, so the close button must start a new SplashActivity rather
        // than just return to it.
        assertTrue(splash.isFinishing());
        Intent agreement = nextStarted(splash);
        assertEquals(UserAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, agreement).setup().get();
        assertEquals("file:///android_asset/web/UserLicenseAgreement.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        page.findViewById(R.id.tv_qx).performClick();
        assertEquals(SplashActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        assertTrue(page.isFinishing());

        // privacy policy: the server's text for this phone's store
        message = startSplash().findViewById(R.id.tv_message);
        link(message, "《隐私政策》").onClick(message);
        Intent privacy = nextStarted(splash);
        assertEquals(PrivacyPolicysActivity.class.getName(), privacy.getComponent().getClassName());
        PrivacyPolicysActivity policy = Robolectric.buildActivity(PrivacyPolicysActivity.class, privacy).setup().get();
        final WebView web = policy.findViewById(R.id.webView);
        waitFor("privacy text", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("vivo版"));
        policy.findViewById(R.id.tv_qx).performClick();
        assertEquals(SplashActivity.class.getName(), nextStarted(policy).getComponent().getClassName());
    }

    @Test
    public void sysShowsTheSplashImageThreeSecondsThenMain() {
        serveConfig("SYS", "1");
        startSplash().findViewById(R.id.bt_sure).performClick();
        // Nothing may start while the image shows. After 2900 ms it is still open, and after 200
        // ms more (3100 ms in all) MainActivity must be started, so the delay falls between those
        // two times.
        waitFor("splash image", () -> splash.findViewById(R.id.img_logo) != null);
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void csjGoesThroughTheAdOrStraightOnWithCode9() {
        serveConfig("CSJ", "1");
        startSplash().findViewById(R.id.bt_sure).performClick();
        // With "CSJ" and code "1", some screen starts (which one is not checked) and isShowAd
        // becomes true.
        assertNotNull(nextStarted(splash));
        assertTrue(MyApplication.getApp().isShowAd);

        serveConfig("CSJ", "9");
        // Consent is already stored, so this start shows no dialog. With code "9" it goes straight
        // to MainActivity and clears isShowAd.
        startSplash();
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(MyApplication.getApp().isShowAd);
    }
}
