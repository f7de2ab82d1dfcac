/*
 * Shows a rocket screen that counts a displayed number down to 1, then plays a timed launch
 * sequence and opens OptimizeActivity. onCreate stores the current time in the default shared
 * preferences under two MainActivity keys and sets MainActivity.CheckFromWichActivityComming to 4.
 * It then picks the start value: MainActivity.finalRandomXForTotallSizeApi26 on API 26 and up,
 * otherwise the whole-number part of formatSize(ramUsedByApps). A worker thread running
 * RamSizeRunAble counts that value down and pushes each step to the UI with runOnUiThread. The
 * launch steps are then queued on the shared handler, whose pending posts onDestroy removes.
 */
package com.example.amir.gbversion;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.util.Locale;

public class BoostActivity extends AppCompatActivity {


    /**
     * View fields bound in onCreate; the star and stardrop images animate only during the
     * countdown and are hidden when the launch starts.
     */
    public ImageView rocketImg,
            star1Img, star2Img,
            star3Img, star4Img, rocketCloudImg, rocketFogImg;
    public ImageView stardrop1Img, stardrop2Img, stardrop3Img, stardrop4Img, stardrop5Img;
    public TextView ramSizeTxt;
    public TextView RamSizeUnitTxt;
    public RelativeLayout rocketLay;
    public Animation roketLayAnim;
    public Animation bottomUpAnim;
    public Animation topBottomAnim;
    public Animation topBottomAnim1;
    public Animation roketMoveUpFastAnim;
    Context context;
    SharedPreferences.Editor editor;
    SharedPreferences pref;
    private Animation updownAnim, growFromMiddleAnim, translateBottomAnim, fadeOutAnim;
    private Animation moveLogo;
    private float scalingValue;

    /**
     * Runs on a worker thread and lowers wheelProgress by 1 every 8 ms, posting each new value to
     * the UI. Starting at 500, it makes 499 steps, roughly 4 s, before the launch sequence. If
     * wheelProgress is still 0, the loop never runs, so no launch sequence and no move to
     * OptimizeActivity happen. It also stops once the activity is destroyed, for example by Back.
     */
    Runnable RamSizeRunAble = new Runnable() {
        @Override
        public void run() {

            // wheelProgress is a double, so a fractional start such as 0.5 still runs once: it
            // drops to -0.5, passes the check below and launches.
            while (wheelProgress > 0 && !isDestroyed()) {
                wheelProgress -= 1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // "##.##" prints at most two decimals and no trailing zeros: 123.0 shows
                        // as "123" and 12.5 as "12.5".
                        ramSizeTxt.setText(new DecimalFormat("##.##").format(wheelProgress));
                    }
                });

                // Testing against 1 rather than 0 means an integer start last shows "1". The text
                // update for that value is posted just before this block, so it appears and is
                // then hidden.
                if (wheelProgress <= 1) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // This runnable can be dequeued after the activity is gone, so it must
                            // not touch views or queue the launch in that case.
                            if (isDestroyed()) {
                                return;
                            }
                            ramSizeTxt.setVisibility(View.INVISIBLE);
                            RamSizeUnitTxt.setVisibility(View.INVISIBLE);
                            rocketImg.clearAnimation();
                            roketLayAnim = AnimationUtils.loadAnimation(context, R.anim.rocketlay_translate_bottom);
                            rocketLay.startAnimation(roketLayAnim);
                            star1Img.clearAnimation();
                            star2Img.clearAnimation();
                            star3Img.clearAnimation();
                            star4Img.clearAnimation();
                            stardrop1Img.clearAnimation();
                            stardrop2Img.clearAnimation();
                            stardrop3Img.clearAnimation();
                            stardrop4Img.clearAnimation();
                            stardrop5Img.clearAnimation();
                            star1Img.setVisibility(View.GONE);
                            star2Img.setVisibility(View.GONE);
                            star3Img.setVisibility(View.GONE);
                            star4Img.setVisibility(View.GONE);
                            stardrop1Img.setVisibility(View.GONE);
                            stardrop2Img.setVisibility(View.GONE);
                            stardrop3Img.setVisibility(View.GONE);
                            stardrop4Img.setVisibility(View.GONE);
                            stardrop5Img.setVisibility(View.GONE);

                            // The five launch steps below are posted back to back, so every delay
                            // counts from nearly the same moment. Cloud and fog rise at 200 ms,
                            // the rocket leaves at 352, the fog falls at 800, the rocket hides at
                            // 1006, and cloud and fog fall at 1060. The screen switches at 1310.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bottomUpAnim = AnimationUtils.loadAnimation(context, R.anim.bottomtop);
                                    rocketCloudImg.setVisibility(View.VISIBLE);
                                    rocketFogImg.setVisibility(View.VISIBLE);
                                    // One Animation instance drives both views, so they move in
                                    // step.
                                    rocketCloudImg.startAnimation(bottomUpAnim);
                                    rocketFogImg.startAnimation(bottomUpAnim);
                                }
                            }, 200);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    roketMoveUpFastAnim = AnimationUtils.loadAnimation(context, R.anim.rocket_move_up_fast);
                                    rocketImg.startAnimation(roketMoveUpFastAnim);
                                }
                            }, 352);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    topBottomAnim1 = AnimationUtils.loadAnimation(context, R.anim.topbottom);
                                    rocketFogImg.setVisibility(View.GONE);
                                    rocketFogImg.startAnimation(topBottomAnim1);
                                }
                            }, 800);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    rocketImg.clearAnimation();
                                    rocketImg.setVisibility(View.GONE);

                                }
                            }, 1006);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    topBottomAnim = AnimationUtils.loadAnimation(context, R.anim.topbottom);
                                    rocketCloudImg.setVisibility(View.GONE);
                                    rocketFogImg.setVisibility(View.GONE);
                                    rocketCloudImg.startAnimation(topBottomAnim);
                                    rocketFogImg.startAnimation(topBottomAnim);
                                }
                            }, 1060);


                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // finish() removes this screen from the back stack, so Back
                                    // from OptimizeActivity does not replay the launch.
                                    startActivity(new Intent(BoostActivity.this, OptimizeActivity.class));
                                    finish();
                                }
                            }, 1310);


                        }
                    });

                    // the final sequence must run only once
                    break;
                }

                try {
                    // The 8 ms pause sets the pace. A start of 195 takes about 194 × 8 ms ≈ 1.6 s
                    // before the launch.
                    Thread.sleep(8);
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop keeps counting.
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Static input read only below API 26; formatSize treats it as kilobytes.
     */
    public static float ramUsedByApps;
    /**
     * Written in onCreate on the UI thread and decremented by the worker thread. It stays 0 if no
     * start value is set, and then nothing after the star animations happens.
     */
    double wheelProgress = 0;
    /**
     * The no-argument Handler binds to the looper of the creating thread, the main thread for an
     * activity, so the posted launch steps run on the UI thread.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost);
        context = this;

        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();
        MainActivity.CheckFromWichActivityComming = 4;
        //save rocket boost time so the main screen can check whether the phone was already boosted
        long dateAtTheTimeOfBoostPerformed = System.currentTimeMillis();
        editor.putLong(MainActivity.CheckStateOfAlreadyPhoneBoost, dateAtTheTimeOfBoostPerformed);
        editor.putLong(MainActivity.saveTimeOfBoostPreviously, dateAtTheTimeOfBoostPerformed);
        // commit() writes synchronously, so the timestamps are saved before this method goes on.
        editor.commit();
        rocketImg = findViewById(R.id.rocketImg);
        star1Img = findViewById(R.id.startImg1);
        star2Img = findViewById(R.id.startImg2);
        star3Img = findViewById(R.id.startImg3);
        star4Img = findViewById(R.id.startImg4);
        rocketCloudImg = findViewById(R.id.rocketCloud);
        rocketFogImg = findViewById(R.id.rocketFog);
        ramSizeTxt = findViewById(R.id.RamSize);
        RamSizeUnitTxt = findViewById(R.id.RamSizeUnit);
        rocketLay = findViewById(R.id.rocketLay);
        stardrop1Img = findViewById(R.id.starDrop1);
        stardrop2Img = findViewById(R.id.starDrop2);
        stardrop3Img = findViewById(R.id.starDrop3);
        stardrop4Img = findViewById(R.id.starDrop4);
        stardrop5Img = findViewById(R.id.starDrop5);
        updownAnim = AnimationUtils.loadAnimation(context, R.anim.roketup_down);
        growFromMiddleAnim = AnimationUtils.loadAnimation(context, R.anim.grow_from_middle);
        translateBottomAnim = AnimationUtils.loadAnimation(context, R.anim.translate_star_bottom);
        fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        scalingValue = -120;
        moveLogo = new TranslateAnimation(0, 0, 0, convertDpToPixel(scalingValue, context));
        moveLogo.setDuration(1500);
        moveLogo.setFillAfter(true);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and up the start value is taken as is, fractions included.
                wheelProgress = MainActivity.finalRandomXForTotallSizeApi26;

            } else {

                // Worked cases: 500 gives "500 KB" → 500; 200,000 gives 195.3 → "195 MB" → 195;
                // 3,500,000 gives 3.34 → "3 GB" → 3. The unit is dropped, so the countdown length
                // depends only on the leading integer.
                String[] ramSize = formatSize(ramUsedByApps).split(" ");

                wheelProgress = Integer.parseInt(ramSize[0]);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The worker starts before the animations below. Its UI posts queue behind onCreate, so
        // the views are set up before the first text update runs.
        new Thread(RamSizeRunAble).start();
        star1Img.setVisibility(View.VISIBLE);
        star2Img.setVisibility(View.VISIBLE);
        star3Img.setVisibility(View.VISIBLE);
        star4Img.setVisibility(View.VISIBLE);
        stardrop1Img.setVisibility(View.VISIBLE);
        stardrop2Img.setVisibility(View.VISIBLE);
        stardrop3Img.setVisibility(View.VISIBLE);
        stardrop4Img.setVisibility(View.VISIBLE);
        stardrop5Img.setVisibility(View.VISIBLE);
        // The four stars share one Animation and the five drops share another, so each group moves
        // in sync.
        star1Img.startAnimation(growFromMiddleAnim);
        star2Img.startAnimation(growFromMiddleAnim);
        star3Img.startAnimation(growFromMiddleAnim);
        star4Img.startAnimation(growFromMiddleAnim);
        rocketImg.startAnimation(updownAnim);
        stardrop1Img.startAnimation(translateBottomAnim);
        stardrop2Img.startAnimation(translateBottomAnim);
        stardrop3Img.startAnimation(translateBottomAnim);
        stardrop4Img.startAnimation(translateBottomAnim);
        stardrop5Img.startAnimation(translateBottomAnim);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 5000);
    }

    /**
     * Drops the launch sequence's pending steps, so a screen left early opens nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Scales by densityDpi / 160. At 480 dpi the factor is 3, so -120 dp becomes -360 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Steps down by 1024 at most twice, so values of 1024 GB or more still say "GB" with a larger
     * number.
     */
    public static String formatSize(float size) {
        String suffix;

        if (size >= 1024) {
            size /= 1024;
            if (size >= 1024) {
                size /= 1024;
                suffix = "GB";
            } else {
                suffix = "MB";
            }
        } else {
            suffix = "KB";
        }
        // The (int) cast truncates, so 1.9 GB prints as "1 GB". Locale.US keeps ASCII digits and a
        // plain space, which the split and Integer.parseInt in onCreate rely on.
        return String.format(Locale.US, "%d %s", (int) size, suffix);
    }

}
