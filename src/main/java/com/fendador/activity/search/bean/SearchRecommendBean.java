package com.fendador.activity.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The shading (hint) words of the search box. An item is passed to the search screen as an
 * Intent extra; type 1 searches its word, type 2 opens its link.
 */
public class SearchRecommendBean {
    private List<SearchRecommendItemBean> list;

    public List<SearchRecommendItemBean> getList() {
        return list;
    }

    public void setList(List<SearchRecommendItemBean> list) {
        this.list = list;
    }

    public static class SearchRecommendItemBean implements Serializable {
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
}
