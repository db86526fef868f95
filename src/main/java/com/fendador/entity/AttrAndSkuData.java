/*
 * Pairs a list of GoodsAttList entries with a list of GoodsSkuList entries; both start null and
 * are stored and returned by reference.
 */
package com.fendador.entity;

import java.util.List;

public class AttrAndSkuData {

    /**
     * The two lists are set independently, so nothing keeps their sizes or contents in step.
     */
    private List<GoodsAttList> attList;
    private List<GoodsSkuList> skuList;

    public void setAttList(List<GoodsAttList> attList) {
        this.attList = attList;
    }

    public List<GoodsAttList> getAttList() {
        return attList;
    }

    public void setSkuList(List<GoodsSkuList> skuList) {
        this.skuList = skuList;
    }

    public List<GoodsSkuList> getSkuList() {
        return skuList;
    }

}
