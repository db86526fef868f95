/*
 * Registers handlers that answer the points, lucky-draw, sign-in and coupon-center requests from
 * the store's "points", "coupons", "promotions" and "goods" data, and change that data in place.
 * Points are earned or spent through change(), which adds the amount to the member's "points" and
 * appends a ledger record holding the new balance. Seed ledger records and signed days given as
 * "daysAgo" are dated relative to today when first read. Coupon claims, draw prizes and sign-in
 * streak gifts all hand out coupons through giveCoupon().
 */
package mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Points (users.json "points", the ledger points.json "records"), the exchange items, the lucky
 * draw, the daily sign-in calendar and the coupon center (coupons.json), and the goods a coupon
 * or promotion applies to. Seed records and sign-in days may be given as "daysAgo" so that they
 * stay recent: they are dated when first read.
 */
final class PointsCalls {

    private PointsCalls() {
    }

    static void register(Routes r) {
        // IntegralParadiseActivity: ActionType 1 gains, -1 spending, 0 all; TimeType 0 this month,
        // 1 three months, 2 a year; newest first.
        r.add("Score/QueryScoreByAction", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            int action = req.num(0, "ActionType");
            int months = new int[]{0, 3, 12}[Math.max(0, Math.min(2, req.num(1, "TimeType")))];
            Calendar from = Calendar.getInstance();
            if (months == 0) {
                from.set(Calendar.DAY_OF_MONTH, 1);
            } else {
                from.add(Calendar.MONTH, -months);
            }
            String since = day(from.getTime()) + " 00:00:00";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rec : ledger(s, id)) {
                int change = Json.integer(rec, "change", 0);
                if (Json.str(rec, "time", "").compareTo(since) >= 0 && (action == 0 || Integer.signum(change) == action)) {
                    rows.add(item(rec));
                }
            }
            return Json.ok(pageOf(rows, req.num(1, "PageIndex"), req.num(20, "PageSize")));
        });

        // MyIntegralActivity: the whole ledger, newest first.
        r.add("Member/Score/QueryScoreDetail", (req, s) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rec : ledger(s, Json.str(s.member(req), "memberId"))) {
                rows.add(item(rec));
            }
            return Json.ok(pageOf(rows, req.num(1, "PageIndex"), req.num(10, "PageSize")));
        });

        // IntegralHappyActivity: the items points buy (points.json exchangeItems).
        r.add("Member/ExChange/GetExchangeItems", (req, s) -> {
            List<JsonObject> rows = new ArrayList<>();
            int n = 0;
            for (JsonElement e : Json.array(s.doc("points"), "exchangeItems")) {
                JsonObject x = e.getAsJsonObject();
                n++;
                rows.add(Json.obj("sysno", n, "itemtitle", Json.str(x, "name"), "itemprice", 0, "itemimage", Json.str(x, "img"),
                        "itembigimg", Json.str(x, "img"), "status", 1, "totalstock", Json.integer(x, "stock", 0),
                        "availstock", Json.integer(x, "stock", 0), "limitnum", 1,
                        "itemRule", Json.obj("sysno", n, "itemsysno", n, "ex_point", Json.integer(x, "points", 0), "ex_money", 0)));
            }
            JsonArray page = new JsonArray();
            int size = Math.max(1, req.num(20, "pageSize"));
            for (int i = (Math.max(1, req.num(1, "pageIndex")) - 1) * size; i < Math.min(rows.size(), Math.max(1, req.num(1, "pageIndex")) * size); i++) {
                page.add(rows.get(i));
            }
            return Json.ok(Json.obj("list", page, "total", rows.size()));
        });

        registerDraw(r);
        registerSignIn(r);
        registerCoupons(r);
    }

    // ------------------------------------------------------------------ lucky draw

    private static void registerDraw(Routes r) {
        r.add("activityservice/drawContent/drawDetail", (req, s) -> {
            JsonObject d = draw(s, req);
            JsonObject u = s.member(req);
            JsonArray awards = new JsonArray();
            JsonArray prizes = Json.array(d, "prizes");
            for (int i = 0; i < prizes.size(); i++) {
                JsonObject p = prizes.get(i).getAsJsonObject();
                awards.add(Json.obj("itemNo", i, "itemImg", Json.str(p, "img", ""), "itemTitle", Json.str(p, "name")));
            }
            JsonArray tips = new JsonArray();
            for (JsonObject w : Store.filter(won(s), "drawId", Json.str(d, "id"))) {
                tips.add("恭喜" + Json.str(w, "mobile", "").replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2") + "抽中" + Json.str(w, "name"));
            }
            return Json.ok(Json.obj("id", Json.integer(d, "id", 0), "title", Json.str(d, "title"), "image", Json.str(d, "img", ""),
                    "backImage", Json.str(d, "img", ""), "drawDesc", Json.str(d, "desc", ""), "saleUrl", "",
                    "beginTime", Json.str(d, "begintime"), "endTime", Json.str(d, "endtime"), "actTarget", "全体会员",
                    "actDesc", Json.str(d, "desc", ""), "drawCount", chances(s, d, u), "newTips", tips, "awards", awards));
        });

        // One draw: uses a chance, picks a prize by weight and gives it (points, coupon, goods).
        r.add("activityservice/drawContent/draw", (req, s) -> {
            JsonObject d = draw(s, req);
            JsonObject u = s.member(req);
            String id = Json.str(u, "memberId");
            if (!StartCalls.within(d, new Date())) {
                return Json.fail(7002, "活动未开始或已结束");
            }
            if (chances(s, d, u) <= 0) {
                return Json.fail(7003, "抽奖次数似乎不够用了！");
            }
            JsonArray prizes = Json.array(d, "prizes");
            int total = 0;
            for (JsonElement e : prizes) {
                total += Json.integer(e.getAsJsonObject(), "weight", 0);
            }
            int roll = (int) (Math.random() * total);
            int itemNo = 0;
            for (int i = 0; i < prizes.size(); i++) {
                roll -= Json.integer(prizes.get(i).getAsJsonObject(), "weight", 0);
                if (roll < 0) {
                    itemNo = i;
                    break;
                }
            }
            JsonObject p = prizes.get(itemNo).getAsJsonObject();
            int type = Json.integer(p, "type", 0);
            int recordId = s.nextNumber();
            made(s).add(Json.obj("drawId", Json.str(d, "id"), "memberId", id, "day", day(new Date())));
            if (type > 0) {
                if (type == 1) {
                    earn(s, u, Json.integer(p, "points", 0), "抽奖获得");
                } else if (type == 2) {
                    giveCoupon(s, id, Json.str(p, "couponId"));
                }
                won(s).add(Json.obj("id", recordId, "drawId", Json.str(d, "id"), "memberId", id,
                        "mobile", Json.str(u, "mobile"), "name", Json.str(p, "name"), "img", Json.str(p, "img", ""),
                        "type", type, "status", type == 3 ? 0 : 1, "actName", Json.str(d, "title")));
            }
            return Json.ok(Json.obj("itemNo", itemNo, "drawCount", chances(s, d, u), "prizeType", type,
                    "prizeTitle", Json.str(p, "name"), "prizeImage", Json.str(p, "img", ""), "recordId", type > 0 ? recordId : 0,
                    "prizeTip", type > 0 ? "奖品已放入您的账户" : "谢谢参与"));
        });

        // MyPrizeActivity: the member's prizes of the draw (awardType 0 goods to send, 1 points,
        // 2 coupon; status 0 waiting for an address, 1 received).
        r.add("activityservice/drawContent/myPrize", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            String drawId = req.strOr("0", "id");
            JsonArray items = new JsonArray();
            for (JsonObject w : Store.filter(won(s), "memberId", id)) {
                if ("0".equals(drawId) || drawId.equals(Json.str(w, "drawId"))) {
                    int type = Json.integer(w, "type", 0);
                    items.add(Json.obj("id", Json.integer(w, "id", 0), "actName", Json.str(w, "actName"), "awardName", Json.str(w, "name"),
                            "awardImg", Json.str(w, "img"), "awardType", type == 3 ? 0 : type, "status", Json.integer(w, "status", 1),
                            "address", "", "isSelf", 0));
                }
            }
            return Json.ok(Json.obj("prizeItem", items, "total", items.size()));
        });
    }

    /** Prizes won (points.json luckyDraw "won") and draws made today ("made"). */
    private static JsonArray won(Store s) {
        return listIn(Json.object(s.doc("points"), "luckyDraw"), "won");
    }

    private static JsonArray made(Store s) {
        return listIn(Json.object(s.doc("points"), "luckyDraw"), "made");
    }

    private static JsonArray listIn(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static JsonObject draw(Store s, Request req) {
        JsonObject d = Store.find(Json.array(Json.object(s.doc("points"), "luckyDraw"), "draws"), "id", req.strOr("", "id"));
        if (d == null) {
            throw new Json.Fail(7001, "抽奖活动不存在");
        }
        return d;
    }

    /** Draws left today: the draw's free ones a day, less those made today. */
    private static int chances(Store s, JsonObject d, JsonObject u) {
        int used = 0;
        for (JsonObject x : Store.filter(made(s), "drawId", Json.str(d, "id"))) {
            used += Json.str(u, "memberId").equals(Json.str(x, "memberId")) && day(new Date()).equals(Json.str(x, "day")) ? 1 : 0;
        }
        return Math.max(0, Json.integer(d, "freePerDay", 0) - used);
    }

    // ------------------------------------------------------------------ sign-in

    private static void registerSignIn(Routes r) {
        r.add("memservice/sign/getSignCalendar", (req, s) -> Json.ok(calendar(s, s.member(req))));

        // Signs today: the day's points, and the streak gift when the streak is complete.
        r.add("memservice/sign/Sign", (req, s) -> {
            JsonObject u = s.member(req);
            JsonArray days = signDays(s, u);
            String today = day(new Date());
            if (Json.contains(days, today)) {
                return Json.fail(7101, "今日已签到");
            }
            days.add(today);
            int score = Json.integer(signRule(s), "dailyPoints", 0);
            earn(s, u, score, "每日签到");
            return Json.ok(Json.obj("score", score, "giftinfo", streakGift(s, u)), "签到成功");
        });

        // Makes up the one day the calendar offers (needcheck) for points.
        r.add("memservice/sign/FillSignIn", (req, s) -> {
            JsonObject u = s.member(req);
            int need = Json.integer(Json.object(calendar(s, u), "checkin"), "needcheck", 0);
            if (need == 0) {
                return Json.fail(7102, "没有可补签的日期");
            }
            spend(s, u, Json.integer(signRule(s), "makeUpCostPoints", 0), "补签");
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, need);
            signDays(s, u).add(day(c.getTime()));
            return Json.ok(Json.obj("score", 0, "giftinfo", streakGift(s, u)), "补签成功");
        });

        r.add("memservice/sign/getSignADTip", (req, s) -> Json.ok(Json.object(signRule(s), "ad")));
    }

    private static JsonObject signRule(Store s) {
        return Json.object(s.doc("points"), "signIn");
    }

    /** The member's signed days ("yyyy-MM-dd"), seeded from "days" and "daysAgo"; changed in place. */
    private static JsonArray signDays(Store s, JsonObject u) {
        JsonObject rule = signRule(s);
        String id = Json.str(u, "memberId");
        if (!rule.has("days")) {
            rule.add("days", new JsonObject());
        }
        JsonObject all = rule.getAsJsonObject("days");
        if (!all.has(id)) {
            all.add(id, new JsonArray());
        }
        JsonObject ago = Json.object(rule, "daysAgo");
        for (JsonElement e : Json.array(ago, id)) {
            all.getAsJsonArray(id).add(day(daysAgo(e.getAsInt())));
        }
        ago.remove(id);
        return all.getAsJsonArray(id);
    }

    /** Days of this month signed, the latest missed day before today (fillable), the gift rule. */
    private static JsonObject calendar(Store s, JsonObject u) {
        Calendar now = Calendar.getInstance();
        String month = new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(now.getTime());
        int today = now.get(Calendar.DAY_OF_MONTH);
        JsonArray checked = new JsonArray();
        List<Integer> days = new ArrayList<>();
        for (JsonElement e : signDays(s, u)) {
            String d = e.getAsString();
            if (d.startsWith(month)) {
                days.add(Integer.parseInt(d.substring(8)));
                checked.add(Integer.parseInt(d.substring(8)));
            }
        }
        int need = 0;
        for (int d = today - 1; d >= 1 && need == 0; d--) {
            need = days.contains(d) ? 0 : d;
        }
        JsonObject rule = signRule(s);
        return Json.obj("currentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(now.getTime()),
                "isalert", Json.bool(u, "signAlert"), "todayinfo", days.contains(today),
                "needchecknum", Json.integer(rule, "makeUpCostPoints", 0),
                "giftrule", giftRules(rule, days), "checkin", Json.obj("checked", checked, "needcheck", need));
    }

    private static JsonArray giftRules(JsonObject rule, List<Integer> days) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.array(rule, "giftRule")) {
            JsonObject g = e.getAsJsonObject();
            int begin = Json.integer(g, "begindate", 1);
            int n = Json.integer(g, "daynum", 7);
            int count = 0;
            while (count < n && days.contains(begin + count)) {
                count++;
            }
            out.add(Json.obj("begindate", begin, "daynum", n, "checknum", count, "canget", count == n ? 1 : 0,
                    "showActivity", 1, "gift", Json.object(g, "gift")));
        }
        return out;
    }

    /** The streak rule just completed by the latest signed day (its gift given), else the first rule's state. */
    private static JsonObject streakGift(Store s, JsonObject u) {
        JsonObject cal = calendar(s, u);
        JsonArray rules = Json.array(cal, "giftrule");
        for (JsonElement e : rules) {
            JsonObject g = e.getAsJsonObject();
            String key = "streak-" + Json.str(u, "memberId") + "-" + day(new Date()).substring(0, 7) + "-" + Json.integer(g, "begindate", 1);
            if (Json.integer(g, "canget", 0) == 1 && !Json.contains(s.list("streakGiftsGiven"), key)) {
                s.list("streakGiftsGiven").add(key);
                JsonObject gift = Json.object(g, "gift");
                if (Json.integer(gift, "type", 2) == 2) { // as SignInActivity reads it: 2 points, 1 a coupon
                    earn(s, u, Json.integer(gift, "giftvalue", 0), "连续签到奖励");
                } else {
                    giveCoupon(s, Json.str(u, "memberId"), Json.str(gift, "couponcode"));
                }
                return g;
            }
        }
        return rules.size() > 0 ? rules.get(0).getAsJsonObject() : null;
    }

    // ------------------------------------------------------------------ coupon center

    private static void registerCoupons(Routes r) {
        r.add("ShoppingMall/Coupon/GetCouponCategory", (req, s) -> Json.ok(Json.array(s.doc("points"), "couponCategories")));

        r.add("ShoppingMall/MallBasicInfo/GetPictureSwitchList", (req, s) ->
                Json.ok(Json.obj("list", Json.array(s.doc("points"), "couponCenterPictures"))));

        // The templates on offer (in date, not all given out), of a category (0 all): c1 of the scope.
        r.add("ShoppingMall/coupon/GetCouponCenterList", (req, s) -> {
            JsonObject u = s.memberOrNull(req);
            String category = req.strOr("0", "category");
            JsonArray list = new JsonArray();
            int n = 0;
            for (JsonElement e : Json.array(s.doc("coupons"), "templates")) {
                JsonObject t = e.getAsJsonObject();
                n++;
                String c1 = Json.str(Json.object(t, "scope"), "c1", "0");
                if (!StartCalls.within(t, new Date()) || !("0".equals(category) || category.equals(c1))) {
                    continue;
                }
                list.add(Json.obj("SysNo", n, "CouponActivityId", Json.str(t, "couponId"), "CouponActivityName", Json.str(t, "name"),
                        "Price", String.valueOf(Json.integer(t, "amount", 0)), "Platform", "Android",
                        "BeginDate", Json.str(t, "begintime"), "EndDate", Json.str(t, "endtime"), "City", "",
                        "ImgUrl", "", "LimitNum", Json.integer(t, "perMember", 1),
                        "DownLoadCount", u == null ? 0 : owned(s, Json.str(u, "memberId"), Json.str(t, "couponId")),
                        "ShowType", 2, "DetailUrl", "", "iconcolor", "#FF6548", "Status", given(s, Json.str(t, "couponId")) < Json.integer(t, "total", 0) ? 1 : 0));
            }
            return Json.ok(Json.obj("CouponList", list));
        });

        // Claims a coupon (CouponCode is the template's id): 90006 once the member has the limit.
        r.add("ShoppingMall/coupon/AcquireCoupon", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            JsonObject t = Store.find(Json.array(s.doc("coupons"), "templates"), "couponId", req.strOr("", "CouponCode"));
            if (t == null || !StartCalls.within(t, new Date())) {
                return Json.fail(90001, "优惠券不存在或已过期");
            }
            if (owned(s, id, Json.str(t, "couponId")) >= Json.integer(t, "perMember", 1)) {
                return Json.fail(90006, "您已领取过该优惠券");
            }
            if (given(s, Json.str(t, "couponId")) >= Json.integer(t, "total", 0)) {
                return Json.fail(90007, "优惠券已领完");
            }
            giveCoupon(s, id, Json.str(t, "couponId"));
            return Json.ok(null, "领取成功");
        });

        // The goods a coupon applies to (its scope: c1, or all).
        r.add("newsehService/goodsByCoupon/search", (req, s) -> {
            JsonObject t = Store.find(Json.array(s.doc("coupons"), "templates"), "couponId", req.strOr("", "couponCode"));
            if (t == null) {
                return Json.fail(90001, "优惠券不存在");
            }
            String c1 = Json.str(Json.object(t, "scope"), "c1");
            return Json.ok(goods(s, req, g -> c1 == null || c1.equals(Json.str(g, "c1")), Json.str(t, "name")));
        });

        // The goods of a promotion (promotions.json: c1 or spus).
        r.add("newsehService/goodsByPromo/search", (req, s) -> {
            JsonObject p = s.find("promotions", "promNum", req.strOr("", "promoCode"));
            if (p == null) {
                return Json.fail(90002, "促销活动不存在");
            }
            JsonArray spus = Json.array(p, "spus");
            String c1 = Json.str(p, "c1");
            return Json.ok(goods(s, req, g -> spus.size() > 0 ? Json.contains(spus, Json.str(g, "spu")) : c1 == null || c1.equals(Json.str(g, "c1")),
                    req.strOr(Json.str(p, "description"), "ruleDescription")));
        });
    }

    /** SearchProductResult of the goods passing the test, with keyword, brand, price and sort. */
    private static JsonObject goods(Store s, Request req, java.util.function.Predicate<JsonObject> in, String rule) {
        String keyword = req.strOr("", "keyword").trim();
        String brand = req.strOr("", "bandName");
        List<JsonObject> found = new ArrayList<>();
        JsonArray brands = new JsonArray();
        for (JsonElement e : s.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject sku = Json.array(g, "skus").get(0).getAsJsonObject();
            double price = Json.num(sku, "price", 0);
            if (!in.test(g) || !Json.str(g, "name", "").contains(keyword) || (!brand.isEmpty() && !brand.equals(Json.str(g, "brand")))
                    || price < num(req.str("minPrice"), 0) || price > num(req.str("maxPrice"), Double.MAX_VALUE)) {
                continue;
            }
            if (!Json.contains(brands, Json.str(g, "brand"))) {
                brands.add(Json.str(g, "brand"));
            }
            found.add(Json.obj("spuid", Json.str(g, "spu"), "title", Json.str(g, "name"), "brandName", Json.str(g, "brand"),
                    "image", s.skuImage(g, sku), "price", price, "linePrice", Json.num(sku, "linePrice", price),
                    "floorPriceSkuId", Json.str(sku, "sku"), "goodsCatId1", Json.str(g, "c1"), "goodsCatId2", Json.str(g, "c2"),
                    "goodsCatId3", Json.str(g, "c3"), "merchantId", Json.str(g, "merchant"), "sales", Json.num(g, "sales", 0),
                    "status", 1, "isVisiable", 1, "type", 0));
        }
        int order = req.num(0, "orderNumber");
        boolean desc = "desc".equals(req.str("directionKey"));
        if (order == 1) {
            found.sort((a, b) -> (desc ? -1 : 1) * Double.compare(Json.num(a, "price", 0), Json.num(b, "price", 0)));
        } else if (order == 2) {
            found.sort((a, b) -> Double.compare(Json.num(b, "sales", 0), Json.num(a, "sales", 0)));
        }
        int size = Math.max(1, req.num(20, "pagesize"));
        int from = (Math.max(1, req.num(1, "pageindex")) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            list.add(found.get(i));
        }
        JsonArray conditions = new JsonArray();
        conditions.add(Json.obj("brands", brands));
        return Json.obj("totalHits", found.size(), "ruleDescription", rule, "list", list, "conditions", conditions);
    }

    private static double num(String text, double def) {
        try {
            return text == null || text.trim().isEmpty() ? def : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int owned(Store s, String memberId, String couponId) {
        int n = 0;
        for (JsonObject o : Store.filter(Json.array(s.doc("coupons"), "owned"), "memberId", memberId)) {
            n += couponId.equals(Json.str(o, "couponId")) ? 1 : 0;
        }
        return n;
    }

    private static int given(Store s, String couponId) {
        return Store.filter(Json.array(s.doc("coupons"), "owned"), "couponId", couponId).size();
    }

    static void giveCoupon(Store s, String memberId, String couponId) {
        if (couponId != null) {
            Json.array(s.doc("coupons"), "owned").add(Json.obj("memberId", memberId, "couponId", couponId,
                    "code", "CP" + (10000 + s.nextNumber()), "status", "unused"));
        }
    }

    // ------------------------------------------------------------------ points ledger

    /** Adds points to the member and a ledger line. */
    static void earn(Store s, JsonObject u, int points, String reason) {
        change(s, u, points, reason);
    }

    /** Takes points from the member (fails when there are not enough) and writes a ledger line. */
    static void spend(Store s, JsonObject u, int points, String reason) {
        if (Json.integer(u, "points", 0) < points) {
            throw new Json.Fail(7201, "积分不足");
        }
        change(s, u, -points, reason);
    }

    private static void change(Store s, JsonObject u, int points, String reason) {
        if (points == 0) {
            return;
        }
        u.addProperty("points", Json.integer(u, "points", 0) + points);
        Json.array(s.doc("points"), "records").add(Json.obj("memberId", Json.str(u, "memberId"), "change", points,
                "reason", reason, "time", StartCalls.now(), "balance", Json.integer(u, "points", 0)));
    }

    /** The member's ledger, newest first (seed lines with "daysAgo" are dated here). */
    private static List<JsonObject> ledger(Store s, String memberId) {
        List<JsonObject> rows = Store.filter(Json.array(s.doc("points"), "records"), "memberId", memberId);
        for (JsonObject rec : rows) {
            if (!rec.has("time") && rec.has("daysAgo")) {
                rec.addProperty("time", day(daysAgo(Json.integer(rec, "daysAgo", 0))) + " 12:00:00");
            }
        }
        rows.sort((a, b) -> Json.str(b, "time", "").compareTo(Json.str(a, "time", "")));
        return rows;
    }

    private static JsonObject item(JsonObject rec) {
        int change = Json.integer(rec, "change", 0);
        return Json.obj("OrderNO", Json.str(rec, "orderNo", ""), "ActionType", change >= 0 ? "获取" : "消耗",
                "TranTime", Json.str(rec, "time"), "Occur", change, "Original", Json.integer(rec, "balance", 0) - change,
                "Balance", Json.integer(rec, "balance", 0), "remark", Json.str(rec, "reason", ""));
    }

    private static JsonObject pageOf(List<JsonObject> rows, int pageNo, int size) {
        size = Math.max(1, size);
        JsonArray detail = new JsonArray();
        for (int i = (Math.max(1, pageNo) - 1) * size; i < Math.min(rows.size(), Math.max(1, pageNo) * size); i++) {
            detail.add(rows.get(i));
        }
        return Json.obj("TotalCount", rows.size(), "TotalPage", (rows.size() + size - 1) / size, "Detail", detail);
    }

    static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(d);
    }

    private static Date daysAgo(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -n);
        return c.getTime();
    }
}
