/*
 * Serializable record for one true/false question: question text, correct answer, id and the
 * user's answer. User_Answer starts as "no" under both constructors. The empty constructor leaves
 * the other three fields null until their setters run.
 */
package com.ixnoria.StartUpScience.C518.Model_class;

import java.io.Serializable;

public class True_False_Model implements Serializable {

    private String  Question,Answer,id;
    /**
     * The initializer covers the empty constructor, and the three-argument one assigns the same
     * "no" again.
     */
    private String User_Answer="no";

    public True_False_Model() {

    }

    public True_False_Model(String question, String answer, String id) {
        Question = question;
        Answer = answer;
        User_Answer="no";
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getUser_Answer() {
        return User_Answer;
    }

    public void setUser_Answer(String user_Answer) {
        User_Answer = user_Answer;
    }
}
