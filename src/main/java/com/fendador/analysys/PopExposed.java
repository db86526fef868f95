package com.fendador.analysys;

/**
 *弹窗曝光
 */


public class PopExposed {
    /**
     * Same key strings as PopClick.
     */
    public final static String LINK_PAGE_URL = "link_page_url";           //跳转页面地址 	String
    public final static String POP_NAME = "pop_name";           //弹窗名称 	String
}
