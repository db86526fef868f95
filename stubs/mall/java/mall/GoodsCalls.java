package mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Goods detail calls (GoodsDetailActivity, GoodsDetailActivityNew, GoodsDetailPresenter,
 * GoodsDetailReq, the SKU dialogs): the detail of a SKU with its goods, the SKUs of a goods
 * (specs), promotions, favourites, footprints, live entrance. Data: goods.json (a goods may add
 * "video", "services", "tips"), promotions.json, thirdshops.json for the shop of a POP goods.
 */
final class GoodsCalls {

    private GoodsCalls() {
    }

    static void register(Routes r) {
        // GoodsDetailPresenter.getProductInfo / GoodsDetailReq.getGoodsInfo: NewGoodsDetailInfo
        r.add("gdservice/goods/find/sku/and/spu/details/by/skuid", (req, s) -> {
            String skuId = req.str("skuid", "skuId");
            JsonObject k = s.sku(skuId);
            if (k == null) {
                return Json.fail(2002, "商品不存在");
            }
            return Json.ok(detail(s, s.goodsOfSku(skuId), k));
        });

        // The SKUs of a goods and their spec values (SpuDataBackBean): the detail's spec area
        // (by spu) and the SKU dialog (GetSpuSpecs).
        r.add("gdservice/goods/find/spu/and/allsku/details/by/spuid", (req, s) -> specs(s, req.str("spuid")));
        r.add("Shopping/Product/GetSpuSpecs", (req, s) -> specs(s, req.str("spuid")));

        // ProductPromotion of a SKU: price now, the promotion whose scope holds it, limits, tax.
        r.add("Shopping/Prom/GetProductPromotion", (req, s) -> {
            String skuId = req.str("skuid", "skuId");
            JsonObject k = s.sku(skuId);
            if (k == null) {
                return Json.fail(2002, "商品不存在");
            }
            JsonObject g = s.goodsOfSku(skuId);
            JsonArray proms = new JsonArray();
            JsonObject p = CartCalls.promotionOf(s, skuId);
            if (p != null) {
                proms.add(Json.obj("ProType", Json.str(p, "label", ""), "ProDesc", Json.str(p, "description", ""),
                        "promNum", Json.str(p, "promNum"), "itemUuid", Json.str(p, "promNum"), "limitGoods", "0", "showSkuList", 0));
            }
            double price = Json.num(k, "price", 0);
            int limit = Json.integer(k, "buyLimit", 0);
            return Json.ok(Json.obj("MerchantCode", Json.str(g, "merchant"), "SKU", skuId, "skuId", skuId,
                    "BasicPrice", price, "CurrentPrice", price, "Invent", Json.integer(k, "stock", 0),
                    "StatusCode", Json.integer(k, "stock", 0) > 0 ? 1 : 0, "StatusValue", "",
                    "PromotionList", proms, "labels", Json.array(g, "labels"), "MaxLimit", limit,
                    "MaxLimitTip", limit > 0 ? "每人限购" + limit + "件" : "", "MaxVipPrice", Json.num(k, "vipPrice", 0),
                    "ActDesc", "", "shareTaxFee", Json.bool(g, "crossBorder") ? Json.money(price * 0.091) : 0));
        });

        // GoodsDetailPresenter.getProductLive: {status, url}; no goods is on a live show here.
        r.add("ShoppingMall/ShoppingMall/ProDetailLiveEntrance", (req, s) -> Json.ok(Json.obj("status", "0", "url", "")));

        // The category names of a third-level category (GoodsCatBean), for the page statistics.
        r.add("gdservice/newgoodsadmin/find/onetothree/categoryinfo", (req, s) -> {
            String c3 = req.str("cat3id");
            for (JsonElement e : s.list("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (c3 != null && c3.equals(Json.str(g, "c3"))) {
                    return Json.ok(Json.obj("catId1", Json.str(g, "c1"), "catId1Name", SearchCalls.categoryName(s, g, 1),
                            "catId2", Json.str(g, "c2"), "catId2Name", SearchCalls.categoryName(s, g, 2),
                            "catId3", c3, "catId3Name", SearchCalls.categoryName(s, g, 3)));
                }
            }
            return Json.fail(404, "分类不存在");
        });

        // ProductSkuDialog instalments (StageModel): none offered, so the dialog hides them.
        r.add("Cashier/HuaBeiInterestFree", (req, s) -> Json.ok(Json.obj("tips", "", "isLight", 0, "list", new JsonArray())));

        // POP goods: the shop's coupons for the goods (PopCoupons); none are seeded.
        r.add("couponservice/coupon/getCouponsByGoodsId", (req, s) -> Json.ok(new JsonArray()));
    }

    /**
     * Calls other parts may serve too (footprints, comments, coupons, buy now). Registered last,
     * each only when no other part has registered the same path, so the goods detail works
     * either way; the other part's handler wins.
     */
    static void registerIfAbsent(Routes r) {
        // FootModel.AddFootPoint: the SKU goes to the front of the member's footprints.
        ifAbsent(r, "memservice/footprint/create", (req, s) -> {
            JsonObject u = s.member(req);
            String sku = req.str("skuId", "skuid");
            if (s.sku(sku) == null) {
                return Json.fail(2002, "商品不存在");
            }
            JsonArray old = Json.array(u, "footprints");
            JsonArray now = new JsonArray();
            now.add(sku);
            for (JsonElement e : old) {
                if (!sku.equals(e.getAsString())) {
                    now.add(e);
                }
            }
            u.add("footprints", now);
            return Json.ok(Json.obj("result", "1"));
        });
        // AppraisalModel: GoodsTalkBackBean.DataBean of a goods (comments.json by SKU of the goods).
        ifAbsent(r, "cmtservice/comment/findComment", (req, s) -> {
            JsonObject g = s.goodsOfSku(req.str("skuId", "skuid"));
            if (g == null) {
                g = Store.find(s.list("goods"), "spu", req.str("goodsId", "spuId", "spuid"));
            }
            JsonArray list = new JsonArray();
            int good = 0;
            int withImages = 0;
            for (JsonElement e : s.list("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (g != null && s.goodsOfSku(Json.str(c, "sku")) == g) {
                    good += Json.integer(c, "stars", 5) >= 4 ? 1 : 0;
                    withImages += Json.array(c, "images").size() > 0 ? 1 : 0;
                    StringBuilder images = new StringBuilder();
                    for (JsonElement i : Json.array(c, "images")) {
                        images.append(images.length() > 0 ? "," : "").append(i.getAsString());
                    }
                    String mobile = Json.str(s.userById(Json.str(c, "memberId")), "mobile", "00000000000");
                    JsonObject k = s.sku(Json.str(c, "sku"));
                    list.add(Json.obj("id", Json.str(c, "commentId"), "mobile", mobile.substring(0, 3) + "****" + mobile.substring(7),
                            "content", Json.str(c, "text"), "itemScore", Json.integer(c, "stars", 5),
                            "commentItemName", s.skuName(g, k), "commentItemAttr",
                            Json.GSON.toJson(java.util.Collections.singletonList(Json.obj("name", "规格", "value", Json.str(k, "spec", "")))),
                            "commentUserGrade", 1, "createTime", Json.str(c, "time"), "imageList", images.toString()));
                }
            }
            return Json.ok(Json.obj("commentList", list, "totalCountText", String.valueOf(list.size()),
                    "imageCountText", String.valueOf(withImages),
                    "praisePercent", list.size() == 0 ? 100.0 : Json.money(100.0 * good / list.size())));
        });
        // Coupons of self-run goods (Coupons): running templates whose scope holds a SKU.
        ifAbsent(r, "ShoppingMall/MallCoupon/GetCouponListByBuyCart", (req, s) -> {
            JsonObject u = s.memberOrNull(req);
            JsonElement ids = req.get("skuIdList");
            JsonArray out = new JsonArray();
            for (JsonElement t : Json.array(s.doc("coupons"), "templates")) {
                JsonObject c = t.getAsJsonObject();
                String sku = null;
                for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
                    if (sku == null && couponCovers(s, c, id.getAsString())) {
                        sku = id.getAsString();
                    }
                }
                if (sku != null && couponRunning(c)) {
                    out.add(Json.obj("CouponId", Json.str(c, "couponId"), "CouponCode", Json.str(c, "couponId"),
                            "Platform", "1", "CouponName", Json.str(c, "name"), "CouponPrice", Json.num(c, "amount", 0),
                            "BeginTime", Json.str(c, "begintime"), "EndTime", Json.str(c, "endtime"),
                            "CouponTitle", Json.str(c, "name"), "CouponSubTitle", "满" + Json.str(c, "threshold") + "元可用",
                            "IsGet", u != null && owned(s, Json.str(u, "memberId"), c) >= Json.integer(c, "perMember", 1) ? 1 : 0,
                            "IsOut", 0, "ProductID", sku, "IsRobbedAll", 0, "Type", 2, "label", "满减",
                            "ConditionValue", Json.str(c, "threshold")));
                }
            }
            return Json.ok(out);
        });
        // Claims one coupon (activiteID) for the member, within its per-member count.
        ifAbsent(r, "ShoppingMall/MallCoupon/AcquireCouponByProduct", (req, s) -> {
            JsonObject u = s.member(req);
            JsonObject c = Store.find(Json.array(s.doc("coupons"), "templates"), "couponId", req.str("activiteID"));
            if (c == null || !couponRunning(c)) {
                return Json.fail(3001, "优惠券不存在或已过期");
            }
            if (owned(s, Json.str(u, "memberId"), c) >= Json.integer(c, "perMember", 1)) {
                return Json.fail(3002, "您已领取过该优惠券");
            }
            Json.array(s.doc("coupons"), "owned").add(Json.obj("memberId", Json.str(u, "memberId"),
                    "couponId", Json.str(c, "couponId"), "code", "CP" + (9000 + s.nextNumber()), "status", "unused"));
            return Json.ok(Json.obj("result", "1"), "领取成功");
        });
        // Buy now: the pre-order of one SKU (gifts: none), refused beyond the stock.
        ifAbsent(r, "Shopping/Cashier/SingleProCreaPreOrder", (req, s) -> {
            s.member(req);
            JsonObject k = s.sku(req.str("skuId", "skuid"));
            int qty = req.num(1, "qty");
            if (k == null) {
                return Json.fail(2002, "商品不存在");
            }
            if (qty < 1 || qty > Json.integer(k, "stock", 0)) {
                return Json.fail(2001, "库存不足");
            }
            return Json.ok(new JsonArray());
        });
    }

    private static void ifAbsent(Routes r, String path, Routes.Handler h) {
        if (r.find(path) == null) {
            r.add(path, h);
        }
    }

    private static boolean couponRunning(JsonObject c) {
        String now = StartCalls.format(new java.util.Date());
        return now.compareTo(Json.str(c, "begintime", "")) >= 0 && now.compareTo(Json.str(c, "endtime", "")) <= 0;
    }

    private static boolean couponCovers(Store s, JsonObject c, String sku) {
        JsonObject scope = Json.object(c, "scope");
        JsonObject g = s.goodsOfSku(sku);
        return g != null && (!scope.has("c1") || Json.str(scope, "c1").equals(Json.str(g, "c1")));
    }

    private static int owned(Store s, String memberId, JsonObject c) {
        int n = 0;
        for (JsonElement e : Json.array(s.doc("coupons"), "owned")) {
            JsonObject o = e.getAsJsonObject();
            n += memberId.equals(Json.str(o, "memberId")) && Json.str(c, "couponId").equals(Json.str(o, "couponId")) ? 1 : 0;
        }
        return n;
    }

    /** SpuDataBackBean of a goods: one spec group ("规格"), each SKU's value id being "v" + SKU. */
    static JsonObject specs(Store s, String spu) {
        JsonObject g = Store.find(s.list("goods"), "spu", spu);
        if (g == null) {
            return Json.fail(2002, "商品不存在");
        }
        JsonArray values = new JsonArray();
        JsonArray skus = new JsonArray();
        for (JsonElement e : Json.array(g, "skus")) {
            JsonObject k = e.getAsJsonObject();
            String id = "v" + Json.str(k, "sku");
            values.add(Json.obj("id", id, "value", Json.str(k, "spec", ""), "ImageUrl", s.skuImage(g, k)));
            int limit = Json.integer(k, "buyLimit", 0);
            skus.add(Json.obj("skuid", Json.str(k, "sku"), "attributeValueid", id, "image", s.skuImage(g, k),
                    "salePrice", Json.num(k, "price", 0), "inventoryNowNum", Json.integer(k, "stock", 0),
                    "buyLimitStatus", limit > 0 ? 1 : 0, "buyLimitNum", limit, "maxNum", Json.integer(k, "stock", 0)));
        }
        JsonArray groups = new JsonArray();
        groups.add(Json.obj("name", "规格", "attlist", values));
        return Json.ok(Json.obj("attList", groups, "skuList", skus));
    }

    /** One SKU with its goods as NewGoodsDetailInfo. */
    static JsonObject detail(Store s, JsonObject g, JsonObject k) {
        String skuId = Json.str(k, "sku");
        String merchant = Json.str(g, "merchant", "99999999");
        JsonObject m = Store.find(Json.array(s.doc("mall"), "merchants"), "code", merchant);
        int stock = Json.integer(k, "stock", 0);
        double price = Json.num(k, "price", 0);
        JsonObject tips = Json.object(g, "tips");
        JsonObject sku = Json.obj("id", skuId, "goodsId", Json.str(g, "spu"), "barcode", "69" + skuId,
                "status", Json.bool(g, "offShelf") ? 0 : 1, "skuName", s.skuName(g, k),
                "skuSales", Json.integer(g, "sales", 0), "image", Json.array(g, "images"),
                "buyLimitStatus", Json.integer(k, "buyLimit", 0) > 0 ? 1 : 0, "buyLimitNum", Json.integer(k, "buyLimit", 0),
                "goodsType", "1", "merchantId", merchant, "merchantName", Json.str(m, "name", ""),
                "goodsCatId", Json.str(g, "c3"), "brandId", Json.str(g, "brand", ""),
                "skuWeight", String.valueOf(Json.num(k, "weight", 0)), "skuQpc", 1,
                "skuDescription", "<p>" + Json.str(g, "description", "") + "</p>",
                "taxType", Json.bool(g, "crossBorder") ? "1" : "0", "tax", Json.bool(g, "crossBorder") ? 9.1 : 0,
                "payRate", 0, "vedio", Json.str(g, "video", ""), "isPreSale", "0",
                "flagCrossBorder", Json.bool(g, "crossBorder") ? "1" : "0",
                "tipsTitle", Json.str(tips, "title", ""), "tipsContent", Json.str(tips, "content", ""));
        JsonArray services = new JsonArray();
        int n = 0;
        for (JsonElement e : Json.array(g, "services").size() > 0 ? Json.array(g, "services")
                : Json.array(s.doc("goodsdetail"), "services")) {
            services.add(Json.obj("id", String.valueOf(++n), "name", e.getAsString(), "val", e.getAsString()));
        }
        JsonObject out = Json.obj("appSkuVO", sku,
                "appInventoryVO", Json.obj("skuId", skuId, "inventoryNowNum", stock, "inventoryRealNum", stock, "skuName", s.skuName(g, k)),
                "appSkuPriceVO", Json.obj("skuId", skuId, "salePrice", price, "linePrice", Json.num(k, "linePrice", price)),
                "appSpuSkuSubtitleVO", Json.obj("subTitle", Json.str(g, "subTitle", ""), "isVisiable", 1, "linkType", 0),
                "appSkuAttrValueVO", Json.obj("attributeValue", Json.str(k, "spec", ""), "skuId", skuId, "goodsId", Json.str(g, "spu")),
                "storeExplainList", services, "skuCanshuList", Json.array(g, "params"),
                "remindInfo", stock > 0 && stock < 20 ? "仅剩" + stock + "件" : "",
                "careCornInfo", Json.integer(g, "sales", 0) / 10 + "人关注");
        JsonObject shop = Store.find(s.list("thirdshops"), "id", merchant);
        if (shop != null) {
            out.add("storeBaseInformationVO", shop);
        }
        return out;
    }
}
