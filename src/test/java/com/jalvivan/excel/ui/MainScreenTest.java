/*
 * Tests of MainActivity's four bottom tabs, the home shortcuts that switch tab and category
 * through the "switch_directory" broadcast, and the Back key. tab() finds a fragment by its
 * class-name tag. assertShown waits for the target fragment and then checks three things. It
 * checks that every added fragment is visible only if it has the target type. It checks that only
 * the chosen tab label has the selected colour. It checks that the tab image was loaded from the
 * expected "_on" icon.
 */
package com.jalvivan.excel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.excel.AppTestBase;
import com.jalvivan.excel.R;
import com.jalvivan.excel.ui.activity.MainActivity;
import com.jalvivan.excel.ui.fragment.GraphicTuFragment;
import com.jalvivan.excel.ui.fragment.HomeFragment;
import com.jalvivan.excel.ui.fragment.MineFragment;
import com.jalvivan.excel.ui.fragment.VideoJcFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: four tabs, the switch_directory broadcast, Back. */
public class MainScreenTest extends AppTestBase {

    private MainActivity main;

    private Fragment tab(Class<?> type) {
        return main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** Only the fragment of this type is shown, and only its tab is marked with its _on icon and text_57. */
    private void assertShown(final Class<?> type, int tabText, int tabImage, int onIcon) {
        // The condition is polled until the fragment exists and is visible, and only then are the
        // other fragments checked.
        waitFor(type.getSimpleName() + " shown", () -> tab(type) != null && tab(type).isVisible());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // This covers only the fragments added so far, so tabs that were never opened are not
            // counted.
            assertEquals(f.getClass() == type, f.isVisible());
        }
        int[] texts = {R.id.nav_home, R.id.nav_message, R.id.nav_conference, R.id.nav_mine};
        for (int id : texts) {
            // The selected label must use text_57 and each of the other three must use text_B0.
            int color = ContextCompat.getColor(main, id == tabText ? R.color.text_57 : R.color.text_B0);
            assertEquals(color, ((TextView) main.findViewById(id)).getCurrentTextColor());
        }
        ImageView image = main.findViewById(tabImage);
        // getCreatedFromResId returns the resource id the drawable was loaded from, which is
        // compared with the tab's "_on" mipmap.
        assertEquals(onIcon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tabsSwitchFragmentsAndMarks() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab is the one showing right after setup.
        assertTrue(tab(HomeFragment.class).isVisible());
        main.findViewById(R.id.l_message).performClick();
        assertShown(VideoJcFragment.class, R.id.nav_message, R.id.img_message, R.mipmap.icon_tabbar02_on);
        main.findViewById(R.id.l_zh).performClick();
        assertShown(GraphicTuFragment.class, R.id.nav_conference, R.id.img_zh, R.mipmap.icon_tabbar03_on);
        main.findViewById(R.id.l_mine).performClick();
        assertShown(MineFragment.class, R.id.nav_mine, R.id.img_mine, R.mipmap.icon_tabbar04_on);
        main.findViewById(R.id.l_home).performClick();
        assertShown(HomeFragment.class, R.id.nav_home, R.id.img_home, R.mipmap.icon_tabbar01_on);
    }

    @Test
    public void shortcutsBroadcastSwitchTabAndCategory() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        waitFor("home", () -> tab(HomeFragment.class) != null);
        HomeFragment home = (HomeFragment) tab(HomeFragment.class);
        // The ll_jqtw shortcut on the home tab moves to the GraphicTuFragment tab.
        home.getView().findViewById(R.id.ll_jqtw).performClick();
        assertShown(GraphicTuFragment.class, R.id.nav_conference, R.id.img_zh, R.mipmap.icon_tabbar03_on);

        // first opening: the category comes in the fragment's arguments
        home.getView().findViewById(R.id.ll_bgyx).performClick();
        assertShown(VideoJcFragment.class, R.id.nav_message, R.id.img_message, R.mipmap.icon_tabbar02_on);
        final ViewPager pager = tab(VideoJcFragment.class).getView().findViewById(R.id.viewPager);
        // The ll_bgyx shortcut opens the video tab at page 2.
        assertEquals(2, pager.getCurrentItem());

        // already open: the category comes as an event
        Intent intent = new Intent("switch_directory");
        // "type" picks the tab and "selectType" picks the page. With "jjbb" the pager must move to
        // page 1.
        intent.putExtra("type", "spjc");
        intent.putExtra("selectType", "jjbb");
        main.sendBroadcast(intent);
        waitFor("second category", () -> pager.getCurrentItem() == 1);

        // sent from a screen on top, after the main screen's state was saved
        controller.pause().saveInstanceState(new Bundle()).stop();
        main.sendBroadcast(intent.putExtra("selectType", "jcdq"));
        waitFor("first category", () -> pager.getCurrentItem() == 0);
    }

    @Test
    public void backGoesToTheLauncher() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back is consumed, which means onKeyDown returns true. It starts a HOME intent and leaves
        // the activity running instead of finishing it.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }
}
