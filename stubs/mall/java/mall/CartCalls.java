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
        for (Map.Entry<String, List<Store.CartLine>> group : groups.entrySet()) {
            if (group.getValue().isEmpty()) {
                continue;
            }
            JsonObject merchant = Store.find(merchants, "code", group.getKey());
            JsonObject info = group(s, merchant, group.getKey(), group.getValue());
            mainInfos.add(info);
            totalCount += (int) Json.num(info, "TotalCount", 0);
            totalCheck += Json.integer(info, "TotalCheckCount", 0);
            totalSale += Json.num(info, "TotalSaleAmt", 0);
            totalDis += Json.num(info, "TotalPromDiscount", 0);
        }
        return Json.obj("TotalCount", totalCount, "TotalCheckCount", totalCheck,
                "TotalSaleAmt", Json.money(totalSale), "TotalDisAmt", Json.money(totalDis),
                "TotalRealAmt", Json.money(totalSale - totalDis), "trace_id", Store.randomHex(8), "MainInfos", mainInfos);
    }

    private static JsonObject group(Store s, JsonObject merchant, String code, List<Store.CartLine> lines) {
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
        return Json.obj("MerchantCode", code, "MerchantName", name, "Title", name,
                "SubMsg", Json.str(merchant, "subMsg", ""), "Type", Json.integer(merchant, "type", 0),
                "CartItems", items, "proms", proms, "freeGifts", new JsonArray(), "AddGifts", new JsonArray(),
                "calcProduct", new JsonArray(), "usedCoupons", new JsonArray(),
                "GiftCount", 0, "TotalCount", count, "TotalCheckCount", check,
                "TotalSaleAmt", Json.money(sale), "TotalPromDiscount", Json.money(dis), "TotalGiftsAmt", 0,
                "TotalRealAmt", Json.money(sale - dis), "OrderAmt", Json.money(sale - dis), "CouponDiscount", 0,
                "TotalWeight", 0, "TotalShipPrice", 0, "TotalMultiTax", 0, "TotalPerTax", 0);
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
