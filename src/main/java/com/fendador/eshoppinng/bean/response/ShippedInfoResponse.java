/*
 * Wraps a list of ShippedInfo entries with a total count. The list reference is stored and
 * returned without copying, total defaults to 0, and nothing here derives total from the list
 * size.
 */
package com.fendador.eshoppinng.bean.response;

import com.fendador.eshoppinng.bean.ShippedInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 物流信息
 */
public class ShippedInfoResponse implements Serializable {

    /**
     * 物流信息列表
     */
    private ArrayList<ShippedInfo> shippedInfos;
    /**
     * 总数
     */
    private int total;

    public ArrayList<ShippedInfo> getShippedInfos() {
        return shippedInfos;
    }

    public void setShippedInfos(ArrayList<ShippedInfo> shippedInfos) {
        this.shippedInfos = shippedInfos;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
