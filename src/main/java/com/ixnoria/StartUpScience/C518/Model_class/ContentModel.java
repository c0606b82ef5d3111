/*
 * Holder for a name string plus two int values, contentColor and contentImage, read and changed
 * through getters and setters. Unlike the other model classes shown here, it is not Serializable.
 */
package com.ixnoria.StartUpScience.C518.Model_class;

public class ContentModel {
    String contentName;
    int contentColor;
    int contentImage;

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public int getContentColor() {
        return contentColor;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public int getContentImage() {
        return contentImage;
    }

    public void setContentImage(int contentImage) {
        this.contentImage = contentImage;
    }

    /**
     * This is the only constructor, so every instance must get all three values at creation.
     */
    public ContentModel(String contentName, int contentColor, int contentImage) {
        this.contentName = contentName;
        this.contentColor = contentColor;
        this.contentImage = contentImage;
    }
}
