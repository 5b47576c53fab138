/*
 * Tests of the notes flow for a signed-in user, checked against the server's "notes" array. A note
 * is written from a video screen, listed, edited and deleted. A seeded note is loaded and capped
 * at 500 characters. An empty list shows its empty state, twelve notes page by ten, two deletes
 * can be in flight at once, and a failed refresh clears the list. save clicks the title-bar button
 * and waits for the editor to finish with result 10, which the list screen takes as a signal to
 * reload.
 */
package com.jalvivan.excel.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.jalvivan.excel.AppTestBase;
import com.jalvivan.excel.R;
import com.jalvivan.excel.ui.activity.NoteListActivity;
import com.jalvivan.excel.ui.activity.NoteToEditActivity;
import com.jalvivan.excel.ui.activity.VideoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NotesTest extends AppTestBase {

    private Callable<Boolean> text(final TextView v, final String text) {
        // The condition is read again on each waitFor poll, so it sees text that arrives after an
        // answer.
        return () -> text.equals(v.getText().toString());
    }

    /** Saves, then waits for the editor to close with result 10. */
    private void save(final NoteToEditActivity editor) {
        click(editor.findViewById(R.id.title_right_text));
        // Both conditions are checked, so a finish with any result code other than 10 keeps the
        // wait going.
        waitFor("saved", () -> editor.isFinishing() && shadowOf(editor).getResultCode() == 10);
    }

    private JSONArray notes() {
        return server.state().getJSONArray("notes");
    }

    @Test
    public void aNoteWrittenFromAVideoIsListedEditedAndDeleted() throws Exception {
        signIn(false);
        Intent video = new Intent(context(), VideoDetailsActivity.class);
        video.putExtra("resId", "111");
        video.putExtra("parentId", "11");
        final VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, video).setup().get();
        waitFor("details", text((TextView) details.findViewById(R.id.tv_name), "Excel界面介绍"));
        click(details.findViewById(R.id.img_bj));
        Intent write = shadowOf(details).getNextStartedActivity();
        assertEquals(NoteToEditActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("111", write.getStringExtra("resId"));

        NoteToEditActivity editor = Robolectric.buildActivity(NoteToEditActivity.class, write).setup().get();
        // When no note exists yet, the title falls back to the video's name.
        waitFor("no note yet: the video's name", text((TextView) editor.findViewById(R.id.tv_title), "Excel界面介绍"));
        ((EditText) editor.findViewById(R.id.et_context)).setText("先求和再筛选");
        // The counter shows the character count: "先求和再筛选" has 6 characters, so it reads "6".
        assertEquals("6", ((TextView) editor.findViewById(R.id.tv_sum)).getText().toString());
        save(editor);
        assertEquals(1, notes().size());
        assertEquals("先求和再筛选", notes().getJSONObject(0).getString("content"));

        NoteListActivity a = Robolectric.buildActivity(NoteListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitFor("the note", rows(list, 1));
        assertEquals("Excel界面介绍", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        click(row(list, 0));
        // The list opens the editor for a result, so the intent is taken from the queue of
        // activities started for a result.
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("111", edit.getStringExtra("resId"));
        editor = Robolectric.buildActivity(NoteToEditActivity.class, edit).setup().get();
        EditText content = editor.findViewById(R.id.et_context);
        waitFor("note loaded", text(content, "先求和再筛选"));
        content.setText("改用透视表");
        save(editor);
        // Saving an existing note updates it, so the server still holds 1 note.
        assertEquals(1, notes().size());
        assertEquals("改用透视表", notes().getJSONObject(0).getString("content"));

        // Result 10 is delivered back to the list, which makes it reload.
        shadowOf(a).receiveResult(edit, 10, null);
        waitFor("reloaded", rows(list, 1));
        click(row(list, 0).findViewById(R.id.tv_del));
        waitFor("empty after delete", shown(a.findViewById(R.id.custom_null_layout)));
        assertEquals(0, notes().size());
    }

    @Test
    public void anExistingNoteIsUpdatedAndKeptTo500Characters() throws Exception {
        signIn(false);
        // This seeds a note for resource 111. Its content loads as "笔记111", which has 5
        // characters.
        seed("userNote", "111");
        Intent write = new Intent(context(), NoteToEditActivity.class);
        write.putExtra("resId", "111");
        write.putExtra("resName", "Excel界面介绍");
        NoteToEditActivity editor = Robolectric.buildActivity(NoteToEditActivity.class, write).setup().get();
        EditText content = editor.findViewById(R.id.et_context);
        waitFor("note loaded", text(content, "笔记111"));
        assertEquals("5", ((TextView) editor.findViewById(R.id.tv_sum)).getText().toString());
        char[] long600 = new char[600];
        Arrays.fill(long600, '表');
        // The field keeps 500 of the 600 characters, and the counter and the stored note both show
        // 500.
        content.setText(new String(long600));
        assertEquals(500, content.length());
        assertEquals("500", ((TextView) editor.findViewById(R.id.tv_sum)).getText().toString());
        save(editor);
        assertEquals(1, notes().size());
        assertEquals(500, notes().getJSONObject(0).getString("content").length());
    }

    @Test
    public void notesPageByTenAndNoNotesShowTheEmptyState() throws Exception {
        signIn(false);
        NoteListActivity empty = Robolectric.buildActivity(NoteListActivity.class).setup().get();
        waitFor("empty state", shown(empty.findViewById(R.id.custom_null_layout)));
        assertEquals("我的笔记为空，赶快去学习吧", ((TextView) empty.findViewById(R.id.tv_context)).getText().toString());

        seed("userNote", articles(12));
        NoteListActivity a = Robolectric.buildActivity(NoteListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Twelve seeded notes are checked for paging here, so at this point the list holds its
        // first 10 rows.
        checkPaging(a.findViewById(R.id.smoothRefreshLayout), list);

        // two deletes asked for before the first answer: each answer takes its own row
        String third = ((TextView) row(list, 2).findViewById(R.id.tv_title)).getText().toString();
        View first = row(list, 0).findViewById(R.id.tv_del);
        View second = row(list, 1).findViewById(R.id.tv_del);
        first.performClick();
        second.performClick();
        // 10 loaded rows minus 2 leaves 8, and the server keeps 12 minus 2, which is 10.
        waitFor("both deleted", rows(list, 8));
        settle(300);
        assertEquals(8, count(list));
        assertEquals(third, ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(10, notes().size());

        // a refresh that fails takes the old rows off the screen
        server.setDown(true);
        pullToRefresh(a.findViewById(R.id.smoothRefreshLayout), list);
        settle(300);
        assertEquals(null, row(list, 0));
    }
}
