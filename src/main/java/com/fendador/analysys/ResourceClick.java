/*
 * Property keys for the resource_click event. Besides the page and link keys it shares with
 * NavContentClick, it records where the clicked resource sits: column name and order, module id
 * and name, resource id, rank and location. It also records the title of the item list page the
 * resource leads to.
 */
package com.fendador.analysys;

/**
 * 首页内容位点击
 */

public class ResourceClick {
    public final static String PAGE_TITLE = "$title";
    public final static String PAGE_URL = "$url";

    public final static String LINK_PAGE_TYPE = "link_page_type";
    public final static String LINK_PAGE_URL = "link_page_url";
    public final static String ITEM_NAME = "item_name";
    public final static String ITEM_ID = "item_id";       //产品ID 	String

    public final static String COLUMN_NAME = "column_name";
    public final static String COLUMN_ORDER = "column_order";
    public final static String MODULE_ID = "module_id";
    public final static String MODULE_NAME = "module_name";
    public final static String CATEGORY = "category";
    public final static String RESOURCE_CONTENT = "resource_content";
    public final static String RESOURCE_ID = "resource_id";
    public final static String RESOURCE_ID_LOCATION = "resource_id_location";

    public final static String RESOURCE_RANK = "resource_rank";
    public final static String RESOURCE_LOCATION = "resource_location";
    public final static String ITEM_LIST_PAGE_TITLE = "item_list_page_title";

}
