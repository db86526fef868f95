package com.fendador.backbean;

import com.google.gson.JsonElement;

/**
 * Whether the member has third-party shop coupons to use on the order. MyObserver hands data on
 * as JSON text and the caller parses it as Data, so data is kept as raw JSON here.
 */
public class UserPopCoupon {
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

    public static class Data {
        private String result;
        private int disableCount;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public int getDisableCount() {
            return disableCount;
        }

        public void setDisableCount(int disableCount) {
            this.disableCount = disableCount;
        }
    }
}
