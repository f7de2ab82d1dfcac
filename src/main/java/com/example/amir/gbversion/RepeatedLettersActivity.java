/*
 * Overrides the single repeat step of RepeatedTextActivity, writing into its shared finalString
 * and reading its newLineCheck.
 */
package com.example.amir.gbversion;

/**
 * Repeated text screen in which each character of the text is repeated in place: "ab" three
 * times gives "aaabbb". The checks, copy, share and reset are RepeatedTextActivity's.
 */
public class RepeatedLettersActivity extends RepeatedTextActivity {

    @Override
    public void appendRepeated(String data, int count) {
        // Whole characters (code points), so an emoji is not cut into its two halves.
        for (int c = 0; c < data.length(); c = data.offsetByCodePoints(c, 1)) {
            for (int i = 0; i < count; i++) {
                finalString.appendCodePoint(data.codePointAt(c));
            }
            // The newline goes after each character's run, not after each copy: "ab" twice with
            // the check on gives "aa\nbb\n". A count of 0 leaves just the newlines.
            if (newLineCheck.isChecked()) {
                finalString.append("\n");
            }
        }
    }
}
