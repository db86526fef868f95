package com.fendador.analysys;

/**
 * 加入购物车
 */

public class PutItemInCart {

    /**
     * These keys share their strings with RushToBuy and ShareItem, though the comments here
     * declare prices as String.
     */
    public final static String ITEM_ID = "item_id";       //商品ID 	String
    public final static String ITEM_NAME = "item_name";       //商品名称 	String
    public final static String LIST_PRICE = "list_price";       //原价 	String
    public final static String PRICE = "price";       //现价 	String
    public final static String SHOP_ID = "shop_id";       //店铺ID 	String
    public final static String SHOP_NAME = "shop_name";       //店铺名称 	String
    public final static String FIRST_CATEGORY = "first_category";       //一级分类名称 	String
    public final static String SECOND_CATEGORY = "second_category";       //二级分类名称 	String
    public final static String THIRD_CATEGORY = "third_category";       //三级分类名称 	String
    /**
     * REASON holds the failure cause, such as no stock or over the purchase limit.
     */
    public final static String IS_SUCCESS = "is_success";       //是否成功 	Boolean 	否/是
    public final static String REASON = "reason";       //原因=（无库存，超过业务最大购买数  ) 	String

}
