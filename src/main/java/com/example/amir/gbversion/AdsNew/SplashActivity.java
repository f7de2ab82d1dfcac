package com.example.amir.gbversion.AdsNew;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinSdkUtils;
import com.example.amir.gbversion.Intro;
import com.example.amir.gbversion.R;

import java.util.concurrent.TimeUnit;

import net.khirr.android.privacypolicy.PrivacyPolicyDialog;

/**
 * Launch screen that shows the privacy policy dialog and then moves on to Intro.
 */
public class SplashActivity extends AppCompatActivity {

  SharedPreferences sp;
  SharedPreferences.Editor editor;
  Handler handler = new Handler();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    AppLovinSdkUtils.runOnUiThreadDelayed(new Runnable() {
      @Override
      public void run() {
      }
    }, TimeUnit.SECONDS.toMillis(2));
    // The "isFirstTime" flag in prefs "sp" decides whether a timed jump to Intro is scheduled
    // below.
    sp = getSharedPreferences("sp", MODE_PRIVATE);
    editor = sp.edit();

    PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this, "https://privacy.example/privacy-policy.html", "https://privacy.example/privacy-policy.html");
    dialog.addPoliceLine("Storage Permission:\n" +
            "This permission is use for getting and storing whatsapp status.");
    dialog.show();
    dialog.setOnClickListener(new PrivacyPolicyDialog.OnClickListener() {
      @Override
      public void onAccept(boolean isFirstTime) {
        // Accepting clears the flag, so later launches also take the 2500 ms path at the check
        // below.
        editor.putBoolean("isFirstTime", false);
        editor.apply();
        // The timed jump below is dropped, so Intro opens once.
        handler.removeCallbacksAndMessages(null);

        Intent inn = new Intent(SplashActivity.this, Intro.class);
        startActivity(inn);
        finish();
      }

      @Override
      public void onCancel() {
        // Declining closes the splash without opening Intro, timed jump included.
        handler.removeCallbacksAndMessages(null);
        finish();
      }
    });


    // While the flag is still true, only onAccept leads to Intro; once it is false, Intro also
    // opens after 2500 ms unless the dialog is answered first.
    if (sp.getBoolean("isFirstTime", true)) {
    } else {

      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          Intent inn = new Intent(SplashActivity.this, Intro.class);
          startActivity(inn);
          finish();
        }
      }, 2500);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // A splash left by Back opens nothing later.
    handler.removeCallbacksAndMessages(null);
  }
}
