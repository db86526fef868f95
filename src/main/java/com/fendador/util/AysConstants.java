/*
 * Groups request codes, flags, separators, storage paths and media-type codes as static fields,
 * and provides three static helpers that build a RequestBody. Each helper turns its payload into
 * text and passes it, with the method description, to a new RequestUtils built around the given
 * Activity, via prepareReqBean. The path fields are computed once, when the class is first
 * initialised, from MyAplication.PATH. The non-final static Strings and spanClick are process-wide
 * shared state that any caller can reassign.
 */
package com.fendador.util;

import android.app.Activity;

import com.fendador.activity.main.MyAplication;
import com.fendador.entity.RequestBody;
import com.fendador.eshoppinng.bean.request.SearchProductRequest;
import com.google.gson.Gson;

import org.json.JSONObject;

public class AysConstants {
    /**
     * As a final true literal, every check of this flag passes. Turning it off means changing the
     * value and rebuilding.
     */
    public static final boolean LOG_DEBUG = true;

    /**
     * The network-state codes are 3 to 7. No other int code in this class uses those values.
     */
    public static final int WIFI_CONNECTED = 3;
    public static final int G3G_CONNECTED = 4;
    public static final int NETWORK_NOT_CONNECTED = 5;
    public static final int WIFI_NOT_OPEN = 6;
    public static final int WIFI_NOT_CONNECTED = 7;
    /**
     * The 100xx codes run from 10001 to 10012, each used once, so the next free value in that run
     * is 10013.
     */
    public static final int PIC = 10001;
    public static final int StartUpdaNameActivity = 10006;    // 设置昵称类型
    public static final int StartSettingActivity = 10007;
    public static final int StartUpdataBabyInfoActivity = 10008;
    public static final int StartLoginActivity = 10009;
    public static final int REGISTER_SEND_MESSAGE = 10005;    // 注册发送信息
    public static final int EASELOGIN = 10004;    // 电商登录请求码
    public static final int loadWelcome = 10003;    // 获取欢迎页图片
    public static final int getPictureSwitch = 10002;    // 获取口罩开关
    public static final int CancellationActivity = 10011;    // 账号注销
    public static final int ShowMemberId = 10012;
    /**
     * 0x102 is 258 and 0x58 is 88, values that no other code here uses.
     */
    public static final int fromGoLogin = 0x102;// 启动LoginActivity的类型
    public static final int isOpenPush = 0x58;// 极光推送
    public static final int StartSort = 10010;    // 开始选好的分类页面

    //填写个人信息Fragment的line控件
    public static final int CompleteFragmentcLine1 = 0x77;//显示
    /**
     * The fragment-state codes fill 0x6f to 0x78, which is 111 to 120, with only 0x74 (116)
     * unused.
     */
    public static final int CompleteFragmentcstatus = 0x76;//表示线和原点的颜色
    //订单完成Fragment的line和cancl控件
    public static final int CanlOrderLinear = 0x78;//只显示

    //确认付款Fragment的line和pay,cancl控件
    public static final int PayFragmentcCacanl = 0x6f;//显示
    /**
     * PayFragment uses three consecutive codes: 0x6f, 0x70 and 0x71, which are 111 to 113.
     */
    public static final int PayFragmentcPay = 0x70;//显示
    public static final int PayFragmentcLine1 = 0x71;//显示

    //待收货Fragment的line和cancl控件
    public static final int OnlineOrderFragmentcCacanl = 0x72;//显示
    /**
     * 0x72 and 0x73 are 114 and 115.
     */
    public static final int OnlineOrderFragmentcLine1 = 0x73;//显示

    //待收货Fragment的line和cancl控件
    public static final int RecieptFragmentcLine1 = 0x75;//显示

    //常用的分享信息类型
    public static final int friend = 32;
    /**
     * friend is 32 and friends is 33, so they differ by one.
     */
    public static final int friends = 33;

    //运营坑位专用的Title
    public static final int CJXQ = 0xc;//抽奖详情
    /**
     * The title codes are 11, 12, 13 and 16 in decimal, and ShopCarHG's 0x50d is 1293.
     */
    public static final int JFQD = 0xb;//积分签到
    public static final int KF = 0xd;//客服专用
    public static final int YMLB = 0x10;//限定会员
    public static final int ShopCarHG = 0x50d;//海购

    //领取常用OKhuffle的请求码
    public static final int OKPay_InVoice = 0x7c7;//发票
    /**
     * The OKPay codes are consecutive, 0x7c7 to 0x7ca, which is 1991 to 1994.
     */
    public static final int OKPay_Address = 0x7c8;//地址
    public static final int OKPay_Cert = 0x7c9;//证件
    public static final int OKPay_YHQ = 0x7ca;//优惠券

    public static final String RTNRFD = "RTNRFD";

    /**
     * Not final, so a reassignment made anywhere is seen by every later reader in the process.
     */
    public static String MY_FENDADOR = "myFendador";

    //换行符
    public static String specialSplit = "#";
    //换行符
    public static String contactSplit = "@";
    //url分割符
    public static String urlSplit = "%";

    //促销类型
    public static String PROMOTION = "promotion";

    //搜索的商品信息，包含搜索关键词，搜索商品数量，商品信息
    public static String SEARCHPRODUCT = "searchproduct";

    //置顶和人气标签商品
    public static String TOP_AND_RENQI = "top_and_renqi";

    //优惠券的商品信息
    public static String YOUHUI = "youhui";

    //滑动监听的属性
    public static int spanClick = 1;

    //appupdate下载app保存的位置
    public static String FILE_DOWNLOAD_PATH = MyAplication.PATH + "/Fendador/apk/";

    /**
     * Built once when AysConstants is first initialised. Later changes to MyAplication.PATH do
     * not update it, and a null PATH at that moment yields a path beginning with "null".
     */
    public static String indexImagesPath = MyAplication.PATH + "/Fendador/picture/";

    //最近签到Json日期和序列化Json日期保存位置
    public static String ImageDatePaht = MyAplication.PATH + "/Fendador/date/";

    /**
     * These codes are Strings, so they must be compared with equals. "-1" stays apart from the
     * numeric media codes "1" to "3".
     */
    public final static String picType = "1";//图片类型
    public final static String movType = "2";//视频类型
    public final static String recordType = "3";//音频类型
    public final static String nullType = "-1";//输入框类型

    //统一的RequesyBody化的接口
    public static RequestBody GetRequesyBody(Activity activity, JSONObject object, String methodDescription) {
        // The RequestUtils is created before object.toString() runs, so a null object throws
        // NullPointerException only after it exists. JSONObject.toString() yields compact text,
        // for example {"page":1}.
        return new RequestUtils(activity).prepareReqBean(object.toString(), methodDescription);
    }

    //统一的RequesyBody化的接口
    public static RequestBody GetRequesyBody1(Activity activity, SearchProductRequest searchProductRequest, String methodDescription) {
        // Gson leaves out null fields by default, and a null request serialises to the text "null"
        // rather than throwing.
        String s = new Gson().toJson(searchProductRequest);
        return new RequestUtils(activity).prepareReqBean(s, methodDescription);
    }


    //统一的RequesyBody化的接口
    public static RequestBody GetRequesyBodyBean(Activity activity, String object, String methodDescription) {
        // The string is passed on unchanged and unchecked, so the caller must supply the exact
        // payload text.
        return new RequestUtils(activity).prepareReqBean(object, methodDescription);
    }
}
