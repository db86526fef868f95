/*
 * Property keys for the view_item_list event: "$"-prefixed page and referrer keys, plus source,
 * source name and source type.
 */
package com.fendador.analysys;

/**
 * 商品列表页浏览
 */

public class ViewItemList {
    public static final String TITLE = "$title";
    public static final String URL = "$url";
    public static final String REFERRER = "$referrer";
    public static final String REFERRER_DOMAIN = "$referrer_domain";

    public static final String SOURCE = "source";
    public static final String SOURCE_NAME = "source_name";
    public static final String SOURCE_TYPE = "source_type";

}
