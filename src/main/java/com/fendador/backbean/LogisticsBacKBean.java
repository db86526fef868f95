package com.fendador.backbean;

import com.google.gson.JsonElement;

/**
 * Logistics companies to choose from when filling in a return waybill.
 * MyObserver hands data on as JSON text and the caller parses it as a list of DataBean, so data is kept
 * as raw JSON here.
 */
public class LogisticsBacKBean {
    private int code;
    private String message;
    private JsonElement data;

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

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public static class DataBean {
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
