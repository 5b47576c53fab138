/*
 * Covers MainActivity's video tab, where VideoJcFragment pages through three course fragments:
 * CutTheHitFragment, MediaEditorFragment and QuickShearFragment. Each page has a chapter list
 * (f_listView) and a node list (listView). Tests reach the page views through the tab fragment's
 * child FragmentManager, tap chapters and nodes, and check the node rows, the intent a node tap
 * starts, and the gates on login and membership. The "switch_directory" broadcast and the level
 * and dueTime preferences are used to steer which page shows and which gate applies.
 */
package com.jalvivan.excel.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivan.excel.AppTestBase;
import com.jalvivan.excel.R;
import com.jalvivan.excel.ui.activity.MainActivity;
import com.jalvivan.excel.ui.activity.NotLoginActivity;
import com.jalvivan.excel.ui.activity.VideoDetailsActivity;
import com.jalvivan.excel.ui.activity.VipActivity;
import com.jalvivan.excel.ui.fragment.CutTheHitFragment;
import com.jalvivan.excel.ui.fragment.MediaEditorFragment;
import com.jalvivan.excel.ui.fragment.QuickShearFragment;
import com.jalvivan.excel.ui.fragment.VideoJcFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The video courses tab: categories, chapters, nodes and their gates. */
public class VideoCourseTest extends AppTestBase {

    /** The course pages, once the video tab is there. */
    private FragmentManager pages(MainActivity main) {
        // viewOf runs first so the tab fragment exists before it is looked up by its class-name
        // tag. If the lookup returns null, the chained call throws a NullPointerException.
        viewOf(main.getSupportFragmentManager(), VideoJcFragment.class);
        return main.getSupportFragmentManager().findFragmentByTag(VideoJcFragment.class.getName()).getChildFragmentManager();
    }

    private View videoTab(MainActivity main) {
        // Tapping l_message selects the video tab, and the first course page is returned.
        main.findViewById(R.id.l_message).performClick();
        return viewOf(pages(main), CutTheHitFragment.class);
    }

    @Test
    public void categoryAndChapterLeadToTheNodesDetails() throws Exception {
        signIn(true);
        MainActivity main = startMain();
        View basics = videoTab(main);
        // The first page must show three nodes and two chapters.
        waitForCount((ListView) basics.findViewById(R.id.listView), 3);
        assertEquals(2, ((ListView) basics.findViewById(R.id.f_listView)).getAdapter().getCount());

        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals("进阶必备", tabs.getTabAt(1).getText());
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        View advanced = viewOf(pages(main), MediaEditorFragment.class);
        ListView chapters = advanced.findViewById(R.id.f_listView);
        ListView nodes = advanced.findViewById(R.id.listView);
        waitForCount(nodes, 3);
        // A chapter tap clears the nodes at once, before the new three rows arrive.
        clickRow(chapters, 1);
        assertEquals(0, nodes.getAdapter().getCount());
        waitForCount(nodes, 3);
        assertEquals("创建数据透视表", ((TextView) nodes.getAdapter().getView(0, null, nodes).findViewById(R.id.tv_name)).getText());

        clickRow(nodes, 1);
        // Node row 1 must start the detail screen with resId 222, parentId 22 and pos 1.
        Intent intent = next(main);
        assertEquals(VideoDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("222", intent.getStringExtra("resId"));
        assertEquals("22", intent.getStringExtra("parentId"));
        assertEquals(1, intent.getIntExtra("pos", -1));

        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        TextView name = details.findViewById(R.id.tv_name);
        waitFor("the details", () -> "字段布局与汇总方式".contentEquals(name.getText()));
        assertEquals("行、列、值区域与值汇总方式。", ((TextView) details.findViewById(R.id.tv_kcxq)).getText().toString());
        JzvdStd player = details.findViewById(R.id.jzvdStd);
        // The player's URL is the server's base URL plus media/222.mp4, and its start button is
        // visible.
        assertEquals(server.baseUrl() + "media/222.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals(View.VISIBLE, player.startButton.getVisibility());

        // a new view of the video tab has its three tabs once
        Fragment videoTab = main.getSupportFragmentManager().findFragmentByTag(VideoJcFragment.class.getName());
        // Detaching and then attaching the tab fragment rebuilds its view, and the TabLayout must
        // still hold three tabs rather than gain extra ones.
        main.getSupportFragmentManager().beginTransaction().detach(videoTab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(videoTab).commitNow();
        assertEquals(3, ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void aChapterTapEmptiesTheNodesAndTheLastOneAskedForShows() throws Exception {
        signIn(true);
        MainActivity main = startMain();
        videoTab(main);
        ViewPager pager = main.findViewById(R.id.viewPager);
        Class<?>[] tabs = {CutTheHitFragment.class, MediaEditorFragment.class, QuickShearFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            pager.setCurrentItem(i);
            View tab = viewOf(pages(main), tabs[i].asSubclass(Fragment.class));
            ListView chapters = tab.findViewById(R.id.f_listView);
            ListView nodes = tab.findViewById(R.id.listView);
            waitForCount(nodes, 3);
            // On each page, a chapter tap made while the server is down must leave the nodes
            // empty. Once the server is back, taps on chapter 0 and then chapter 1 with no wait
            // must end with three rows after things settle.
            server.setDown(true);
            clickRow(chapters, 1);
            settle(300);
            assertEquals(tabs[i].getSimpleName(), 0, nodes.getCount());
            server.setDown(false);
            clickRow(chapters, 0);
            clickRow(chapters, 1);
            waitForCount(nodes, 3);
            settle(500);
            assertEquals(tabs[i].getSimpleName(), 3, nodes.getCount());
        }
    }

    @Test
    public void firstTabFollowsSelectTypeThenTheEvent() throws Exception {
        signIn(false);
        MainActivity main = startMain();
        // Sent before the video tab is opened. With selectType "bgyx", the pager must land on page
        // 2, which shows that page's first chapter.
        Intent broadcast = new Intent("switch_directory").putExtra("type", "spjc").putExtra("selectType", "bgyx");
        main.sendBroadcast(broadcast);
        ListView chapters = viewOf(pages(main), QuickShearFragment.class).findViewById(R.id.f_listView);
        final ViewPager pager = main.findViewById(R.id.viewPager);
        waitForCount(chapters, 2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("第一章 图表制作", ((TextView) chapters.getAdapter().getView(0, null, chapters).findViewById(R.id.tv_name)).getText());

        // putExtra changes the same Intent, so the type extra stays and only selectType becomes
        // "jjbb", which moves the pager to page 1.
        main.sendBroadcast(broadcast.putExtra("selectType", "jjbb"));
        waitFor("the second tab", () -> pager.getCurrentItem() == 1);
    }

    @Test
    public void nodeClickGatesLoginThenMembership() throws Exception {
        signIn(false);
        MainActivity main = startMain();
        ListView nodes = videoTab(main).findViewById(R.id.listView);
        waitForCount(nodes, 3);
        // Signed in but not paid leads to VipActivity. With isLogin false, the same tap leads to
        // NotLoginActivity, so the login check comes before the membership check.
        clickRow(nodes, 0);
        assertEquals(VipActivity.class.getName(), next(main).getComponent().getClassName());

        prefs().putValue("isLogin", false);
        clickRow(nodes, 0);
        assertEquals(NotLoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void membershipCountsUntilItsDueTime() throws Exception {
        signIn(false);
        MainActivity main = startMain();
        ListView nodes = videoTab(main).findViewById(R.id.listView);
        waitForCount(nodes, 3);
        // Level "2" with a past due time still leads to VipActivity, while level "9" with an empty
        // due time opens the video details.
        prefs().putValue("level", "2");
        prefs().putValue("dueTime", "2020-01-01 00:00:00");
        clickRow(nodes, 0);
        assertEquals(VipActivity.class.getName(), next(main).getComponent().getClassName());

        prefs().putValue("level", "9");
        prefs().putValue("dueTime", "");
        clickRow(nodes, 0);
        assertTrue(next(main).getComponent().getClassName().endsWith("VideoDetailsActivity"));
    }
}
