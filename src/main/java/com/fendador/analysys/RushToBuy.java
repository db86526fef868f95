package com.fendador.analysys;

/**
 * 抢购商品之前
 */

public class RushToBuy {
    public final static String ITEM_ID = "item_id";       //产品ID 	String
    public final static String ITEM_CODE= "item_code";       //产品代码 	String
    public final static String ITEM_NAME = "item_name";       //产品名称 	String
    /**
     * Prices are numbers here, while PutItemInCart declares them as String.
     */
    public final static String PRICE = "price";               //产品现价 	number
    /**
     * The list price is 0 when the item has none.
     */
    public final static String LIST_PRICE = "list_price";        //产品原价 	number 	商品原价（没有原价是填0）
    public final static String SHOP_ID = "shop_id";       //店铺ID
    public final static String SHOP_NAME = "shop_name";       //店铺名称
    public final static String FIRST_CATEGORY = "first_category";       //一级分类名称 	String
    public final static String SECOND_CATEGORY = "second_category";       //2级分类名称 	String

    public final static String THIRD_CATEGORY = "third_category";       //3级分类名称 	String

}
