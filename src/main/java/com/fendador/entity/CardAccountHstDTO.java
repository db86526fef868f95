/*
 * Holds one card account record as private fields with getter and setter pairs, plus a nested
 * BuyRecordBean for a single purchase transaction. Nothing validates or converts values: dates
 * stay strings, amounts are doubles, and every accessor reads or writes its field directly, so
 * callers own all formatting and range checks. The outer class implements Serializable; the nested
 * bean is a separate static class that does not declare that interface.
 */
package com.fendador.entity;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, the JVM computes one from the class shape, so adding,
 * renaming or retyping a field or method changes it and instances serialized before the change no
 * longer deserialize.
 */
public class CardAccountHstDTO implements Serializable {

    private String card_id;
    private String card_no;
    private String name;
    private String remark;
    /**
     * created, begin_date and end_date are raw strings; no format is parsed or enforced here, so
     * any date comparison or ordering is up to the caller.
     */
    private String created;
    private String end_date;
    private String begin_date;
    /**
     * Amounts use double, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; round or convert
     * before display or equality checks.
     */
    private double balance;
    private double recharge;
    private double rebates;
    private double face_value;
    private String state;
    private String image_url;
    private String member_code;
    private String store_id;
    /**
     * A primitive boolean, so it reads false until setAllow_present is called.
     */
    private boolean allow_present;
    private String store_limit;
    private String goods_limit;

    /**
     * isAllow_present and getAllow_present further down both return this same field, so either
     * name reads the one value written by setAllow_present.
     */
    public boolean isAllow_present() {
        return allow_present;
    }

    public String getStore_limit() {
        return store_limit;
    }

    public void setStore_limit(String store_limit) {
        this.store_limit = store_limit;
    }

    public String getGoods_limit() {
        return goods_limit;
    }

    public void setGoods_limit(String goods_limit) {
        this.goods_limit = goods_limit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getBalance() {
        return balance;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCreated() {
        return created;
    }

    public void setRecharge(double recharge) {
        this.recharge = recharge;
    }

    public double getRecharge() {
        return recharge;
    }

    public void setRebates(double rebates) {
        this.rebates = rebates;
    }

    public double getRebates() {
        return rebates;
    }

    public void setMember_code(String member_code) {
        this.member_code = member_code;
    }

    public String getMember_code() {
        return member_code;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setFace_value(double face_value) {
        this.face_value = face_value;
    }

    public double getFace_value() {
        return face_value;
    }

    public void setAllow_present(boolean allow_present) {
        this.allow_present = allow_present;
    }

    public boolean getAllow_present() {
        return allow_present;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    /**
     * Static nested class, so it is created without an outer instance and shares no state with the
     * enclosing account record.
     */
    public static class BuyRecordBean {
        private String CardName;
        private String ValidityTime;
        private String CardNo;
        private String PayType;
        private String TranTime;
        /**
         * TranAmt defaults to 0.0 when never set, which cannot be told apart from a real
         * zero-amount transaction.
         */
        private double TranAmt;

        public String getCardName() {
            return CardName;
        }

        /**
         * Setters here assign the capitalized fields without this, because the lower-case
         * parameter name differs in case and so does not shadow the field.
         */
        public void setCardName(String cardName) {
            CardName = cardName;
        }

        public String getTranTime() {
            return TranTime;
        }

        public void setTranTime(String tranTime) {
            TranTime = tranTime;
        }

        public String getPayType() {
            return PayType;
        }

        public void setPayType(String payType) {
            PayType = payType;
        }

        public String getCardNo() {
            return CardNo;
        }

        public void setCardNo(String cardNo) {
            CardNo = cardNo;
        }

        public String getValidityTime() {
            return ValidityTime;
        }

        public void setValidityTime(String validityTime) {
            ValidityTime = validityTime;
        }

        public double getTranAmt() {
            return TranAmt;
        }

        public void setTranAmt(double tranAmt) {
            TranAmt = tranAmt;
        }
    }
}
