/*
 * Holds the service endpoint strings and request settings used across the app, plus one shared
 * HTTP client. Most endpoints are fixed literals, and several repeat the same service address
 * under different names. The order list, order detail and delivery pages are built from
 * m_fendador_url when the class initializes. getHttpClient creates the DefaultHttpClient lazily
 * and hands back that same instance afterwards.
 */
package com.fendador.util;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Description: 网络连接常量类
 */
public class HttpConstants {
    /**
     * Description: 请求服务返回的 QName
     */
    public static final String namespace ="http://service.shop.example/";


    /**
     * Description: 请求地址
     */
    public static final String url = "http://service.shop.example:10000/User.asmx?";   //地址

    /**
     * Description: 请求地址
     */
    public static final String m_fendador_url = "http://m.shop.example";
    /**
     * An alias of m_fendador_url, so both names always hold the same value.
     */
    public static final String move_shop_url =  m_fendador_url;
    /**
     * Description: 请求地址
     */
    public static final String tuan_callback_url = "http://tuan.shop.example/tuan/cart.aspx";
    /**
     * These tuan pages share one host and differ only in their page path.
     */
    public static final String tuan_index_url = "http://tuan.shop.example/tuan/index.aspx";
    public static final String tuan_order_detail_url = "http://tuan.shop.example/tuan/orderdetail.aspx";
    public static final String tuan_order_url = "http://tuan.shop.example/tuan/order_list.aspx";

    /**
     * Description: 图片地址
     */
    public static final String shopUrl ="http://images.shop.example/ADPicPath/FrontPage/ShopImage/";
    /**
     * Ends with a slash, so a relative upload path is appended directly.
     */
    public static final String guidePath ="http://service.shop.example:10000/ueditor/net/upload/";

    public static final String shareUrl = "http://www.shop.example/apk/index.html";


    /**
     * Description: 请求地址
     */
    public static final String urlJSON = "http://service.shop.example:10000/AppPromotionService.asmx";

	/**
     * Description: 请求地址
     */
    public static final String httpUrl = "http://service.shop.example:10000/FendadorWebservice/FunctionMenuPort?wsdl";

    /**
     * Description: 请求地址
     */
    public  static final String web_url = "http://service.shop.example:10000/shop.asmx?wsdl";

    /**
     * Description: 请求地址
     */
    public static final String web_url1 = "http://service.shop.example:10000/AppShopService.asmx";

    /**
     *Description: action
     */
    public static final String action = "http://action.common.com/";

    /**
     * Description: 方法
     */
    public static final String method = "fendadorInterface";

    /**
     * Description: 连接统一对象
     */
    public static DefaultHttpClient httpClient = null;

    //获得新的连接对象
    public static DefaultHttpClient getHttpClient() {
        // The first call stores a new client in the public field, and later calls return that same
        // object, so its cookie store and connection state are shared. If httpClient is set to
        // null elsewhere, the next call creates a fresh client.
        if (httpClient == null) {
            httpClient = new DefaultHttpClient();
            return httpClient;
        } else {
            return httpClient;
        }
    }


    /**
     * Holds the same address as urlJSON under a separate name, so changing one does not change the
     * other.
     */
    public static final String checkYhuiUrl = "http://service.shop.example:10000/AppPromotionService.asmx";

    //request url		注册申请方法改版后使用
    public static final String urlnew = "http://service.shop.example:10000/AppEFutureService.asmx";
    /**
     * Built from m_fendador_url, so changing that base also moves this constant and the two
     * below.
     */
    public static final String OrderList_url = m_fendador_url + "/Sale/OrderList.aspx" ;
    /**
     * Ends with the soId query key, so an order id is appended straight onto this string.
     */
    public static final String OrderDetail_rul = m_fendador_url + "/Sale/OrderDetail.aspx?soId=" ;

    /**
     * Also derived from m_fendador_url, so it follows any change to that base.
     */
    public static final String proZitiUrl = m_fendador_url + "/Delivery/Index.aspx";


    public static final String urlAd = "http://service.shop.example:10000/AppStartService.asmx";

    public static final String getAysServiceInfo = "http://service.shop.example:10000/AppDataShareService.asmx";


    /**
     * Several later constants repeat this AppUserService address as separate literals, so editing
     * one leaves the others unchanged.
     */
    public static final String urlnew1 = "http://service.shop.example:10000/AppUserService.asmx";

     //获取返积分url
    public static final String jifenurl ="http://service.shop.example:10000/AppPointExchangeService.asmx";

    //获取群基本信息url
    public static final String babygoosurl = "http://service.shop.example:10000/AppUserService.asmx";


	//获取群信息url
    public static final String ease_url = "http://service.shop.example:10000/AppEasemobService.asmx";

    //获取宝贝狗爸妈帮助url
   public static final  String motherHelpUrl = "http://service.shop.example:10000/AppThirdUserService.asmx";

    /**
     * Same address as urlnew1 and babygoosurl.
     */
    public static final String sharecodeurl = "http://service.shop.example:10000/AppUserService.asmx";

    //获取我的分享记录
    public static final String mysharerecord =  "http://service.shop.example:10000/AppUserService.asmx";

    //获取兑吧的临时登录凭证:
    public static final String duibaurl = "http://service.shop.example:10000/AppDuiBaService.asmx";

    //跨城适配检查
    public static final String check_cia_url = "http://service.shop.example:10000/AppUserService.asmx";

    //海淘获取城区定位
    public static final String haitaoconsumerurl = "http://service.shop.example:10000/AppUserService.asmx";

    //假接口 验证码
    public static final String fj_operation_yzmurl = "http://service.shop.example:10000/AppUserService.asmx";

    //假接口 请求注册申请方法 操作
    public static final String fj_operation_url = "http://service.shop.example:10000/AppEFutureService.asmx";

    //获取默认城市
    public static final String getcitynameurl = "http://service.shop.example:10000/AppUserService.asmx/ChangeUserLocation";

    //返回用户默认城市 或是行政区
    public static final String getUserInfo = "http://service.shop.example:10000/AppUserService.asmx/ChangeUserLocationInfo";

    //新接口 请求注册申请方法 操作
    public static final String user_register2_url = "http://service.shop.example:10000/AppEFutureService.asmx?op=RegisterUserInfo";

    //海淘获取定位地址
    public static final String newHaitaoconsumerurl = "http://service.shop.example:10000/AppEFutureService.asmx";

    //get users app information
    public static final String appeinfourl = "http://service.shop.example:10000/AppUserService.asmx";



}
