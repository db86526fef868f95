package com.fendador.activity.search.bean;

import java.util.List;

/**
 * A suggestion shown while typing: the word and its sub-words (tsh), each of which can be
 * searched together with the word.
 */
public class SearchExtendWordBean {
    private String word;
    private List<String> tsh;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public List<String> getTsh() {
        return tsh;
    }

    public void setTsh(List<String> tsh) {
        this.tsh = tsh;
    }
}
