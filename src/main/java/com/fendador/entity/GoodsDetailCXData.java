/*
 * Holds a product's price pair, a product number and a list of promotion entries, each entry
 * carrying a nested ActBean; accessors only store and return values. Unlike the neighbouring
 * beans, none of these three classes implements Serializable, so an instance cannot be written
 * with Java object serialization.
 */
package com.fendador.entity;

import java.util.List;

public class GoodsDetailCXData {

    /**
     * Prices are kept as Strings, not numbers, so any arithmetic or comparison needs the caller to
     * parse them and handle null or non-numeric text.
     */
    private String BasicPrice;
    private String CurrentPrice;
    private String ProductSysNo;
    private List<PromotionListBean> PromotionList;

    public String getBasicPrice() {
        return BasicPrice;
    }

    public void setBasicPrice(String BasicPrice) {
        // Parameter names match the fields exactly, so the this. qualifier is required here and in
        // the other setters; without it the setter would assign the parameter to itself and leave
        // the field null.
        this.BasicPrice = BasicPrice;
    }

    public String getCurrentPrice() {
        return CurrentPrice;
    }

    public void setCurrentPrice(String CurrentPrice) {
        this.CurrentPrice = CurrentPrice;
    }

    public String getProductSysNo() {
        return ProductSysNo;
    }

    public void setProductSysNo(String ProductSysNo) {
        this.ProductSysNo = ProductSysNo;
    }

    public List<PromotionListBean> getPromotionList() {
        return PromotionList;
    }

    public void setPromotionList(List<PromotionListBean> PromotionList) {
        this.PromotionList = PromotionList;
    }

    public static class PromotionListBean {

        private String PT;
        private String ProDesc;
        private String ProType;
        private ActBean Act;

        public String getPT() {
            return PT;
        }

        public void setPT(String PT) {
            this.PT = PT;
        }

        public String getProDesc() {
            return ProDesc;
        }

        public void setProDesc(String ProDesc) {
            this.ProDesc = ProDesc;
        }

        public String getProType() {
            return ProType;
        }

        public void setProType(String ProType) {
            this.ProType = ProType;
        }

        public ActBean getAct() {
            return Act;
        }

        public void setAct(ActBean Act) {
            this.Act = Act;
        }

        public static class ActBean {

            private String PAT;
            private String PAV;
            private String PAE;

            public String getPAT() {
                return PAT;
            }

            public void setPAT(String PAT) {
                this.PAT = PAT;
            }

            public String getPAV() {
                return PAV;
            }

            public void setPAV(String PAV) {
                this.PAV = PAV;
            }

            public String getPAE() {
                return PAE;
            }

            public void setPAE(String PAE) {
                this.PAE = PAE;
            }
        }
    }
}
