/*
 * Robolectric tests of the first start: splash, then a three-page introduction whose indicator
 * dots follow the page, then the start button leads to the home menu. Finishing the introduction
 * is remembered, so the next launch goes from the splash straight home, and saved credentials have
 * the same effect. The rotation test remakes the activity while the splash is waiting and again on
 * the introduction, then checks that only one introduction is on the back stack and that it still
 * works.
 */
package com.telnerex.mangavamos.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.telnerex.mangavamos.AppHost;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.login.LoginSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashThenIntroThenStartOpensMenu() throws Exception {
        AppCompatActivity activity = AppHost.launch();
        assertEquals(MainContainerActivity.class, activity.getClass());
        assertEquals("introduction", AppHost.shownTag(activity));
        // On the introduction, the dots' row is showing and the splash logo is hidden.
        assertEquals(View.VISIBLE, AppHost.find(activity, "linear").getVisibility());
        assertEquals(View.GONE, AppHost.find(activity, "logo").getVisibility());

        // three pages, the dots follow the page (no smooth scroll: Robolectric draws no frames to drive it)
        ViewPager pager = (ViewPager) AppHost.find(activity, "viewpage");
        assertEquals(3, pager.getAdapter().getCount());
        // Exactly one dot is blue, and it tracks the current page.
        assertEquals("left", blueDot(activity));
        pager.setCurrentItem(2, false);
        AppHost.settle();
        assertEquals("right", blueDot(activity));
        pager.setCurrentItem(1, false);
        AppHost.settle();
        assertEquals("center", blueDot(activity));

        AppHost.tap(activity, "btnconfig");
        assertEquals("home", AppHost.shownTag(activity));

        // remembered: the next start goes from the splash straight to the menu
        assertEquals("home", AppHost.shownTag(AppHost.launch()));
    }

    @Test
    public void savedPasswordGoesStraightToMenu() throws Exception {
        LoginSave save = new LoginSave(RuntimeEnvironment.getApplication());
        save.saveEmail("reader@comics.example");
        save.savePassword("secret1");
        assertEquals("home", AppHost.shownTag(AppHost.launch()));
    }

    @Test
    public void rotatingInTheSplashAndOnTheIntroKeepsOneIntro() throws Exception {
        AppHost.launch();
        // again, and turned within the 4 s splash: the splash of the turned-away screen does nothing
        ActivityController<MainContainerActivity> controller = Robolectric.buildActivity(MainContainerActivity.class).setup();
        controller.recreate();
        // Runs the splash delay; the task left behind by the remade activity must not add anything
        // of its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AppHost.settle();
        AppCompatActivity activity = controller.get();
        assertEquals("introduction", AppHost.shownTag(activity));
        assertEquals(View.VISIBLE, AppHost.find(activity, "linear").getVisibility());

        // turned on the intro: its pages come back, and no second intro is laid over it
        controller.recreate();
        AppHost.settle();
        activity = controller.get();
        // After remaking the activity on the introduction, the back stack holds one entry, so the
        // introduction was not laid over itself.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        ViewPager pager = (ViewPager) AppHost.find(activity, "viewpage");
        assertEquals(3, pager.getAdapter().getCount());
        AppHost.tap(activity, "btnconfig");
        assertEquals("home", AppHost.shownTag(activity));
    }

    private static String blueDot(AppCompatActivity activity) {
        // Drawables loaded from the same resource share a ConstantState, so comparing by identity
        // tells whether a dot's background is the blue circle.
        Drawable.ConstantState blue = activity.getDrawable(R.drawable.circle_blue).getConstantState();
        String found = null;
        for (String dot : new String[]{"left", "center", "right"}) {
            if (AppHost.find(activity, dot).getBackground().getConstantState() == blue) {
                // Joins every blue dot with commas and returns null when none is blue, so
                // asserting a single name also proves that only one dot is blue.
                found = found == null ? dot : found + "," + dot;
            }
        }
        return found;
    }
}
