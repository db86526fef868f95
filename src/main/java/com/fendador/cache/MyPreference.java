/*
 * Keeps app settings and user session values in one private SharedPreferences file named after the
 * app package, reached through a single shared instance that getInstance creates on its first
 * call. Each save method opens an editor, writes one key and then commits it (most with the
 * blocking commit, a few with apply), and the matching getter reads the same key with its own
 * fixed default. Most values are stored as plain strings. The user's phone number is RSA-encrypted
 * and Base64-encoded first, and reading it back depends on the login-mode key that saving the
 * phone also sets. A few keys are built from arguments, so the reader must pass the same argument
 * the writer used.
 */
package com.fendador.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.fendador.entity.Test;
import com.fendador.util.DebugLog;
import com.fendador.util.StringUtil;
import com.fendador.util.ssl.Base64Utils;
import com.fendador.util.ssl.RSAUtils;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;

public class MyPreference {
    private static final int distinguishNewAndOldUsers = 0;
    /**
     * Opened once in the constructor. Every accessor in the class reads or writes through this one
     * preferences file, so all keys share a single namespace.
     */
    private final SharedPreferences settings;
    /**
     * Holds the context passed to the first getInstance call; the accessors shown use only
     * settings.
     */
    private Context context;
    /**
     * Cached instance. Once it is set, every later getInstance call returns it.
     */
    private static MyPreference prefer;

    /**
     * Private, so instances come only from getInstance; the file name is the package name, which
     * gives one preferences file for the whole app.
     */
    private MyPreference(Context context) {
        String name = context.getPackageName();
        this.context = context;
        // MODE_PRIVATE keeps the file readable only by this app.
        settings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 保存手机号
     *
     * @param arg
     */
    public void storeHSYMobile(String arg) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("hsyMobile", arg);
        // commit writes to disk before returning and reports success as a boolean, which is not
        // used here.
        edit.commit();
    }

    public static MyPreference getInstance(Context context) {
        // Only the first call's context is used; later calls ignore their argument and return the
        // cached instance.
        if (prefer == null)
            prefer = new MyPreference(context);
        return prefer;
    }

    /**
     * 保存欢迎页已经加载标志
     *
     * @param loadWelcomeImage
     */
    public void storeHasWelcome(boolean loadWelcomeImage) {
        SharedPreferences.Editor edit = settings.edit();
        // Read back by getHasWelcome under the same key; the flag stays false until this is called
        // with true.
        edit.putBoolean("loadWelcomeImage", loadWelcomeImage);
        edit.commit();
    }

    //保存搜索字符串
    public void saveQueryWords(String words) {
        SharedPreferences.Editor edit = settings.edit();
        // Stores the whole search string as one value, replacing any earlier one.
        edit.putString("queryWords", words);
        edit.commit();
    }

    public String getQueryWords() {
        // Returns an empty string until saveQueryWords has been called.
        return settings.getString("queryWords", "");
    }

    /**
     * 获取欢迎页面是否已经加载标志
     *
     * @return
     */
    public boolean getHasWelcome() {
        return settings.getBoolean("loadWelcomeImage", false);
    }

    /**
     * 保存登录方式
     *
     * @param path
     */
    public void saveIsEntry(String path) {
        SharedPreferences.Editor edit = settings.edit();
        // savaUserPhone writes "userphone" here after it stores the encrypted phone; getUserPhone
        // treats an empty value as meaning the phone is not encrypted.
        edit.putString("IsEntry", path);
        edit.commit();
    }

    /**
     * 获取登录方式
     *
     * @return
     */
    public String getIsEntry() {
        // The empty default makes getUserPhone return the stored phone value as it is, without
        // decrypting.
        return settings.getString("IsEntry", "");
    }

    /**
     * 保存绑定手机页面获取验证码手机号
     *
     * @param remark
     */
    public void storeRemark(String remark) {
        SharedPreferences.Editor edit = settings.edit();
        // Overwrites the previous remark; there is no history kept under this key.
        edit.putString("remark", remark);
        edit.commit();
    }

    /**
     * 获取绑定手机页面获取验证码手机号
     *
     * @return
     */
    public String getRemark() {
        return settings.getString("remark", "");
    }


    /**
     * 保存绑定手机页面输入手机号的历史记录
     *
     * @param historyRemark
     */
    public void saveHistoryRemark(String historyRemark) {
        SharedPreferences.Editor edit = settings.edit();
        // Stores the caller's string as is; any joining of several history entries is left to the
        // caller.
        edit.putString("HistoryRemark", historyRemark);
        edit.commit();
    }

    public void clearHistoryRemark() {
        SharedPreferences.Editor edit = settings.edit();
        // Writes an empty string instead of removing the key, so getHistoryRemark afterwards
        // returns the same "" it gives when nothing was ever saved.
        edit.putString("HistoryRemark", "");
        edit.commit();
    }

    /**
     * 获取绑定手机页面历史记录信息
     */
    public String getHistoryRemark() {
        return settings.getString("HistoryRemark", "");
    }

    /**
     * 保存首次登录标识
     *
     * @param isFirststo
     */
    public void storeFirstTime(boolean isFirststo) {
        SharedPreferences.Editor edit = settings.edit();
        // Stored under "isFirststo"; getFirstTime reads that same key and returns false until this
        // is called.
        edit.putBoolean("isFirststo", isFirststo);
        edit.commit();
    }

    /**
     * 获取首次登录标识
     *
     * @return
     */
    public boolean getFirstTime() {
        return settings.getBoolean("isFirststo", false);
    }

    /**
     * 保存注册页面同意标识
     *
     * @param pro
     */
    public void savePro(boolean pro) {
        SharedPreferences.Editor edit = settings.edit();
        // The key is spelled "protocal", and getPro must use the exact same spelling to read it
        // back.
        edit.putBoolean("protocal", pro);
        edit.commit();
    }

    /**
     * 获取首次登录同意标识
     *
     * @return
     */
    public boolean getPro() {
        // Defaults to false, so agreement counts as not given until savePro(true) runs.
        return settings.getBoolean("protocal", false);
    }

    /**
     * 保存欢迎页面保存位置标识
     *
     * @param path
     */
    public void storeWelcomePath(String path) {
        SharedPreferences.Editor edit = settings.edit();
        // The key is the generic name "path"; any other writer of "path" in this file would
        // overwrite it.
        edit.putString("path", path);
        edit.commit();
    }

    /**
     * 获取欢迎页图片位置标识
     *
     * @return
     */
    public String getWelcomePath() {
        return settings.getString("path", "");
    }

    //----------------------------------------------------------------------------------//

    /**
     * 清除qq授权
     */
    public void clearQQAuthV2() {
        SharedPreferences.Editor edit = settings.edit();
        // Putting null through a SharedPreferences editor removes the key rather than storing a
        // null.
        edit.putString("OAuthV2", null);
        edit.commit();
    }

    /**
     * 保存qq登录用户的用户名
     *
     * @param Nick
     */
    public void storeQQOAuthV2User(String Nick) {
        // The write is skipped when StringUtil.isNull reports the nickname as null-like, so the
        // nickname already stored is kept.
        if (!StringUtil.isNull(Nick)) {
            SharedPreferences.Editor edit = settings.edit();
            edit.putString("QQUserNick", Nick);
            edit.commit();
        }
    }

    /**
     * 获取qq登录用户的用户名
     *
     * @return
     */
    public String getQQAuthV2User() {
        return settings.getString("QQUserNick", "");
    }

    /**
     * 清除qq登录用户的用户名
     */
    public void clearQQAuthV2User() {
        SharedPreferences.Editor edit = settings.edit();
        // Putting null removes the key, so getQQAuthV2User then falls back to its "" default.
        edit.putString("QQUserNick", null);
        edit.commit();
    }

    /**
     * 清除新浪token
     */
    public void clearSINAToken() {
        SharedPreferences.Editor edit = settings.edit();
        // Putting null removes the token key.
        edit.putString("SINAToken", null);
        edit.commit();
    }

    /**
     * 保存新浪用户名字
     *
     * @param SinaUserNick
     */
    public void storeSINAUserNick(String SinaUserNick) {
        // Same guard as storeQQOAuthV2User: a null-like nickname leaves the stored nickname
        // unchanged.
        if (!StringUtil.isNull(SinaUserNick)) {
            SharedPreferences.Editor edit = settings.edit();
            edit.putString("SinaUserNick", SinaUserNick);
            edit.commit();
        }
    }

    /**
     * 获取新浪用户名字
     *
     * @return
     */
    public String getSINAUserNick() {
        return settings.getString("SinaUserNick", "");
    }

    /**
     * 清除新浪用户名字
     */
    public void clearSINAUserNick() {
        SharedPreferences.Editor edit = settings.edit();
        // Removing the key makes getSINAUserNick return "" again.
        edit.putString("SinaUserNick", null);
        edit.commit();
    }

    /**
     * 保存纬度
     *
     * @param latitude
     */
    public void storeLatitude(String latitude) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("latitude", latitude);
        edit.commit();
    }

    /**
     * 获取纬度
     *
     * @return
     */
    public String getLatitude() {
        // Defaults to Java null rather than "", so before any location is stored callers receive
        // null and must check for it.
        return settings.getString("latitude", null);
    }

    /**
     * 保存经度
     *
     * @param longitude
     */
    public void storeLongitude(String longitude) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("longitude", longitude);
        edit.commit();
    }

    /**
     * 获取经度
     *
     * @return
     */
    public String getLongitude() {
        // Same null default as getLatitude; the two values are saved separately and either one can
        // be missing.
        return settings.getString("longitude", null);
    }

    /**
     * 存储查询条形码后的信息保存
     *
     * @param mark
     */
    public void savaData(String mark) {
        SharedPreferences.Editor edit = settings.edit();
        // Holds the barcode lookup result as one string; each call replaces the previous one.
        edit.putString("data", mark);
        edit.commit();
    }

    /**
     * 获取查询条形码后的商品信息
     *
     * @return
     */
    public String getData() {
        return settings.getString("data", "");
    }

    /**
     * 存储登录成功返回结果
     *
     * @param mark
     */
    public void savaLoginResult(String mark) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("loginresult", mark);
        edit.commit();

    }

    /**
     * 获取登录成功返回结果
     *
     * @return
     */
    public String getLoginResult() {
        // The default is the four-letter text "null", not Java null, so a caller testing for empty
        // or null will not detect that nothing was saved.
        return settings.getString("loginresult", "null");
    }

    /**
     * 获取用户session
     */
    public String getMemberID() {
        // An empty string means no member ID is stored.
        return settings.getString("MemberID", "");
    }

    /**
     * 保存用户session
     */
    public void savaMemberID(String memberID) {
        SharedPreferences.Editor edit = settings.edit();
        // Replaces the stored member ID. An empty string is stored as is, and getMemberID cannot
        // tell it apart from nothing saved.
        edit.putString("MemberID", memberID);
        edit.commit();

    }

    /**
     * 获取udesk备注信息
     *
     * @return
     */
    public String getUdeskMark() {
        // Uses the key "mark", which is separate from the other keys even though many parameters
        // in this class are also called mark.
        return settings.getString("mark", "");
    }

    /**
     * 保存用户udesk备注信息
     *
     * @param arg
     */
    public void saveUdeskMark(String arg) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("mark", arg);
        edit.commit();
    }

    /**
     * 获取等级
     *
     * @return
     */
    public String getGrade() {
        // The grade is kept as text; "0" is returned until a grade is saved, so callers parse it
        // themselves.
        return settings.getString("Grade", "0");
    }

    /**
     * 保存等级
     *
     * @param grade
     */
    public void savaGrade(String grade) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("Grade", grade);
        edit.commit();
    }

    /**
     * 获取VIP过期时间
     */
    public String getVipDate() {
        return settings.getString("VipDate", "");
    }

    /**
     * 保存VIP过期时间
     */
    public void savaVipDate(String arg) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("VipDate", arg);
        edit.commit();
    }

    /**
     * 获取会员卡号
     *
     * @return
     */
    public String getMemberID_Card() {
        // Defaults to the text "0" rather than "", unlike getMemberID.
        return settings.getString("MemberID_Card", "0");
    }

    /**
     * 保存会员卡号
     *
     * @param mebID
     */
    public void savaMemberID_Card(String mebID) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("MemberID_Card", mebID);
        edit.commit();

    }

    /**
     * 获取登录用户名
     *
     * @return
     */
    public String getID() {
        // Empty until savaID has stored a user name.
        return settings.getString("ID", "");
    }

    /**
     * 保存登录用户名
     *
     * @param ID
     */
    public void savaID(String ID) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("ID", ID);
        edit.commit();

    }

    /**
     * 获取用户昵称
     *
     * @return
     */
    public String getNickName() {
        // Empty until a nickname is saved.
        return settings.getString("NickName", "");
    }

    /**
     * 保存用户昵称
     *
     * @param NickName
     */
    public void savaNickName(String NickName) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("NickName", NickName);
        edit.commit();

    }

    /**
     * 获取生日
     *
     * @return
     */
    public String getBirthday() {
        // The birthday is stored as whatever text the caller passes; no format is checked.
        return settings.getString("Birthday", "");
    }

    /**
     * 保存生日
     *
     * @param birthday
     */
    public void savaBirthday(String birthday) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("Birthday", birthday);
        edit.commit();

    }

    /**
     * 保存分享码
     *
     * @param code
     */
    public void savaShareCode(String code) {
        SharedPreferences.Editor edit = settings.edit();
        // The share code, item code, channel and address each have their own key, so saving one
        // leaves the others untouched.
        edit.putString("ShareCode", code);
        edit.commit();

    }

    public String getShareCode() {
        // "" means no share code is stored.
        return settings.getString("ShareCode", "");
    }

    /**
     * 保存分享商品BiCode
     */
    public void savaShareItemCode(String ItemCode) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("shareitemcode", ItemCode);
        edit.commit();

    }

    public String getShareItemCode() {
        // Reads the item code stored by savaShareItemCode.
        return settings.getString("shareitemcode", "");
    }

    /**
     * 保存分享频道
     */
    public void savaShareChannel(String Channel) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("sharechannel", Channel);
        edit.commit();

    }

    public String getShareChannel() {
        // Reads the channel stored by savaShareChannel.
        return settings.getString("sharechannel", "");
    }

    /**
     * 保存分享地址
     */
    public void savaShareShareurl(String Shareurl) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("shareshareurl", Shareurl);
        edit.commit();

    }

    public String getShareShareurl() {
        // Reads the address stored by savaShareShareurl.
        return settings.getString("shareshareurl", "");
    }

    /**
     * 保存用户手机号码（RSA加密后保存）
     */
    public void savaUserPhone(String phone) {
        try {
            // Builds the public key from the constant in RSAUtils on every call.
            PublicKey publicKey = RSAUtils.loadPublicKey(RSAUtils.PublicKey);
            // getBytes uses the platform default charset; getUserPhone rebuilds the string with
            // new String, which uses the same charset, so the round trip matches. A null phone
            // throws here and is caught below, so nothing is stored.
            String encodedData = Base64Utils.encode(RSAUtils.encryptData(phone.getBytes(), publicKey));
            SharedPreferences.Editor edit = settings.edit();
            edit.putString("userphone", encodedData);
            edit.commit();
            // Runs only after the encrypted value is committed. If encryption throws, IsEntry is
            // not changed and "userphone" keeps its previous value.
            saveIsEntry("userphone");
        } catch (Exception e) {
            // Any failure is only printed, and the method returns normally.
            e.printStackTrace();
        }
    }

    /**
     * 获取用户电话号码
     */
    public String getUserPhone() {
        String privateEncoded = getIsEntry();
        // Any non-empty IsEntry, not only "userphone", sends the read into the decrypt branch.
        if ("".equals(privateEncoded)) {
            // With no login mode set, the stored string is returned without decoding. If nothing
            // was saved, the result is the text "null".
            return settings.getString("userphone", "null");
        } else {
            String decodedData = "";
            try {
                PrivateKey privateKey = RSAUtils.loadPrivateKey(RSAUtils.PrivateKey);
                // When no phone was saved, the text "null" is what gets passed to the Base64
                // decoder.
                byte[] encodedDataByte = Base64Utils.decode(settings.getString("userphone", "null"));
                byte[] decodedDataByte = RSAUtils.decryptData(encodedDataByte, privateKey);
                // Rebuilds the text with the default charset, matching getBytes in savaUserPhone.
                decodedData = new String(decodedDataByte);
                return decodedData;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only when loading the key, decoding or decrypting throws; the caller then
            // receives "".
            return decodedData;
        }
    }

    /**
     * 保存登录用户的clientcode
     */
    public void savaClientCode(String clientCode, String verCode) {
        SharedPreferences.Editor edit = settings.edit();
        // Each verCode gets its own key, for example verCode "A" uses "clientcodeA". String
        // concatenation turns a null verCode into the key "clientcodenull".
        edit.putString("clientcode" + verCode, clientCode);
        edit.commit();

    }

    /**
     * 获取登录用户的clientcode
     */
    public String getClientCode(String verCode) {
        // The caller must pass the same verCode used in savaClientCode; otherwise it gets "" back.
        return settings.getString("clientcode" + verCode, "");
    }

    /**
     * 保存宝宝生日
     */
    public void savaBabyBirth(String Content) {
        // A null or empty birthday leaves the stored value unchanged, so this method can never
        // clear it.
        if (Content != null && !Content.equals("")) {
            SharedPreferences.Editor edit = settings.edit();
            edit.putString("babyBirth", Content);
            edit.commit();
        }
    }

    /**
     * 获取宝宝生日
     */
    public String getBabyBirth() {
        // "" means no baby birthday has been saved.
        return settings.getString("babyBirth", "");
    }

    /**
     * 保存首页时间
     * 存储商城的日期
     *
     * @param date
     */
    public void savaShopdate(String date) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("shopdata", date);
        // Stored under the key "shopdata"; getShopdate reads that key.
        edit.commit();
    }

    /**
     * 获取商城
     *
     * @return
     */
    public String getShopdate() {
        // Until savaShopdate runs, a fixed timestamp literal is returned, so callers comparing
        // dates always receive a string in that format.
        return settings.getString("shopdata", "2016-10-18 10:07:58");
    }

    /**
     * 保存分类数据时间
     *
     * @param date
     */
    public void savaSortDate(String date) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("category", date);
        edit.commit();
    }

    /**
     * 获取分类数据时间
     *
     * @return
     */
    public String getSortDate() {
        // Stored under "category"; when nothing is saved a fixed timestamp literal is returned
        // instead of "".
        return settings.getString("category", "2017-12-01 09:00:02");
    }

    /**
     * 存储当前配送时间
     *
     * @param date
     */
    public void savaAreadata(String date) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("areadata", date);
        edit.commit();
    }

    /**
     * 获取当前配送时间
     *
     * @return
     */
    public String getAreadata() {
        // Falls back to a fixed timestamp literal, like getShopdate.
        return settings.getString("areadata", "2016-10-13 11:12:32");
    }

    public void savaWXorderId(String id) {
        SharedPreferences.Editor edit = settings.edit();
        // The order ID, pickup, uuid, shop and shopNo values each use a plain key without a
        // prefix, so they can be read and replaced independently.
        edit.putString("orderId", id);
        edit.commit();
    }

    public String getWXorderId() {
        // "" means no order ID is stored.
        return settings.getString("orderId", "");
    }

    public void saveWXpickup(String pickup) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("pickup", pickup);
        edit.commit();
    }

    public String getWXpickup() {
        return settings.getString("pickup", "");
    }

    public void saveWXuuid(String uuid) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("uuid", uuid);
        edit.commit();
    }

    public String getWXuuid() {
        // Returns the uuid last saved by saveWXuuid, or "" if none was.
        return settings.getString("uuid", "");
    }

    public void saveWXshop(String shop) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("shop", shop);
        edit.commit();
    }

    public String getWXshop() {
        return settings.getString("shop", "");
    }

    public void saveWXshopNo(String shopNo) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("shopNo", shopNo);
        edit.commit();
    }

    public String getWXshopNo() {
        // The "shopNo" key is separate from "shop", so the two values do not overwrite each other.
        return settings.getString("shopNo", "");
    }

    /**
     * 存储手机序列号
     *
     * @param imei
     */
    public void savaIMEI(String imei) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("imei", imei);
        // The value is logged before the commit, so it appears in the log even if the write fails.
        DebugLog.d("保存手机序列号" + imei);
        edit.commit();
    }

    /**
     * 获取手机序列号
     *
     * @return
     */
    public String getIMEI() {
        return settings.getString("imei", "");
    }

    /**
     * 存储网络按钮状态
     *
     * @param mark
     */
    public void savaWIfi(String mark) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("wifi", mark);
        edit.commit();
    }

    /**
     * 获取网络按钮状态
     *
     * @return
     */
    public String getWIfi() {
        // The state is stored as text; the default is the string "true", so callers compare
        // strings rather than booleans.
        return settings.getString("wifi", "true");
    }

    //存储用户领取的礼品
    public void savagift(String gift) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("gift", gift);
        edit.commit();
    }

    //获取用户领取的礼品
    public String getgift() {
        // Defaults to the text "null", not Java null.
        return settings.getString("gift", "null");
    }

    //存储用户所属的区域
    public void savasysno(String sysno) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("sysno", sysno);
        edit.commit();
    }

    //获取用户所属的区域
    public String getsysno() {
        // Like getgift, the text "null" marks that nothing was saved.
        return settings.getString("sysno", "null");
    }

    /**
     * 保存用户所属的城市
     *
     * @param userCity
     */
    public void savaUserCity(String userCity) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("UserCity", userCity);
        edit.commit();
    }

    /**
     * 获取用户所属的城市
     *
     * @return
     */
    public String getUserCity() {
        // Defaults to a city-name literal. getCityName and getJiFemCityName use their own literals
        // under separate keys.
        return settings.getString("UserCity", "上海");
    }

    /**
     * 保存用户所属的区域
     *
     * @param sysno
     */
    public void savaUserSysno(String sysno) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("UserSysno", sysno);
        edit.commit();
    }

    /**
     * 获取用户所属的区域SysNo
     *
     * @return
     */
    public String getUserSysno() {
        // Shares its default literal with getCitySysno and getJiFenCitySysno, so the three agree
        // until one of them is saved.
        return settings.getString("UserSysno", "36989");
    }

    /**
     * 保存城市列表
     *
     * @param mark
     */
    public void savaCityList(String mark) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("cityList", mark);
        edit.commit();
    }

    /**
     * 获取城市列表
     */
    public String getCityList() {
        // Falls back to the list built into Test.cityList until a list has been saved.
        return settings.getString("cityList", Test.cityList);
    }

    /**
     * 保存当前城市信息
     */
    public void savaCityName(String mark) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("CityName", mark);
        edit.commit();
    }

    /**
     * 获取当前城市信息
     */
    public String getCityName() {

        // Stored under "CityName", which is separate from "UserCity", so the two can differ.
        return settings.getString("CityName", "上海市");
    }

    /**
     * 保存当前区域信息
     */
    public void savaCitySysno(String mark) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("CitySysno", mark);
        edit.commit();
    }

    /**
     * 获取当前区域信息
     */
    public String getCitySysno() {

        // "CitySysno" is separate from "UserSysno" and "sysno", even though all three store area
        // values.
        return settings.getString("CitySysno", "36989");
    }

    /**
     * 保存积分商城当前城市信息
     */
    public void savaJiFenCityName(String mark) {
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("JiFenCityName", mark);
        edit.commit();
    }

    /**
     * 获取积分商城当前城市信息
     */
    public String getJiFemCityName() {

        // The points-mall city is kept apart from "CityName", so changing one does not change the
        // other.
        return settings.getString("JiFenCityName", "上海市");
    }

    /**
     * 保存积分商城当前区域分区信息
     */
    public void savaJiFenCitySysno(String mark) {

        SharedPreferences.Editor edit = settings.edit();
        edit.putString("JiFenCitySysno", mark);
        edit.commit();
    }

    /**
     * 获取积分商城当前区域分区信息
     */
    public String getJiFenCitySysno() {

        // Same default literal as getCitySysno, but a separate key.
        return settings.getString("JiFenCitySysno", "36989");
    }

    /**
     * 保存用户自定义的sysno
     */
    public void savaCoustomSysno(String key, String sysno) {

        SharedPreferences.Editor edit = settings.edit();
        // The caller picks the key, and it shares the namespace of every fixed key. For example,
        // savaCoustomSysno("Grade", "5") would replace the grade that getGrade returns.
        edit.putString(key, sysno);
        edit.commit();
    }

    /**
     * 获取用户自定义的sysno
     */
    public String getCoustomSysno(String key) {

        // Returns "" for any key that was never written, including keys that other methods store
        // as int or boolean types.
        return settings.getString(key, "");
    }

    /**
     * 保存活动开始时间
     */
    public void savaActionBegTime(String mark) {

        SharedPreferences.Editor edit = settings.edit();
        edit.putString("ActionBegTime", mark);
        edit.commit();
    }

    /**
     * 获取活动开始时间
     */
    public String getActionBegTime() {

        // The start time is kept as text, and "0" means none has been saved.
        return settings.getString("ActionBegTime", "0");
    }

    /**
     * 保存活动结束时间
     */
    public void savaActionEndTime(String mark) {

        SharedPreferences.Editor edit = settings.edit();
        edit.putString("ActionEndTime", mark);
        edit.commit();
    }

    /**
     * 获取活动结束时间
     */
    public String getActionEndTime() {

        // Same "0" default as the start time.
        return settings.getString("ActionEndTime", "0");
    }

    /**
     * 保存老带新百分比内容
     */
    public void savaPercentum(String mark) {

        SharedPreferences.Editor edit = settings.edit();
        edit.putString("Percentum", mark);
        edit.commit();
    }

    /**
     * 获取老带新百分比
     */
    public String getPercentum() {

        // Until a value is saved, "100" is returned.
        return settings.getString("Percentum", "100");
    }

    /**
     * 保存请求失败提示
     */
    public void savaEorrMessage(String mark) {

        SharedPreferences.Editor edit = settings.edit();
        edit.putString("EorrMessage", mark);
        edit.commit();
    }

    /**
     * 获取请求失败提示
     */
    public String getEorrMessage() {

        // Returns a fixed fallback message until the server-supplied text is saved.
        return settings.getString("EorrMessage", "系统繁忙，请稍后再试。。");
    }


    /**
     * 保存支付宝支付接口地址
     */
    public void saveAliPayUrl(String mark) {

        SharedPreferences.Editor edit = settings.edit();
        edit.putString("AliPayUrl", mark);
        edit.commit();
    }

    /**
     * 获取支付宝支付接口地址
     */
    public String getAliPayUrl() {

        // "" means no payment address is stored; callers must handle it before making a request.
        return settings.getString("AliPayUrl", "");
    }


    /**
     * 保存快捷支付接口地址
     */
    public void saveQuickPay(String mark) {

        SharedPreferences.Editor edit = settings.edit();
        edit.putString("QuickPay", mark);
        edit.commit();
    }

    /**
     * 获取快捷支付接口地址
     */
    public String getQuickPay() {

        // Empty until saveQuickPay has run.
        return settings.getString("QuickPay", "");
    }

    /**
     * 保存银联支付接口地址
     */
    public void saveUnionPayUrl(String mark) {

        SharedPreferences.Editor edit = settings.edit();
        edit.putString("UnionPayUrl", mark);
        edit.commit();
    }

    /**
     * 获取银联支付接口地址
     */
    public String getUnionPayUrl() {

        // Empty until saveUnionPayUrl has run.
        return settings.getString("UnionPayUrl", "");
    }

    /**
     * 保存首页内容地址
     */
    public void savaHomeDataUrl(String mark) {

        SharedPreferences.Editor edit = settings.edit();
        // Stored under "DataFileUrl", and getHomeDataUrl reads the same key.
        edit.putString("DataFileUrl", mark);
        edit.commit();
    }

    /**
     * 获取首页内容地址
     */
    public String getHomeDataUrl() {

        return settings.getString("DataFileUrl", "");
    }

    /**
     * 保存首页展示类型
     */
    public void savaHomePageType(int mark) {

        SharedPreferences.Editor edit = settings.edit();
        // Stored as an int, so it must be read with getInt; reading this key with another typed
        // getter throws ClassCastException.
        edit.putInt("HomePageType", mark);
        edit.commit();
    }

    /**
     * 获取首页展示类型
     */
    public int getHomePageType() {

        // With nothing saved, the display type is 1.
        return settings.getInt("HomePageType", 1);
    }

    /**
     * 保存首页展示WEBURL
     */
    public void savaHomePageWebURL(String mark) {

        SharedPreferences.Editor edit = settings.edit();
        edit.putString("HomePageWebURL", mark);
        edit.commit();
    }

    /**
     * 获取首页WEBURL
     */
    public String getHomePageWebURL() {

        // "" means no web address for the home page is stored.
        return settings.getString("HomePageWebURL", "");
    }

    /**
     * 存储首页添加新商品可用的图片
     *
     * @param pics
     */
    public void saveUsedPicForHomePage(ArrayList<String> pics) {
        // The size is logged as 0 for a null list, so the log call itself cannot fail.
        DebugLog.e("可用图片长度" + (pics == null ? 0 : pics.size()));
        // A null or empty list leaves the previously saved pictures unchanged.
        if (pics != null && pics.size() > 0) {
            String result = "";
            for (String tempStr : pics) {
                result = result + tempStr;
                // Every entry is followed by '#'. For example, ["a","b"] becomes "a#b#", and an
                // entry that itself contains '#' will be split into two when read back.
                result = result + "#";
            }
            SharedPreferences.Editor edit = settings.edit();
            edit.putString("usedPicForHomepage", result);
            edit.commit();
        }
    }

    /**
     * 获取首页添加新商品可用的图片
     *
     * @return
     */
    public String[] getUsedPicForHomePage() {
        // split drops trailing empty strings, so "a#b#" returns ["a","b"]. When nothing is stored,
        // "" splits into a one-element array holding an empty string, not an empty array.
        return settings.getString("usedPicForHomepage", "").split("#");
    }

    /**
     * 保存首页透明度刷新标识
     */
    public void savaScrollHeight(Boolean mark) {

        SharedPreferences.Editor edit = settings.edit();
        // The mark is a boxed Boolean, so passing null throws a NullPointerException when it is
        // unboxed for putBoolean.
        edit.putBoolean("TRANSPARENT", mark);
        edit.commit();
    }

    /**
     * 获取透明度刷新
     *
     * @return
     */
    public boolean getScrollHeight() {
        // Defaults to true, so a refresh is assumed until false is saved.
        return settings.getBoolean("TRANSPARENT", true);
    }

    /**
     * 保存协议标识
     */
    public void saveAgreementFlag_(String mark) {

        SharedPreferences.Editor edit = settings.edit();
        edit.putString("AgreementFlag", mark);
        edit.commit();
    }

    /**
     * 获取协议标识
     *
     * @return
     */
    public String getAgreementFlag_() {
        // Any stored text other than "disagree" is returned as is; callers compare against these
        // strings.
        return settings.getString("AgreementFlag", "disagree");
    }


    /**
     * 保存建议地址
     */
    public void saveSuggestUrl(String mark) {

        SharedPreferences.Editor edit = settings.edit();
        edit.putString("SuggestUrl", mark);
        edit.commit();
    }

    /**
     * 获取建议地址
     *
     * @return
     */
    public String getSuggestUrl() {
        // Until a value is saved, a fixed web address literal is returned.
        return settings.getString("SuggestUrl", "https://www.wenjuan.com/s/juIZNb/");
    }

    /**
     * 保存平台公告时间
     */
    public void saveAdsDate(String mark) {

        SharedPreferences.Editor edit = settings.edit();
        edit.putString("AdsDate", mark);
        edit.commit();
    }

    /**
     * 获取平台公告时间
     *
     * @return
     */
    public String getAdsDate() {
        // "" means no notice time has been recorded.
        return settings.getString("AdsDate", "");
    }


    /**
     * 保存猜你喜欢上次刷新时间
     */
    public void saveYourLikeDate(String mark) {

        SharedPreferences.Editor edit = settings.edit();
        edit.putString("YourLikeDate", mark);
        edit.commit();
    }

    /**
     * 获取猜你喜欢刷新时间
     *
     * @return
     */
    public String getYourLikeDate() {
        // "" means the list has never been refreshed.
        return settings.getString("YourLikeDate", "");
    }

    /**
     * 保存请求首页数据时间
     */
    public void savaRequestHomePageTime(String mark) {

        SharedPreferences.Editor edit = settings.edit();
        edit.putString("RequestHomePageTime", mark);
        edit.commit();
    }

    /**
     * 获取请求首页数据时间
     */
    public String getRequestHomePageTime() {

        // Falls back to a fixed timestamp literal, so a first-time request compares against that
        // value.
        return settings.getString("RequestHomePageTime", "2019-09-01 00:00:00");
    }

    /**
     * 保存新秒杀活动状态
     *
     * @param seckillId 活动ID
     * @param time      显示时间
     */
    public void savaSeckillTipStatus(String seckillId, long time) {
        SharedPreferences.Editor edit = settings.edit();
        // Each activity gets its own key. For example, seckillId "42" is stored as "Seckill_42",
        // and a null ID becomes "Seckill_null".
        edit.putLong("Seckill_" + seckillId, time);
        edit.commit();
    }

    /**
     * 获取秒杀活动状态
     *
     * @param seckillId 秒杀活动标志
     */
    public long getSeckillTipStatus(String seckillId) {
        // Returns 0 for an activity whose tip time has never been saved.
        return settings.getLong("Seckill_" + seckillId, 0);
    }

    /**
     * 保存秒杀提醒次数
     */
    public void savaPushTipNum(int index) {

        SharedPreferences.Editor edit = settings.edit();
        // Stored as an int and read back by getPushTipNum.
        edit.putInt("PushTipNum", index);
        edit.commit();
    }

    public void saveFLoatMark(float oidMark) {

        SharedPreferences.Editor edit = settings.edit();
        // Stored as a float under "floatmark"; getFloatMark returns 0 if it is unset.
        edit.putFloat("floatmark", oidMark);
        edit.commit();
    }

    public float getFloatMark() {

        return settings.getFloat("floatmark", 0);
    }


    public int getPushTipNum() {

        // Returns 0 until savaPushTipNum has run.
        return settings.getInt("PushTipNum", 0);
    }

    /**
     * 保存好差评权限标识
     */
    public void saveAppraiseEnable(boolean appraiseEnable) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read in the same process right after this sees the new flag.
        settings.edit().putBoolean("appraiseEnable", appraiseEnable).apply();
    }

    /**
     * 获取好差评权限标识
     *
     * @return true  有好差评权限   false   没有好差评权限
     */
    public boolean getAppraiseEnable() {
        return settings.getBoolean("appraiseEnable", false);
    }

    /**
     * 保存跨境权限标识
     */
    public void saveCrossOrderEnable(String crossOrder) {
        // Stored as text, unlike the boolean flags around it. getCrossOrderEnable returns "0" when
        // nothing is saved.
        settings.edit().putString("crossOrder", crossOrder).apply();
    }

    /**
     * 获取跨境权限标识
     */
    public String getCrossOrderEnable() {
        return settings.getString("crossOrder", "0");
    }

    /**
     * 保存邀请码权限标识
     */
    public void saveInviteCodeEnable(boolean inviteCode) {
        // Written asynchronously with apply, like saveAppraiseEnable.
        settings.edit().putBoolean("inviteCode", inviteCode).apply();
    }

    /**
     * 获取邀请码权限标识
     *
     * @return true  有邀请码权限   false   没有邀请码权限
     */
    public boolean getInviteCodeEnable() {
        return settings.getBoolean("inviteCode", false);
    }

    /**
     * 保存跨境购权限
     *
     * @param crossBuyAuthorize true  有跨境购权限   false   无跨境购权限
     */
    public void saveCrossBuyAuthorize(boolean crossBuyAuthorize) {
        // Uses apply, so the disk write may still be pending when this returns.
        settings.edit().putBoolean("crossBuyAuthorize", crossBuyAuthorize).apply();
    }

    /**
     * 获取跨境购权限
     */
    public boolean getCrossBuyAuthorize() {
        return settings.getBoolean("crossBuyAuthorize", false);
    }

    /**
     * 获取调试地址
     */
    public String getTestUrl() {
        // "" means no debug address has been set.
        return settings.getString("testUrl", "");
    }

    /**
     * 保存调试地址
     */
    public void saveTestUrl(String url) {
        // Written with apply, so the in-memory value changes at once.
        settings.edit().putString("testUrl", url).apply();
    }

    /**
     * 保存个性化推荐 开关标识（同步提交）
     */
    @SuppressLint("ApplySharedPref")
    public void savePersonalizedRecommend(boolean personalizedRecommend) {
        // Uses commit so the switch is on disk before this returns; the annotation silences the
        // lint warning that suggests apply. The key constant is declared below, which Java allows
        // inside a method body.
        settings.edit().putBoolean(KEY_PERSONALIZED_RECOMMEND, personalizedRecommend).commit();
    }

    /**
     * One constant shared by the save and get methods, so their key strings cannot drift apart.
     */
    private static final String KEY_PERSONALIZED_RECOMMEND = "personalizedRecommend";

    /**
     * 获取个性化推荐 开关标识
     *
     * @return true  开启个性化推荐   false   关闭个性化推荐
     */
    public boolean getPersonalizedRecommend() {
        // The switch stays off until it is saved as true.
        return settings.getBoolean(KEY_PERSONALIZED_RECOMMEND, false);
    }


    /**
     * 保存内容推荐 开关标识
     */
    public void saveContentRecommend(boolean contentRecommend) {
        // Synchronous commit, like savePersonalizedRecommend, but with a literal key.
        settings.edit().putBoolean("contentRecommend", contentRecommend).commit();
    }

    /**
     * 获取内容推荐 开关标识
     *
     * @return true  开启内容推荐   false   关闭内容推荐
     */
    public boolean getContentRecommend() {
        return settings.getBoolean("contentRecommend", false);
    }


    /**
     * 保存拒绝手机权限 开关标识
     */
    public void saveIsRejectPhonePermission(boolean isReject) {
        // Committed synchronously, so the value is on disk before this method returns.
        settings.edit().putBoolean("isRejectPhonePermission", isReject).commit();
    }


    /**
     * 获取拒绝手机权限 开关标识
     */
    public boolean getIsRejectPhonePermission() {
        // Returns false until a rejection has been recorded.
        return settings.getBoolean("isRejectPhonePermission", false);
    }
}
