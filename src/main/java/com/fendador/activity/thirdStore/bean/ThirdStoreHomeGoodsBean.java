/*
 * Carries one sku row of the store home reply plus the screen-set itemType. As a MultiItemEntity
 * it feeds the multi-type adapter. As Serializable it can be put into intents, which needs a
 * non-null aysGoodsLabelDTO to be serializable too, or writing it throws NotSerializableException.
 */
package com.fendador.activity.thirdStore.bean;

import com.fendador.backbean.GoodsLabelBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One goods (sku) of a third-party store. itemType picks the grid (0) or linear (1) cell and is
 * set by the screens, not by the server. salePrice is a numeric string.
 */
public class ThirdStoreHomeGoodsBean implements MultiItemEntity, Serializable {

    private String id;
    private String skuName;
    private String image;
    /**
     * Text, not a number: nothing here parses it, so a null or non-numeric value is only caught
     * where a caller converts it.
     */
    private String salePrice;
    private int inventoryNowNum;
    /**
     * An int here, unlike the string flag of ThirdShopInfoBean, so it is checked as 1, not "1".
     */
    private int flagCrossBorder;
    private String launchTime;
    private GoodsLabelBean aysGoodsLabelDTO;
    /**
     * Defaults to 0, the grid cell, when a screen never sets it.
     */
    private int itemType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public int getInventoryNowNum() {
        return inventoryNowNum;
    }

    public void setInventoryNowNum(int inventoryNowNum) {
        this.inventoryNowNum = inventoryNowNum;
    }

    /** 1 marks cross-border goods. */
    public int getFlagCrossBorder() {
        return flagCrossBorder;
    }

    public void setFlagCrossBorder(int flagCrossBorder) {
        this.flagCrossBorder = flagCrossBorder;
    }

    public String getLaunchTime() {
        return launchTime;
    }

    public void setLaunchTime(String launchTime) {
        this.launchTime = launchTime;
    }

    public GoodsLabelBean getAysGoodsLabelDTO() {
        return aysGoodsLabelDTO;
    }

    public void setAysGoodsLabelDTO(GoodsLabelBean aysGoodsLabelDTO) {
        this.aysGoodsLabelDTO = aysGoodsLabelDTO;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public String toString() {
        // Prints only id, skuName and launchTime, leaving out price, stock and label, so these are
        // missing from log lines.
        return "ThirdStoreHomeGoodsBean{id='" + id + "', skuName='" + skuName + "', launchTime='" + launchTime + "'}";
    }
}
