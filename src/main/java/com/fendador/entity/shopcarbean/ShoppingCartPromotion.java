/*
 * Models one promotion row of a cart group for a multi-type adapter. The only constructor sets
 * type, label and description together. getItemType returns the constructed value unless
 * setItemType changes it, and the adapter uses that value to pick the row layout.
 */
package com.fendador.entity.shopcarbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A promotion line of a cart group: 0 promotion, 1 free gifts, 2 goods to exchange.
 */
public class ShoppingCartPromotion implements MultiItemEntity {
    private int itemType;
    private String label;
    private String description;

    public ShoppingCartPromotion(int itemType, String label, String description) {
        this.itemType = itemType;
        this.label = label;
        this.description = description;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
