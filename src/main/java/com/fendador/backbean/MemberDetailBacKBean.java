/*
 * Wraps a response of code, message and raw data. Once the caller reads data as DataBean, it
 * yields two independent lists: gifts with a numeric id and a name, and prizes with name, price,
 * type, status, a validity span and a link. The classes only store values; no method here orders,
 * filters or validates either list.
 */
package com.fendador.backbean;

import com.google.gson.JsonElement;
import java.util.List;

/**
 * Gifts and prizes offered when opening a brand membership card.
 * MyObserver hands data on as JSON text and the caller parses it as DataBean, so data is kept
 * as raw JSON here.
 */
public class MemberDetailBacKBean {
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
        /**
         * When a key is absent, Gson's reflective binding leaves that list null rather than empty,
         * so callers iterating gifts or prizes need a null check first.
         */
        private List<GiftsBean> gifts;
        private List<PrizesBean> prizes;

        public List<GiftsBean> getGifts() {
            return gifts;
        }

        public void setGifts(List<GiftsBean> gifts) {
            this.gifts = gifts;
        }

        public List<PrizesBean> getPrizes() {
            return prizes;
        }

        public void setPrizes(List<PrizesBean> prizes) {
            this.prizes = prizes;
        }

        public static class GiftsBean {
            /**
             * An int id, so a missing key reads as 0.
             */
            private int giftId;
            private String giftName;

            public int getGiftId() {
                return giftId;
            }

            public void setGiftId(int giftId) {
                this.giftId = giftId;
            }

            public String getGiftName() {
                return giftName;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }
        }
        public static class PrizesBean {
            private String prizeName;
            /**
             * The price is a String kept as sent, so any arithmetic or formatting needs the caller
             * to parse it, and a non-numeric value only fails there.
             */
            private String prizePrice;
            private String type;
            /**
             * status and prizeLinkType are ints that default to 0 when absent; this class attaches
             * no meaning to any particular value.
             */
            private int status;
            /**
             * beginDate and endDate are plain strings with no parsing or ordering check, so an end
             * before the begin is stored as is.
             */
            private String beginDate;
            private String endDate;
            private int prizeLinkType;
            /**
             * Stored independently of prizeLinkType, so nothing here keeps the two consistent.
             */
            private String prizeLinkUrl;

            public String getPrizeName() {
                return prizeName;
            }

            public void setPrizeName(String prizeName) {
                this.prizeName = prizeName;
            }

            public String getPrizePrice() {
                return prizePrice;
            }

            public void setPrizePrice(String prizePrice) {
                this.prizePrice = prizePrice;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public void setBeginDate(String beginDate) {
                this.beginDate = beginDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public int getPrizeLinkType() {
                return prizeLinkType;
            }

            public void setPrizeLinkType(int prizeLinkType) {
                this.prizeLinkType = prizeLinkType;
            }

            public String getPrizeLinkUrl() {
                return prizeLinkUrl;
            }

            public void setPrizeLinkUrl(String prizeLinkUrl) {
                this.prizeLinkUrl = prizeLinkUrl;
            }
        }
    }
}
