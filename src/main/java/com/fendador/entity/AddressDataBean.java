/*
 * Holds a response envelope with an int code, a message string and one nested DataBean carrying a
 * single recipient address record. That record has an id, a name, the province, city and district
 * each as a code plus a display name, a street address, a cell number and a default flag. Both
 * classes are plain mutable holders whose setters store any value, null strings included, without
 * checks. Both implement Serializable; the nested class needs it because default serialization of
 * the outer object also writes the data field and fails on a non-serializable value.
 */
package com.fendador.entity;

import java.io.Serializable;

public class AddressDataBean implements Serializable{
    /**
     * Defaults to 0 until set; no range of values is enforced here.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called, so callers reading getData must handle that case.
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
     * Static, so instances can be created or deserialized on their own without an enclosing
     * AddressDataBean.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String RecvName;
        /**
         * Each region level is stored twice, as a code and as a name, and the setters never check
         * that the two agree.
         */
        private String RecvProvinceCode;
        private String RecvProvinceName;
        private String RecvCityCode;
        private String RecvCityName;
        private String RecvDistrictCode;
        private String RecvDistrictName;
        private String RecvAddress;
        private String RecvCell;
        /**
         * Stored as an int rather than a boolean; it starts at 0 and accepts any int.
         */
        private int IsDefault;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRecvName() {
            return RecvName;
        }

        /**
         * The field name starts with an upper-case letter and the parameter does not, so the bare
         * assignment reaches the field without needing this.
         */
        public void setRecvName(String recvName) {
            RecvName = recvName;
        }

        public String getRecvProvinceCode() {
            return RecvProvinceCode;
        }

        public void setRecvProvinceCode(String recvProvinceCode) {
            RecvProvinceCode = recvProvinceCode;
        }

        public String getRecvProvinceName() {
            return RecvProvinceName;
        }

        public void setRecvProvinceName(String recvProvinceName) {
            RecvProvinceName = recvProvinceName;
        }

        public String getRecvCityCode() {
            return RecvCityCode;
        }

        public void setRecvCityCode(String recvCityCode) {
            RecvCityCode = recvCityCode;
        }

        public String getRecvCityName() {
            return RecvCityName;
        }

        public void setRecvCityName(String recvCityName) {
            RecvCityName = recvCityName;
        }

        public String getRecvDistrictCode() {
            return RecvDistrictCode;
        }

        public void setRecvDistrictCode(String recvDistrictCode) {
            RecvDistrictCode = recvDistrictCode;
        }

        public String getRecvDistrictName() {
            return RecvDistrictName;
        }

        public void setRecvDistrictName(String recvDistrictName) {
            RecvDistrictName = recvDistrictName;
        }

        public String getRecvAddress() {
            return RecvAddress;
        }

        public void setRecvAddress(String recvAddress) {
            RecvAddress = recvAddress;
        }

        public String getRecvCell() {
            return RecvCell;
        }

        public void setRecvCell(String recvCell) {
            RecvCell = recvCell;
        }

        public int getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(int isDefault) {
            IsDefault = isDefault;
        }
    }
}
