/*
 * A data holder for a lyrics card with a title and an image URL; the two-argument constructor
 * always sets category to "Lyrics".
 */
package com.hc.apps.puproduction;

public class Lyrics {
    private String lyrics_title, img_url, category;

    /**
     * Leaves every field null until the setters run.
     */
    public Lyrics(){

    }

    public Lyrics(String lyrics_title, String img_url){
        this.lyrics_title = lyrics_title;
        this.img_url = img_url;
        category = "Lyrics";
    }

    public String getTitle(){
        return lyrics_title;
    }

    public String getImg_url(){
        return img_url;
    }

    public void setLyrics_title(String lyrics_title){
        this.lyrics_title = lyrics_title;
    }

    public void setImg_url(String img_url){
        this.img_url = img_url;
    }

}
