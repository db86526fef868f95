/*
 * Holds the answer of a map-point lookup: a status code and message with one nested DataBean that
 * pairs each area name with its code.
 */
package com.fendador.entity;

/**
 * Province, city and district codes found for a map point.
 */
public class AddressPoIBean {
    /**
     * Nothing here checks code against data; data stays null until it is set, so callers test it
     * before reading the codes.
     */
    private int code;
    private String message;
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
     * Static nested, so it can be built on its own, for example by a JSON parser, without an outer
     * instance.
     */
    public static class DataBean {
        private String pname;
        /**
         * The codes are kept as text, not numbers, so compare them with equals and not ==.
         */
        private String psysno;
        private String cname;
        private String csysno;
        private String dname;
        private String dsysno;

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getPsysno() {
            return psysno;
        }

        public void setPsysno(String psysno) {
            this.psysno = psysno;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getCsysno() {
            return csysno;
        }

        public void setCsysno(String csysno) {
            this.csysno = csysno;
        }

        public String getDname() {
            return dname;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public String getDsysno() {
            return dsysno;
        }

        public void setDsysno(String dsysno) {
            this.dsysno = dsysno;
        }
    }
}
