/*
 * Holds one module: a title, a link type and target, and a list of advert items, each with a
 * layout id and a data text. getItemType reads only the first advert item's layoutid and checks it
 * against LAYOUTS to pick which item view the multi-type list adapter uses for this module.
 */
package com.fendador.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * A module of the points mall page. Its view type is the layout of its first advert item when the
 * points page has that layout (2, 4, 5, 11, 12, 27, 28), else 99.
 */
public class IntegralPageBean implements MultiItemEntity {
    private String titlevalue;
    private String linktype;
    private String linkhref;
    private List<AdvertItem> advertitem;

    /**
     * Layout ids that get their own view type. Any other id falls back to 99.
     */
    private static final int[] LAYOUTS = {2, 4, 5, 11, 12, 27, 28};

    @Override
    public int getItemType() {
        // A null or empty list, or a null first entry, skips the lookup and returns 99. Items
        // after the first are never examined.
        if (advertitem != null && !advertitem.isEmpty() && advertitem.get(0) != null) {
            int layoutid = advertitem.get(0).getLayoutid();
            // Linear scan of the seven entries. For example, layoutid 11 matches and is returned
            // as is, while 3 matches none and leads to 99.
            for (int layout : LAYOUTS) {
                if (layout == layoutid) {
                    return layoutid;
                }
            }
        }
        return 99;
    }

    public String getTitlevalue() {
        return titlevalue;
    }

    public void setTitlevalue(String titlevalue) {
        this.titlevalue = titlevalue;
    }

    public String getLinktype() {
        return linktype;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public String getLinkhref() {
        return linkhref;
    }

    public void setLinkhref(String linkhref) {
        this.linkhref = linkhref;
    }

    public List<AdvertItem> getAdvertitem() {
        return advertitem;
    }

    public void setAdvertitem(List<AdvertItem> advertitem) {
        this.advertitem = advertitem;
    }

    public static class AdvertItem {
        private int layoutid;
        private String data;

        public int getLayoutid() {
            return layoutid;
        }

        public void setLayoutid(int layoutid) {
            this.layoutid = layoutid;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
