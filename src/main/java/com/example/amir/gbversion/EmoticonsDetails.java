/*
 * Holds a title paired with its emoticon text; the constructor sets both, and each getter and
 * setter reads or replaces one of them on its own.
 */
package com.example.amir.gbversion;

public class EmoticonsDetails {

    private String title;
    private String emoticons;

    public EmoticonsDetails(String title, String emoticons) {
        this.title = title;
        this.emoticons = emoticons;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEmoticons() {
        return emoticons;
    }

    public void setEmoticons(String emoticons) {
        this.emoticons = emoticons;
    }
}
