/*
 * Mutable holder for one tile, with every field a string. The fields are set either all at once by
 * the eight-argument constructor, or one by one through the setters after the no-argument
 * constructor, which leaves them null.
 */
package com.ixnoria.StartUpScience.C518.Model_class;

/**
 * One content tile of a section: where it belongs (series, chapter id, category id, sub), its
 * type and label, and the chapter's name and title. The first five are what the dashboard table
 * keeps.
 */
public class NavigationModel {

    String series;
    String chap_id;
    String cat_id;
    String sub;
    String type;
    String chapName;
    String chapTitle;
    String label;

    public NavigationModel() {
    }

    /**
     * The order is series, chapter id, category id, sub, type, chapter name, chapter title, label.
     * Callers must keep it, since all are strings and the compiler can't catch a swap.
     */
    public NavigationModel(String series, String chap_id, String cat_id, String sub, String type, String chapName, String chapTitle, String label) {
        this.series = series;
        this.chap_id = chap_id;
        this.cat_id = cat_id;
        this.sub = sub;
        this.type = type;
        this.chapName = chapName;
        this.chapTitle = chapTitle;
        this.label = label;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getChap_id() {
        return chap_id;
    }

    public void setChap_id(String chap_id) {
        this.chap_id = chap_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * label has no setter, so it can only come from the full constructor.
     */
    public String getLabel() {
        return label;
    }
}
