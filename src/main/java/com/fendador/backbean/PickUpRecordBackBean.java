/*
 * Holds a nested listing result as plain getter/setter beans. An outer status code and message
 * wrap a DataBean, which carries a total count and a list of DataListBean records. Each record
 * nests a ConsigneeBean, a MemberInfoBean, a list of LinesBean rows and a list of PaymentsBean
 * entries. No method computes or checks anything: each getter returns its field as stored and each
 * setter overwrites it, so the only shared state is the object graph itself. Before any setter
 * call, fields hold Java defaults: null for references, 0 or 0.0 for numbers and false for
 * booleans.
 */
package com.fendador.backbean;

import java.util.List;

/**
 * Outer layer of the result: a numeric code, a text message and the DataBean payload, each
 * settable on its own with no link between them.
 */
public class PickUpRecordBackBean {

    /**
     * Primitive int, so a bean whose code was never set reads 0, the same as an explicit 0.
     */
    private int code;
    private String message;
    /**
     * Stays null until setData is called, so a chain such as getData().getDataList().get(0) needs
     * a null check at each step, plus a size check before get(0).
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload layer: a total count kept next to the list of records it belongs with.
     */
    public static class DataBean {

        /**
         * Stored as given and never derived from dataList, so the two can differ; for example,
         * total may be 25 while the list holds 10 entries, and nothing here reconciles them.
         */
        private int total;
        private List<DataListBean> dataList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list reference itself, not a copy, so adding or removing through the
         * result changes what this bean holds.
         */
        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One record of the listing. It flattens numeric totals, identifiers, state text and shop
         * fields, and nests consignee, member, line and payment beans.
         */
        public static class DataListBean {

            private String uuid;
            private String orderNo;
            /**
             * Money-like values here are binary doubles, so sums can carry rounding error; for
             * example, 0.1 + 0.2 gives 0.30000000000000004, and values need rounding before
             * display or equality tests.
             */
            private double amount;
            private double baseAmount;
            /**
             * Fields typed Object accept a value of any type. Callers must test with instanceof
             * before casting, because a cast to the wrong type throws ClassCastException.
             */
            private Object cartId;
            private Object checkCode;
            /**
             * Unlike the double amounts above, this is an int and can only hold whole numbers;
             * storing a fractional value needs an explicit cast that truncates, for example (int)
             * 2.9 gives 2.
             */
            private int couponAmt;
            private Object couponPayAmt;
            /**
             * Held as plain text; nothing in this class parses or validates it, so any ordering or
             * date arithmetic is up to the caller.
             */
            private String created;
            private String creatorId;
            private Object deliveryEndTime;
            private Object deliveryStartTime;
            private String deliveryType;
            private Object deviceId;
            /**
             * Primitive boolean, so a record whose flag was never set reads false and cannot be
             * told apart from an explicit false; the same holds for paying.
             */
            private boolean evaluated;
            private Object expireDate;
            private int favAmount;
            private String flowNo;
            private double freight;
            private Object invoiceInfo;
            private double packageAmt;
            private Object parkingBarcode;
            private boolean paying;
            private String platform;
            private Object platformNum;
            private String posNo;
            /**
             * Defaults to 0 when never set, like every int field in this bean.
             */
            private int printCount;
            private double realAmount;
            private double realFreight;
            private double remainAmount;
            private Object remark;
            private int rtlAmount;
            private Object rtnFlag;
            private Object saleFlowNo;
            private Object score;
            private Object scoreDeduction;
            private int scoreDeductionAmt;
            private String shop;
            private Object shopAddress;
            private String shopName;
            private String shopNo;
            private Object shopPhone;
            private String state;
            private Object stateRemark;
            private String sysState;
            private String type;
            private String version;
            private String versionTime;
            /**
             * Both nested beans stay null until their setters run, so code reading
             * getConsignee().getName() or getMemberInfo().getMemberId() needs a null check first.
             */
            private ConsigneeBean consignee;
            private MemberInfoBean memberInfo;
            private String appId;
            /**
             * Typed lists whose elements come back as LinesBean or PaymentsBean without casts,
             * unlike the wildcard lists that follow.
             */
            private List<LinesBean> lines;
            private List<PaymentsBean> payments;
            /**
             * With List<?>, elements read back only as Object, and the only value that can be
             * added through this reference is null. Lists must therefore be filled before they
             * reach the setter.
             */
            private List<?> stateFlows;
            private List<?> coupons;
            private List<?> exceptionTags;
            private List<?> parcels;
            private List<?> tags;

            /**
             * This uuid belongs to the record; each LinesBean carries its own separate uuid, and
             * nothing relates the two.
             */
            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public double getBaseAmount() {
                return baseAmount;
            }

            public void setBaseAmount(double baseAmount) {
                this.baseAmount = baseAmount;
            }

            public Object getCartId() {
                return cartId;
            }

            public void setCartId(Object cartId) {
                this.cartId = cartId;
            }

            public Object getCheckCode() {
                return checkCode;
            }

            public void setCheckCode(Object checkCode) {
                this.checkCode = checkCode;
            }

            public int getCouponAmt() {
                return couponAmt;
            }

            public void setCouponAmt(int couponAmt) {
                this.couponAmt = couponAmt;
            }

            public Object getCouponPayAmt() {
                return couponPayAmt;
            }

            public void setCouponPayAmt(Object couponPayAmt) {
                this.couponPayAmt = couponPayAmt;
            }

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public String getCreatorId() {
                return creatorId;
            }

            public void setCreatorId(String creatorId) {
                this.creatorId = creatorId;
            }

            public Object getDeliveryEndTime() {
                return deliveryEndTime;
            }

            public void setDeliveryEndTime(Object deliveryEndTime) {
                this.deliveryEndTime = deliveryEndTime;
            }

            public Object getDeliveryStartTime() {
                return deliveryStartTime;
            }

            public void setDeliveryStartTime(Object deliveryStartTime) {
                this.deliveryStartTime = deliveryStartTime;
            }

            public String getDeliveryType() {
                return deliveryType;
            }

            public void setDeliveryType(String deliveryType) {
                this.deliveryType = deliveryType;
            }

            public Object getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(Object deviceId) {
                this.deviceId = deviceId;
            }

            /**
             * Boolean getters use the is prefix rather than get; they return the stored primitive,
             * so the default is false.
             */
            public boolean isEvaluated() {
                return evaluated;
            }

            public void setEvaluated(boolean evaluated) {
                this.evaluated = evaluated;
            }

            public Object getExpireDate() {
                return expireDate;
            }

            public void setExpireDate(Object expireDate) {
                this.expireDate = expireDate;
            }

            public int getFavAmount() {
                return favAmount;
            }

            public void setFavAmount(int favAmount) {
                this.favAmount = favAmount;
            }

            public String getFlowNo() {
                return flowNo;
            }

            public void setFlowNo(String flowNo) {
                this.flowNo = flowNo;
            }

            public double getFreight() {
                return freight;
            }

            public void setFreight(double freight) {
                this.freight = freight;
            }

            public Object getInvoiceInfo() {
                return invoiceInfo;
            }

            public void setInvoiceInfo(Object invoiceInfo) {
                this.invoiceInfo = invoiceInfo;
            }

            public double getPackageAmt() {
                return packageAmt;
            }

            public void setPackageAmt(double packageAmt) {
                this.packageAmt = packageAmt;
            }

            public Object getParkingBarcode() {
                return parkingBarcode;
            }

            public void setParkingBarcode(Object parkingBarcode) {
                this.parkingBarcode = parkingBarcode;
            }

            public boolean isPaying() {
                return paying;
            }

            public void setPaying(boolean paying) {
                this.paying = paying;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public Object getPlatformNum() {
                return platformNum;
            }

            public void setPlatformNum(Object platformNum) {
                this.platformNum = platformNum;
            }

            public String getPosNo() {
                return posNo;
            }

            public void setPosNo(String posNo) {
                this.posNo = posNo;
            }

            public int getPrintCount() {
                return printCount;
            }

            public void setPrintCount(int printCount) {
                this.printCount = printCount;
            }

            /**
             * realAmount, realFreight and remainAmount are independent fields; no method here
             * computes one from amount, freight or the others.
             */
            public double getRealAmount() {
                return realAmount;
            }

            public void setRealAmount(double realAmount) {
                this.realAmount = realAmount;
            }

            public double getRealFreight() {
                return realFreight;
            }

            public void setRealFreight(double realFreight) {
                this.realFreight = realFreight;
            }

            public double getRemainAmount() {
                return remainAmount;
            }

            public void setRemainAmount(double remainAmount) {
                this.remainAmount = remainAmount;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            /**
             * rtlAmount is an int while amount and realAmount are doubles, so whole and fractional
             * values of similar meaning sit side by side.
             */
            public int getRtlAmount() {
                return rtlAmount;
            }

            public void setRtlAmount(int rtlAmount) {
                this.rtlAmount = rtlAmount;
            }

            public Object getRtnFlag() {
                return rtnFlag;
            }

            public void setRtnFlag(Object rtnFlag) {
                this.rtnFlag = rtnFlag;
            }

            public Object getSaleFlowNo() {
                return saleFlowNo;
            }

            public void setSaleFlowNo(Object saleFlowNo) {
                this.saleFlowNo = saleFlowNo;
            }

            public Object getScore() {
                return score;
            }

            public void setScore(Object score) {
                this.score = score;
            }

            public Object getScoreDeduction() {
                return scoreDeduction;
            }

            public void setScoreDeduction(Object scoreDeduction) {
                this.scoreDeduction = scoreDeduction;
            }

            public int getScoreDeductionAmt() {
                return scoreDeductionAmt;
            }

            public void setScoreDeductionAmt(int scoreDeductionAmt) {
                this.scoreDeductionAmt = scoreDeductionAmt;
            }

            public String getShop() {
                return shop;
            }

            public void setShop(String shop) {
                this.shop = shop;
            }

            public Object getShopAddress() {
                return shopAddress;
            }

            public void setShopAddress(Object shopAddress) {
                this.shopAddress = shopAddress;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getShopNo() {
                return shopNo;
            }

            public void setShopNo(String shopNo) {
                this.shopNo = shopNo;
            }

            public Object getShopPhone() {
                return shopPhone;
            }

            public void setShopPhone(Object shopPhone) {
                this.shopPhone = shopPhone;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public Object getStateRemark() {
                return stateRemark;
            }

            public void setStateRemark(Object stateRemark) {
                this.stateRemark = stateRemark;
            }

            public String getSysState() {
                return sysState;
            }

            public void setSysState(String sysState) {
                this.sysState = sysState;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getVersionTime() {
                return versionTime;
            }

            public void setVersionTime(String versionTime) {
                this.versionTime = versionTime;
            }

            /**
             * Returns the stored ConsigneeBean reference; changing its fields through the result
             * changes this record too.
             */
            public ConsigneeBean getConsignee() {
                return consignee;
            }

            public void setConsignee(ConsigneeBean consignee) {
                this.consignee = consignee;
            }

            public MemberInfoBean getMemberInfo() {
                return memberInfo;
            }

            public void setMemberInfo(MemberInfoBean memberInfo) {
                this.memberInfo = memberInfo;
            }

            public String getAppId() {
                return appId;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public List<LinesBean> getLines() {
                return lines;
            }

            /**
             * Stores the caller's list reference, so later changes the caller makes to that list
             * show up here; null is accepted and read back as null.
             */
            public void setLines(List<LinesBean> lines) {
                this.lines = lines;
            }

            public List<PaymentsBean> getPayments() {
                return payments;
            }

            public void setPayments(List<PaymentsBean> payments) {
                this.payments = payments;
            }

            public List<?> getStateFlows() {
                return stateFlows;
            }

            /**
             * Because the parameter is List<?>, a list of any element type fits, for example a
             * List<String> or a List<Integer>, and the element type is then lost to readers.
             */
            public void setStateFlows(List<?> stateFlows) {
                this.stateFlows = stateFlows;
            }

            public List<?> getCoupons() {
                return coupons;
            }

            public void setCoupons(List<?> coupons) {
                this.coupons = coupons;
            }

            public List<?> getExceptionTags() {
                return exceptionTags;
            }

            public void setExceptionTags(List<?> exceptionTags) {
                this.exceptionTags = exceptionTags;
            }

            public List<?> getParcels() {
                return parcels;
            }

            public void setParcels(List<?> parcels) {
                this.parcels = parcels;
            }

            public List<?> getTags() {
                return tags;
            }

            public void setTags(List<?> tags) {
                this.tags = tags;
            }

            /**
             * Contact and location fields for the record's recipient. Only mobile and name have
             * fixed String types; the other fields are untyped.
             */
            public static class ConsigneeBean {

                private Object city;
                private Object coordinateType;
                private Object district;
                /**
                 * Latitude and longitude are plain Object, not numbers. To use them numerically,
                 * check instanceof Number and then call doubleValue(); a String here would fail
                 * that check.
                 */
                private Object latitude;
                private Object longitude;
                /**
                 * Typed String here, whereas MemberInfoBean.mobile is Object, so code copying
                 * between the two must convert.
                 */
                private String mobile;
                private String name;
                private Object province;
                private Object street;

                public Object getCity() {
                    return city;
                }

                public void setCity(Object city) {
                    this.city = city;
                }

                public Object getCoordinateType() {
                    return coordinateType;
                }

                public void setCoordinateType(Object coordinateType) {
                    this.coordinateType = coordinateType;
                }

                public Object getDistrict() {
                    return district;
                }

                public void setDistrict(Object district) {
                    this.district = district;
                }

                public Object getLatitude() {
                    return latitude;
                }

                public void setLatitude(Object latitude) {
                    this.latitude = latitude;
                }

                public Object getLongitude() {
                    return longitude;
                }

                public void setLongitude(Object longitude) {
                    this.longitude = longitude;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public Object getProvince() {
                    return province;
                }

                public void setProvince(Object province) {
                    this.province = province;
                }

                public Object getStreet() {
                    return street;
                }

                public void setStreet(Object street) {
                    this.street = street;
                }
            }

            /**
             * Member details attached to a record: identifiers and contact text plus two integer
             * counters.
             */
            public static class MemberInfoBean {

                /**
                 * balance and memberScore are ints that default to 0 and hold only whole numbers.
                 */
                private int balance;
                private Object birthday;
                private Object cardNum;
                private Object codeType;
                private Object memberCode;
                private Object memberGrade;
                private String memberId;
                private String memberName;
                private int memberScore;
                private String memberTel;
                /**
                 * Untyped, unlike memberTel, which is a String; the two are separate fields, and
                 * neither setter touches the other.
                 */
                private Object mobile;

                public int getBalance() {
                    return balance;
                }

                public void setBalance(int balance) {
                    this.balance = balance;
                }

                public Object getBirthday() {
                    return birthday;
                }

                public void setBirthday(Object birthday) {
                    this.birthday = birthday;
                }

                public Object getCardNum() {
                    return cardNum;
                }

                public void setCardNum(Object cardNum) {
                    this.cardNum = cardNum;
                }

                public Object getCodeType() {
                    return codeType;
                }

                public void setCodeType(Object codeType) {
                    this.codeType = codeType;
                }

                public Object getMemberCode() {
                    return memberCode;
                }

                public void setMemberCode(Object memberCode) {
                    this.memberCode = memberCode;
                }

                public Object getMemberGrade() {
                    return memberGrade;
                }

                public void setMemberGrade(Object memberGrade) {
                    this.memberGrade = memberGrade;
                }

                public String getMemberId() {
                    return memberId;
                }

                public void setMemberId(String memberId) {
                    this.memberId = memberId;
                }

                public String getMemberName() {
                    return memberName;
                }

                public void setMemberName(String memberName) {
                    this.memberName = memberName;
                }

                public int getMemberScore() {
                    return memberScore;
                }

                public void setMemberScore(int memberScore) {
                    this.memberScore = memberScore;
                }

                public String getMemberTel() {
                    return memberTel;
                }

                public void setMemberTel(String memberTel) {
                    this.memberTel = memberTel;
                }

                public Object getMobile() {
                    return mobile;
                }

                public void setMobile(Object mobile) {
                    this.mobile = mobile;
                }
            }

            /**
             * One row of the record: item codes, name and image, quantities and prices, each a
             * separate field with no arithmetic between them.
             */
            public static class LinesBean {

                /**
                 * Primitive double that reads 0.0 when unset, whereas realAmt below is a Double
                 * wrapper that reads null.
                 */
                private double amount;
                private Object barcode;
                private String gdCode;
                private String gdGid;
                private String gdName;
                private String imgUrl;
                /**
                 * Plain int row number, stored as given; nothing here keeps numbers unique or
                 * ordered across the lines list.
                 */
                private int lineNo;
                private Object mbrPrice;
                private Object pickableQty;
                private double price;
                /**
                 * qpc and qpcStr are independent: setting one leaves the other unchanged, so the
                 * int and its text form can disagree.
                 */
                private int qpc;
                private String qpcStr;
                private int qty;
                /**
                 * realAmt and rtlPrc are Double wrappers. Assigning either to a double while it is
                 * null throws NullPointerException, as in double x = line.getRealAmt() on an unset
                 * line.
                 */
                private Double realAmt;
                private Object rsvOrderFlowNo;
                private Double rtlPrc;
                private Object spec;
                private Object unit;
                private String uuid;

                public double getAmount() {
                    return amount;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public Object getBarcode() {
                    return barcode;
                }

                public void setBarcode(Object barcode) {
                    this.barcode = barcode;
                }

                public String getGdCode() {
                    return gdCode;
                }

                public void setGdCode(String gdCode) {
                    this.gdCode = gdCode;
                }

                public String getGdGid() {
                    return gdGid;
                }

                public void setGdGid(String gdGid) {
                    this.gdGid = gdGid;
                }

                public String getGdName() {
                    return gdName;
                }

                public void setGdName(String gdName) {
                    this.gdName = gdName;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public int getLineNo() {
                    return lineNo;
                }

                public void setLineNo(int lineNo) {
                    this.lineNo = lineNo;
                }

                public Object getMbrPrice() {
                    return mbrPrice;
                }

                public void setMbrPrice(Object mbrPrice) {
                    this.mbrPrice = mbrPrice;
                }

                public Object getPickableQty() {
                    return pickableQty;
                }

                public void setPickableQty(Object pickableQty) {
                    this.pickableQty = pickableQty;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getQpc() {
                    return qpc;
                }

                public void setQpc(int qpc) {
                    this.qpc = qpc;
                }

                public String getQpcStr() {
                    return qpcStr;
                }

                public void setQpcStr(String qpcStr) {
                    this.qpcStr = qpcStr;
                }

                public int getQty() {
                    return qty;
                }

                public void setQty(int qty) {
                    this.qty = qty;
                }

                /**
                 * May return null, unlike getAmount, which always returns a primitive.
                 */
                public Double getRealAmt() {
                    return realAmt;
                }

                public void setRealAmt(Double realAmt) {
                    this.realAmt = realAmt;
                }

                public Double getRtlPrc() {
                    return rtlPrc;
                }

                public void setRtlPrc(Double rtlPrc) {
                    this.rtlPrc = rtlPrc;
                }

                public Object getRsvOrderFlowNo() {
                    return rsvOrderFlowNo;
                }

                public void setRsvOrderFlowNo(Object rsvOrderFlowNo) {
                    this.rsvOrderFlowNo = rsvOrderFlowNo;
                }

                public Object getSpec() {
                    return spec;
                }

                public void setSpec(Object spec) {
                    this.spec = spec;
                }

                public Object getUnit() {
                    return unit;
                }

                public void setUnit(Object unit) {
                    this.unit = unit;
                }

                public String getUuid() {
                    return uuid;
                }

                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }
            }

            /**
             * One payment entry on a record: amount, face amount, pay type text, state text and an
             * untyped transaction id.
             */
            public static class PaymentsBean {

                /**
                 * amount and faceAmount are separate doubles; nothing here requires one to match
                 * or bound the other.
                 */
                private double amount;
                private double faceAmount;
                private String payType;
                private String state;
                /**
                 * Untyped, so an instanceof check is needed before reading it as a specific type.
                 */
                private Object tranId;

                public double getAmount() {
                    return amount;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public double getFaceAmount() {
                    return faceAmount;
                }

                public void setFaceAmount(double faceAmount) {
                    this.faceAmount = faceAmount;
                }

                public String getPayType() {
                    return payType;
                }

                public void setPayType(String payType) {
                    this.payType = payType;
                }

                public String getState() {
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public Object getTranId() {
                    return tranId;
                }

                public void setTranId(Object tranId) {
                    this.tranId = tranId;
                }
            }
        }
    }
}
