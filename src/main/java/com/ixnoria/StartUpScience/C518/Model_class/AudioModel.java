/*
 * Serializable holder for three strings, Url_id, Url and type, all set by the constructor and
 * changeable through setters. Being Serializable, an instance can be put into a Bundle or Intent
 * as an extra.
 */
package com.ixnoria.StartUpScience.C518.Model_class;

import java.io.Serializable;

public class AudioModel implements Serializable {

    String Url_id;
    String Url;
    String type;

    public AudioModel(String url_id, String url, String type) {
        Url_id = url_id;
        Url = url;
        this.type = type;
    }

    public String getUrl_id() {
        return Url_id;
    }

    public void setUrl_id(String url_id) {
        Url_id = url_id;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
