package com.jalvivan.excel.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.clans.fab.FloatingActionButton;
import com.jalvivan.excel.AppTestBase;
import com.jalvivan.excel.ui.activity.MainActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import cn.sharesdk.wechat.friends.Wechat;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the course, video details and article tests. */
abstract class ContentTestBase extends AppTestBase {

    private String uid;

    /** One request to the server with the stored token, as the app sends it. */
    String call(String method, String path, String json) throws IOException {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path)
                .addHeader("Authorization", (String) prefs().getValue("token", ""))
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        return new OkHttpClient().newCall(b.build()).execute().body().string();
    }

    /** A WeChat sign-in as LoginActivity leaves it, with the membership check on as the server's config says. */
    void signIn(boolean member) throws IOException {
        prefs().putValue("token", JSON.parseObject(call("POST", "user/login",
                "{\"param\":{\"type\":3,\"unionInfo\":\"wx-course\"}}")).getString("result"));
        if (member) {
            pay();
        }
        JSONObject me = JSON.parseObject(call("GET", "user/me/", null)).getJSONObject("result");
        uid = me.getString("id");
        prefs().putValue("isLogin", true);
        prefs().putValue("loginType", Wechat.NAME);
        prefs().putValue("userId", "wx-course");
        prefs().putValue("level", me.getString("level"));
        prefs().putValue("dueTime", me.getString("dueTime"));
        prefs().putValue("isOpenMember", "1");
    }

    /** A month's membership: the order is made on the server and marked paid by this test code alone. */
    void pay() throws IOException {
        server.markOrderPaid(JSON.parseObject(call("POST", "order/", "{\"param\":{\"recAccount\":\"3\","
                + "\"goodsList\":[{\"prodCode\":\"G1002\",\"amount\":1800}]}}")).getJSONObject("result").getString("orderId"));
    }

    /** The main screen once the home tab's sign-in chain has stored the account. */
    MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the home sign-in chain", () -> !"".equals(prefs().getValue("MemberUser", "")));
        return main;
    }

    /** The view of the fragment of that class, once it is there. */
    View viewOf(final FragmentManager fm, final Class<? extends Fragment> cls) {
        final View[] view = new View[1];
        waitFor(cls.getSimpleName(), () -> {
            for (Fragment f : fm.getFragments()) {
                view[0] = cls.isInstance(f) ? f.getView() : view[0];
            }
            return view[0] != null;
        });
        return view[0];
    }

    void waitForCount(final ListView list, final int count) {
        waitFor(count + " rows", () -> list.getAdapter().getCount() == count);
    }

    void clickRow(ListView list, int pos) {
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    }

    Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(context().getPackageManager()).installPackage(info);
    }

    /** The resource an image view shows (the fab library keeps its icon apart from ImageView's). */
    int icon(ImageView view) throws ReflectiveOperationException {
        Drawable d = view.getDrawable();
        if (view instanceof FloatingActionButton) {
            Field icon = FloatingActionButton.class.getDeclaredField("mIcon");
            icon.setAccessible(true);
            d = (Drawable) icon.get(view);
        }
        return shadowOf(d).getCreatedFromResId();
    }

    /** The user's stars, shares or history on the server, by resource id. */
    JSONObject records(String kind) {
        JSONObject mine = server.state().getJSONObject(kind).getJSONObject(uid);
        return mine == null ? new JSONObject() : mine;
    }

    /** A finger drag from y0 to y1. */
    void drag(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y1, 0));
    }

    /** Pull down to refresh; the host draws no frames, so the spinner's animation is run to its end as drawing would. */
    void pullToRefresh(ViewGroup layout) throws ReflectiveOperationException {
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
}
