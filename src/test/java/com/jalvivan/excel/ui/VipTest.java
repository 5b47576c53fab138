/*
 * Exercises membership purchase in VipActivity against the stub server, with PayTask shadowed so
 * that each test picks the Alipay result status and whether the order is marked paid first. WeChat
 * payment is driven by installing a package record and then calling WXPayEntryActivity.onResp
 * directly. Orders and the user are read from server.state(), and the saved level and dueTime are
 * read from prefs. Because the shadow's fields are static, @Before resets them, and @After
 * destroys every controller that openVip built.
 */
package com.jalvivan.excel.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.jalvivan.excel.AppTestBase;
import com.jalvivan.excel.R;
import com.jalvivan.excel.bean.EventBusMessage;
import com.jalvivan.excel.ui.activity.MainActivity;
import com.jalvivan.excel.ui.activity.VipActivity;
import com.jalvivan.excel.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Membership purchase: VipActivity against the stub server. */
@Config(shadows = VipTest.ShadowPayTask.class)
public class VipTest extends AppTestBase {

    /** Test-only billing: answers {@link #status}; when {@link #paying}, the order is first marked paid on the server. */
    @Implements(PayTask.class)
    public static class ShadowPayTask {
        /**
         * "6001" is the unpaid default that unpaid() restores; in
         * alipayIsCancelledAndTheOrderStaysUnpaid it yields the cancelled toast.
         */
        static String status = "6001";
        /**
         * When set, payV2 marks the order paid on this server before returning its status, as a
         * real payment would happen before the result.
         */
        static StubServer paying;

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            if (paying != null) {
                // orderInfo must begin with "out_trade_no=" and have '&' after the id:
                // "out_trade_no=X&…" yields "X".
                paying.markOrderPaid(orderInfo.substring("out_trade_no=".length(), orderInfo.indexOf('&')));
            }
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", status);
            return result;
        }
    }

    public static class Events {
        /**
         * Keeps the posted messages in arrival order, so got.get(0) is the first one.
         */
        final List<EventBusMessage> got = new ArrayList<>();

        @Subscribe
        public void on(EventBusMessage message) {
            got.add(message);
        }
    }

    /**
     * Holds each controller built by openVip so that closeScreens can pause, stop and destroy it
     * after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void unpaid() {
        // The static fields outlive a single test, so a paid status set by one test would
        // otherwise leak into the next.
        ShadowPayTask.status = "6001";
        ShadowPayTask.paying = null;
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private VipActivity openVip(Intent intent) {
        ActivityController<VipActivity> c = Robolectric.buildActivity(VipActivity.class, intent).setup();
        opened.add(c);
        final VipActivity vip = c.get();
        // Non-empty price text shows that the plans have arrived from the server, so plan clicks
        // below act on loaded prices.
        waitFor("prices", () -> text(vip, R.id.tv_ydhy_price).length() > 0);
        return vip;
    }

    private VipActivity openVip() {
        return openVip(new Intent(context(), VipActivity.class));
    }

    private JSONArray orders() {
        return server.state().getJSONArray("orders");
    }

    private JSONObject user() {
        // Takes index 0, so it reads the signed-in user only while that user is the first one on
        // the server.
        return server.state().getJSONArray("users").getJSONObject(0);
    }

    @Test
    public void mineOpensTheServersThreePlansAndEachPlanSetsThePrice() {
        // Sign-in is written straight into prefs with no server login; the plan list is still
        // shown.
        prefs().putValue("isLogin", true);
        prefs().putValue("loginType", "Wechat");
        prefs().putValue("userId", "wx-user");
        MainActivity main = startMain();
        click(main, R.id.l_mine);
        click(main, R.id.ll_vip);
        // Robolectric records the started intent without launching it, so the test opens
        // VipActivity itself with that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), intent.getComponent().getClassName());

        VipActivity vip = openVip(intent);
        assertEquals("¥ 198.00", text(vip, R.id.tv_yjhy_price));
        assertEquals("原价 ¥398.00", text(vip, R.id.tv_yjhy_yj));
        assertEquals("¥ 98.00", text(vip, R.id.tv_ndhy_price));
        assertEquals("原价 ¥198.00", text(vip, R.id.tv_ndhy_yj));
        assertEquals("¥ 18.00", text(vip, R.id.tv_ydhy_price));
        assertEquals("原价 ¥38.00", text(vip, R.id.tv_ydhy_yj));
        // The tv_yjhy plan is selected by default, and each plan frame then sets tv_price to its
        // own price.
        assertEquals("¥ 198.00", text(vip, R.id.tv_price));
        click(vip, R.id.fl_ydhy);
        assertEquals("¥ 18.00", text(vip, R.id.tv_price));
        click(vip, R.id.fl_ndhy);
        assertEquals("¥ 98.00", text(vip, R.id.tv_price));
        click(vip, R.id.fl_yjhy);
        assertEquals("¥ 198.00", text(vip, R.id.tv_price));
    }

    @Test
    public void alipayIsCancelledAndTheOrderStaysUnpaid() {
        signIn(false);
        VipActivity vip = openVip();
        click(vip, R.id.fl_ndhy);
        click(vip, R.id.rl_zfb);
        click(vip, R.id.fl_zf);
        waitFor("cancelled", () -> "已取消支付".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject order = orders().getJSONObject(0);
        assertEquals("G1004", order.getString("goodId"));
        // The amount is in cents: the selected ¥98.00 plan gives 9800.
        assertEquals(9800, order.getIntValue("amount"));
        assertEquals("ALI", order.getString("payerType"));
        assertEquals("1", order.getString("orderStatus"));
        assertEquals("", user().getString("level"));
        assertEquals("", prefs().getValue("level", ""));
        assertFalse(vip.isFinishing());
    }

    @Test
    public void wechatNeedsTheAppThenItsPaidResultGivesTheMembership() {
        signIn(false);
        VipActivity vip = openVip();
        // No payment method is clicked, so WeChat is the default, and without its package the app
        // refuses before creating any order.
        click(vip, R.id.fl_zf);
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(orders().isEmpty());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The package gets a signature so that the WeChat SDK finds a signed app to check.
        weChat.signatures = new Signature[]{new Signature("0102")};
        shadowOf(vip.getPackageManager()).installPackage(weChat);
        click(vip, R.id.fl_zf);
        waitFor("order", () -> orders().size() == 1);
        // The SDK's sendReq log line is the only visible sign that the pay request was handed
        // over, so the test polls that tag.
        waitFor("request handed to WeChat", () -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
                if (item.msg.startsWith("sendReq")) {
                    return true;
                }
            }
            return false;
        });
        assertEquals("WX", orders().getJSONObject(0).getString("payerType"));
        assertFalse(vip.isFinishing());

        // WeChat pays, the server learns it, and WeChat reports back through the pay-result entry
        server.markOrderPaid(orders().getJSONObject(0).getString("orderId"));
        PayResp resp = new PayResp();
        // errCode 0 reports success; the entry then closes itself and the VIP screen, and it
        // stores level "9".
        resp.errCode = 0;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        assertTrue(vip.isFinishing());
        assertEquals("9", prefs().getValue("level", ""));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidResultFromAVideoStoresTheMembershipOnceTheServerSaysPaid() {
        signIn(false);
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            ShadowPayTask.status = "9000";
            ShadowPayTask.paying = server;
            // spxq marks the purchase as started from a video, which makes the screen finish with
            // result code 10.
            VipActivity vip = openVip(new Intent(context(), VipActivity.class).putExtra("spxq", true));
            click(vip, R.id.fl_ydhy);
            click(vip, R.id.rl_zfb);
            click(vip, R.id.fl_zf);
            waitFor("closed", vip::isFinishing);

            assertEquals(10, shadowOf(vip).getResultCode());
            assertEquals("2", prefs().getValue("level", ""));
            assertEquals(user().getString("dueTime"), prefs().getValue("dueTime", ""));
            // dueTime is copied from the server's user record, and the test checks that it is not
            // empty.
            assertNotEquals("", prefs().getValue("dueTime", ""));
            assertEquals("2", events.got.get(0).getLevel());
        } finally {
            // Unregistering in finally keeps the default bus free of this subscriber even if an
            // assertion fails.
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void paidResultTheServerNeverConfirmsEndsInQueryFailure() {
        signIn(false);
        // The status reports success, but paying stays null, so the server never marks the order
        // paid and the app's order query ends in the failure toast.
        ShadowPayTask.status = "9000";
        VipActivity vip = openVip();
        click(vip, R.id.rl_zfb);
        click(vip, R.id.fl_zf);
        waitFor("queries run out", () -> "订单查询失败，请先联系客服。".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(ShadowToast.showedToast("支付成功"));
        assertEquals("1", orders().getJSONObject(0).getString("orderStatus"));
        assertEquals("", user().getString("level"));
        assertFalse(vip.isFinishing());
    }

    @Test
    public void otherAlipayStatusesShowTheirMessages() {
        signIn(false);
        VipActivity vip = openVip();
        click(vip, R.id.rl_zfb);
        // Pairs of status and expected toast; 1234 stands for any status not listed and expects
        // the generic failure text.
        String[][] cases = {{"8000", "正在处理中"}, {"6004", "正在处理中"}, {"4000", "订单支付失败"},
                {"5000", "重复请求"}, {"6002", "网络连接出错"}, {"1234", "支付失败"}};
        for (final String[] c : cases) {
            ShadowPayTask.status = c[0];
            // The test waits on the toast count rather than the text because 8000 and 6004 show
            // the same message, so a wait on text alone would pass at once for 6004.
            final int shown = ShadowToast.shownToastCount();
            click(vip, R.id.fl_zf);
            waitFor(c[0], () -> ShadowToast.shownToastCount() > shown);
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // Each click creates a new order, so six statuses leave six orders and no membership.
        assertEquals(cases.length, orders().size());
        assertEquals("", user().getString("level"));
    }

    @Test
    public void permanentMemberSeesTheNotice() {
        signIn(false);
        // Opening with level "9" shows the notice dialog, and its img_qx button closes it.
        openVip(new Intent(context(), VipActivity.class).putExtra("level", "9"));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.img_qx).performClick();
        assertFalse(notice.isShowing());
    }
}
