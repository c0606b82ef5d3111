/*
 * Serializable record for one fill-in question. It holds two text parts, four options, the correct
 * answer, an id, two question strings and the user's answer. The full constructor fills every
 * field. The empty constructor leaves every field but userAns null, to be filled through setters.
 * userAns starts as "no" under both constructors and changes only through setUserAns.
 */
package com.ixnoria.StartUpScience.C518.Model_class;

import java.io.Serializable;

public class Fill_blankModel implements Serializable {
    private String Qpart1, Qpart2;
    private String optA, optB, optC, optD;
    private String Answer,id;
    /**
     * This initializer covers the empty constructor; the full constructor also assigns "no", so
     * both paths start with the same value.
     */
    private String userAns="no";
    private String quetion, fill_Question;


    public Fill_blankModel(String qpart1, String qpart2, String optA, String optB, String optC, String optD, String answer, String id, String quetion, String fill_Question) {
        Qpart1 = qpart1;
        Qpart2 = qpart2;
        this.optA = optA;
        this.optB = optB;
        this.optC = optC;
        this.optD = optD;
        Answer = answer;
        this.id=id;
        userAns="no";
        this.quetion = quetion;
        this.fill_Question = fill_Question;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Every field except userAns stays null here until its setter runs.
     */
    public Fill_blankModel() {
    }

    public String getQpart1() {
        return Qpart1;
    }

    public void setQpart1(String qpart1) {
        Qpart1 = qpart1;
    }

    public String getQpart2() {
        return Qpart2;
    }

    public void setQpart2(String qpart2) {
        Qpart2 = qpart2;
    }

    public String getOptA() {
        return optA;
    }

    public void setOptA(String optA) {
        this.optA = optA;
    }

    public String getOptB() {
        return optB;
    }

    public void setOptB(String optB) {
        this.optB = optB;
    }

    public String getOptC() {
        return optC;
    }

    public void setOptC(String optC) {
        this.optC = optC;
    }

    public String getOptD() {
        return optD;
    }

    public void setOptD(String optD) {
        this.optD = optD;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getUserAns() {
        return userAns;
    }

    public void setUserAns(String userAns) {
        this.userAns = userAns;
    }

    public String getQuetion() {
        return quetion;
    }

    public void setQuetion(String quetion) {
        this.quetion = quetion;
    }

    public String getFill_Question() {
        return fill_Question;
    }

    public void setFill_Question(String fill_Question) {
        this.fill_Question = fill_Question;
    }

    public String getId() {
        return id;
    }
}
