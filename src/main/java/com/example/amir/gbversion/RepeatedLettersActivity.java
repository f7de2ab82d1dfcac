package com.example.amir.gbversion;

/**
 * Repeated text screen in which each character of the text is repeated in place: "ab" three
 * times gives "aaabbb". The checks, copy, share and reset are RepeatedTextActivity's.
 */
public class RepeatedLettersActivity extends RepeatedTextActivity {

    @Override
    public void appendRepeated(String data, int count) {
        for (int c = 0; c < data.length(); c++) {
            for (int i = 0; i < count; i++) {
                finalString.append(data.charAt(c));
            }
            if (newLineCheck.isChecked()) {
                finalString.append("\n");
            }
        }
    }
}
