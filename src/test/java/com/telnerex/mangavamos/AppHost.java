package com.telnerex.mangavamos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import comicserver.ComicServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's host: starts the launcher activity from the manifest under Robolectric, runs the main
 * looper past the splash, then the taps and typing given as arguments (a view id's name to tap, or
 * name=text to type into it), and writes a PNG of the window to target/screen.png. The app's
 * server is the stand-in of stubs/server, which the JVM's proxy settings put in its place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    public static ComicServer server;
    /** The controller of the activity that launch() started, to re-create it as a rotation does. */
    public static ActivityController<? extends AppCompatActivity> controller;

    public static void main(String[] args) {
        // Robolectric loads this class again in its own class loader: hand the steps on as a property.
        System.setProperty("apphost.steps", String.join("\n", args));
        Result result = JUnitCore.runClasses(AppHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppCompatActivity activity = launch();
        for (String step : System.getProperty("apphost.steps", "").split("\n")) {
            if (step.isEmpty()) {
                continue;
            }
            int eq = step.indexOf('=');
            View view = find(activity, eq < 0 ? step : step.substring(0, eq));
            if (eq < 0) {
                view.performClick();
            } else {
                ((EditText) view).setText(step.substring(eq + 1));
            }
            settle();
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + shownTag(activity) + " (" + file + ")");
    }

    /**
     * Starts the server with a fresh store and the manifest's launcher activity as the host would,
     * and runs the looper past the 4 s splash.
     */
    public static AppCompatActivity launch() throws ClassNotFoundException {
        if (server != null) {
            server.stop();
        }
        server = ComicServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends AppCompatActivity> launcher = Class.forName(intent.getComponent().getClassName())
                .asSubclass(AppCompatActivity.class);
        controller = Robolectric.buildActivity(launcher, intent).setup();
        AppCompatActivity activity = controller.get();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        settle();
        return activity;
    }

    /** Runs the main looper until the work that other threads post to it (network, images) stops coming. */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        int quiet = 0;
        for (int i = 0; i < 300 && quiet < 10; i++) {
            looper.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            quiet = looper.isIdle() ? quiet + 1 : 0;
        }
        looper.idle();
    }

    /** The view with that id's name: in the shown dialog, if one is shown, else in the activity. */
    public static View find(AppCompatActivity activity, String idName) {
        int id = idOf(activity, idName);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) {
            view = activity.findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on the screen");
        }
        return view;
    }

    /** The tag of the fragment that the container shows. */
    public static String shownTag(AppCompatActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment == null ? null : fragment.getTag();
    }

    /** Clicks the view, then settles the looper. */
    public static void tap(View view) {
        view.performClick();
        settle();
    }

    /** Clicks the view with that id's name (as find finds it), then settles the looper. */
    public static void tap(AppCompatActivity activity, String idName) {
        tap(find(activity, idName));
    }

    /** The id that the id's name stands for in the app's resources. */
    public static int idOf(Context context, String idName) {
        return context.getResources().getIdentifier(idName, "id", context.getPackageName());
    }

    /** The text of the TextView with that id's name inside the view. */
    public static String text(View parent, String idName) {
        return ((TextView) parent.findViewById(idOf(parent.getContext(), idName))).getText().toString();
    }

    /** The visible fragment of that class in the manager or, below it, in its fragments' own managers; null if none. */
    public static <T extends Fragment> T shownFragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
            T inside = fragment.isAdded() ? shownFragment(fragment.getChildFragmentManager(), type) : null;
            if (inside != null) {
                return inside;
            }
        }
        return null;
    }

    /** Measures and lays out the list at that size in pixels, so that its rows exist; returns the list. */
    public static RecyclerView layOut(RecyclerView list, int width, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, height);
        return list;
    }
}
