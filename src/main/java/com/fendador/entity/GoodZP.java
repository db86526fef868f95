/*
 * Holds one gift offer: a list of nested Gifts entries plus fields for quantities, labels,
 * grouping and an amount, all set and read through plain accessors with no validation or derived
 * values. The outer object and each Gifts entry are both Serializable, so Java serialization can
 * write a whole offer with its list when the List implementation is serializable too. Numeric
 * fields start at zero and strings and lists at null until a setter runs, so callers cannot tell
 * an unset quantity from zero.
 */
package com.fendador.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class members; adding, removing
 * or renaming a field or accessor changes it, and previously serialized instances then fail to
 * read back.
 */
public class GoodZP implements Serializable {
    private String ProSkuId;
    /**
     * The field and the nested class share the name Gifts: in type positions the name resolves to
     * the class, while inside methods a bare Gifts expression is this field; the accessors spell
     * the element type GoodZP.Gifts, which names the same class.
     */
    private List<Gifts> Gifts;
    private int giftType;
    private int Qty;
    /**
     * This ChooseQty is independent of the ChooseQty on each Gifts entry; nothing in this class
     * sums, caps or compares them.
     */
    private int ChooseQty;
    private String Lable;
    private String Description;
    private String promNum; //活动单号
    private String itemUuid;  //活动下每一条数据不重复编码
    private String groupId;   //赠品的分组
    private double payAmt;   //满足赠品需要支付的金额

    public void setProSkuId(String proSkuId) {
        // Parameter and field differ only in case, so the bare assignment writes the field; if the
        // parameter were renamed to match the field, it would need this. or it would assign to
        // itself.
        ProSkuId = proSkuId;
    }

    public String getProSkuId() {
        return ProSkuId;
    }

    public void setGifts(List<GoodZP.Gifts> gifts) {
        // Stores the caller's list by reference and getGifts returns that same reference, so later
        // changes made through either side show up in this object.
        Gifts = gifts;
    }

    public List<GoodZP.Gifts> getGifts() {
        return Gifts;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public int getQty() {
        return Qty;
    }

    public void setChooseQty(int chooseQty) {
        ChooseQty = chooseQty;
    }

    public int getChooseQty() {
        return ChooseQty;
    }

    public void setLable(String lable) {
        Lable = lable;
    }

    public String getLable() {
        return Lable;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDescription() {
        return Description;
    }

    public String getPromNum() {
        return promNum;
    }

    public void setPromNum(String promNum) {
        this.promNum = promNum;
    }

    public String getItemUuid() {
        return itemUuid;
    }

    public void setItemUuid(String itemUuid) {
        this.itemUuid = itemUuid;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public double getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(double payAmt) {
        this.payAmt = payAmt;
    }

    public static class Gifts implements Serializable {
        private int RowNo;
        private String skuId;
        private String BrandCode;
        private String CategorytCode;
        private String gdQpc;
        private String Name;
        private String SKU;
        private String gdGid;
        /**
         * Price and payPrice are doubles, so sums of them carry binary rounding (0.1 + 0.2 gives
         * 0.30000000000000004) and need rounding before display or comparison.
         */
        private double Price;
        private double payPrice;
        /**
         * GiftImage, like the outer list, is kept and returned by reference and is null until set.
         */
        private List<String> GiftImage;
        private String GiftLink;
        private String PageAction;
        private double Weight;
        /**
         * MaxQty and the ChooseQty below are stored as given; nothing here keeps ChooseQty at or
         * below MaxQty or at or above zero.
         */
        private int MaxQty;
        private int ChooseQty;
        private int StatusCode;
        private String StatusValue;


        public void setRowNo(int rowNo) {
            RowNo = rowNo;
        }

        public int getRowNo() {
            return RowNo;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setBrandCode(String brandCode) {
            BrandCode = brandCode;
        }

        public String getBrandCode() {
            return BrandCode;
        }

        public void setCategorytCode(String categorytCode) {
            CategorytCode = categorytCode;
        }

        public String getCategorytCode() {
            return CategorytCode;
        }

        public void setGdQpc(String gdQpc) {
            this.gdQpc = gdQpc;
        }

        public String getGdQpc() {
            return gdQpc;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getName() {
            return Name;
        }

        public void setSKU(String SKU) {
            this.SKU = SKU;
        }

        public String getSKU() {
            return SKU;
        }

        public void setGdGid(String gdGid) {
            this.gdGid = gdGid;
        }

        public String getGdGid() {
            return gdGid;
        }

        public void setPrice(double price) {
            Price = price;
        }

        public double getPrice() {
            return Price;
        }

        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public void setGiftImage(List<String> giftImage) {
            GiftImage = giftImage;
        }

        public List<String> getGiftImage() {
            return GiftImage;
        }

        public void setGiftLink(String giftLink) {
            GiftLink = giftLink;
        }

        public String getGiftLink() {
            return GiftLink;
        }

        public void setPageAction(String pageAction) {
            PageAction = pageAction;
        }

        public String getPageAction() {
            return PageAction;
        }

        public void setWeight(double weight) {
            Weight = weight;
        }

        public double getWeight() {
            return Weight;
        }

        public void setMaxQty(int maxQty) {
            MaxQty = maxQty;
        }

        public int getMaxQty() {
            return MaxQty;
        }

        public void setChooseQty(int chooseQty) {
            ChooseQty = chooseQty;
        }

        public int getChooseQty() {
            return ChooseQty;
        }

        public void setStatusCode(int statusCode) {
            StatusCode = statusCode;
        }

        public int getStatusCode() {
            return StatusCode;
        }

        public void setStatusValue(String statusValue) {
            StatusValue = statusValue;
        }

        public String getStatusValue() {
            return StatusValue;
        }
    }

}
