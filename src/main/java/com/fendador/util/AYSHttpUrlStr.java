/*
 * Holds the app's build switches and its web, payment and API addresses as static constants, each
 * resolved once when the class loads. isDebug chooses between test and production addresses
 * wherever a ternary appears. The at helper can move any wrapped address onto another base URL
 * taken from a system property, keeping only the path. Constants built by concatenating onto an at
 * result inherit that move.
 */
package com.fendador.util;

public class AYSHttpUrlStr {

    public static final boolean isUat = false;//*********************UAT测试环境，正式地址关闭*********************
    /**
     * Boolean.parseBoolean makes this a runtime value rather than a compile-time constant. With
     * "false" it is false, so every isDebug ternary below picks its second, production address.
     */
    public static final boolean isDebug = Boolean.parseBoolean("false");  //****DEBUG 调试，正式地址关闭*******
    /**
     * This is 1 when debugging and 0 otherwise; with isDebug false it is 0.
     */
    public static final int miniProgramType = isDebug ? 1 : 0;

    public static final boolean analysysDebug = Boolean.parseBoolean("false");

    /**
     * The backend stand-in (stubs/mall): when the system property mall.url is set (its base URL),
     * an address below keeps its path but is served there; when not, the coded address stays.
     */
    public static String at(String coded) {
        // System.getProperty gives null when the property is unset, and a null or empty value
        // leaves the coded address unchanged.
        String base = System.getProperty("mall.url");
        return base == null || base.isEmpty() ? coded : base + coded.replaceFirst("^\\w+://[^/]+/?", "");
    }

    //H5 页面地址

    public static final String Udesk_getCustomer = at("https://mallsite.udesk.example/open_api_v1/");
    public static final String About = at("https://x.mallsite.example/Common/About.html");
    public static final String AboutUs = at("https://x.mallsite.example/Service/PT1/CommonSaleAdv.aspx?id=3467");
    public static final String CrossBorderPurchaseBaseUrl = at("https://www.crossborder.example/");
	/**
	 * These build on the already-resolved base, so the hash-route fragments follow any mall.url
	 * redirection without calling at again.
	 */
	public static final String CrossBorderPurchaseStore = CrossBorderPurchaseBaseUrl + "mobile#/shopHome/";
	public static final String CrossBorderPurchaseOrder = CrossBorderPurchaseBaseUrl + "mobile#/user/order";
	public static final String CrossBorderPurchasePay = CrossBorderPurchaseBaseUrl + "mobile#/checkout";
	public static final String CrossBorderPurchaseOrderDetail = CrossBorderPurchaseBaseUrl + "mobile#/user/orderDetail/";

    public static final String AppCustomerService = at("https://x.mallsite.example:20443/AppCustomerService.asmx/");
    public static final String LXWM = at("https://x.mallsite.example/Common/Contact.html");
    public static final String WerFare = at("https://x.mallsite.example/NewUserGift/NewUserGift_main.html");
    public static final String maxVip = at("https://x.mallsite.example/V2/member/maxVip.html");
    public static final String AysGlobalNotification = at("https://x.mallsite.example/Common/GlobalNotification.html");
    /**
     * isDebug is chosen before at runs, so the debug address's port 9002 is discarded too when
     * mall.url is set.
     */
    public static final String WDYHQ = at(isDebug? "https://testx.mallsite.example:9002/V2/Coupon/Coupon.html":"https://x.mallsite.example/V2/Coupon/Coupon.html");
    public static final String GiftCardList = at(isDebug? "https://testx.mallsite.example:9002/V2/giftcard/giftCardMaster.html": "https://x.mallsite.example/V2/giftcard/giftCardMaster.html#/giftCardList");



    //支付地址，测试与正式环境随 isDebug 切换
    public static final String AYS_HTTP_ADDRESS_PAY =  at(isDebug ?  "https://pay.mallsite.example/Pay/OrderPay" : "https://altpay.mallsite.example/Pay/OrderPay");

    public static final String AYS_HTTP_QUICKPAY =  at(isDebug ? "https://pay.mallsite.example/pay/ProductDetailPay": "https://altpay.mallsite.example/pay/ProductDetailPay");

    /**
     * This is not wrapped in at, so it keeps its fixed address whatever mall.url holds.
     */
    public static final String SFZURL = "http://recognition.image.myqcloud.com/ocr/idcard";
    //*********************************************************
    // 接口网关地址
    public static final String AYS_HTTP_ADDRESS_CS = at(isDebug ? "https://testx.mallsite.example:8301/api/" : "https://api.mallsite.example/api/");
    /**
     * After at, whichever address isDebug picks reduces to the path api/ under the mall.url base.
     */
    public static final String AYS_HTTP_ADDRESS_ORDER = at(isDebug ? "http://203.0.113.53/api/" : "https://japi.mallsite.example/api/");



}
