/*
 * Walks the app's screens the way a user does and checks which fragment each back press brings
 * back. signedIn saves credentials through LoginSave before AppHost.launch, so each test starts
 * signed in on home. Navigation goes through tapRow and firstComic, which lay a RecyclerView out
 * at a fixed size to get a bound row and tap a view inside it. back then calls onBackPressed, lets
 * pending work settle and asserts the shown fragment's tag. Each test pushes a chain of screens
 * and unwinds it one back press at a time, so the asserted tags must follow the order the screens
 * were pushed.
 */
package com.telnerex.mangavamos.app;

import static com.telnerex.mangavamos.AppHost.idOf;
import static com.telnerex.mangavamos.AppHost.tap;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telnerex.mangavamos.AppHost;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.detailmanga.DetailMangaFragment;
import com.telnerex.mangavamos.app.detailuser.DetailUserFragment;
import com.telnerex.mangavamos.app.login.LoginSave;
import com.telnerex.mangavamos.app.menu.booksheff.bookmarkcomic.BookMarkFragment;
import com.telnerex.mangavamos.app.menu.booksheff.favoritecomic.FavoriteComicFragment;
import com.telnerex.mangavamos.app.menu.homefragment.HomeFragment;
import com.telnerex.mangavamos.app.menu.setting.SettingFragment;
import com.telnerex.mangavamos.app.menu.setting.historyreadcomiclist.HistoryReadComicFragment;
import com.telnerex.mangavamos.app.search.Search_Item_Fragment;
import com.telnerex.mangavamos.init.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The back key (MainContainerActivity.onBackPressed) on each screen it names, reached as a person does. */
@RunWith(RobolectricTestRunner.class)
public class BackTest {

    @Test
    public void detailAndAuthorPageFromHome() throws Exception {
        AppCompatActivity a = signedIn();
        firstComic(a);
        assertEquals("detailmanga", AppHost.shownTag(a));
        tap(a, "avatar");
        assertEquals("detailuser", AppHost.shownTag(a));
        // The author page was opened from the home detail, and the stored "tag" value must still
        // name that detail, not the author page.
        assertEquals("detailmanga", new TinyDB(a).getString("tag"));
        tapRow(a, DetailUserFragment.class, "recylcerview", 0, "click");
        assertEquals("detailusermanga", AppHost.shownTag(a));
        back(a, "detailuser");
        back(a, "detailmanga");
        back(a, "home");
    }

    @Test
    public void detailAndReaderFromSearchHomeAndTheShelf() throws Exception {
        AppCompatActivity a = signedIn();
        tapRow(a, HomeFragment.class, "recyclerview", 0, "seemore");
        assertEquals("search", AppHost.shownTag(a));
        tapRow(a, Search_Item_Fragment.class, "recylcerview", 0, "click");
        tapRow(a, DetailMangaFragment.class, "listchapter", 0, "click");
        assertEquals("pagechapter", AppHost.shownTag(a));
        // A reader opened from a search result backs to the search's own detail tag, not the home
        // detail's.
        back(a, "detailmangasearch");
        back(a, "search");
        back(a, "home");
        // the search's detail entry is still on the stack below: the reader goes back to its own detail
        firstComic(a);
        tapRow(a, DetailMangaFragment.class, "listchapter", 0, "click");
        back(a, "detailmanga");
        // and so does the reader's own back button
        tapRow(a, DetailMangaFragment.class, "listchapter", 0, "click");
        tap(a, "back");
        assertEquals("detailmanga", AppHost.shownTag(a));
        back(a, "home");

        // The shelf's first pager page lists favourites, and a favourite's detail backs straight
        // to home rather than to the shelf.
        tap(a, "bookmark");
        tapRow(a, FavoriteComicFragment.class, "recylcerview", 0, "click");
        assertEquals("favoritedetailmanga", AppHost.shownTag(a));
        back(a, "home");

        tap(a, "bookmark");
        ((ViewPager) AppHost.find(a, "viewager")).setCurrentItem(1, false);
        // Lets the switch to the second pager page take effect before the shown BookMarkFragment
        // is looked up.
        AppHost.settle();
        tapRow(a, BookMarkFragment.class, "recylcerview", 0, "click");
        assertEquals("pagechapterb", AppHost.shownTag(a));
        back(a, "home");
    }

    @Test
    public void settingScreensAndTheReaderFromHistory() throws Exception {
        AppCompatActivity a = signedIn();
        // Indexed by settings row. The loop skips row 2, so its null entry is never read.
        String[] opens = {"profile", "changepass", null, "historyReadComic"};
        // Each pass starts from home, where the previous pass's last back press left the app.
        for (int row : new int[]{0, 1, 3}) {
            tap(a, "setting");
            tapRow(a, SettingFragment.class, "recylcerview", row, "text");
            assertEquals(opens[row], AppHost.shownTag(a));
            if (row == 3) {
                tapRow(a, HistoryReadComicFragment.class, "recyclerview", 0, "click");
                assertEquals("pagechapterc", AppHost.shownTag(a));
                back(a, "historyReadComic");
            }
            back(a, "home");
        }
    }

    /**
     * The credentials must be saved before launch for the app to start signed in.
     */
    private static AppCompatActivity signedIn() throws Exception {
        LoginSave save = new LoginSave(RuntimeEnvironment.getApplication());
        save.saveEmail("reader@comics.example");
        save.savePassword("secret1");
        return AppHost.launch();
    }

    private static void back(AppCompatActivity a, String expected) {
        a.onBackPressed();
        AppHost.settle();
        assertEquals(expected, AppHost.shownTag(a));
    }

    /** Taps the first comic of the home page's first row. */
    private static void firstComic(AppCompatActivity a) {
        // Home's outer list holds category rows, and each row has a nested list under the same id.
        // The lookup therefore runs twice: outer row 0, then that row's inner row 0.
        View row = row(AppHost.shownFragment(a.getSupportFragmentManager(), HomeFragment.class).getView().findViewById(R.id.recyclerview), 0);
        tap(row(row.findViewById(R.id.recyclerview), 0).findViewById(R.id.click));
    }

    /** Taps view id in row pos of the list of the shown fragment of that class. */
    private static void tapRow(AppCompatActivity a, Class<? extends Fragment> c, String list, int pos, String id) {
        // The list id and the view id are given by resource name and resolved with idOf.
        View row = row(AppHost.shownFragment(a.getSupportFragmentManager(), c).getView().findViewById(idOf(a, list)), pos);
        tap(row.findViewById(idOf(a, id)));
    }

    private static View row(View list, int pos) {
        // Lays the list out at 480 by 1600 so that holders get bound. A position with no bound
        // holder gives null here, and reading itemView then throws.
        return AppHost.layOut((RecyclerView) list, 480, 1600).findViewHolderForAdapterPosition(pos).itemView;
    }
}
