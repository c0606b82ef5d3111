/*
 * Immutable holder set once in the constructor. VideoAdapter shows its title and image and passes
 * its url to VedioPlayer, and being Serializable lets a list of these travel in an Intent.
 */
package com.ixnoria.StartUpScience.C518.Model_class;

import java.io.Serializable;

/**
 * Serializable title, relative video url and picture path of one video.
 */
public class VideoModel implements Serializable {

    private String title;
    private String url;
    private String image;

    public VideoModel(String title, String url, String image) {
        this.title = title;
        this.url = url;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
