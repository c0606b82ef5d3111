/*
 * Serializable so lists of it can travel in an Intent. All fields are set once in the constructor,
 * and the id is kept but has no getter.
 */
package com.ixnoria.StartUpScience.C518.Model_class;

import java.io.Serializable;

/**
 * Serializable id, question title and expected answer text of one short-answer item.
 */
public class ShortAnswerModel implements Serializable {

    private String id;
    private String title;
    private String text;

    public ShortAnswerModel(String id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
