/*
 * Data holder for a response with top-level amounts, a result code and a list of Items, each
 * carrying an item number, two amounts and a selection value. Fields are public and also have
 * getters and setters, so callers can use either path.
 */
package com.fendador.entity.shopcarbean;

import java.util.List;

public class Okpay_interalBean {
    /**
     * Double wrappers stay null when unset, so readers must null-check before unboxing; result is
     * a primitive int and reads 0 when unset.
     */
    public Double minAmt;
    public Double minScore;
    public Double balance;
    public int result;
    /**
     * setItems stores the caller's list reference as is, so later changes to that list show
     * through here.
     */
    public List<Items> items;

    public Double getMinAmt() {
        return minAmt;
    }

    public void setMinAmt(Double minAmt) {
        this.minAmt = minAmt;
    }

    public Double getMinScore() {
        return minScore;
    }

    public void setMinScore(Double minScore) {
        this.minScore = minScore;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }


    public static class Items {
        public int itemNo;
        public Double scoreAmt;
        public Double scoreNum;

        /**
         * Kept as an int rather than a boolean; the setter accepts any value without a range
         * check.
         */
        public int isChoose;

        public int getItemNo() {
            return itemNo;
        }

        public void setItemNo(int itemNo) {
            this.itemNo = itemNo;
        }

        public Double getScoreAmt() {
            return scoreAmt;
        }

        public void setScoreAmt(Double scoreAmt) {
            this.scoreAmt = scoreAmt;
        }

        public Double getScoreNum() {
            return scoreNum;
        }

        public void setScoreNum(Double scoreNum) {
            this.scoreNum = scoreNum;
        }

        public int getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(int isChoose) {
            this.isChoose = isChoose;
        }
    }
}
