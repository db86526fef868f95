/*
 * Holds one list of goods beans; getList returns null until setList is called.
 */
package com.fendador.activity.thirdStore.bean;

import java.util.List;

public class ThirdStoreHomeGoodsListBean {

    private List<ThirdStoreHomeGoodsBean> list;

    public List<ThirdStoreHomeGoodsBean> getList() {
        return list;
    }

    public void setList(List<ThirdStoreHomeGoodsBean> list) {
        this.list = list;
    }
}
