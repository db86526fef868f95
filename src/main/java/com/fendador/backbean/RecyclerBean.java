/*
 * Holds one page of a member's donations plus running figures. data wraps a total, the list of
 * donations and two accumulated values. Each ListBean is one donation with its time, image, count,
 * carbon figure, store and receive state. Everything is a plain field with a getter and setter, so
 * the accumulated values are taken as sent rather than summed from the list.
 */
package com.fendador.backbean;

import java.util.List;

/**
 * One page of a member's recycling donations.
 */
public class RecyclerBean {
    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Count sent next to the page; this code does not relate it to list.size().
         */
        private int total;
        private List<ListBean> list;
        /**
         * accumulateNum and accumulateReduceCarbon are stored as received. Nothing here adds this
         * page's donateNum or reduceCarbon into them, so a page with donations of 2 and 3 does not
         * by itself yield 5.
         */
        private int accumulateNum;
        private double accumulateReduceCarbon;

        public int getAccumulateNum() {
            return accumulateNum;
        }

        public void setAccumulateNum(int accumulateNum) {
            this.accumulateNum = accumulateNum;
        }

        public double getAccumulateReduceCarbon() {
            return accumulateReduceCarbon;
        }

        public void setAccumulateReduceCarbon(double accumulateReduceCarbon) {
            this.accumulateReduceCarbon = accumulateReduceCarbon;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One donation; its fields are independent, and none is derived from another.
         */
        public static class ListBean {
            private int id;
            private String createTime;
            private String donateImg;
            private int donateNum;
            /**
             * Carbon figure as a double, 0.0 when absent.
             */
            private double reduceCarbon;
            private String storeName;
            /**
             * Receive state as an int code; an absent value reads as 0, the same as a sent 0.
             */
            private int receiveState;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDonateImg() {
                return donateImg;
            }

            public void setDonateImg(String donateImg) {
                this.donateImg = donateImg;
            }

            public int getDonateNum() {
                return donateNum;
            }

            public void setDonateNum(int donateNum) {
                this.donateNum = donateNum;
            }

            public double getReduceCarbon() {
                return reduceCarbon;
            }

            public void setReduceCarbon(double reduceCarbon) {
                this.reduceCarbon = reduceCarbon;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public int getReceiveState() {
                return receiveState;
            }

            public void setReceiveState(int receiveState) {
                this.receiveState = receiveState;
            }
        }
    }
}
