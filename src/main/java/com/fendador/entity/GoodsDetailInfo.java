/*
 * Groups a product-detail result into five nested sections (attributes, basic data, category,
 * variant group and inventory) plus a share code, each reached through a getter on the outer
 * object. Every class here is a plain holder: setters store values or list references as given,
 * getters return them, and no method computes, validates or cross-checks anything. Several
 * sections carry their own copy of a product number, and nothing ties those copies together. None
 * of the classes implements Serializable; int and double fields read as zero until set, while
 * Strings, lists and sections read as null.
 */
package com.fendador.entity;

import java.util.List;

public class GoodsDetailInfo {
    /**
     * Null until set; getSharecode returns it unchanged, so callers must handle a missing code.
     */
    private String sharecode;

    public String getSharecode() {
        return sharecode;
    }

    public void setSharecode(String sharecode) {
        this.sharecode = sharecode;
    }

    /**
     * Each section starts null, so reading getBasic().getProductName() on an object whose basic
     * section was never set throws a NullPointerException; check the section first.
     */
    private AttrsBean attrs;
    private BasicBean basic;
    private CategoryBean category;
    private GroupBean group;
    private InvenBean inven;

    public AttrsBean getAttrs() {
        return attrs;
    }

    public void setAttrs(AttrsBean attrs) {
        this.attrs = attrs;
    }

    public BasicBean getBasic() {
        return basic;
    }

    public void setBasic(BasicBean basic) {
        this.basic = basic;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    public GroupBean getGroup() {
        return group;
    }

    public void setGroup(GroupBean group) {
        this.group = group;
    }

    public InvenBean getInven() {
        return inven;
    }

    public void setInven(InvenBean inven) {
        this.inven = inven;
    }

    /**
     * Reached through getAttrs on the outer object; its AttrItems list is null until set, so check
     * it before iterating.
     */
    public static class AttrsBean {

        /**
         * This ProductSysNo is separate from the ones in CategoryBean and InvenBean and from
         * productsysno in GroupBean; no code here checks that they match.
         */
        private int ProductSysNo;
        /**
         * Each AttrItemsBean is one name and value string pair; the list keeps whatever order and
         * duplicates it was given.
         */
        private List<AttrItemsBean> AttrItems;

        public int getProductSysNo() {
            return ProductSysNo;
        }

        public void setProductSysNo(int ProductSysNo) {
            this.ProductSysNo = ProductSysNo;
        }

        public List<AttrItemsBean> getAttrItems() {
            return AttrItems;
        }

        public void setAttrItems(List<AttrItemsBean> AttrItems) {
            this.AttrItems = AttrItems;
        }

        public static class AttrItemsBean {

            private String AttrName;
            private String AttrVal;

            public String getAttrName() {
                return AttrName;
            }

            public void setAttrName(String AttrName) {
                this.AttrName = AttrName;
            }

            public String getAttrVal() {
                return AttrVal;
            }

            public void setAttrVal(String AttrVal) {
                this.AttrVal = AttrVal;
            }
        }
    }

    /**
     * Holds most of the product's scalar fields; every setter stores its argument unchanged, so
     * values such as a negative weight or price pass straight through.
     */
    public static class BasicBean {

        private int SysNo;
        /**
         * Prices here are doubles, while GoodsDetailCXData keeps its prices as Strings, so moving
         * a value between the two needs explicit conversion.
         */
        private double BasicPrice;
        private double CurrentPrice;
        private double GrossWeight;
        /**
         * LimitNum defaults to 0, so an unset limit and a limit of zero look the same to callers.
         */
        private int LimitNum;
        private int ManuSysNo;
        private String ManufacturerName;
        private String Origin;
        /**
         * PayRate and Tax are stored as given; no method here combines them with the prices, so
         * any total must be computed by the caller.
         */
        private double PayRate;
        /**
         * PicCount is independent of PicPathList; nothing keeps the count equal to the list size,
         * so iterate the list by its own size rather than by PicCount.
         */
        private int PicCount;
        private String ProductDesc;
        private String ProductID;
        private String ProductName;
        private String ProductSubhead;
        private int ProductType;
        private int Status;
        /**
         * Subhead begin and end times are plain Strings with no parsing or ordering check, so an
         * end time earlier than the begin time is stored unchanged.
         */
        private String SubheadBeginTime;
        private String SubheadEndTime;
        private double Tax;
        private String Warehouse;
        private String WebsiteName;
        /**
         * VideoUrl and VideoVersion are two unlinked Strings; setting one neither clears nor
         * checks the other.
         */
        private String VideoUrl;   //视频属性
        private String VideoVersion;
        private String brandcode;  //品牌编码
        private String sourcecatcode;  //商品分类
        /**
         * The picture path list is stored and returned by reference, so edits made through the
         * returned list change this object.
         */
        private List<String> PicPathList;

        public int getSysNo() {
            return SysNo;
        }

        public void setSysNo(int SysNo) {
            this.SysNo = SysNo;
        }

        public double getBasicPrice() {
            return BasicPrice;
        }

        public void setBasicPrice(double BasicPrice) {
            this.BasicPrice = BasicPrice;
        }

        public double getCurrentPrice() {
            return CurrentPrice;
        }

        public void setCurrentPrice(double CurrentPrice) {
            this.CurrentPrice = CurrentPrice;
        }

        public double getGrossWeight() {
            return GrossWeight;
        }

        public void setGrossWeight(double GrossWeight) {
            this.GrossWeight = GrossWeight;
        }

        public int getLimitNum() {
            return LimitNum;
        }

        public void setLimitNum(int LimitNum) {
            this.LimitNum = LimitNum;
        }

        public int getManuSysNo() {
            return ManuSysNo;
        }

        public void setManuSysNo(int ManuSysNo) {
            this.ManuSysNo = ManuSysNo;
        }

        public String getManufacturerName() {
            return ManufacturerName;
        }

        public void setManufacturerName(String ManufacturerName) {
            this.ManufacturerName = ManufacturerName;
        }

        public String getOrigin() {
            return Origin;
        }

        public void setOrigin(String Origin) {
            this.Origin = Origin;
        }

        public double getPayRate() {
            return PayRate;
        }

        public void setPayRate(double PayRate) {
            this.PayRate = PayRate;
        }

        public int getPicCount() {
            return PicCount;
        }

        public void setPicCount(int PicCount) {
            this.PicCount = PicCount;
        }

        public String getProductDesc() {
            return ProductDesc;
        }

        public void setProductDesc(String ProductDesc) {
            this.ProductDesc = ProductDesc;
        }

        public String getProductID() {
            return ProductID;
        }

        public void setProductID(String ProductID) {
            this.ProductID = ProductID;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public String getProductSubhead() {
            return ProductSubhead;
        }

        public void setProductSubhead(String ProductSubhead) {
            this.ProductSubhead = ProductSubhead;
        }

        public int getProductType() {
            return ProductType;
        }

        public void setProductType(int ProductType) {
            this.ProductType = ProductType;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getSubheadEndTime() {
            return SubheadEndTime;
        }

        public void setSubheadEndTime(String SubheadEndTime) {
            this.SubheadEndTime = SubheadEndTime;
        }

        public String getSubheadBeginTime() {
            return SubheadBeginTime;
        }

        public void setSubheadBeginTime(String SubheadBeginTime) {
            this.SubheadBeginTime = SubheadBeginTime;
        }

        public double getTax() {
            return Tax;
        }

        public void setTax(double Tax) {
            this.Tax = Tax;
        }

        public String getWarehouse() {
            return Warehouse;
        }

        public void setWarehouse(String Warehouse) {
            this.Warehouse = Warehouse;
        }

        public String getWebsiteName() {
            return WebsiteName;
        }

        public void setWebsiteName(String WebsiteName) {
            this.WebsiteName = WebsiteName;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            // Parameter and field differ in case, so the bare assignment writes the field.
            VideoUrl = videoUrl;
        }

        public String getVideoVersion() {
            return VideoVersion;
        }

        public void setVideoVersion(String videoVersion) {
            VideoVersion = videoVersion;
        }

        public String getBrandcode() {
            return brandcode;
        }

        public void setBrandcode(String brandcode) {
            this.brandcode = brandcode;
        }

        public String getSourcecatcode() {
            return sourcecatcode;
        }

        public void setSourcecatcode(String sourcecatcode) {
            this.sourcecatcode = sourcecatcode;
        }

        public List<String> getPicPathList() {
            return PicPathList;
        }

        public void setPicPathList(List<String> PicPathList) {
            this.PicPathList = PicPathList;
        }
    }

    public static class CategoryBean {

        /**
         * Three levels of category name and number pairs; the ints default to 0, so a missing
         * level reads as number 0 with a null name.
         */
        private String C1Name;
        private int C1SysNo;
        private String C2Name;
        private int C2SysNo;
        private String C3Name;
        private int C3SysNo;
        private int ProductSysNo;

        public String getC1Name() {
            return C1Name;
        }

        public void setC1Name(String C1Name) {
            this.C1Name = C1Name;
        }

        public int getC1SysNo() {
            return C1SysNo;
        }

        public void setC1SysNo(int C1SysNo) {
            this.C1SysNo = C1SysNo;
        }

        public String getC2Name() {
            return C2Name;
        }

        public void setC2Name(String C2Name) {
            this.C2Name = C2Name;
        }

        public int getC2SysNo() {
            return C2SysNo;
        }

        public void setC2SysNo(int C2SysNo) {
            this.C2SysNo = C2SysNo;
        }

        public String getC3Name() {
            return C3Name;
        }

        public void setC3Name(String C3Name) {
            this.C3Name = C3Name;
        }

        public int getC3SysNo() {
            return C3SysNo;
        }

        public void setC3SysNo(int C3SysNo) {
            this.C3SysNo = C3SysNo;
        }

        public int getProductSysNo() {
            return ProductSysNo;
        }

        public void setProductSysNo(int ProductSysNo) {
            this.ProductSysNo = ProductSysNo;
        }
    }

    public static class GroupBean {

        /**
         * current and each entry of data have identical fields but are the distinct types
         * CurrentBean and DataBean, so one cannot be assigned to the other; copying needs
         * field-by-field setters.
         */
        private CurrentBean current;
        /**
         * number is stored as given; no code sets it from data.size(), so the two may differ.
         */
        private int number;
        private int productsysno;
        /**
         * This attrs holds AttrsBeanX entries and differs in type from the outer AttrsBean
         * section, though both are read through methods named getAttrs.
         */
        private List<AttrsBeanX> attrs;
        private List<DataBean> data;

        public CurrentBean getCurrent() {
            return current;
        }

        public void setCurrent(CurrentBean current) {
            this.current = current;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getProductsysno() {
            return productsysno;
        }

        public void setProductsysno(int productsysno) {
            this.productsysno = productsysno;
        }

        public List<AttrsBeanX> getAttrs() {
            return attrs;
        }

        public void setAttrs(List<AttrsBeanX> attrs) {
            this.attrs = attrs;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * group.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * limitnum here and LimitNum in BasicBean are separate ints; which one a caller reads
         * decides the limit it sees, and nothing keeps them equal.
         */
        public static class CurrentBean {

            /**
             * itemvals is a single String, while the selectable values in AttrsBeanX are separate
             * ListBean entries; no code here splits it or matches it against them.
             */
            private String itemvals;
            private int productsysno;
            private int limitnum;
            private String productid;
            private String productimage;

            public String getItemvals() {
                return itemvals;
            }

            public void setItemvals(String itemvals) {
                this.itemvals = itemvals;
            }

            public int getProductsysno() {
                return productsysno;
            }

            public void setProductsysno(int productsysno) {
                this.productsysno = productsysno;
            }

            public int getLimitnum() {
                return limitnum;
            }

            public void setLimitnum(int limitnum) {
                this.limitnum = limitnum;
            }

            public String getProductid() {
                return productid;
            }

            public void setProductid(String productid) {
                this.productid = productid;
            }

            public String getProductimage() {
                return productimage;
            }

            public void setProductimage(String productimage) {
                this.productimage = productimage;
            }
        }

        public static class AttrsBeanX {

            private int attrsysno;
            private String attrname;
            /**
             * Each AttrsBeanX pairs one attrsysno and attrname with its list of ListBean values,
             * each holding an itemsysno and itemval; order and duplicates are kept as given.
             */
            private List<ListBean> list;

            public int getAttrsysno() {
                return attrsysno;
            }

            public void setAttrsysno(int attrsysno) {
                this.attrsysno = attrsysno;
            }

            public String getAttrname() {
                return attrname;
            }

            public void setAttrname(String attrname) {
                this.attrname = attrname;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private int itemsysno;
                private String itemval;

                public int getItemsysno() {
                    return itemsysno;
                }

                public void setItemsysno(int itemsysno) {
                    this.itemsysno = itemsysno;
                }

                public String getItemval() {
                    return itemval;
                }

                public void setItemval(String itemval) {
                    this.itemval = itemval;
                }
            }
        }

        /**
         * One entry of the group's data list; entries stay in list order, and nothing prevents two
         * entries with the same productsysno.
         */
        public static class DataBean {

            private String itemvals;
            private int productsysno;
            private int limitnum;
            private String productid;
            private String productimage;

            public String getItemvals() {
                return itemvals;
            }

            public void setItemvals(String itemvals) {
                this.itemvals = itemvals;
            }

            public int getProductsysno() {
                return productsysno;
            }

            public void setProductsysno(int productsysno) {
                this.productsysno = productsysno;
            }

            public int getLimitnum() {
                return limitnum;
            }

            public void setLimitnum(int limitnum) {
                this.limitnum = limitnum;
            }

            public String getProductid() {
                return productid;
            }

            public void setProductid(String productid) {
                this.productid = productid;
            }

            public String getProductimage() {
                return productimage;
            }

            public void setProductimage(String productimage) {
                this.productimage = productimage;
            }

            /**
             * Only DataBean overrides toString; the other classes here keep Object's
             * class-name-and-hash form.
             */
            @Override
            public String toString() {
                // Builds one line with string fields in single quotes and ints bare; a null field
                // prints as the text null inside the quotes. Example: itemvals "a", productsysno
                // 12, limitnum 0, productid null, productimage "p" gives DataBean{itemvals='a',
                // productsysno=12, limitnum=0, productid='null', productimage='p'}.
                return "DataBean{" +
                        "itemvals='" + itemvals + '\'' +
                        ", productsysno=" + productsysno +
                        ", limitnum=" + limitnum +
                        ", productid='" + productid + '\'' +
                        ", productimage='" + productimage + '\'' +
                        '}';
            }
        }
    }

    public static class InvenBean {

        /**
         * The four counts are independent ints defaulting to 0; nothing here adds them or derives
         * one from another, so an absent count reads as 0.
         */
        private int AvalidCount;
        private int ConsignCount;
        private int ProductSysNo;
        private int VirtualCount;

        public int getAvalidCount() {
            return AvalidCount;
        }

        public void setAvalidCount(int AvalidCount) {
            this.AvalidCount = AvalidCount;
        }

        public int getConsignCount() {
            return ConsignCount;
        }

        public void setConsignCount(int ConsignCount) {
            this.ConsignCount = ConsignCount;
        }

        public int getProductSysNo() {
            return ProductSysNo;
        }

        public void setProductSysNo(int ProductSysNo) {
            this.ProductSysNo = ProductSysNo;
        }

        public int getVirtualCount() {
            return VirtualCount;
        }

        public void setVirtualCount(int VirtualCount) {
            this.VirtualCount = VirtualCount;
        }
    }
}
