/*
 * Holds a list of ProductList items and returns the same list reference it was given.
 */
package com.fendador.entity;

import java.util.List;

public class CuXiaoData {


    private List<ProductList> detail;


    public List<ProductList> getDetail() {
        return detail;
    }

    public void setDetail(List<ProductList> detail) {
        this.detail = detail;
    }
}
