/*
 * Describes one cell of the category grid for a multi-type adapter. getItemType selects which
 * layout the adapter binds, and sortGood carries the category shown. The four corner flags default
 * to false, so a cell has square corners unless whoever builds the grid sets them.
 */
package com.fendador.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A cell of the category grid: a title row (itemType 0) or a category (1), with the corners that
 * are rounded.
 */
public class SortGoodsType implements MultiItemEntity {
    private int itemType;
    /**
     * Shared reference to a SortGoods, not a copy; changes to that object show in this cell.
     */
    private SortGoods sortGood;
    private boolean topLeft;
    private boolean topRight;
    private boolean bottomLeft;
    private boolean bottomRight;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public SortGoods getSortGood() {
        return sortGood;
    }

    public void setSortGood(SortGoods sortGood) {
        this.sortGood = sortGood;
    }

    public boolean isTopLeft() {
        return topLeft;
    }

    public void setTopLeft(boolean topLeft) {
        this.topLeft = topLeft;
    }

    public boolean isTopRight() {
        return topRight;
    }

    public void setTopRight(boolean topRight) {
        this.topRight = topRight;
    }

    public boolean isBottomLeft() {
        return bottomLeft;
    }

    public void setBottomLeft(boolean bottomLeft) {
        this.bottomLeft = bottomLeft;
    }

    public boolean isBottomRight() {
        return bottomRight;
    }

    public void setBottomRight(boolean bottomRight) {
        this.bottomRight = bottomRight;
    }
}
