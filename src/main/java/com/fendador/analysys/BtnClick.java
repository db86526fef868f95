package com.fendador.analysys;

/**
 * 按钮点击
 * 常见按钮的命名规范
 * 点击查看详情/点击查看详情按钮
 * 点击加入购物车/点击加入购物车按钮
 * 点击“我的订单”按钮
 * 点击“优惠券”按钮
 * 点击“确认”按钮
 * 点击“查看更多”按钮
 */


public class BtnClick {
    /**
     * "$title" is the same key used as the page title in PageView and the other event classes.
     */
    public final static String PAGE_TITLE = "$title";                         //页面标题 	String
    public final static String LINK_PAGE_URL = "link_page_url";           //跳转页面地址 	String
    public final static String BTN_NAME = "btn_name";           //按钮名称 	String

}
