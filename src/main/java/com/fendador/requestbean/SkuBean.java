/*
 * Serializable request wrapper that pairs a member id with a list of PickUpSkuBean items; the
 * setter keeps the caller's list reference, and an unset list reads as null.
 */
package com.fendador.requestbean;

import java.io.Serializable;
import java.util.List;

public class SkuBean implements Serializable {
    private String memberId;
    private List<PickUpSkuBean> skuList;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public List<PickUpSkuBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<PickUpSkuBean> skuList) {
        this.skuList = skuList;
    }
}
