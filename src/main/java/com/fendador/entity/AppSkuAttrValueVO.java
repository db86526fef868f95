/*
 * Holds one attribute value linked to a goods id and a SKU id. It has its own int id, an attribute
 * value id and text, an isSku marker stored as a String, two int flag fields and an image URL. It
 * only stores and returns what its setters receive, and no field is checked against another.
 */
package com.fendador.entity;

public class AppSkuAttrValueVO {

    private int id;
    private String attributeValueId;
    private String attributeValue;
    private String goodsId;
    /**
     * Kept as a String, not a boolean, so the meaning of its values is set by whoever fills it.
     */
    private String isSku;
    private String skuId;
    /**
     * Both flag fields are ints starting at 0, and this class assigns them no meaning.
     */
    private int flagImageAttrid;
    private int flagValueid;
    private String imageUrl;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getAttributeValueId() {
        return attributeValueId;
    }

    public void setAttributeValueId(String attributeValueId) {
        this.attributeValueId = attributeValueId;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setIsSku(String isSku) {
        this.isSku = isSku;
    }

    public String getIsSku() {
        return isSku;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setFlagImageAttrid(int flagImageAttrid) {
        this.flagImageAttrid = flagImageAttrid;
    }

    public int getFlagImageAttrid() {
        return flagImageAttrid;
    }

    public void setFlagValueid(int flagValueid) {
        this.flagValueid = flagValueid;
    }

    public int getFlagValueid() {
        return flagValueid;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
