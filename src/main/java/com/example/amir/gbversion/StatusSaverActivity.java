/*
 * Builds the toolbar from the gallary layout, adds a FragmentStatusSaver to
 * container_status_saver, and sends Back to the home screen instead of the previous activity.
 */
package com.example.amir.gbversion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that hosts FragmentStatusSaver below a toolbar with a back arrow.
 */
public class StatusSaverActivity extends AppCompatActivity {


    private ImageView iv_back;
    private TextView tv_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallary);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_tooltitle);
        tv_title.setText("Status Saver");
        iv_back.setVisibility(View.VISIBLE);


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Takes the same path as the system Back key, so both go to MainActivity.
                onBackPressed();
            }
        });

        FragmentStatusSaver fragmentStatusSaver = new FragmentStatusSaver();

        // commit() is asynchronous, so the fragment's views do not exist yet when the next line
        // runs.
        getSupportFragmentManager().beginTransaction().add(R.id.container_status_saver, fragmentStatusSaver).commit();

        fragmentStatusSaver.fragmentBecameVisible();
    }

    /**
     * Back returns to the MainActivity already on the back stack and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes the activities above an existing MainActivity. SINGLE_TOP hands that
        // MainActivity this intent instead of recreating it. If no MainActivity is on the stack, a
        // new one starts. finish() then removes this screen.
        startActivity(new Intent(this,MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();

    }
}
