/*
 * Wraps a list of HomePageHeaderBeans as one item for a multi-type list adapter, reporting a fixed
 * item type.
 */
package com.fendador.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeHeaderBean implements MultiItemEntity {
    private List<HomePageHeaderBeans> headerList;

    public HomeHeaderBean(List<HomePageHeaderBeans> headerList) {
        this.headerList = headerList;
    }

    public List<HomePageHeaderBeans> getHeaderList() {
        return headerList;
    }

    public void setHeaderList(List<HomePageHeaderBeans> headerList) {
        this.headerList = headerList;
    }

    @Override
    public int getItemType() {
        // Always 5, whatever the list holds.
        return 5;
    }
}
