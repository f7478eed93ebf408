package com.caldenex.mobilehospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.caldenex.Replies;
import com.caldenex.Screens;
import com.caldenex.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Before
    public void setUp() throws Exception {
        TestAccounts.start();
    }

    /** The launcher's splash runs out, and the main screen that it opens. */
    static MainActivity launch() {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return Screens.follow(splash);
    }

    static ListView doctorList(MainActivity main) {
        return (ListView) main.findViewById(R.id.mainLV);
    }

    @Test
    public void appStartsOnTheHomeTabWithTheDoctorList() {
        MainActivity main = launch();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tab_bar);
        assertEquals(3, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());
        Replies.waitFor(() -> doctorList(main).getAdapter() != null && doctorList(main).getAdapter().getCount() > 10);
        assertEquals(10 + 1, doctorList(main).getAdapter().getCount());
    }
}
