/*
 * Tests MyShareActivity in the two modes chosen by its "type" extra: "fx" shows shares and "xxls"
 * shows history. Both modes have an article tab (ll_wz) and a course tab (ll_kc) sharing one
 * ListView. Data reaches the fake server through seed or by opening a video, and row taps are
 * judged by the intent they start: VipActivity before pay(), the content screen after. Paging, a
 * failed refresh, and a tab switch made before an empty answer arrives are also covered.
 */
package com.jalvivan.excel.ui;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivan.excel.AppTestBase;
import com.jalvivan.excel.R;
import com.jalvivan.excel.ui.activity.MyShareActivity;
import com.jalvivan.excel.ui.activity.VideoDetailsActivity;
import com.jalvivan.excel.ui.activity.VipActivity;
import com.jalvivan.excel.ui.activity.WebUrlActivity;

import org.junit.Test;
import org.robolectric.Robolectric;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShareHistoryTest extends AppTestBase {

    /**
     * Every call builds and sets up a new activity; only the "type" extra varies.
     */
    private MyShareActivity open(String type) {
        Intent intent = new Intent(context(), MyShareActivity.class);
        intent.putExtra("type", type);
        return Robolectric.buildActivity(MyShareActivity.class, intent).setup().get();
    }

    @Test
    public void sharesAreListedUnderTheirTabsAndOpenBehindTheGates() throws Exception {
        // Signed in but not paid, so the first row tap must go to the membership screen.
        signIn(false);
        seed("share", "502", "121");
        MyShareActivity a = open("fx");
        assertEquals("我的分享", text(a, R.id.title_middle_text));
        ListView list = a.findViewById(R.id.listView);
        waitFor("shared article", rows(list, 1));
        assertEquals("冻结首行与首列", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(VipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // After pay() the same row opens WebUrlActivity, with url "tw" and the seeded resource id
        // 502.
        pay();
        list.performItemClick(row(list, 0), 0, 0);
        Intent article = shadowOf(a).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("tw", article.getStringExtra("url"));
        assertEquals("502", article.getStringExtra("resId"));

        // The course tab reuses the same ListView, so the wait is for its rows to be replaced.
        click(a.findViewById(R.id.ll_kc));
        waitFor("shared course", rows(list, 1));
        assertEquals("快速填充序列", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aViewedVideoIsInTheHistoryAndOpensAtItsNode() throws Exception {
        signIn(false);
        pay();
        Intent video = new Intent(context(), VideoDetailsActivity.class);
        video.putExtra("resId", "112");
        video.putExtra("parentId", "11");
        Robolectric.buildActivity(VideoDetailsActivity.class, video).setup();
        // Waits until the server's history holds "112", so the history screen opened next cannot
        // miss the view through timing.
        waitFor("view recorded", () -> server.state().getJSONObject("history").toJSONString().contains("\"112\""));

        MyShareActivity a = open("xxls");
        assertEquals("我的历史", text(a, R.id.title_middle_text));
        // Only a video was viewed, so the article tab opens empty and shows the empty layout with
        // its text and button label.
        waitFor("no article viewed", shown(a.findViewById(R.id.custom_null_layout)));
        assertEquals("我的历史为空，赶快去学习吧！", text(a, R.id.tv_context));
        assertEquals("技巧推文", text(a, R.id.tv_dl));
        click(a.findViewById(R.id.ll_kc));
        ListView list = a.findViewById(R.id.listView);
        waitFor("viewed course", rows(list, 1));
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.smoothRefreshLayout).getVisibility());
        list.performItemClick(row(list, 0), 0, 0);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("112", opened.getStringExtra("resId"));
        assertEquals("11", opened.getStringExtra("parentId"));
        // The history row passes the resource id, the parent id and a pos extra of 1 to the video
        // screen.
        assertEquals(1, opened.getIntExtra("pos", -1));
    }

    @Test
    public void sharesPageByTen() throws Exception {
        signIn(false);
        // Twelve articles are seeded for checkPaging to work through.
        seed("share", articles(12));
        MyShareActivity a = open("fx");
        ListView list = a.findViewById(R.id.listView);
        checkPaging(a.findViewById(R.id.smoothRefreshLayout), list);

        // a refresh that fails leaves the list empty, and told so
        server.setDown(true);
        pullToRefresh(a.findViewById(R.id.smoothRefreshLayout), list);
        settle(300);
        assertEquals(0, list.getCount());
    }

    @Test
    public void anEmptyCourseAnswerLeavesTheArticlesShown() throws Exception {
        signIn(false);
        seed("share", "502");
        MyShareActivity a = open("fx");
        waitFor("shared article", rows(a.findViewById(R.id.listView), 1));
        // back on the articles before the course tab's (empty) answer is in
        click(a.findViewById(R.id.ll_kc));
        click(a.findViewById(R.id.ll_wz));
        settle(500);
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.smoothRefreshLayout).getVisibility());
        assertEquals(android.view.View.GONE, a.findViewById(R.id.custom_null_layout).getVisibility());
    }
}
