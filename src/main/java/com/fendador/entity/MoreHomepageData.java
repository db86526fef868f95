/*
 * Carries one page of a home-page product list: a key id, a total count and a list of Skulist
 * rows, each a plain bean of SKU, price, label and activity fields read and written only through
 * getters and setters. Skulist implements the adapter library's MultiItemEntity, so a multi-type
 * list adapter can hold these rows directly and pick their layout from getItemType. Nothing here
 * fetches, computes or validates anything; values go in through the setters and come back
 * unchanged from the getters.
 */
package com.fendador.entity;

import com.fendador.backbean.GoodsLabelBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MoreHomepageData {

    private String keyid;
    /**
     * Stored separately from skulist; nothing here ties it to the list's size.
     */
    private int total;
    /**
     * Null until setSkulist is called; the setter keeps this exact list object and the getter
     * returns it, so an edit made through either reference is seen through both.
     */
    private List<Skulist> skulist;

    public void setKeyid(String keyid) {
        this.keyid = keyid;
    }

    public String getKeyid() {
        return keyid;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setSkulist(List<Skulist> skulist) {
        this.skulist = skulist;
    }

    public List<Skulist> getSkulist() {
        return skulist;
    }

    /**
     * A single product row; every instance reports the same item type, so all rows of this class
     * share one view type in a multi-type adapter.
     */
    public static class Skulist implements MultiItemEntity {

        private int id;
        private String skuid;
        private String skuCode;
        private String skuName;
        private String image;
        private double linePrice;
        private double price;
        private int showSort;
        /**
         * Kept per row alongside the outer keyid; the two are set separately, and no code here
         * copies one into the other.
         */
        private String keyid;
        private String createTime;
        private String createBy;
        private String upStringTime;
        private String upStringBy;
        private String merchantid;
        private GoodsLabelBean aysGoodsLabelDTO;
        private List<LabelBean> labellist;

        private String advanceBeginTime; // 预购开始时间
        private String activityEndTime; //	活动结束时间
        /**
         * Primitive int, so it reads 0 when never set, and a caller cannot tell an unset value
         * from a real zero.
         */
        private int inventoryNowNum; // 活动商品可下单数量

        public int getInventoryNowNum() {
            return inventoryNowNum;
        }

        public void setInventoryNowNum(int inventoryNowNum) {
            this.inventoryNowNum = inventoryNowNum;
        }

        public GoodsLabelBean getAysGoodsLabelDTO() {
            return aysGoodsLabelDTO;
        }

        public void setAysGoodsLabelDTO(GoodsLabelBean aysGoodsLabelDTO) {
            this.aysGoodsLabelDTO = aysGoodsLabelDTO;
        }

        private String flagCrossBorder; //	跨境商品标志
        /**
         * Boxed Double rather than double, so this field and advancePrice stay null when never
         * set; unboxing such a getter result into a double throws NullPointerException, so callers
         * need a null check first.
         */
        private Double singleExpansiveAmount; //限时购-拓宽售卖价
        private Double advancePrice; //预购价格

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public String getAdvanceBeginTime() {
            return advanceBeginTime;
        }

        public void setAdvanceBeginTime(String advanceBeginTime) {
            this.advanceBeginTime = advanceBeginTime;
        }

        public Double getAdvancePrice() {
            return advancePrice;
        }

        public void setAdvancePrice(Double advancePrice) {
            this.advancePrice = advancePrice;
        }

        public Double getSingleExpansiveAmount() {
            return singleExpansiveAmount;
        }

        public void setSingleExpansiveAmount(Double singleExpansiveAmount) {
            this.singleExpansiveAmount = singleExpansiveAmount;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getMerchantid() {
            return merchantid;
        }

        public void setMerchantid(String merchantid) {
            this.merchantid = merchantid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }

        public String getSkuid() {
            return skuid;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage() {
            return image;
        }

        public void setLinePrice(double linePrice) {
            this.linePrice = linePrice;
        }

        public double getLinePrice() {
            return linePrice;
        }

        /**
         * Second overload of setPrice: an int argument such as 12 binds here rather than to
         * setPrice(double) and is widened, so 12.0 is stored, the same result the double version
         * would give.
         */
        public void setPrice(int newPrice) {
            price = newPrice;
        }

        /**
         * Returns whatever the most recent setPrice call stored, whichever overload it used, or
         * 0.0 if neither has run.
         */
        public double getPrice() {
            return price;
        }

        public void setShowSort(int showSort) {
            this.showSort = showSort;
        }

        public int getShowSort() {
            return showSort;
        }

        public void setKeyid(String keyid) {
            this.keyid = keyid;
        }

        public String getKeyid() {
            return keyid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setUpStringTime(String upStringTime) {
            this.upStringTime = upStringTime;
        }

        public String getUpStringTime() {
            return upStringTime;
        }

        public void setUpStringBy(String upStringBy) {
            this.upStringBy = upStringBy;
        }

        public String getUpStringBy() {
            return upStringBy;
        }

        public List<LabelBean> getLabellist() {
            return labellist;
        }

        public void setLabellist(List<LabelBean> labellist) {
            this.labellist = labellist;
        }


        public String getFlagCrossBorder() {
            return flagCrossBorder;
        }

        public void setFlagCrossBorder(String flagCrossBorder) {
            this.flagCrossBorder = flagCrossBorder;
        }


        /**
         * Time-bounded label for a row; the begin and end times are kept as strings, and nothing
         * here parses them or checks that the end comes after the begin.
         */
        public static class LabelBean {
            private String label; //	标签内容
            private int labelType; //标签类型
            private String labelBeginTime;//	标签开始时间
            private String labelEndTime; //	标签结束时间

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public int getLabelType() {
                return labelType;
            }

            public void setLabelType(int labelType) {
                this.labelType = labelType;
            }

            public String getLabelBeginTime() {
                return labelBeginTime;
            }

            public void setLabelBeginTime(String labelBeginTime) {
                this.labelBeginTime = labelBeginTime;
            }

            public String getLabelEndTime() {
                return labelEndTime;
            }

            public void setLabelEndTime(String labelEndTime) {
                this.labelEndTime = labelEndTime;
            }
        }

        @Override
        public String toString() {
            // Prints the identity, price and audit fields up to merchantid; the label, activity,
            // inventory, cross-border and advance-price fields are left out of the string.
            return "Skulist{" +
                    "id=" + id +
                    ", skuid='" + skuid + '\'' +
                    ", skuCode='" + skuCode + '\'' +
                    ", skuName='" + skuName + '\'' +
                    ", image='" + image + '\'' +
                    ", linePrice=" + linePrice +
                    ", price=" + price +
                    ", showSort=" + showSort +
                    ", keyid='" + keyid + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", createBy='" + createBy + '\'' +
                    ", upStringTime='" + upStringTime + '\'' +
                    ", upStringBy='" + upStringBy + '\'' +
                    ", merchantid='" + merchantid + '\'' +
                    '}';
        }

        @Override
        public int getItemType() {
            // Constant 4 for every row; the adapter uses this number to choose the layout, so
            // changing it changes which registered layout these rows get.
            return 4;
        }
    }
}
