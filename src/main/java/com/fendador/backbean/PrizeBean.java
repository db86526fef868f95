/*
 * Holds a list of prizes in data. Each DataBean gives an id, name, image, an amount, begin and end
 * times kept as text, and an exchange count. There are only plain fields with getters and setters,
 * so nothing here checks whether a prize's period has started or ended.
 */
package com.fendador.backbean;

import java.util.List;

/**
 * Prizes a recycling donation can be exchanged for.
 */
public class PrizeBean {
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
        private int prizeId;
        private String prizeName;
        private String prizeImg;
        /**
         * Amount as a double; 0.0 when the response leaves it out.
         */
        private double prizeAmount;
        /**
         * Begin and end times are strings, so testing whether now falls between them needs parsing
         * first. Comparing the raw text orders correctly only if both use one fixed-width format.
         */
        private String beginTime;
        private String endTime;
        /**
         * Exchange count as an int; reads 0 when absent, the same as a sent 0.
         */
        private int exchangeNum;

        public int getPrizeId() {
            return prizeId;
        }

        public void setPrizeId(int prizeId) {
            this.prizeId = prizeId;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public String getPrizeImg() {
            return prizeImg;
        }

        public void setPrizeImg(String prizeImg) {
            this.prizeImg = prizeImg;
        }

        public double getPrizeAmount() {
            return prizeAmount;
        }

        public void setPrizeAmount(double prizeAmount) {
            this.prizeAmount = prizeAmount;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getExchangeNum() {
            return exchangeNum;
        }

        public void setExchangeNum(int exchangeNum) {
            this.exchangeNum = exchangeNum;
        }
    }
}
