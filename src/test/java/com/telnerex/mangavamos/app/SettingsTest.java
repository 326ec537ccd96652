/*
 * Robolectric tests that walk a signed-in user through the notices tab and the settings tab, with
 * its five rows for profile, password, own comics, history and sign out. They check both what the
 * screens show and what the test server holds afterwards. Each test starts with signIn, which
 * stores credentials and launches the activity that every helper then reads from. Helpers find
 * views by resource name, lay lists out so their rows exist, and query the server through the
 * app's own Retrofit client so that assertions see stored state rather than only toasts. The
 * reader account is offered the activation e-mail each time settings is shown, so most tests call
 * declineOffer before tapping a row.
 */
package com.telnerex.mangavamos.app;

import static com.telnerex.mangavamos.AppHost.tap;
import static com.telnerex.mangavamos.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnerex.mangavamos.AppHost;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.detailmanga.DetailStoryPOST;
import com.telnerex.mangavamos.app.login.LoginAPI;
import com.telnerex.mangavamos.app.login.LoginSave;
import com.telnerex.mangavamos.app.menu.notification.NotificationFragment;
import com.telnerex.mangavamos.app.menu.setting.DetailUser;
import com.telnerex.mangavamos.app.menu.setting.SettingFragment;
import com.telnerex.mangavamos.init.CallBackRetrofit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;

/** The notices and the settings screens, as a signed-in user goes through them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    /**
     * Set by signIn; every helper reads from this activity, so signIn must run before any of them.
     */
    AppCompatActivity activity;

    /**
     * Saving both credentials before launch lets the app sign in by itself, and the home tag
     * confirms it did. A password that does not match the server's fixtures fails here rather than
     * in a later step.
     */
    private void signIn(String email, String password) throws Exception {
        new LoginSave(RuntimeEnvironment.getApplication()).saveEmail(email);
        new LoginSave(RuntimeEnvironment.getApplication()).savePassword(password);
        activity = AppHost.launch();
        assertEquals("home", AppHost.shownTag(activity));
    }

    /**
     * The page currently in the main container, which is the one a tap has just navigated to; used
     * when its class does not matter.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Looks the view up by its resource name inside the fragment's view. The cast is unchecked, so
     * a wrong expected type fails with ClassCastException where the caller assigns the result, and
     * a fragment with no view yet fails with a NullPointerException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T in(Fragment fragment, String idName) {
        return (T) fragment.getView().findViewById(AppHost.idOf(fragment.getContext(), idName));
    }

    /**
     * Searches every fragment of the manager, not only the container, because pages are built
     * beside each other. The visibility check skips a page that exists but is hidden, such as the
     * notices page that the shelf builds next to itself.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.isVisible())
                return type.cast(f);
        // No visible fragment of that class is a test failure, not a null result.
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The rows of a list after a layout pass. */
    private static RecyclerView rows(RecyclerView list) {
        // A page 4000 pixels tall binds every row of these short fixture lists, so the child count
        // equals the row count, for example the 5 settings rows.
        return AppHost.layOut(list, 480, 4000);
    }

    /** What the server holds for the user, asked through the app's own client. */
    private static JSONObject user(String id) throws Exception {
        // Runs the detail_user call synchronously on the test thread. Gson turns the response body
        // back into JSON so that fields are read by name whatever class the body is; an answer
        // with no "data" object throws JSONException.
        Object body = CallBackRetrofit.apiService().detail_user(new DetailUser("detail_user", new DetailUser.Params(id))).execute().body();
        return new JSONObject(new Gson().toJson(body)).getJSONObject("data");
    }

    private Dialog shownDialog() {
        // ShadowDialog keeps the last dialog even after it is dismissed, so a dialog that is no
        // longer showing is reported as none.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Opens the settings tab; the reader is then offered the activation e-mail. */
    private SettingFragment settings() {
        // Uses AppHost.tap, in contrast to the bare performClick that other tests use when they
        // want the page's load still pending.
        tap(AppHost.find(activity, "setting"));
        return page(SettingFragment.class);
    }

    /** Taps the row among the views named idName that shows the text. */
    private void tapRow(String idName, String text) {
        // Breadth-first walk of the whole window from the decor view, so rows are found on any
        // page and in any list. When a text appears twice, the shallowest matching row is tapped.
        ArrayDeque<View> todo = new ArrayDeque<>();
        todo.add(activity.getWindow().getDecorView());
        int id = AppHost.idOf(activity, idName);
        while (!todo.isEmpty()) {
            View v = todo.poll();
            // The id is matched on the row and the text anywhere beneath it, so the tapped view is
            // the row carrying the id, not the TextView. For example, tapRow("click", "Chapter 2")
            // taps the view with id click whose subtree holds a TextView reading exactly "Chapter
            // 2".
            if (v.getId() == id && contains(v, text)) {
                tap(v);
                return;
            }
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                    todo.add(((ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first and exact: the whole text must equal the string, so a partial match does not
     * count.
     */
    private static boolean contains(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
            return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (contains(((ViewGroup) v).getChildAt(i), text))
                    return true;
        return false;
    }

    private static int shownColour(Fragment fragment, String idName) {
        // Throws ClassCastException if the image is not a BitmapDrawable. The class runs with
        // native graphics, so a decoded picture holds real pixels.
        Bitmap b = ((BitmapDrawable) ((ImageView) in(fragment, idName)).getDrawable()).getBitmap();
        // Reads the centre pixel; for the 9 by 9 red picture used below, that is the pixel at (4,
        // 4), Color.RED.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private void declineOffer() {
        // Fails with a message when no offer is showing, so a test on an account that gets no
        // offer stops here.
        assertNotNull("the activation e-mail is offered", shownDialog());
        // The negative button closes the offer without sending the e-mail.
        tap(((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
    }

    /** Taps settings row n (0 profile, 1 password, 2 own comics, 3 history, 4 sign out). */
    private Fragment open(SettingFragment settings, int n) {
        // Rows are indexed by their order in the laid-out list, so an index above 4 gives a null
        // child and a NullPointerException. The tap lands on the row's text view, and the page it
        // opens is returned from the container.
        tap(rows(in(settings, "recylcerview")).getChildAt(n).findViewById(R.id.text));
        return shown();
    }

    /** Signs the reader in and fills the password form to change secret1 to newpass7. */
    private Fragment passwordForm() throws Exception {
        // Both fields are filled with valid values, so a tap on change reaches the server; callers
        // vary only what happens around that tap.
        signIn("reader@comics.example", "secret1");
        SettingFragment settings = settings();
        declineOffer();
        Fragment form = open(settings, 1);
        ((EditText) in(form, "oldpass")).setText("secret1");
        ((EditText) in(form, "newpass")).setText("newpass7");
        return form;
    }

    private static boolean signsIn(String email, String password) throws Exception {
        // Asks the server directly, independent of what LoginSave holds; true only when is_success
        // is 1.
        Object body = CallBackRetrofit.apiService().is_login(new LoginAPI("is_login", new LoginAPI.Params(email, password))).execute().body();
        return new JSONObject(new Gson().toJson(body)).getInt("is_success") == 1;
    }

    @Test
    public void noticesListTheSignedInUsersNotices() throws Exception {
        signIn("reader@comics.example", "secret1");
        tap(AppHost.find(activity, "notification"));
        RecyclerView list = rows(in(page(NotificationFragment.class), "recylcerview"));
        // Both fixture notices are bound as rows, because rows() lays the list out tall enough for
        // them.
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("Bruno Brush", text(first, "name"));
        assertEquals("Thanks for reading", text(first, "title"));
        assertEquals("Ninja Homeroom has a new fan: you.", text(first, "content"));
        assertEquals("2025-01-12 18:30:00", text(first, "date"));
        assertEquals("Ana Artist", text(list.getChildAt(1), "name"));
        // The settings page, built beside this one, offers the activation e-mail only once shown.
        assertNull(shownDialog());
        settings();
        assertNotNull(shownDialog());
    }

    @Test
    public void noticesShownWhileTheirFirstLoadRunsListEachOnce() throws Exception {
        signIn("reader@comics.example", "secret1");
        // the shelf builds the notices page beside it, which starts loading; it is shown before the answer
        AppHost.find(activity, "bookmark").performClick();
        tap(AppHost.find(activity, "notification"));
        // Checks the adapter's item count rather than its bound rows; two loads that both appended
        // would give 4 instead of 2.
        assertEquals(2, ((RecyclerView) in(page(NotificationFragment.class), "recylcerview")).getAdapter().getItemCount());
    }

    @Test
    public void settingsShowUserAndOfferActivation() throws Exception {
        signIn("reader@comics.example", "secret1");
        SettingFragment settings = settings();
        assertEquals("Rita Reader", ((TextView) in(settings, "name")).getText().toString());
        // The progress bar is gone once the user's details have arrived.
        assertEquals(View.GONE, in(settings, "bar").getVisibility());
        Dialog dialog = shownDialog();
        assertNotNull("the activation e-mail is offered", dialog);
        // The positive button sends the activation e-mail, which the toast confirms with the
        // account's address.
        tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("An activation e-mail was sent to reader@comics.example", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        assertEquals(5, rows(in(settings, "recylcerview")).getChildCount());
    }

    @Test
    public void profileSavesNameAndPickedAvatar() throws Exception {
        signIn("reader@comics.example", "secret1");
        SettingFragment settings = settings();
        declineOffer();
        Fragment profile = open(settings, 0);
        assertEquals("profile", profile.getTag());
        assertEquals("reader@comics.example", ((TextView) in(profile, "email")).getText().toString());
        assertEquals("Reads a chapter with every coffee.", ((EditText) in(profile, "description")).getText().toString());
        EditText name = in(profile, "name");
        assertEquals("Rita Reader", name.getText().toString());
        // A name of only a space counts as empty: the app shows a toast, and the server check
        // below proves nothing was sent.
        name.setText(" ");
        tap(in(profile, "save"));
        assertEquals("nombre no vacio", ShadowToast.getTextOfLatestToast());
        assertEquals("Rita Reader", user("1").getString("user_full_name"));
        name.setText("Rita Renamed");
        tap(in(profile, "save"));
        assertEquals("Profile saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Rita Renamed", user("1").getString("user_full_name"));

        // The avatar tap starts a GET_CONTENT picker for a result; the test answers it with a PNG
        // written into the cache directory.
        tap(in(profile, "avatar"));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = new File(activity.getCacheDir(), "pick.png");
        Bitmap bitmap = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Lets the upload and the redrawing that follow the result run before the checks.
        AppHost.settle();
        assertEquals("Avatar saved", ShadowToast.getTextOfLatestToast());
        // The server stores the new avatar under a path ending in avatar-1-1.png, and the screen
        // shows the red picture.
        assertTrue(user("1").getString("user_avatar").endsWith("/avatar-1-1.png"));
        assertEquals(Color.RED, shownColour(profile, "avatar"));

        // Going back lands on home, where the settings page shows the new name and avatar without
        // being opened again.
        tap(in(profile, "back"));
        assertEquals("home", AppHost.shownTag(activity));
        settings = page(SettingFragment.class);
        assertEquals("Rita Renamed", ((TextView) in(settings, "name")).getText().toString());
        assertEquals(Color.RED, shownColour(settings, "avatar"));
    }

    @Test
    public void settingsLeftBeforeTheUserCameShowItOnTheirReturn() throws Exception {
        signIn("reader@comics.example", "secret1");
        // A bare performClick, so the page is left before the user's details come back.
        AppHost.find(activity, "setting").performClick();
        tap(AppHost.find(activity, "home"));
        assertEquals("home", AppHost.shownTag(activity));
        assertEquals("Rita Reader", ((TextView) in(settings(), "name")).getText().toString());
    }

    @Test
    public void changePasswordChecksFieldsThenChangesIt() throws Exception {
        signIn("reader@comics.example", "secret1");
        SettingFragment settings = settings();
        declineOffer();
        Fragment form = open(settings, 1);
        assertEquals("changepass", form.getTag());
        EditText old = in(form, "oldpass"), fresh = in(form, "newpass");
        tap(in(form, "change"));
        assertEquals("antiguo pase no vacio", ShadowToast.getTextOfLatestToast());
        old.setText("secret1");
        tap(in(form, "change"));
        assertEquals("nuevo pase no vacio", ShadowToast.getTextOfLatestToast());
        fresh.setText("short");
        tap(in(form, "change"));
        assertEquals("contraseña mínimo 6 de longitud", ShadowToast.getTextOfLatestToast());
        assertTrue(signsIn("reader@comics.example", "secret1"));

        // A wrong old password is refused by the server, and the saved password stays as it was.
        old.setText("wrong-one");
        fresh.setText("newpass7");
        tap(in(form, "change"));
        assertEquals("The old password is wrong", ShadowToast.getTextOfLatestToast());
        assertEquals("secret1", new LoginSave(activity).getPassword());

        // With the right old password, the server and LoginSave both hold the new one, and the old
        // one no longer signs in.
        old.setText("secret1");
        tap(in(form, "change"));
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass7", new LoginSave(activity).getPassword());
        assertTrue(signsIn("reader@comics.example", "newpass7"));
        assertFalse(signsIn("reader@comics.example", "secret1"));
        // The menu signs in again with the saved password.
        tap(in(form, "back"));
        assertEquals("Rita Reader", ((TextView) in(page(SettingFragment.class), "name")).getText().toString());
    }

    @Test
    public void changePasswordWithoutTheServerSaysItFailed() throws Exception {
        Fragment form = passwordForm();
        // With the server stopped, the request fails; the app shows the failure toast and keeps
        // the saved password.
        AppHost.server.stop();
        tap(in(form, "change"));
        assertEquals("No se pudo cambiar la contraseña", ShadowToast.getTextOfLatestToast());
        assertEquals("secret1", new LoginSave(activity).getPassword());
    }

    @Test
    public void passwordChangedAsTheScreenIsMadeAgainIsSaved() throws Exception {
        Fragment form = passwordForm();
        // performClick sends the change, and the activity is remade while the answer is still
        // pending.
        in(form, "change").performClick();
        activity.recreate();
        // After settling, the answer still produces the toast and the saved password, even though
        // the screen that asked was replaced.
        AppHost.settle();
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass7", new LoginSave(activity).getPassword());
    }

    @Test
    public void manageComicsListsTheAuthorsComicsAndOpensOne() throws Exception {
        // The author account is active, so settings offers no e-mail and no declineOffer is
        // needed.
        signIn("ana@comics.example", "author2");
        SettingFragment settings = settings();
        assertNull("an active e-mail is not offered", shownDialog());
        Fragment manage = open(settings, 2);
        assertEquals("managecomic", manage.getTag());
        RecyclerView list = rows(in(manage, "recyclerview"));
        // The comics arrive after the list is laid out, so the test settles before counting three
        // items.
        AppHost.settle();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Moonlit Letters", text(list.getChildAt(1), "name"));
        // Opening the second comic's detail and going back returns to the list with all three rows
        // bound again.
        tap(list.getChildAt(1).findViewById(R.id.click));
        assertEquals("managedetailmanaga", AppHost.shownTag(activity));
        assertEquals("Moonlit Letters", ((TextView) in(shown(), "namemanga")).getText().toString());
        tap(in(shown(), "back"));
        assertEquals("managecomic", AppHost.shownTag(activity));
        assertEquals(3, rows(in(shown(), "recyclerview")).getChildCount());
    }

    @Test
    public void manageComicsOfAReaderShowTheEmptyNotice() throws Exception {
        signIn("reader@comics.example", "secret1");
        SettingFragment settings = settings();
        declineOffer();
        Fragment manage = open(settings, 2);
        // An account with no comics of its own shows the notice and hides the list.
        assertEquals(View.VISIBLE, in(manage, "notic").getVisibility());
        assertEquals(View.GONE, in(manage, "recyclerview").getVisibility());
    }

    @Test
    public void historyListsOpenedChaptersAndReopensOne() throws Exception {
        signIn("reader@comics.example", "secret1");
        // Opens Chapter 2 of a comic from home so that it enters the history, then backs out twice
        // to the menu.
        tapRow("click", "Dragon Road");
        tapRow("click", "Chapter 2");
        assertEquals("pagechapter", AppHost.shownTag(activity));
        tap(in(shown(), "back"));
        tap(in(shown(), "back"));
        SettingFragment settings = settings();
        declineOffer();
        Fragment history = open(settings, 3);
        assertEquals("historyReadComic", history.getTag());
        RecyclerView list = rows(in(history, "recyclerview"));
        // The history lists two chapters, with Chapter 2 on top.
        assertEquals(2, list.getChildCount());
        assertEquals("Chapter 2", text(list.getChildAt(0), "textname"));
        assertEquals("Chapter 1", text(list.getChildAt(1), "textname"));
        tap(list.getChildAt(0).findViewById(R.id.click));
        // A chapter reopened from the history opens in its own reader page, tagged pagechapterc,
        // with 4 pages; back returns to the history.
        assertEquals("pagechapterc", AppHost.shownTag(activity));
        assertEquals(4, ((RecyclerView) in(shown(), "list")).getAdapter().getItemCount());
        tap(in(shown(), "back"));
        assertEquals("historyReadComic", AppHost.shownTag(activity));
    }

    @Test
    public void historyLoadsEachFurtherPageOnce() throws Exception {
        signIn("reader@comics.example", "secret1");
        // Opening the details of stories 1 to 25 for user 1 through the client fills the history
        // past two pages of 10.
        for (int story = 1; story <= 25; story++)
            CallBackRetrofit.apiService().detail_story(new DetailStoryPOST("detail_story", new DetailStoryPOST.Params("1", String.valueOf(story)))).execute();
        SettingFragment settings = settings();
        declineOffer();
        RecyclerView list = in(open(settings, 3), "recyclerview");
        // The first page holds 10 entries, and one burst of scrolling at the end loads exactly one
        // more page, giving 20.
        assertEquals(10, list.getAdapter().getItemCount());
        // more scrolling while the end stays in view asks for the next page once
        BrowseTest.scrollAboutEnd(list);
        assertEquals(20, list.getAdapter().getItemCount());
    }
}
