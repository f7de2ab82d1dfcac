/*
 * Runs SplashActivity, Intro and StartActivity under Robolectric and follows which activity each
 * one starts, using the main looper's fake clock for the splash's timed jump. The "sp" preference
 * isFirstTime separates the first launch, where only the privacy dialog moves on, from later
 * launches with a 2.5 s timer. Ad fills are static test switches, so every test leaves both off.
 */
package com.example.amir.gbversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.example.amir.gbversion.AdsNew.SplashActivity;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The splash with its privacy dialog, Intro and the start screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @After
    public void noAdFill() {
        // The switches are static and outlive one test; turning both off after each test keeps a
        // filled ad from changing the next test's flow.
        InterstitialAd.setFillForTest(false);
        MaxInterstitialAd.setFillForTest(false);
    }

    static void idle() {
        // Runs every task due now without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String nextStarted(android.app.Activity activity) {
        // Pops one started intent, so asking twice checks that only one activity was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        return splash;
    }

    private AlertDialog privacyDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstLaunchShowsPolicyAndAcceptOpensIntro() {
        SplashActivity splash = startSplash();
        AlertDialog dialog = privacyDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("Storage Permission:"));

        // Three fake seconds pass with the dialog open, longer than a later launch's 2.5 s, and
        // nothing starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull("no timed jump on a first launch", nextStarted(splash));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Intro.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
        // Accepting stores isFirstTime false in the "sp" preferences.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0).getBoolean("isFirstTime", true));
    }

    @Test
    public void cancelClosesTheApp() {
        SplashActivity splash = startSplash();
        // The negative button finishes the splash and nothing starts.
        privacyDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(splash.isFinishing());
        assertNull(nextStarted(splash));
    }

    @Test
    public void laterLaunchOpensIntroOnceAfterTwoAndAHalfSecondsWithNoDialog() {
        SplashActivity first = startSplash();
        privacyDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Intro.class.getName(), nextStarted(first));
        // Counts the dialogs shown so far, to prove that the second splash adds none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        SplashActivity splash = startSplash();
        assertEquals("an accepted policy is not asked again", dialogs, ShadowDialog.getShownDialogs().size());
        // 2400 ms is just before the 2.5 s jump and 2600 ms just after it. The last null shows the
        // jump fires once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Intro.class.getName(), nextStarted(splash));
        assertNull(nextStarted(splash));
    }

    @Test
    public void laterLaunchAnsweredOrLeftEarlyDropsTheTimedJump() {
        // isFirstTime is set false without accepting through a dialog. A dialog still shows, and
        // answering it takes the place of the timed jump.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0).edit().putBoolean("isFirstTime", false).commit();
        SplashActivity declined = startSplash();
        privacyDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Declining opens nothing, even after the 2.5 s mark.
        assertNull(nextStarted(declined));

        SplashActivity accepted = startSplash();
        privacyDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Intro.class.getName(), nextStarted(accepted));
        // Accepting opens Intro, and the timer adds no second start.
        assertNull("Intro opens once", nextStarted(accepted));

        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.get().onBackPressed();
        // Back, then the full pause, stop and destroy: the pending jump must not fire for an
        // activity that is gone.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted(left.get()));
    }

    @Test
    public void introFallsBackToMaxBannerAndStartOpensHome() {
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
        idle();
        // With no fill, the adView banner is hidden and a MaxAdView is placed as adLayout's first
        // child.
        assertEquals(View.GONE, intro.findViewById(R.id.adView).getVisibility());
        LinearLayout adLayout = intro.findViewById(R.id.adLayout);
        assertEquals(View.VISIBLE, adLayout.getVisibility());
        assertTrue(adLayout.getChildAt(0) instanceof MaxAdView);

        intro.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(intro));
    }

    @Test
    public void introStartWaitsForEitherInterstitialToClose() {
        InterstitialAd.setFillForTest(true);
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
        intro.findViewById(R.id.btn_start).performClick();
        // A filled interstitial comes first, so nothing starts on the click. Idling lets the ad
        // close, and MainActivity opens after that.
        assertNull(nextStarted(intro));
        idle();
        assertEquals(MainActivity.class.getName(), nextStarted(intro));

        // The same flow with only the MAX interstitial filled.
        InterstitialAd.setFillForTest(false);
        MaxInterstitialAd.setFillForTest(true);
        intro = Robolectric.buildActivity(Intro.class).setup().get();
        intro.findViewById(R.id.btn_start).performClick();
        assertNull(nextStarted(intro));
        idle();
        assertEquals(MainActivity.class.getName(), nextStarted(intro));
    }

    @Test
    public void privacyLinkAndBackFromIntro() {
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
        intro.findViewById(R.id.tvPP).performClick();
        // tvPP opens the privacy policy page through ACTION_VIEW.
        Intent view = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://privacy-policy.example/privacy-policy.html", view.getDataString());

        // Back from Intro opens StartActivity and leaves Intro unfinished, below it on the stack.
        intro.onBackPressed();
        assertEquals(StartActivity.class.getName(), nextStarted(intro));
        assertFalse(intro.isFinishing());

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // StartActivity's button opens MainActivity.
        start.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(start));
    }
}
