/*
 * Holds a response as an int code, a message and an unparsed data tree. DataBean is the shape that
 * tree is later read into: the card's brand name, logo, background image, a remaining count, and a
 * link type with its data. Nothing here checks or converts values; the getters return exactly what
 * the parse stored.
 */
package com.fendador.backbean;

import com.google.gson.JsonElement;

/**
 * A brand membership card and where its button leads.
 * MyObserver hands data on as JSON text and the caller parses it as DataBean, so data is kept
 * as raw JSON here.
 */
public class MemberBackBean {
    private int code;
    private String message;
    /**
     * Kept as a JsonElement so any JSON shape (object, array or null) is accepted without failing
     * this parse; a mismatch with DataBean only shows when the caller reads it.
     */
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
        private String brandName;
        private String logo;
        private String cardBgImg;
        /**
         * An int, so a missing key leaves 0, which cannot be told apart from an explicit zero.
         */
        private int remainInven;
        private String linkType;
        private String linkData;

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getCardBgImg() {
            return cardBgImg;
        }

        public void setCardBgImg(String cardBgImg) {
            this.cardBgImg = cardBgImg;
        }

        public int getRemainInven() {
            return remainInven;
        }

        public void setRemainInven(int remainInven) {
            this.remainInven = remainInven;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public String getLinkData() {
            return linkData;
        }

        public void setLinkData(String linkData) {
            this.linkData = linkData;
        }
    }
}
