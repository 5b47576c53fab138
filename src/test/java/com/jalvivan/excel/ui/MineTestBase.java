package com.jalvivan.excel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalvivan.excel.AppTestBase;
import com.jalvivan.excel.R;
import com.jalvivan.excel.ui.activity.LoginActivity;
import com.jalvivan.excel.ui.activity.MainActivity;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the sign-in and Mine tab tests: the app's start, the Mine tab and a sign-in, as a user does them. */
abstract class MineTestBase extends AppTestBase {

    /** Starts the main screen and waits until the home tab's device login chain has run to its end. */
    MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the home login chain", () -> "1".equals(prefs().getValue("isOpenMember", ""))
                && !"".equals(prefs().getValue("professional", "")));
        return main;
    }

    /** Opens the Mine tab; the screens started so far (the home tab's permission request) are taken off the record. */
    MainActivity openMine(final MainActivity main) {
        click(main, R.id.l_mine);
        waitFor("the Mine tab", () -> main.findViewById(R.id.tv_user_name) != null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drained
        }
        return main;
    }

    /**
     * A tap, then the main looper runs as it would before the next tap: ButterKnife's click listeners take
     * no further click until a posted runnable has run.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens LoginActivity with the given intent, taps the button and waits until it closes. */
    LoginActivity signIn(Intent intent, int button) {
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        click(login, button);
        waitFor("the login screen to close", () -> login.isFinishing());
        return login;
    }

    /** The server's user behind the token the app stored. */
    JSONObject signedInUser() {
        String id = server.state().getJSONObject("tokens").getString((String) prefs().getValue("token", ""));
        for (Object o : server.state().getJSONArray("users")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
