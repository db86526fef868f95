/*
 * Holds one cart line as a mutable record: product identity and descriptive data, quantity and a
 * selection flag, a family of prices and amounts, tax, weight and status values, promotion, limit,
 * gift-group and coupon data, and quantity-change notes. Every accessor reads or writes a single
 * field without validation or calculation, so values such as SaleAmt are never derived here from a
 * price and Qty. Each field has exactly one getter and one setter, although the fields are
 * declared in scattered places through the class.
 */
package com.fendador.entity.shopcarbean;

import java.util.List;

public class CartItems {
    /**
     * The list fields are stored by reference exactly as they are passed to their setters. A
     * caller that keeps a list and later edits it changes what this item reports, and a list that
     * was never set reads as null.
     */
    private List<PopItems> PopItems;
    private List<String> labels;
    private String vendorCode;
    private String ProductName;
    private List<String> ProductImage;
    private String ProductLink;
    private int Qty;
    /**
     * IsChoose is an int, not a boolean, and no range is enforced, so any int value is accepted.
     */
    private int IsChoose;
    /**
     * Each price and its matching amount are separate primitive doubles. Setting Qty or a price
     * does not update SaleAmt, PrmAmt or UnitAmt, so with a price of 10.0 and a Qty of 3, SaleAmt
     * still reads 0.0 until setSaleAmt is called.
     */
    private double SalePrice;
    private double PrmPrice;
    private double UnitPrice;
    private double SaleAmt;
    private double PrmAmt;
    private double UnitAmt;
    private double PromDiscount;
    private double GiftsAmt;
    /**
     * itemNo is a double here, while Gifts keeps its itemNo as an int.
     */
    private double itemNo;
    /**
     * suggestPrice is a boxed Double and may be null, unlike the other prices. Assigning
     * getSuggestPrice() to a primitive double while it is unset throws NullPointerException.
     */
    private Double suggestPrice;

    public String getAttrValue() {
        return AttrValue;
    }

    public void setAttrValue(String attrValue) {
        AttrValue = attrValue;
    }

    private String AttrValue;

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public Double getSuggestPrice() {
        return suggestPrice;
    }

    public void setSuggestPrice(Double suggestPrice) {
        this.suggestPrice = suggestPrice;
    }

    public int getSuggestQty() {
        return suggestQty;
    }

    public void setSuggestQty(int suggestQty) {
        this.suggestQty = suggestQty;
    }

    /**
     * suggestQty is a primitive int, so an unset suggestion reads as 0, even though the matching
     * suggestPrice can be null.
     */
    private int suggestQty;

    public void setItemNo(double itemNo) {
        this.itemNo = itemNo;
    }

    public double getItemNo() {
        return itemNo;
    }

    /**
     * MultiTax and PerTax are two independent tax values, and nothing here combines them with Tax
     * or TaxType.
     */
    private double MultiTax;
    private double PerTax;

    public void setMultiTax(double multiTax) {
        MultiTax = multiTax;
    }

    public double getMultiTax() {
        return MultiTax;
    }

    public void setPerTax(double perTax) {
        PerTax = perTax;
    }

    public double getPerTax() {
        return PerTax;
    }

    public void setPodoubleNum(double podoubleNum) {
        PodoubleNum = podoubleNum;
    }

    public double getPodoubleNum() {
        return PodoubleNum;
    }

    public void setPodoubleDiscount(double podoubleDiscount) {
        PodoubleDiscount = podoubleDiscount;
    }

    public double getPodoubleDiscount() {
        return PodoubleDiscount;
    }

    /**
     * MainInfos has cart-level counterparts named TotalPodoubleNum and PodoubleDiscount, and
     * nothing here or there computes those values from these per-item fields.
     */
    private double PodoubleNum;
    private double PodoubleDiscount;


    public void setCoupons(List<String> coupons) {
        this.coupons = coupons;
    }

    public List<String> getCoupons() {
        return coupons;
    }

    /**
     * coupons holds plain strings here, not the Gifts.Coupons records that Gifts uses.
     */
    private List<String> coupons;

    public void setPayAmt(double payAmt) {
        this.payAmt = payAmt;
    }

    public double getPayAmt() {
        return payAmt;
    }

    private double payAmt;

    public void setSalePrice(double salePrice) {
        SalePrice = salePrice;
    }

    public double getSalePrice() {
        return SalePrice;
    }

    public void setPrmPrice(double prmPrice) {
        PrmPrice = prmPrice;
    }

    public double getPrmPrice() {
        return PrmPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setSaleAmt(double saleAmt) {
        SaleAmt = saleAmt;
    }

    public double getSaleAmt() {
        return SaleAmt;
    }

    public void setPrmAmt(double prmAmt) {
        PrmAmt = prmAmt;
    }

    public double getPrmAmt() {
        return PrmAmt;
    }

    public void setUnitAmt(double unitAmt) {
        UnitAmt = unitAmt;
    }

    public double getUnitAmt() {
        return UnitAmt;
    }

    public void setPromDiscount(double promDiscount) {
        PromDiscount = promDiscount;
    }

    public double getPromDiscount() {
        return PromDiscount;
    }

    public void setGiftsAmt(double giftsAmt) {
        GiftsAmt = giftsAmt;
    }

    public double getGiftsAmt() {
        return GiftsAmt;
    }

    /**
     * PayRate, payAmt, CouponDiscount and PromDiscount are all stored independently, and no rate
     * is applied to any amount inside this class.
     */
    private double PayRate;
    private String gdGid;
    private String OutCategoryCode;

    public int getIsSeckill() {
        return IsSeckill;
    }

    public void setIsSeckill(int isSeckill) {
        IsSeckill = isSeckill;
    }

    public Seckillinfo getSeckillinfo() {
        return seckillinfo;
    }

    public void setSeckillinfo(Seckillinfo seckillinfo) {
        this.seckillinfo = seckillinfo;
    }

    /**
     * IsSeckill is an int flag and seckillinfo is a separate reference. Setting one neither sets
     * nor clears the other, so they can disagree, for example IsSeckill 0 alongside a non-null
     * seckillinfo.
     */
    private int IsSeckill;
    private Seckillinfo seckillinfo;

    public void setPayRate(double payRate) {
        PayRate = payRate;
    }

    public double getPayRate() {
        return PayRate;
    }

    public void setGdGid(String gdGid) {
        this.gdGid = gdGid;
    }

    public String getGdGid() {
        return gdGid;
    }

    public void setSKU(String SKU) {
        this.SKU = SKU;
    }

    public String getSKU() {
        return SKU;
    }

    public void setOutCategoryCode(String outCategoryCode) {
        OutCategoryCode = outCategoryCode;
    }

    public String getOutCategoryCode() {
        return OutCategoryCode;
    }

    /**
     * SKU, skuId and SPU are three independent strings with their own accessors, and setting one
     * never fills in another.
     */
    private String SKU;

    public List<String> getSelectedItems() {
        return selectedItems;
    }

    public void setSelectedItems(List<String> selectedItems) {
        this.selectedItems = selectedItems;
    }

    private List<String> selectedItems;

    public void setPopItems(List<PopItems> popItems) {
        PopItems = popItems;
    }

    public List<PopItems> getPopItems() {
        return PopItems;
    }

    public void setCouponDiscount(double couponDiscount) {
        CouponDiscount = couponDiscount;
    }

    public double getCouponDiscount() {
        return CouponDiscount;
    }

    private double CouponDiscount;

    public void setSPU(String SPU) {
        this.SPU = SPU;
    }

    public String getSPU() {
        return SPU;
    }

    private String SPU;

    public void setGdQpc(double gdQpc) {
        this.gdQpc = gdQpc;
    }

    public double getGdQpc() {
        return gdQpc;
    }

    /**
     * gdQpc is a double here, a String in Gifts and an int in LimitItem, so moving values between
     * these classes needs an explicit conversion.
     */
    private double gdQpc;
    /**
     * Limits holds LimitItem entries and GiftGroups holds FreeGifts offers for this line, and each
     * list is kept by reference as set.
     */
    private List<LimitItem> Limits;
    private List<FreeGifts> GiftGroups;

    public void setGiftGroups(List<FreeGifts> giftGroups) {
        GiftGroups = giftGroups;
    }

    public List<FreeGifts> getGiftGroups() {
        return GiftGroups;
    }

    public void setLimits(List<LimitItem> limits) {
        Limits = limits;
    }

    public List<LimitItem> getLimits() {
        return Limits;
    }

    public void setCategorytCode(String categorytCode) {
        CategorytCode = categorytCode;
    }

    public String getCategorytCode() {
        return CategorytCode;
    }

    /**
     * The property is spelled CategorytCode, so its accessors are getCategorytCode and
     * setCategorytCode, matching the same field in Gifts.
     */
    private String CategorytCode;

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getVendorCode() {
        return vendorCode;

    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductImage(List<String> productImage) {
        ProductImage = productImage;
    }

    public List<String> getProductImage() {
        return ProductImage;
    }

    public void setProductLink(String productLink) {
        ProductLink = productLink;
    }

    public String getProductLink() {
        return ProductLink;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public int getQty() {
        return Qty;
    }

    public void setIsChoose(int isChoose) {
        IsChoose = isChoose;
    }

    public int getIsChoose() {
        return IsChoose;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuId() {
        return skuId;
    }

    private String skuId;

    private String BrandCode;

    private int ProductType;

    /**
     * LimitNum is only stored, and nothing here checks Qty against it.
     */
    private int LimitNum;

    private double ProductWeight;

    private String TaxType;
    private double Tax;
    /**
     * StatusCode and StatusValue are independent, so setting the code does not update the text.
     */
    private int StatusCode;
    private String StatusValue;

    public void setProductType(int productType) {
        ProductType = productType;
    }

    public int getProductType() {
        return ProductType;
    }

    public void setLimitNum(int limitNum) {
        LimitNum = limitNum;
    }

    public int getLimitNum() {
        return LimitNum;
    }

    public void setProductWeight(double productWeight) {
        ProductWeight = productWeight;
    }

    public double getProductWeight() {
        return ProductWeight;
    }

    public void setTaxType(String taxType) {
        TaxType = taxType;
    }

    public String getTaxType() {
        return TaxType;
    }

    public void setTax(double tax) {
        Tax = tax;
    }

    public double getTax() {
        return Tax;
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

    public void setBrandCode(String brandCode) {
        BrandCode = brandCode;
    }

    public String getBrandCode() {
        return BrandCode;
    }

    public int getQtyChangedType() {
        return qtyChangedType;
    }

    public void setQtyChangedType(int qtyChangedType) {
        this.qtyChangedType = qtyChangedType;
    }

    public String getQtyChangedDescription() {
        return qtyChangedDescription;
    }

    public void setQtyChangedDescription(String qtyChangedDescription) {
        this.qtyChangedDescription = qtyChangedDescription;
    }

    /**
     * qtyChangedType and qtyChangedDescription are kept as separate values, and no link between
     * them is enforced here.
     */
    private int qtyChangedType;
    private String qtyChangedDescription;

}
