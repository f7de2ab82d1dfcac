package com.example.amir.gbversion;

import java.util.ArrayList;

/**
 * Pairs one style row from the database with the text to show in that style.
 */
class TextPojo {



    String text;

    ArrayList<String> pojo;



    public TextPojo(ArrayList<String> pojo, String data) {

        this.pojo = pojo;

        this.text = data;

    }



    public String getText() {

        return this.text;

    }



    public void setText(String str) {

        this.text = str;

    }

}
