/*
 * Holds one page of refunds: total is a count sent next to the page, and data is a list of
 * DataBean. Each DataBean has the refund's id, number, shop, return type and its lines as
 * LinesBean items. The classes have fields with getters and setters and no other logic.
 */
package com.fendador.backbean;

import java.util.List;

/**
 * One page of refunds of a pre-sale order.
 */
public class RefundBean {
    private int code;
    private String message;
    /**
     * Not tied to data.size(); a caller paging through refunds compares it with the number already
     * loaded.
     */
    private int total;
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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String uuid;
        private String flowNo;
        private String shop;
        /**
         * Return type as a string, passed on without any check of its value.
         */
        private String returnType;
        private List<LinesBean> lines;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getFlowNo() {
            return flowNo;
        }

        public void setFlowNo(String flowNo) {
            this.flowNo = flowNo;
        }

        public String getShop() {
            return shop;
        }

        public void setShop(String shop) {
            this.shop = shop;
        }

        public String getReturnType() {
            return returnType;
        }

        public void setReturnType(String returnType) {
            this.returnType = returnType;
        }

        public List<LinesBean> getLines() {
            return lines;
        }

        public void setLines(List<LinesBean> lines) {
            this.lines = lines;
        }
    }
}
