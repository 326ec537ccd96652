/*
 * Drives the chapter reader and its comment dialog through the app's screens against the test
 * server, then checks both the views and what the server stores. open() taps rows by their text,
 * runs looper time until the paged load is done and returns the page list; tap() clicks a view by
 * id, then runs two seconds of looper time so requests and dialogs finish. bookmarks() and
 * comments() call the server directly through the Retrofit service and flatten the JSON, so
 * assertions see stored state rather than the screen. Comment paging is checked after a real
 * 3.5-second sleep followed by looper time.
 */
package com.telnerex.mangavamos.app;

import static com.telnerex.mangavamos.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telnerex.mangavamos.AppHost;
import com.telnerex.mangavamos.app.detailchapter.dialogcomment.AddStoryPOST;
import com.telnerex.mangavamos.app.detailchapter.dialogcomment.DialogCommentAdapter;
import com.telnerex.mangavamos.app.detailchapter.dialogcomment.DialogCommentModel;
import com.telnerex.mangavamos.app.detailchapter.dialogcomment.DialogCommentPOST;
import com.telnerex.mangavamos.app.login.LoginSave;
import com.telnerex.mangavamos.app.menu.booksheff.bookmarkcomic.BookMarkPOST;
import com.telnerex.mangavamos.init.CallBackRetrofit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The chapter reader (bookmarks, share, back) and its comment dialog. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /**
     * The same signed-in launch as DownloadTest.launchSignedIn, without the storage permission.
     */
    static AppCompatActivity signedIn() throws Exception {
        new LoginSave(RuntimeEnvironment.getApplication()).saveEmail("reader@comics.example");
        new LoginSave(RuntimeEnvironment.getApplication()).savePassword("secret1");
        return AppHost.launch();
    }

    /** Home, the comic, then the chapter row, as a person taps them; waits out the paged load. */
    static RecyclerView open(AppCompatActivity a, String comic, String chapter) {
        tapRow(a, comic);
        tapRow(a, chapter);
        assertEquals("pagechapter", AppHost.shownTag(a));
        // Four seconds of looper time in one-second steps, with a settle after each, let the paged
        // load finish before the list is read.
        for (int k = 0; k < 4; k++) {
            wait(1000);
        }
        return (RecyclerView) AppHost.find(a, "list");
    }

    static void tapRow(AppCompatActivity a, String text) {
        List<View> rows = new ArrayList<>();
        // Collects every view with the id click anywhere in the window, and the first one whose
        // subtree shows exactly this text is tapped; no match fails the test.
        views(a.getWindow().getDecorView(), AppHost.idOf(a, "click"), rows);
        for (View row : rows) {
            if (shows(row, text)) {
                AppHost.tap(row);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static void views(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        // A depth-first walk that adds matches in layout order, v itself included.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), id, out);
    }

    static boolean shows(View v, String text) {
        // An exact, case-sensitive match on a TextView's text anywhere below v.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static void wait(int ms) {
        // idleFor moves the main looper's clock forward so delayed messages run, then settle runs
        // whatever they posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        AppHost.settle();
    }

    static int first(RecyclerView list) {
        // Needs a LinearLayoutManager and gives RecyclerView.NO_POSITION (-1) when no item is
        // visible.
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    static void tap(AppCompatActivity a, String idName) {
        AppHost.find(a, idName).performClick();
        // Every tap in this class waits two seconds of looper time so a request started by the
        // click can answer.
        wait(2000);
    }

    /** The user's bookmarked chapters as the server lists them: "story_id@bookmark_position". */
    static List<String> bookmarks() throws Exception {
        Object body = CallBackRetrofit.apiService().list_read_comic(new BookMarkPOST("list_read_comic",
                new BookMarkPOST.Params("1", "50", "1"))).execute().body();
        // The untyped body is turned back into JSON with Gson so its fields can be read by name;
        // story 1 bookmarked on page 3 gives "1@3".
        JSONArray data = new JSONObject(new com.google.gson.Gson().toJson(body)).getJSONArray("data");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) out.add(data.getJSONObject(i).getString("story_id") + "@" + data.getJSONObject(i).getString("bookmark_position"));
        return out;
    }

    static int comments(String storyId) throws Exception {
        Object body = CallBackRetrofit.apiService().user_comment_list(new DialogCommentPOST("user_comment_list",
                new DialogCommentPOST.Params("1", storyId, "100", "1"))).execute().body();
        // Number of entries in the data array that user_comment_list returns for storyId.
        return new JSONObject(new com.google.gson.Gson().toJson(body)).getJSONArray("data").length();
    }

    @Test
    public void readerCountsPagesBookmarksSharesAndGoesBack() throws Exception {
        AppCompatActivity a = signedIn();
        RecyclerView list = open(a, "Dragon Road", "Chapter 1");
        View top = AppHost.find(a, "top");
        // Chapter 1 has four pages; the top bar shows current/total starting at 1/4, and the
        // loading dialog must be closed by now.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("1/4", text(top, "page"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        list.smoothScrollToPosition(2);
        wait(2000);
        assertEquals("3/4", text(top, "page"));
        tap(a, "bookmark");
        // Index 2 is the third page, so the bar reads 3/4 and the bookmark saves page 3 for story
        // 1; subList(0, 1) checks only the first entry, since the server already holds "2@3" for
        // chapter 2.
        assertEquals(Collections.singletonList("1@3"), bookmarks().subList(0, 1));

        list.smoothScrollToPosition(0);
        wait(2000);
        assertEquals("1/4", text(top, "page"));
        tap(a, "gotopage");
        // gotopage jumps back to the bookmarked page, index 2.
        assertEquals(2, first(list));
        tap(a, "bookmark");
        // Bookmarking the same page again removes it, leaving only "2@3", and the next tap adds it
        // back, giving both entries.
        assertEquals(Collections.singletonList("2@3"), bookmarks());
        tap(a, "bookmark");
        assertEquals(Arrays.asList("1@3", "2@3"), bookmarks());

        tap(a, "sharebutton");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Sharing goes through a chooser that wraps an ACTION_SEND whose text is the chapter's web
        // address.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://comics.example/comic/dragon-road/chapter-1", send.getStringExtra(Intent.EXTRA_TEXT));

        a.onBackPressed();
        AppHost.settle();
        // Back from the reader returns to the comic's detail screen.
        assertEquals("detailmanga", AppHost.shownTag(a));
    }

    @Test
    public void savedBookmarkOpensOnItsPage() throws Exception {
        AppCompatActivity a = signedIn();
        RecyclerView list = open(a, "Dragon Road", "Chapter 2");
        // The saved "2@3" makes chapter 2 open at index 2, shown as 3/4, with the bookmark label
        // in red.
        assertEquals(2, first(list));
        assertEquals("3/4", text(AppHost.find(a, "top"), "page"));
        assertEquals(Color.RED, ((TextView) AppHost.find(a, "bmtext")).getCurrentTextColor());
    }

    @Test
    public void signedOutBookmarkCommentAndShareOpenSignIn() throws Exception {
        AppCompatActivity a = AppHost.launch();
        AppHost.tap(a, "btnconfig");
        // Each button gets its own open, because the previous tap left the reader for sign-in.
        for (String button : new String[]{"bookmark", "comment", "sharebutton"}) {
            open(a, "Dragon Road", "Chapter 1");
            tap(a, button);
            assertEquals(button, "login", AppHost.shownTag(a));
            a.onBackPressed();
            AppHost.settle();
        }
        // Drains every recorded activity start, none of which may be a chooser; the server still
        // holds only "2@3", so no bookmark reached it.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_CHOOSER.equals(i.getAction()));
        }
        assertEquals(Collections.singletonList("2@3"), bookmarks());
    }

    @Test
    public void commentDialogListsSendsAndCloses() throws Exception {
        AppCompatActivity a = signedIn();
        open(a, "Dragon Road", "Chapter 1");
        tap(a, "comment");
        RecyclerView rows = (RecyclerView) AppHost.find(a, "recylcerview");
        // The chapter starts with two stored comments, and the first row's age is a whole number
        // of years, months, weeks or days.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Rita Reader", text(rows.getChildAt(0), "name"));
        assertEquals("I love the dragon.", text(rows.getChildAt(0), "content"));
        assertTrue(text(rows.getChildAt(0), "option").matches("\\d+ (Year|Month|Week|Day) ago"));

        ((EditText) AppHost.find(a, "comment")).setText("Loved the ending");
        tap(a, "send");
        // The sent comment is stored and the list rebuilds to three rows with it first, under the
        // signed-in user's name, and its age is counted in seconds.
        assertEquals(3, comments("1"));
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Loved the ending", text(rows.getChildAt(0), "content"));
        assertEquals("Rita Reader", text(rows.getChildAt(0), "name"));
        assertTrue(text(rows.getChildAt(0), "option").matches("\\d+ second ago"));

        tap(a, "exit");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Adds n comments to chapter 1 of Dragon Road, opens its comments and returns their list. */
    RecyclerView commentsWith(AppCompatActivity a, int n) throws Exception {
        for (int k = 0; k < n; k++) {
            // Comments are posted straight to the server before the reader opens, so the dialog's
            // first load already sees them.
            CallBackRetrofit.apiService().add_story_comment(new AddStoryPOST("add_story_comment",
                    new AddStoryPOST.Params("2", "1", "note " + k, ""))).execute();
        }
        open(a, "Dragon Road", "Chapter 1");
        tap(a, "comment");
        return (RecyclerView) AppHost.find(a, "recylcerview");
    }

    @Test
    public void commentsComeTenAPageMoreOnScrollAndEmptyTextSendsNothing() throws Exception {
        AppCompatActivity a = signedIn();
        RecyclerView rows = commentsWith(a, 12);
        assertEquals(10, rows.getAdapter().getItemCount());
        rows.scrollToPosition(9);
        AppHost.settle();
        Thread.sleep(3500);
        wait(500);
        // Two stored comments plus twelve added make 14, ten per page, so scrolling to row 9 loads
        // the remaining four after the real wait.
        assertEquals(14, rows.getAdapter().getItemCount());

        tap(a, "send");
        // send with an empty input posts nothing: the server and the list both stay at 14.
        assertEquals(14, comments("1"));
        assertEquals(14, rows.getAdapter().getItemCount());
    }

    @Test
    public void unsuccessfulPageAnswerClosesTheLoadingDialog() throws Exception {
        AppCompatActivity a = signedIn();
        tapRow(a, "Dragon Road");
        // The server can no longer list chapter 1's pages: it answers without success.
        List<Map<String, String>> stories = BrowseTest.store("stories");
        stories.get(0).put("story_page_count", "none");
        tapRow(a, "Chapter 1");
        wait(3000);
        assertEquals("pagechapter", AppHost.shownTag(a));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void commentsLoadOnePageAtATimeAgainAfterAPostAndKeepAnUnsentComment() throws Exception {
        AppCompatActivity a = signedIn();
        RecyclerView rows = commentsWith(a, 22);
        assertEquals(10, rows.getAdapter().getItemCount());
        // Several scroll events at the bottom ask for the next page once.
        rows.scrollToPosition(9);
        AppHost.settle();
        rows.scrollBy(0, -1);
        rows.scrollBy(0, 1);
        Thread.sleep(3500);
        wait(500);
        // Two stored comments plus 22 added make 24; reaching 20 means page two was added exactly
        // once despite the back-and-forth scroll.
        assertEquals(20, rows.getAdapter().getItemCount());

        // To the end, then a post: the rebuilt list loads its later pages again.
        for (int k = 0; k < 2; k++) {
            // The first round loads the last four comments (24 in all) and the second finds no
            // more, so the count stays 24.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            AppHost.settle();
            Thread.sleep(3500);
            wait(500);
        }
        assertEquals(24, rows.getAdapter().getItemCount());
        ((EditText) AppHost.find(a, "comment")).setText("Loved the ending");
        tap(a, "send");
        // A post rebuilds the list from page one, showing ten of the now 25 comments, and the next
        // scroll brings it to 20 again.
        assertEquals(10, rows.getAdapter().getItemCount());
        rows.scrollToPosition(9);
        AppHost.settle();
        Thread.sleep(3500);
        wait(500);
        assertEquals(20, rows.getAdapter().getItemCount());

        // Scrolling while the rebuilt list waits for its first page, which the server holds.
        ((EditText) AppHost.find(a, "comment")).setText("One more");
        AppHost.find(a, "send").performClick();
        Thread.sleep(500);
        Field api = AppHost.server.getClass().getDeclaredField("api");
        api.setAccessible(true);
        // The server's api object is reached by reflection and its monitor held while the looper
        // runs and the list scrolls; ending on exactly ten rows shows the scroll added no page of
        // its own.
        synchronized (api.get(AppHost.server)) {
            shadowOf(Looper.getMainLooper()).idle();
            rows.scrollBy(0, -200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        wait(500);
        assertEquals(10, rows.getAdapter().getItemCount());

        // A comment that cannot be sent stays in the input.
        AppHost.server.stop();
        ((EditText) AppHost.find(a, "comment")).setText("Still here");
        tap(a, "send");
        // With the server stopped the post fails, and the typed text stays in the input.
        assertEquals("Still here", ((EditText) AppHost.find(a, "comment")).getText().toString());
    }

    @Test
    public void commentAgeReadsTheTwentyFourHourClock() {
        // A comment at 12:xx, 30 minutes plus whole hours ago.
        LocalDateTime at = LocalDateTime.now().minusMinutes(30);
        // Counts whole hours back to a 12 o'clock hour: at 15:40 now, at is 15:10, hours is (15 +
        // 12) % 24 = 3, and at becomes 12:10; when at is already 12:xx, hours is 0 and the comment
        // is only 30 minutes old.
        int hours = (at.getHour() + 12) % 24;
        at = at.minusHours(hours);
        List<DialogCommentModel> list = Collections.singletonList(new DialogCommentModel("1",
                at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "Hi", "", "1", "1", "Rita Reader", ""));
        RecyclerView.Adapter adapter = new DialogCommentAdapter(list, RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, 0);
        // The expected text follows from hours: a 30-minute-old comment is shown in minutes,
        // otherwise as that many hours.
        assertEquals(hours == 0 ? "30 minuter ago" : hours + " Hour ago", text(holder.itemView, "option"));
    }
}
