/*
 * Routes a tapped link to the screen it names, using its text and a numeric link page type.
 * clickEvent starts the matching Activity, opens a WeChat mini program, or switches to the mine
 * tab. getLinkPageUrl follows nearly the same branch order but only returns the target class name
 * or URL. Both methods first match URL fragments in the text whatever the type, and only then
 * branch on linkPageType 1 to 9. Type 1 is further split by short codes matched as substrings.
 * Both use the Activity and source given to the constructor, and read login state through isLogin
 * from the member id in MyPreference.
 */
package com.fendador.util.activityutils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fendador.activity.R;
import com.fendador.activity.crossBorderPurchase.CrossBorderPurchaseActivity;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.includefragment.MainActivity;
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
import com.fendador.activity.main.UdeskWebTalkActivity;
import com.fendador.activity.main.VipCodeActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.activity.nearbyStores.NearbyStoresActivity;
import com.fendador.activity.signIn.SignInActivity;
import com.fendador.activity.thirdStore.ThirdStoreActivity;
import com.fendador.cache.MyPreference;
import com.fendador.fragment.MineFragment;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AysConstants;
import com.fendador.util.ChatUtil;
import com.fendador.util.DebugLog;
import com.fendador.util.InterNetUtil;
import com.fendador.util.PreventDoubleClick;
import com.fendador.util.ShareHelp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

// 公用点击事件
public class ActivityUtils extends InterNetUtil {

    /**
     * Context for every Intent, every preference read and every startActivity call made by both
     * methods.
     */
    private final Activity activity;
    /**
     * Key handed to the double-click guard; it is used nowhere else.
     */
    private final int source;

    public ActivityUtils(Activity activity, int source) {
        this.activity = activity;
        this.source = source;
    }

    /**
     * 根据链接内容和链接类型跳转到对应页面
     */
    public void clickEvent(String linkText, int linkPageType, String... sensorsDatas) {
        // When the double-click guard rejects this source, the tap is dropped before any check of
        // the text.
        if (!PreventDoubleClick.isAdoptClick(source)) return;
        if (TextUtils.isEmpty(linkText)) {
            return;
        }
        // Matched case-insensitively; a logged-in user gets the native sign-in page instead of the
        // web page, and anyone else gets the login screen.
        if (linkText.toLowerCase().contains("/v2/membersignact/membersign.html".toLowerCase())) {
            if (isLogin()) {
                Intent intent = new Intent(activity, SignInActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }
        } else {
            DebugLog.d("clickEvent==>>" + linkText);
            // Content checks come before linkPageType, so a product, gift or party link is routed
            // by its text whatever type it was tagged with.
            if (linkText.toLowerCase().contains("products/productdetail.aspx")) {
                // The product id is everything after the last "sysno=", read from the lowercased
                // text. A link without "sysno=" opens nothing.
                String lowerText = linkText.toLowerCase();
                int sysnoIndex = lowerText.lastIndexOf("sysno=");
                if (sysnoIndex < 0) return;
                String sysno = lowerText.substring(sysnoIndex + 6, linkText.length());
                Intent intent = new Intent(activity, GoodsDetailActivity.class);
                // Tracking extras are copied only when exactly five values are passed, in the
                // order source_type, category, module_name, source, source_name; any other count
                // adds none.
                if (sensorsDatas != null && sensorsDatas.length == 5) {
                    intent.putExtra("source_type", sensorsDatas[0]);
                    intent.putExtra("category", sensorsDatas[1]);
                    intent.putExtra("module_name", sensorsDatas[2]);
                    intent.putExtra("source", sensorsDatas[3]);
                    intent.putExtra("source_name", sensorsDatas[4]);
                }

                intent.putExtra("sysno", sysno);
                intent.putExtra("$referrer", linkText);
                intent.putExtra("$referrer_domain", linkText.substring(0, linkText.length() - (sysno.length() + 7)));
                activity.startActivity(intent);
            } else if (linkText.toLowerCase().contains("newusergift/newusergift_main.html")) {//新人专享H5
                Intent intent = new Intent(activity, SortWebDetailActivity.class);
                // Appends "?area=" and the user sysno without checking for an existing query
                // string, and marks the page with isFLBX "1".
                intent.putExtra("weburl", linkText + "?area=" + MyPreference.getInstance(activity).getUserSysno());
                intent.putExtra("isFLBX", "1");
                activity.startActivity(intent);
            } else if (linkText.toLowerCase().contains("giftactivityactivitydefault.aspx")) {//礼品活动
                Intent intent = new Intent(activity, SortWebDetailActivity.class);
                // Builds the URL from AYSHttpUrlStr.at and the device value from getLocalIMEI,
                // inherited from InterNetUtil; the incoming link text itself is not used.
                intent.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/GiftActivity/GiftActivityDefault.aspx?DN=") + getLocalIMEI(activity));
                activity.startActivity(intent);
            } else if (linkText.toLowerCase().contains("party/indexb")) {//H5活动分享指定区域用户
                if (isLogin()) {
                    // Coordinates are appended only when Latitude is non-zero, joined with "&" if
                    // the link already has a query and with "?" otherwise, so "h/party/indexb"
                    // becomes "h/party/indexb?lat=…&lon=…".
                    if (MyAplication.Latitude != 0) {
                        if (linkText.contains("?")) {
                            linkText += "&lat=" + MyAplication.Latitude + "&lon=" + MyAplication.Longitude;
                        } else {
                            linkText += "?lat=" + MyAplication.Latitude + "&lon=" + MyAplication.Longitude;
                        }
                    }

                    Intent intent = new Intent(activity, SortWebDetailActivity.class);
                    intent.putExtra("weburl", linkText);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity, LoginActivity.class);
                    // Login is started for a result under AysConstants.StartLoginActivity with a
                    // slide animation, unlike the plain login starts in the sign-in branches.
                    activity.startActivityForResult(intent, AysConstants.StartLoginActivity);
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
                }
            } else if (linkPageType == 1) {
                // "jfsy" must equal the whole text, ignoring case, while every later code is a
                // substring match.
                if (linkText.toLowerCase().equals("jfsy")) {//积分盛宴
                    if (isLogin()) {
                        Intent intent = new Intent();
                        intent.setClass(activity, IntegralHappyActivity.class);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(activity, LoginActivity.class);
                        activity.startActivityForResult(intent, AysConstants.StartLoginActivity);
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
                    }
                } else if (linkText.toLowerCase().contains("lhzc")) {//联合招彩
                    Intent intent = new Intent(activity, LandingPageAct.class);
                    // This drops the first 5 characters, so "lhzc_88" saves activity id "88". A
                    // text without an id, such as "lhzc", saves an empty id.
                    String activityId = linkText.length() > 5 ? linkText.substring(5, linkText.length()) : "";
                    ShareHelp.saveActivityId(activity, activityId);
                    activity.startActivity(intent);
                } else if (linkText.toLowerCase().contains("ms")) {//秒杀
                    Intent intent = new Intent();
                    intent.setClass(activity, SeckillActivity.class);
                    activity.startActivity(intent);
                } else if (linkText.toLowerCase().contains("xsqg")) {//限时抢购
                    Intent intent = new Intent();
                    intent.setClass(activity, LimiteBuyActivity.class);
                    activity.startActivity(intent);
                } else if (linkText.toLowerCase().contains("cjlb")) {//抽奖列表
                    Intent intent = new Intent();
                    intent.setClass(activity, ActivitiesActivity.class);
                    activity.startActivity(intent);
                } else if (linkText.toLowerCase().contains("cjxq")) {// 抽奖详情
                    if (isLogin()) {
                        try {
                            // "cjxq_12" opens draw 12; text without an underscore or with a
                            // non-numeric id throws, the exception is printed and nothing opens.
                            String[] id = linkText.split("_");
                            Intent intent = new Intent();
                            intent.putExtra("id", Integer.parseInt(id[1]));
                            intent.setClass(activity, LuckDrawActivity.class);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(activity, LoginActivity.class);
                        activity.startActivityForResult(intent, AysConstants.StartLoginActivity);
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
                    }
                } else if (linkText.toLowerCase().contains("lqzx")) {// 领取中心
                    Intent intent = new Intent();
                    intent.setClass(activity, CouponCenterListActivity.class);
                    activity.startActivity(intent);
                } else if (linkText.toLowerCase().contains("usercode")) {// 会员码
                    Intent intent = new Intent(activity, VipCodeActivity.class);
                    activity.startActivity(intent);
                } else if (linkText.toLowerCase().contains("scorelist")) {//积分乐园
                    Intent intent = new Intent(activity, IntegralParadiseActivity.class);
                    activity.startActivity(intent);
                } else if (linkText.toLowerCase().contains("fjmd")) {// 附近门店 跳转原生页面
                    Intent intent = new Intent(activity, NearbyStoresActivity.class);
                    activity.startActivity(intent);
                } else if (linkText.toLowerCase().contains("user")) {// 我的
                    // Switches to the mine tab through MainActivity instead of starting a new
                    // Activity.
                    MainActivity.clickMineFragment(activity);
                } else if (linkText.toLowerCase().contains("zxkf")) {// 联系客服
                    if (isLogin()) {
                        new ChatUtil(activity).goChat("", "0", null);
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                    }
                } else if (linkText.toLowerCase().contains("ymrz")) {//母婴认证
                    // Tests only that the member id is non-empty, not isLogin, so the text "null"
                    // passes here; the login fallback carries go_mother true.
                    if (!TextUtils.isEmpty(MyPreference.getInstance(activity).getMemberID()))
                        activity.startActivity(new Intent(activity, MotherCertifiAct.class));
                    else
                        activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("go_mother", true));

                } else if (linkText.toLowerCase().contains("jfqd")) {//积分签到
                    if (isLogin()) {
                        Intent intent = new Intent(activity, SignInActivity.class);
                        String signTime = null;
                        // A sign time is read only in debug builds, from the part after the first
                        // underscore: "jfqd_abc" passes signTime "abc", and plain "jfqd" passes
                        // none.
                        if (AYSHttpUrlStr.isDebug) {
                            String[] split;
                            if (linkText.contains("_")) {
                                split = linkText.split("_");
                                signTime = split[1];
                            }
                        }
                        if (!TextUtils.isEmpty(signTime)) {
                            intent.putExtra("signTime", signTime);
                        }
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                    }
                }
            } else if (linkPageType == 2) {// 外链
                if (TextUtils.isEmpty(linkText)) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("weburl", linkText);
                intent.setClass(activity, SortWebDetailActivity.class);
                activity.startActivity(intent);
            } else if (linkPageType == 3) {
                Intent intent = new Intent();
                intent.putExtra("weburl", linkText);
                intent.setClass(activity, WebNewSortDetailActivity.class);
                activity.startActivity(intent);
            } else if (linkPageType == 4) { // 小程序
                IWXAPI api;
                // A WeChat API object is created on every tap with the id string given here.
                api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");// 替换成自己申请的APPID
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                // "abc,pages/home" opens mini program "abc" at path "pages/home"; parts after a
                // second comma are ignored, and text without a comma opens the mini program's home
                // page.
                if (linkText.contains(",")) {
                    String[] splitText = linkText.split(",");
                    req.userName = splitText[0]; // 填小程序原始id
                    req.path = splitText[1]; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                } else {
                    req.userName = linkText; // 填小程序原始id
                    req.path = "";//拉起小程序页面的可带参路径，不填默认拉起小程序首页
                }

                // Which build of the mini program opens comes from AYSHttpUrlStr.miniProgramType.
                req.miniprogramType = AYSHttpUrlStr.miniProgramType;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            } else if (linkPageType == 5) {// 入驻门店
                Intent intent = new Intent();
                // The whole link text is passed as the merchant code.
                intent.putExtra("merchantCode", linkText);
                intent.setClass(activity, ThirdStoreActivity.class);
                activity.startActivity(intent);
            } else if (linkPageType == 6) {// 点击三级分类
                if (TextUtils.isEmpty(linkText) || linkText.length() < 2) {
                    return;
                }
                // Drops the first and last characters, then needs at least three comma parts:
                // "[1,2,3]" gives c1 "1", c2 "2", c3 "3"; extra parts are ignored and fewer open
                // nothing.
                String body = linkText.substring(1, linkText.length() - 1);
                String[] split = body.split(",");
                if (split.length < 3) {
                    return;
                }
                Intent intent = new Intent(activity, SortGridDetailActivity.class);
                // Types 6, 7 and 8 open the same grid page with key_word_type 2 and origin_type 4
                // and differ only in the extra set after it.
                intent.putExtra("key_word_type", 2);
                intent.putExtra("origin_type", 4);
                intent.putExtra("c1", split[0]);
                intent.putExtra("c2", split[1]);
                intent.putExtra("c3", split[2]);
                activity.startActivity(intent);
            } else if (linkPageType == 7) {// 搜索品牌
                Intent intent = new Intent(activity, SortGridDetailActivity.class);
                intent.putExtra("key_word_type", 2);
                intent.putExtra("origin_type", 4);
                intent.putExtra("bandName", linkText);
                activity.startActivity(intent);
            } else if (linkPageType == 8) {// 搜索关键字
                Intent intent = new Intent(activity, SortGridDetailActivity.class);
                intent.putExtra("key_word_type", 2);
                intent.putExtra("origin_type", 4);
                intent.putExtra("keyword", linkText);
                activity.startActivity(intent);
            } else if (linkPageType == 9) {// 保税独立域名
                Intent intent = new Intent(activity, CrossBorderPurchaseActivity.class);
                // replaceAll treats the pattern as a regex, but it has no special characters, so
                // every literal occurrence is replaced; the extra key is "webUrl", not the
                // "weburl" used by the web pages.
                linkText = linkText.replaceAll("aiyingshiglobal", "babemax");
                intent.putExtra("webUrl", linkText);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Logged in means the stored member id is neither empty nor the literal text "null".
     */
    protected boolean isLogin() {
        String memberID = MyPreference.getInstance(activity).getMemberID();
        return !TextUtils.isEmpty(memberID) && !"null".equals(memberID);
    }

    /**
     * Returns the class name or URL that clickEvent would lead to, without navigating; there is no
     * double-click or empty check, so linkText must be non-null, and "" means no target.
     */
    public String getLinkPageUrl(String linkText, int linkPageType) {
        // Product links return the detail Activity's class name, not the product id or URL.
        if (linkText.toLowerCase().contains("products/productdetail.aspx")) {
            return GoodsDetailActivity.class.getName();
        } else if (linkText.toLowerCase().contains("newusergift/newusergift_main.html")) {//新人专享H5
            // Same URL as clickEvent builds for the new-user page, with "?area=" and the user
            // sysno.
            return linkText + "?area=" + MyPreference.getInstance(activity).getUserSysno();
        } else if (linkText.toLowerCase().contains("giftactivityactivitydefault.aspx")) {//礼品活动
            return AYSHttpUrlStr.at("https://x.shop.example/GiftActivity/GiftActivityDefault.aspx?DN=") + getLocalIMEI(activity);
        } else if (linkText.toLowerCase().contains("party/indexb")) {//H5活动分享指定区域用户
            // Returns the link with coordinates appended exactly as clickEvent does, or the login
            // class name when logged out.
            if (isLogin()) {
                if (MyAplication.Latitude != 0) {
                    if (linkText.contains("?")) {
                        linkText += "&lat=" + MyAplication.Latitude + "&lon=" + MyAplication.Longitude;
                    } else {
                        linkText += "?lat=" + MyAplication.Latitude + "&lon=" + MyAplication.Longitude;
                    }
                }
                return linkText;
            } else {
                return LoginActivity.class.getName();
            }
        } else if (linkPageType == 1) {
            if (linkText.toLowerCase().equals("jfsy")) {//积分盛宴
                return IntegralHappyActivity.class.getName();
            } else if (linkText.toLowerCase().contains("ms")) {//秒杀
                return SeckillActivity.class.getName();
            } else if (linkText.toLowerCase().contains("xsqg")) {//限时抢购
                return LimiteBuyActivity.class.getName();
            } else if (linkText.toLowerCase().contains("cjlb")) {//抽奖列表
                return ActivitiesActivity.class.getName();
            } else if (linkText.toLowerCase().contains("cjxq")) {// 抽奖详情
                return LuckDrawActivity.class.getName();
            } else if (linkText.toLowerCase().contains("lqzx")) {// 领取中心
                return CouponCenterListActivity.class.getName();
            } else if (linkText.toLowerCase().contains("usercode")) {// 会员码
                return VipCodeActivity.class.getName();
            } else if (linkText.toLowerCase().contains("scorelist")) {//积分乐园
                return IntegralParadiseActivity.class.getName();
            } else if (linkText.toLowerCase().contains("fjmd")) {// 附近门店 跳转原生页面
                return NearbyStoresActivity.class.getName();
            } else if (linkText.toLowerCase().contains("user")) {// 我的
                // Returns the mine fragment's class name, where clickEvent switches tabs through
                // MainActivity.
                return MineFragment.class.getName();
            } else if (linkText.toLowerCase().contains("zxkf")) {// 联系客服
                if (isLogin()) {
                    // Names the chat Activity, while clickEvent opens chat through ChatUtil.
                    return UdeskWebTalkActivity.class.getName();
                } else {
                    return LoginActivity.class.getName();
                }
            } else if (linkText.toLowerCase().contains("ymrz")) {//母婴认证
                if (!TextUtils.isEmpty(MyPreference.getInstance(activity).getMemberID()))
                    return MotherCertifiAct.class.getName();
                else
                    return LoginActivity.class.getName();
            } else if (linkText.toLowerCase().contains("jfqd")) {//积分签到
                // Returns the sign-in page without checking login, unlike clickEvent.
                return SignInActivity.class.getName();
            }
        } else if (linkPageType == 2) {// 外链
            return linkText;
        } else if (linkPageType == 3) {
            return linkText;
        } else if (linkPageType == 4) {//小程序
            // Only the path part after the first comma is returned; text without a comma returns
            // "".
            if (linkText.contains(",")) {
                String[] split = linkText.split(",");
                return split[1];
            } else {
                return "";
            }
        } else if (linkPageType == 5) {// 入驻门店
            return ThirdStoreActivity.class.getName();
        } else if (linkPageType == 6) {// 点击三级分类
            // Uses the same length and three-part rules as clickEvent, returning "" where
            // clickEvent opens nothing.
            if (linkText.length() < 2) {
                return "";
            }
            String body = linkText.substring(1, linkText.length() - 1);
            String[] split = body.split(",");
            if (split.length < 3) {
                return "";
            }
            return SortGridDetailActivity.class.getName();
        } else if (linkPageType == 7) {// 搜索品牌
            return SortGridDetailActivity.class.getName();
        } else if (linkPageType == 8) {// 搜索关键字
            return SortGridDetailActivity.class.getName();
        } else if (linkPageType == 9) {// 保税独立域名
            // Returns the text unchanged, without the domain replacement clickEvent applies before
            // opening it.
            return linkText;
        }
        // Reached for type values outside 1 to 9 and for type-1 codes that match no branch.
        return "";
    }
}
