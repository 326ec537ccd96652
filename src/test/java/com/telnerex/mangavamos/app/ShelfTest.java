/*
 * Robolectric tests of the shelf's three tabs (favourites, bookmarks and offline chapters), built
 * on DownloadTest's launcher and page lookup and on BrowseTest's access to the server's store. The
 * favourites helper writes comics and favourites straight into the server's store, so a list can
 * grow past one page without going through the app; scrollToEnd and BrowseTest.waitPage then drive
 * the paged loading. The offline tests set up their records either by running the real download
 * service or by writing TinyDB's "listmangaoffline" list before launch.
 */
package com.telnerex.mangavamos.app;

import static com.telnerex.mangavamos.AppHost.tap;
import static com.telnerex.mangavamos.app.DownloadTest.app;
import static com.telnerex.mangavamos.app.DownloadTest.launchSignedIn;
import static com.telnerex.mangavamos.app.DownloadTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnerex.mangavamos.AppHost;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.db.MangaRowModel;
import com.telnerex.mangavamos.app.downloadmanga.ModelFileDownload;
import com.telnerex.mangavamos.app.menu.SheffFragment;
import com.telnerex.mangavamos.app.menu.booksheff.bookmarkcomic.BookMarkFragment;
import com.telnerex.mangavamos.app.menu.booksheff.favoritecomic.FavoriteComicFragment;
import com.telnerex.mangavamos.app.menu.booksheff.offlinecomic.OfflineComicFragment;
import com.telnerex.mangavamos.init.TinyDB;

import comicserver.ComicServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ShelfTest {

    /**
     * The list inside the given shelf page, which must be shown, since shown looks it up among the
     * visible pages.
     */
    static RecyclerView list(AppCompatActivity a, Class<? extends Fragment> page) {
        return shown(a, page).getView().findViewById(R.id.recylcerview);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the shelf icon, then the shelf's tab (0 favourites, 1 bookmarks, 2 offline). */
    static void openShelf(AppCompatActivity a, int tab) {
        tap(a, "bookmark");
        // The tab strip's first child holds one view per tab, so a tab index picks its view
        // directly.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) shown(a, SheffFragment.class).getView().findViewById(R.id.tab)).getChildAt(0);
        tap(tabs.getChildAt(tab));
    }

    @Test
    public void favouritesOpenTheDetailAndBookmarksTheReader() throws Exception {
        AppCompatActivity a = launchSignedIn();
        openShelf(a, 0);
        RecyclerView favourites = list(a, FavoriteComicFragment.class);
        assertEquals(1, favourites.getAdapter().getItemCount());
        // A favourite opens the comic's detail page, and the bookmarked chapter then opens the
        // reader on its first page of four.
        tap(favourites.getChildAt(0));
        assertEquals("favoritedetailmanga", AppHost.shownTag(a));
        assertEquals("Ninja Homeroom", ((TextView) AppHost.find(a, "namemanga")).getText().toString());

        a.onBackPressed();
        AppHost.settle();
        openShelf(a, 1);
        RecyclerView bookmarks = list(a, BookMarkFragment.class);
        assertEquals("Chapter 2", text(bookmarks.getChildAt(0), R.id.textname));
        tap(bookmarks.getChildAt(0));
        assertEquals("pagechapterb", AppHost.shownTag(a));
        assertEquals("1/4", text(AppHost.find(a, "top"), R.id.page));
    }

    /** Adds n comics that the reader keeps as favourites (one is kept already). */
    static void favourites(int n) throws Exception {
        // addComics appends n comics, so the last n entries of the store are the new ones, and
        // each gets an entry of the form "1/" followed by its comic_id. With n = 24 and the one
        // favourite already kept, the reader has 25.
        BrowseTest.addComics(n, "2");
        List<Map<String, String>> comics = BrowseTest.store("comics");
        List<String> favourites = BrowseTest.store("favorites");
        for (int i = comics.size() - n; i < comics.size(); i++)
            favourites.add("1/" + comics.get(i).get("comic_id"));
    }

    /** Scrolls the list to its end, a little back and to the end again. */
    static void scrollToEnd(RecyclerView list) {
        // A 300-pixel-high list shows only a few rows, so scrolling has room to move.
        AppHost.layOut(list, 480, 300);
        // Overshooting reaches the end; the steps back and forward of 10 pixels add more scroll
        // events at the end, which the tests expect to ask for a single page.
        list.scrollBy(0, 100000);
        list.scrollBy(0, -10);
        list.scrollBy(0, 10);
    }

    @Test
    public void favouritesLoadPageByPageAndAgainAfterAFailure() throws Exception {
        AppCompatActivity a = launchSignedIn();
        favourites(24);
        openShelf(a, 0);
        RecyclerView favourites = list(a, FavoriteComicFragment.class);
        // The first page holds 10 favourites.
        assertEquals(10, favourites.getAdapter().getItemCount());
        // the scroll events at the end during the 3 s wait ask for one page
        scrollToEnd(favourites);
        BrowseTest.waitPage();
        assertEquals(20, favourites.getAdapter().getItemCount());

        // the next page fails while the server is away; at the next scroll to the end it comes
        int port = AppHost.server.port();
        AppHost.server.stop();
        scrollToEnd(favourites);
        BrowseTest.waitPage();
        // The server is restarted on the same port, and the 24 comics are added again there,
        // giving the 25 (24 plus the one kept) that the last page fills out.
        AppHost.server = ComicServer.start(port);
        favourites(24);
        scrollToEnd(favourites);
        BrowseTest.waitPage();
        assertEquals(25, favourites.getAdapter().getItemCount());
    }

    @Test
    public void offlineTabReadsTheSavedPagesFromTheirFiles() throws Exception {
        AppCompatActivity a = launchSignedIn();
        AppCompatActivity d = DownloadTest.downloadScreen("2");
        // All chapters of comic "2" are selected and downloaded by running the service in the
        // test, which gives three offline chapters.
        tap(d, "selectall");
        tap(d, "btndownload");
        DownloadTest.runService();
        d.finish();

        openShelf(a, 2);
        RecyclerView offline = list(a, OfflineComicFragment.class);
        assertEquals(3, offline.getAdapter().getItemCount());
        View row = offline.getChildAt(0);
        // A chapter just downloaded shows just under a day left.
        assertEquals("Tiempo restante: 23 hours 59 minutes", text(row, R.id.date));
        String name = text(row, R.id.textname);
        tap(row);
        assertEquals("off", AppHost.shownTag(a));
        View reader = a.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        RecyclerView pages = reader.findViewById(R.id.recylcerview);
        assertEquals(5, pages.getAdapter().getItemCount());
        assertNotNull(((ImageView) pages.getChildAt(0).findViewById(R.id.page)).getDrawable());
        // Each saved page of the opened chapter must be a real file on disk, not only a record.
        for (Object o : new TinyDB(app()).getListObject("listmangaoffline", ModelFileDownload.class)) {
            ModelFileDownload m = (ModelFileDownload) o;
            if (m.getName().equals(name)) {
                for (MangaRowModel page : m.getList()) assertTrue(new java.io.File(page.getImage()).isFile());
            }
        }

        // Back from the offline reader returns home with the shelf still shown, and its favourites
        // tab still holds one row.
        tap(reader.findViewById(R.id.back));
        assertEquals("home", AppHost.shownTag(a));
        assertNotNull(shown(a, SheffFragment.class));
        assertEquals(1, list(a, FavoriteComicFragment.class).getChildCount());
    }

    @Test
    public void chaptersPastTheirTimeLeaveTheOfflineTab() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        try {
            // a zone where it is now 06:00, so a chapter kept until 12:00 has six hours left
            long day = 86400000L;
            // Picks a fixed offset so that local time is 06:00. For example, at 04:00 UTC the time
            // of day is 14400000 ms, and floorMod(21600000 - 14400000, day) gives 7200000 ms, that
            // is UTC+2.
            long offset = Math.floorMod(6 * 3600000L - new Date().getTime() % day, day);
            TimeZone.setDefault(new SimpleTimeZone((int) offset, "six"));
            // Formatted after the default zone is changed, so "today" is the date in that zone.
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            ArrayList<Object> records = new ArrayList<>();
            records.add(new ModelFileDownload("1Chapter 1", "Chapter 1", today + " 12:00:00", "", new ArrayList<>()));
            records.add(new ModelFileDownload("2Chapter 2", "Chapter 2", today + " 05:00:00", "", new ArrayList<>()));
            new TinyDB(app()).putListObject("listmangaoffline", records);

            AppCompatActivity a = launchSignedIn();
            openShelf(a, 2);
            RecyclerView offline = list(a, OfflineComicFragment.class);
            // The chapter kept until 05:00 has passed and is dropped; the one kept until 12:00
            // shows 5 hours and some minutes left, since a little time has passed since 06:00.
            assertEquals(1, offline.getAdapter().getItemCount());
            assertEquals("Chapter 1", text(offline.getChildAt(0), R.id.textname));
            assertTrue(text(offline.getChildAt(0), R.id.date).startsWith("Tiempo restante: 5 hours"));
        } finally {
            // Restores the zone so that later tests see the usual time.
            TimeZone.setDefault(zone);
        }
    }
}
