/*
 * Property keys for search events, covering the typed and photo keywords, batch id, keyword type
 * and category keywords, plus price range, filter options and result count.
 */
package com.fendador.analysys;

/**
 * 搜索按钮点击
 */

public class SearchBtnClick {
    public final static String PAGE_TITLE = "$title";//页面名称 	String 	当前浏览页面的名称
    public final static String PAGE_URL = "$url";           //页面URL 	String
    public final static String KEY_WORD = "key_word";
    public final static String PHOTOWORD = "photo_word";
    public final static String BATCHID = "batch_id";
    public final static String KEY_WORD_TYPE = "key_word_type";
    public final static String FIRST_KEYWORD = "first_category_key_word";
    public final static String SECOND_KEYWORD = "second_category_key_word";
    public final static String SEARCHRESULTCLICKTYPE = "search_result_click_type";
    public final static String MODULENAME = "module_name";
    /**
     * maxPrice and minPrice use lower-case names, but the keys sent are "max_price" and
     * "min_price".
     */
    public static final String maxPrice = "max_price";    //最大价格 	String
    public static final String minPrice = "min_price";    //最小价格 	String
    public final static String filterOption = "filter_option";
    public final static String filterOptionValue = "filter_option_value";
    /**
     * The key sent is the bare "type".
     */
    public final static String FILTERTYPE = "type";
    public final static String RESULTNUM = "result_num";


}
