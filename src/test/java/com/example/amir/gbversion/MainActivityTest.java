/*
 * Drives the home screen under Robolectric: each tile must start its own screen, each tool's back
 * must return home, the status tile must wait for storage permission, and a tile must hold its
 * start while an interstitial is up. Ad fill and the permission delegate are static switches that
 * a test may turn on, so noAdFill resets them after every test to keep tests independent. Started
 * screens are read back through LaunchTest.nextStarted, and queued work only happens once
 * LaunchTest.idle is called.
 */
package com.example.amir.gbversion;

import static com.example.amir.gbversion.LaunchTest.idle;
import static com.example.amir.gbversion.LaunchTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.example.amir.gbversion.Chat.IRLA_ChatActivity;
import com.example.amir.gbversion.Status2020.CategoryActivity;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen's tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Counts the requestPermissions calls seen by the delegate in
     * statusTileAsksForStoragePermission; zero means no request is outstanding, so the next one is
     * let through.
     */
    private int pendingRequests;

    /**
     * Runs after each test, whatever its outcome, so a fill flag or delegate set by one test never
     * reaches the next.
     */
    @After
    public void noAdFill() {
        InterstitialAd.setFillForTest(false);
        MaxInterstitialAd.setFillForTest(false);
        ActivityCompat.setPermissionCompatDelegate(null);
    }

    private MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void everyTileOpensItsScreen() {
        // Granted up front so the status tile starts its screen at once instead of asking for
        // storage permission.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = home();
        // tiles and screens are parallel arrays: tile i must start screens[i], and each click's
        // start is checked before the next click.
        int[] tiles = {R.id.direct, R.id.gallary, R.id.web, R.id.caption, R.id.styletext, R.id.chat, R.id.clean,
                R.id.repeat, R.id.latters};
        Class<?>[] screens = {Direct.class, StatusSaverActivity.class, WhatsWebActivity.class, CategoryActivity.class,
                StylishText.class, IRLA_ChatActivity.class, BoostActivity.class, RepeatedTextActivity.class,
                RepeatedLettersActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(home));
        }
    }

    @Test
    public void backFromAToolReturnsToTheHomeScreenAndClosesTheTool() {
        Class<?>[] screens = {StatusSaverActivity.class, StylishText.class, RepeatedTextActivity.class};
        for (Class<?> screen : screens) {
            Activity tool = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            tool.onBackPressed();
            Intent home = shadowOf(tool).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            // The class name is the failure message, so a failure names the tool that did not
            // return with FLAG_ACTIVITY_CLEAR_TOP or did not finish.
            assertTrue(screen.getName(), (home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && tool.isFinishing());
        }
    }

    @Test
    public void statusTileAsksForStoragePermission() {
        // As Android does, a request made while one is pending is answered at once as cancelled.
        ActivityCompat.setPermissionCompatDelegate(new ActivityCompat.PermissionCompatDelegate() {
            @Override
            public boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
                // Returning false for the first request lets ActivityCompat hand it on to the
                // activity, where Robolectric records it for getLastRequestedPermission; any
                // further request while that one is pending gets an empty result at once.
                if (pendingRequests++ == 0) {
                    return false;
                }
                activity.onRequestPermissionsResult(requestCode, new String[0], new int[0]);
                return true;
            }

            @Override
            public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                return false;
            }
        });
        MainActivity home = home();
        home.findViewById(R.id.gallary).performClick();
        assertNull("no toast before the user answers", ShadowToast.getTextOfLatestToast());
        int requestCode = shadowOf(home).getLastRequestedPermission().requestCode;
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(home).clearNextStartedActivities();

        // The recorded request is answered here, so the counter goes back to zero and the next
        // request is treated as the first.
        pendingRequests = 0;
        home.onRequestPermissionsResult(requestCode, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please Grant Storage Permission", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(home));

        // The second round clicks again, picks up the new request code, and this time a grant must
        // start the status screen.
        home.findViewById(R.id.gallary).performClick();
        requestCode = shadowOf(home).getLastRequestedPermission().requestCode;
        shadowOf(home).clearNextStartedActivities();
        pendingRequests = 0;
        home.onRequestPermissionsResult(requestCode, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(StatusSaverActivity.class.getName(), nextStarted(home));
    }

    @Test
    public void tilesWaitForAnInterstitialToClose() {
        // With fill on, the click must not start the screen right away; the start only appears
        // after idle() lets the interstitial close.
        InterstitialAd.setFillForTest(true);
        MainActivity home = home();
        home.findViewById(R.id.caption).performClick();
        assertNull(nextStarted(home));
        idle();
        assertEquals(CategoryActivity.class.getName(), nextStarted(home));

        // The same check for the second interstitial class, on a fresh home screen so nothing from
        // the first round carries over.
        InterstitialAd.setFillForTest(false);
        MaxInterstitialAd.setFillForTest(true);
        home = home();
        home.findViewById(R.id.repeat).performClick();
        assertNull(nextStarted(home));
        idle();
        assertEquals(RepeatedTextActivity.class.getName(), nextStarted(home));
    }
}
