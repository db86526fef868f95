package com.fendador.activity.search.bean;

import java.io.Serializable;

/**
 * One "discovered" word of the search screen. type 1 searches the word, type 2 opens the link
 * (url with its link type url_type, as the home menu links do).
 */
public class SearchDiscoverWordBean implements Serializable {
    private int type;
    private String word;
    private String url;
    private int url_type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUrl_type() {
        return url_type;
    }

    public void setUrl_type(int url_type) {
        this.url_type = url_type;
    }
}
