/*
 * Exercises sign-in, registration, password reset and sign-out against the test server, driving
 * the screens by view id and checking the tag of the shown screen. openSignIn reaches sign-in by
 * tapping btnconfig and then a gated tab, and signIn fills the email and password fields before
 * tapping login. Results are checked three ways: the shown screen's tag, what LoginSave stored,
 * and the user record that LoginCallBack fetches.
 */
package com.telnerex.mangavamos.app;

import static com.telnerex.mangavamos.AppHost.tap;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.telnerex.mangavamos.AppHost;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.login.LoginCallBack;
import com.telnerex.mangavamos.app.login.LoginModel;
import com.telnerex.mangavamos.app.login.LoginSave;
import com.telnerex.mangavamos.app.menu.setting.SettingFragment;
import com.telnerex.mangavamos.init.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void signInSavesTheUserAndEveryScreenGetsIt() throws Exception {
        AppCompatActivity activity = openSignIn();
        signIn(activity, "reader@comics.example", "secret1");
        assertEquals("home", AppHost.shownTag(activity));
        LoginSave save = new LoginSave(activity);
        assertEquals("reader@comics.example", save.getEmail());
        assertEquals("secret1", save.getPassword());
        // The user record is fetched with the saved login, so the server's id for this account
        // shows the sign-in was stored and is usable.
        assertEquals("1", user(activity).getUser_id());
        // With a user saved, the gated bookmark tab no longer opens sign-in, so the shown screen
        // stays home.
        tap(activity, "bookmark");
        assertEquals("home", AppHost.shownTag(activity));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndEmptyFieldsSendNothing() throws Exception {
        AppCompatActivity activity = openSignIn();
        signIn(activity, "reader@comics.example", "nope");
        assertEquals("Wrong e-mail or password", ShadowToast.getTextOfLatestToast());
        // A failed sign-in keeps the sign-in screen and stores no password, so the user lookup
        // comes back with an empty user_id.
        assertEquals("login", AppHost.shownTag(activity));
        assertEquals("", new LoginSave(activity).getPassword());
        assertEquals("", user(activity).getUser_id());

        // Each empty field is rejected with its own toast, and nothing is saved, so the stored
        // email stays empty afterwards.
        signIn(activity, "", "secret1");
        assertEquals("correo electrónico no vacío", ShadowToast.getTextOfLatestToast());
        signIn(activity, "reader@comics.example", "");
        assertEquals("contraseña no vacía", ShadowToast.getTextOfLatestToast());
        assertEquals("login", AppHost.shownTag(activity));
        assertEquals("", new LoginSave(activity).getEmail());
    }

    @Test
    public void registerAddsAUserWhoThenSignsIn() throws Exception {
        AppCompatActivity activity = openSignIn();
        tap(activity, "register");
        assertEquals("register", AppHost.shownTag(activity));
        type(activity, "email", "new@comics.example");
        type(activity, "password", "newpass");
        type(activity, "fullname", "Nora New");
        type(activity, "phone", "555-0199");
        // The same register id is the link on the sign-in screen and the submit button on the
        // register form, which is why it is tapped twice.
        tap(activity, "register");
        assertEquals("Registered new@comics.example, you can sign in now", ShadowToast.getTextOfLatestToast());
        assertEquals("login", AppHost.shownTag(activity));

        signIn(activity, "new@comics.example", "newpass");
        assertEquals("home", AppHost.shownTag(activity));
        // The new account signs in at once and gets the id the test server assigned at
        // registration.
        assertEquals("4", user(activity).getUser_id());
    }

    @Test
    public void forgetShowsServerAnswerAndBackReturnsToSignIn() throws Exception {
        AppCompatActivity activity = openSignIn();
        // Opening sign-in leaves the string "login" under the TinyDB key "login".
        assertEquals("login", new TinyDB(activity).getString("login"));
        tap(activity, "forget");
        assertEquals("forget", AppHost.shownTag(activity));
        type(activity, "email", "reader@comics.example");
        tap(activity, "send");
        assertEquals("A link to reset the password was sent to reader@comics.example", ShadowToast.getTextOfLatestToast());
        back(activity);
        assertEquals("login", AppHost.shownTag(activity));

        // Back from register also returns to sign-in rather than home.
        tap(activity, "register");
        back(activity);
        assertEquals("login", AppHost.shownTag(activity));
    }

    @Test
    public void signOutClearsTheSavedUserAndGatesAgain() throws Exception {
        AppCompatActivity activity = openSignIn();
        signIn(activity, "reader@comics.example", "secret1");
        // A Facebook id is stored too, so the sign-out check below covers all three saved values.
        new LoginSave(activity).setIDFacebookSave("fb1");
        tap(activity, "setting");
        Fragment setting = DownloadTest.shown(activity, SettingFragment.class);
        // layOut gives the list a 320 by 800 size so its rows are bound; without it
        // findViewHolderForAdapterPosition(4) could return null.
        RecyclerView rows = AppHost.layOut(setting.getView().findViewById(R.id.recylcerview), 320, 800);
        TextView row = rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.text);
        assertEquals("Cerrar sesión", row.getText().toString());
        tap(row);

        assertEquals("login", AppHost.shownTag(activity));
        LoginSave save = new LoginSave(activity);
        // The concatenation is empty only when email, password and Facebook id are all empty.
        assertEquals("", save.getEmail() + save.getPassword() + save.getIDFacebookSave());
        back(activity);
        // Back from sign-in leaves the pager on page 0, and the setting tab is gated again.
        assertEquals(0, ((ViewPager) AppHost.find(activity, "viewpager")).getCurrentItem());
        tap(activity, "setting");
        assertEquals("login", AppHost.shownTag(activity));
    }

    private static AppCompatActivity openSignIn() throws Exception {
        AppCompatActivity activity = AppHost.launch();
        // With nobody saved, the gated bookmark tab opens the sign-in screen.
        tap(activity, "btnconfig");
        tap(activity, "bookmark");
        assertEquals("login", AppHost.shownTag(activity));
        return activity;
    }

    private static void signIn(AppCompatActivity activity, String email, String password) {
        // Both fields are always overwritten, so an empty argument clears whatever an earlier call
        // typed.
        type(activity, "email", email);
        type(activity, "password", password);
        tap(activity, "login");
    }

    private static LoginModel user(AppCompatActivity activity) {
        LoginModel[] model = new LoginModel[1];
        // LoginCallBack hands the model to its listener; settle runs the request so model[0] is
        // filled before it is returned, and it stays null if no callback arrives.
        new LoginCallBack(activity, "2").setOnListennerCallBack(m -> model[0] = m);
        AppHost.settle();
        return model[0];
    }

    private static void type(AppCompatActivity activity, String id, String text) {
        ((EditText) AppHost.find(activity, id)).setText(text);
    }

    private static void back(AppCompatActivity activity) {
        // settle runs the fragment change that back starts, so the tag read next is the new
        // screen's.
        activity.onBackPressed();
        AppHost.settle();
    }
}
