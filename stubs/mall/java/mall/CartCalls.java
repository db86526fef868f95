package mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cart calls (ShopCarFragment, ShoppingCartReq, the many "add to cart" buttons). The cart lives in
 * the store per member ({@link Store#cart}); the detail is worked out on each call: lines grouped
 * by merchant (MainInfos; mall.json "merchants"), promotions from promotions.json applied to the
 * chosen lines of their scope, totals summed. Answer shape: entity/shopcarbean/ShoppingCarData.
 */
final class CartCalls {

    private CartCalls() {
    }

    static void register(Routes r) {
        r.add("Shopping/BuyCart/AddSingleToCart", (req, s) -> {
            JsonObject u = s.member(req);
            String skuId = req.str("skuid", "skuId", "sku");
            int qty = req.num(1, "qty", "num");
            JsonObject sku = s.sku(skuId);
            if (sku == null) {
                return Json.fail(2002, "商品不存在");
            }
            if (qty <= 0) {
                return Json.fail(2003, "数量不正确");
            }
            LinkedHashMap<String, Store.CartLine> cart = s.cart(Json.str(u, "memberId"));
            Store.CartLine line = cart.get(skuId);
            int inCart = line == null ? 0 : line.qty;
            if (inCart + qty > Json.integer(sku, "stock", 0)) {
                return Json.fail(2001, "库存不足");
            }
            if (line == null) {
                cart.put(skuId, new Store.CartLine(skuId, qty, true));
            } else {
                line.qty += qty;
                line.chosen = true;
            }
            return Json.ok(Json.obj("TotalCount", count(cart)), "加入购物车成功");
        });

        r.add("Shopping/BuyCart/GetCartDetail", (req, s) -> Json.ok(detail(s, Json.str(s.member(req), "memberId"))));

        // ShopCarFragment / ShoppingCartReq.updateCount: {skuId, quantity} -> the cart
        r.add("Shopping/BuyCart/UpProductBuyCart", (req, s) -> {
            String memberId = Json.str(s.member(req), "memberId");
            Store.CartLine line = s.cart(memberId).get(req.str("skuId", "skuid"));
            int qty = req.num(0, "quantity", "qty");
            if (line == null) {
                return Json.fail(2002, "购物车中没有该商品");
            }
            if (qty < 1) {
                return Json.fail(2003, "数量不正确");
            }
            if (qty > Json.integer(s.sku(line.sku), "stock", 0)) {
                return Json.fail(2001, "库存不足");
            }
            line.qty = qty;
            return Json.ok(detail(s, memberId));
        });

        // {skuIds, isCheckAll}: -1 unchoose all, 1 and 0 choose the SKUs, 2 unchoose them -> the cart
        r.add("Shopping/BuyCart/CheckProductBuyCart", (req, s) -> {
            String memberId = Json.str(s.member(req), "memberId");
            int mode = req.num(0, "isCheckAll");
            JsonArray ids = req.get("skuIds") != null && req.get("skuIds").isJsonArray() ? req.get("skuIds").getAsJsonArray() : new JsonArray();
            for (Store.CartLine line : s.cart(memberId).values()) {
                if (mode == -1) {
                    line.chosen = false;
                } else if (Json.contains(ids, line.sku)) {
                    line.chosen = mode != 2;
                }
            }
            return Json.ok(detail(s, memberId));
        });

        // {skuIds} -> the cart without them
        r.add("Shopping/BuyCart/DelProduct", (req, s) -> {
            String memberId = Json.str(s.member(req), "memberId");
            JsonElement ids = req.get("skuIds");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                return Json.fail(2004, "请选择要删除的商品");
            }
            for (JsonElement id : ids.getAsJsonArray()) {
                s.cart(memberId).remove(id.getAsString());
            }
            return Json.ok(detail(s, memberId));
        });

        // edit mode's "done": {products: [{skuId, Qty, IsChoose}]} is the whole new cart
        r.add("Shopping/BuyCart/ResetBuyCart", (req, s) -> {
            String memberId = Json.str(s.member(req), "memberId");
            JsonElement products = req.get("products");
            LinkedHashMap<String, Store.CartLine> cart = s.cart(memberId);
            LinkedHashMap<String, Store.CartLine> kept = new LinkedHashMap<>();
            for (JsonElement e : products != null && products.isJsonArray() ? products.getAsJsonArray() : new JsonArray()) {
                JsonObject p = e.getAsJsonObject();
                Store.CartLine line = cart.get(Json.str(p, "skuId"));
                if (line != null) {
                    line.qty = Math.max(1, Math.min(Json.integer(p, "Qty", line.qty), Json.integer(s.sku(line.sku), "stock", line.qty)));
                    line.chosen = Json.integer(p, "IsChoose", 0) == 1;
                    kept.put(line.sku, line);
                }
            }
            cart.clear();
            cart.putAll(kept);
            return Json.ok(detail(s, memberId));
        });

        // gifts and add-on goods: {egroups: [{groupId, entities: [{GiftSkuId, Qty}]}]} replaces the
        // choice of each group named; a group's pieces may not pass its Qty nor a gift its MaxQty.
        r.add("Shopping/BuyCart/EditCartGifts", (req, s) -> {
            String memberId = Json.str(s.member(req), "memberId");
            JsonElement groups = req.get("egroups");
            JsonObject cart = detail(s, memberId);
            for (JsonElement e : groups != null && groups.isJsonArray() ? groups.getAsJsonArray() : new JsonArray()) {
                JsonObject g = e.getAsJsonObject();
                String groupId = Json.str(g, "groupId");
                JsonObject offered = offeredGroup(cart, groupId);
                if (offered == null) {
                    return Json.fail(2005, "该促销的赠品暂不可选");
                }
                int pieces = 0;
                for (JsonElement x : Json.array(g, "entities")) {
                    JsonObject en = x.getAsJsonObject();
                    JsonObject gift = Store.find(Json.array(offered, "Gifts"), "skuId", Json.str(en, "GiftSkuId"));
                    int qty = Json.integer(en, "Qty", 0);
                    if (gift == null || qty > Json.integer(gift, "MaxQty", 0)) {
                        return Json.fail(2006, "赠品数量超出可选数量");
                    }
                    pieces += qty;
                }
                if (pieces > Json.integer(offered, "Qty", 0)) {
                    return Json.fail(2006, "赠品数量超出可选数量");
                }
                removeGifts(s, memberId, groupId, null);
                for (JsonElement x : Json.array(g, "entities")) {
                    JsonObject en = x.getAsJsonObject();
                    if (Json.integer(en, "Qty", 0) > 0) {
                        s.list("cartGifts").add(Json.obj("memberId", memberId, "groupId", groupId,
                                "sku", Json.str(en, "GiftSkuId"), "qty", Json.integer(en, "Qty", 0)));
                    }
                }
            }
            return Json.ok(detail(s, memberId));
        });

        // {giftSkuId, groupId} -> the cart without that gift
        r.add("Shopping/BuyCart/DelCartGift", (req, s) -> {
            String memberId = Json.str(s.member(req), "memberId");
            removeGifts(s, memberId, req.str("groupId"), req.str("giftSkuId"));
            return Json.ok(detail(s, memberId));
        });

        // {skuIds} -> [ShopCarCoupon {skuId, isExistCoupon}]: 1 when a coupon running now covers the goods
        r.add("ShoppingMall/MallCoupon/GetShoppingCartCoupon", (req, s) -> {
            JsonArray out = new JsonArray();
            JsonElement ids = req.get("skuIds");
            for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
                boolean any = false;
                for (JsonElement t : Json.array(s.doc("coupons"), "templates")) {
                    any |= running(t.getAsJsonObject()) && covers(s, t.getAsJsonObject(), id.getAsString());
                }
                out.add(Json.obj("skuId", id.getAsString(), "isExistCoupon", any ? 1 : 0));
            }
            return Json.ok(out);
        });

        // {skuIdList, memberId} -> Coupons {data: [Coupon_item]}: running coupons covering any of the goods
        r.add("ShoppingMall/MallCoupon/GetCouponListByBuyCart", (req, s) -> {
            JsonObject u = s.memberOrNull(req);
            JsonElement ids = req.get("skuIdList", "skuIds");
            JsonArray out = new JsonArray();
            for (JsonElement t : Json.array(s.doc("coupons"), "templates")) {
                JsonObject c = t.getAsJsonObject();
                String sku = null;
                for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
                    if (sku == null && covers(s, c, id.getAsString())) {
                        sku = id.getAsString();
                    }
                }
                if (sku == null || !running(c)) {
                    continue;
                }
                int owned = u == null ? 0 : owned(s, Json.str(u, "memberId"), Json.str(c, "couponId"));
                out.add(Json.obj("CouponId", Json.str(c, "couponId"), "CouponCode", Json.str(c, "couponId"),
                        "Platform", "1", "CouponName", Json.str(c, "name"), "CouponPrice", Json.num(c, "amount", 0),
                        "BeginTime", Json.str(c, "begintime"), "EndTime", Json.str(c, "endtime"),
                        "CouponTitle", Json.str(c, "name"), "CouponSubTitle", Json.num(c, "threshold", 0) > 0
                                ? "满" + Json.str(c, "threshold") + "元可用" : "无门槛",
                        "IsGet", owned >= Json.integer(c, "perMember", 1) ? 1 : 0, "IsOut", issued(s, Json.str(c, "couponId")) >= Json.integer(c, "total", 0) ? 1 : 0,
                        "ProductID", sku, "IsRobbedAll", 0, "Type", 6, "label", "满减", "ConditionValue", Json.str(c, "threshold")));
            }
            return Json.ok(out);
        });

        // {skuid, platForm, activiteID (the coupon), memberId}: claims one coupon for the member
        r.add("ShoppingMall/MallCoupon/AcquireCouponByProduct", (req, s) -> {
            String memberId = Json.str(s.member(req), "memberId");
            JsonObject c = Store.find(Json.array(s.doc("coupons"), "templates"), "couponId", req.str("activiteID", "couponCode"));
            if (c == null || !running(c)) {
                return Json.fail(3001, "优惠券不存在或已过期");
            }
            if (owned(s, memberId, Json.str(c, "couponId")) >= Json.integer(c, "perMember", 1)) {
                return Json.fail(3002, "您已领取过该优惠券");
            }
            if (issued(s, Json.str(c, "couponId")) >= Json.integer(c, "total", 0)) {
                return Json.fail(3003, "优惠券已抢完");
            }
            Json.array(s.doc("coupons"), "owned").add(Json.obj("memberId", memberId, "couponId", Json.str(c, "couponId"),
                    "code", "CP" + (9000 + s.nextNumber()), "status", "unused"));
            return Json.ok(Json.obj("result", "1"), "领取成功");
        });
    }

    /** The gift or add-on group the cart offers now (from {@link #detail}), or null. */
    private static JsonObject offeredGroup(JsonObject cart, String groupId) {
        for (JsonElement m : Json.array(cart, "MainInfos")) {
            for (String key : new String[]{"freeGifts", "AddGifts"}) {
                JsonObject g = Store.find(Json.array(m.getAsJsonObject(), key), "groupId", groupId);
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    /** Forgets the member's chosen gifts of a group (one SKU, or all when sku is null). */
    static void removeGifts(Store s, String memberId, String groupId, String sku) {
        JsonArray gifts = s.list("cartGifts");
        for (int i = gifts.size() - 1; i >= 0; i--) {
            JsonObject g = gifts.get(i).getAsJsonObject();
            if (memberId.equals(Json.str(g, "memberId")) && Json.str(g, "groupId", "").equals(groupId)
                    && (sku == null || sku.equals(Json.str(g, "sku")))) {
                gifts.remove(i);
            }
        }
    }

    /** True when the coupon's begin and end times hold now. */
    static boolean running(JsonObject c) {
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date());
        return Json.str(c, "begintime", "").compareTo(now) <= 0 && Json.str(c, "endtime", "9").compareTo(now) >= 0;
    }

    /** True when the coupon's scope ({} all goods, or "c1") holds the SKU. */
    static boolean covers(Store s, JsonObject c, String sku) {
        JsonObject scope = Json.object(c, "scope");
        JsonObject g = s.goodsOfSku(sku);
        return g != null && (!scope.has("c1") || Json.str(scope, "c1").equals(Json.str(g, "c1")));
    }

    /** How many of a coupon the member holds (used or not). */
    static int owned(Store s, String memberId, String couponId) {
        int n = 0;
        for (JsonElement e : Json.array(s.doc("coupons"), "owned")) {
            n += memberId.equals(Json.str(e.getAsJsonObject(), "memberId")) && couponId.equals(Json.str(e.getAsJsonObject(), "couponId")) ? 1 : 0;
        }
        return n;
    }

    private static int issued(Store s, String couponId) {
        int n = 0;
        for (JsonElement e : Json.array(s.doc("coupons"), "owned")) {
            n += couponId.equals(Json.str(e.getAsJsonObject(), "couponId")) ? 1 : 0;
        }
        return n;
    }

    static int count(Map<String, Store.CartLine> cart) {
        int n = 0;
        for (Store.CartLine l : cart.values()) {
            n += l.qty;
        }
        return n;
    }

    /** The whole cart of a member as ShoppingCarData, every amount computed from the store. */
    static JsonObject detail(Store s, String memberId) {
        LinkedHashMap<String, Store.CartLine> cart = s.cart(memberId);
        JsonArray merchants = Json.array(s.doc("mall"), "merchants");
        // merchant code -> lines, in the order merchants.json lists them, then any other.
        Map<String, List<Store.CartLine>> groups = new LinkedHashMap<>();
        for (JsonElement m : merchants) {
            groups.put(Json.str(m.getAsJsonObject(), "code"), new ArrayList<Store.CartLine>());
        }
        for (Store.CartLine line : cart.values()) {
            JsonObject g = s.goodsOfSku(line.sku);
            if (g == null) {
                continue;
            }
            String code = Json.str(g, "merchant", "99999999");
            if (!groups.containsKey(code)) {
                groups.put(code, new ArrayList<Store.CartLine>());
            }
            groups.get(code).add(line);
        }
        JsonArray mainInfos = new JsonArray();
        int totalCount = 0;
        int totalCheck = 0;
        double totalSale = 0;
        double totalDis = 0;
        double totalGifts = 0;
        for (Map.Entry<String, List<Store.CartLine>> group : groups.entrySet()) {
            if (group.getValue().isEmpty()) {
                continue;
            }
            JsonObject merchant = Store.find(merchants, "code", group.getKey());
            JsonObject info = group(s, memberId, merchant, group.getKey(), group.getValue());
            mainInfos.add(info);
            totalCount += (int) Json.num(info, "TotalCount", 0);
            totalCheck += Json.integer(info, "TotalCheckCount", 0);
            totalSale += Json.num(info, "TotalSaleAmt", 0);
            totalDis += Json.num(info, "TotalPromDiscount", 0);
            totalGifts += Json.num(info, "TotalGiftsAmt", 0);
        }
        return Json.obj("TotalCount", totalCount, "TotalCheckCount", totalCheck,
                "TotalSaleAmt", Json.money(totalSale), "TotalDisAmt", Json.money(totalDis),
                "TotalRealAmt", Json.money(totalSale - totalDis + totalGifts), "trace_id", Store.randomHex(8), "MainInfos", mainInfos);
    }

    private static JsonObject group(Store s, String memberId, JsonObject merchant, String code, List<Store.CartLine> lines) {
        // The promotion of each line (first one whose scope holds the goods), and its discount.
        Map<String, JsonObject> promOfLine = new LinkedHashMap<>();
        Map<String, List<Store.CartLine>> linesOfProm = new LinkedHashMap<>();
        for (Store.CartLine line : lines) {
            JsonObject prom = promotionOf(s, line.sku);
            if (prom != null) {
                promOfLine.put(line.sku, prom);
                linesOfProm.computeIfAbsent(Json.str(prom, "promNum"), k -> new ArrayList<>()).add(line);
            }
        }
        Map<String, Double> lineDiscount = new LinkedHashMap<>();
        JsonArray proms = new JsonArray();
        for (Map.Entry<String, List<Store.CartLine>> e : linesOfProm.entrySet()) {
            JsonObject prom = promOfLine.get(e.getValue().get(0).sku);
            double discount = discount(s, prom, e.getValue());
            spread(s, discount, e.getValue(), lineDiscount);
            proms.add(Json.obj("promNum", Json.str(prom, "promNum"), "itemUuid", Json.str(prom, "promNum"),
                    "Label", Json.str(prom, "label", ""), "Description", Json.str(prom, "description", ""),
                    "DiscountAmount", Json.money(discount), "opportunity", "", "favType", Json.str(prom, "kind", "")));
        }
        JsonArray items = new JsonArray();
        int count = 0;
        int check = 0;
        double sale = 0;
        double dis = 0;
        for (Store.CartLine line : lines) {
            JsonObject g = s.goodsOfSku(line.sku);
            JsonObject sku = s.sku(line.sku);
            double price = Json.num(sku, "price", 0);
            boolean buyable = Json.integer(sku, "stock", 0) >= line.qty && !Json.bool(g, "offShelf");
            double lineSale = Json.money(price * line.qty);
            double lineDis = lineDiscount.getOrDefault(line.sku, 0.0);
            count += line.qty;
            if (line.chosen && buyable) {
                check += line.qty;
                sale += lineSale;
                dis += lineDis;
            }
            JsonArray popItems = new JsonArray();
            JsonObject prom = promOfLine.get(line.sku);
            if (prom != null) {
                popItems.add(Json.obj("promNum", Json.str(prom, "promNum"), "itemUuid", Json.str(prom, "promNum"),
                        "Lable", Json.str(prom, "label", ""), "Description", Json.str(prom, "description", ""),
                        "DiscountAmount", Json.money(lineDis), "opportunity", "", "favType", Json.str(prom, "kind", "")));
            }
            double unitAfter = line.qty == 0 ? price : Json.money((lineSale - lineDis) / line.qty);
            items.add(Json.obj("SKU", line.sku, "skuId", line.sku, "SPU", Json.str(g, "spu"),
                    "ProductName", s.skuName(g, sku), "ProductImage", Json.arr(java.util.Collections.singletonList(s.skuImage(g, sku))),
                    "ProductLink", Json.bool(g, "crossBorder") ? s.productLink(line.sku) : "",
                    "Qty", line.qty, "IsChoose", line.chosen ? 1 : 0,
                    "SalePrice", price, "PrmPrice", unitAfter, "UnitPrice", price,
                    "SaleAmt", lineSale, "PrmAmt", Json.money(lineSale - lineDis), "UnitAmt", lineSale,
                    "PromDiscount", Json.money(lineDis), "GiftsAmt", 0, "CouponDiscount", 0,
                    "suggestPrice", Json.num(sku, "linePrice", price), "AttrValue", Json.str(sku, "spec", ""),
                    "StatusCode", buyable ? 1 : 0, "StatusValue", buyable ? "" : "库存不足",
                    "LimitNum", Json.integer(sku, "stock", 0), "ProductType", Json.bool(g, "crossBorder") ? 1 : 0,
                    "BrandCode", Json.str(g, "brand", ""), "CategorytCode", Json.str(g, "c3", ""),
                    "ProductWeight", Json.num(sku, "weight", 0), "IsSeckill", 0, "labels", Json.array(g, "labels"),
                    "PopItems", popItems, "vendorCode", code, "itemNo", 0, "qtyChangedType", 0, "qtyChangedDescription", ""));
        }
        String name = merchant == null ? code : Json.str(merchant, "name", code);
        JsonArray freeGifts = new JsonArray();
        JsonArray addGifts = new JsonArray();
        double giftsAmt = 0;
        int giftCount = 0;
        for (JsonObject g : giftGroups(s, memberId, lines)) {
            (Json.integer(g, "giftType", 0) == 1 ? addGifts : freeGifts).add(g);
            giftsAmt += Json.num(g, "payAmt", 0);
            giftCount += Json.integer(g, "ChooseQty", 0);
        }
        giftsAmt = Json.money(giftsAmt);
        return Json.obj("MerchantCode", code, "MerchantName", name, "Title", name,
                "SubMsg", Json.str(merchant, "subMsg", ""), "Type", Json.integer(merchant, "type", 0),
                "CartItems", items, "proms", proms, "freeGifts", freeGifts, "AddGifts", addGifts,
                "calcProduct", new JsonArray(), "usedCoupons", new JsonArray(),
                "GiftCount", giftCount, "TotalCount", count, "TotalCheckCount", check,
                "TotalSaleAmt", Json.money(sale), "TotalPromDiscount", Json.money(dis), "TotalGiftsAmt", giftsAmt,
                "TotalRealAmt", Json.money(sale - dis + giftsAmt), "OrderAmt", Json.money(sale - dis + giftsAmt), "CouponDiscount", 0,
                "TotalWeight", 0, "TotalShipPrice", 0, "TotalMultiTax", 0, "TotalPerTax", 0);
    }

    /**
     * The gift promotions (cart.json "giftPromotions") the chosen, buyable lines reach: "free" ones
     * as FreeGifts (giftType 0), "swap" ones as AddGifts (giftType 1, each gift at its payPrice),
     * with the member's chosen quantities ("cartGifts"). A promotion is reached when the amount of
     * the lines in its scope ("c1" or "spus") reaches its "threshold".
     */
    static List<JsonObject> giftGroups(Store s, String memberId, List<Store.CartLine> lines) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.array(s.doc("cart"), "giftPromotions")) {
            JsonObject p = e.getAsJsonObject();
            double amount = 0;
            String first = null;
            for (Store.CartLine l : lines) {
                JsonObject g = s.goodsOfSku(l.sku);
                boolean inScope = (p.has("c1") && Json.str(p, "c1").equals(Json.str(g, "c1")))
                        || Json.contains(Json.array(p, "spus"), Json.str(g, "spu"));
                if (inScope && l.chosen && Json.integer(s.sku(l.sku), "stock", 0) >= l.qty) {
                    amount += Json.num(s.sku(l.sku), "price", 0) * l.qty;
                    first = first == null ? l.sku : first;
                }
            }
            if (first == null || amount < Json.num(p, "threshold", 0)) {
                continue;
            }
            boolean swap = "swap".equals(Json.str(p, "kind"));
            String groupId = Json.str(p, "groupId");
            JsonArray gifts = new JsonArray();
            int chosen = 0;
            double payAmt = 0;
            for (JsonElement ge : Json.array(p, "gifts")) {
                JsonObject gift = ge.getAsJsonObject();
                String sku = Json.str(gift, "sku");
                JsonObject skuObj = s.sku(sku);
                JsonObject goods = s.goodsOfSku(sku);
                int qty = 0;
                for (JsonElement c : s.list("cartGifts")) {
                    JsonObject cg = c.getAsJsonObject();
                    if (memberId.equals(Json.str(cg, "memberId")) && groupId.equals(Json.str(cg, "groupId")) && sku.equals(Json.str(cg, "sku"))) {
                        qty += Json.integer(cg, "qty", 0);
                    }
                }
                double payPrice = swap ? Json.num(gift, "payPrice", 0) : 0;
                chosen += qty;
                payAmt += payPrice * qty;
                gifts.add(Json.obj("skuId", sku, "SKU", sku, "Name", s.skuName(goods, skuObj),
                        "Price", Json.num(skuObj, "price", 0), "payPrice", payPrice,
                        "GiftImage", Json.arr(java.util.Collections.singletonList(s.skuImage(goods, skuObj))),
                        "MaxQty", Math.min(Json.integer(gift, "maxQty", 1), Json.integer(skuObj, "stock", 0)),
                        "ChooseQty", qty, "StatusCode", 1, "StatusValue", "", "AttrValue", Json.str(skuObj, "spec", ""),
                        "GroupId", groupId));
            }
            out.add(Json.obj("groupId", groupId, "itemUuid", groupId, "promNum", Json.str(p, "promNum"),
                    swap ? "Lable" : "Label", Json.str(p, "label", ""), "Description", Json.str(p, "description", ""),
                    "ProSkuId", first, "giftType", swap ? 1 : 0, "Qty", Json.integer(p, "qty", 1),
                    "ChooseQty", chosen, "payAmt", Json.money(payAmt), "Gifts", gifts));
        }
        return out;
    }

    /** The promotion whose scope ("skus", "spus" or "c1") holds the SKU, or null. */
    static JsonObject promotionOf(Store s, String skuId) {
        JsonObject g = s.goodsOfSku(skuId);
        for (JsonElement e : s.list("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (Json.contains(Json.array(p, "skus"), skuId) || Json.contains(Json.array(p, "spus"), Json.str(g, "spu"))
                    || (p.has("c1") && Json.str(p, "c1").equals(Json.str(g, "c1")))) {
                return p;
            }
        }
        return null;
    }

    /**
     * The discount a promotion gives the chosen, buyable lines of its scope: "reduce" takes
     * "discount" off once the amount reaches "threshold"; "rate" multiplies by "rate" once the
     * pieces reach "minQty".
     */
    static double discount(Store s, JsonObject prom, List<Store.CartLine> lines) {
        double amount = 0;
        int pieces = 0;
        for (Store.CartLine l : lines) {
            if (l.chosen && Json.integer(s.sku(l.sku), "stock", 0) >= l.qty) {
                amount += Json.num(s.sku(l.sku), "price", 0) * l.qty;
                pieces += l.qty;
            }
        }
        if ("rate".equals(Json.str(prom, "kind"))) {
            return pieces >= Json.integer(prom, "minQty", 1) ? Json.money(amount * (1 - Json.num(prom, "rate", 1))) : 0;
        }
        return amount >= Json.num(prom, "threshold", 0) ? Math.min(amount, Json.num(prom, "discount", 0)) : 0;
    }

    /** Shares a discount over the chosen lines by amount; the last line takes the rounding rest. */
    private static void spread(Store s, double discount, List<Store.CartLine> lines, Map<String, Double> out) {
        List<Store.CartLine> chosen = new ArrayList<>();
        double total = 0;
        for (Store.CartLine l : lines) {
            if (l.chosen && Json.integer(s.sku(l.sku), "stock", 0) >= l.qty) {
                chosen.add(l);
                total += Json.num(s.sku(l.sku), "price", 0) * l.qty;
            }
        }
        double left = discount;
        for (int i = 0; i < chosen.size(); i++) {
            Store.CartLine l = chosen.get(i);
            double part = i == chosen.size() - 1 ? Json.money(left)
                    : Json.money(discount * Json.num(s.sku(l.sku), "price", 0) * l.qty / total);
            left -= part;
            out.put(l.sku, part);
        }
    }
}
