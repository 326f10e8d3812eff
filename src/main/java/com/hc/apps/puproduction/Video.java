/*
 * Holds one video card's data: a title, an id, a category, and optional image and open URLs.
 * MainActivity uses the five-argument constructor for each database child, and the three-argument
 * one for placeholder cards, which leaves both URLs null.
 */
package com.hc.apps.puproduction;

//Video Object which contains Title, category, id , image url ( if available )
public class Video {
    private String vid_title;
    private String vid_id;
    private String vid_category;
    private String image_url = null;
    private String open_url = null;

    /**
     * Leaves every field null.
     */
    public Video (){

    }
    public Video (String vid_title , String vid_id, String vid_category){
        this.vid_title = vid_title;
        this.vid_id = vid_id;
        this.vid_category = vid_category;
    }
    public Video (String vid_title , String vid_id, String vid_category, String image_url, String open_url){
        this.vid_title = vid_title;
        this.vid_id = vid_id;
        this.vid_category = vid_category;
        this.image_url = image_url;
        this.open_url = open_url;
    }
    public void setVid_title(String vid_title){
        this.vid_title = vid_title;
    }
    public void setVid_id(String vid_id){
        this.vid_id = vid_id;
    }
    public void setVid_category(String vid_category){
        this.vid_category = vid_category;
    }
    public String getVid_title(){
        return this.vid_title;
    }
    public String getVid_id(){
        return this.vid_id ;
    }
    public String getVid_category(){
        return this.vid_category;
    }
    public String getImage_url(){
        return this.image_url;
    }
    public void setImage_url(String image_url){
        this.image_url = image_url;
    }
    /**
     * Image availability depends on image_url alone. MainActivity passes null whenever the child
     * imgAvailable is not true.
     */
    public boolean isImgAvailable(){
        return this.image_url != null;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }
}
