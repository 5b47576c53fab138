package com.jalvivan.excel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.clans.fab.FloatingActionButton;
import com.jalvivan.excel.ui.activity.LoginActivity;
import com.jalvivan.excel.ui.activity.MainActivity;
import com.jalvivan.excel.utils.Constants;
import com.jalvivan.excel.utils.MySharedPreferences;

import butterknife.internal.DebouncingOnClickListener;
import cn.sharesdk.wechat.friends.Wechat;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stub server on loopback, with the app's base URL pointed at it,
 * and holds the helpers the screen tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;
    private String uid;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        Constants.BASE_URL = server.baseUrl();
        // ButterKnife ignores clicks until a runnable it posted has run; one left over from an
        // earlier test in this sandbox must not swallow this test's clicks.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected MySharedPreferences prefs() {
        return new MySharedPreferences(context(), "Shared");
    }

    /** Runs the main looper (and the clock) until the condition holds, or fails after 10 s. */
    protected void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper for a while so that pending requests and posts settle. */
    protected void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // ---- the server, as the signed-in app calls it ----

    /** One request to the server with the stored token, as the app sends it. */
    protected String call(String method, String path, String json) {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path)
                .addHeader("Authorization", (String) prefs().getValue("token", ""))
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        try {
            return new OkHttpClient().newCall(b.build()).execute().body().string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A WeChat sign-in as LoginActivity leaves it, with the membership check on as the server's config says. */
    protected void signIn(boolean member) {
        prefs().putValue("token", JSON.parseObject(call("POST", "user/login",
                "{\"param\":{\"type\":3,\"unionInfo\":\"wx-1\"}}")).getString("result"));
        prefs().putValue("isLogin", true);
        prefs().putValue("loginType", Wechat.NAME);
        prefs().putValue("userId", "wx-1");
        prefs().putValue("userName", "微信用户");
        prefs().putValue("isOpenMember", "1");
        if (member) {
            pay();
        } else {
            storeAccount();
        }
    }

    /** A month's membership: the order is made on the server and marked paid by this test code alone. */
    protected void pay() {
        server.markOrderPaid(JSON.parseObject(call("POST", "order/", "{\"param\":{\"recAccount\":\"3\","
                + "\"goodsList\":[{\"prodCode\":\"G1002\",\"amount\":1800}]}}")).getJSONObject("result").getString("orderId"));
        storeAccount();
    }

    /** The server's account stored as the app stores it. */
    private void storeAccount() {
        JSONObject me = JSON.parseObject(call("GET", "user/me/", null)).getJSONObject("result");
        uid = me.getString("id");
        prefs().putValue("level", me.getString("level"));
        prefs().putValue("dueTime", me.getString("dueTime"));
    }

    /** The user's stars, shares or history on the server, by resource id. */
    protected JSONObject records(String kind) {
        JSONObject mine = server.state().getJSONObject(kind).getJSONObject(uid);
        return mine == null ? new JSONObject() : mine;
    }

    /** Posts {"param":{"resId":id,"type":1,"content":"笔记id"}} to path for each id. */
    protected void seed(String path, String... resIds) {
        for (String id : resIds) {
            JSONObject r = JSON.parseObject(call("POST", path, "{\"param\":{\"resId\":\"" + id + "\",\"type\":1,\"content\":\"笔记" + id + "\"}}"));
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

    /** The server's user behind the token the app stored. */
    protected JSONObject signedInUser() {
        String id = server.state().getJSONObject("tokens").getString((String) prefs().getValue("token", ""));
        for (Object o : server.state().getJSONArray("users")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    // ---- screens ----

    /** Starts the main screen and waits until the home tab's login chain has stored the account and the config. */
    protected MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the home login chain", () -> !"".equals(prefs().getValue("MemberUser", ""))
                && "1".equals(prefs().getValue("isOpenMember", "")) && !"".equals(prefs().getValue("professional", "")));
        return main;
    }

    /** Opens the Mine tab; the screens started so far (the home tab's permission request) are taken off the record. */
    protected MainActivity openMine(final MainActivity main) {
        click(main, R.id.l_mine);
        waitFor("the Mine tab", () -> main.findViewById(R.id.tv_user_name) != null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drained
        }
        return main;
    }

    /** Opens LoginActivity with the given intent, taps the button and waits until it closes. */
    protected LoginActivity signIn(Intent intent, int button) {
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        click(login, button);
        waitFor("the login screen to close", () -> login.isFinishing());
        return login;
    }

    /** The view of the fragment of that class, once it is there. */
    protected View viewOf(final FragmentManager fm, final Class<? extends Fragment> cls) {
        final View[] view = new View[1];
        waitFor(cls.getSimpleName(), () -> {
            for (Fragment f : fm.getFragments()) {
                view[0] = cls.isInstance(f) ? f.getView() : view[0];
            }
            return view[0] != null;
        });
        return view[0];
    }

    protected Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(context().getPackageManager()).installPackage(info);
    }

    // ---- views ----

    /**
     * A tap, then the main looper runs as it would before the next tap: ButterKnife's click listeners take
     * no further click until a posted runnable has run.
     */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The resource an image view shows (the fab library keeps its icon apart from ImageView's). */
    protected static int icon(ImageView view) throws ReflectiveOperationException {
        Drawable d = view.getDrawable();
        if (view instanceof FloatingActionButton) {
            Field icon = FloatingActionButton.class.getDeclaredField("mIcon");
            icon.setAccessible(true);
            d = (Drawable) icon.get(view);
        }
        return shadowOf(d).getCreatedFromResId();
    }

    protected static Callable<Boolean> shown(View v) {
        return () -> v.getVisibility() == View.VISIBLE;
    }

    // ---- lists ----

    protected static int count(View list) {
        return list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount()
                : ((ListView) list).getAdapter().getCount();
    }

    protected static Callable<Boolean> rows(View list, int n) {
        return () -> count(list) == n;
    }

    protected void waitForCount(View list, int n) {
        waitFor(n + " rows", rows(list, n));
    }

    /** Row i of a list once the list has been laid out. */
    protected static View row(View list, int i) {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        return ((ViewGroup) list).getChildAt(i);
    }

    protected static void clickRow(ListView list, int pos) {
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    }

    /** Scrolls the list to that row and lets it (and a delayed end of loading) settle. */
    protected static void scrollTo(View list, int pos) {
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(pos);
        } else {
            ((ListView) list).setSelection(pos);
        }
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
    }

    /** A finger drag from y0 to y1. */
    protected static void drag(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y1, 0));
    }

    /**
     * The list to its top, then a pull down on the refresh layout; the host draws no frames, so the spinner's
     * animation is run to its end as drawing would.
     */
    protected void pullToRefresh(ViewGroup layout, View list) throws ReflectiveOperationException {
        scrollTo(list, 0);
        drag(layout, 20, 420);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View spinner = layout.getChildAt(i);
            Animation a = spinner.getAnimation();
            if (a != null) {
                a.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
                a.getTransformation(AnimationUtils.currentAnimationTimeMillis() + a.getDuration() + 1, new Transformation());
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(spinner);
            }
        }
    }

    /** The list to its end, then a drag upwards on the refresh layout. */
    protected static void pullUp(View layout, View list) {
        scrollTo(list, count(list) - 1);
        drag(layout, 400, 100);
    }

    /** Pages of 10 from 12 rows: page 2 appends, an empty page 3 only tells, refresh starts over. */
    protected void checkPaging(ViewGroup layout, View list) throws ReflectiveOperationException {
        waitFor("page 1", rows(list, 10));
        pullUp(layout, list);
        waitFor("page 2 appended", rows(list, 12));
        pullUp(layout, list);
        waitFor("no more data", () -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, count(list));
        pullToRefresh(layout, list);
        waitFor("page 1 again, not appended", rows(list, 10));
        assertEquals(View.VISIBLE, layout.getVisibility());
    }
}
