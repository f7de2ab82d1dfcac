package com.example.amir.gbversion;

import static org.junit.Assert.assertEquals;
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

import java.time.Duration;

/**
 * Job 13: the boost screen, from the home screen's clean tile to the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BoostTest {

    @Test
    public void cleanTileCountsDownStoresTheTimeAndOpensTheResult() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(MainActivity.finalRandomXForTotallSizeApi26 >= 200 && MainActivity.finalRandomXForTotallSizeApi26 < 590);
        home.findViewById(R.id.clean).performClick();
        Intent boostIntent = shadowOf(home).getNextStartedActivity();

        BoostActivity boost = Robolectric.buildActivity(BoostActivity.class, boostIntent).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(boost);
        long boostedAt = prefs.getLong(MainActivity.CheckStateOfAlreadyPhoneBoost, 0);
        assertTrue(boostedAt > 0);
        assertEquals(boostedAt, prefs.getLong(MainActivity.saveTimeOfBoostPreviously, 0));

        Intent next = null;
        for (int wait = 0; wait < 300 && next == null; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(boost).getNextStartedActivity();
        }
        assertEquals(OptimizeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(boost.isFinishing());
    }

    @Test
    public void formatSizeTakesKilobytes() {
        assertEquals("512 KB", BoostActivity.formatSize(512));
        assertEquals("1 MB", BoostActivity.formatSize(1024));
        assertEquals("1 MB", BoostActivity.formatSize(1536));
        assertEquals("3 GB", BoostActivity.formatSize(3145728));
    }
}
