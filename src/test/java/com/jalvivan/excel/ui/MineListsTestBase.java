package com.jalvivan.excel.ui;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvivan.excel.AppTestBase;
import com.jalvivan.excel.utils.MySharedPreferences;

import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the my-collections, my-shares/history and notes tests: a signed-in user, the
 * server's HTTP API for seeding, clicks, pull to refresh and pull up to load more.
 */
public abstract class MineListsTestBase extends AppTestBase {

    protected String token;

    /** Signs in on the server as a WeChat user and writes what LoginActivity and the config write. */
    protected void signIn() throws Exception {
        token = JSON.parseObject(api("POST", "user/login", "{\"param\":{\"type\":3,\"unionInfo\":\"wx-1\"}}")).getString("result");
        MySharedPreferences p = prefs();
        p.putValue("token", token);
        p.putValue("isLogin", true);
        p.putValue("loginType", "Wechat");
        p.putValue("userId", "wx-1");
        p.putValue("userName", "微信用户");
        p.putValue("isOpenMember", "1");
        p.putValue("level", "");
    }

    /** A year's membership: the order is made on the server and paid by this test alone. */
    protected void becomeMember() throws Exception {
        String order = api("POST", "order", "{\"param\":{\"recAccount\":\"3\",\"subject\":\"年度会员\",\"goodsList\":[{\"prodCode\":\"G1004\",\"amount\":1}]}}");
        server.markOrderPaid(JSON.parseObject(order).getJSONObject("result").getString("orderId"));
        JSONObject me = JSON.parseObject(api("GET", "user/me", null)).getJSONObject("result");
        prefs().putValue("level", me.getString("level"));
        prefs().putValue("dueTime", me.getString("dueTime"));
    }

    /** Posts {"param":{"resId":id,"type":1,"content":"笔记id"}} to path for each id. */
    protected void seed(String path, String... resIds) throws Exception {
        for (String id : resIds) {
            JSONObject r = JSON.parseObject(api("POST", path, "{\"param\":{\"resId\":\"" + id + "\",\"type\":1,\"content\":\"笔记" + id + "\"}}"));
            assertEquals(r.getString("msg"), "0", r.getString("code"));
        }
    }

    protected static String[] articles(int count) {
        String[] ids = new String[count];
        for (int i = 0; i < count; i++) {
            ids[i] = String.valueOf(501 + i);
        }
        return ids;
    }

    protected String api(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes("UTF-8"));
        }
        InputStream in = c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** A click, then the main looper runs (ButterKnife's debounce lets the next click through). */
    protected void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of a list once the list has been laid out. */
    protected View row(View list, int i) {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        return ((android.view.ViewGroup) list).getChildAt(i);
    }

    protected Callable<Boolean> shown(View v) {
        return () -> v.getVisibility() == View.VISIBLE;
    }

    protected static int count(View list) {
        return list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount()
                : ((ListView) list).getAdapter().getCount();
    }

    protected Callable<Boolean> rows(View list, int n) {
        return () -> count(list) == n;
    }

    /** The end of the SwipeRefreshLayout's pull: its refresh listener runs. */
    protected void pullToRefresh(View refreshLayout) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(refreshLayout)).onRefresh();
    }

    /** Scrolls the list to its end and drags upwards on the refresh layout. */
    protected void pullUp(View refreshLayout, View list) {
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(count(list) - 1);
        } else {
            ((ListView) list).setSelection(count(list) - 1);
        }
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Pages of 10 from 12 rows: page 2 appends, an empty page 3 only tells, refresh starts over. */
    protected void checkPaging(View refreshLayout, View list) throws Exception {
        waitFor("page 1", rows(list, 10));
        pullUp(refreshLayout, list);
        waitFor("page 2 appended", rows(list, 12));
        pullUp(refreshLayout, list);
        waitFor("no more data", () -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, count(list));
        pullToRefresh(refreshLayout);
        waitFor("page 1 again, not appended", rows(list, 10));
        assertEquals(View.VISIBLE, refreshLayout.getVisibility());
    }
}
