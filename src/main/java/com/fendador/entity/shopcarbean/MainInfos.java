/*
 * Holds one cart-level record that ties the other types together. It keeps lists of CartItems,
 * FreeGifts and AddGifts plus the promotion list, along with merchant, title and coupon data and a
 * set of totals. Every accessor stores or returns a field as is. Nothing here computes a total
 * from the item lists, so the totals agree with the items only if the code that fills them in
 * keeps them in step.
 */
package com.fendador.entity.shopcarbean;

import java.util.List;

/**
 * 购物车实体bean
 */
public class MainInfos {


    /**
     * Both string lists are held by reference exactly as set. A list that was never set is
     * returned as null, and iterating over it throws NullPointerException, so callers must check
     * first.
     */
    private List<String> calcProduct;

    public void setCalcProduct(List<String> calcProduct) {
        this.calcProduct = calcProduct;
    }

    public List<String> getCalcProduct() {
        return calcProduct;
    }

    private List<String> usedCoupons;

    public void setUsedCoupons(List<String> usedCoupons) {
        this.usedCoupons = usedCoupons;
    }

    public List<String> getUsedCoupons() {
        return usedCoupons;
    }
    /**
     * The tax, discount, weight, shipping and order-amount totals are primitive doubles, so any
     * one left unset reads as 0.0 and looks the same as a real zero.
     */
    private double TotalMultiTax;

    public void setTotalMultiTax(double totalMultiTax) {
        TotalMultiTax = totalMultiTax;
    }

    public double getTotalMultiTax() {
        return TotalMultiTax;
    }

    public void setTotalPerTax(double totalPerTax) {
        TotalPerTax = totalPerTax;
    }

    public double getTotalPerTax() {
        return TotalPerTax;
    }

    private double TotalPerTax;
    /**
     * This cart-level CouponDiscount is kept apart from the per-item CouponDiscount fields in
     * CartItems and Gifts, and nothing adds the item values into it.
     */
    private double CouponDiscount;

    public void setCouponDiscount(double couponDiscount) {
        CouponDiscount = couponDiscount;
    }

    public double getCouponDiscount() {
        return CouponDiscount;
    }


    private double TotalPodoubleNum;
    private double PodoubleDiscount;

    public void setTotalPodoubleNum(double totalPodoubleNum) {
        TotalPodoubleNum = totalPodoubleNum;
    }

    public double getTotalPodoubleNum() {
        return TotalPodoubleNum;
    }

    public void setPodoubleDiscount(double podoubleDiscount) {
        PodoubleDiscount = podoubleDiscount;
    }

    public double getPodoubleDiscount() {
        return PodoubleDiscount;
    }


    private double TotalWeight;

    public void setTotalWeight(double totalWeight) {
        TotalWeight = totalWeight;
    }

    public double getTotalWeight() {
        return TotalWeight;
    }

    private double TotalShipPrice;

    public void setTotalShipPrice(double totalShipPrice) {
        TotalShipPrice = totalShipPrice;
    }

    public double getTotalShipPrice() {
        return TotalShipPrice;
    }

    private double OrderAmt;

    public void setOrderAmt(double orderAmt) {
        OrderAmt = orderAmt;
    }

    public double getOrderAmt() {
        return OrderAmt;
    }

    private String Title;

    public void setTitle(String title) {
        Title = title;
    }

    public String getTitle() {
        return Title;
    }
    private String SubMsg;

    public void setSubMsg(String subMsg) {
        SubMsg = subMsg;
    }

    public String getSubMsg() {
        return SubMsg;
    }
    private String MerchantCode;

    public void setMerchantCode(String merchantCode) {
        MerchantCode = merchantCode;
    }

    public String getMerchantCode() {
        return MerchantCode;
    }

    public void setMerchantName(String merchantName) {
        MerchantName = merchantName;
    }

    public String getMerchantName() {
        return MerchantName;
    }
    private String MerchantName;

    /**
     * Type is a double rather than an int, so a value set as 2 reads back as 2.0.
     */
    public void setType(double type) {
        Type = type;
    }

    public double getType() {
        return Type;
    }
    private double Type;

    public void setCartItems(List<CartItems> cartItems) {
        CartItems = cartItems;
    }

    public List<CartItems> getCartItems() {
        return CartItems;
    }

    /**
     * This field shares its name with the CartItems class, and the same holds for the AddGifts
     * field below. In a type position such as List<CartItems> the simple name still means the
     * class, but in an expression inside this class it resolves to the field.
     */
    private List<CartItems> CartItems;

    public void setProms(List<Proms> proms) {
        this.proms = proms;
    }

    public List<Proms> getProms() {
        return proms;
    }

    private List<Proms> proms;

    public void setFreeGifts(List<FreeGifts> freeGifts) {
        this.freeGifts = freeGifts;
    }

    public List<FreeGifts> getFreeGifts() {
        return freeGifts;
    }

    private List<FreeGifts> freeGifts;

    public void setAddGifts(List<AddGifts> addGifts) {
        AddGifts = addGifts;
    }

    public List<AddGifts> getAddGifts() {
        return AddGifts;
    }

    private List<AddGifts> AddGifts;

    public void setGiftCount(double giftCount) {
        GiftCount = giftCount;
    }

    public double getGiftCount() {
        return GiftCount;
    }
    /**
     * GiftCount and TotalCount are doubles while TotalCheckCount is an int, so the counts read
     * back in different numeric forms, for example 3.0 versus 3.
     */
    private double GiftCount;

        public void setTotalCount(double totalCount) {
            TotalCount = totalCount;
        }

        public double getTotalCount() {
            return TotalCount;
        }
        private double TotalCount;

        public void setTotalCheckCount(int totalCheckCount) {
            TotalCheckCount = totalCheckCount;
        }

        public int getTotalCheckCount() {
            return TotalCheckCount;
        }
        private int TotalCheckCount;

        public void setTotalSaleAmt(double totalSaleAmt) {
            TotalSaleAmt = totalSaleAmt;
        }

        public double getTotalSaleAmt() {
            return TotalSaleAmt;
        }
        private double TotalSaleAmt;

        public void setTotalPromDiscount(double totalPromDiscount) {
            TotalPromDiscount = totalPromDiscount;
        }

        public double getTotalPromDiscount() {
            return TotalPromDiscount;
        }
        private double TotalPromDiscount;

        public void setTotalGiftsAmt(double totalGiftsAmt) {
            TotalGiftsAmt = totalGiftsAmt;
        }

        public double getTotalGiftsAmt() {
            return TotalGiftsAmt;
        }
        private double TotalGiftsAmt;

        public void setTotalRealAmt(double totalRealAmt) {
            TotalRealAmt = totalRealAmt;
        }

        public double getTotalRealAmt() {
            return TotalRealAmt;
        }
        /**
         * TotalRealAmt is set independently of TotalSaleAmt, TotalPromDiscount and TotalGiftsAmt,
         * and no relation between them is computed or checked here.
         */
        private double TotalRealAmt;

}
