/*
 * Serializable record of one multiple-choice item and the user's pick, so a whole list can be
 * passed between screens in an Intent. The class only stores strings; it does not itself compare
 * the user's answer with Q_ans.
 */
package com.ixnoria.StartUpScience.C518.Model_class;

import java.io.Serializable;

/**
 * An MCQ item: question, up to four options, question id, correct answer, picture name and the
 * user's answer.
 */
public class QuestionModeldata implements Serializable {

    private String Question, Opta, Optb, Optc, Optd, Question_id, Q_ans, Img_url;
    /**
     * "no" marks an item not yet answered. Both constructors keep this default.
     */
    private String User_Answer = "no";

    /**
     * Leaves every field null except User_Answer, which its initializer sets to "no".
     */
    public QuestionModeldata() {

    }

    /**
     * The arguments come in the order NaviagteActivity.MCQ passes them: optd comes before the
     * question id and optc.
     */
    public QuestionModeldata(String question, String opta, String optb, String optd, String question_id, String optc, String q_ans, String img_url) {
        Question = question;
        Opta = opta;
        Optb = optb;
        Optd = optd;
        Question_id = question_id;
        Optc = optc;
        Q_ans = q_ans;
        Img_url = img_url;
        // Repeats the field initializer, so an item built here also starts as not answered.
        User_Answer = "no";
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getOpta() {
        return Opta;
    }

    public void setOpta(String opta) {
        Opta = opta;
    }

    public String getOptb() {
        return Optb;
    }

    public void setOptb(String optb) {
        Optb = optb;
    }

    public String getOptc() {
        return Optc;
    }

    public void setOptc(String optc) {
        Optc = optc;
    }

    public String getOptd() {
        return Optd;
    }

    public void setOptd(String optd) {
        Optd = optd;
    }

    public String getQuestion_id() {
        return Question_id;
    }

    public void setQuestion_id(String question_id) {
        Question_id = question_id;
    }

    public String getQ_ans() {
        return Q_ans;
    }

    public void setQ_ans(String q_ans) {
        Q_ans = q_ans;
    }

    /**
     * Img_url has no setter, so it is fixed by the eight-argument constructor.
     */
    public String getImg_url() {
        return Img_url;
    }

    public String getUser_Answer() {
        return User_Answer;
    }

    /**
     * Any string replaces the "no" marker; setting it back to "no" marks the item as not yet
     * answered again.
     */
    public void setUser_Answer(String user_Answer) {
        User_Answer = user_Answer;
    }
}
