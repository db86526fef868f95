/*
 * Pairs a SKU id string with an int isExistCoupon value; until they are set these read as null and
 * 0, so an unset object reports 0.
 */
package com.fendador.entity;

public class ShopCarCoupon {
    private String skuId;
    private int isExistCoupon;

    public void setSkuId(String skuId){
        this.skuId = skuId;
    }
    public String getSkuId(){
        return this.skuId;
    }
    public void setIsExistCoupon(int isExistCoupon){
        this.isExistCoupon = isExistCoupon;
    }
    public int getIsExistCoupon(){
        return this.isExistCoupon;
    }

}
