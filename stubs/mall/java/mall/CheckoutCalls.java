package mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Checkout calls: pre-orders (ShopCarFragment, ShoppingCartFragment -> OkPayActivity), the choices
 * on the confirm page (address, coupons, rebate, points, gift card, freight coupons, invoice,
 * real-name certificate), creating the order (OrderCalls' orders.json shape), its pay state, and
 * the cross-border checkout page.
 * <p>
 * A pre-order ("preorders", in memory) holds the member's chosen lines of one merchant and the
 * choices; {@link #info} works out every amount from the store on each call. The calls that name
 * no pre-order (UseFanli, UseScore, GiftCardConfirm, UpPreOrderAddress ...) change the member's
 * latest one. Rules and seed data: checkout.json.
 */
final class CheckoutCalls {

    static final String SELF = "99999999";

    private CheckoutCalls() {
    }

    static void register(Routes r) {
        // cart -> {PreOrderId, qtyChangedItems}: the chosen lines of the merchant; with qtyChange a
        // line above the stock is cut to the stock and reported (the pay-alarm dialog).
        add(r, "Shopping/Cashier/CreatePreOrder", (req, s) -> {
            String memberId = Json.str(s.member(req), "memberId");
            String merchant = req.strOr(SELF, "MerchantCode");
            JsonArray lines = new JsonArray();
            JsonArray changed = new JsonArray();
            List<Store.CartLine> chosen = new ArrayList<>();
            for (Store.CartLine l : s.cart(memberId).values()) {
                JsonObject g = s.goodsOfSku(l.sku);
                if (l.chosen && g != null && merchant.equals(Json.str(g, "merchant", SELF)) && !Json.bool(g, "offShelf")) {
                    int stock = Json.integer(s.sku(l.sku), "stock", 0);
                    if (stock <= 0) {
                        continue;
                    }
                    if (l.qty > stock) {
                        l.qty = stock;
                        JsonObject item = cartItem(s, memberId, l.sku);
                        item.addProperty("qtyChangedType", 1);
                        item.addProperty("qtyChangedDescription", "库存不足，数量已调整为" + stock + "件");
                        changed.add(item);
                    }
                    chosen.add(l);
                    lines.add(Json.obj("sku", l.sku, "qty", l.qty));
                }
            }
            if (lines.size() == 0) {
                return refuse(4001, "请选择要结算的商品");
            }
            JsonObject po = newPreOrder(s, memberId, merchant, lines);
            for (JsonObject g : CartCalls.giftGroups(s, memberId, chosen)) {
                for (JsonElement e : Json.array(g, "Gifts")) {
                    JsonObject gift = e.getAsJsonObject();
                    if (Json.integer(gift, "ChooseQty", 0) > 0) {
                        Json.array(po, "gifts").add(Json.obj("groupId", Json.str(g, "groupId"), "sku", Json.str(gift, "skuId"),
                                "qty", Json.integer(gift, "ChooseQty", 0), "payPrice", Json.num(gift, "payPrice", 0),
                                "kind", Json.integer(g, "giftType", 0) == 1 ? "swap" : "free"));
                    }
                }
            }
            return Json.ok(Json.obj("PreOrderId", Json.str(po, "preOrderId"), "qtyChangedItems", changed));
        });

        // goods detail "buy now": {skuid, qty, IgnoreTip, egroups} makes the pre-order of one SKU.
        // The goods screens read data as the gift groups to choose from (GoodZP list): with
        // IgnoreTip 0 the groups the SKU reaches, else []; the gifts chosen come in "egroups".
        add(r, "Shopping/Cashier/SingleProCreaPreOrder", (req, s) -> {
            String memberId = Json.str(s.member(req), "memberId");
            String sku = req.str("skuid", "skuId", "sku");
            int qty = req.num(1, "qty", "num", "quantity");
            JsonObject g = s.goodsOfSku(sku);
            JsonObject answer = g == null ? Json.fail(2002, "商品不存在")
                    : qty < 1 || qty > Json.integer(s.sku(sku), "stock", 0) ? Json.fail(2001, "库存不足") : null;
            if (answer != null) {
                answer.add("data", new JsonArray());
                return answer;
            }
            if (qty < 1 || qty > Json.integer(s.sku(sku), "stock", 0)) {
                return refuse(2001, "库存不足");
            }
            JsonObject po = newPreOrder(s, memberId, Json.str(g, "merchant", SELF), Json.arr(Collections.singletonList(Json.obj("sku", sku, "qty", qty))));
            List<JsonObject> groups = CartCalls.giftGroups(s, memberId, Collections.singletonList(new Store.CartLine(sku, qty, true)));
            JsonElement chosen = req.get("egroups");
            for (JsonElement e : chosen != null && chosen.isJsonArray() ? chosen.getAsJsonArray() : new JsonArray()) {
                JsonObject group = null;
                for (JsonObject gg : groups) {
                    group = Json.str(gg, "groupId", "").equals(Json.str(e.getAsJsonObject(), "groupId")) ? gg : group;
                }
                for (JsonElement en : Json.array(e.getAsJsonObject(), "entities")) {
                    JsonObject gift = group == null ? null : Store.find(Json.array(group, "Gifts"), "skuId", Json.str(en.getAsJsonObject(), "GiftSkuId"));
                    int n = Json.integer(en.getAsJsonObject(), "Qty", 0);
                    if (gift == null || n < 1 || n > Json.integer(gift, "MaxQty", 1)) {
                        return refuse(2003, "赠品选择有误");
                    }
                    Json.array(po, "gifts").add(Json.obj("groupId", Json.str(group, "groupId"), "sku", Json.str(gift, "skuId"),
                            "qty", n, "payPrice", Json.num(gift, "payPrice", 0), "kind", Json.integer(group, "giftType", 0) == 1 ? "swap" : "free"));
                }
            }
            boolean offer = req.num(1, "IgnoreTip") == 0 && chosen == null;
            return Json.ok(offer ? Json.arr(groups) : new JsonArray());
        });

        // cross-border shop: the checkout is the cross-border web page -> {result: its address}
        add(r, "Shopping/Cashier/CreateCrossCheckOut", (req, s) -> {
            String memberId = Json.str(s.member(req), "memberId");
            String merchant = req.strOr("", "MerchantCode");
            JsonArray lines = new JsonArray();
            for (Store.CartLine l : s.cart(memberId).values()) {
                JsonObject g = s.goodsOfSku(l.sku);
                if (l.chosen && merchant.equals(Json.str(g, "merchant")) && Json.integer(s.sku(l.sku), "stock", 0) >= l.qty) {
                    lines.add(Json.obj("sku", l.sku, "qty", l.qty));
                }
            }
            if (lines.size() == 0) {
                return refuse(4001, "请选择要结算的商品");
            }
            JsonObject po = newPreOrder(s, memberId, merchant, lines);
            return Json.ok(Json.obj("result", s.url("mobile#/checkout?preOrderId=" + Json.str(po, "preOrderId"))));
        });

        add(r, "Shopping/Cashier/GetPreOrder", (req, s) -> Json.ok(info(s, preOrder(s, req))));
        // the points row: the same pre-order, read for its scoreInfo
        add(r, "Cashier/GetPreOrder", (req, s) -> Json.ok(info(s, preOrder(s, req))));

        // {orderID, IsUseCoupon}: self-run orders use the best coupon the member holds, or none;
        // other shops' orders use the shop coupons sent in "coupons" [{couponCode, pwd}] (see popChoice)
        add(r, "Shopping/Cashier/UseCoupon", (req, s) -> {
            JsonObject po = preOrder(s, req);
            po.addProperty("useCoupon", req.num(0, "IsUseCoupon") == 1 ? 1 : 0);
            if (!SELF.equals(Json.str(po, "merchant"))) {
                JsonArray pwds = new JsonArray();
                popChoice(s, po, req, popGoodsAmount(s, po)).forEach(c -> pwds.add(Json.str(c, "password")));
                po.add("popCoupons", pwds);
            }
            return Json.ok(info(s, po));
        });

        // the shop coupons of the member's latest pre-order -> {result "1" when one is usable, disableCount}
        add(r, "Shopping/Cashier/GetUserPopCoupon", (req, s) -> {
            JsonObject po = preOrder(s, req);
            double goods = popGoodsAmount(s, po);
            return Json.ok(Json.obj("result", popCoupons(s, po, goods, true).isEmpty() ? "0" : "1",
                    "disableCount", popCoupons(s, po, goods, false).size()));
        });

        // -> {availableCoupons, unAvailableCoupons} (PopCouponResultBean.Data)
        add(r, "Shopping/Cashier/GetUserPopCouponListAndCount", (req, s) -> {
            JsonObject po = preOrder(s, req);
            double goods = popGoodsAmount(s, po);
            JsonArray able = new JsonArray();
            JsonArray unable = new JsonArray();
            for (JsonObject c : popCoupons(s, po, goods, true)) {
                able.add(popCoupon(s, c, goods));
            }
            for (JsonObject c : popCoupons(s, po, goods, false)) {
                unable.add(popCoupon(s, c, goods));
            }
            return Json.ok(Json.obj("availableCoupons", able, "unAvailableCoupons", unable));
        });

        // {coupons: [{couponCode, pwd}]}: what the choice would take off, without using it ->
        // {couponMoney, showList (chosen), ableCouponList (every usable coupon, in the list's order)}
        add(r, "Shopping/Cashier/GetUserPopCouponTrial", (req, s) -> {
            JsonObject po = preOrder(s, req);
            double goods = popGoodsAmount(s, po);
            List<JsonObject> chosen = popChoice(s, po, req, goods);
            double money = 0;
            JsonArray show = new JsonArray();
            JsonArray able = new JsonArray();
            for (JsonObject c : chosen) {
                money += Json.num(c, "amount", 0);
                show.add(Json.obj("couponCode", Json.str(c, "couponCode"), "remark", "", "choose", 1, "mutex", 0));
            }
            for (JsonObject c : popCoupons(s, po, goods, true)) {
                boolean in = chosen.contains(c);
                boolean mutex = !in && !stacks(c, chosen);
                able.add(Json.obj("couponCode", Json.str(c, "couponCode"), "remark", mutex ? "不可与已选优惠券同时使用" : Json.str(c, "remark", ""),
                        "choose", in ? 1 : 0, "mutex", mutex ? 1 : 0));
            }
            return Json.ok(Json.obj("couponMoney", Json.money(Math.min(money, goods)), "showList", show, "ableCouponList", able));
        });

        // {isUse}: pay part with the member's rebate balance
        add(r, "Shopping/Cashier/UseFanli", (req, s) -> {
            JsonObject po = preOrder(s, req);
            po.addProperty("useFanli", req.num(0, "isUse") == 1 ? 1 : 0);
            return Json.ok(info(s, po));
        });

        // {scoreNum}: one of the offered point options, 0 for none
        add(r, "Shopping/Cashier/UseScore", (req, s) -> {
            JsonObject po = preOrder(s, req);
            int score = req.num(0, "scoreNum");
            if (score != 0) {
                po.addProperty("scoreNum", 0);
                boolean offered = false;
                for (JsonElement e : Json.array(Json.object(info(s, po), "scoreInfo"), "items")) {
                    offered |= Json.integer(e.getAsJsonObject(), "scoreNum", -1) == score;
                }
                if (!offered) {
                    return refuse(4002, "积分不足或超出可抵扣金额");
                }
            }
            po.addProperty("scoreNum", score);
            return Json.ok(info(s, po));
        });

        // freight coupons of the member -> [YFQBean]
        add(r, "ShoppingMall/Coupon/GetFreightCouponList_App", (req, s) -> {
            String memberId = Json.str(s.member(req), "memberId");
            JsonArray out = new JsonArray();
            for (JsonObject c : freightCoupons(s, memberId)) {
                out.add(Json.obj("ID", Json.integer(c, "id", 0), "CouponID", Json.str(c, "id"), "CouponCode", Json.str(c, "code"),
                        "CouponName", Json.str(c, "name"), "CouponPassWord", Json.str(c, "code"), "couponOnlypwd", Json.str(c, "code"),
                        "ValidBeginTime", Json.str(c, "begintime"), "ValidEndTime", Json.str(c, "endtime"), "expiring", 0,
                        "Price", Json.num(c, "price", 0)));
            }
            return Json.ok(out);
        });

        // {freCoupons: [{couponSysNo, couponCode}]}: the freight coupons to use (all others not)
        add(r, "Shopping/Cashier/UseFreightCoupon", (req, s) -> {
            JsonObject po = preOrder(s, req);
            JsonArray codes = new JsonArray();
            JsonElement list = req.get("freCoupons");
            for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                String code = Json.str(e.getAsJsonObject(), "couponCode");
                if (Store.find(Json.arr(freightCoupons(s, Json.str(po, "memberId"))), "code", code) == null) {
                    return refuse(4003, "运费券不可用");
                }
                codes.add(code);
            }
            po.add("freightCoupons", codes);
            return Json.ok(info(s, po));
        });

        // the member's gift cards with a balance -> {list: [GiftCardBean]}
        add(r, "shopping/Cashier/GetGiftCardList", (req, s) -> {
            JsonObject po = preOrder(s, req);
            JsonArray list = new JsonArray();
            for (JsonObject c : giftCards(s, Json.str(po, "memberId"))) {
                list.add(Json.obj("cardCode", Json.str(c, "cardNo"), "name", Json.str(c, "name"), "balance", Json.num(c, "balance", 0),
                        "isChoose", Json.str(c, "cardNo").equals(Json.str(po, "giftCard")) ? 1 : 0, "result", null));
            }
            return Json.ok(Json.obj("list", list));
        });

        // {card_code} -> {result: the text of what the card would pay}
        add(r, "shopping/Cashier/GiftCardTryPayCalc", (req, s) -> {
            JsonObject po = preOrder(s, req);
            JsonObject card = Store.find(Json.arr(giftCards(s, Json.str(po, "memberId"))), "cardNo", req.str("card_code"));
            if (card == null) {
                return refuse(4004, "礼品卡不可用");
            }
            JsonObject copy = po.deepCopy();
            copy.addProperty("giftCard", Json.str(card, "cardNo"));
            return Json.ok(Json.obj("result", "可抵扣¥" + money(Json.num(Json.object(info(s, copy), "cartDetail"), "giftCardFavAmt", 0))));
        });

        // {card_code}: use the card ("" for none)
        add(r, "shopping/Cashier/GiftCardConfirm", (req, s) -> {
            JsonObject po = preOrder(s, req);
            String code = req.strOr("", "card_code");
            if (!code.isEmpty() && Store.find(Json.arr(giftCards(s, Json.str(po, "memberId"))), "cardNo", code) == null) {
                return refuse(4004, "礼品卡不可用");
            }
            po.addProperty("giftCard", code);
            return Json.ok(info(s, po));
        });

        // {password}: binds an unbound card to the member -> {result: "1"}
        add(r, "Member/giftCard/CardBindActive", (req, s) -> {
            String memberId = Json.str(s.member(req), "memberId");
            JsonObject card = s.find("giftcards", "password", req.str("password"));
            if (card == null) {
                return refuse(4005, "礼品卡密码错误");
            }
            if (!Json.str(card, "memberId", "").isEmpty()) {
                return refuse(4006, "该礼品卡已被绑定");
            }
            card.addProperty("memberId", memberId);
            return Json.ok(Json.obj("result", "1"), "绑定成功");
        });

        // {addrSysNo}: the pre-order's address (one of the member's)
        add(r, "Shopping/Cashier/UpPreOrderAddress", (req, s) -> {
            JsonObject po = preOrder(s, req);
            String id = "A" + req.strOr("", "addrSysNo");
            if (Store.find(Json.array(s.userById(Json.str(po, "memberId")), "addresses"), "addressId", id) == null) {
                return refuse(4007, "收货地址不存在");
            }
            po.addProperty("addressId", id);
            return Json.ok(info(s, po));
        });

        // {invSysNo}: one of the member's invoice titles, "-1" / "0" / "" for none
        add(r, "Shopping/Cashier/UpPreOrderInvo", (req, s) -> {
            JsonObject po = preOrder(s, req);
            String id = req.strOr("", "invSysNo");
            if (!id.isEmpty() && !"0".equals(id) && !"-1".equals(id) && mine(s, "invoices", Json.str(po, "memberId"), id) == null) {
                return refuse(4008, "发票信息不存在");
            }
            po.addProperty("invoiceId", id);
            return Json.ok(info(s, po));
        });

        // {certSysNo}: one of the member's real-name certificates
        add(r, "Shopping/Cashier/UpPreOrderCert", (req, s) -> {
            JsonObject po = preOrder(s, req);
            String id = req.strOr("", "certSysNo");
            if (mine(s, "certifications", Json.str(po, "memberId"), id) == null) {
                return refuse(4009, "通关信息不存在");
            }
            po.addProperty("certId", id);
            return Json.ok(info(s, po));
        });

        // submit: the order from the latest pre-order -> {orderId, payUrl ("" when nothing is left to pay)}
        add(r, "Shopping/Order/CreateOrder", (req, s) -> createOrder(s, req));

        // pay result page ("查看是否购买成功") -> {result "1" paid / "0", OrderType, OrderID}
        add(r, "Cashier/GetPayInfo", (req, s) -> {
            JsonObject o = order(s, req);
            return Json.ok(Json.obj("result", paid(o) ? "1" : "0", "OrderType", "0", "OrderID", Json.str(o, "orderNo")));
        });

        // -> {payAmt}
        add(r, "Cashier/GetPayReqInfo", (req, s) -> {
            JsonObject o = order(s, req);
            return Json.ok(Json.obj("payAmt", Json.num(o, "payAmount", 0), "OrderID", Json.str(o, "orderNo"), "result", paid(o) ? "1" : "0"));
        });

        // cross-border page: has the member agreed to share their user info? -> Boolean
        add(r, "memservice/memberAgree/checkMemberAgree", (req, s) -> {
            String memberId = Json.str(s.member(req), "memberId");
            for (JsonElement e : s.list("memberAgree")) {
                JsonObject a = e.getAsJsonObject();
                if (memberId.equals(Json.str(a, "memberId")) && Json.str(a, "scope", "").equals(req.strOr("", "scope"))
                        && Json.str(a, "application", "").equals(req.strOr("", "application"))) {
                    return Json.ok(Json.bool(a, "hasAgree"));
                }
            }
            return Json.ok(false);
        });

        // {scope, application, hasAgree, source}: the member's answer
        add(r, "memservice/memberAgree/addMemberAgree", (req, s) -> {
            String memberId = Json.str(s.member(req), "memberId");
            s.list("memberAgree").add(Json.obj("memberId", memberId, "scope", req.strOr("", "scope"),
                    "application", req.strOr("", "application"), "hasAgree", req.bool("hasAgree"), "source", req.str("source")));
            return Json.ok("1");
        });

        AddressCalls.register(r);
    }

    /**
     * A refusal as these screens read it: they take "data" as an object before they look at the
     * code, so it is {} here, not null.
     */
    static JsonObject refuse(int code, String message) {
        JsonObject answer = Json.fail(code, message);
        answer.add("data", new JsonObject());
        return answer;
    }

    /** Registers a call whose refusals (also those thrown, e.g. not logged in) carry data {}. */
    static void add(Routes r, String path, Routes.Handler h) {
        r.add(path, (req, s) -> {
            try {
                return h.answer(req, s);
            } catch (Json.Fail f) {
                return refuse(f.code, f.getMessage());
            }
        });
    }

    // ------------------------------------------------------------------ pre-orders

    private static JsonObject newPreOrder(Store s, String memberId, String merchant, JsonArray lines) {
        JsonObject u = s.userById(memberId);
        String address = null;
        for (JsonElement e : Json.array(u, "addresses")) {
            if (address == null || Json.bool(e.getAsJsonObject(), "isDefault")) {
                address = Json.str(e.getAsJsonObject(), "addressId");
            }
        }
        JsonObject cert = null;
        for (JsonElement e : CheckoutCalls.data(s, "certifications")) {
            cert = cert == null && memberId.equals(Json.str(e.getAsJsonObject(), "memberId")) ? e.getAsJsonObject() : cert;
        }
        JsonObject po = Json.obj("preOrderId", "PO" + String.format("%06d", s.nextNumber()), "memberId", memberId,
                "merchant", merchant, "lines", lines, "gifts", new JsonArray(), "addressId", address,
                "useCoupon", 1, "useFanli", 0, "scoreNum", 0, "giftCard", "", "freightCoupons", new JsonArray(),
                "invoiceId", "", "certId", cert == null ? "" : Json.str(cert, "id"));
        s.list("preorders").add(po);
        return po;
    }

    /** The pre-order the call names ("orderID"), else the member's latest; 4010 when there is none. */
    static JsonObject preOrder(Store s, Request req) {
        String memberId = Json.str(s.member(req), "memberId");
        String id = req.str("orderID", "preOrderId");
        JsonObject latest = null;
        for (JsonElement e : s.list("preorders")) {
            JsonObject po = e.getAsJsonObject();
            if (memberId.equals(Json.str(po, "memberId")) && (id == null || id.isEmpty() || id.equals(Json.str(po, "preOrderId")))) {
                latest = po;
            }
        }
        if (latest == null) {
            throw new Json.Fail(4010, "订单信息已失效，请重新结算");
        }
        return latest;
    }

    /**
     * The pre-order as PreOrderInfo.Data with every amount worked out: goods, promotions (the cart's
     * rules), add-on goods, freight (checkout.json "freight": free from "freeFrom", else "fee";
     * freight coupons take it off), cross-border tax, then coupon, rebate, points and gift card in
     * that order, none taking the amount below zero.
     */
    static JsonObject info(Store s, JsonObject po) {
        JsonObject rules = s.doc("checkout");
        JsonObject u = s.userById(Json.str(po, "memberId"));
        String merchant = Json.str(po, "merchant");
        JsonObject m = Store.find(Json.array(s.doc("mall"), "merchants"), "code", merchant);
        int type = Json.integer(m, "type", 0);

        List<Store.CartLine> lines = new ArrayList<>();
        for (JsonElement e : Json.array(po, "lines")) {
            lines.add(new Store.CartLine(Json.str(e.getAsJsonObject(), "sku"), Json.integer(e.getAsJsonObject(), "qty", 1), true));
        }
        // promotions, as in the cart
        LinkedHashMap<String, List<Store.CartLine>> byProm = new LinkedHashMap<>();
        for (Store.CartLine l : lines) {
            JsonObject p = CartCalls.promotionOf(s, l.sku);
            if (p != null) {
                byProm.computeIfAbsent(Json.str(p, "promNum"), k -> new ArrayList<>()).add(l);
            }
        }
        JsonArray proms = new JsonArray();
        double promDiscount = 0;
        for (List<Store.CartLine> group : byProm.values()) {
            JsonObject p = CartCalls.promotionOf(s, group.get(0).sku);
            double d = CartCalls.discount(s, p, group);
            if (d > 0) {
                promDiscount += d;
                proms.add(Json.obj("promNum", Json.str(p, "promNum"), "itemUuid", Json.str(p, "promNum"), "Label", Json.str(p, "label"),
                        "Description", Json.str(p, "description"), "DiscountAmount", Json.money(d), "opportunity", "", "favType", Json.str(p, "kind")));
            }
        }
        double sale = 0;
        double weight = 0;
        int count = 0;
        JsonArray calc = new JsonArray();
        for (Store.CartLine l : lines) {
            JsonObject g = s.goodsOfSku(l.sku);
            JsonObject sku = s.sku(l.sku);
            double price = Json.num(sku, "price", 0);
            sale += price * l.qty;
            weight += Json.num(sku, "weight", 0) * l.qty;
            count += l.qty;
            calc.add(Json.obj("skuId", l.sku, "SKU", l.sku, "SPU", Json.str(g, "spu"), "ProductName", s.skuName(g, sku),
                    "ProductImage", Json.arr(Collections.singletonList(s.skuImage(g, sku))), "AttrValue", Json.str(sku, "spec", ""),
                    "Qty", l.qty, "IsChoose", 1, "SalePrice", price, "UnitPrice", price, "PrmPrice", price,
                    "SaleAmt", Json.money(price * l.qty), "gainPrice", price, "StatusCode", 1, "LimitNum", Json.integer(sku, "stock", 0),
                    "ProductType", type == 1 ? 1 : 0, "vendorCode", merchant));
        }
        // add-on goods and gifts chosen in the cart
        JsonArray addGifts = new JsonArray();
        JsonArray freeGifts = new JsonArray();
        double giftsAmt = 0;
        for (JsonElement e : Json.array(po, "gifts")) {
            JsonObject gift = e.getAsJsonObject();
            JsonObject sku = s.sku(Json.str(gift, "sku"));
            JsonObject g = s.goodsOfSku(Json.str(gift, "sku"));
            boolean swap = "swap".equals(Json.str(gift, "kind"));
            giftsAmt += Json.num(gift, "payPrice", 0) * Json.integer(gift, "qty", 0);
            JsonObject detail = Json.obj("skuId", Json.str(gift, "sku"), "Name", s.skuName(g, sku), "Price", Json.num(sku, "price", 0),
                    "payPrice", Json.num(gift, "payPrice", 0), "ChooseQty", Json.integer(gift, "qty", 0), "AttrValue", Json.str(sku, "spec", ""),
                    "GiftImage", Json.arr(Collections.singletonList(s.skuImage(g, sku))), "GroupId", Json.str(gift, "groupId"));
            (swap ? addGifts : freeGifts).add(Json.obj("groupId", Json.str(gift, "groupId"), "giftType", swap ? 1 : 0,
                    "Gifts", Json.arr(Collections.singletonList(detail))));
        }
        double goods = Json.money(sale - promDiscount + giftsAmt);
        // freight and freight coupons
        JsonObject freight = Json.object(rules, "freight");
        double ship = goods >= Json.num(freight, "freeFrom", 99) ? 0 : Json.num(freight, "fee", 10);
        double freCoupon = 0;
        JsonArray freCoupons = new JsonArray();
        for (JsonElement c : Json.array(po, "freightCoupons")) {
            JsonObject fc = Store.find(Json.arr(freightCoupons(s, Json.str(po, "memberId"))), "code", c.getAsString());
            if (fc != null && ship > 0) {
                freCoupon += Json.num(fc, "price", 0);
                freCoupons.add(Json.obj("couponSysNo", Json.str(fc, "id"), "CouponNum", Json.str(fc, "code"), "couponCode", Json.str(fc, "code")));
            }
        }
        freCoupon = Math.min(freCoupon, ship);
        double tax = type == 1 ? Json.money(goods * Json.num(rules, "crossTaxRate", 0)) : 0;
        double left = goods + ship - freCoupon + tax;
        // coupon
        JsonArray used = new JsonArray();
        boolean self = SELF.equals(merchant);
        JsonObject coupon = self && Json.integer(po, "useCoupon", 0) == 1 ? bestCoupon(s, po, lines) : null;
        double couponDiscount = 0;
        for (JsonObject c : self || Json.integer(po, "useCoupon", 0) != 1 ? new ArrayList<JsonObject>() : popUsed(s, po, goods)) {
            double d = Math.min(Json.num(c, "amount", 0), left);
            couponDiscount += d;
            left -= d;
            used.add(Json.obj("CouponCode", Json.str(c, "password"), "CouponName", Json.str(c, "name"), "TypeCode", "1", "TypeName", "店铺券",
                    "PlatformName", Json.str(m, "name", merchant), "SettleType", "", "FaceValue", Json.str(c, "amount"), "DeductionAmount", money(d),
                    "ActivityID", Json.str(c, "couponCode")));
        }
        if (coupon != null) {
            JsonObject t = Store.find(Json.array(s.doc("coupons"), "templates"), "couponId", Json.str(coupon, "couponId"));
            couponDiscount = Math.min(Json.num(t, "amount", 0), left);
            left -= couponDiscount;
            used.add(Json.obj("CouponCode", Json.str(coupon, "code"), "CouponName", Json.str(t, "name"), "TypeCode", "1", "TypeName", "满减券",
                    "PlatformName", "自营", "SettleType", "", "FaceValue", Json.str(t, "amount"), "DeductionAmount", money(couponDiscount),
                    "ActivityID", Json.str(t, "couponId")));
        }
        // rebate balance
        double fanli = Json.integer(po, "useFanli", 0) == 1 ? Json.money(Math.min(Json.num(u, "balance", 0), left)) : 0;
        left -= fanli;
        // points: each option is points the member holds, worth scorePerYuan a yuan, at most half the amount left
        int perYuan = Json.integer(rules, "scorePerYuan", 100);
        int points = Json.integer(u, "points", 0);
        JsonArray items = new JsonArray();
        int itemNo = 0;
        for (JsonElement e : Json.array(rules, "scoreOptions")) {
            int n = e.getAsInt();
            if (n <= points && (double) n / perYuan <= left / 2) {
                items.add(Json.obj("itemNo", ++itemNo, "scoreNum", n, "scoreAmt", (double) n / perYuan, "isChoose", n == Json.integer(po, "scoreNum", 0) ? 1 : 0));
            }
        }
        int scoreNum = Json.integer(po, "scoreNum", 0);
        double pointDiscount = Math.min((double) scoreNum / perYuan, left);
        left -= pointDiscount;
        // gift card
        double cardAmt = 0;
        String cardName = "";
        JsonObject card = Json.str(po, "giftCard", "").isEmpty() ? null
                : Store.find(Json.arr(giftCards(s, Json.str(po, "memberId"))), "cardNo", Json.str(po, "giftCard"));
        if (card != null) {
            cardAmt = Json.money(Math.min(Json.num(card, "balance", 0), left));
            cardName = Json.str(card, "name");
            left -= cardAmt;
        }
        double orderAmt = Json.money(Math.max(0, left));

        JsonObject cartDetail = Json.obj("Type", type, "MerchantCode", merchant, "MerchantName", Json.str(m, "name", merchant),
                "TotalCount", count, "TotalCheckCount", count, "TotalSaleAmt", Json.money(sale), "TotalPromDiscount", Json.money(promDiscount),
                "TotalRealAmt", goods, "TotalGiftsAmt", Json.money(giftsAmt), "TotalShipPrice", ship, "FreCouponDiscount", freCoupon,
                "FreCoupons", freCoupons, "TotalTaxAmt", tax, "TotalWeight", Json.money(weight),
                "IsUseCoupon", Json.integer(po, "useCoupon", 0), "CouponDiscount", Json.money(couponDiscount), "usedCoupons", used,
                "isUseFanli", Json.integer(po, "useFanli", 0), "FanliFavAmt", fanli,
                "TotalPointNum", scoreNum, "PointDiscount", (int) pointDiscount,
                "giftCardName", cardName, "giftCardFavAmt", cardAmt, "giftCardFavAmtStr", card == null ? "" : "已抵扣¥" + money(cardAmt),
                "IsNeedVerCode", false, "OrderAmt", orderAmt, "calcProduct", calc, "CartItems", new JsonArray(),
                "proms", proms, "giftsProms", new JsonArray(), "AddGifts", addGifts, "freeGifts", freeGifts, "SubMsg", Json.str(m, "subMsg", ""));

        JsonObject addr = Store.find(Json.array(u, "addresses"), "addressId", Json.str(po, "addressId"));
        // No address yet: an empty receive (OkPayActivity reads its addressSysNo as 0: "add an
        // address", handed to the address list).
        JsonObject receive = addr == null ? new JsonObject() : AddressCalls.receive(s, addr);
        JsonObject cert = mine(s, "certifications", Json.str(po, "memberId"), Json.str(po, "certId"));
        JsonObject inv = mine(s, "invoices", Json.str(po, "memberId"), Json.str(po, "invoiceId"));
        return Json.obj("preOrderId", Json.str(po, "preOrderId"), "OrderID", Json.str(po, "preOrderId"), "memberId", Json.str(po, "memberId"),
                "MerchantCode", merchant, "MerchantName", Json.str(m, "name", merchant), "orderType", type, "isPreSaleOrder", 0,
                "fromSite", 1, "paySysNo", 1, "payName", "在线支付", "shipSysNo", 1, "shipName", "快递配送", "customerNote", "",
                "receive", receive,
                "cert", Json.obj("certSysNo", cert == null ? 0 : Json.integer(cert, "id", 0), "certId", Json.str(cert, "idCard", ""),
                        "certName", Json.str(cert, "realName", ""), "nameRegex", ""),
                "invoice", Json.obj("invoicType", inv == null ? -1 : 0, "invoiceTitle", Json.str(inv, "title", ""),
                        "invoiceContent", Json.str(inv, "content", ""), "IdNum", Json.str(inv, "taxnumber", ""), "IsShow", 1),
                "scoreInfo", Json.obj("balance", (double) points, "result", items.size() > 0 ? 1 : 2,
                        "minScore", Json.num(rules, "scoreMin", 500), "minAmt", Json.num(rules, "scoreMin", 500) / perYuan * 2, "items", items),
                "cartDetail", cartDetail);
    }

    /** The member's unused, running coupon that covers the lines and takes the most off, or null. */
    private static JsonObject bestCoupon(Store s, JsonObject po, List<Store.CartLine> lines) {
        JsonObject best = null;
        double bestAmount = 0;
        for (JsonElement e : Json.array(s.doc("coupons"), "owned")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject t = Store.find(Json.array(s.doc("coupons"), "templates"), "couponId", Json.str(c, "couponId"));
            if (!Json.str(po, "memberId").equals(Json.str(c, "memberId")) || !"unused".equals(Json.str(c, "status")) || t == null || !CartCalls.running(t)) {
                continue;
            }
            double amount = 0;
            for (Store.CartLine l : lines) {
                amount += CartCalls.covers(s, t, l.sku) ? Json.num(s.sku(l.sku), "price", 0) * l.qty : 0;
            }
            if (amount > 0 && amount >= Json.num(t, "threshold", 0) && Json.num(t, "amount", 0) > bestAmount) {
                best = c;
                bestAmount = Json.num(t, "amount", 0);
            }
        }
        return best;
    }

    // ------------------------------------------------------------------ shop (POP) coupons

    /**
     * The member's unused coupons (coupons.json "pop") of the pre-order's shop: usable ones (running,
     * threshold reached by the goods amount) or the others.
     */
    private static List<JsonObject> popCoupons(Store s, JsonObject po, double goods, boolean usable) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.array(s.doc("coupons"), "pop")) {
            JsonObject c = e.getAsJsonObject();
            if (Json.str(po, "memberId").equals(Json.str(c, "memberId")) && Json.str(po, "merchant").equals(Json.str(c, "merchant"))
                    && "unused".equals(Json.str(c, "status"))
                    && (CartCalls.running(c) && goods >= Json.num(c, "threshold", 0)) == usable) {
                out.add(c);
            }
        }
        return out;
    }

    /** The pre-order's goods after promotions, which a shop coupon's threshold is measured against. */
    private static double popGoodsAmount(Store s, JsonObject po) {
        JsonObject copy = po.deepCopy();
        copy.addProperty("useCoupon", 0);
        return Json.num(Json.object(info(s, copy), "cartDetail"), "TotalRealAmt", 0);
    }

    /** A coupon stacks with the chosen ones when none is chosen, or it and all of them allow stacking. */
    private static boolean stacks(JsonObject c, List<JsonObject> chosen) {
        boolean ok = chosen.isEmpty() || "1".equals(Json.str(c, "overlying"));
        for (JsonObject o : chosen) {
            ok &= "1".equals(Json.str(o, "overlying"));
        }
        return ok;
    }

    /**
     * The usable coupons a call names in "coupons" [{couponCode, pwd}], the latest first: one that
     * does not stack with those kept is dropped, as is one whose face value the goods no longer cover.
     */
    private static List<JsonObject> popChoice(Store s, JsonObject po, Request req, double goods) {
        JsonElement list = req.get("coupons");
        JsonArray asked = list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
        JsonArray usable = Json.arr(popCoupons(s, po, goods, true));
        List<JsonObject> chosen = new ArrayList<>();
        double sum = 0;
        for (int i = asked.size() - 1; i >= 0; i--) {
            JsonObject a = asked.get(i).getAsJsonObject();
            JsonObject c = Store.find(usable, "password", Json.str(a, "pwd"));
            if (c != null && Json.str(c, "couponCode").equals(Json.str(a, "couponCode")) && !chosen.contains(c) && stacks(c, chosen)
                    && sum + Json.num(c, "amount", 0) <= goods) {
                chosen.add(c);
                sum += Json.num(c, "amount", 0);
            }
        }
        return chosen;
    }

    /** The shop coupons the pre-order uses ("popCoupons", passwords, in that order) that are still usable. */
    private static List<JsonObject> popUsed(Store s, JsonObject po, double goods) {
        JsonArray usable = Json.arr(popCoupons(s, po, goods, true));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.array(po, "popCoupons")) {
            JsonObject c = Store.find(usable, "password", e.getAsString());
            if (c != null) {
                out.add(c);
            }
        }
        return out;
    }

    /** A shop coupon as PopCouponResultBean's AvailableCoupons; unusable ones say why (state 2: not started). */
    private static JsonObject popCoupon(Store s, JsonObject c, double goods) {
        boolean notStarted = Json.str(c, "begintime", "").compareTo(StartCalls.now()) > 0;
        double lacking = Json.num(c, "threshold", 0) - goods;
        String tips = notStarted ? "" : lacking > 0 ? "还差¥" + money(lacking) + "可用" : "";
        return Json.obj("couponCode", Json.str(c, "couponCode"), "couponpassword", Json.str(c, "password"), "couponName", Json.str(c, "name"),
                "threshold", Json.str(c, "threshold"), "faceValue", Json.num(c, "amount", 0),
                "startTime", Json.str(c, "begintime", "").substring(0, 10), "endTime", Json.str(c, "endtime", "").substring(0, 10),
                "isOverlying", Json.str(c, "overlying"), "remark", Json.str(c, "remark", ""), "getSource", "1", "limitGoods", false,
                "tips", tips, "fastOverTime", 0, "unAvailableState", notStarted ? 2 : 1, "platform", "POP",
                "shopName", Json.str(Store.find(Json.array(s.doc("mall"), "merchants"), "code", Json.str(c, "merchant")), "name", ""),
                "choose", 0, "mutex", 0, "userange", "");
    }

    private static List<JsonObject> freightCoupons(Store s, String memberId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.array(s.doc("checkout"), "freightCoupons")) {
            JsonObject c = e.getAsJsonObject();
            if (memberId.equals(Json.str(c, "memberId")) && "unused".equals(Json.str(c, "status")) && CartCalls.running(c)) {
                out.add(c);
            }
        }
        return out;
    }

    private static List<JsonObject> giftCards(Store s, String memberId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("giftcards")) {
            JsonObject c = e.getAsJsonObject();
            if (memberId.equals(Json.str(c, "memberId")) && "active".equals(Json.str(c, "status")) && Json.num(c, "balance", 0) > 0
                    && CartCalls.running(c)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The member's entry of a list ("invoices", "certifications" ...) with that id, or null. */
    static JsonObject mine(Store s, String list, String memberId, String id) {
        for (JsonElement e : CheckoutCalls.data(s, list)) {
            JsonObject o = e.getAsJsonObject();
            if (memberId.equals(Json.str(o, "memberId")) && id != null && id.equals(Json.str(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    /** A list of checkout.json ("certifications", "invoices" ...), changed in memory. */
    static JsonArray data(Store s, String name) {
        JsonObject doc = s.doc("checkout");
        if (!doc.has(name) || !doc.get(name).isJsonArray()) {
            doc.add(name, new JsonArray());
        }
        return doc.getAsJsonArray(name);
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", Json.money(v));
    }

    // ------------------------------------------------------------------ orders

    private static JsonObject createOrder(Store s, Request req) {
        JsonObject po = preOrder(s, req);
        String memberId = Json.str(po, "memberId");
        JsonObject u = s.userById(memberId);
        JsonObject data = info(s, po);
        JsonObject detail = Json.object(data, "cartDetail");
        if (Json.integer(Json.object(data, "receive"), "addressSysNo", 0) == 0) {
            return refuse(6003, "请选择收货地址");
        }
        if (Json.integer(data, "orderType", 0) == 1) {
            String name = req.strOr("", "certName").trim();
            String id = req.strOr("", "certId").trim();
            if (name.isEmpty() || (id.length() != 15 && id.length() != 18)) {
                return refuse(6004, "请填写正确的实名信息");
            }
            if (req.num(0, "isAgreeProtocol") != 1) {
                return refuse(6001, "请同意用户购买须知");
            }
        }
        for (JsonElement e : Json.array(po, "lines")) {
            JsonObject l = e.getAsJsonObject();
            if (Json.integer(s.sku(Json.str(l, "sku")), "stock", 0) < Json.integer(l, "qty", 1)) {
                return refuse(6005, "商品库存不足，请返回购物车修改");
            }
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        String orderNo = "DD" + now.substring(0, 10).replace("-", "") + String.format("%04d", s.nextNumber());
        JsonArray items = new JsonArray();
        for (JsonElement e : Json.array(po, "lines")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject sku = s.sku(Json.str(l, "sku"));
            sku.addProperty("stock", Json.integer(sku, "stock", 0) - Json.integer(l, "qty", 1));
            items.add(Json.obj("sku", Json.str(l, "sku"), "qty", Json.integer(l, "qty", 1), "price", Json.num(sku, "price", 0)));
            s.cart(memberId).remove(Json.str(l, "sku"));
        }
        for (JsonElement e : Json.array(po, "gifts")) {
            JsonObject gift = e.getAsJsonObject();
            items.add(Json.obj("sku", Json.str(gift, "sku"), "qty", Json.integer(gift, "qty", 1), "price", Json.num(gift, "payPrice", 0),
                    "gift", Json.str(gift, "kind")));
            CartCalls.removeGifts(s, memberId, Json.str(gift, "groupId"), Json.str(gift, "sku"));
        }
        // what the choices spend
        for (JsonElement e : Json.array(detail, "usedCoupons")) {
            JsonObject owned = Store.find(Json.array(s.doc("coupons"), "owned"), "code", Json.str(e.getAsJsonObject(), "CouponCode"));
            if (owned == null) {
                owned = Store.find(Json.array(s.doc("coupons"), "pop"), "password", Json.str(e.getAsJsonObject(), "CouponCode"));
            }
            owned.addProperty("status", "used");
        }
        for (JsonElement e : Json.array(detail, "FreCoupons")) {
            Store.find(Json.array(s.doc("checkout"), "freightCoupons"), "code", Json.str(e.getAsJsonObject(), "couponCode")).addProperty("status", "used");
        }
        u.addProperty("balance", Json.money(Json.num(u, "balance", 0) - Json.num(detail, "FanliFavAmt", 0)));
        int score = Json.integer(detail, "TotalPointNum", 0);
        if (score > 0) {
            u.addProperty("points", Json.integer(u, "points", 0) - score);
            Json.array(s.doc("points"), "records").add(Json.obj("memberId", memberId, "change", -score, "reason", "购物抵扣", "time", now));
        }
        double cardAmt = Json.num(detail, "giftCardFavAmt", 0);
        if (cardAmt > 0) {
            JsonObject card = s.find("giftcards", "cardNo", Json.str(po, "giftCard"));
            card.addProperty("balance", Json.money(Json.num(card, "balance", 0) - cardAmt));
            Json.array(card, "records").add(Json.obj("time", now, "amount", -cardAmt, "orderNo", orderNo, "text", "订单消费"));
        }
        double pay = Json.num(detail, "OrderAmt", 0);
        JsonObject store = null;
        for (JsonElement e : s.list("stores")) {
            store = store == null && Json.str(po, "merchant").equals(Json.str(e.getAsJsonObject(), "merchant")) ? e.getAsJsonObject() : store;
        }
        JsonObject addr = Store.find(Json.array(u, "addresses"), "addressId", Json.str(po, "addressId"));
        JsonObject order = Json.obj("orderNo", orderNo, "memberId", memberId, "status", pay > 0 ? "paying" : "posting",
                "createTime", now, "storeId", store == null ? "" : Json.str(store, "storeId"), "merchant", Json.str(po, "merchant"),
                "delivery", "express", "items", items, "freight", Json.num(detail, "TotalShipPrice", 0) - Json.num(detail, "FreCouponDiscount", 0),
                "payAmount", pay, "goodsAmount", Json.num(detail, "TotalSaleAmt", 0),
                "discounts", Json.obj("promotion", Json.num(detail, "TotalPromDiscount", 0), "coupon", Json.num(detail, "CouponDiscount", 0),
                        "rebate", Json.num(detail, "FanliFavAmt", 0), "points", Json.num(detail, "PointDiscount", 0), "giftCard", cardAmt),
                "tax", Json.num(detail, "TotalTaxAmt", 0), "address", addr.deepCopy(), "note", req.strOr("", "customerNote"),
                "invoice", Json.object(data, "invoice"));
        if (pay <= 0) {
            order.addProperty("payTime", now);
        }
        s.list("orders").add(order);
        s.list("preorders").remove(po);
        String payUrl = pay > 0 ? s.url("Pay/OrderPay?orderid=" + orderNo) : "";
        return Json.ok(Json.obj("orderId", orderNo, "payUrl", payUrl), "订单提交成功");
    }

    /** The member's order the call names ("orderId" / "orderNo"); 404 when there is none. */
    private static JsonObject order(Store s, Request req) {
        String memberId = Json.str(s.member(req), "memberId");
        JsonObject o = s.find("orders", "orderNo", req.str("orderId", "orderNo", "soid"));
        if (o == null || !memberId.equals(Json.str(o, "memberId"))) {
            throw new Json.Fail(404, "订单不存在");
        }
        return o;
    }

    /** Paid: any status past "paying" but "cancelled", or a payTime. */
    static boolean paid(JsonObject o) {
        String st = Json.str(o, "status", "");
        return !"paying".equals(st) && !"cancelled".equals(st) || Json.str(o, "payTime") != null;
    }

    /** A cart line as CartItems (the pay-alarm dialog's rows). */
    private static JsonObject cartItem(Store s, String memberId, String skuId) {
        for (JsonElement m : Json.array(CartCalls.detail(s, memberId), "MainInfos")) {
            JsonObject item = Store.find(Json.array(m.getAsJsonObject(), "CartItems"), "skuId", skuId);
            if (item != null) {
                return item;
            }
        }
        return Json.obj("skuId", skuId);
    }
}
