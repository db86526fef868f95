/*
 * Registers the category, promotion, seckill, limited-buy, notice, lucky-draw and category-table
 * calls on the routes; each handler reads the store's data files and wraps its answer with
 * Json.ok, or with Json.fail when a first-level category is not found. Limited-buy slot times and
 * seckill session times are not stored dates. Each is built from the start of the current hour
 * plus the entry's startsInHours and lastsHours, so the schedule moves with the clock. The seconds
 * helper serves both the second-level call and the promotion call, and it drops third-level
 * entries marked off. The reminders helper counts the reminder list that the remindme call
 * rewrites, so limited-buy goods show the reminders set in memory on top of the file's reminded
 * count.
 */
package mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Category tab calls (SortGoodsFragment, SortGoodsSecondFragment), the promotion screens
 * (SeckillActivity, LimiteBuyActivity, SalesPromotionActivity, ActivitiesActivity) and the older
 * category table (WelcomActivity, SortGridActivity). Data: categories.json, a tree of three
 * levels: [{sysno, name, img, promotions: [...], children: [{sysno, name, showType, children:
 * [{sysno, name, img}]}]}]; goods name their third level as c1/c2/c3 in goods.json. sort.json:
 * limited-buy slots, notices, lucky draws; the seckill sessions are home.json's.
 */
final class SortCalls {

    private SortCalls() {
    }

    static void register(Routes r) {
        // -> ResponseBean<List<SortGoodsFirstBean>> {sysno, name}
        r.add("commonsaleservice/category/get/firstlist", (req, s) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("categories")) {
                JsonObject c = e.getAsJsonObject();
                out.add(Json.obj("sysno", Json.integer(c, "sysno", 0), "name", Json.str(c, "name", ""),
                        "img", Json.str(c, "img", "")));
            }
            return Json.ok(out);
        });

        // -> ResponseBean<List<SortGoodsSecondBean>> of the first level "sysno"
        r.add("commonsaleservice/category/get/secondlist", (req, s) -> {
            JsonObject first = Store.find(s.list("categories"), "sysno", req.str("sysno"));
            if (first == null) {
                return Json.fail(404, "分类不存在");
            }
            return Json.ok(seconds(first, Json.array(first, "children")));
        });

        // -> ResponseBean<SortGoodsPromotionBean> {promotionlist, secondlist} of the first level
        r.add("commonsaleservice/category/get/promotionlist", (req, s) -> {
            JsonObject first = Store.find(s.list("categories"), "sysno", req.str("sysno"));
            if (first == null) {
                return Json.fail(404, "分类不存在");
            }
            JsonArray promotions = new JsonArray();
            for (JsonElement e : Json.array(first, "promotions")) {
                JsonObject p = e.getAsJsonObject();
                promotions.add(Json.obj("sysno", Json.integer(p, "sysno", 0), "img", Json.str(p, "img", ""),
                        "linktype", Json.integer(p, "linktype", 2), "linkdata", Json.str(p, "linkdata", ""),
                        "linkurl", Json.str(p, "linkurl", ""), "firstSysno", Json.str(first, "sysno")));
            }
            return Json.ok(Json.obj("promotionlist", promotions,
                    "secondlist", seconds(first, Json.array(first, "promotionChildren"))));
        });

        // SeckillActivity / SeckillFragment: the seckill days (today, tomorrow), each with the
        // sessions of home.json at their hours of that day. -> [SeckillBean]
        r.add("ShoppingMall/Seckill/GetSeckillList", (req, s) -> Json.ok(seckillDays(s)));

        // LimiteBuyActivity: today's slots (timelist) and their goods (itemlist), with the count
        // of reminders set. -> {timelist: [LimiteBuyTimeBeans], itemlist: [LimiteBuyGoodsBeans]}
        r.add("limitsaleservice/limittimesale/app/limitale/skuinfolist", (req, s) -> {
            long hour = 3600_000L;
            long now = System.currentTimeMillis();
            long thisHour = now - now % hour;
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(now));
            JsonArray times = new JsonArray();
            JsonArray items = new JsonArray();
            int n = 0;
            for (JsonElement e : Json.array(s.doc("sort"), "limitBuy")) {
                JsonObject slot = e.getAsJsonObject();
                long begin = thisHour + Json.integer(slot, "startsInHours", 0) * hour;
                long end = begin + Json.integer(slot, "lastsHours", 1) * hour;
                String info = "T" + (++n);
                times.add(Json.obj("title", Json.str(slot, "title", ""), "begintime", StartCalls.format(new Date(begin)),
                        "endtime", StartCalls.format(new Date(end)), "time_info", info));
                JsonArray skus = new JsonArray();
                for (JsonElement ke : Json.array(slot, "skus")) {
                    JsonObject k = ke.getAsJsonObject();
                    JsonObject sku = s.sku(Json.str(k, "sku"));
                    if (sku == null) {
                        continue;
                    }
                    JsonObject g = s.goodsOfSku(Json.str(k, "sku"));
                    int reminded = Json.integer(k, "reminded", 0) + reminders(s, Json.str(k, "sku"), info);
                    skus.add(Json.obj("image", s.skuImage(g, sku), "sku_id", Json.str(k, "sku"), "sku_name", s.skuName(g, sku),
                            "price", Json.num(k, "price", 0), "line_price", Json.num(sku, "price", 0),
                            "buy_stock", Json.integer(k, "sold", 0), "stocknum", Json.integer(k, "stock", 0),
                            "date", date, "time_info", info, "is_showremind", reminded > 0 ? 1 : 0, "remind_num", reminded,
                            "is_freeship", Json.bool(k, "freeShip") ? 1 : 0, "user_limit", Json.integer(k, "limit", 0),
                            "sku_code", Json.str(k, "sku")));
                }
                items.add(Json.obj("time_info", info, "sku_list", skus));
            }
            return Json.ok(Json.obj("timelist", times, "itemlist", items));
        });

        // "Remind me" on a limited-buy goods not begun: action 1 sets, 0 cancels a reminder (the
        // member's when the call names one; the app sends only the goods, slot and day).
        r.add("limitsaleservice/limittimesale/app/remindme", (req, s) -> {
            JsonObject u = s.memberOrNull(req);
            String member = u == null ? "" : Json.str(u, "memberId");
            String sku = req.strOr("", "sku_id");
            String info = req.strOr("", "time_info");
            JsonArray list = s.list("reminders");
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject o = list.get(i).getAsJsonObject();
                if (member.equals(Json.str(o, "memberId")) && sku.equals(Json.str(o, "sku")) && info.equals(Json.str(o, "time_info"))) {
                    list.remove(i);
                }
            }
            if (req.num(0, "action") == 1) {
                list.add(Json.obj("memberId", member, "sku", sku, "time_info", info, "date", req.str("date")));
            }
            return Json.ok(Json.obj("result", "1"), "操作成功");
        });

        // SalesPromotionActivity: the notices of one kind, newest first, pageSize a page: the mall's
        // (notifyType 1 公告, 2 优惠券, 3 促销信息) and the member's own messages of the kind, in the
        // numbering of GetNotifyTypeList (account.json notifyTypes: 3 促销信息, 4 订单消息, 5 系统消息).
        // -> [MessageDetail]
        r.add("ShoppingMall/MallNotify/GetNotifyList", (req, s) -> {
            String type = req.strOr("", "notifyType");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : Json.array(s.doc("sort"), "notices")) {
                if (type.equals(Json.str(e.getAsJsonObject(), "typesysno"))) {
                    found.add(e.getAsJsonObject());
                }
            }
            JsonObject kind = Store.find(Json.array(s.doc("account"), "notifyTypes"), "sysno", type);
            JsonObject u = s.memberOrNull(req);
            if (kind != null && u != null) {
                for (JsonObject m : Store.filter(s.list("messages"), "memberId", Json.str(u, "memberId"))) {
                    if (Json.str(kind, "type").equals(Json.str(m, "type"))) {
                        found.add(Json.obj("typesysno", Json.integer(kind, "sysno", 0), "sysno", Integer.parseInt(Json.str(m, "messageId").substring(1)),
                                "title", Json.str(m, "title"), "contents", Json.str(m, "text"), "Publictime", Json.str(m, "time"), "linkURL", ""));
                    }
                }
            }
            found.sort((a, b) -> Json.str(b, "Publictime", "").compareTo(Json.str(a, "Publictime", "")));
            int page = Math.max(1, req.num(1, "pageIndex"));
            int size = Math.max(1, req.num(10, "pageSize"));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                JsonObject o = found.get(i).deepCopy();
                o.addProperty("IsShow", 1);
                if (!o.has("ImageURL")) {
                    o.addProperty("ImageURL", "");
                }
                out.add(o);
            }
            return Json.ok(out);
        });

        // ActivitiesActivity: the lucky draws under way today. -> [ActivityItemBean]
        r.add("activityservice/drawContent/searchDraw", (req, s) -> {
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            JsonArray out = new JsonArray();
            for (JsonElement e : Json.array(s.doc("sort"), "draws")) {
                JsonObject d = e.getAsJsonObject();
                if (Json.str(d, "beginTime", "").compareTo(today) <= 0 && Json.str(d, "endTime", "").compareTo(today) >= 0) {
                    out.add(d);
                }
            }
            return Json.ok(out);
        });

        // WelcomActivity (older version): when the category table and the store table last changed.
        r.add("ShoppingMall/MallBasicInfo/CheckDataTimestamp", (req, s) -> Json.ok(Json.obj(
                "category", Json.str(s.doc("sort"), "categoryStamp", ""), "shopdata", Json.str(s.doc("sort"), "shopStamp", ""), "areadata", "")));

        // WelcomActivity: the whole category tree as one flat table (SortGoods rows: level 1..3,
        // pid the parent's id, status "0" for a category taken off the shelves).
        r.add("gdservice/goods/find/category/onetothreelevel", (req, s) -> {
            JsonArray out = new JsonArray();
            int i = 0;
            for (JsonElement e1 : s.list("categories")) {
                JsonObject c1 = e1.getAsJsonObject();
                out.add(row(c1, "0", "1", ++i, c1, null, null));
                int j = 0;
                for (JsonElement e2 : Json.array(c1, "children")) {
                    JsonObject c2 = e2.getAsJsonObject();
                    out.add(row(c2, Json.str(c1, "sysno"), "2", ++j, c1, c2, null));
                    int k = 0;
                    for (JsonElement e3 : Json.array(c2, "children")) {
                        JsonObject c3 = e3.getAsJsonObject();
                        out.add(row(c3, Json.str(c2, "sysno"), "3", ++k, c1, c2, c3));
                    }
                }
            }
            return Json.ok(out);
        });
    }

    private static JsonObject row(JsonObject c, String pid, String level, int sort, JsonObject c1, JsonObject c2, JsonObject c3) {
        return Json.obj("id", Json.str(c, "sysno"), "pid", pid, "level", level, "name", Json.str(c, "name", ""),
                "image", Json.str(c, "img", ""), "sort", String.valueOf(sort), "status", Json.bool(c, "off") ? "0" : "1",
                "c1", Json.str(c1, "sysno"), "c2", c2 == null ? "" : Json.str(c2, "sysno"), "c3", c3 == null ? "" : Json.str(c3, "sysno"));
    }

    /** The reminders members set for a goods of a slot. */
    private static int reminders(Store s, String sku, String info) {
        int n = 0;
        for (JsonElement e : s.list("reminders")) {
            JsonObject o = e.getAsJsonObject();
            if (sku.equals(Json.str(o, "sku")) && info.equals(Json.str(o, "time_info"))) {
                n++;
            }
        }
        return n;
    }

    /** Today and tomorrow, each with home.json's seckill sessions at their hours of that day. */
    static JsonArray seckillDays(Store s) {
        long hour = 3600_000L;
        long now = System.currentTimeMillis();
        long thisHour = now - now % hour;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.CHINA);
        JsonArray out = new JsonArray();
        for (int d = 0; d < 2; d++) {
            JsonArray times = new JsonArray();
            boolean on = false;
            int n = 0;
            for (JsonElement e : Json.array(s.doc("home"), "seckill")) {
                JsonObject session = e.getAsJsonObject();
                long begin = thisHour + (Json.integer(session, "startsInHours", 0) + 24L * d) * hour;
                long end = begin + Json.integer(session, "lastsHours", 2) * hour;
                int status = now < begin ? 0 : now < end ? 1 : 2;
                on |= status == 1;
                n++;
                JsonArray items = new JsonArray();
                for (JsonElement ie : Json.array(session, "items")) {
                    JsonObject item = ie.getAsJsonObject();
                    JsonObject sku = s.sku(Json.str(item, "sku"));
                    if (sku == null) {
                        continue;
                    }
                    JsonObject g = s.goodsOfSku(Json.str(item, "sku"));
                    int sold = d == 0 ? Json.integer(item, "sold", 0) : 0;
                    items.add(Json.obj("name", s.skuName(g, sku), "title", Json.str(g, "name", ""), "image", s.skuImage(g, sku),
                            "seckillprice", Json.num(item, "seckillprice", 0), "lineprice", Json.num(sku, "price", 0),
                            "total_count", Json.integer(item, "count", 0) - sold, "sale_count", sold, "tips_count", 0,
                            "sku_id", Json.str(item, "sku"), "promotionid", "MS" + (d + 1) + n));
                }
                times.add(Json.obj("time_id", (d + 1) * 100 + n, "spantitle", hm.format(new Date(begin)) + " " + Json.str(session, "title", ""),
                        "begintime", hm.format(new Date(begin)), "endtime", hm.format(new Date(end)),
                        "dt_begintime", StartCalls.format(new Date(begin)), "dt_endtime", StartCalls.format(new Date(end)),
                        "status", status, "items", items));
            }
            out.add(Json.obj("activity_date", day.format(new Date(now + d * 24 * hour)), "date_id", d + 1,
                    "title", d == 0 ? "今天" : "明天", "status", on ? "抢购中" : "即将开始", "status_code", on ? 1 : 0, "times", times));
        }
        return out;
    }

    private static JsonArray seconds(JsonObject first, JsonArray children) {
        JsonArray out = new JsonArray();
        int c1 = Json.integer(first, "sysno", 0);
        for (JsonElement e : children) {
            JsonObject second = e.getAsJsonObject();
            int c2 = Json.integer(second, "sysno", 0);
            JsonArray thirds = new JsonArray();
            for (JsonElement te : Json.array(second, "children")) {
                JsonObject third = te.getAsJsonObject();
                if (Json.bool(third, "off")) {
                    continue;
                }
                thirds.add(Json.obj("c1", c1, "c2", c2, "c3", Json.integer(third, "sysno", 0),
                        "sysno", Json.integer(third, "sysno", 0), "name", Json.str(third, "name", ""),
                        "linktype", Json.integer(third, "linktype", 0), "linkdata", Json.str(third, "linkdata", ""),
                        "img", Json.str(third, "img", "")));
            }
            out.add(Json.obj("sysno", c2, "name", Json.str(second, "name", ""), "type", Json.integer(second, "type", 0),
                    "showType", Json.integer(second, "showType", 0), "firstSysno", String.valueOf(c1), "thirdlist", thirds));
        }
        return out;
    }
}
