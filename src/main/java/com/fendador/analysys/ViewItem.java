package com.fendador.analysys;

/**
 * 商品详情浏览
 */

public class ViewItem {
    /**
     * "$"-prefixed keys share their strings with PageView and ViewItemList.
     */
    public static final String PAGE_TITLE = "$title";
    public static final String PAGE_URL = "$url";
    public static final String PAGE_REFERRER = "$referrer";
    public static final String PAGE_REFERRER_DOMAIN = "$referrer_domain";

    public static final String ITEM_CODE = "item_code";//商品代码	string
    public static final String ITEM_NAME = "item_name";//商品名称	string
    public static final String FIRST_CATEGORY = "first_category";//一级分类名称	string
    public static final String SECOND_CATEGORY = "second_category";//二级分类名称	string
    public static final String THIRD_CATEGORY = "third_category";//三级分类名称	string
    public static final String LIST_PRICE = "list_price";//商品原价	number
    public static final String PRICE = "price";//商品现价	number
    /**
     * Declared as a number here, while the cart and rush-buy keys describe shop ids as strings.
     */
    public static final String SHOP_ID = "shop_id";//商品所属店铺id	number
    public static final String SHOP_NAME = "shop_name";//商品所属店铺名称	string
    /**
     * Item id is numeric here, unlike PutItemInCart where it is a String.
     */
    public static final String ITEM_ID = "item_id";//商品固定id	number
    public static final String SOURCE = "source";
    public static final String SOURCE_NAME = "source_name";
    public static final String SOURCE_TYPE = "source_type";
    public static final String CATEGORY = "category";//浏览系列	string
    public static final String ITEM_STATUS = "item_status";//商品状态	string
    public static final String MODULE_NAME = "module_name";//栏目名称	string
    public static final String SALES_INFO = "sales_info";//销售信息	string

}
