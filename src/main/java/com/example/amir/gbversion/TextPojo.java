/*
 * Pairs one style, held as a list of strings, with the text to show in it; the style list is kept
 * by reference, not copied.
 */
package com.example.amir.gbversion;

import java.util.ArrayList;

class TextPojo {



    String text;

    ArrayList<String> style;



    public TextPojo(ArrayList<String> style, String data) {

        this.style = style;

        this.text = data;

    }



    public String getText() {

        return this.text;

    }



    public void setText(String str) {

        this.text = str;

    }

}
