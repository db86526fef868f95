/*
 * Holds a list of stores in data, each DataBean giving a store code and name, next to the call's
 * code and message.
 */
package com.fendador.backbean;

import java.util.List;

/**
 * Stores found by store id.
 */
public class ShopInfoBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This code is a String naming the store, unlike the outer int code that holds the call's
         * outcome; the two share only a name.
         */
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
