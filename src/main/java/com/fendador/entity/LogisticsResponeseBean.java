/*
 * Models a logistics query result as a tree. At the top are a code and a message, then a list of
 * DataBean entries, each pairing an order number with its parcels. Each ParcelListBean holds
 * carrier and courier fields plus a list of LinesBean goods lines. All four levels implement
 * Serializable, so the whole tree can be written with Java serialization only if every list and
 * every Object-typed field holds serializable values at runtime. No method computes anything:
 * getters return the stored values and references, and setters replace them.
 */
package com.fendador.entity;

import java.io.Serializable;
import java.util.List;

public class LogisticsResponeseBean implements Serializable {

    /**
     * A primitive int, so it reads 0 when never set; this class gives no code value a meaning.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called, and getData returns this same list rather than a copy.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be built and serialized on its own, without an enclosing
     * LogisticsResponeseBean.
     */
    public static class DataBean implements Serializable{

        private String orderNo;
        /**
         * One order can carry several parcels; the list reference is stored exactly as passed.
         */
        private List<ParcelListBean> parcelList;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public List<ParcelListBean> getParcelList() {
            return parcelList;
        }

        public void setParcelList(List<ParcelListBean> parcelList) {
            this.parcelList = parcelList;
        }

        /**
         * A parcel belongs to the DataBean whose list holds it and keeps no back-reference to that
         * order number.
         */
        public static class ParcelListBean implements Serializable {

            /**
             * company and companyName are independent strings, and setting one leaves the other
             * unchanged.
             */
            private String company;
            private String mailno;
            private String companyName;
            private String carrierState;
            private String carrierStateName;
            private String carrierStateDescribe;
            /**
             * Defaults to false when never set.
             */
            private boolean isCarrierException;
            /**
             * Typed Object, so any value can be stored here. Java serialization of the tree throws
             * NotSerializableException if this holds an object that does not implement
             * Serializable.
             */
            private Object reason;
            private String courier;
            private String courierMobile;
            /**
             * The goods lines in this parcel, stored by reference and null until set.
             */
            private List<LinesBean> lines;

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getMailno() {
                return mailno;
            }

            public void setMailno(String mailno) {
                this.mailno = mailno;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getCarrierState() {
                return carrierState;
            }

            public void setCarrierState(String carrierState) {
                this.carrierState = carrierState;
            }

            public String getCarrierStateName() {
                return carrierStateName;
            }

            public void setCarrierStateName(String carrierStateName) {
                this.carrierStateName = carrierStateName;
            }

            public String getCarrierStateDescribe() {
                return carrierStateDescribe;
            }

            public void setCarrierStateDescribe(String carrierStateDescribe) {
                this.carrierStateDescribe = carrierStateDescribe;
            }

            /**
             * Because the getter is named isIsCarrierException, JavaBeans-style introspection
             * derives the property name isCarrierException from it, not carrierException.
             */
            public boolean isIsCarrierException() {
                return isCarrierException;
            }

            public void setIsCarrierException(boolean isCarrierException) {
                this.isCarrierException = isCarrierException;
            }

            /**
             * Returns the raw Object, so a caller has to check its runtime type before casting.
             */
            public Object getReason() {
                return reason;
            }

            public void setReason(Object reason) {
                this.reason = reason;
            }

            public String getCourier() {
                return courier;
            }

            public void setCourier(String courier) {
                this.courier = courier;
            }

            public String getCourierMobile() {
                return courierMobile;
            }

            public void setCourierMobile(String courierMobile) {
                this.courierMobile = courierMobile;
            }

            public List<LinesBean> getLines() {
                return lines;
            }

            public void setLines(List<LinesBean> lines) {
                this.lines = lines;
            }

            /**
             * One goods line in a parcel, with quantity, amounts, names, codes and an image. Many
             * of its fields are typed Object and carry no type constraint here.
             */
            public static class LinesBean implements Serializable{

                /**
                 * A primitive int, so it is 0 when absent and, unlike amount and price, can never
                 * be null.
                 */
                private int qty;
                /**
                 * A boxed Double, so it can be null, and unboxing null throws
                 * NullPointerException; for example, double a = line.getAmount() fails on a line
                 * whose amount was never set.
                 */
                private Double amount;
                private Double price;
                /**
                 * This field and the other Object fields below accept any value. Callers must
                 * check the runtime type before casting, and these fields follow the same
                 * serialization rule as reason.
                 */
                private Object rtlPrc;
                private String unit;
                private String gdName;
                private String gdCode;
                private String gdGid;
                private Object spec;
                private Object uuid;
                private Object rsvOrderFlowNo;
                private Object pickableQty;
                private Object mbrPrice;
                private Object barcode;
                private String imgUrl;
                private Object realAmt;
                /**
                 * A primitive int that defaults to 0; nothing here checks that line numbers are
                 * unique.
                 */
                private int lineNo;
                /**
                 * qpc and qpcStr are separate strings, and nothing here derives one from the
                 * other.
                 */
                private String qpc;
                private String qpcStr;

                public int getQty() {
                    return qty;
                }

                public void setQty(int qty) {
                    this.qty = qty;
                }

                /**
                 * Returns the boxed value as stored, which may be null.
                 */
                public Double getAmount() {
                    return amount;
                }

                public void setAmount(Double amount) {
                    this.amount = amount;
                }

                public Double getPrice() {
                    return price;
                }

                public void setPrice(Double price) {
                    this.price = price;
                }

                public Object getRtlPrc() {
                    return rtlPrc;
                }

                public void setRtlPrc(Object rtlPrc) {
                    this.rtlPrc = rtlPrc;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getGdName() {
                    return gdName;
                }

                public void setGdName(String gdName) {
                    this.gdName = gdName;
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

                public Object getSpec() {
                    return spec;
                }

                public void setSpec(Object spec) {
                    this.spec = spec;
                }

                public Object getUuid() {
                    return uuid;
                }

                public void setUuid(Object uuid) {
                    this.uuid = uuid;
                }

                public Object getRsvOrderFlowNo() {
                    return rsvOrderFlowNo;
                }

                public void setRsvOrderFlowNo(Object rsvOrderFlowNo) {
                    this.rsvOrderFlowNo = rsvOrderFlowNo;
                }

                public Object getPickableQty() {
                    return pickableQty;
                }

                public void setPickableQty(Object pickableQty) {
                    this.pickableQty = pickableQty;
                }

                public Object getMbrPrice() {
                    return mbrPrice;
                }

                public void setMbrPrice(Object mbrPrice) {
                    this.mbrPrice = mbrPrice;
                }

                public Object getBarcode() {
                    return barcode;
                }

                public void setBarcode(Object barcode) {
                    this.barcode = barcode;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public Object getRealAmt() {
                    return realAmt;
                }

                public void setRealAmt(Object realAmt) {
                    this.realAmt = realAmt;
                }

                public int getLineNo() {
                    return lineNo;
                }

                public void setLineNo(int lineNo) {
                    this.lineNo = lineNo;
                }

                public String getQpc() {
                    return qpc;
                }

                public void setQpc(String qpc) {
                    this.qpc = qpc;
                }

                public String getQpcStr() {
                    return qpcStr;
                }

                public void setQpcStr(String qpcStr) {
                    this.qpcStr = qpcStr;
                }
            }
        }
    }
}
