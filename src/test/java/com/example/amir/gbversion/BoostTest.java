/*
 * Drives BoostActivity through Robolectric with its real countdown, mixing Thread.sleep with
 * idling the main looper so that work off the main thread gets real time. The static
 * MainActivity.finalRandomXForTotallSizeApi26 decides how long the countdown runs, and
 * BoostActivity reads it when it is created.
 */
package com.example.amir.gbversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

/**
 * The boost screen, from the home screen's clean tile to the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BoostTest {

    @Test
    public void cleanTileCountsDownStoresTheTimeAndOpensTheResult() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Creating MainActivity leaves the static in the range [200, 590).
        assertTrue(MainActivity.finalRandomXForTotallSizeApi26 >= 200 && MainActivity.finalRandomXForTotallSizeApi26 < 590);
        home.findViewById(R.id.clean).performClick();
        Intent boostIntent = shadowOf(home).getNextStartedActivity();

        BoostActivity boost = Robolectric.buildActivity(BoostActivity.class, boostIntent).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(boost);
        // Both preference keys hold the same boost time. It is stored while the activity is set
        // up, before the countdown ends.
        long boostedAt = prefs.getLong(MainActivity.CheckStateOfAlreadyPhoneBoost, 0);
        assertTrue(boostedAt > 0);
        assertEquals(boostedAt, prefs.getLong(MainActivity.saveTimeOfBoostPreviously, 0));

        Intent next = null;
        // Polls up to 300 times, each a 50 ms real sleep plus 100 ms of looper time: up to 15 s
        // real and 30 s of looper time. It stops at the first started activity. If none starts,
        // next stays null and the assertion below throws.
        for (int wait = 0; wait < 300 && next == null; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(boost).getNextStartedActivity();
        }
        assertEquals(OptimizeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(boost.isFinishing());
    }

    @Test
    public void backDuringTheCountdownStopsItAndOpensNothing() throws InterruptedException {
        // 30 makes the first countdown short and 100000 keeps the second running. Each value is
        // taken at create, so the order of assignment and create matters.
        MainActivity.finalRandomXForTotallSizeApi26 = 30;
        ActivityController<BoostActivity> ending = Robolectric.buildActivity(BoostActivity.class).create();
        MainActivity.finalRandomXForTotallSizeApi26 = 100000;
        ActivityController<BoostActivity> counting = Robolectric.buildActivity(BoostActivity.class).create();
        // One real second lets both countdowns run before Back.
        Thread.sleep(1000);
        for (ActivityController<BoostActivity> controller : Arrays.asList(ending, counting)) {
            controller.get().onBackPressed();
            controller.destroy();
        }
        // Progress is read right after destroy. 200 ms real and 2 s of looper time later, it may
        // differ by at most 1.
        double left = counting.get().wheelProgress;
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("the countdown stops", left, counting.get().wheelProgress, 1);
        // The short countdown, stopped by Back, must not open the result screen.
        assertNull(shadowOf(ending.get()).getNextStartedActivity());
    }

    @Test
    public void formatSizeTakesKilobytes() {
        // Input is in kilobytes and units step by 1024, with the fraction dropped. So 1536 KB,
        // which is 1.5 MB, shows as "1 MB", and 3145728 = 3 × 1024 × 1024 shows as "3 GB".
        assertEquals("512 KB", BoostActivity.formatSize(512));
        assertEquals("1 MB", BoostActivity.formatSize(1024));
        assertEquals("1 MB", BoostActivity.formatSize(1536));
        assertEquals("3 GB", BoostActivity.formatSize(3145728));
    }
}
