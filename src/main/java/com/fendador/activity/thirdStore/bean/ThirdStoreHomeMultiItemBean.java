/*
 * Wraps one row of a multi-type home list. Each constructor takes the item type first and stores
 * one payload (a module, a list of title entries, or one goods item), leaving the others null.
 * getItemType returns the stored type for the adapter to choose a layout, so the payload read must
 * match it.
 */
package com.fendador.activity.thirdStore.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ThirdStoreHomeMultiItemBean implements MultiItemEntity {
    private int itemType;
    private ThirdStoreHomeModuleBean homeModule;
    private List<ThirdStoreHomeTitleBean> contenxtList;
    private ThirdStoreHomeGoodsBean homeGoods;

    public ThirdStoreHomeMultiItemBean(int itemType, ThirdStoreHomeModuleBean homeModule) {
        this.itemType = itemType;
        this.homeModule = homeModule;
    }

    /**
     * A bare null second argument is ambiguous across the three constructors and does not compile
     * without a cast.
     */
    public ThirdStoreHomeMultiItemBean(int itemType, List<ThirdStoreHomeTitleBean> contenxtList) {
        this.itemType = itemType;
        this.contenxtList = contenxtList;
    }

    public ThirdStoreHomeMultiItemBean(int itemType, ThirdStoreHomeGoodsBean homeGoods) {
        this.itemType = itemType;
        this.homeGoods = homeGoods;
    }

    public ThirdStoreHomeModuleBean getHomeModule() {
        return homeModule;
    }

    public void setHomeModule(ThirdStoreHomeModuleBean homeModule) {
        this.homeModule = homeModule;
    }

    public List<ThirdStoreHomeTitleBean> getContenxtList() {
        return contenxtList;
    }

    public void setContenxtList(List<ThirdStoreHomeTitleBean> contenxtList) {
        this.contenxtList = contenxtList;
    }

    public ThirdStoreHomeGoodsBean getHomeGoods() {
        return homeGoods;
    }

    public void setHomeGoods(ThirdStoreHomeGoodsBean homeGoods) {
        this.homeGoods = homeGoods;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
