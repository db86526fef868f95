package com.fendador.analysys;

/**
 * 页面浏览
 */


public class PageView {

    /**
     * The "$" prefix marks keys that other event classes reuse under the same strings.
     */
    public final static String PAGE_TITLE = "$title";                         //页面标题 	String
    public final static String PAGE_URL = "$url";           //页面URL 	String
}
