package com.fendador.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fendador.eshoppinng.bean.SkuAdBeans;
import java.util.ArrayList;
import java.util.List;

/**
 * A second-level tab of the home feed, with its banners. In the feed it is the banner row
 * (view type 7) shown above the goods of the chosen tab.
 */
public class MountingTitleBean implements MultiItemEntity {
    private String id;
    private String title;
    private ArrayList<SkuAdBeans> banerList;

    @Override
    public int getItemType() {
        return 7;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<SkuAdBeans> getBanerList() {
        return banerList;
    }

    public void setBanerList(ArrayList<SkuAdBeans> banerList) {
        this.banerList = banerList;
    }
}
