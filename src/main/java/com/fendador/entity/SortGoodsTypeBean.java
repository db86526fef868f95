/*
 * Wraps either a second-level category or a promotion list as one row for a multi-type list
 * adapter, with itemType choosing the layout and promotionType carried alongside.
 */
package com.fendador.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SortGoodsTypeBean implements MultiItemEntity {

    private int  itemType;
    private int  promotionType;
    private SortGoodsSecondBean secondBean;
    private List<SortGoodsPromotion> promotionlist;

    /**
     * Leaves promotionlist null, so code that reads a row built this way should use getSecondBean.
     */
    public SortGoodsTypeBean(int itemType,int promotionType,SortGoodsSecondBean secondBean){
        this.itemType = itemType;
        this.secondBean = secondBean;
        this.promotionType = promotionType;
    }

    /**
     * Leaves secondBean null, the mirror image of the constructor above.
     */
    public SortGoodsTypeBean(int itemType,int promotionType,List<SortGoodsPromotion> promotionlist){
        this.itemType = itemType;
        this.promotionlist = promotionlist;
        this.promotionType = promotionType;
    }

    /**
     * For rows that carry only a view type: secondBean and promotionlist stay null and
     * promotionType stays 0.
     */
    public SortGoodsTypeBean(int itemType){
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<SortGoodsPromotion> getPromotionlist() {
        return promotionlist;
    }

    public void setPromotionlist(List<SortGoodsPromotion> promotionlist) {
        this.promotionlist = promotionlist;
    }

    public SortGoodsSecondBean getSecondBean() {
        return secondBean;
    }

    public void setSecondBean(SortGoodsSecondBean secondBean) {
        this.secondBean = secondBean;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }
}
