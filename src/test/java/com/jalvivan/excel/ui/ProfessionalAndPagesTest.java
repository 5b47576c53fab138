/*
 * Robolectric tests for three flows: the home screen's professional-edition entry, a launch while
 * the fake server is down, and the privacy pages' text under several manufacturer and brand
 * settings. Each test builds an activity with Robolectric and reads the intents it starts from its
 * shadow's queue. It then builds the next activity from that intent, so the chain of screens is
 * checked one hop at a time. Server behaviour comes from the shared `server` of AppTestBase, and
 * preferences come from context().
 */
package com.jalvivan.excel.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvivan.excel.AppTestBase;
import com.jalvivan.excel.R;
import com.jalvivan.excel.ui.activity.ExcelProfessionalActivity;
import com.jalvivan.excel.ui.activity.MainActivity;
import com.jalvivan.excel.ui.activity.PriceysActivity;
import com.jalvivan.excel.ui.activity.PrivacyPolicysActivity;
import com.jalvivan.excel.ui.activity.ServerDownActivity;
import com.jalvivan.excel.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Professional edition page, server-down page and privacy pages. */
public class ProfessionalAndPagesTest extends AppTestBase {

    /**
     * Drains the shadow's queue of started intents until one targets the given class, and returns
     * that intent, or null once the queue is empty. Intents for other screens that come earlier
     * are consumed on the way, so a later call can no longer see them.
     */
    private static Intent nextStarted(Activity from, Class<?> screen) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void professionalEditionFromHomeOpensItsPageInTheMarket() {
        // Registers a fake store app that resolves ACTION_VIEW on a bare market details URI. The
        // test later expects this package as the pkgName extra and as the package of the detail
        // intent.
        ResolveInfo market = new ResolveInfo();
        market.nonLocalizedLabel = "应用市场";
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.example.market";
        market.activityInfo.applicationInfo = new ApplicationInfo();
        market.activityInfo.applicationInfo.packageName = "com.example.market";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=")), market);

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The button inside the rl_xz row is clicked only once that row is visible.
        waitFor("professional ad", () -> main.findViewById(R.id.rl_xz).getVisibility() == View.VISIBLE);
        click(main, R.id.tv_xz);
        // If no intent for the page was started, open is null and the next assertion fails with a
        // NullPointerException rather than an assertion message.
        Intent open = nextStarted(main, ExcelProfessionalActivity.class);
        assertEquals("com.example.excelpro", open.getStringExtra("professional"));
        assertEquals("com.example.market", open.getStringExtra("pkgName"));

        ExcelProfessionalActivity page = Robolectric.buildActivity(ExcelProfessionalActivity.class, open).setup().get();
        assertEquals("Excel专业版", ((TextView) page.findViewById(R.id.title_middle_text)).getText().toString());
        page.findViewById(R.id.tv_download).performClick();
        // The download button must start a view intent whose URI appends the professional package
        // id to the market details prefix, bound to the market package.
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, detail.getAction());
        assertEquals("market://details?id=com.example.excelpro", detail.getDataString());
        assertEquals("com.example.market", detail.getPackage());
    }

    @Test
    public void serverInMaintenanceBringsTheServerDownScreen() {
        // Consent is stored first so the splash skips its dialog, and the server is set down
        // before the splash is built so every request of that launch fails.
        context().getSharedPreferences("isFirstUse", 0).edit().putBoolean("isFirstUse", true).commit();
        server.setDown(true);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the launch goes on to the main screen, with the server-down screen over it
        waitFor("main screen", () -> nextStarted(splash, MainActivity.class) != null);
        // The wait above drained the queue up to the main screen's intent, so this finds the
        // server-down intent only if it was started after MainActivity.
        final Intent[] down = {nextStarted(splash, ServerDownActivity.class)};
        assertTrue(splash.isFinishing());

        ServerDownActivity page = Robolectric.buildActivity(ServerDownActivity.class, down[0]).setup().get();
        assertEquals("系统正在升级维护，请稍后再试！", ((TextView) page.findViewById(R.id.tv_context)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_dl).getVisibility());

        // the privacy pages tell of the failure
        Robolectric.buildActivity(PriceysActivity.class).setup();
        waitFor("error toast", () -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the toast record so the second wait cannot pass on the toast left by the first
        // page.
        ShadowToast.reset();
        Robolectric.buildActivity(PrivacyPolicysActivity.class).setup();
        waitFor("error toast", () -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits until the view with that id is a WebView that has received loadDataWithBaseURL, then
     * returns the data of that last call. A page that loads a URL instead never satisfies the
     * wait.
     */
    private String shownText(Activity page, int webViewId) {
        waitFor("privacy text", () -> page.findViewById(webViewId) instanceof WebView
                && shadowOf((WebView) page.findViewById(webViewId)).getLastLoadDataWithBaseURL() != null);
        return shadowOf((WebView) page.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void privacyPagesShowTheTextForThePhonesStore() {
        // the consent dialog's 《隐私政策》 link opens PrivacyPolicysActivity
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The consent dialog is the latest dialog shown, which is the one the splash just opened.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        // Takes the ClickableSpans overlapping characters 47 to 52 of the message. If none
        // overlap, links[0] throws ArrayIndexOutOfBoundsException.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(47, 52, ClickableSpan.class);
        links[0].onClick(message);
        // This intent from the consent link is reused to build the consent page in every loop
        // round.
        Intent consentLink = nextStarted(splash, PrivacyPolicysActivity.class);

        // Each row holds a manufacturer, a brand and a fragment the shown text must contain. Both
        // pages are built after Build is changed, so each is created under the new values.
        String[][] phones = {{"vivo", "vivo", "（vivo版）"}, {"samsung", "samsung", "（三星版）"}, {"Google", "google", "（应用宝版）"}};
        for (String[] phone : phones) {
            ShadowBuild.setManufacturer(phone[0]);
            ShadowBuild.setBrand(phone[1]);
            PriceysActivity mine = Robolectric.buildActivity(PriceysActivity.class).setup().get();
            assertTrue(phone[0], shownText(mine, R.id.urlView_s).contains(phone[2]));
            PrivacyPolicysActivity consent = Robolectric.buildActivity(PrivacyPolicysActivity.class, consentLink).setup().get();
            assertTrue(phone[0], shownText(consent, R.id.webView).contains(phone[2]));
        }
    }
}
