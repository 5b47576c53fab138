/*
 * Drives the video details screen under Robolectric with the resId, parentId and pos extras it is
 * opened with, and checks starring, sharing, the purchase overlay on a locked node, and which node
 * is marked as played against the stub server's records. Most tests sign in first and then go
 * through open, which blocks until the title and the three-item node strip have loaded, so later
 * clicks act on a filled screen. Server-side effects are read back through records and views, and
 * toastIs waits for replies that arrive asynchronously instead of asserting at once.
 */
package com.jalvivan.excel.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.excel.AppTestBase;
import com.jalvivan.excel.R;
import com.jalvivan.excel.ui.activity.ServerDownActivity;
import com.jalvivan.excel.ui.activity.VideoDetailsActivity;
import com.jalvivan.excel.ui.activity.VipActivity;
import com.jalvivan.excel.ui.view.CustomMedia.JZMediaExo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video details screen, opened as the course tab opens it. */
public class VideoDetailsTest extends AppTestBase {

    /**
     * setup() runs the full create-start-resume lifecycle, so the screen starts its requests here;
     * for parent "11" the strip's three items are the nodes 111, 112 and 113 used below.
     */
    private VideoDetailsActivity open(String resId, String parentId, int pos, final String name) {
        Intent intent = new Intent(context(), VideoDetailsActivity.class)
                .putExtra("resId", resId).putExtra("parentId", parentId).putExtra("pos", pos);
        final VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        // Both conditions are awaited because the title and the strip fill from server replies;
        // waiting on the title alone could let a test click a strip with no children.
        // contentEquals is used because getText returns a CharSequence.
        waitFor(name, () -> name.contentEquals(((TextView) details.findViewById(R.id.tv_name)).getText())
                && ((RecyclerView) details.findViewById(R.id.recyclerView)).getChildCount() == 3);
        return details;
    }

    /**
     * Gives 0 when the resource has no history entry yet, so a wait such as views("112") == 1 can
     * begin before the first record exists.
     */
    private int views(String resId) {
        return records("history").containsKey(resId) ? records("history").getJSONObject(resId).getIntValue("views") : 0;
    }

    private void toastIs(final String text) {
        // Calling equals on the expected text keeps this null-tolerant, because the latest toast
        // is null until one is shown and equals(null) is simply false.
        waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void starAndUnstarTurnTheIcons() throws Exception {
        signIn(false);
        VideoDetailsActivity details = open("111", "11", 0, "Excel界面介绍");
        ImageView star = details.findViewById(R.id.img_sc);
        assertEquals(R.mipmap.sp_sc, icon(star));
        star.performClick();
        toastIs("收藏成功！");
        assertEquals(R.mipmap.sp_ysc, icon(star));
        // The second star icon flips with the first, so both views follow one starred state.
        assertEquals(R.mipmap.sp_ysc, icon((ImageView) details.findViewById(R.id.img_h_sc)));
        assertTrue(records("stars").containsKey("111"));

        star.performClick();
        toastIs("取消收藏成功!");
        assertEquals(R.mipmap.sp_sc, icon(star));
        assertFalse(records("stars").containsKey("111"));
    }

    @Test
    public void aFailedStarLeavesTheStateAsItWas() throws Exception {
        signIn(false);
        VideoDetailsActivity details = open("111", "11", 0, "Excel界面介绍");
        // Logging the token out on the server behind the app's back makes the next star request
        // fail as not signed in, and the icon must stay unstarred.
        call("GET", "user/logout", null);
        ImageView star = details.findViewById(R.id.img_sc);
        star.performClick();
        toastIs("请先登录");
        assertEquals(R.mipmap.sp_sc, icon(star));

        // After signing in again, the same view stars normally, so the failed attempt left no
        // stuck state behind.
        signIn(false);
        star.performClick();
        toastIs("收藏成功！");
        assertTrue(records("stars").containsKey("111"));
    }

    @Test
    public void shareNeedsTheAppAndIsRecorded() throws Exception {
        signIn(false);
        VideoDetailsActivity details = open("111", "11", 0, "Excel界面介绍");
        details.findViewById(R.id.img_fx).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.ll_qq).performClick();
        // With QQ not installed, the refusal toast appears at once, so a plain assert is enough
        // here, and the sheet is dismissed.
        assertEquals("请先安装QQ应用", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());

        install("com.tencent.mm");
        details.findViewById(R.id.img_fx).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx).performClick();
        toastIs("分享成功");
        // The server record gets its own wait because it may land after the success toast.
        waitFor("the share on the server", () -> records("shares").containsKey("111"));
    }

    @Test
    public void withoutItsDetailsStarShareAndNoteDoNothing() throws Exception {
        signIn(false);
        // With the server down before the screen opens, the details never load; this intent has no
        // pos extra.
        server.setDown(true);
        install("com.tencent.mm");
        Intent intent = new Intent(context(), VideoDetailsActivity.class).putExtra("resId", "111").putExtra("parentId", "11");
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        toastIs("网络错误，请稍后重试");
        click(details, R.id.img_sc);
        assertEquals(R.mipmap.sp_sc, icon((ImageView) details.findViewById(R.id.img_sc)));
        click(details, R.id.img_fx);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx));
        click(details, R.id.img_bj);
        Intent started;
        // Draining every started activity shows that none of the three clicks opened anything
        // other than the server-down screen.
        while ((started = shadowOf(details).getNextStartedActivity()) != null) {
            // only server-down screens
            assertEquals(ServerDownActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void aLockedNodeShowsThePurchaseOverlayUntilPaid() throws Exception {
        signIn(false);
        final VideoDetailsActivity details = open("111", "11", 0, "Excel界面介绍");
        final ViewGroup frame = details.findViewById(R.id.fl_sp);
        JzvdStd player = details.findViewById(R.id.jzvdStd);
        // Before a locked node is chosen, the frame holds only the player; the overlay is added as
        // a second child.
        assertEquals(1, frame.getChildCount());
        ((RecyclerView) details.findViewById(R.id.recyclerView)).getChildAt(2).performClick();
        waitFor("the overlay", () -> frame.getChildCount() == 2);
        assertEquals("工作表的插入与重命名", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, player.startButton.getVisibility());

        frame.findViewById(R.id.tv_gm).performClick();
        ShadowActivity.IntentForResult purchase = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(VipActivity.class.getName(), purchase.intent.getComponent().getClassName());
        // The request code is 10, the same result code VipActivity sets after a paid purchase, as
        // VipTest shows.
        assertEquals(10, purchase.requestCode);
        assertTrue(purchase.intent.getBooleanExtra("spxq", false));

        // paid: the node now shown is loaded again
        pay();
        shadowOf(details).receiveResult(purchase.intent, 10, null);
        waitFor("the overlay gone", () -> frame.getChildCount() == 1);
        assertEquals(View.VISIBLE, player.startButton.getVisibility());
        // Two views for 113 mean the reload after the result recorded one more view beyond the one
        // from the first choice.
        waitFor("the second view", () -> views("113") == 2);
    }

    @Test
    public void theChosenNodeIsMarkedPlayedAndCounted() throws Exception {
        signIn(false);
        // pos 1 opens the second node, 112.
        VideoDetailsActivity details = open("112", "11", 1, "新建与保存工作簿");
        final RecyclerView strip = details.findViewById(R.id.recyclerView);
        JzvdStd player = details.findViewById(R.id.jzvdStd);
        waitFor("the view", () -> views("112") == 1);
        // The chosen item's number turns white and its img_s is hidden, while other items keep
        // img_s visible.
        assertEquals(0xFFFFFFFF, ((TextView) strip.getChildAt(1).findViewById(R.id.tv_num)).getCurrentTextColor());
        assertEquals(View.GONE, strip.getChildAt(1).findViewById(R.id.img_s).getVisibility());
        assertEquals(View.VISIBLE, strip.getChildAt(2).findViewById(R.id.img_s).getVisibility());

        strip.getChildAt(0).performClick();
        waitFor("the first node", () -> "Excel界面介绍".contentEquals(((TextView) details.findViewById(R.id.tv_name)).getText())
                && records("history").containsKey("111"));
        assertEquals(server.baseUrl() + "media/111.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals(0xFFFFFFFF, ((TextView) strip.getChildAt(0).findViewById(R.id.tv_num)).getCurrentTextColor());
        // The highlight moves: item 0 turns white and item 1 returns to 0xFF393939.
        assertEquals(0xFF393939, ((TextView) strip.getChildAt(1).findViewById(R.id.tv_num)).getCurrentTextColor());

        // A retry keeps the JZMediaExo media interface and the same URL of the current node.
        player.mRetryBtn.performClick();
        assertEquals(JZMediaExo.class, player.mediaInterfaceClass);
        assertEquals(server.baseUrl() + "media/111.mp4", player.jzDataSource.getCurrentUrl());
    }
}
