/*
 * Holds a three-level tree. The top level has pname, pID and a list of ClistBean; each ClistBean
 * has cname, cID and a list of DlistBean; and each DlistBean has dname and dID. None of the lists
 * is created here, so code walking the tree must check each one for null.
 */
package com.fendador.entity;

import java.util.List;

/**
 * A province of the region picker with its cities and districts (from allcity.json).
 */
public class ProvinceData {
    private String pname;
    private String pID;
    private List<ClistBean> clist;

    /**
     * Text the picker shows for the province.
     */
    public String getPickerViewText() {
        // Returns pname itself, so it is null when pname is unset and always equals getPname.
        return pname;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    /**
     * The getter is getPID, with a capital P, for the field pID; getCID and getDID follow the same
     * pattern.
     */
    public String getPID() {
        return pID;
    }

    public void setPID(String pID) {
        this.pID = pID;
    }

    public List<ClistBean> getClist() {
        return clist;
    }

    public void setClist(List<ClistBean> clist) {
        this.clist = clist;
    }

    public static class ClistBean {
        private String cname;
        private String cID;
        private List<DlistBean> dlist;

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getCID() {
            return cID;
        }

        public void setCID(String cID) {
            this.cID = cID;
        }

        public List<DlistBean> getDlist() {
            return dlist;
        }

        public void setDlist(List<DlistBean> dlist) {
            this.dlist = dlist;
        }

        /**
         * The leaf level, which has no list of its own.
         */
        public static class DlistBean {
            private String dname;
            private String dID;

            public String getDname() {
                return dname;
            }

            public void setDname(String dname) {
                this.dname = dname;
            }

            public String getDID() {
                return dID;
            }

            public void setDID(String dID) {
                this.dID = dID;
            }
        }
    }
}
