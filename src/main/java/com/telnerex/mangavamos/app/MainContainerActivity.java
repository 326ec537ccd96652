/*
 * Hosts every screen of the app as a fragment swapped in and out of a single container view. On
 * creation it makes the app folder on external storage when the storage check passes, and shows
 * the introduction screen unless fragments were restored. It also listens for connectivity changes
 * and answers each with a dialog that switches to offline comics or back to the introduction. Back
 * presses are routed by hand, with each known fragment tag mapped to the screen that should follow
 * it. On destroy it unregisters the receiver and stops the download service if it is running, and
 * activity results are passed on to all fragments.
 */
package com.telnerex.mangavamos.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.detailchapter.DetailChapterFragment;
import com.telnerex.mangavamos.app.detailmanga.DetailMangaFragment;
import com.telnerex.mangavamos.app.detailuser.DetailUserFragment;
import com.telnerex.mangavamos.app.download.DownloadManagerFragment;
import com.telnerex.mangavamos.app.downloadmanga.ControllHandler;
import com.telnerex.mangavamos.app.downloadmanga.DownloadService;
import com.telnerex.mangavamos.app.introduction.IntroductionFragment;
import com.telnerex.mangavamos.app.login.ForgetFragment;
import com.telnerex.mangavamos.app.login.LoginFragment;
import com.telnerex.mangavamos.app.login.LoginSave;
import com.telnerex.mangavamos.app.login.RegisterFragment;
import com.telnerex.mangavamos.app.menu.MenuFragment;
import com.telnerex.mangavamos.app.menu.booksheff.offlinecomic.OfflineComicFragment;
import com.telnerex.mangavamos.app.menu.booksheff.offlinecomic.OfflineComicReadFragment;
import com.telnerex.mangavamos.app.menu.setting.changepassword.ChangePasswordFragment;
import com.telnerex.mangavamos.app.menu.setting.historyreadcomiclist.HistoryReadComicFragment;
import com.telnerex.mangavamos.app.menu.setting.profile.ProfileFragment;
import com.telnerex.mangavamos.app.search.SearchFragment;
import com.telnerex.mangavamos.init.ClickOutSideHidenKeyboard;
import com.telnerex.mangavamos.init.ConnectivityChangeReceiver;
import com.telnerex.mangavamos.init.Key;
import com.telnerex.mangavamos.init.OpenService;
import com.telnerex.mangavamos.init.TinyDB;

import java.io.File;
import java.util.List;

public class MainContainerActivity extends AppCompatActivity {
    /**
     * Id of the one view that every screen fragment is placed into; the methods below use
     * R.id.container directly, which is the same value.
     */
    public static final int containerID = R.id.container;
    /**
     * Name of the app folder that creator makes directly under the external storage root; being
     * public and static, it can be read without an instance.
     */
    public static String vamos = "mangavamos";
    /**
     * Kept in a field so that onDestroy unregisters the same instance that onCreate registered.
     */
    ConnectivityChangeReceiver connectivityChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_container);
        // ButterKnife.bind comes after setContentView so that the views it binds already exist.
        ButterKnife.bind(this);

        // init runs before the receiver is registered, so the folder and the first screen are set
        // up before any connectivity callback can show a dialog.
        init();

        new ClickOutSideHidenKeyboard(this);
        connectivityChangeReceiver = new ConnectivityChangeReceiver();
        //Listener connection
        connectivityChangeReceiver.statuscallBack(new ConnectivityChangeReceiver.Listenner() {
            @Override
            public void setOnClickListenner() {
                setDialogOffline();
            }

            @Override
            public void setOnClickOnlineListenner() {
                setDialogOnline();
            }
        });

        // This registration lasts for the activity's lifetime and is undone in onDestroy.
        registerReceiver(connectivityChangeReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));






    }
    //Activity lifecycle

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Offers a switch to the saved offline comics. The dialog is not cancelable, so back or an
     * outside touch cannot close it and the user must pick a button.
     */
    private void setDialogOffline() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setCancelable(false);
        builder.setTitle("Warning");
        builder.setMessage("Do you want go offline mode");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OfflineComicFragment offlineComicFragment = new OfflineComicFragment();
                // Replaces whatever screen is in the container and records a back-stack entry
                // named "offlinemode".
                getSupportFragmentManager().beginTransaction().replace(R.id.container, offlineComicFragment, "offlinemode").addToBackStack("offlinemode").commit();
            }
        }).setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // System.exit ends the process at once, so onStop and onDestroy are not called on
                // this path.
                System.exit(0);

            }
        })
                .create()
                .show();
    }
    /**
     * Counterpart of setDialogOffline, called from the receiver's second callback: "Ok" restarts
     * at the introduction screen and "No" keeps the current screen.
     */
    private void setDialogOnline() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setCancelable(false);
        builder.setTitle("Warning");
        builder.setMessage("Do you want change to online mode");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                IntroductionFragment introductionFragment = new IntroductionFragment();
                // Uses replace rather than add, so the screen shown in the container, such as the
                // offline list, is removed first.
                getSupportFragmentManager().beginTransaction().replace(R.id.container,introductionFragment,"introduction").addToBackStack("introduction").commit();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        })
                .create()
                .show();
    }


    //init
    private void init() {
        // Creates the app folder before the first screen is attached.
        creator();
        // A re-created activity (rotation) gets its screens back from the saved state.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) introduction_fragment();
    }
    private void introduction_fragment(){
        IntroductionFragment introductionFragment = new IntroductionFragment();
        // Uses add because the container is still empty here. The back-stack entry named
        // "introduction" is only popped by explicit calls, since onBackPressed below never calls
        // super.
        getSupportFragmentManager().beginTransaction().add(R.id.container,introductionFragment,"introduction").addToBackStack("introduction").commit();
    }
    /**
     * The app folder is created only when checkStoragePermission returns true. Otherwise
     * checkStoragePermission is called a second time and its result ignored.
     */
    public void creator(){
        OpenService openService = new OpenService(this);
        if(openService.checkStoragePermission()){
            // For example, with a storage root of /sdcard the folder becomes /sdcard/mangavamos.
            File folder = new File(Environment.getExternalStorageDirectory() + File.separator + vamos);

            if (!folder.exists()) {
                // mkdirs also creates any missing parent folders on the way.
                folder.mkdirs();
            }
        }
        else{
            openService.checkStoragePermission();
        }
    }





    //key
    @Override
    public void onBackPressed(){
        // Back is resolved by looking up each known fragment tag and acting on the one that is
        // visible. super.onBackPressed is never called, so back does nothing while a screen whose
        // tag is not listed here is shown. The checks are not joined by else, but commits and pops
        // are queued to run later, so every check still sees the screen that was visible when back
        // was pressed.
        MenuFragment homeFragment =(MenuFragment) getSupportFragmentManager().findFragmentByTag("home");
        if(homeFragment !=null  &&  homeFragment.isVisible()){
            // KeyExit("0") runs before System.exit because the process ends right away and the
            // same call in onStop and onDestroy will not run.
            new Key(getApplicationContext()).KeyExit("0");
            System.exit(0);
        }
        DetailChapterFragment detailChapterFragment = (DetailChapterFragment) getSupportFragmentManager().findFragmentByTag("pagechapter");
        if(detailChapterFragment !=null && detailChapterFragment.isVisible()){

            // Pops the reader's own entry, which returns to the detail screen it was opened from.
            getSupportFragmentManager().popBackStack();


        }
        // The "pagechapterb" reader goes to a new home menu instead of popping the stack, unlike
        // "pagechapter" above.
        DetailChapterFragment detailChapterFragmentb = (DetailChapterFragment) getSupportFragmentManager().findFragmentByTag("pagechapterb");
        if(detailChapterFragmentb !=null && detailChapterFragmentb.isVisible()){

            getSupportFragmentManager().beginTransaction().replace(R.id.container,new MenuFragment(),"home").commit();

        }

        SearchFragment searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("search");
        if(searchFragment !=null  &&  searchFragment.isVisible()){
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new MenuFragment(),"home").commit();
        }
        // Detail screens opened from the home list ("detailmanga") or from favorites go to a new
        // home menu. The one opened from search ("detailmangasearch") goes to a new search screen.
        DetailMangaFragment detailMangaFragment = (DetailMangaFragment) getSupportFragmentManager().findFragmentByTag("detailmanga");
        if(detailMangaFragment !=null && detailMangaFragment.isVisible()){
            getSupportFragmentManager().beginTransaction().replace(R.id.container,new MenuFragment(),"home").commit();
        }
        DetailMangaFragment searchDetailMangaFragment = (DetailMangaFragment) getSupportFragmentManager().findFragmentByTag("detailmangasearch");
        if(searchDetailMangaFragment !=null  && searchDetailMangaFragment.isVisible()){
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new SearchFragment(),"search").commit();
        }
        DetailMangaFragment favoriteDetailMangaFragment = (DetailMangaFragment) getSupportFragmentManager().findFragmentByTag("favoritedetailmanga");
        if (favoriteDetailMangaFragment!=null && favoriteDetailMangaFragment.isVisible()){
            getSupportFragmentManager().beginTransaction().replace(R.id.container,new MenuFragment(),"home").commit();
        }

        // Login, profile, password change, reading history and the offline reader all leave to a
        // new home menu by replacing the container without adding a back-stack entry.
        LoginFragment loginFragment= (LoginFragment) getSupportFragmentManager().findFragmentByTag("login");
        if(loginFragment !=null && loginFragment.isVisible()){
            getSupportFragmentManager().beginTransaction().replace(R.id.container,new MenuFragment(),"home").commit();
        }
        ProfileFragment profileFragment = (ProfileFragment) getSupportFragmentManager().findFragmentByTag("profile");
        if(profileFragment !=null && profileFragment.isVisible()){
            getSupportFragmentManager().beginTransaction().replace(R.id.container,new MenuFragment(),"home").commit();
        }
        ChangePasswordFragment changePasswordFragment= (ChangePasswordFragment) getSupportFragmentManager().findFragmentByTag("changepass");
        if(changePasswordFragment !=null && changePasswordFragment.isVisible()){
            getSupportFragmentManager().beginTransaction().replace(R.id.container,new MenuFragment(),"home").commit();
        }

        HistoryReadComicFragment readComicFragment = (HistoryReadComicFragment) getSupportFragmentManager().findFragmentByTag("historyReadComic");
        if(readComicFragment !=null  && readComicFragment.isVisible()){
            getSupportFragmentManager().beginTransaction().replace(R.id.container,new MenuFragment(),"home").commit();
        }
        OfflineComicReadFragment offlineComicReadFragment = (OfflineComicReadFragment) getSupportFragmentManager().findFragmentByTag("off");
        if(offlineComicReadFragment !=null && offlineComicReadFragment.isVisible()){
            getSupportFragmentManager().beginTransaction().replace(R.id.container,new MenuFragment(),"home").commit();

        }
        DetailMangaFragment userDetailMangaFragment = (DetailMangaFragment) getSupportFragmentManager().findFragmentByTag("detailusermanga");
        if(userDetailMangaFragment!=null && userDetailMangaFragment.isVisible()){
            // With flags 0, popBackStack removes every entry above the one named "detailuser" and
            // keeps that entry itself.
            getSupportFragmentManager().popBackStack("detailuser",0);

        }
        DetailUserFragment detailUserFragment = (DetailUserFragment) getSupportFragmentManager().findFragmentByTag("detailuser");
        if(detailUserFragment!=null && detailUserFragment.isVisible()){
            // The next screen's tag and back-stack name are both read from TinyDB under the key
            // "tag", so which back branch handles it later depends on that stored value.
            getSupportFragmentManager().beginTransaction().addToBackStack(new TinyDB(getApplicationContext()).getString("tag")).replace(R.id.container,new DetailMangaFragment(),new TinyDB(getApplicationContext()).getString("tag")).commit();
        }
        DownloadManagerFragment downloadManagerFragment = (DownloadManagerFragment) getSupportFragmentManager().findFragmentByTag("download");
        if(downloadManagerFragment!=null && downloadManagerFragment.isVisible()){
            // The download manager returns to a new detail-manga screen tagged with the value
            // stored under "tagdownload", so the branch that handles its next back press depends
            // on that stored tag.
            getSupportFragmentManager().beginTransaction().replace(R.id.container,new DetailMangaFragment(),new TinyDB(this).getString("tagdownload")).commit();

        }
        RegisterFragment registerFragment = (RegisterFragment) getSupportFragmentManager().findFragmentByTag("register");
        if(registerFragment !=null && registerFragment.isVisible()){
            // Leaving registration clears the saved Facebook id and email before login is shown
            // again. The login fragment's tag is read from TinyDB key "login", not the literal
            // "login" that CheckLogin uses.
            new LoginSave(this).setIDFacebookSave("");
            new LoginSave(this).saveEmail("");
            getSupportFragmentManager().beginTransaction().replace(R.id.container,new LoginFragment(),new TinyDB(this).getString("login")).commit();

        }
        ForgetFragment forgetFragment= (ForgetFragment) getSupportFragmentManager().findFragmentByTag("forget");
        if(forgetFragment !=null  && forgetFragment.isVisible()){
            getSupportFragmentManager().beginTransaction().replace(R.id.container,new LoginFragment(),new TinyDB(this).getString("login")).commit();
        }
        DetailChapterFragment detailChapterFragmentc = (DetailChapterFragment) getSupportFragmentManager().findFragmentByTag("pagechapterc");
        if(detailChapterFragmentc !=null && detailChapterFragmentc.isVisible()){

            // Returns to the reading history list under the tag "historyReadComic", so a further
            // back press reaches that branch and goes home.
            getSupportFragmentManager().beginTransaction().replace(R.id.container,new HistoryReadComicFragment(),"historyReadComic").commit();

        }


    }
    @Override
    protected void onStop(){
        super.onStop();
        // Runs on every stop, including when the app only moves to the background, not just on
        // exit.
        new Key(getApplicationContext()).KeyExit("0");

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        new Key(getApplicationContext()).KeyExit("0");
        // Pairs with the registerReceiver call in onCreate; unregistering a receiver that was
        // never registered throws, so the two calls must stay matched.
        unregisterReceiver(connectivityChangeReceiver);
        // Stops DownloadService when ControllHandler reports it running, so downloads end with
        // this activity.
        if(ControllHandler.isMyServiceRunning(DownloadService.class, this)){
            Intent intent  = new Intent(getApplicationContext(), DownloadService.class);
            stopService(intent);
        }


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to every fragment the manager holds, not just the visible one, so each
        // fragment must check requestCode itself.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments){
            f.onActivityResult(requestCode, resultCode, data);
        }

    }
}
