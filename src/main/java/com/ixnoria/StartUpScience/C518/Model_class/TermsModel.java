/*
 * Stores the five strings exactly in constructor order and exposes four of them; tId has no
 * getter. Because callers use two orders, what gettUrl or gettDesc returns depends on which kind
 * of item built the object.
 */
package com.ixnoria.StartUpScience.C518.Model_class;

import java.io.Serializable;

/**
 * Serializable holder of five text values, stored as given, so it can travel in an Intent.
 * NaviagteActivity fills it in two orders: imgtext items as id, type, title, image, desc, and
 * ImgAns items as id, title, image, text and "".
 */
public class TermsModel implements Serializable {

    private String tId;
    private String tName;
    private String tUrl;
    private String tImage;
    private String tDesc;

    public TermsModel(String tId, String tName, String tUrl, String tImage, String tDesc) {
        this.tId = tId;
        this.tName = tName;
        this.tUrl = tUrl;
        this.tImage = tImage;
        this.tDesc = tDesc;
    }

    public String gettName() {
        return tName;
    }

    public String gettUrl() {
        return tUrl;
    }

    public String gettImage() {
        return tImage;
    }

    public String gettDesc() {
        return tDesc;
    }
}
