/*
 * Holds one home-page section and its list of advert entries as plain fields with getters and
 * setters. Both the section and each entry implement the adapter library's MultiItemEntity, so a
 * multi-type list adapter can ask each object for a view type through getItemType. A section's
 * type comes from its id and advertstyle, and an entry's type comes from its layoutid. No call
 * order is needed. Every field holds its Java default (0 or null) until set, and no setter checks
 * what it is given.
 */
package com.fendador.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomePageBeans implements MultiItemEntity {
    private int id;
    private int menuid;
    private String name;
    private String linkhref;
    private String linktype;
    private String titletype;
    private String titlevalue;
    private int sort;
    /**
     * Read by getItemType. Only the exact string "1" selects type 1, so values such as "01", " 1"
     * or null fall through to type 2.
     */
    private String advertstyle;
    private int status;
    private String city;
    private String channel;
    private int isFixation;
    private String bgimg;

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    /**
     * Null until setAdvertitem runs. The setter stores the caller's list reference and the getter
     * returns that same reference, so a change made through either side is seen by both.
     */
    private List<Advertitem> advertitem;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setMenuid(int menuid) {
        this.menuid = menuid;
    }

    public int getMenuid() {
        return menuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLinkhref(String linkhref) {
        this.linkhref = linkhref;
    }

    public String getLinkhref() {
        return linkhref;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public String getLinktype() {
        return linktype;
    }

    public void setTitletype(String titletype) {
        this.titletype = titletype;
    }

    public String getTitletype() {
        return titletype;
    }

    public void setTitlevalue(String titlevalue) {
        this.titlevalue = titlevalue;
    }

    public String getTitlevalue() {
        return titlevalue;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return sort;
    }

    public void setAdvertstyle(String advertstyle) {
        this.advertstyle = advertstyle;
    }

    public String getAdvertstyle() {
        return advertstyle;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void setIsFixation(int isFixation) {
        this.isFixation = isFixation;
    }

    public int getIsFixation() {
        return isFixation;
    }

    public void setAdvertitem(List<Advertitem> advertitem) {
        this.advertitem = advertitem;
    }

    public List<Advertitem> getAdvertitem() {
        return advertitem;
    }

    @Override
    public String toString() {
        // Prints every field. The advertitem list is printed through List.toString, which calls
        // Advertitem.toString on each entry, so entry details appear nested inside this output. A
        // null list prints as "null".
        return "HomePageBeans{" +
                "id=" + id +
                ", menuid=" + menuid +
                ", name='" + name + '\'' +
                ", linkhref='" + linkhref + '\'' +
                ", linktype='" + linktype + '\'' +
                ", titletype='" + titletype + '\'' +
                ", titlevalue='" + titlevalue + '\'' +
                ", sort=" + sort +
                ", advertstyle='" + advertstyle + '\'' +
                ", status=" + status +
                ", city='" + city + '\'' +
                ", channel='" + channel + '\'' +
                ", isFixation=" + isFixation +
                ", bgimg='" + bgimg + '\'' +
                ", advertitem=" + advertitem +
                '}';
    }

    /**
     * One advert entry inside a section. Only its layoutid affects behaviour here; every other
     * field is stored and returned unchanged.
     */
    public static class Advertitem implements MultiItemEntity {
        private int id;
        private int advertid;
        private int layoutid;
        private int sort;
        /**
         * Kept as an opaque string; nothing in this class parses it.
         */
        private String data;
        private int status;
        private String operationby;
        private String layoutname;
        /**
         * beginDate and endDate are raw strings; nothing here parses, compares or orders them.
         */
        private String beginDate;
        private String endDate;
        private String city;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setAdvertid(int advertid) {
            this.advertid = advertid;
        }

        public int getAdvertid() {
            return advertid;
        }

        public void setLayoutid(int layoutid) {
            this.layoutid = layoutid;
        }

        public int getLayoutid() {
            return layoutid;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getSort() {
            return sort;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setOperationby(String operationby) {
            this.operationby = operationby;
        }

        public String getOperationby() {
            return operationby;
        }

        public void setLayoutname(String layoutname) {
            this.layoutname = layoutname;
        }

        public String getLayoutname() {
            return layoutname;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity() {
            return city;
        }

        @Override
        public String toString() {
            return "Advertitem{" +
                    "id=" + id +
                    ", advertid=" + advertid +
                    ", layoutid=" + layoutid +
                    ", sort=" + sort +
                    ", data='" + data + '\'' +
                    ", status=" + status +
                    ", operationby='" + operationby + '\'' +
                    ", layoutname='" + layoutname + '\'' +
                    ", beginDate='" + beginDate + '\'' +
                    ", endDate='" + endDate + '\'' +
                    ", city='" + city + '\'' +
                    '}';
        }

        // known layout ids map to the same item type, anything else to 99
        @Override
        public int getItemType() {
            // The ids recognised are 1 to 9, 11, 12, 19 to 21, 27, 28 and 37 to 41. For example,
            // layoutid 5 returns 5, while 10, 13, 30 or 0 each return 99. The conditions never
            // overlap, so the order of the branches (39 checked before 27) does not change any
            // result. A new layout id needs its own branch here, or it is reported as 99.
            if (this.getLayoutid() == 1) {
                return 1;
            } else if (this.getLayoutid() == 2) {
                return 2;
            } else if (this.getLayoutid() == 3) {
                return 3;
            } else if (this.getLayoutid() == 4) {
                return 4;
            } else if (this.getLayoutid() == 5) {
                return 5;
            } else if (this.getLayoutid() == 6) {
                return 6;
            } else if (this.getLayoutid() == 7) {
                return 7;
            } else if (this.getLayoutid() == 8) {
                return 8;
            } else if (this.getLayoutid() == 9) {
                return 9;
            } else if (this.getLayoutid() == 11) {
                return 11;
            } else if (this.getLayoutid() == 12) {
                return 12;
            } else if (this.getLayoutid() == 19) {
                return 19;
            } else if (this.getLayoutid() == 20) {
                return 20;
            } else if (this.getLayoutid() == 21) {
                return 21;
            } else if (this.getLayoutid() == 39) {
                return 39;
            } else if (this.getLayoutid() == 27) {
                return 27;
            } else if (this.getLayoutid() == 28) {
                return 28;
            } else if (this.getLayoutid() == 37) {
                return 37;
            } else if (this.getLayoutid() == 38) {
                return 38;
            } else if (this.getLayoutid() == 40) {
                return 40;
            } else if (this.getLayoutid() == 41) {
                return 41;
            } else {
                return 99;
            }
        }
    }

    @Override
    public int getItemType() {
        // The id test runs first, so id 4 gives type 3 even when advertstyle is "1".
        if (this.id == 4) {
            return 3;
        }
        // The constant comes first, so a null advertstyle gives false instead of throwing. For
        // example, id 7 with "1" gives 1, and id 7 with "2" or null gives 2.
        if ("1".equals(this.advertstyle)) {
            return 1;
        }
        return 2;
    }
}
