/*
 * Drives the chapter-download screen under Robolectric: a signed-in launch, the screen opened with
 * the extras the detail screen sends, row taps that toggle selection, then the download service
 * run by hand and its stored result read back. Robolectric only records service starts, so
 * runService takes the recorded intent, builds and starts the service, checks it went to the
 * foreground and waits for the completion toast. saved() flattens the TinyDB offline list into
 * sorted "name:pageCount" strings so whole results can be compared at once. serviceRunning() makes
 * the ActivityManager shadow list the service, which is how tests reach the already-running paths.
 */
package com.telnerex.mangavamos.app;

import static com.telnerex.mangavamos.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telnerex.mangavamos.AppHost;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.downloadmanga.ControllHandler;
import com.telnerex.mangavamos.app.downloadmanga.DownloadMangaActivity;
import com.telnerex.mangavamos.app.downloadmanga.DownloadService;
import com.telnerex.mangavamos.app.downloadmanga.ModelFileDownload;
import com.telnerex.mangavamos.app.login.LoginSave;
import com.telnerex.mangavamos.app.menu.booksheff.favoritecomic.FavoriteComicFragment;
import com.telnerex.mangavamos.init.RemainTime;
import com.telnerex.mangavamos.init.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Toast shown when a download tap finds nothing new to fetch: no row selected, or every
     * selected chapter already stored.
     */
    static final String NOTHING = "File is ready exits or you not select file";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The reader signed in and storage granted, then the app launched. */
    static AppCompatActivity launchSignedIn() throws Exception {
        // The saved login makes the app start signed in, and the permission is granted on the
        // application shadow because the download writes its images to external storage, as the
        // first test checks.
        new LoginSave(app()).saveEmail("reader@comics.example");
        new LoginSave(app()).savePassword("secret1");
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return AppHost.launch();
    }

    /** The visible fragment of that class (the pagers keep old, hidden ones too). */
    static <T extends Fragment> T shown(AppCompatActivity a, Class<T> type) {
        T found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Keeps overwriting found, so if several visible fragments match, the last one in the
            // manager's list wins; null when none is visible.
            if (type.isInstance(f) && f.isVisible()) found = type.cast(f);
        }
        return found;
    }

    /** The download screen as the detail screen starts it. */
    static AppCompatActivity downloadScreen(String comic) {
        // setup() takes the activity through create, start and resume with these two extras, and
        // settle then runs pending work so the first chapter page is in the list before callers
        // read rows.
        Intent intent = new Intent(app(), DownloadMangaActivity.class).putExtra("userid", "1").putExtra("idcommic", comic);
        AppCompatActivity d = Robolectric.buildActivity(DownloadMangaActivity.class, intent).setup().get();
        AppHost.settle();
        return d;
    }

    static View row(AppCompatActivity d, int i) {
        // getChildAt indexes attached child views, not adapter positions, so i only reaches rows
        // currently laid out.
        return ((RecyclerView) d.findViewById(R.id.recylcerview)).getChildAt(i);
    }

    static boolean selected(AppCompatActivity d, int i) {
        // A row counts as selected when its background is a ColorDrawable of R.color.gray; any
        // other drawable type would throw ClassCastException here.
        return ((ColorDrawable) row(d, i).getBackground()).getColor() == app().getColor(R.color.gray);
    }

    /** The host's part: runs the service that the screen asked to start, until its download ends. */
    static void runService() {
        // getNextStartedService removes the intent it returns, so a later call yields the next one
        // or null, which other tests use to prove nothing was started.
        Intent intent = shadowOf(app()).getNextStartedService();
        assertNotNull("no service started", intent);
        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1 on the captured
        // intent; the next check needs the foreground notification to have been posted during that
        // call.
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
        assertNotNull("not in the foreground", shadowOf(service).getLastForegroundNotification());
        waitDownload();
    }

    static void waitDownload() {
        AppHost.settle();
        // Settles up to 500 more times while ControllHandler.downloadStatus stays true; if the cap
        // is reached the toast assert below fails instead of the test hanging.
        for (int i = 0; i < 500 && ControllHandler.downloadStatus; i++) AppHost.settle();
        assertEquals("Descarga completa", ShadowToast.getTextOfLatestToast());
    }

    /** The host reports the download service as running. */
    static void serviceRunning() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app(), DownloadService.class);
        // setServices replaces the shadow's whole list with this one entry, so the app sees only
        // the download service as running.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    }

    static List<String> saved() {
        List<String> names = new ArrayList<>();
        for (Object o : new TinyDB(app()).getListObject("listmangaoffline", ModelFileDownload.class)) {
            ModelFileDownload m = (ModelFileDownload) o;
            // A five-page chapter named "Chapter 1" becomes "Chapter 1:5"; sorting then makes the
            // list independent of the order the service stored chapters in.
            names.add(m.getName() + ":" + m.getList().size());
        }
        Collections.sort(names);
        return names;
    }

    @Test
    public void detailDownloadSavesTheChosenChapterForADay() throws Exception {
        AppCompatActivity a = launchSignedIn();
        tap(a, "bookmark");
        tap(shown(a, FavoriteComicFragment.class).getView().findViewById(R.id.click));
        tap(a, "download");
        // The detail screen's download button only records the activity start, so the test builds
        // the download screen itself from that recorded intent.
        Intent started = shadowOf(app()).getNextStartedActivity();
        AppCompatActivity d = Robolectric.buildActivity(DownloadMangaActivity.class, started).setup().get();
        AppHost.settle();
        assertEquals(3, ((RecyclerView) d.findViewById(R.id.recylcerview)).getAdapter().getItemCount());

        // Taps toggle: rows 0 and 2 go on, then row 2 goes off again, leaving only chapter 1 to
        // download.
        tap(row(d, 0));
        tap(row(d, 2));
        assertTrue(selected(d, 0) && selected(d, 2));
        tap(row(d, 2));
        assertTrue(selected(d, 0) && !selected(d, 2));
        tap(d, "btndownload");
        runService();

        // Exactly one chapter with five pages was stored, matching the single row left selected.
        assertEquals(Collections.singletonList("Chapter 1:5"), saved());
        ModelFileDownload m = (ModelFileDownload) new TinyDB(app()).getListObject("listmangaoffline", ModelFileDownload.class).get(0);
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), "mangavamosimage");
        assertEquals(dir, new File(m.getImage()).getParentFile());
        assertTrue(new File(m.getImage()).length() > 0);
        // Index 4 is the fifth and last page of the list checked above, so a non-empty file there
        // means the last page was written.
        assertTrue(new File(m.getList().get(4).getImage()).length() > 0);
        assertEquals(6, dir.list().length);
        // A fresh entry read back through RemainTime shows 23 hours and some minutes, consistent
        // with a one-day lifetime counted from the save.
        assertTrue(RemainTime.timeRemain(m.getTime()).startsWith("23 hours"));
    }

    @Test
    public void chapterListGrowsTenAtATimeOnScroll() throws Exception {
        launchSignedIn();
        AppCompatActivity d = downloadScreen("1");
        RecyclerView list = d.findViewById(R.id.recylcerview);
        // The first page of the chapter list holds ten rows; the next page should bring the count
        // to 20.
        assertEquals(10, list.getAdapter().getItemCount());
        // one gesture reaches the last row more than once: one page comes
        list.scrollToPosition(9);
        AppHost.settle();
        list.scrollToPosition(0);
        AppHost.settle();
        list.scrollToPosition(9);
        // the screen waits 3 s before it asks for the next page
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() == 10; i++) AppHost.settle();
        // The real one-second sleep and extra settle give any further page request time to land,
        // so ending at 20 rather than 30 shows only one page was added.
        Thread.sleep(1000);
        AppHost.settle();
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedImageFetchFreesTheScreen() throws Exception {
        launchSignedIn();
        AppCompatActivity d = downloadScreen("2");
        // The server stops after the list has loaded, so the image request made by the row tap
        // fails; the loading dialog must close and the error toast appear.
        AppHost.server.stop();
        tap(row(d, 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Can not get the chapter images, try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectAllNoneAndSavedChaptersAreSkipped() throws Exception {
        launchSignedIn();
        AppCompatActivity d = downloadScreen("2");
        // selectall toggles: the first tap marks all three rows, the second clears them again.
        tap(d, "selectall");
        assertTrue(selected(d, 0) && selected(d, 1) && selected(d, 2));
        tap(d, "selectall");
        assertTrue(!selected(d, 0) && !selected(d, 1) && !selected(d, 2));
        tap(d, "btndownload");
        assertEquals(NOTHING, ShadowToast.getTextOfLatestToast());
        // With nothing selected, no service intent is recorded.
        assertNull(shadowOf(app()).getNextStartedService());

        // a chapter ticked before select all is fetched once
        tap(row(d, 0));
        tap(d, "selectall");
        tap(d, "btndownload");
        runService();
        // each chapter keeps its own pages
        assertEquals(List.of("Chapter 1:5", "Chapter 2:5", "Chapter 3:5"), saved());

        // Now reported as running, a tap over three chapters that are already stored finds nothing
        // new: the same toast, and the offline list still has three entries.
        serviceRunning();
        tap(d, "btndownload");
        assertEquals(NOTHING, ShadowToast.getTextOfLatestToast());
        assertEquals(3, saved().size());
    }

    @Test
    public void secondDownloadGoesToTheRunningService() throws Exception {
        launchSignedIn();
        AppCompatActivity d = downloadScreen("2");
        tap(row(d, 0));
        tap(d, "btndownload");
        runService();
        // The first chapter was downloaded through a started service; from here on the app sees
        // that service as live.
        serviceRunning();

        tap(row(d, 1));
        // performClick runs only the click; the null check right after shows that no new service
        // start was recorded while one is reported running.
        AppHost.find(d, "btndownload").performClick();
        assertNull(shadowOf(app()).getNextStartedService());
        // Once the main looper runs the posted work, the download is in progress, so a second
        // click gets the please-wait toast rather than a new request.
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.find(d, "btndownload").performClick();
        assertEquals("Manga still download please wait", ShadowToast.getTextOfLatestToast());
        waitDownload();
        // Both chapters end up stored, the second one fetched by the service that was already
        // running.
        assertEquals(List.of("Chapter 1:5", "Chapter 2:5"), saved());
    }

    @Test
    public void closingTheAppStopsTheRunningService() {
        // Only the main container is built, with no sign-in; while the service is reported
        // running, destroying the activity must record a stopService for DownloadService.
        ActivityController<MainContainerActivity> main = Robolectric.buildActivity(MainContainerActivity.class).setup();
        serviceRunning();
        main.destroy();
        assertEquals(new ComponentName(app(), DownloadService.class), shadowOf(app()).getNextStoppedService().getComponent());
    }
}
