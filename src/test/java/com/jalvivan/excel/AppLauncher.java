/*
 * Launches the splash screen under Robolectric against a stub server or a given base URL and lets
 * it run for about three seconds. It then prints each visible non-empty text and writes a PNG of
 * the screen, with any dialog that is showing drawn centred on top. printTexts walks the view tree
 * for both the screen and the dialog.
 */
package com.jalvivan.excel;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvivan.excel.ui.activity.SplashActivity;
import com.jalvivan.excel.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android would, with Robolectric as the host: the stub server on loopback
 * (unless -DbaseUrl=... names one), then the launcher activity. Prints the visible texts and saves
 * target/screenshots/launch.png. Run with: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // An empty value means no server was named, so one is started below and stopped at the
        // end.
        String baseUrl = System.getProperty("baseUrl", "");
        StubServer server = null;
        if (baseUrl.isEmpty()) {
            server = StubServer.start(0);
            baseUrl = server.baseUrl();
        }
        // Set before the activity is built, so the app's first requests already go to this URL.
        Constants.BASE_URL = baseUrl;
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Thirty rounds of 100 ms advance the looper clock by 3 s in all, and the sleeps give
        // network threads the same time in real terms for replies that post back to the looper.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        View screen = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        printTexts(screen);
        // createBitmap rejects a zero width or height, so an unmeasured screen still gets a 1×1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            System.out.println("== dialog");
            printTexts(dialogView);
            canvas.save();
            // Centres the dialog on the screen: a 480×800 screen and a 400×200 dialog give a shift
            // of (40, 300).
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f,
                    (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/screenshots/launch.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot: " + out.getAbsolutePath());
        if (server != null) {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // A hidden view's whole subtree is skipped, not just its own text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
