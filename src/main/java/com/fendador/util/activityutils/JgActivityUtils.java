/*
 * Turns a tapped link or short code into navigation. clickEvent picks a target screen, a WeChat
 * mini program or an event-bus message, and starts it from the stored context. URL fragments such
 * as the sign-in, product-detail, gift and party pages are matched first, whatever the source.
 * Only when none of them match does the source argument choose among code keywords, web pages,
 * mini programs, stores, searches and cross-border pages. Login-gated targets call isLogin, which
 * reads the member id from MyPreference, and send the user to LoginActivity when it is absent.
 * Every Intent this class starts carries the CLEAR_TOP and NEW_TASK flags.
 */
package com.fendador.util.activityutils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fendador.activity.crossBorderPurchase.CrossBorderPurchaseActivity;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.includefragment.OnlineOrderActivity;
import com.fendador.activity.joinsregistration.LandingPageAct;
import com.fendador.activity.main.ActivitiesActivity;
import com.fendador.activity.main.CouponCenterListActivity;
import com.fendador.activity.main.IntegralHappyActivity;
import com.fendador.activity.main.IntegralParadiseActivity;
import com.fendador.activity.main.LimiteBuyActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.LuckDrawActivity;
import com.fendador.activity.main.MotherCertifiAct;
import com.fendador.activity.main.MyAplication;
import com.fendador.activity.main.SeckillActivity;
import com.fendador.activity.main.SortGridDetailActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.activity.main.VipCodeActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.activity.nearbyStores.NearbyStoresActivity;
import com.fendador.activity.signIn.SignInActivity;
import com.fendador.activity.thirdStore.ThirdStoreActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.ChatUtil;
import com.fendador.util.DebugLog;
import com.fendador.util.InterNetUtil;
import com.fendador.util.ShareHelp;
import com.fendador.util.SingleClick;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 特殊事件处理
 */
public class JgActivityUtils extends InterNetUtil {

    /**
     * Used for every startActivity call, every preference lookup and the WeChat API. It is typed
     * as a plain Context, so each Intent sets FLAG_ACTIVITY_NEW_TASK, which startActivity requires
     * when called outside an Activity.
     */
    private final Context context;
    private final int source;

    public JgActivityUtils(Context context, int source) {
        this.context = context;
        this.source = source;
    }

    /**
     * Returns at once unless SingleClick.isFastClick() is true, or when value is null or empty.
     * The source parameter, not the field set in the constructor, selects the lower branches, and
     * a source with no branch does nothing. sensorParams is copied onto the product-detail Intent
     * only when exactly five strings are given, in the order source_type, category, module_name,
     * source, source_name; any other count adds none.
     */
    public void clickEvent(String value, int source, String... sensorParams) {
        if (!SingleClick.isFastClick()) {
            return;
        }
        Intent intent;
        String url = value;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Tested before everything else, so a sign-in page link opens SignInActivity, or
        // LoginActivity when logged out, for any source. Both sides are lower-cased, so the match
        // ignores case.
        if (value.toLowerCase().contains("/v2/membersignact/membersign.html".toLowerCase())) {
            //签到
            if (isLogin()) {
                intent = new Intent(context, SignInActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return;
        }
        DebugLog.d("clickEvent==>>" + value);
        // This test and the three URL tests after it run for every source, ahead of the source
        // branches. A value that matches one of them never reaches those branches.
        if (value.toLowerCase().contains("products/productdetail.aspx")) {//商品详情
            // The id is the text after the last "sysno=", taken from the lower-cased URL. For
            // example, ".../productdetail.aspx?sysno=123" gives "123". A link without "sysno="
            // opens nothing.
            String lowerValue = value.toLowerCase();
            int sysnoIndex = lowerValue.lastIndexOf("sysno=");
            if (sysnoIndex < 0) return;
            String sysno = lowerValue.substring(sysnoIndex + 6, value.length());
            intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("$referrer", value);
            // The referrer domain is value with the id and seven more characters cut off its end:
            // "sysno=" plus the character before it. For ".../productdetail.aspx?sysno=123" this
            // drops "?sysno=123" and keeps ".../productdetail.aspx".
            intent.putExtra("$referrer_domain", value.substring(0, value.length() - (sysno.length() + 7)));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            if (sensorParams != null && sensorParams.length == 5) {
                intent.putExtra("source_type", sensorParams[0]);
                intent.putExtra("category", sensorParams[1]);
                intent.putExtra("module_name", sensorParams[2]);
                intent.putExtra("source", sensorParams[3]);
                intent.putExtra("source_name", sensorParams[4]);
            }
            intent.putExtra("sysno", sysno);
            context.startActivity(intent);
        } else if (value.toLowerCase().contains("newusergift/newusergift_main.html")) {
            // 新手礼包 领取跳转页面
            intent = new Intent(context, SortWebDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // The user sysno from MyPreference is appended after "?area=", whatever query value
            // already holds. isFLBX "1" is passed to SortWebDetailActivity.
            intent.putExtra("weburl", value + "?area=" + MyPreference.getInstance(context).getUserSysno());
            intent.putExtra("isFLBX", "1");
            context.startActivity(intent);
        } else if (value.toLowerCase().contains("giftactivityactivitydefault.aspx")) {
            // 礼包 领取跳转页面
            intent = new Intent(context, SortWebDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // value only selects this branch. The page opened is the fixed address resolved by
            // AYSHttpUrlStr.at, with the result of getLocalIMEI(context) appended after DN=.
            intent.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/GiftActivity/GiftActivityDefault.aspx?DN=") + getLocalIMEI(context));
            context.startActivity(intent);
        } else if (value.toLowerCase().contains("party/indexb")) {
            if (!isLogin()) {
                intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, LoginActivity.class);
                context.startActivity(intent);
            } else {
                // 增加经纬度 lat=纬度&lon=经度
                if (MyAplication.Latitude != 0) {
                    // Coordinates are added only when latitude is non-zero; longitude is not
                    // checked. The separator depends on whether url already has a query:
                    // ".../party/indexb" becomes ".../party/indexb?lat=...&lon=...", while
                    // ".../party/indexb?x=1" gets "&lat=...&lon=..." appended.
                    if (url.contains("?")) {
                        url += "&lat=" + MyAplication.Latitude + "&lon=" + MyAplication.Longitude;
                    } else {
                        url += "?lat=" + MyAplication.Latitude + "&lon=" + MyAplication.Longitude;
                    }

                }
                intent = new Intent(context, SortWebDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("weburl", url);
                context.startActivity(intent);
            }
        } else if (source == 1) {
            // The codes from here on are tested in order and the first hit wins. Most tests use
            // contains on the lower-cased value, so a code that holds an earlier keyword lands in
            // the earlier branch; usercode is tested before user and so reaches VipCodeActivity.
            // jfsy alone needs an exact match. A value that matches no keyword does nothing.
            if (value.toLowerCase().equals("jfsy")) {//积分享乐
                if (isLogin()) {
                    intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, IntegralHappyActivity.class);
                    context.startActivity(intent);
                } else {
                    intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            } else if (value.toLowerCase().contains("lhzc")) {
                intent = new Intent(context, LandingPageAct.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                // The first five characters, the key plus one separator, are dropped before the id
                // is saved. For example, "lhzc_88" saves "88". A value without an id, such as
                // "lhzc", saves an empty id.
                String activityID = value.length() > 5 ? value.substring(5, value.length()) : "";
                ShareHelp.saveActivityId(context, activityID);
                context.startActivity(intent);
            } else if (value.toLowerCase().contains("ms")) {// 秒杀
                intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, SeckillActivity.class);
                context.startActivity(intent);
            } else if (value.toLowerCase().contains("xsqg")) {// 限时抢购
                intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, LimiteBuyActivity.class);
                context.startActivity(intent);
            } else if (value.toLowerCase().contains("cjlb")) {//抽奖
                intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, ActivitiesActivity.class);
                context.startActivity(intent);
            } else if (value.toLowerCase().contains("cjxq")) {//抽奖
                if (isLogin()) {
                    try {
                        // The id is the part after the first underscore, parsed as an int, so
                        // "cjxq_15" opens LuckDrawActivity with id 15. A missing or non-numeric
                        // part throws; the catch prints the error and no screen opens.
                        String[] urls = value.split("_");
                        intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", Integer.parseInt(urls[1]));
                        intent.setClass(context, LuckDrawActivity.class);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            } else if (value.toLowerCase().contains("lqzx")) {
                intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, CouponCenterListActivity.class);
                context.startActivity(intent);
            } else if (value.toLowerCase().contains("usercode")) {//vip码
                intent = new Intent(context, VipCodeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (value.toLowerCase().contains("scorelist")) { // 积分乐园
                intent = new Intent(context, IntegralParadiseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (value.toLowerCase().contains("fjmd")) { //附近门店
                intent = new Intent(context, NearbyStoresActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (value.toLowerCase().contains("user")) {
                // No screen is started here. EVENT_SELECT_MINE is posted on the default EventBus,
                // and the change is left to whichever subscriber handles it.
                EventMessage message = new EventMessage(EventType.EVENT_SELECT_MINE, "选择个人中心");
                EventBus.getDefault().post(message);

            } else if (value.toLowerCase().contains("zxkf")) {
                if (isLogin()) {
                    // Logged-in users are handed to ChatUtil.goChat, and no Intent is built in
                    // this class for that case.
                    new ChatUtil(context).goChat("","10",null);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else if (value.toLowerCase().contains("ymrz")) {// 一码认证
                // Login is judged here from a non-empty member id alone, so unlike isLogin the
                // text "null" counts as logged in. The login screen receives go_mother set to
                // true.
                if (!TextUtils.isEmpty(MyPreference.getInstance(context).getMemberID())) {
                    intent = new Intent(context, MotherCertifiAct.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    intent = new Intent(context, LoginActivity.class)
                            .putExtra("go_mother", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else if (value.toLowerCase().contains("jfqd")) { //积分签到
                if (isLogin()) {
                    //签到
                    intent = new Intent(context, SignInActivity.class);
                    String time = null;
                    // Only when AYSHttpUrlStr.isDebug is true does a value like "jfqd_<time>" pass
                    // the part after the first underscore as signTime. Otherwise time stays null
                    // and no extra is added.
                    if (AYSHttpUrlStr.isDebug) {
                        if (value.contains("_")) {
                            time = value.split("_")[1];
                        }
                    }
                    if (!TextUtils.isEmpty(time)) {
                        intent.putExtra("signTime", time);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else if (value.contains("ddlb")) {
                if (!isLogin()) {
                    intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    intent = new Intent(context, OnlineOrderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("fragmentIndex", 0);
                    context.startActivity(intent);
                }
            }
        } else if (source == 2) {// 正规的跳转H5
            if (TextUtils.isEmpty(value)) {
                return;
            }
            // value is passed unchanged as the page for SortWebDetailActivity. Source 3 does the
            // same with WebNewSortDetailActivity.
            intent = new Intent();
            intent.putExtra("weburl", value);
            intent.setClass(context, SortWebDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (source == 3) {// h5跳转
            intent = new Intent();
            intent.putExtra("weburl", value);
            intent.setClass(context, WebNewSortDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (source == 4) {//跳转小程序
            IWXAPI iWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // value has the form "userName,path", so "gh_abc,pages/home" sets userName to gh_abc
            // and path to pages/home, and any later comma-separated parts are ignored. Without a
            // comma, value becomes the userName and path is empty. miniprogramType comes from
            // AYSHttpUrlStr.
            if (value.contains(",")) {
                String[] urls = value.split(",");
                req.userName = urls[0];
                req.path = urls[1];
            } else {
                req.userName = value;
                req.path = "";
            }
            req.miniprogramType = AYSHttpUrlStr.miniProgramType;
            iWXAPI.sendReq(req);
        } else if (source == 5) {
            intent = new Intent();
            intent.putExtra("merchantCode", value);
            intent.setClass(context, ThirdStoreActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (source == 6) {//搜索接口需要c1,c2,c3的跳转,根据url截取c1,c2,c3
            if (TextUtils.isEmpty(value) || value.length() < 2){
                return;
            }
            // The first and last characters are dropped as wrappers before splitting, so "[1,2,3]"
            // yields c1 1, c2 2 and c3 3. Fewer than three parts returns without opening anything,
            // and a fourth or later part is ignored.
            value = value.substring(1, value.length() - 1);
            String[] split = value.split(",");
            if (split.length < 3) {
                return;
            }
            intent = new Intent(context, SortGridDetailActivity.class);
            intent.putExtra("key_word_type", 2);
            intent.putExtra("c1", split[0]);
            intent.putExtra("c2", split[1]);
            intent.putExtra("c3", split[2]);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (source == 7) {// 品牌跳转
            // Sources 7 and 8 open the same grid screen with key_word_type 2, as source 6 does.
            // They pass value whole, as bandName or as keyword.
            intent = new Intent(context, SortGridDetailActivity.class);
            intent.putExtra("key_word_type", 2);
            intent.putExtra("bandName", value);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (source == 8) {//跳转到搜索
            intent = new Intent(context, SortGridDetailActivity.class);
            intent.putExtra("key_word_type", 2);
            intent.putExtra("keyword", value);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (source == 9) {// 跨境购
            intent = new Intent(context, CrossBorderPurchaseActivity.class);
            // replaceAll reads "shopglobal" as a regular expression. It has no special characters,
            // so every occurrence is replaced literally, and ".../shopglobal/index" becomes
            // ".../crossborder/index".
            intent.putExtra("webUrl", value.replaceAll("shopglobal", "crossborder"));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The user counts as logged in when MyPreference holds a member id that is neither empty nor
     * the literal text "null". The method is protected, so subclasses can override the check.
     */
    protected boolean isLogin() {
        String id = MyPreference.getInstance(context).getMemberID();
        if (TextUtils.isEmpty(id) || id.equals("null")) {
            return false;
        } else {
            return true;
        }
    }
}
