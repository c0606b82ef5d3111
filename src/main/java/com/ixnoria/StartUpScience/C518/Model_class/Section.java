/*
 * Mutable holder for one section and the chapter it sits in, all as strings. The five-argument
 * constructor sets everything. The no-argument one leaves all fields null, and since chapterNumber
 * and chapterTitle have no setters, they then stay null.
 */
package com.ixnoria.StartUpScience.C518.Model_class;

/**
 * One section (category) of a chapter. chap_no is the chapter id, chapterNumber the chapter's
 * name (e.g. "Chapter 1") and chapterTitle its title.
 */
public class Section {

    String sectionName;
    String sectionId;
    String chap_no;
    String chapterNumber;
    String chapterTitle;

    public Section() {
    }

    /**
     * The argument order is section name, section id, chapter id, chapter name, chapter title.
     */
    public Section(String sectionName, String sectionId, String chap_no, String chapterNumber, String chapterTitle) {
        this.sectionName = sectionName;
        this.sectionId = sectionId;
        this.chap_no = chap_no;
        this.chapterNumber = chapterNumber;
        this.chapterTitle = chapterTitle;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getChap_no() {
        return chap_no;
    }

    public void setChap_no(String chap_no) {
        this.chap_no = chap_no;
    }

    public String getChapterNumber() {
        return chapterNumber;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }
}
