/*
 * Property keys for the click_list_item event: item identity, prices, count and three category
 * levels, plus the "$title" and "$url" page keys that several classes in this package share.
 */
package com.fendador.analysys;

/**
 * 列表商品点击
 */


public class ClickListItem {
    public static final String FIRST_CATEGORY = "first_category";
    public static final String ITEM_NAME = "item_name";
    public static final String PRICE = "price";
    public static final String LIST_PRICE = "list_price";
    public static final String ITEM_ID = "item_id";
    public static final String ITEM_COUNT = "item_count";
    public static final String SECOND_CATEGORY = "second_category";
    public static final String THIRD_CATEGORY = "third_category";

    public static final String PAGE_TITLE = "$title";


    public static final String PAGE_URL = "$url";    //页面URL 	String
}
