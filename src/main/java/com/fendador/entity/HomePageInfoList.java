/*
 * Wraps a list of HomePageInfo. The field is public, so callers can read or replace it without
 * going through the accessors.
 */
package com.fendador.entity;

import java.util.List;

public class HomePageInfoList {
    public List<HomePageInfo> list;

    public List<HomePageInfo> getList() {
        return list;
    }

    public void setList(List<HomePageInfo> list) {
        this.list = list;
    }
}
