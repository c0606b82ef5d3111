/*
 * Value holder whose constructor sets all three fields and which has only getters. An item's id,
 * title and text never change after it is created and serialized into an Intent.
 */
package com.ixnoria.StartUpScience.C518.Model_class;

import java.io.Serializable;

/**
 * Serializable id, title and text of one introduction or typing item, stored as given.
 */
public class IntroModel implements Serializable {

    private String id;
    private String title;
    private String text;

    public IntroModel(String id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
