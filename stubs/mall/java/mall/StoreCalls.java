/*
 * Registers handlers that answer store and third-party shop calls from the Store's JSON lists.
 * Physical stores are mapped field by field to the app's store shape. Shops are looked up by id,
 * and a missing shop ends the call with a 404 Json.Fail. Group goods, shop SKU lists and new
 * arrivals are turned into app goods objects and cut into pages by page(). A picture code is kept
 * per member in "imageCodes". getLicenseMark compares the sent code with it, ignoring case and
 * surrounding spaces, and removes it on a match before returning the shop's licences.
 */
package mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Store calls: the physical stores (NearbyStoresActivity, AvailableStoresActivity; stores.json)
 * and the third-party shops (ThirdStoreActivity and thirdStore/*, ThirdShopActivity and
 * thirdshop/*; thirdshops.json with the shop's goods from goods.json by "merchant").
 */
final class StoreCalls {

    private StoreCalls() {
    }

    static void register(Routes r) {
        // NearbyStoresDataList {list: [NearbyStoresData]}: every store, open ones with status 1.
        r.add("ShoppingMall/MallBasicInfo/GetShopInfos", (req, s) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("stores")) {
                list.add(store(s, e.getAsJsonObject()));
            }
            return Json.ok(Json.obj("list", list));
        });

        // ---- third-party shops (thirdshops.json; their goods: goods.json "merchant") ----

        // ThirdShopInfoBean: name, logo, pictures, introduction, company, telephone, licence.
        r.add("stoservice/store/storeid", (req, s) -> {
            JsonObject shop = shop(s, req.str("storeid"));
            JsonObject info = new JsonObject();
            for (String k : new String[]{"id", "storeName", "storeLogoUrl", "storeMainImgUrl", "storeInfo", "storeCompanyName",
                    "storeTelephone", "thirdCategory", "flagCrossBorder", "customerId", "storeLicenseUrl"}) {
                info.add(k, shop.get(k));
            }
            return Json.ok(info);
        });

        // ThirdShopActivity: {totalspu, newspu}
        r.add("stkservice/newsku/find/skucount/merchantid", (req, s) -> {
            JsonObject shop = shop(s, req.str("merchantid"));
            int spus = 0;
            for (JsonElement e : s.list("goods")) {
                spus += Json.str(shop, "id").equals(Json.str(e.getAsJsonObject(), "merchant")) ? 1 : 0;
            }
            return Json.ok(Json.obj("totalspu", spus, "newspu", Json.object(shop, "launch").size()));
        });

        // The shop home: ThirdStoreHomeBean {data: the modules as JSON text, contenxtList: the goods
        // groups}; the older ThirdShopHomePageFragment reads contents (ThirdMainPics) and contentData.
        r.add("stoservice/store/advert/storeid", (req, s) -> {
            JsonObject shop = shop(s, req.str("storeid"));
            JsonArray groups = new JsonArray();
            for (JsonElement e : Json.array(shop, "groups")) {
                groups.add(Json.obj("groupId", Json.str(e.getAsJsonObject(), "groupId"), "name", Json.str(e.getAsJsonObject(), "name")));
            }
            JsonArray pics = new JsonArray();
            for (JsonElement m : Json.array(shop, "modules")) {
                for (JsonElement i : Json.array(m.getAsJsonObject(), "data")) {
                    // a picture that names a goods group opens it (selelist tid 1, sid = the group)
                    String group = Json.str(i.getAsJsonObject(), "groupId");
                    JsonArray sel = new JsonArray();
                    if (group != null) {
                        sel.add(Json.obj("tid", "1", "sid", group));
                    }
                    pics.add(Json.obj("img", Json.str(i.getAsJsonObject(), "img"), "tid", Json.str(m.getAsJsonObject(), "moduleId"),
                            "sid", group == null ? "" : group, "selelist", sel));
                }
            }
            return Json.ok(Json.obj("data", Json.GSON.toJson(Json.array(shop, "modules")), "contenxtList", groups,
                    "contentData", new JsonArray(), "contents", pics));
        });

        // The goods of a group, a page at a time: {list, pageInfo}.
        r.add("stoservice/store/goods/group/listgoods/groupid", (req, s) -> {
            JsonObject[] found = group(s, req.str("groupid"));
            if (found == null) {
                return Json.fail(404, "分组不存在");
            }
            java.util.List<JsonObject> skus = new java.util.ArrayList<>();
            for (JsonElement e : Json.array(found[1], "skus")) {
                skus.add(s.sku(e.getAsString()));
            }
            return Json.ok(page(s, found[0], skus, req.num(1, "page"), req.num(10, "size")));
        });

        // ThirdSortGoodsActivity: {skus} of a group.
        r.add("stoservice/store/goods/group/find/groupandskus", (req, s) -> {
            JsonObject[] found = group(s, req.str("groupid"));
            if (found == null) {
                return Json.fail(404, "分组不存在");
            }
            JsonArray skus = new JsonArray();
            for (JsonElement e : Json.array(found[1], "skus")) {
                skus.add(goods(s, found[0], s.sku(e.getAsString())));
            }
            return Json.ok(Json.obj("groupId", Json.str(found[1], "groupId"), "name", Json.str(found[1], "name"), "skus", skus));
        });

        // All the shop's SKUs, sorted by type (0 as listed, 1 sales, 2 price up, 3 price down).
        r.add("stkservice/newsku/find/newsku/list/prices/merchantid", (req, s) -> {
            JsonObject shop = shop(s, req.str("merchantid"));
            java.util.List<JsonObject> skus = new java.util.ArrayList<>();
            for (JsonObject[] gs : s.allSkus()) {
                if (Json.str(shop, "id").equals(Json.str(gs[0], "merchant"))) {
                    skus.add(gs[1]);
                }
            }
            int type = req.num(0, "type");
            if (type == 1) {
                skus.sort((a, b) -> Json.integer(s.goodsOfSku(Json.str(b, "sku")), "sales", 0) - Json.integer(s.goodsOfSku(Json.str(a, "sku")), "sales", 0));
            } else if (type == 2 || type == 3) {
                skus.sort((a, b) -> (type == 2 ? 1 : -1) * Double.compare(Json.num(a, "price", 0), Json.num(b, "price", 0)));
            }
            return Json.ok(page(s, shop, skus, req.num(1, "page"), req.num(10, "size")));
        });

        // New arrivals: the SKUs with a launch date, newest first.
        r.add("stkservice/newsku/find/newskus/list/merchantid", (req, s) -> {
            JsonObject shop = shop(s, req.str("merchantid"));
            java.util.List<JsonObject> skus = new java.util.ArrayList<>();
            for (String sku : Json.object(shop, "launch").keySet()) {
                skus.add(s.sku(sku));
            }
            skus.sort((a, b) -> launch(shop, b).compareTo(launch(shop, a)));
            return Json.ok(page(s, shop, skus, req.num(1, "page"), req.num(10, "size")));
        });

        // The shop's promotions (promotions.json whose scope holds its goods), each with its goods.
        r.add("poppromservice/promList/findPopHomeProm", (req, s) -> {
            JsonObject shop = shop(s, req.str("storeCode"));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("promotions")) {
                JsonObject p = e.getAsJsonObject();
                JsonArray goods = new JsonArray();
                for (JsonObject[] gs : s.allSkus()) {
                    if (Json.str(shop, "id").equals(Json.str(gs[0], "merchant")) && p == CartCalls.promotionOf(s, Json.str(gs[1], "sku"))) {
                        goods.add(goods(s, shop, gs[1]));
                    }
                }
                if (goods.size() > 0) {
                    out.add(Json.obj("promNum", Json.str(p, "promNum"), "promClazzBar", Json.str(p, "label", ""), "promLvl", 1,
                            "startTime", "2024-01-01 00:00:00", "endTime", "2030-12-31 23:59:59", "storeCode", Json.str(shop, "id"),
                            "name", Json.str(p, "label", ""), "description", Json.str(p, "description", ""), "promGoodList", goods));
                }
            }
            return Json.ok(out);
        });

        // The shop's categories (ThirdStoreSortBean tree).
        r.add("stoservice/pop/store/find/category", (req, s) -> Json.ok(Json.array(shop(s, req.str("storeid")), "categories")));

        // The shop's customer-service id.
        r.add("stoservice/store/customerid", (req, s) -> Json.ok(Json.str(shop(s, req.str("storeid")), "customerId")));

        // Qualifications: a picture code for the member (kept in "imageCodes"), then the licences
        // for the code shown.
        r.add("stoservice/store/generateImageCode", (req, s) -> {
            String member = req.strOr("", "memberId");
            String code = String.format("%04d", 1000 + Math.floorMod(Store.randomHex(2).hashCode(), 9000));
            JsonArray codes = s.list("imageCodes");
            for (int i = codes.size() - 1; i >= 0; i--) {
                if (member.equals(Json.str(codes.get(i).getAsJsonObject(), "memberId"))) {
                    codes.remove(i);
                }
            }
            codes.add(Json.obj("memberId", member, "code", code));
            return Png.text(120, 40, 0xD5DBDB, code);
        });
        r.add("stoservice/store/getLicenseMark", (req, s) -> {
            JsonObject sent = Store.find(s.list("imageCodes"), "memberId", req.strOr("", "memberId"));
            if (sent == null || !Json.str(sent, "code").equalsIgnoreCase(req.strOr("", "verCode").trim())) {
                return Json.fail(3101, "验证码错误");
            }
            s.list("imageCodes").remove(sent);
            return Json.ok(Json.array(shop(s, req.str("storeCode")), "licences"));
        });
    }

    private static JsonObject shop(Store s, String id) {
        JsonObject shop = Store.find(s.list("thirdshops"), "id", id);
        if (shop == null) {
            throw new Json.Fail(404, "店铺不存在");
        }
        return shop;
    }

    /** [shop, group] of a group id, or null. */
    private static JsonObject[] group(Store s, String groupId) {
        for (JsonElement e : s.list("thirdshops")) {
            JsonObject g = Store.find(Json.array(e.getAsJsonObject(), "groups"), "groupId", groupId);
            if (g != null) {
                return new JsonObject[]{e.getAsJsonObject(), g};
            }
        }
        return null;
    }

    private static String launch(JsonObject shop, JsonObject sku) {
        return Json.str(Json.object(shop, "launch"), Json.str(sku, "sku"), "");
    }

    /** A shop SKU as the shop screens read it (ThirdStoreHomeGoodsBean, YourLike). */
    static JsonObject goods(Store s, JsonObject shop, JsonObject sku) {
        JsonObject g = s.goodsOfSku(Json.str(sku, "sku"));
        return Json.obj("id", Json.str(sku, "sku"), "skuName", s.skuName(g, sku), "image", s.skuImage(g, sku),
                "salePrice", String.valueOf(Json.num(sku, "price", 0)),
                "linePrice", String.valueOf(Json.num(sku, "linePrice", Json.num(sku, "price", 0))),
                "inventoryNowNum", Json.integer(sku, "stock", 0), "flagCrossBorder", Json.bool(g, "crossBorder") ? 1 : 0,
                "launchTime", launch(shop, sku));
    }

    /** One page of SKUs: {list, pageInfo {page, size, total, totalPage}}. */
    private static JsonObject page(Store s, JsonObject shop, java.util.List<JsonObject> skus, int page, int size) {
        page = Math.max(1, page);
        size = Math.max(1, size);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(skus.size(), page * size); i++) {
            list.add(goods(s, shop, skus.get(i)));
        }
        return Json.obj("list", list, "pageInfo", Json.obj("page", page, "size", size, "total", skus.size(),
                "totalPage", String.valueOf((skus.size() + size - 1) / size)));
    }

    /** A store of stores.json as NearbyStoresData (id: the number in its storeId). */
    static JsonObject store(Store s, JsonObject st) {
        JsonArray facilities = Json.array(st, "facilities");
        return Json.obj("id", Integer.parseInt(Json.str(st, "storeId").replaceAll("\\D", "")),
                "code", Json.str(st, "storeId"), "name", Json.str(st, "name", ""),
                "pname", Json.str(st, "province", ""), "cname", Json.str(st, "city", ""),
                "dname", Json.str(st, "district", ""), "address", Json.str(st, "address", ""),
                "latitude", Json.str(st, "lat"), "longitude", Json.str(st, "lng"),
                "status", Json.bool(st, "closed") ? 0 : 1,
                "hasfeed", Json.contains(facilities, "feed") ? 1 : 0, "hasplay", Json.contains(facilities, "play") ? 1 : 0,
                "hasspa", Json.contains(facilities, "spa") ? 1 : 0, "hasumb", Json.contains(facilities, "umb") ? 1 : 0,
                "traffic", Json.str(st, "traffic", ""), "worktime", Json.str(st, "hours", ""),
                "opentime", Json.str(st, "hours", ""), "phone", Json.str(st, "phone", ""),
                "shopImageUrl", Json.str(st, "image", ""));
    }
}
