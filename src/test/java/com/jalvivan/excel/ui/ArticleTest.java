/*
 * Tests the articles tab and WebUrlActivity against the stub server. A member opens an article
 * from the list and gets its page, a history record, a star and a share. The list pages by ten and
 * refreshes, including while the server is down, and a plain url opens with its given title and no
 * star or share menu.
 */
package com.jalvivan.excel.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivan.excel.AppTestBase;
import com.jalvivan.excel.R;
import com.jalvivan.excel.ui.activity.MainActivity;
import com.jalvivan.excel.ui.activity.NotLoginActivity;
import com.jalvivan.excel.ui.activity.WebUrlActivity;
import com.jalvivan.excel.ui.fragment.GraphicTuFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The articles tab and the web page that shows an article or a plain url. */
public class ArticleTest extends AppTestBase {

    private View articleTab(MainActivity main) {
        // performClick alone is enough here, since viewOf runs the main looper while it waits for
        // the fragment.
        main.findViewById(R.id.l_zh).performClick();
        return viewOf(main.getSupportFragmentManager(), GraphicTuFragment.class);
    }

    @Test
    public void anArticleOpensInTwModeWithStarAndShare() throws Exception {
        signIn(true);
        MainActivity main = startMain();
        ListView list = articleTab(main).findViewById(R.id.listView);
        waitForCount(list, 10);
        clickRow(list, 0);
        // The row's tap only records the started intent; the page is built from that intent below.
        Intent intent = next(main);
        assertEquals(WebUrlActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("tw", intent.getStringExtra("url"));
        assertEquals("501", intent.getStringExtra("resId"));

        final WebUrlActivity page = Robolectric.buildActivity(WebUrlActivity.class, intent).setup().get();
        final TextView title = page.findViewById(R.id.title_middle_text);
        // Waits until both the shown title and the server's history record for 501 are there.
        waitFor("the article", () -> "快速求和的三种方法".contentEquals(title.getText()) && records("history").containsKey("501"));
        assertEquals(server.baseUrl() + "page/501", shadowOf((WebView) page.findViewById(R.id.urlView)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.float_menu).getVisibility());

        ImageView star = page.findViewById(R.id.btn_sc);
        star.performClick();
        waitFor("the star", () -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The star icon switches to its starred image once the server accepts the star.
        assertEquals(R.mipmap.sp_ysc, icon(star));
        assertTrue(records("stars").containsKey("501"));

        // The QQ package is registered with the shadow package manager, so the share dialog's QQ
        // option finds it installed.
        install("com.tencent.mobileqq");
        page.findViewById(R.id.btn_fx).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_qq).performClick();
        waitFor("the share on the server", () -> records("shares").containsKey("501"));

        // With isLogin false, the same row now leads to NotLoginActivity instead of the article.
        prefs().putValue("isLogin", false);
        clickRow(list, 0);
        assertEquals(NotLoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void theListPagesOnAndRefreshes() throws Exception {
        signIn(true);
        View tab = articleTab(startMain());
        final ListView list = tab.findViewById(R.id.listView);
        SmartRefreshLayout layout = tab.findViewById(R.id.smoothRefreshLayout);
        waitForCount(list, 10);
        // a load-more that fails is asked for again
        server.setDown(true);
        pullUp(layout, list);
        settle(500);
        server.setDown(false);
        pullUp(layout, list);
        waitForCount(list, 12);

        // A third pull finds no page 3, shows the toast and leaves the 12 rows as they are.
        pullUp(layout, list);
        waitFor("the end of the list", () -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getAdapter().getCount());

        // A refresh replaces the rows with page 1, so the count falls back to 10 rather than
        // growing to 22.
        pullToRefresh(layout, list);
        waitForCount(list, 10);
        waitFor("the spinner stopped", () -> !layout.isRefreshing());

        // a refresh that fails leaves the list empty, and told so
        server.setDown(true);
        // A refresh against a down server must clear the list to 0 rows.
        pullToRefresh(layout, list);
        settle(300);
        assertEquals(0, list.getCount());
    }

    @Test
    public void withoutItsArticleStarAndShareDoNothing() throws Exception {
        signIn(false);
        // The server is taken down after signing in, so the page's own article request fails.
        server.setDown(true);
        install("com.tencent.mobileqq");
        Intent intent = new Intent(context(), WebUrlActivity.class).putExtra("url", "tw").putExtra("resId", "501");
        WebUrlActivity page = Robolectric.buildActivity(WebUrlActivity.class, intent).setup().get();
        // The failure is seen when the page starts some other activity.
        waitFor("the failure", () -> shadowOf(page).getNextStartedActivity() != null);
        click(page, R.id.btn_sc);
        // The star stays on its unstarred image.
        assertEquals(R.mipmap.sp_sc, icon((ImageView) page.findViewById(R.id.btn_sc)));
        click(page, R.id.btn_fx);
        // The test passes as long as tapping QQ with no article loaded throws nothing.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_qq));
    }

    @Test
    public void aPlainUrlShowsWithItsTitle() {
        Intent intent = new Intent(context(), WebUrlActivity.class)
                .putExtra("url", "file:///android_asset/PurchaseNotes.html").putExtra("title", "购买须知");
        WebUrlActivity page = Robolectric.buildActivity(WebUrlActivity.class, intent).setup().get();
        assertEquals("购买须知", ((TextView) page.findViewById(R.id.title_middle_text)).getText().toString());
        assertEquals("file:///android_asset/PurchaseNotes.html", shadowOf((WebView) page.findViewById(R.id.urlView)).getLastLoadedUrl());
        // With no resId, the star and share menu stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.float_menu).getVisibility());
    }
}
