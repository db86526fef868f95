/*
 * Holds a list of address entries, and each entry nests an AreaBean. An entry has an int id, a
 * label, a receiver, a phone, a zip, street text, a default flag and a string RC. Its AreaBean
 * gives the province, city and district each as an int number plus a name, along with an int
 * status. The outer object owns the list and each entry owns one AreaBean, and they are linked
 * only through these fields. None of the three classes is Serializable, and every field is null or
 * 0 until its setter runs.
 */
package com.fendador.entity;

import java.util.List;

public class AddressFirstInfo {
    /**
     * Null until setList is called; the list is kept by reference, so later changes the caller
     * makes to it show through getList.
     */
    private List<AddressListInfo> list;

    public List<AddressListInfo> getList() {
        return list;
    }

    public void setList(List<AddressListInfo> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be instantiated without an AddressFirstInfo.
     */
    public static class AddressListInfo{

        private int absysno;
        private String abname;
        private String receiver;
        private String phone;
        /**
         * Int flag, 0 by default; it is spelled in lower case, so its accessors are getIsdefault
         * and setIsdefault rather than the IsDefault form used by AddressListBean.
         */
        private int isdefault;
        private String zip;
        private String address;
        /**
         * Null until setArea, so code reading region names through getArea must check for null
         * first.
         */
        private AreaBean area;
        /**
         * The upper-case name makes the accessors getRC and setRC.
         */
        private String RC;

        public String getRC() {
            return RC;
        }

        public void setRC(String RC) {
            this.RC = RC;
        }

        public String getAbname() {
            return abname;
        }

        public void setAbname(String abname) {
            this.abname = abname;
        }

        public int getAbsysno() {
            return absysno;
        }

        public void setAbsysno(int absysno) {
            this.absysno = absysno;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public AreaBean getArea() {
            return area;
        }

        public void setArea(AreaBean area) {
            this.area = area;
        }

        public int getIsdefault() {
            return isdefault;
        }

        public void setIsdefault(int isdefault) {
            this.isdefault = isdefault;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getZip() {
            return zip;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }

        /**
         * Region numbers are ints here, while AddressListBean keeps its region codes as strings,
         * so moving values between the two needs an explicit conversion.
         */
        public static class AreaBean {

            private int psysno;
            /**
             * Int status starting at 0; this class defines no allowed values for it.
             */
            private int status;

            private int csysno;
            private int dsysno;

            private String pname;
            private String cname;
            private String dname;

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public int getCsysno() {
                return csysno;
            }

            public void setCsysno(int csysno) {
                this.csysno = csysno;
            }

            public String getDname() {
                return dname;
            }

            public void setDname(String dname) {
                this.dname = dname;
            }

            public int getDsysno() {
                return dsysno;
            }

            public void setDsysno(int dsysno) {
                this.dsysno = dsysno;
            }

            public String getPname() {
                return pname;
            }

            public void setPname(String pname) {
                this.pname = pname;
            }

            public int getPsysno() {
                return psysno;
            }

            public void setPsysno(int psysno) {
                this.psysno = psysno;
            }
            public int getStatus() {
                return status;
            }
            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
