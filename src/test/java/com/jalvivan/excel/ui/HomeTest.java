/*
 * Robolectric tests of the home tab, run against the test server that AppTestBase provides,
 * covering the device login chain and the lists it fills, the login retry budget, reattaching the
 * fragment, login-gated clicks, market-dependent entries and the update dialog. startHome builds
 * MainActivity and returns its HomeFragment. waitForLists blocks until both list adapters are set
 * and then empties the queue of started activities. After that, started and assertStarted see only
 * the intents that come from the test's own clicks. Results are read back from prefs() and
 * server.state().
 */
package com.jalvivan.excel.ui;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalvivan.excel.AppTestBase;
import com.jalvivan.excel.R;
import com.jalvivan.excel.ui.activity.ExcelProfessionalActivity;
import com.jalvivan.excel.ui.activity.LoginActivity;
import com.jalvivan.excel.ui.activity.MainActivity;
import com.jalvivan.excel.ui.activity.NotLoginActivity;
import com.jalvivan.excel.ui.activity.VideoDetailsActivity;
import com.jalvivan.excel.ui.activity.WebUrlActivity;
import com.jalvivan.excel.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: the device login chain, its lists, entries, gates and the update dialog. */
public class HomeTest extends AppTestBase {

    /**
     * Kept so that a test can pause, stop and destroy the first MainActivity before it builds a
     * second one with new preferences.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private HomeFragment home;

    /** Starts the main screen with the showAppTj an agreed consent's config answer stored. */
    private HomeFragment startHome() {
        // The value is seeded only when it is absent, so a test that stores "0" before calling
        // keeps its own value.
        if ("".equals(prefs().getValue("showAppTj", ""))) {
            prefs().putValue("showAppTj", "1");
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The fragment is looked up by its class-name tag, and waitFor polls until the fragment
        // manager holds it.
        waitFor("home", () -> main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()) != null);
        // The fragment is stored in the field so the helpers and assertions can reach its views.
        return home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
    }

    /**
     * Both adapters being set marks the end of the chain from login to the list answers.
     */
    private void waitForLists() {
        waitFor("home lists", () -> home.grid_view.getAdapter() != null && home.jqtw_listView.getAdapter() != null);
        // the storage permission request made after login
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
    }

    /** Clicks a view of the home tab; ButterKnife's click debounce is released on the next main-looper turn. */
    private void click(int id) {
        click(home.getView().findViewById(id));
    }

    private Intent started() {
        // Returns null when nothing was started, so assertNull(started()) checks that a click
        // opened no screen.
        return shadowOf(main).getNextStartedActivity();
    }

    private Intent assertStarted(Class<?> type) {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Dialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null unless the latest dialog is showing and contains the update title view, so
        // other dialogs are not counted.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_update_title) != null ? dialog : null;
    }

    @Test
    public void deviceLoginChainFillsTheHomeFromTheServer() {
        startHome();
        waitForLists();
        // the server made the device user from the uuid MainActivity stored, and answered user/me
        // (a per-user endpoint) with that user: the token went back as the Authorization header
        JSONObject user = server.state().getJSONArray("users").getJSONObject(0);
        // The server links the device user to the stored uuid through unionInfo.
        assertEquals(prefs().getValue("uuid", ""), user.getString("unionInfo"));
        // A device login makes a type 2 user, while the WeChat sign-in in
        // itemClicksAreGatedByLogin makes a type 3 user.
        assertEquals(2, user.getIntValue("type"));
        assertEquals(user.getString("id"), prefs().getValue("MemberUser", ""));
        // The server's token map must map the stored token back to the same user id.
        assertEquals(user.getString("id"), server.state().getJSONObject("tokens").getString((String) prefs().getValue("token", "")));

        // The server data yields 8 article rows and 7 grid items.
        assertEquals(8, home.jqtw_listView.getAdapter().getCount());
        assertEquals("快速求和的三种方法", ((TextView) home.jqtw_listView.getAdapter().getView(0, null, home.jqtw_listView)
                .findViewById(R.id.tv_name)).getText().toString());
        assertEquals(7, home.grid_view.getAdapter().getCount());
        waitFor("banner, related apps, professional entry", () -> home.banner.getChildCount() > 0
                && home.xtkc_listView.getAdapter() != null && home.rl_xz.getVisibility() == View.VISIBLE);
        // The banner's first child is a ViewPager whose adapter holds the 2 banner pages.
        assertEquals(2, ((ViewPager) home.banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(2, home.xtkc_listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, home.ll_xgkc.getVisibility());
        assertEquals(View.VISIBLE, home.fl_ts.getVisibility());

        // the server's latest is 1.0.1, the app 1.0.0
        waitFor("update dialog", () -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("Excel表格教程 1.0.1", ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString());
        // Confirming the dialog must dismiss it and enqueue a DownloadManager request for baseUrl
        // plus the apk path of version 1.0.1.
        dialog.findViewById(R.id.btn_update_confirm).performClick();
        assertFalse(dialog.isShowing());
        DownloadManager downloads = (DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(server.baseUrl() + "download/excel-course-1.0.1.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void loginIsTriedThreeTimesThenTheServerMessageShows() {
        // The server refuses 4 logins but the app stops after 3, which leaves exactly one refusal
        // for the second start.
        server.refuseLogins(4);
        startHome();
        waitFor("login failure toast", () -> "登录失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, server.state().getIntValue("refusedLogins"));
        assertEquals("", prefs().getValue("MemberUser", ""));
        // No list was ever loaded, because the chain ended at the failed login.
        assertNull(home.grid_view.getAdapter());
        // The first activity is destroyed so that the second startHome begins with a fresh retry
        // budget.
        controller.pause().stop().destroy();

        // a new start has the full budget again: one refusal, then the chain goes through
        startHome();
        waitForLists();
        // The total reaches 4, meaning the new start used up the one remaining refusal and then
        // got through.
        assertEquals(4, server.state().getIntValue("refusedLogins"));
    }

    @Test
    public void aNewViewOfTheHomeTabListsEachItemOnce() {
        startHome();
        waitForLists();
        waitFor("related apps", () -> home.xtkc_listView.getAdapter() != null);
        // Detaching and then attaching the fragment destroys and recreates its view, which runs
        // the loading again.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        waitForLists();
        waitFor("related apps", () -> home.xtkc_listView.getAdapter() != null);
        // The pause lets any late answers land, so that a duplicate append would show in the
        // counts, which must equal the first load: 7, 8 and 2.
        settle(500);
        assertEquals(7, home.grid_view.getAdapter().getCount());
        assertEquals(8, home.jqtw_listView.getAdapter().getCount());
        assertEquals(2, home.xtkc_listView.getAdapter().getCount());
    }

    @Test
    public void aSignedInMarkWithoutUserIdKeepsTheDeviceIdThroughARetry() {
        // The login mark is set but no userId is stored, so the app takes the device path, with
        // one refused attempt.
        prefs().putValue("isLogin", true);
        prefs().putValue("uuid", "device-1");
        server.refuseLogins(1);
        startHome();
        waitForLists();
        // The preset uuid survives the retry and is the one the server user was made from.
        assertEquals("device-1", prefs().getValue("uuid", ""));
        assertEquals("device-1", server.state().getJSONArray("users").getJSONObject(0).getString("unionInfo"));
    }

    @Test
    public void relatedAppsOnlyWithShowAppTjAndNoDialogWhenCurrent() {
        // With showAppTj set to "0" the related-apps section stays hidden, and the server's latest
        // version equals the app's 1.0.0.
        prefs().putValue("showAppTj", "0");
        JSONObject latest = new JSONObject();
        latest.put("versionName", "1.0.0");
        server.setData("latestVersion", latest);
        startHome();
        waitForLists();
        // the version answer stores the membership switch from its appConfig
        waitFor("version answer", () -> "1".equals(prefs().getValue("isOpenMember", "")));
        assertEquals(View.GONE, home.ll_xgkc.getVisibility());
        assertNull(home.xtkc_listView.getAdapter());
        assertNull(updateDialog());
    }

    @Test
    public void itemClicksAreGatedByLogin() {
        startHome();
        waitForLists();
        // The arguments of performItemClick are (view, position, id). While logged out, both lists
        // go to NotLoginActivity.
        home.jqtw_listView.performItemClick(null, 0, 0);
        assertStarted(NotLoginActivity.class);
        home.grid_view.performItemClick(null, 0, 0);
        assertStarted(NotLoginActivity.class);
        click(R.id.tv_msdl);
        assertStarted(LoginActivity.class);
        controller.pause().stop().destroy();

        // These values sign the user in with WeChat. The server then holds the earlier device user
        // at index 0 and the new one at index 1.
        prefs().putValue("isLogin", true);
        prefs().putValue("loginType", Wechat.NAME);
        prefs().putValue("userId", "wx-1");
        startHome();
        waitForLists();
        assertEquals(3, server.state().getJSONArray("users").getJSONObject(1).getIntValue("type"));
        // The login prompt is hidden once the user is signed in.
        assertEquals(View.GONE, home.fl_ts.getVisibility());
        home.jqtw_listView.performItemClick(null, 0, 0);
        Intent article = assertStarted(WebUrlActivity.class);
        // The first article opens with url "tw" and its resource id 501.
        assertEquals("tw", article.getStringExtra("url"));
        assertEquals("501", article.getStringExtra("resId"));
        // Grid position 1 opens the video with resId 112 under parent 11, and its position is
        // passed as pos=1.
        home.grid_view.performItemClick(null, 1, 1);
        Intent video = assertStarted(VideoDetailsActivity.class);
        assertEquals("112", video.getStringExtra("resId"));
        assertEquals("11", video.getStringExtra("parentId"));
        assertEquals(1, video.getIntExtra("pos", -1));

        // shortcuts to web pages
        click(R.id.ll_excel);
        // Only the title extra is checked here, not the screen class.
        assertEquals("excel函数说明", started().getStringExtra("title"));
        click(R.id.ll_kjj);
        assertEquals("快捷键", started().getStringExtra("title"));
    }

    @Test
    public void marketEntriesNeedAnInstalledMarket() {
        startHome();
        waitForLists();
        // The test waits for both the banner and the related apps, because both of them are
        // clicked while no market is installed.
        waitFor("banner and related apps", () -> home.banner.getChildCount() > 0 && home.xtkc_listView.getAdapter() != null);
        click(R.id.tv_xz);
        assertEquals("手机暂无应用商店", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        home.xtkc_listView.performItemClick(null, 0, 0);
        assertEquals("手机暂无应用商店", ShadowToast.getTextOfLatestToast());
        // This is the first page inside the banner's ViewPager.
        View firstBanner = ((ViewGroup) home.banner.getChildAt(0)).getChildAt(0);
        firstBanner.performClick();
        assertNull(started());

        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.example.market";
        market.activityInfo.name = "com.example.market.Details";
        market.nonLocalizedLabel = "应用市场";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=")), market);

        // professional entry and the type 1 banner open the professional page with the market
        click(R.id.tv_xz);
        Intent pro = assertStarted(ExcelProfessionalActivity.class);
        // The professional app package comes from the server data, and pkgName is the package of
        // the market that was found.
        assertEquals("com.example.excelpro", pro.getStringExtra("professional"));
        assertEquals("com.example.market", pro.getStringExtra("pkgName"));
        firstBanner.performClick();
        assertEquals("com.example.excelpro", started().getStringExtra("professional"));
        // a related app opens its page in the market
        home.xtkc_listView.performItemClick(null, 0, 0);
        Intent details = started();
        // A related app opens its market details link, with the intent aimed at that market's
        // package.
        assertEquals("market://details?id=com.example.wordcourse", details.getDataString());
        assertEquals("com.example.market", details.getPackage());
    }
}
