package mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Goods detail calls (GoodsDetailActivity, GoodsDetailActivityNew, GoodsDetailPresenter,
 * GoodsDetailReq, the SKU dialogs): the detail of a SKU with its goods, the SKUs of a goods
 * (specs), promotions, live entrance, category names. Footprints, comments, coupons and the
 * buy-now pre-order are served by PickupCalls, ReviewCalls, CartCalls and CheckoutCalls. Data:
 * goods.json (a goods may add "video", "services", "tips", "buyLimit"), goodsdetail.json,
 * promotions.json, thirdshops.json for the shop of a POP goods.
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
                    "buyLimitStatus", limit > 0 ? 1 : 0, "buyLimitNum", limit > 0 ? limit : Json.integer(k, "stock", 0), "maxNum", Json.integer(k, "stock", 0)));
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
                "buyLimitStatus", Json.integer(k, "buyLimit", 0) > 0 ? 1 : 0, "buyLimitNum", Json.integer(k, "buyLimit", 0) > 0 ? Json.integer(k, "buyLimit", 0) : stock,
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
