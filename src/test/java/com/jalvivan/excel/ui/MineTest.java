package com.jalvivan.excel.ui;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.jalvivan.excel.AppTestBase;
import com.jalvivan.excel.R;
import com.jalvivan.excel.ui.activity.AboutUsActivity;
import com.jalvivan.excel.ui.activity.ExcelProfessionalActivity;
import com.jalvivan.excel.ui.activity.HelpFeedbackActivity;
import com.jalvivan.excel.ui.activity.MainActivity;
import com.jalvivan.excel.ui.activity.MyCollectionActivity;
import com.jalvivan.excel.ui.activity.MyShareActivity;
import com.jalvivan.excel.ui.activity.PriceysActivity;
import com.jalvivan.excel.ui.activity.SettingActivity;
import com.jalvivan.excel.ui.activity.VipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's entries: log out, feedback, version check, rate the app, the other rows, and the VIP status line. */
public class MineTest extends AppTestBase {

    /**
     * Returns the class name of the started screen, or null when the click started nothing, which
     * is how the no-market test detects a refused row.
     */
    private static String started(MainActivity main, int row) {
        click(main, row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void logOutResetsTheHeaderAndEndsTheToken() {
        MainActivity main = openMine(startMain());
        click(main, R.id.ll_vip);
        // The VIP row's started intent is used to sign in through the WeChat button, and the
        // header name then changes.
        signIn(shadowOf(main).getNextStartedActivity(), R.id.tv_wx_login);
        waitFor("signed in", () -> "Wechat用户".equals(text(main, R.id.tv_user_name)));
        String token = (String) prefs().getValue("token", "");

        click(main, R.id.img_setting);
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), request.getComponent().getClassName());
        // Settings is built from the exact request intent so that its result can be sent back to
        // main with receiveResult.
        final SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, request).setup().get();
        click(setting, R.id.rl_tcdl);
        waitFor("the settings screen to close", () -> setting.isFinishing());
        // Logout finishes settings with result code 10, and main resets only after that result is
        // delivered.
        assertEquals(10, shadowOf(setting).getResultCode());
        shadowOf(main).receiveResult(request, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());

        assertEquals("未登录，点此登录", text(main, R.id.tv_user_name));
        assertEquals("", text(main, R.id.tv_vip));
        assertEquals(false, prefs().getValue("isLogin", false));
        assertEquals("", prefs().getValue("userId", ""));
        // Logging out must also remove the token from the server's token map.
        assertTrue(!server.state().getJSONObject("tokens").containsKey(token));
        // The home tab's login prompt is looked up through main, because the fragments' views are
        // part of the activity's view tree.
        waitFor("the home prompt back", () -> main.findViewById(R.id.fl_ts).getVisibility() == View.VISIBLE);
    }

    @Test
    public void feedbackRefusesEmptyTextAndStoresText() {
        MainActivity main = openMine(startMain());
        click(main, R.id.rl_bzfk);
        final HelpFeedbackActivity feedback = Robolectric.buildActivity(HelpFeedbackActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        click(feedback, R.id.tv_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // After the refused submit, the pause gives any request time to reach the server, whose
        // feedback list must still be empty.
        settle(300);
        assertTrue(server.state().getJSONArray("feedback").isEmpty());

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加函数课程");
        click(feedback, R.id.tv_submit);
        waitFor("the feedback screen to close", () -> feedback.isFinishing());
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JSONArray stored = server.state().getJSONArray("feedback");
        assertEquals(1, stored.size());
        assertEquals("希望增加函数课程", stored.getJSONObject(0).getString("content"));
    }

    @Test
    public void versionCheckOffersTheUpdateOrSaysItIsCurrent() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openMine(startMain());
        // The version row shows the package's versionName.
        assertEquals("1.0.0", text(main, R.id.tv_vesion));

        // The count of shown dialogs is taken first so that only dialogs opened by this click are
        // inspected.
        final int before = ShadowDialog.getShownDialogs().size();
        click(main, R.id.rl_bbgx);
        waitFor("the update dialog", () -> ShadowDialog.getShownDialogs().size() > before
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Excel表格教程 1.0.1"));
        ShadowDialog.getLatestDialog().dismiss();

        // the device now runs the server's latest version
        shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).versionName = "1.0.1";
        final int shown = ShadowDialog.getShownDialogs().size();
        click(main, R.id.rl_bbgx);
        waitFor("the up-to-date message", () -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // No dialog shown after the second click may carry the update title.
        for (Dialog d : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            assertTrue(!texts(d.getWindow().getDecorView()).contains("Excel表格教程 1.0.1"));
        }
    }

    @Test
    public void rateTheAppListsTheInstalledMarketsAndOpensTheChosenOne() {
        // The two markets are registered in this order. The rating grid lists both, and the
        // professional entry uses the first one.
        installMarket("com.market.one", "应用市场一");
        installMarket("com.market.two", "应用市场二");
        MainActivity main = openMine(startMain());

        click(main, R.id.rl_gwhp);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("应用市场二", texts(grid.getAdapter().getView(1, null, grid)));
        grid.performItemClick(null, 1, 1);

        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The rating link names the app's own package, and the intent is aimed at the chosen
        // market, which is the second one here.
        assertEquals("market://details?id=com.jalvivan.excel", market.getDataString());
        assertEquals("com.market.two", market.getPackage());
        // Picking a market closes the chooser dialog.
        assertTrue(!dialog.isShowing());

        // professional edition: the server's professional app in the first market
        click(main, R.id.img_zybkc);
        Intent pro = shadowOf(main).getNextStartedActivity();
        assertEquals(ExcelProfessionalActivity.class.getName(), pro.getComponent().getClassName());
        // The professional screen gets the first market and the professional package stored in
        // prefs.
        assertEquals("com.market.one", pro.getStringExtra("pkgName"));
        assertEquals(prefs().getValue("professional", ""), pro.getStringExtra("professional"));
    }

    @Test
    public void withoutAMarketRatingAndProfessionalSayThereIsNone() {
        // With no market installed, both rows start nothing and show the same toast.
        MainActivity main = openMine(startMain());
        assertNull(started(main, R.id.rl_gwhp));
        assertEquals("手机暂无应用商店", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertNull(started(main, R.id.img_zybkc));
        assertEquals("手机暂无应用商店", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsStartTheirScreens() {
        MainActivity main = openMine(startMain());
        assertEquals(MyCollectionActivity.class.getName(), started(main, R.id.ll_wdsc));
        click(main, R.id.ll_wdfx);
        // Only the "type" extra of the share row's intent is checked, which is "fx". The history
        // row opens the same screen with "xxls".
        assertEquals("fx", shadowOf(main).getNextStartedActivity().getStringExtra("type"));
        click(main, R.id.ll_wdls);
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(MyShareActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("xxls", history.getStringExtra("type"));
        assertEquals(PriceysActivity.class.getName(), started(main, R.id.rl_yszc));

        click(main, R.id.rl_gywm);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The about screen prefixes the version with "v".
        assertEquals("版本号 v1.0.0", text(about, R.id.tv_version));
    }

    @Test
    public void vipLineFollowsLevelAndExpiryAndTheVipRowPassesTheLevel() {
        final MainActivity main = openMine(startMain());
        assertEquals("", text(main, R.id.tv_vip));
        prefs().putValue("isLogin", true);
        // The columns are isOpenMember, level, dueTime and the expected line. For example,
        // {"1","4",days(10)} must show the level-4 label with 10 days left. With "0" nothing is
        // shown, level 9 never expires, and level 5 shows nothing.
        String[][] cases = {
                {"1", "", "", "未开通，请开通会员开始学习"},
                {"0", "", "", ""},
                {"1", "9", "", "永久会员"},
                {"1", "4", days(10), "年度会员/剩余10天"},
                {"1", "4", days(-2), "VIP/已到期，如需使用请重新购买"},
                {"1", "2", days(-1), "VIP/已到期，如需使用请重新购买"},
                {"1", "5", days(3), ""},
                {"1", "2", days(3), "月度会员/剩余3天"},
        };
        for (String[] c : cases) {
            prefs().putValue("isOpenMember", c[0]);
            prefs().putValue("level", c[1]);
            prefs().putValue("dueTime", c[2]);
            // Leaving the Mine tab and coming back makes it read the changed preferences again.
            click(main, R.id.l_home);
            click(main, R.id.l_mine);
            waitFor("the VIP line for level " + c[1], () -> c[3].equals(text(main, R.id.tv_vip)));
        }

        // membership on: the VIP row opens the purchase screen with the level last shown
        click(main, R.id.ll_vip);
        Intent vip = shadowOf(main).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        // The last case stored level "2", and the VIP row passes that level on.
        assertEquals("2", vip.getStringExtra("level"));
    }

    /** A market app as the package manager knows it: it handles market://details?id= links. */
    private void installMarket(String pkg, String label) {
        ShadowPackageManager pm = shadowOf(context().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".DetailsActivity";
        activity.applicationInfo = info.applicationInfo;
        activity.exported = true;
        pm.installPackage(info);
        pm.addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        // A null port matches the "details" authority on any port.
        filter.addDataAuthority("details", null);
        pm.addIntentFilterForActivity(new ComponentName(pkg, activity.name), filter);
    }

    private static String days(int n) {
        // For n > 0 one hour is taken off. For example, days(10) is 9 days 23 hours ahead, while
        // days(-2) is exactly 48 hours back. The string uses the default time zone.
        long shift = n * 86400000L + (n > 0 ? -3600000L : 0);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + shift));
    }

    /**
     * Walks the tree depth first and joins the texts with no separator, so a contains check can
     * match across neighbouring views.
     */
    private static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
