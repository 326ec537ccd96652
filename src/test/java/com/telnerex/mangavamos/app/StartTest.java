package com.telnerex.mangavamos.app;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.telnerex.mangavamos.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashThenIntroThenStartOpensMenu() throws Exception {
        AppCompatActivity activity = AppHost.launch();
        assertEquals(MainContainerActivity.class, activity.getClass());
        assertEquals("introduction", AppHost.shownTag(activity));
        assertEquals(View.VISIBLE, AppHost.find(activity, "linear").getVisibility());
        assertEquals(View.GONE, AppHost.find(activity, "logo").getVisibility());

        AppHost.find(activity, "btnconfig").performClick();
        AppHost.settle();
        assertEquals("home", AppHost.shownTag(activity));
    }
}
