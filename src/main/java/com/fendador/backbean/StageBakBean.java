/*
 * Holds a response with an int code, a message and a list of nested DataBean entries, exposed only
 * through getters and setters with no logic. The nested entries pair numeric values with an
 * isSelect flag.
 */
package com.fendador.backbean;

import java.util.List;

public class StageBakBean {

    private int code;
    private String message;
    /**
     * Stays null until setData runs, and getData returns this same list reference, so callers
     * share one list.
     */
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

    /**
     * Static, so entries need no outer StageBakBean instance. The int and double fields read 0
     * until set.
     */
    public static class DataBean {

        private int nper;
        private double prinAndFee;
        private double poundage;
        private String poundageRemind;
        /**
         * These two flags are ints rather than booleans, so callers compare them against numbers.
         */
        private int isRecommend;
        private int isShowRecommend;

        /**
         * Defaults to false. Its accessors are named getIsSelect and setIsSelect, so JavaBeans
         * tooling sees a property called isSelect.
         */
        private boolean isSelect;

        public boolean getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean select) {
            isSelect = select;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getIsShowRecommend() {
            return isShowRecommend;
        }

        public void setIsShowRecommend(int isShowRecommend) {
            this.isShowRecommend = isShowRecommend;
        }

        public String getPoundageRemind() {
            return poundageRemind;
        }

        public void setPoundageRemind(String poundageRemind) {
            this.poundageRemind = poundageRemind;
        }

        public int getNper() {
            return nper;
        }

        public void setNper(int nper) {
            this.nper = nper;
        }

        public double getPrinAndFee() {
            return prinAndFee;
        }

        public void setPrinAndFee(double prinAndFee) {
            this.prinAndFee = prinAndFee;
        }

        public double getPoundage() {
            return poundage;
        }

        public void setPoundage(double poundage) {
            this.poundage = poundage;
        }

    }
}
