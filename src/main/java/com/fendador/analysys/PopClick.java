package com.fendador.analysys;

/**
 *弹窗点击
 */


public class PopClick {

    /**
     * LINK_PAGE_URL and POP_NAME match PopExposed.
     */
    public final static String CLICK_TYPE = "click_type";          //点击类型 	String
    public final static String LINK_PAGE_URL = "link_page_url";           //跳转页面地址 	String
    public final static String POP_NAME = "pop_name";           //弹窗名称 	String
}
