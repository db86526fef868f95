/*
 * Holds one SKU: its ids, name, image, sale and original prices, stock, purchase limit and
 * attribute list, with plain getters and setters over each field. A second set of accessors (id,
 * name, main image, selling price, stock quantity) reads and writes the same fields under other
 * names. Parcelling carries only the image, the purchase limit, both prices and the attributes.
 * Every other field is null or zero on the copy created from a Parcel.
 */
package com.fendador.sku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Sku implements Parcelable {

    /**
     * Kept separately from buyLimitNum and not written to the Parcel.
     */
    private int buyLimitStatus;
    private String image;
    private String skuid;
    private String skuName;
    /**
     * Also reached through getSellingPrice and setSellingPrice, so both names always agree.
     */
    private double salePrice;
    //商品库存
    private int inventoryNowNum;
    //限购
    private int buyLimitNum;
    //sku对应的外部编码
    private String outerSkuid;
    //外部编码
    private String outerSkuCode;
    //原价
    private double originPrice;
    //商品的属性
    private List<SkuAttribute> attributes;

    public int getBuyLimitStatus() {
        return buyLimitStatus;
    }

    public void setBuyLimitStatus(int buyLimitStatus) {
        this.buyLimitStatus = buyLimitStatus;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public int getBuyLimitNum() {
        return buyLimitNum;
    }

    public void setBuyLimitNum(int buyLimitNum) {
        this.buyLimitNum = buyLimitNum;
    }

    public int getInventoryNowNum() {
        return inventoryNowNum;
    }

    public void setInventoryNowNum(int inventoryNowNum) {
        this.inventoryNowNum = inventoryNowNum;
    }

    public String getOuterSkuid() {
        return outerSkuid;
    }

    public void setOuterSkuid(String outerSkuid) {
        this.outerSkuid = outerSkuid;
    }

    public String getOuterSkuCode() {
        return outerSkuCode;
    }

    public void setOuterSkuCode(String outerSkuCode) {
        this.outerSkuCode = outerSkuCode;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<SkuAttribute> attributes) {
        this.attributes = attributes;
    }

    // The sku choice dialog reads and writes these names; they are the fields above
    // (stockQuantity is the purchase limit, as the detail screen fills it).
    public String getId() {
        return skuid;
    }

    public void setId(String id) {
        this.skuid = id;
    }

    public String getName() {
        return skuName;
    }

    public void setName(String name) {
        this.skuName = name;
    }

    public String getMainImage() {
        return image;
    }

    public void setMainImage(String mainImage) {
        this.image = mainImage;
    }

    public double getSellingPrice() {
        return salePrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.salePrice = sellingPrice;
    }

    /**
     * inventoryNowNum has no alias here, so code using the stock-quantity names never sees the
     * inventory figure.
     */
    public int getStockQuantity() {
        return buyLimitNum;
    }

    public void setStockQuantity(int stockQuantity) {
        this.buyLimitNum = stockQuantity;
    }

    /**
     * Leaves strings and the attribute list null and all numbers zero until setters run.
     */
    public Sku() {
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly, since a
     * Parcel is read back by position; adding a field means adding it at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeInt(this.buyLimitNum);
        dest.writeDouble(this.originPrice);
        dest.writeDouble(this.salePrice);
        // A null list is written as a length of -1, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.attributes);
    }

    /**
     * Reads the five values in the order writeToParcel wrote them; skuid, skuName,
     * inventoryNowNum, outer codes and buyLimitStatus keep their defaults.
     */
    protected Sku(Parcel in) {
        this.image = in.readString();
        this.buyLimitNum = in.readInt();
        this.originPrice = in.readDouble();
        this.salePrice = in.readDouble();
        // Each attribute is rebuilt through SkuAttribute.CREATOR, so SkuAttribute has to be
        // Parcelable.
        this.attributes = in.createTypedArrayList(SkuAttribute.CREATOR);
    }

    @Override
    public int describeContents() {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name when it rebuilds a Sku from a Parcel.
     */
    public static final Parcelable.Creator<Sku> CREATOR = new Parcelable.Creator<Sku>() {
        @Override
        public Sku createFromParcel(Parcel source) {
            return new Sku(source);
        }

        @Override
        public Sku[] newArray(int size) {
            return new Sku[size];
        }
    };
}
