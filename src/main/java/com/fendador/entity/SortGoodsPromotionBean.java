/*
 * Pairs a list of promotion entries with a list of second-level category entries; both lists start
 * null and are stored and returned by reference, with no copying or checks.
 */
package com.fendador.entity;

import java.util.List;

public class SortGoodsPromotionBean {
    private List<SortGoodsPromotion> promotionlist;
    private List<SortGoodsSecondBean> secondlist;

    public List<SortGoodsSecondBean> getSecondlist() {
        return secondlist;
    }

    public void setSecondlist(List<SortGoodsSecondBean> secondlist) {
        this.secondlist = secondlist;
    }

    public List<SortGoodsPromotion> getPromotionlist() {
        return promotionlist;
    }

    public void setPromotionlist(List<SortGoodsPromotion> promotionlist) {
        this.promotionlist = promotionlist;
    }
}
