/*
 * Plain holder of a keys string and an image URL, with a get and set pair for each.
 */
package com.brisanex.oldmovies;

public class FireBsaeData {
    String keys;
    String imageUrl;

    public String getKEYS() {
        return keys;
    }

    public void setKEYS(String keys) {
        this.keys = keys;
    }

    public String getIMAGE_URL() {
        return imageUrl;
    }

    public void setIMAGE_URL(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
