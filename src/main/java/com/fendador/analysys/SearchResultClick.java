/*
 * Property keys for the search_result_click event: the clicked item, its shop and three category
 * levels, plus its rank, page number and page location in the result list.
 */
package com.fendador.analysys;

/**
 * 搜索结果页点击
 */

public class SearchResultClick {
    public final static String ITEM_ID = "item_id";
    public final static String ITEM_NAME = "item_name";
    public static final String PRICE = "price";
    public final static String SHOP_ID = "shop_id";
    public final static String SHOP_NAME = "shop_name";
    public static final String FIRST_CATEGORY = "first_category";         //一级分类 	String
    public static final String SECOND_CATEGORY = "second_category";         //二级分类 	String
    public static final String THIRD_CATEGORY = "third_category";         //三级分类 	String
    public static final String RANK = "rank";
    public static final String PAGE_NUM = "page_num";         //产品所处页数 	number 	第几页，从1开始数
    public static final String PAGE_LOCATION = "page_location";


}
