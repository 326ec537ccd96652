/*
 * Exercises the home, search, comic detail and author pages by tapping laid-out views and
 * asserting what they show, while AppHost's server answers the app's requests. Every test begins
 * with start, which can save credentials, then launches, and on a signed-out launch taps btnconfig
 * to reach home. Helpers find views by resource name in the current activity a and read row names
 * from the attached children of a list. They also reach into the server's store by reflection to
 * add comics or edit data before a screen loads. Paging is driven by scrolling and then sleeping
 * past the load delay. refresh calls the swipe layout's listener directly, and remake recreates
 * the activity to check what survives.
 */
package com.telnerex.mangavamos.app;

import static com.telnerex.mangavamos.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telnerex.mangavamos.AppHost;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.detailmanga.DetailMangaPOST;
import com.telnerex.mangavamos.app.detailuser.DetailUserFragment;
import com.telnerex.mangavamos.app.downloadmanga.DownloadMangaActivity;
import com.telnerex.mangavamos.app.login.LoginSave;
import com.telnerex.mangavamos.app.search.Search_Item_Fragment;
import com.telnerex.mangavamos.init.CallBackRetrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Home page, search, comic detail and the author page, through the views a person taps. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * The activity under test. remake replaces it, so the helpers always look up views in the
     * current activity.
     */
    AppCompatActivity a;

    void start(boolean signedIn) throws Exception {
        if (signedIn) {
            new LoginSave(RuntimeEnvironment.getApplication()).saveEmail("reader@comics.example");
            new LoginSave(RuntimeEnvironment.getApplication()).savePassword("secret1");
        }
        a = AppHost.launch();
        // A signed-out launch does not reach home by itself. Tapping btnconfig gets there, and the
        // next line asserts it.
        if (!signedIn) tap(v("btnconfig"));
        assertEquals("home", AppHost.shownTag(a));
    }

    View v(String id) {
        return AppHost.find(a, id);
    }

    String text(String id) {
        return ((TextView) v(id)).getText().toString();
    }

    /** The "name" texts of a list's rows, as laid out. */
    static String names(RecyclerView list) {
        // Reads only attached children, not adapter items, so rows outside the laid-out area are
        // left out. With the four home categories attached, it gives
        // "Action,Romance,Comedy,Fantasy".
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++)
            b.append(i > 0 ? "," : "").append(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText());
        return b.toString();
    }

    static RecyclerView child(RecyclerView list, int row) {
        // row is a child index, so it names a laid-out row, not an adapter position.
        return list.getChildAt(row).findViewById(R.id.recyclerview);
    }

    /** The result list of the search page shown. */
    RecyclerView page() {
        // The pager keeps neighbouring pages as children as well. The shown page is the child
        // whose left edge equals the pager's scroll: page 1 of width w has left w, and it is shown
        // while scrollX is w.
        ViewPager pager = (ViewPager) v("viewpager");
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX())
                return pager.getChildAt(i).findViewById(R.id.recylcerview);
        throw new AssertionError("no page shown");
    }

    String pageTitle() {
        ViewPager pager = (ViewPager) v("viewpager");
        return pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString();
    }

    void pull() throws Exception {
        refresh();
        AppHost.settle();
    }

    /** Pulls the shown list down to refresh it, without waiting for the answers. */
    void refresh() throws Exception {
        // With no touch gesture, the refresh is started by calling the layout's private listener
        // field. This depends on SwipeRefreshLayout keeping that field name.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(v("swipe"))).onRefresh();
    }

    /** Lets the 3 s paging delay pass. */
    static void waitPage() throws InterruptedException {
        // A real sleep of 3.3 s, which is 0.3 s past the delay; settle then lets the resulting
        // load finish.
        Thread.sleep(3300);
        AppHost.settle();
    }

    /** Scrolls to the list's last row and a little back and forth there, then lets the paging delay pass. */
    static void scrollAboutEnd(RecyclerView list) throws InterruptedException {
        // The last row is found from the adapter count. The two 5-pixel scrolls send more scroll
        // events while the end stays in view, and they must still ask for just one page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.settle();
        list.scrollBy(0, -5);
        list.scrollBy(0, 5);
        AppHost.settle();
        waitPage();
    }

    /** Opens a comic from home's first row (Action: Iron Petals, Dragon Road, Ninja Homeroom). */
    void openComic(int index) {
        tap(child((RecyclerView) v("recyclerview"), 0).getChildAt(index));
        assertEquals("detailmanga", AppHost.shownTag(a));
    }

    /** The server's store (the test moves its data). */
    @SuppressWarnings("unchecked")
    static <T> T store(String field) throws Exception {
        // The server keeps its data in a private field named api. The named field of that object
        // is returned as is, so changes the test makes are seen by the server. The cast to T is
        // unchecked.
        Field api = AppHost.server.getClass().getDeclaredField("api");
        api.setAccessible(true);
        Object o = api.get(AppHost.server);
        Field f = o.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** Adds n copies of comic 1 by that author, in category 1. */
    @SuppressWarnings("unchecked")
    static void addComics(int n, String author) throws Exception {
        List<Map<String, String>> comics = store("comics");
        Map<String, List<String>> cats = store("comicCategories"), tags = store("comicTags");
        for (int i = 0; i < n; i++) {
            // Each copy uses comic 0's own map class and then takes all of comic 0's entries, so
            // only the id, title and author differ. Ids follow the list size: with five comics,
            // the first copy gets id "6" and title "Extra 6".
            java.lang.reflect.Constructor<?> row = comics.get(0).getClass().getDeclaredConstructor();
            row.setAccessible(true);
            Map<String, String> c = (Map<String, String>) row.newInstance();
            c.putAll(comics.get(0));
            String id = String.valueOf(comics.size() + 1);
            c.put("comic_id", id);
            c.put("comic_title", "Extra " + id);
            c.put("author_id", author);
            comics.add(c);
            // The category and tag lists of comic "1" are stored under the new id as the same list
            // objects, not as copies.
            cats.put(id, cats.get("1"));
            tags.put(id, tags.get("1"));
        }
    }

    static Map<?, ?> serverComic(String user, String comic) throws Exception {
        // Calls detail_comic synchronously with execute and returns the answer's data map, so the
        // server's state is read without going through the screen.
        return (Map<?, ?>) ((Map<?, ?>) CallBackRetrofit.apiService().detail_comic(
                new DetailMangaPOST("detail_comic", new DetailMangaPOST.Params(user, comic))).execute().body()).get("data");
    }

    @Test
    public void homeShowsBannersAndCategoriesAndOpensComicsAndSearch() throws Exception {
        start(false);
        ViewGroup flipper = (ViewGroup) v("flipper");
        RecyclerView rows = (RecyclerView) v("recyclerview");
        assertEquals(3, flipper.getChildCount());
        assertEquals("Action,Romance,Comedy,Fantasy", names(rows));
        assertEquals("Iron Petals,Dragon Road,Ninja Homeroom", names(child(rows, 0)));
        // Pulling reloads home. The banner and category counts must stay at 3 and 4 rather than
        // grow.
        pull();
        assertEquals(3, flipper.getChildCount());
        assertEquals("Action,Romance,Comedy,Fantasy", names(rows));

        openComic(1);
        assertEquals("Dragon Road", text("namemanga"));
        tap(v("back"));
        assertEquals("home", AppHost.shownTag(a));
        // Row 1 is Romance, so its see-more opens search on the Romance page.
        tap(((RecyclerView) v("recyclerview")).getChildAt(1).findViewById(R.id.seemore));
        assertEquals("search", AppHost.shownTag(a));
        assertEquals("Romance", pageTitle());
        assertEquals("Iron Petals,Spellbound Cafe,Moonlit Letters", names(page()));
    }

    @Test
    public void homePulledTwiceShowsEachBannerAndCategoryOnce() throws Exception {
        start(false);
        // refresh without settling, followed by pull, starts two loads at once. Both answers land,
        // yet each banner and each category must appear only once.
        refresh();
        pull();
        assertEquals(3, ((ViewGroup) v("flipper")).getChildCount());
        assertEquals(4, ((RecyclerView) v("recyclerview")).getAdapter().getItemCount());
    }

    @Test
    public void homeSignedInClosesEachLoadingDialogAndIsTurnedBeforeTheAnswers() throws Exception {
        start(true);
        refresh();
        pull();
        // Every dialog shown so far, including each loading dialog, must be closed once the
        // answers are in.
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertFalse(d.isShowing());

        // turned before the answers come: the turned-away home has no screen to show banners in
        refresh();
        // The activity is recreated while the refresh answers are still pending, and the new one
        // must still show home with its three banners.
        remake();
        assertEquals("home", AppHost.shownTag(a));
        assertEquals(3, ((ViewGroup) v("flipper")).getChildCount());
    }

    @Test
    public void searchByKeywordSortAndStyleThenOpensAResult() throws Exception {
        start(false);
        tap(v("search"));
        ViewPager pager = (ViewPager) v("viewpager");
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("Todos", pageTitle());
        assertEquals("Fantasy", pager.getAdapter().getPageTitle(4));
        assertEquals("Iron Petals,Spellbound Cafe,Moonlit Letters,Ninja Homeroom,Dragon Road", names(page()));

        ((Spinner) v("sort")).setSelection(2);
        AppHost.settle();
        assertEquals("Ninja Homeroom,Dragon Road,Spellbound Cafe,Moonlit Letters,Iron Petals", names(page()));
        ((EditText) v("keyword")).setText("ninja");
        // Typing alone does not search; tapping search applies the keyword.
        tap(v("search"));
        assertEquals("Ninja Homeroom,Iron Petals", names(page()));
        // The style button switches the grid to one column, whose rows show the author.
        tap(v("style"));
        assertEquals(1, ((GridLayoutManager) page().getLayoutManager()).getSpanCount());
        assertEquals("Bruno Brush", ((TextView) page().getChildAt(0).findViewById(R.id.author)).getText().toString());

        // Row 1 of the keyword results opens its detail under the search's own tag, and back
        // returns to search.
        tap(page().getChildAt(1).findViewById(R.id.click));
        assertEquals("detailmangasearch", AppHost.shownTag(a));
        assertEquals("Iron Petals", text("namemanga"));
        tap(v("back"));
        assertEquals("search", AppHost.shownTag(a));
    }

    @Test
    public void searchLoadsMoreResultsPastTwenty() throws Exception {
        start(false);
        // With 42 comics added the store holds 47, so the search pages through 20, then 40, then
        // 47.
        addComics(42, "3");
        tap(v("search"));
        RecyclerView results = page();
        assertEquals(20, results.getAdapter().getItemCount());
        // more scrolling while the end stays in view asks for the next page once
        scrollAboutEnd(results);
        assertEquals(40, results.getAdapter().getItemCount());
        // Row 39 is the end of the second page, and reaching it asks for the last 7 comics.
        results.scrollToPosition(39);
        AppHost.settle();
        waitPage();
        assertEquals(47, results.getAdapter().getItemCount());
    }

    /** Makes the activity again, as a rotation does, and returns the new one. */
    AppCompatActivity remake() {
        // recreate takes the activity through its lifecycle as a rotation does. a is reassigned
        // because the old activity is gone.
        AppHost.controller.recreate();
        AppHost.settle();
        return a = AppHost.controller.get();
    }

    @Test
    public void searchPagesAreMadeAgainWithTheirResults() throws Exception {
        start(false);
        tap(v("search"));
        remake();
        // The fragment is looked up again in the new activity's manager, and its list must hold
        // the same five results.
        Search_Item_Fragment results = AppHost.shownFragment(a.getSupportFragmentManager(), Search_Item_Fragment.class);
        assertEquals("Iron Petals,Spellbound Cafe,Moonlit Letters,Ninja Homeroom,Dragon Road",
                names(((RecyclerView) results.getView().findViewById(R.id.recylcerview))));
    }

    @Test
    public void detailShowsTheComicAndTogglesTheFavourite() throws Exception {
        start(true);
        openComic(1);
        assertEquals("Dragon Road", text("namemanga"));
        assertEquals("Ana Artist", text("name"));
        assertNotNull(((ImageView) v("imageview")).getDrawable());
        // Before the tap the comic shows 2 favourites and the yellow ring. One tap adds one and
        // turns the ring red, and the server's record for user "1" and comic "1" must agree. A
        // second tap undoes both.
        assertEquals("2", text("favorite"));
        assertEquals(R.drawable.border_ring_yellow, shadowOf(v("favoriteclick").getBackground()).getCreatedFromResId());

        tap(v("favoriteclick"));
        assertEquals("3", text("favorite"));
        assertEquals(R.drawable.border_ring_red, shadowOf(v("favoriteclick").getBackground()).getCreatedFromResId());
        assertEquals("1", serverComic("1", "1").get("is_favorite"));
        assertEquals("3", serverComic("1", "1").get("favorite_count"));
        tap(v("favoriteclick"));
        assertEquals("2", text("favorite"));
        assertEquals("0", serverComic("1", "1").get("is_favorite"));

        RecyclerView chapters = (RecyclerView) v("listchapter");
        assertEquals(20, chapters.getAdapter().getItemCount());
        ((NestedScrollView) v("nest")).scrollTo(0, 100000);
        AppHost.settle();
        waitPage();
        assertEquals(26, chapters.getAdapter().getItemCount());
        pull();
        assertEquals(20, ((RecyclerView) v("listchapter")).getAdapter().getItemCount());
        assertEquals(2, ((ViewGroup) v("taggruop")).getChildCount());
        assertEquals(2, ((ViewGroup) v("categorygruop")).getChildCount());

        tap(v("download"));
        // The download button starts DownloadMangaActivity with the comic id in the idcommic
        // extra, and getNextStartedActivity reads that intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DownloadMangaActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("idcommic"));
        // Tapping the third chapter row opens the reader with "3" as the idchapter argument.
        tap(((RecyclerView) v("listchapter")).getChildAt(2));
        assertEquals("pagechapter", AppHost.shownTag(a));
        assertEquals("3", a.getSupportFragmentManager().findFragmentByTag("pagechapter").getArguments().getString("idchapter"));
    }

    @Test
    public void favouriteSignedOutOpensSignIn() throws Exception {
        start(false);
        openComic(1);
        tap(v("favoriteclick"));
        assertEquals("login", AppHost.shownTag(a));
        // Signed out, the server is asked with an empty user. The count stays at 2 because the tap
        // went to sign-in.
        assertEquals("2", serverComic("", "1").get("favorite_count"));
    }

    @Test
    public void authorsComicLeftBeforeItsAnswerGoesBackToTheAuthor() throws Exception {
        // Runs once signed out and once signed in, and start launches a fresh activity each time.
        for (boolean signedIn : new boolean[]{false, true}) {
            start(signedIn);
            openComic(1);
            tap(v("avatar"));
            RecyclerView comics = (RecyclerView) v("recylcerview");
            Field api = AppHost.server.getClass().getDeclaredField("api");
            api.setAccessible(true);
            // The server holds its answers (sign-in, then detail) until the user has gone back.
            synchronized (api.get(AppHost.server)) {
                // Inside the lock, the click and the back press run with only the main looper
                // idled. Once the lock is released, settle lets the held answers arrive, and the
                // author page must still be shown.
                comics.getChildAt(1).findViewById(R.id.click).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals("detailusermanga", AppHost.shownTag(a));
                a.onBackPressed();
                shadowOf(Looper.getMainLooper()).idle();
            }
            AppHost.settle();
            assertEquals("detailuser", AppHost.shownTag(a));
        }
    }

    @Test
    public void summaryShowsMoreAndLessOnlyWhenLong() throws Exception {
        start(false);
        List<Map<String, String>> comics = store("comics");
        // new String(new char[8]) holds eight NUL chars. Replacing each one gives the sentence
        // eight times, one per line, which is long enough to need the toggle.
        comics.get(0).put("comic_summary", new String(new char[8]).replace("\0", "A long road.\n"));
        openComic(1);
        TextView summary = (TextView) v("description");
        assertEquals(View.VISIBLE, v("showless").getVisibility());
        assertEquals("Mostrar más", text("showless"));
        // The collapsed height is kept for comparison. Each 300 ms idle lets the height change run
        // before settling.
        int shut = summary.getHeight();
        tap(v("showless"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppHost.settle();
        assertEquals("Muestra menos", text("showless"));
        assertTrue(summary.getHeight() > shut);
        tap(v("showless"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppHost.settle();
        assertEquals("Mostrar más", text("showless"));
        assertEquals(shut, summary.getHeight());

        tap(v("back"));
        openComic(2);
        // The comic at index 2 keeps its stored summary, and its toggle stays hidden.
        assertEquals(View.GONE, v("showless").getVisibility());
    }

    @Test
    public void categoriesAndTagsOpenSearch() throws Exception {
        start(false);
        openComic(1);
        // A tag chip opens search with the tag as the keyword. The tag list and the category chips
        // below reach search by other routes; a category picks the pager page and leaves the
        // keyword empty.
        tap(((ViewGroup) v("taggruop")).getChildAt(0));
        assertEquals("search", AppHost.shownTag(a));
        assertEquals("Dragons", text("keyword"));
        assertEquals("Dragon Road", names(page()));

        tap(v("back"));
        openComic(1);
        tap(((RecyclerView) v("taglist")).getChildAt(1).findViewById(R.id.name));
        assertEquals("Magic", text("keyword"));
        assertEquals("Todos", pageTitle());

        tap(v("back"));
        openComic(1);
        tap(((ViewGroup) v("categorygruop")).getChildAt(1));
        assertEquals("", text("keyword"));
        assertEquals("Fantasy", pageTitle());
        assertEquals("Spellbound Cafe,Dragon Road", names(page()));

        tap(v("back"));
        openComic(1);
        tap(((RecyclerView) v("listcategory")).getChildAt(0).findViewById(R.id.name));
        assertEquals("Action", pageTitle());

        // Home's "see more" searches its category, not the tag searched before.
        tap(v("back"));
        openComic(1);
        tap(((ViewGroup) v("taggruop")).getChildAt(0));
        tap(v("back"));
        tap(((RecyclerView) v("recyclerview")).getChildAt(1).findViewById(R.id.seemore));
        assertEquals("", text("keyword"));
        assertEquals("Iron Petals,Spellbound Cafe,Moonlit Letters", names(page()));
    }

    @Test
    public void authorPageShowsTheAuthorAndTheirComics() throws Exception {
        start(false);
        // Eight more comics by author "2" make the author's list run past one page of ten.
        addComics(8, "2");
        openComic(1);
        tap(v("avatar"));
        assertEquals("detailuser", AppHost.shownTag(a));
        assertEquals("Ana Artist", text("name"));
        assertEquals("Draws dragons and love letters.", text("des"));
        assertNotEquals(R.drawable.defaultavatar, shadowOf(((ImageView) v("imageavatar")).getDrawable()).getCreatedFromResId());
        tap(v("back"));
        assertEquals("detailmanga", AppHost.shownTag(a));
        assertEquals("Dragon Road", text("namemanga"));

        tap(v("avatar"));
        RecyclerView comics = (RecyclerView) v("recylcerview");
        listsTenComicsThenTheEleventhOnScroll(comics);
        // Row 10 is the eleventh comic. Reaching it asks for the next page, which brings nothing.
        comics.scrollToPosition(10);
        AppHost.settle();
        waitPage();
        // Scrolls back to the top so that child 1 is the author's second comic.
        comics.scrollToPosition(0);
        AppHost.settle();
        tap(comics.getChildAt(1).findViewById(R.id.click));
        assertEquals("detailusermanga", AppHost.shownTag(a));
        assertEquals("Moonlit Letters", text("namemanga"));
        tap(v("back"));
        assertEquals("detailuser", AppHost.shownTag(a));
        assertEquals("Ana Artist", text("name"));
        // the rebuilt page lists the author's comics from the first page again, and scrolling to
        // its end, past the empty page loaded before, brings the later comics again
        listsTenComicsThenTheEleventhOnScroll((RecyclerView) v("recylcerview"));
    }

    /** The author's list shows their first 10 comics, and scrolling to its end brings the 11th. */
    void listsTenComicsThenTheEleventhOnScroll(RecyclerView comics) throws Exception {
        assertEquals(10, comics.getAdapter().getItemCount());
        assertEquals("Dragon Road", ((TextView) comics.getChildAt(0).findViewById(R.id.name)).getText().toString());
        comics.scrollToPosition(9);
        AppHost.settle();
        waitPage();
        assertEquals(11, comics.getAdapter().getItemCount());
    }

    @Test
    public void authorPageMadeAgainBeforeItsProfileCameShowsTheAuthor() throws Exception {
        start(true);
        openComic(1);
        // performClick and executePendingTransactions open the author page without settling, so
        // remake happens before the profile answer is handled.
        v("avatar").performClick();
        a.getSupportFragmentManager().executePendingTransactions();
        remake();
        DetailUserFragment author = AppHost.shownFragment(a.getSupportFragmentManager(), DetailUserFragment.class);
        assertEquals("Ana Artist", ((TextView) author.getView().findViewById(R.id.name)).getText().toString());
    }
}
