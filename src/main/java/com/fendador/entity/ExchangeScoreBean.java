/*
 * Describes one exchangeable item shown in a list: titles, price, images, descriptions, start and
 * end settings, validity times, stock and per-user limit. It also holds an ItemRuleBean with the
 * exchange terms. The item implements MultiItemEntity from BaseRecyclerViewAdapterHelper, so a
 * multi-type list adapter can ask it for a view type. Data nests from the item to itemRule to its
 * ex_prolist of ExProlistBean entries. Each level only stores and returns values, with no checks
 * linking stock, limits or times.
 */
package com.fendador.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ExchangeScoreBean implements MultiItemEntity{

    /**
     * sysno identifies this item; ItemRuleBean.itemsysno is a separate field and is not checked
     * against it here.
     */
    private int sysno;
    private String itemtitle;
    /**
     * Primitive double, so an unset price reads 0.0 and cannot be told from a real zero.
     */
    private double itemprice;
    private String itemimage;
    private String itembigimg;
    private String scopedesc;
    private String itemdesc;
    private String expressdesc;
    private String validdesc;
    /**
     * begin_type and end_type are int codes paired with begin_time and end_time. This class
     * defines no meaning for their values, and they read 0 when unset.
     */
    private int begin_type;
    private String begin_time;
    private int end_type;
    private String end_time;
    /**
     * Plain int day count with default 0; nothing here adds it to any time value.
     */
    private int delay_day;
    private int status;
    /**
     * Kept as an int here, while ExProlistBean.rulesysno is a String, so comparing the two needs a
     * conversion.
     */
    private int rulesysno;
    /**
     * These validity bounds are raw Strings, distinct from begin_time and end_time; no format is
     * parsed or checked.
     */
    private String vabegin_time;
    private String vaend_time;
    /**
     * totalstock, availstock and limitnum are independent ints defaulting to 0; the class does not
     * keep availstock at or below totalstock.
     */
    private int totalstock;
    private int availstock;
    private int limitnum;
    /**
     * Null until set. toString prints it through the default Object.toString because ItemRuleBean
     * does not override it, so the output shows a class name and hash instead of rule fields.
     */
    private ItemRuleBean itemRule;
    /**
     * An int user field appears at this level, in ItemRuleBean and in ExProlistBean; each is set
     * on its own.
     */
    private int user;

    public int getSysno() {
        return sysno;
    }

    public void setSysno(int sysno) {
        this.sysno = sysno;
    }

    public String getItemtitle() {
        return itemtitle;
    }

    public void setItemtitle(String itemtitle) {
        this.itemtitle = itemtitle;
    }

    public double getItemprice() {
        return itemprice;
    }

    public void setItemprice(double itemprice) {
        this.itemprice = itemprice;
    }

    public String getItemimage() {
        return itemimage;
    }

    public void setItemimage(String itemimage) {
        this.itemimage = itemimage;
    }

    public String getItembigimg() {
        return itembigimg;
    }

    public void setItembigimg(String itembigimg) {
        this.itembigimg = itembigimg;
    }

    public String getScopedesc() {
        return scopedesc;
    }

    public void setScopedesc(String scopedesc) {
        this.scopedesc = scopedesc;
    }

    public String getItemdesc() {
        return itemdesc;
    }

    public void setItemdesc(String itemdesc) {
        this.itemdesc = itemdesc;
    }

    public String getExpressdesc() {
        return expressdesc;
    }

    public void setExpressdesc(String expressdesc) {
        this.expressdesc = expressdesc;
    }

    public String getValiddesc() {
        return validdesc;
    }

    public void setValiddesc(String validdesc) {
        this.validdesc = validdesc;
    }

    public int getBegin_type() {
        return begin_type;
    }

    public void setBegin_type(int begin_type) {
        this.begin_type = begin_type;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public int getEnd_type() {
        return end_type;
    }

    public void setEnd_type(int end_type) {
        this.end_type = end_type;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getDelay_day() {
        return delay_day;
    }

    public void setDelay_day(int delay_day) {
        this.delay_day = delay_day;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRulesysno() {
        return rulesysno;
    }

    public void setRulesysno(int rulesysno) {
        this.rulesysno = rulesysno;
    }

    public String getVabegin_time() {
        return vabegin_time;
    }

    public void setVabegin_time(String vabegin_time) {
        this.vabegin_time = vabegin_time;
    }

    public String getVaend_time() {
        return vaend_time;
    }

    public void setVaend_time(String vaend_time) {
        this.vaend_time = vaend_time;
    }

    public int getTotalstock() {
        return totalstock;
    }

    public void setTotalstock(int totalstock) {
        this.totalstock = totalstock;
    }

    public int getAvailstock() {
        return availstock;
    }

    public void setAvailstock(int availstock) {
        this.availstock = availstock;
    }

    public int getLimitnum() {
        return limitnum;
    }

    public void setLimitnum(int limitnum) {
        this.limitnum = limitnum;
    }

    public ItemRuleBean getItemRule() {
        return itemRule;
    }

    public void setItemRule(ItemRuleBean itemRule) {
        this.itemRule = itemRule;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // Quotes String fields with single quotes and leaves numbers bare, so a null String prints
        // as 'null' inside quotes.
        return "ExchangeScoreBean{" +
                "sysno=" + sysno +
                ", itemtitle='" + itemtitle + '\'' +
                ", itemprice=" + itemprice +
                ", itemimage='" + itemimage + '\'' +
                ", itembigimg='" + itembigimg + '\'' +
                ", scopedesc='" + scopedesc + '\'' +
                ", itemdesc='" + itemdesc + '\'' +
                ", expressdesc='" + expressdesc + '\'' +
                ", validdesc='" + validdesc + '\'' +
                ", begin_type=" + begin_type +
                ", begin_time='" + begin_time + '\'' +
                ", end_type=" + end_type +
                ", end_time='" + end_time + '\'' +
                ", delay_day=" + delay_day +
                ", status=" + status +
                ", rulesysno=" + rulesysno +
                ", vabegin_time='" + vabegin_time + '\'' +
                ", vaend_time='" + vaend_time + '\'' +
                ", totalstock=" + totalstock +
                ", availstock=" + availstock +
                ", limitnum=" + limitnum +
                ", itemRule=" + itemRule +
                ", user=" + user +
                '}';
    }

    @Override
    public int getItemType() {
        // Returns the same value for every instance, so all exchange items share one view type.
        // The adapter has to map that value to a layout, and other item types in the same list
        // must return different values to get other layouts.
        return 0x62;
    }

    /**
     * Holds the exchange terms of one item: point and money amounts, level, time window and the
     * list of linked products. Fields are stored as given; ex_money is a primitive double
     * defaulting to 0.0, and ex_prolist is null until set.
     */
    public static class ItemRuleBean {

        private int sysno;
        private int itemsysno;
        private int ex_point;
        private double ex_money;
        private int ex_level;
        /**
         * ex_begin and ex_end bound the exchange window as raw Strings; nothing here compares them
         * with the item's own times.
         */
        private String ex_begin;
        private String ex_end;
        private int user;
        /**
         * Stored by reference and null until set, so callers should check for null before
         * iterating.
         */
        private List<ExProlistBean> ex_prolist;

        public int getSysno() {
            return sysno;
        }

        public void setSysno(int sysno) {
            this.sysno = sysno;
        }

        public int getItemsysno() {
            return itemsysno;
        }

        public void setItemsysno(int itemsysno) {
            this.itemsysno = itemsysno;
        }

        public int getEx_point() {
            return ex_point;
        }

        public void setEx_point(int ex_point) {
            this.ex_point = ex_point;
        }

        public double getEx_money() {
            return ex_money;
        }

        public void setEx_money(double ex_money) {
            this.ex_money = ex_money;
        }

        public int getEx_level() {
            return ex_level;
        }

        public void setEx_level(int ex_level) {
            this.ex_level = ex_level;
        }

        public String getEx_begin() {
            return ex_begin;
        }

        public void setEx_begin(String ex_begin) {
            this.ex_begin = ex_begin;
        }

        public String getEx_end() {
            return ex_end;
        }

        public void setEx_end(String ex_end) {
            this.ex_end = ex_end;
        }

        public int getUser() {
            return user;
        }

        public void setUser(int user) {
            this.user = user;
        }

        public List<ExProlistBean> getEx_prolist() {
            return ex_prolist;
        }

        public void setEx_prolist(List<ExProlistBean> ex_prolist) {
            this.ex_prolist = ex_prolist;
        }

        /**
         * Describes one outer entry linked to a rule, with type, check flag, id, name, count,
         * code, price and express setting; every field is stored and returned as given.
         */
        public static class ExProlistBean {

            private int sysno;
            private String rulesysno;
            private int outer_type;
            /**
             * outer_check and outer_express are ints, not booleans; this class defines no meaning
             * for their values.
             */
            private int outer_check;
            private int outer_sysno;
            private String outer_name;
            private int outer_number;
            private String outer_code;
            /**
             * Primitive double, so an unset price reads 0.0 and cannot be told from a real zero.
             */
            private double outer_price;
            private int outer_express;
            private int user;

            public int getSysno() {
                return sysno;
            }

            public void setSysno(int sysno) {
                this.sysno = sysno;
            }

            public String getRulesysno() {
                return rulesysno;
            }

            public void setRulesysno(String rulesysno) {
                this.rulesysno = rulesysno;
            }

            public int getOuter_type() {
                return outer_type;
            }

            public void setOuter_type(int outer_type) {
                this.outer_type = outer_type;
            }

            public int getOuter_check() {
                return outer_check;
            }

            public void setOuter_check(int outer_check) {
                this.outer_check = outer_check;
            }

            public int getOuter_sysno() {
                return outer_sysno;
            }

            public void setOuter_sysno(int outer_sysno) {
                this.outer_sysno = outer_sysno;
            }

            public String getOuter_name() {
                return outer_name;
            }

            public void setOuter_name(String outer_name) {
                this.outer_name = outer_name;
            }

            public int getOuter_number() {
                return outer_number;
            }

            public void setOuter_number(int outer_number) {
                this.outer_number = outer_number;
            }

            public String getOuter_code() {
                return outer_code;
            }

            public void setOuter_code(String outer_code) {
                this.outer_code = outer_code;
            }

            public double getOuter_price() {
                return outer_price;
            }

            public void setOuter_price(double outer_price) {
                this.outer_price = outer_price;
            }

            public int getOuter_express() {
                return outer_express;
            }

            public void setOuter_express(int outer_express) {
                this.outer_express = outer_express;
            }

            public int getUser() {
                return user;
            }

            public void setUser(int user) {
                this.user = user;
            }

        }
    }
}
