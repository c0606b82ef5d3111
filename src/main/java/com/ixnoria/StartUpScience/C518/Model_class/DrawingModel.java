/*
 * Serializable pair of strings, an id and a question text, set together and changeable through
 * setters.
 */
package com.ixnoria.StartUpScience.C518.Model_class;

import java.io.Serializable;

public class DrawingModel implements Serializable {

    private String dId;
    private String question;



    /**
     * The only constructor, so both values must be given up front.
     */
    public DrawingModel(String dId, String question) {
        this.dId = dId;
        this.question = question;
    }

    public String getdId() {
        return dId;
    }

    public void setdId(String dId) {
        this.dId = dId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }



}
