/*
 * Carries a timed-sale response: an int result, begin and end times and a span title as raw
 * strings, and a list of items that each hold an image path and two prices. There are only
 * accessors; nothing compares the prices or the times.
 */
package com.fendador.entity;

import java.util.List;

public class HomeSeckillData {

    /**
     * begintime :
     * endtime :
     * items : [{"image":"/Content/SeckillImages/181d7a05-384a-402d-bac8-9a304effb148.JPG","lineprice":300,"seckillprice":120},{"image":"/Content/SeckillImages/6f8ad940-2bb9-457d-999d-c98a6832c25f.JPG","lineprice":300,"seckillprice":120},{"image":"/Content/SeckillImages/aa49ces.PNG","lineprice":300,"seckillprice":120}]
     * spantitle :
     */
    private int result;
    private String begintime;
    private String endtime;
    /**
     * The nested type shares the name items with this field. Java keeps types and fields in
     * separate namespaces, so both compile, and the accessors name the type in its qualified form.
     * The list is null until set.
     */
    private List<items> items;
    private String spantitle;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<HomeSeckillData.items> getItems() {
        return items;
    }

    public void setItems(List<HomeSeckillData.items> items) {
        this.items = items;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getSpantitle() {
        return spantitle;
    }

    public void setSpantitle(String spantitle) {
        this.spantitle = spantitle;
    }

    /**
     * One sale entry: an image path string and two prices.
     */
    public static class items {
        /**
         * image : /Content/SeckillImages/181d7a05-384a-402d-bac8-9a304effb148.JPG
         * lineprice : 300.0
         * seckillprice : 120.0
         */

        private String image;
        /**
         * The prices are doubles, so sums or differences can show binary rounding (0.1 + 0.2 gives
         * 0.30000000000000004). Format them before display.
         */
        private double lineprice;
        private double seckillprice;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public double getSeckillprice() {
            return seckillprice;
        }

        public void setSeckillprice(double seckillprice) {
            this.seckillprice = seckillprice;
        }

        public double getLineprice() {
            return lineprice;
        }

        public void setLineprice(double lineprice) {
            this.lineprice = lineprice;
        }
    }
}
