/*
 * Wires every direct child of englishCategories to open StatusShow with that child's tag as the
 * "keyy" extra. Adding a category therefore needs only a tagged child in the layout.
 */
package com.example.amir.gbversion.Status2020;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.amir.gbversion.R;

/**
 * Menu of English status categories. Each view in the list carries, as its tag, the "keyy" that
 * StatusShow maps to the category's string array.
 */
public class English extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.englishstatus);
        // Needs a theme with an action bar, since getSupportActionBar() is used without a null
        // check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayout categories = findViewById(R.id.englishCategories);
        for (int i = 0; i < categories.getChildCount(); i++) {
            categories.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(English.this, StatusShow.class);
                    // The tag must be a String or the cast throws ClassCastException on click. A
                    // child with no tag sends null.
                    intent.putExtra("keyy", (String) v.getTag());
                    startActivity(intent);
                }
            });
        }
    }
}
