/*
 * Adapts a list of TextPojo to CustomAdapter, which takes strings, by wrapping it in a read-only
 * list view that styles each entry only when asked.
 */
package com.example.amir.gbversion;

import android.content.Context;

import com.example.amir.gbversion.Status2020.CustomAdapter;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * Rows of the stylish text screen: each TextPojo's text written in its style, with the copy and
 * share buttons of the status rows. The rows are read from textPojos whenever they are bound, so
 * a refilled list shows after notifyDataSetChanged.
 */
public class AdapterText extends CustomAdapter {

    public AdapterText(Context context, final ArrayList<TextPojo> textPojos) {
        // The AbstractList keeps no copy: get and size go straight to textPojos. It stays
        // unmodifiable because add and set are not overridden.
        super(new AbstractList<String>() {
            @Override
            public String get(int index) {
                return styleText(textPojos.get(index));
            }

            @Override
            public int size() {
                return textPojos.size();
            }
        });
    }

    /**
     * Replaces each letter, of either case, with the style's form of it; other characters stay.
     */
    public static String styleText(TextPojo textPojo) {
        StringBuilder styled = new StringBuilder();
        for (char character : textPojo.getText().toCharArray()) {
            // Lower-casing first gives 'B' and 'b' the same index, 'b' - 'a' = 1, so a capital
            // gets the same styled form as its small letter. style must hold at least 26 entries.
            char letter = Character.toLowerCase(character);
            if (letter >= 'a' && letter <= 'z') {
                styled.append(textPojo.style.get(letter - 'a'));
            } else {
                // Digits, spaces and punctuation are copied unchanged: "Hi 2" keeps its " 2".
                styled.append(character);
            }
        }
        return styled.toString();
    }
}
