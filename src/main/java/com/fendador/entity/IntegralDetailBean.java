/*
 * Holds one page of a points history: a total count and total page number as ints, plus a list of
 * IntegralItemBean entries. Each entry has an order number, action type, time string, three int
 * amounts and a remark. Only accessors are present; nothing computes totals or pages.
 */
package com.fendador.entity;

import java.io.Serializable;
import java.util.List;

public class IntegralDetailBean implements Serializable {

    /**
     * The fields start with a capital letter while setter parameters start in lower case. Because
     * the names differ, the setters can assign without this. and nothing is shadowed.
     */
    private int TotalCount;
    private int TotalPage;

    /**
     * Null until set and held by reference. An empty page can arrive as null or as an empty list.
     */
    private List<IntegralItemBean> Detail;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public int getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(int totalPage) {
        TotalPage = totalPage;
    }

    public List<IntegralItemBean> getDetail() {
        return Detail;
    }

    public void setDetail(List<IntegralItemBean> detail) {
        Detail = detail;
    }

    /**
     * One points entry. Occur, Original and Balance are ints, so fractional amounts cannot be
     * held. Nothing here checks how the three relate to each other.
     */
    public static class IntegralItemBean {
        private String OrderNO;
        private String ActionType;
        private String TranTime;
        private int Occur;
        private int Original;
        private int Balance;
        private String remark;

        public String getOrderNO() {
            return OrderNO;
        }

        public void setOrderNO(String orderNO) {
            OrderNO = orderNO;
        }

        public String getActionType() {
            return ActionType;
        }

        public void setActionType(String actionType) {
            ActionType = actionType;
        }

        public String getTranTime() {
            return TranTime;
        }

        public void setTranTime(String tranTime) {
            TranTime = tranTime;
        }

        public int getOccur() {
            return Occur;
        }

        public void setOccur(int occur) {
            Occur = occur;
        }

        public int getOriginal() {
            return Original;
        }

        public void setOriginal(int original) {
            Original = original;
        }

        public int getBalance() {
            return Balance;
        }

        public void setBalance(int balance) {
            Balance = balance;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

}
