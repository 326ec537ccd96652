/*
 * Checks the bottom tabs: each tap switches the home pager page and lights only that tab's icon,
 * search returns to the page last shown, and with no saved user the gated tabs open sign-in. Icon
 * state is read by drawing each tab's drawable into a bitmap, which needs the native graphics mode
 * set on the class, and sampling its center pixel.
 */
package com.telnerex.mangavamos.app;

import static com.telnerex.mangavamos.AppHost.tap;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.telnerex.mangavamos.AppHost;
import com.telnerex.mangavamos.app.login.LoginSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
    /**
     * The order matches the pager pages, so TABS[page] is the tab that shows page index page, as
     * the loop below asserts.
     */
    private static final String[] TABS = {"home", "bookmark", "notification", "setting"};

    @Test
    public void tabsSwitchPagesAndIconsAndMenuReopensOnLastPage() throws Exception {
        LoginSave save = new LoginSave(RuntimeEnvironment.getApplication());
        save.saveEmail("reader@comics.example");
        save.savePassword("secret1");
        AppCompatActivity activity = AppHost.launch();
        // Visits pages out of order, back to 0 and ends on 2, which the search check afterwards
        // expects to find again.
        for (int page : new int[]{1, 2, 3, 0, 2}) {
            tap(activity, TABS[page]);
            assertEquals("home", AppHost.shownTag(activity));
            assertEquals(page, pager(activity).getCurrentItem());
            assertEquals(TABS[page], activeIcon(activity));
        }

        tap(activity, "search");
        assertEquals("search", AppHost.shownTag(activity));
        activity.onBackPressed();
        AppHost.settle();
        assertEquals("home", AppHost.shownTag(activity));
        assertEquals(2, pager(activity).getCurrentItem());
        assertEquals("notification", activeIcon(activity));
    }

    @Test
    public void signedOutGatedTabsOpenSignIn() throws Exception {
        AppCompatActivity activity = AppHost.launch();
        tap(activity, "btnconfig");
        for (String tab : new String[]{"bookmark", "notification", "setting"}) {
            tap(activity, tab);
            assertEquals("login", AppHost.shownTag(activity));
            activity.onBackPressed();
            AppHost.settle();
            assertEquals("home", AppHost.shownTag(activity));
            // Back from sign-in leaves the pager on page 0, not on the gated tab that was tapped.
            assertEquals(0, pager(activity).getCurrentItem());
        }
    }

    private static ViewPager pager(AppCompatActivity activity) {
        return (ViewPager) AppHost.find(activity, "viewpager");
    }

    /** The tabs whose icon is the active (blue) one. */
    private static String activeIcon(AppCompatActivity activity) {
        String found = null;
        for (String tab : TABS) {
            Drawable d = ((ImageView) AppHost.find(activity, tab)).getDrawable();
            // Each drawable is drawn at 48 by 48 and pixel (24, 24) is compared; matches are
            // joined with commas, so two lit icons give "home,bookmark" and fail the single-name
            // assert, while none gives null.
            Bitmap b = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, 48, 48);
            d.draw(new Canvas(b));
            if (b.getPixel(24, 24) == Color.rgb(30, 136, 229)) {
                found = found == null ? tab : found + "," + tab;
            }
        }
        return found;
    }
}
