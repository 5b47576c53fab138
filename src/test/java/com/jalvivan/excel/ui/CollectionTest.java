/*
 * Tests the Mine tab's entries and the stars screen against the stub server. It checks which
 * screen each Mine entry opens, stars listed under the article and course tabs, deletion in manage
 * mode, and the login and membership gates on opening a star. It also covers the reload after
 * unstarring, paging by ten, and the empty tab's way back to the main screen.
 */
package com.jalvivan.excel.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalvivan.excel.AppTestBase;
import com.jalvivan.excel.R;
import com.jalvivan.excel.ui.activity.MainActivity;
import com.jalvivan.excel.ui.activity.MyCollectionActivity;
import com.jalvivan.excel.ui.activity.MyShareActivity;
import com.jalvivan.excel.ui.activity.NotLoginActivity;
import com.jalvivan.excel.ui.activity.NoteListActivity;
import com.jalvivan.excel.ui.activity.VideoDetailsActivity;
import com.jalvivan.excel.ui.activity.VipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CollectionTest extends AppTestBase {

    @Test
    public void mineTabOpensCollectionsSharesHistoryAndNotes() throws Exception {
        signIn(false);
        // Built directly rather than through startMain, so the home tab's login chain is not
        // waited for.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.l_mine));
        ShadowActivity shadow = shadowOf(main);
        click(main.findViewById(R.id.ll_wdsc));
        assertEquals(MyCollectionActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.ll_wdfx));
        Intent shares = shadow.getNextStartedActivity();
        assertEquals(MyShareActivity.class.getName(), shares.getComponent().getClassName());
        assertEquals("fx", shares.getStringExtra("type"));
        click(main.findViewById(R.id.ll_wdls));
        // The history entry must not pass the fx type that marks the shares list.
        assertFalse("fx".equals(shadow.getNextStartedActivity().getStringExtra("type")));
        click(main.findViewById(R.id.rl_wdbj));
        assertEquals(NoteListActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void starsAreListedUnderTheirTabsAndManageDeletesThem() throws Exception {
        signIn(false);
        // 501 is an article and 111 a course, so each tab should hold one star.
        seed("star", "501", "111");
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitFor("article stars", rows(list, 1));
        assertEquals("快速求和的三种方法", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        click(a.findViewById(R.id.ll_kc));
        waitFor("course stars", rows(list, 1));
        assertEquals("Excel界面介绍", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());

        // The title's right text turns on manage mode and shows the rl_gl bar; ll_qx and then
        // tv_del remove the course star shown.
        click(a.findViewById(R.id.title_right_text));
        assertTrue(shown(a.findViewById(R.id.rl_gl)).call());
        click(a.findViewById(R.id.ll_qx));
        click(a.findViewById(R.id.tv_del));
        waitFor("course tab empty", shown(a.findViewById(R.id.custom_null_layout)));
        String stars = server.state().getJSONObject("stars").toJSONString();
        // Only the course star 111 is gone from the server; the article star 501 survives, as the
        // server's state JSON shows.
        assertFalse(stars, stars.contains("\"111\""));
        assertTrue(stars, stars.contains("\"501\""));
    }

    @Test
    public void openingAStarAppliesTheGatesAndAStarChangeThereReloads() throws Exception {
        signIn(false);
        seed("star", "111");
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        final RecyclerView list = a.findViewById(R.id.recyclerView);
        click(a.findViewById(R.id.ll_kc));
        waitFor("course star", rows(list, 1));

        // The gates are checked in order: logged out leads to NotLoginActivity, logged in without
        // membership to VipActivity, and after pay the course opens.
        prefs().putValue("isLogin", false);
        click(row(list, 0));
        assertEquals(NotLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        prefs().putValue("isLogin", true);
        click(row(list, 0));
        assertEquals(VipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        pay();
        click(row(list, 0));
        // Opened for a result, with isScJr set, so the details screen can report an unstar back.
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(VideoDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("111", open.getStringExtra("resId"));
        assertTrue(open.getBooleanExtra("isScJr", false));

        final VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, open).setup().get();
        waitFor("details", () -> ((TextView) details.findViewById(R.id.tv_name)).length() > 0);
        click(details.findViewById(R.id.img_sc));
        waitFor("unstarred, result 10", () -> shadowOf(details).getResultCode() == 10);
        // Robolectric does not pass the result between the two activities, so it is handed to the
        // list by hand.
        shadowOf(a).receiveResult(open, 10, null);
        // Result code 10 makes the list reload, and with its only star gone the empty layout
        // shows.
        waitFor("reloaded without it", shown(a.findViewById(R.id.custom_null_layout)));
    }

    @Test
    public void starsPageByTenAndAnEmptyTabLeadsToTheMainScreen() throws Exception {
        signIn(false);
        // Twelve article stars, ids 501 to 512, give one full page of 10 and a second page of 2.
        seed("star", articles(12));
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        checkPaging(a.findViewById(R.id.smoothRefreshLayout), a.findViewById(R.id.recyclerView));

        click(a.findViewById(R.id.ll_kc));
        waitFor("empty course tab", shown(a.findViewById(R.id.custom_null_layout)));
        assertEquals("我的收藏为空，赶快去学习吧！", ((TextView) a.findViewById(R.id.tv_context)).getText().toString());
        // The empty tab's button broadcasts switch_directory with type spjc and closes the stars
        // screen; the last broadcast sent is the one checked.
        click(a.findViewById(R.id.tv_dl));
        List<Intent> sent = shadowOf(a.getApplication()).getBroadcastIntents();
        assertEquals("switch_directory", sent.get(sent.size() - 1).getAction());
        assertEquals("spjc", sent.get(sent.size() - 1).getStringExtra("type"));
        assertTrue(a.isFinishing());
    }
}
