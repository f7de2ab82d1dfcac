/*
 * Screen that repeats a piece of text a chosen number of times and lets the user copy or share the
 * result. Each generate press resets the shared builder and result string. It then calls
 * generateText, which checks both inputs and calls appendRepeated to fill finalString. The result
 * is mirrored into generated_string, which the copy and share buttons test before acting. Counts
 * above 9999, and input that does not parse as an int, are refused. A banner ad loads at start,
 * and a second banner takes its place if the first fails.
 */
package com.example.amir.gbversion;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class RepeatedTextActivity extends AppCompatActivity {
    EditText text_ET,repeat_ET;
    CheckBox newLineCheck;
    Button reset_btn,generate_btn;
    ImageView copy_btn,share_btn;
    TextView finalText_TV,textSize_TV;
    /**
     * Holds the result being built; it gets a new builder on each generate press, and the copy
     * button reads it.
     */
    StringBuilder finalString;
    /**
     * String form of the last result; empty means there is nothing to copy or share, which is the
     * test both of those buttons make.
     */
    String generated_string = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeated_text);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        listeners();

        //Banner Ads
        final AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        final LinearLayout adLayout = findViewById(R.id.adLayout);
        // If the first banner fails to load, it is hidden and a MaxAdView built from the
        // applovin_banner string is shown in adLayout instead.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Applovin Banner Ads
                MaxAdView maxAdView = new MaxAdView(getResources().getString(R.string.applovin_banner), RepeatedTextActivity.this);
                mAdView.setVisibility(View.GONE);
                adLayout.setVisibility(View.VISIBLE);
                adLayout.addView(maxAdView);
                maxAdView.loadAd();
            }
        });
    }

    private void init() {
        text_ET = findViewById(R.id.repeatedText_text);
        repeat_ET = findViewById(R.id.repeatedText_repeatLimit);
        reset_btn = findViewById(R.id.repeatedText_resetButton);
        generate_btn = findViewById(R.id.repeatedText_generateButton);
        copy_btn = findViewById(R.id.repeatedText_copyImage);
        share_btn = findViewById(R.id.repeatedText_shareImage);
        finalText_TV = findViewById(R.id.repeatedText_generatedText);
        textSize_TV = findViewById(R.id.repeatedText_textSize);
        newLineCheck = findViewById(R.id.newLineCheckBox);
    }

    /**
     * Returns true only when there is an active network that is connected or connecting, and false
     * when no network is active.
     */
    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;

    }


    private  void listeners(){
        // Clears both inputs and both outputs; generated_string and finalString are left as they
        // were, so copy and share still act on the last result.
        reset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_ET.setText("");
                repeat_ET.setText("");
                finalText_TV.setText("");
                textSize_TV.setText("");
            }
        });
        generate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalText_TV.setText("");
                // A new builder and an empty result on every press keep the earlier output from
                // being appended to, or counted, copied and shared after a failed press.
                finalString = new StringBuilder();
                generated_string = "";
                generateText();
                // Size of the result in the default encoding; "ab" three times with line breaks
                // gives "ab\nab\nab\n", shown as 9 bytes, and a refused input shows 0 bytes.
                textSize_TV.setText(generated_string.getBytes().length + " bytes");
            }
        });
        copy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (generated_string.equals("")){
                    Toast.makeText(getApplicationContext(),"Generate Some Text",Toast.LENGTH_SHORT).show();
                }else {
                    try {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // Copies the builder's contents, which match generated_string because both
                        // are set by the same generate press.
                        ClipData clip = ClipData.newPlainText("Copied Text", finalString);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(getApplicationContext(), "Copied to ClipBoard", Toast.LENGTH_SHORT).show();
                    }catch (Exception e){
                        Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (generated_string.equals("")){
                    Toast.makeText(getApplicationContext(),"Generate Some Text",Toast.LENGTH_SHORT).show();
                }else {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // Sends the plain string through the system chooser, so the user picks the app
                    // that receives it.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, generated_string);
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, "Share Using:"));
                }
            }
        });
    }

    public void generateText(){
        String data = text_ET.getText().toString();
        String repeatLimit = repeat_ET.getText().toString();

        // Checks run in order: empty text, text that is only whitespace (which is also cleared),
        // empty count, then the size of the count. Each failure shows a toast and leaves the
        // result empty.
        if (data.equals("")){
            Toast.makeText(getApplicationContext(),"Enter Some Text for Repetition",Toast.LENGTH_SHORT).show();
        }else if(data.trim().length() == 0) {
            Toast.makeText(getApplicationContext(), "Enter Valid Text for Repetition", Toast.LENGTH_SHORT).show();
            text_ET.setText("");
        }else if(repeatLimit.equals("")){
            Toast.makeText(getApplicationContext(),"Enter Some Value for Repetition",Toast.LENGTH_SHORT).show();
        }else {
            int count;
            try {
                count = Integer.parseInt(repeatLimit);
            } catch (NumberFormatException e) {
                // Values beyond int range are treated as too large
                count = Integer.MAX_VALUE;
            }
            // With a cap of 9999, an input of 10000 or any unparsable one is refused and the count
            // field cleared. Zero or a negative count passes and builds an empty result.
            if (count > 9999){
                Toast.makeText(getApplicationContext(), "Repetition value too large", Toast.LENGTH_SHORT).show();
                repeat_ET.setText("");
            }else {
                appendRepeated(data, count);
                generated_string =  finalString.toString();
                finalText_TV.setText(finalString.toString());
                try {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard; getCurrentFocus returns null when no view has focus, and
                    // the catch swallows that and any other failure so the result still shows.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }catch (Exception ignored){
                }
            }
        }
    }

    /**
     * Builds the result in finalString: the whole text count times.
     */
    public void appendRepeated(String data, int count) {
        // Reads the checkbox on every pass and expects finalString to be a new builder; "ab" with
        // a count of 3 gives "ababab", or "ab\nab\nab\n" with the box ticked.
        for (int i = 0; i < count; i++){
            finalString.append(data);
            if (newLineCheck.isChecked()){
                finalString.append("\n");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Returns to the home screen already on the back stack and closes this one.
        startActivity(new Intent(RepeatedTextActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
