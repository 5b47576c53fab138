/*
 * Checks that launching SplashActivity shows the consent dialog and that its message contains the
 * user agreement title.
 */
package com.jalvivan.excel.ui;

import android.app.Dialog;
import android.widget.TextView;

import com.jalvivan.excel.AppTestBase;
import com.jalvivan.excel.R;
import com.jalvivan.excel.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTestBase {

    @Test
    public void launcherShowsTheConsentDialog() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The dialog must already be showing right after setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.tv_message);
        assertTrue(message.getText().toString().contains("《用户协议》"));
    }
}
