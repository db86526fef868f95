/*
 * Pairs a row type with an optional goods item, so a multi-item adapter from the chad adapter
 * library can choose a row layout from getItemType.
 */
package com.fendador.activity.search.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SearchResultRecommendBean  implements MultiItemEntity {
    private int itemType;
    private SearchResultGoodsBean goodsBean;

    /**
     * Creates a row with no goods item, so getGoodsBean returns null for rows built this way.
     */
    public SearchResultRecommendBean(int itemType) {
        this.itemType = itemType;
    }

    public SearchResultRecommendBean(int itemType,SearchResultGoodsBean goodsBean) {
        this.itemType = itemType;
        this.goodsBean = goodsBean;
    }

    public SearchResultGoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(SearchResultGoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    /**
     * itemType stays mutable, so a row's layout type can change after it is created.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
