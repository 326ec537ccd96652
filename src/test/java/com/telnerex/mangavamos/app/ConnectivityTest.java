/*
 * Drives the connectivity receiver by faking network changes, then checks the dialogs it raises
 * and the screens they lead to. network sets the shadow ConnectivityManager's active network,
 * broadcasts CONNECTIVITY_ACTION and settles. shown asserts that the latest dialog is showing the
 * given message, and press taps one of its buttons. The first test stores one offline comic in
 * TinyDB before launch and follows the offline list into its reader and back. The second checks
 * that no dialog appears while the screen is off, and that accepting online mode opens the
 * introduction.
 */
package com.telnerex.mangavamos.app;

import static com.telnerex.mangavamos.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telnerex.mangavamos.AppHost;
import com.telnerex.mangavamos.app.db.MangaRowModel;
import com.telnerex.mangavamos.app.downloadmanga.ModelFileDownload;
import com.telnerex.mangavamos.app.login.LoginSave;
import com.telnerex.mangavamos.init.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Collections;

/** Connection lost and back: the receiver that MainContainerActivity registers, and its two dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {

    @Test
    public void lostOpensTheOfflineListWhoseReaderBacksHomeAndBackAgainAsksToGoOnline() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The storage permission and the saved offline list are both in place before launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new LoginSave(app).saveEmail("reader@comics.example");
        new LoginSave(app).savePassword("secret1");
        ArrayList<Object> saved = new ArrayList<>();
        // One download with a single page row, stored under "listmangaoffline" as a list of
        // Object.
        saved.add(new ModelFileDownload("1", "Dragon Road", "2099-01-01 10:00:00", "",
                Collections.singletonList(new MangaRowModel("1", "1", "/sdcard/mangavamos/1/1.png"))));
        new TinyDB(app).putListObject("listmangaoffline", saved);
        AppCompatActivity activity = AppHost.launch();
        // A network that is already up raises no new dialog: the latest dialog stays the same
        // object, even when that object is null.
        Dialog before = ShadowDialog.getLatestDialog();
        network(activity, true);
        assertSame(before, ShadowDialog.getLatestDialog());

        network(activity, false);
        AlertDialog offline = shown("Do you want go offline mode");
        // The offline question cannot be dismissed without choosing an answer.
        assertFalse(shadowOf(offline).isCancelable());
        press(offline, DialogInterface.BUTTON_POSITIVE);
        assertEquals("offlinemode", AppHost.shownTag(activity));
        RecyclerView list = AppHost.layOut((RecyclerView) AppHost.find(activity, "recylcerview"), 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Dragon Road", ((TextView) row.findViewById(com.telnerex.mangavamos.R.id.textname)).getText().toString());
        // The row's click opens the offline reader, tagged "off", and back then returns to home
        // rather than to the offline list.
        tap(row.findViewById(com.telnerex.mangavamos.R.id.click));
        assertEquals("off", AppHost.shownTag(activity));
        activity.onBackPressed();
        AppHost.settle();
        assertEquals("home", AppHost.shownTag(activity));

        network(activity, true);
        // Declining to go online leaves home as it is.
        press(shown("Do you want change to online mode"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("home", AppHost.shownTag(activity));
    }

    @Test
    public void onlineOkOpensTheIntroAndNothingIsAskedWithTheScreenOff() throws Exception {
        AppCompatActivity activity = AppHost.launch();
        PowerManager power = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // With the screen off, a lost connection asks nothing.
        shadowOf(power).turnScreenOn(false);
        Dialog before = ShadowDialog.getLatestDialog();
        network(activity, false);
        assertSame(before, ShadowDialog.getLatestDialog());

        shadowOf(power).turnScreenOn(true);
        network(activity, false);
        AlertDialog offline = shown("Do you want go offline mode");
        press(offline, DialogInterface.BUTTON_POSITIVE);
        network(activity, true);
        AlertDialog online = shown("Do you want change to online mode");
        press(online, DialogInterface.BUTTON_POSITIVE);
        assertEquals("introduction", AppHost.shownTag(activity));
        // Accepting online mode opens the introduction and closes the dialog, and no other dialog
        // follows.
        assertSame(online, ShadowDialog.getLatestDialog());
        assertFalse(online.isShowing());
    }

    /** What the system sends when the network comes or goes: the active network and CONNECTIVITY_ACTION. */
    private static void network(AppCompatActivity activity, boolean up) {
        // The arguments are the detailed state, the Wi-Fi type, subtype 0, available set to true,
        // and the state. When the network is down, the active network is null and
        // EXTRA_NO_CONNECTIVITY is true.
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(up ? info : null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !up));
        AppHost.settle();
    }

    private static AlertDialog shown(String message) {
        // Only the latest dialog is checked, so the message must belong to the dialog just raised.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(true, dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return (AlertDialog) dialog;
    }

    private static void press(AlertDialog dialog, int which) {
        tap(dialog.getButton(which));
    }
}
