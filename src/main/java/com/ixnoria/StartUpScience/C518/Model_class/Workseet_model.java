/*
 * Holds one worksheet entry as four plain strings: an id, a type, a PDF URL and a title, with no
 * checks on any of them. Serializable lets instances travel in an Intent extra or Bundle.
 */
package com.ixnoria.StartUpScience.C518.Model_class;

import java.io.Serializable;

public class Workseet_model implements Serializable {
    String str_id,str_type,str_pdf_url,str_title;

    public String getStr_id() {
        return str_id;
    }

    public void setStr_id(String str_id) {
        this.str_id = str_id;
    }

    public String getStr_type() {
        return str_type;
    }

    public void setStr_type(String str_type) {
        this.str_type = str_type;
    }

    public String getStr_pdf_url() {
        return str_pdf_url;
    }

    public void setStr_pdf_url(String str_pdf_url) {
        this.str_pdf_url = str_pdf_url;
    }

    public String getStr_title() {
        return str_title;
    }

    public void setStr_title(String str_title) {
        this.str_title = str_title;
    }

    /**
     * Arguments go in the order id, type, PDF URL, title; all four are Strings, so swapped
     * arguments still compile.
     */
    public Workseet_model(String str_id, String str_type, String str_pdf_url, String str_title) {
        this.str_id = str_id;
        this.str_type = str_type;
        this.str_pdf_url = str_pdf_url;
        this.str_title = str_title;
    }
}
