/*
 * Serializable record of a question title and text, an answer title and text, and four option
 * strings. The eight-argument constructor sets all of them. The four-argument constructor leaves
 * optA to optD null. Each field can be changed later through its setter.
 */
package com.ixnoria.StartUpScience.C518.Model_class;

import java.io.Serializable;

public class ReviewModel implements Serializable {
    private String QuestionTitle,Question;
    private String AnsTitle,Ans;
    private String optA,optB,optC,optD;

    public ReviewModel(String questionTitle, String question, String ansTitle, String ans, String optA, String optB, String optC, String optD) {
        QuestionTitle = questionTitle;
        Question = question;
        AnsTitle = ansTitle;
        Ans = ans;
        this.optA = optA;
        this.optB = optB;
        this.optC = optC;
        this.optD = optD;
    }

    /**
     * Form without options: the four option fields stay null until their setters run.
     */
    public ReviewModel(String questionTitle, String question, String ansTitle, String ans) {
        QuestionTitle = questionTitle;
        Question = question;
        AnsTitle = ansTitle;
        Ans = ans;
    }

    public String getQuestionTitle() {
        return QuestionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        QuestionTitle = questionTitle;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getAnsTitle() {
        return AnsTitle;
    }

    public void setAnsTitle(String ansTitle) {
        AnsTitle = ansTitle;
    }

    public String getAns() {
        return Ans;
    }

    public void setAns(String ans) {
        Ans = ans;
    }










    /**
     * Returns null for an instance built with the four-argument constructor unless setOptA has
     * been called.
     */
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
}
