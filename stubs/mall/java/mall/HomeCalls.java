package mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Home tab calls (HomePageUtils, recommendedProductsPresent): menus and modules, the "more goods"
 * lists under the module titles, "guess you like", seckill sessions, pop-up ads, unread messages.
 * Data: home.json (menus, modules, recommend, seckill), ads.json, goods.json, messages.json.
 * <p>
 * A module item in home.json is a LayoutBean list ({img, title, subhead, price, tag, content,
 * linkType ...}); an entry that names only {"sku": "..."} is filled from the goods (title, price,
 * picture, and the goods-detail link as content), so prices shown are the store's.
 */
final class HomeCalls {

    private HomeCalls() {
    }

    static void register(Routes r) {
        // Full home page: menus ("head", HomePageHeaderBeans) and the first menu's modules ("body").
        r.add("ShoppingMall/HomePage/GetCategoryHomePage", (req, s) -> {
            JsonArray menus = Json.array(s.doc("home"), "menus");
            JsonArray head = new JsonArray();
            for (JsonElement m : menus) {
                head.add(Json.obj("id", Json.integer(m.getAsJsonObject(), "id", 0), "name", Json.str(m.getAsJsonObject(), "name")));
            }
            int first = menus.size() > 0 ? Json.integer(menus.get(0).getAsJsonObject(), "id", 0) : 0;
            return Json.ok(Json.obj("head", head, "body", modules(s, first, req.str("city"))));
        });

        // One menu's modules (tapping a menu tab).
        r.add("ShoppingMall/HomePage/GetAPPHomePageByMenuId", (req, s) ->
                Json.ok(modules(s, req.num(0, "menuId"), req.str("city"))));

        // The goods under a module title (layout 27's list entry id = keyid), 20 a page.
        r.add("limitsaleservice/homepage/app/getskuinfo/condition", (req, s) -> {
            int keyid = req.num(0, "keyid");
            int page = Math.max(1, req.num(1, "pageno"));
            int size = Math.max(1, req.num(20, "pagesize"));
            JsonObject group = Store.find(Json.array(s.doc("home"), "recommend"), "keyid", String.valueOf(keyid));
            if (group == null) {
                JsonArray groups = Json.array(s.doc("home"), "recommend");
                group = groups.size() > 0 ? groups.get(0).getAsJsonObject() : new JsonObject();
            }
            List<JsonObject[]> skus = groupSkus(s, group);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(skus.size(), page * size); i++) {
                JsonObject g = skus.get(i)[0];
                JsonObject k = skus.get(i)[1];
                list.add(Json.obj("id", i + 1, "skuid", Json.str(k, "sku"), "skuCode", Json.str(k, "sku"),
                        "skuName", s.skuName(g, k), "image", s.skuImage(g, k),
                        "price", Json.num(k, "price", 0), "linePrice", Json.num(k, "linePrice", Json.num(k, "price", 0)),
                        "showSort", i + 1, "keyid", String.valueOf(keyid), "merchantid", Json.str(g, "merchant", ""),
                        "labellist", labels(g), "flagCrossBorder", Json.bool(g, "crossBorder") ? "1" : "0",
                        "inventoryNowNum", Json.integer(k, "stock", 0)));
            }
            return Json.ok(Json.obj("keyid", String.valueOf(keyid), "total", skus.size(), "skulist", list));
        });

        // "Guess you like" (mine tab, pay success, sign-in, lists): one entry per goods, best
        // sellers first, optionally matching a keyword; 10 a page. -> ReCommendationBean
        r.add("sehService/searchService/newSearch/search/likeProduct", (req, s) -> {
            String keyword = req.strOr("", "keyword").trim();
            int page = Math.max(1, req.num(1, "page"));
            int size = 10;
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement e : s.list("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (keyword.isEmpty() || Json.str(g, "name", "").contains(keyword) || Json.str(g, "brand", "").contains(keyword)) {
                    goods.add(g);
                }
            }
            goods.sort((a, b) -> Json.integer(b, "sales", 0) - Json.integer(a, "sales", 0));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(goods.size(), page * size); i++) {
                list.add(recommendEntry(s, goods.get(i)));
            }
            return Json.ok(Json.obj("list", list, "total", goods.size(), "pageNum", page, "pageSize", size));
        });

        // Seckill sessions for today, times relative to now so a countdown always runs:
        // result 0 = not begun (count to begin), 1 = on (count to end), 2 = over.
        r.add("ShoppingMall/Seckill/GetHomePageSeckill", (req, s) -> Json.ok(seckill(s)));

        // Home pop-up ad (AdDialog): an empty Img shows none.
        r.add("ShoppingMall/MallBasicInfo/ChkAppPop", (req, s) -> {
            JsonObject pop = Json.object(s.doc("ads"), "appPop");
            boolean on = Json.bool(pop, "enabled");
            return Json.ok(Json.obj("Img", on ? Json.str(pop, "Img", "") : "", "Url", on ? Json.str(pop, "Url", "") : "",
                    "LinkType", Json.str(pop, "LinkType", "")));
        });

        // Home floating notice; the app uses the first entry.
        r.add("ShoppingMall/MallNotify/GetNotifyPopInfo", (req, s) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Json.array(s.doc("ads"), "notifyPops")) {
                if (Json.bool(e.getAsJsonObject(), "enabled")) {
                    out.add(e);
                }
            }
            return Json.ok(out);
        });

        // Unread messages of the member (the red dot); "0" for guests.
        r.add("ShoppingMall/MallNotify/GetNotifyNewHits", (req, s) -> {
            JsonObject u = s.memberOrNull(req);
            int unread = 0;
            if (u != null) {
                for (JsonObject m : Store.filter(s.list("messages"), "memberId", Json.str(u, "memberId"))) {
                    if (!Json.bool(m, "read")) {
                        unread++;
                    }
                }
            }
            return Json.ok(Json.obj("result", String.valueOf(unread)));
        });
    }

    /** The modules of a menu as HomePageBeans (sorted, in the city when a module names cities). */
    static JsonArray modules(Store s, int menuId, String city) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : Json.array(s.doc("home"), "modules")) {
            JsonObject m = e.getAsJsonObject();
            JsonArray cities = Json.array(m, "cities");
            boolean inCity = cities.size() == 0 || city == null || city.isEmpty() || Json.contains(cities, city);
            if (Json.integer(m, "menuid", 0) == menuId && inCity) {
                found.add(m);
            }
        }
        found.sort((a, b) -> Json.integer(a, "sort", 0) - Json.integer(b, "sort", 0));
        JsonArray out = new JsonArray();
        for (JsonObject m : found) {
            JsonArray items = new JsonArray();
            int n = 0;
            for (JsonElement ie : Json.array(m, "items")) {
                JsonObject item = ie.getAsJsonObject();
                n++;
                items.add(Json.obj("id", Json.integer(m, "id", 0) * 100 + n, "advertid", Json.integer(m, "id", 0),
                        "layoutid", Json.integer(item, "layoutid", 0), "sort", n,
                        "data", Json.GSON.toJson(fill(s, item.get("data"))), "status", 1, "operationby", "",
                        "layoutname", Json.str(item, "layoutname", ""), "beginDate", Json.str(item, "beginDate", ""),
                        "endDate", Json.str(item, "endDate", ""), "city", city == null ? "" : city));
            }
            out.add(Json.obj("id", Json.integer(m, "id", 0), "menuid", menuId, "name", Json.str(m, "name", ""),
                    "linkhref", Json.str(m, "linkhref", ""), "linktype", Json.str(m, "linktype", ""),
                    "titletype", Json.str(m, "titletype", ""), "titlevalue", Json.str(m, "titlevalue", ""),
                    "sort", Json.integer(m, "sort", 0), "advertstyle", Json.str(m, "advertstyle", "1"), "status", 1,
                    "city", city == null ? "" : city, "channel", "app", "isFixation", Json.integer(m, "isFixation", 0),
                    "bgimg", Json.str(m, "bgimg", ""), "advertitem", items));
        }
        return out;
    }

    /** Fills entries naming a "sku" with the goods' title, price, picture and link. */
    private static JsonElement fill(Store s, JsonElement data) {
        if (data == null) {
            return new JsonArray();
        }
        JsonElement copy = data.deepCopy();
        if (copy.isJsonArray()) {
            for (JsonElement e : copy.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    fillOne(s, e.getAsJsonObject());
                }
            }
        } else if (copy.isJsonObject()) {
            fillOne(s, copy.getAsJsonObject());
        }
        return copy;
    }

    private static void fillOne(Store s, JsonObject o) {
        String skuId = Json.str(o, "sku");
        JsonObject sku = s.sku(skuId);
        if (sku == null) {
            return;
        }
        JsonObject g = s.goodsOfSku(skuId);
        setIfAbsent(o, "title", s.skuName(g, sku));
        setIfAbsent(o, "subhead", Json.str(g, "brand", ""));
        setIfAbsent(o, "img", s.skuImage(g, sku));
        setIfAbsent(o, "price", String.valueOf(Json.num(sku, "price", 0)));
        setIfAbsent(o, "content", s.productLink(skuId));
        setIfAbsent(o, "linkType", "2");
        setIfAbsent(o, "tag", Json.bool(g, "crossBorder") ? "跨境" : "");
    }

    private static void setIfAbsent(JsonObject o, String key, String value) {
        if (!o.has(key)) {
            o.addProperty(key, value);
        }
    }

    /** The SKUs of a recommend group: listed "skus", else every SKU of its "c1" category, else all. */
    static List<JsonObject[]> groupSkus(Store s, JsonObject group) {
        List<JsonObject[]> out = new ArrayList<>();
        JsonArray listed = Json.array(group, "skus");
        if (listed.size() > 0) {
            for (JsonElement e : listed) {
                JsonObject sku = s.sku(e.getAsString());
                if (sku != null) {
                    out.add(new JsonObject[]{s.goodsOfSku(e.getAsString()), sku});
                }
            }
            return out;
        }
        String c1 = Json.str(group, "c1");
        for (JsonObject[] gs : s.allSkus()) {
            if (c1 == null || c1.equals(Json.str(gs[0], "c1"))) {
                out.add(gs);
            }
        }
        return out;
    }

    static JsonArray labels(JsonObject goods) {
        JsonArray out = new JsonArray();
        for (JsonElement l : Json.array(goods, "labels")) {
            out.add(Json.obj("label", l.getAsString(), "labelType", 1, "labelBeginTime", "", "labelEndTime", ""));
        }
        return out;
    }

    /** A goods as ReCommendationBean.DataBean.ListBean: its lowest-priced SKU. */
    static JsonObject recommendEntry(Store s, JsonObject g) {
        JsonObject best = null;
        for (JsonElement e : Json.array(g, "skus")) {
            JsonObject k = e.getAsJsonObject();
            if (best == null || Json.num(k, "price", 0) < Json.num(best, "price", 0)) {
                best = k;
            }
        }
        if (best == null) {
            best = new JsonObject();
        }
        return Json.obj("floorPriceSkuId", Json.str(best, "sku"), "title", Json.str(g, "name", ""),
                "image", s.skuImage(g, best), "price", Json.num(best, "price", 0),
                "linePrice", Json.num(best, "linePrice", Json.num(best, "price", 0)),
                "merchantId", Json.str(g, "merchant", ""), "type", 0, "promPrice", null,
                "promStartTime", null, "promEndTime", null, "advancePrice", null, "advanceBeginTime", null,
                "activityEndTime", null, "inventoryNowNum", Json.integer(best, "stock", 0),
                "singleExpansiveAmount", null, "flagCrossBorder", Json.bool(g, "crossBorder") ? "1" : "0");
    }

    static JsonArray seckill(Store s) {
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        long hour = 3600_000L;
        long thisHour = now - now % hour;
        for (JsonElement e : Json.array(s.doc("home"), "seckill")) {
            JsonObject session = e.getAsJsonObject();
            long begin = thisHour + Json.integer(session, "startsInHours", 0) * hour;
            long end = begin + Json.integer(session, "lastsHours", 2) * hour;
            int result = now < begin ? 0 : now < end ? 1 : 2;
            JsonArray items = new JsonArray();
            for (JsonElement ie : Json.array(session, "items")) {
                JsonObject item = ie.getAsJsonObject();
                JsonObject sku = s.sku(Json.str(item, "sku"));
                if (sku == null) {
                    continue;
                }
                JsonObject g = s.goodsOfSku(Json.str(item, "sku"));
                items.add(Json.obj("skuid", Json.str(item, "sku"), "name", s.skuName(g, sku), "image", s.skuImage(g, sku),
                        "lineprice", Json.num(sku, "price", 0), "seckillprice", Json.num(item, "seckillprice", 0),
                        "count", Json.integer(item, "count", 0)));
            }
            out.add(Json.obj("result", result, "begintime", StartCalls.format(new Date(begin)),
                    "endtime", StartCalls.format(new Date(end)), "spantitle", Json.str(session, "title", ""),
                    "items", items));
        }
        return out;
    }
}
