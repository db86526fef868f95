package mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Calls of the start: agreement, client code, welcome ad, coupon setting, city list, grade,
 * recommendation switches, push registration, access log, version check (ProtolAct, WelcomeActivity,
 * MainActivity, PrivacyActivity, AYSFragment, SettingActivity). Data: mall.json, ads.json.
 */
final class StartCalls {

    private StartCalls() {
    }

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void register(Routes r) {
        // ProtolAct / LoginActivity / SettingActivity -> AgreementBackBean.data
        r.add("ShoppingMall/MallBasicInfo/GetAgreementUrl", (req, s) -> {
            JsonObject a = Json.object(s.doc("mall"), "agreement");
            return Json.ok(Json.obj("serviceAgreementURL", Json.str(a, "service"),
                    "privacyPolicyURL", Json.str(a, "privacy")));
        });

        // BaseActivity.updataVerCode (MainActivity at the start, SettingActivity's version row):
        // the newest version; the app offers data.url when data.version is newer than its own.
        r.add("shoppingMall/MallBasicInfo/CheckVersionInfo", (req, s) -> Json.ok(Json.object(s.doc("mall"), "appVersion")));

        // ProtolAct.createPolicy: the agreement accepted, kept in the log.
        r.add("memservice/member/protocollog/create", (req, s) -> {
            JsonObject entry = req.data.deepCopy();
            entry.addProperty("time", now());
            s.list("protocolLog").add(entry);
            return Json.ok(null);
        });

        // WelcomeActivity / InterNetUtil / AYSFragment: data.result is the client code.
        r.add("shoppingMall/MallBasicInfo/GetClientCode", (req, s) -> {
            String code = "AYS" + (100000 + s.nextNumber());
            JsonObject device = req.data.deepCopy();
            device.addProperty("clientCode", code);
            s.list("clients").add(device);
            return Json.ok(Json.obj("result", code));
        });

        // WelcomeActivity.getAdMessage: ads shown now in the area (all areas when an ad names none),
        // highest priority first; the app shows data[0].items[0].
        r.add("ShoppingMall/MallBasicInfo/GetStartAdvByArea", (req, s) -> {
            String area = req.str("area");
            Date now = new Date();
            List<JsonObject> shown = new ArrayList<>();
            for (JsonElement e : Json.array(s.doc("ads"), "welcome")) {
                JsonObject ad = e.getAsJsonObject();
                JsonArray areas = Json.array(ad, "areas");
                boolean inArea = areas.size() == 0 || area == null || area.isEmpty() || Json.contains(areas, area);
                if (Json.integer(ad, "status", 1) == 1 && inArea && within(ad, now)) {
                    shown.add(ad);
                }
            }
            shown.sort((a, b) -> Json.integer(b, "priority", 0) - Json.integer(a, "priority", 0));
            JsonArray data = new JsonArray();
            for (JsonObject ad : shown) {
                data.add(Json.obj("sysno", Json.integer(ad, "sysno", 0), "type", Json.integer(ad, "type", 1),
                        "priority", Json.integer(ad, "priority", 0), "status", Json.integer(ad, "status", 1),
                        "begintime", Json.str(ad, "begintime"), "endtime", Json.str(ad, "endtime"),
                        "items", Json.array(ad, "items")));
            }
            return Json.ok(data);
        });

        // WelcomeActivity.getCoupleData
        r.add("ShoppingMall/Coupon/GetCouponSetting", (req, s) -> Json.ok(Json.object(s.doc("mall"), "couponSetting")));

        // WelcomeActivity.getCityListData: saved whole and read as SortData ("list" of SortName).
        r.add("ShoppingMall/MallBasicInfo/GetShopCityList", (req, s) -> Json.ok(Json.obj("list", Json.array(s.doc("mall"), "cities"))));

        // WelcomeActivity.getIsVip / MineFragment: the member's grade.
        r.add("Member/Member/GetMemberGradeInfo", (req, s) -> {
            JsonObject u = s.member(req);
            return Json.ok(Json.obj("Grade", Json.str(u, "grade", "0"), "grade_validate", Json.str(u, "gradeValidate", ""),
                    "MemberID_Card", Json.str(u, "idCard", ""), "MemberID", Json.str(u, "memberId")));
        });

        // MainActivity / PrivacyActivity: personalised recommendation switch ("1" on, "0" off).
        r.add("Member/Member/GetPersonalizedRecommend", (req, s) ->
                Json.ok(Json.obj("result", switchOf(s.member(req), "personalizedRecommend"))));
        // PrivacyActivity sends the chosen value as personalizedRecommend ("1" on, "0" off).
        r.add("Member/Member/SetPersonalizedRecommend", (req, s) -> {
            JsonObject u = s.member(req);
            u.addProperty("personalizedRecommend", req.bool("personalizedRecommend"));
            return Json.ok(Json.obj("result", switchOf(u, "personalizedRecommend")));
        });
        // Api.getContentRecommendedSettings / setContentRecommendedSettings -> StatusResult(result)
        r.add("Member/Member/GetContentRecommendedSettings", (req, s) ->
                Json.ok(Json.obj("result", switchOf(s.member(req), "contentRecommend"))));
        r.add("Member/Member/SetContentRecommendedSettings", (req, s) ->
                Json.ok(Json.obj("result", flip(s.member(req), "contentRecommend"))));

        // MainActivity / LoginActivity.sendJiguang: push registration of a member's device.
        r.add("ShoppingMall/JiGuangPush/UserInfo", (req, s) -> {
            s.list("pushDevices").add(req.data.deepCopy());
            return Json.ok(null);
        });

        // AYSFragment: page visits.
        r.add("ShoppingMall/MallBasicInfo/PostAccessLog", (req, s) -> {
            s.list("accessLog").add(req.data.deepCopy());
            return Json.ok(null);
        });

        // Api.getCurrentTime -> ServerTime
        r.add("ShoppingMall/ShoppingMall/GetCurrentTime", (req, s) ->
                Json.ok(Json.obj("currentTime", now(), "timestamp", System.currentTimeMillis())));

        // Api.getHomeGraySet: 1 shows the home page in grey.
        r.add("commonsaleservice/homeGraySet/getSwitchState", (req, s) ->
                Json.ok(Json.integer(s.doc("mall"), "homeGray", 0)));
    }

    private static String switchOf(JsonObject user, String key) {
        return !user.has(key) || Json.bool(user, key) ? "1" : "0";
    }

    private static String flip(JsonObject user, String key) {
        boolean on = !"1".equals(switchOf(user, key));
        user.addProperty(key, on);
        return on ? "1" : "0";
    }

    static String now() {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date());
    }

    static String format(Date d) {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(d);
    }

    /** True when now lies between the object's begintime and endtime (either may be absent). */
    static boolean within(JsonObject o, Date now) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(TIME, Locale.CHINA);
            String b = Json.str(o, "begintime");
            String e = Json.str(o, "endtime");
            return (b == null || !f.parse(b).after(now)) && (e == null || f.parse(e).after(now));
        } catch (ParseException ex) {
            return false;
        }
    }
}
