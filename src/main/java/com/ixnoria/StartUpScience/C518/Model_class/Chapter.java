/*
 * Plain holder of one chapter's name, id and title, all kept as strings. The no-argument
 * constructor leaves them null until the setters run, and the title can be set only through the
 * three-argument constructor.
 */
package com.ixnoria.StartUpScience.C518.Model_class;

/**
 * One chapter from the chapter list. cName is the server's chap_name (e.g. "Chapter 1") and
 * chapteName its title (chapT_name).
 */
public class Chapter {

    String cName;
    String cId;
    String chapteName;

    public Chapter() {
    }

    public Chapter(String cName, String cId, String chapteName) {
        this.cName = cName;
        this.cId = cId;
        this.chapteName = chapteName;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getChapteName() {
        return chapteName;
    }
}
