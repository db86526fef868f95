/*
 * Describes a three-level region tree of provinces, their cities and those cities' districts. Each
 * level that has children keeps an initialArray of strings and a groupArray that is a list of
 * lists, so children sit in inner group lists rather than one flat list. Every entry also carries
 * its own initial string. Nothing in these classes builds, sorts or checks the groups, so any link
 * between an initial, a position in initialArray and an inner list in groupArray comes from
 * whatever fills them.
 */
package com.fendador.entity;

import java.util.List;

public class CityData {

    /**
     * Each element of groupArray is itself a list of provinces; with two groups of three
     * provinces, groupArray.size() is 2 and the last province is groupArray.get(1).get(2).
     */
    private List<List<GroupProvinceBean>> groupArray;
    private List<String> initialArray;

    public List<String> getInitialArray() {
        return initialArray;
    }

    public void setInitialArray(List<String> initialArray) {
        this.initialArray = initialArray;
    }

    public List<List<GroupProvinceBean>> getGroupArray() {
        return groupArray;
    }

    public void setGroupArray(List<List<GroupProvinceBean>> groupArray) {
        this.groupArray = groupArray;
    }

    public static class GroupProvinceBean {

        private String initial;
        private String pname;
        private String pID;
        /**
         * clist and dlist are typed List<?>, so their elements have no compile-time type and must
         * be cast by the reader; they are separate from the typed groupArray at the same level.
         */
        private List<?> clist;
        private List<String> initialArray;
        private List<List<GroupCityBean>> groupArray;

        public String getInitial() {
            return initial;
        }

        public void setInitial(String initial) {
            this.initial = initial;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        /**
         * getPID, getCID and getDID upper-case the whole name of the fields pID, cID and dID;
         * under JavaBeans naming getPID maps to property PID, not pID, so tools that go through
         * accessors and tools that read fields see different names.
         */
        public String getPID() {
            return pID;
        }

        public void setPID(String pID) {
            this.pID = pID;
        }

        public List<?> getClist() {
            return clist;
        }

        public void setClist(List<?> clist) {
            this.clist = clist;
        }

        public List<String> getInitialArray() {
            return initialArray;
        }

        public void setInitialArray(List<String> initialArray) {
            this.initialArray = initialArray;
        }

        public List<List<GroupCityBean>> getGroupArray() {
            return groupArray;
        }

        public void setGroupArray(List<List<GroupCityBean>> groupArray) {
            this.groupArray = groupArray;
        }

        public static class GroupCityBean {

            private String initial;
            private String cID;
            private String cname;
            private List<?> dlist;
            private List<String> initialArray;
            private List<List<GroupDistrictBean>> groupArray;

            public String getCID() {
                return cID;
            }

            public void setCID(String cID) {
                this.cID = cID;
            }

            public String getInitial() {
                return initial;
            }

            public void setInitial(String initial) {
                this.initial = initial;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public List<?> getDlist() {
                return dlist;
            }

            public void setDlist(List<?> dlist) {
                this.dlist = dlist;
            }

            public List<String> getInitialArray() {
                return initialArray;
            }

            public void setInitialArray(List<String> initialArray) {
                this.initialArray = initialArray;
            }

            public List<List<GroupDistrictBean>> getGroupArray() {
                return groupArray;
            }

            public void setGroupArray(List<List<GroupDistrictBean>> groupArray) {
                this.groupArray = groupArray;
            }

            /**
             * The leaf level: it has no initialArray or groupArray, only its name, id and initial.
             */
            public static class GroupDistrictBean {

                private String dname;
                private String dID;
                private String initial;

                public String getInitial() {
                    return initial;
                }

                public void setInitial(String initial) {
                    this.initial = initial;
                }

                public String getDID() {
                    return dID;
                }

                public void setDID(String dID) {
                    this.dID = dID;
                }

                public String getDname() {
                    return dname;
                }

                public void setDname(String dname) {
                    this.dname = dname;
                }
            }
        }
    }
}
