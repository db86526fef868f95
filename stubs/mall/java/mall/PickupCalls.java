/*
 * Serves the reservation, pick-up, store pick-up, footprint, donation and invoice routes from JSON
 * lists held in the Store's "pickup" document and in member records, and each list is created
 * empty on first read. Record lookups run owner, which fails with 401 when Store.loggedIn is false
 * for the record's member. Other routes start from Store.member, and most results are sorted
 * newest first by their time strings and then paged. What may still be picked up from a
 * reservation line is its qty less the pieces in pick-ups and pre-refunds not CANCELED. That limit
 * is checked both when add/shopping_cart builds the member's single cart and again at submit.
 * Submit marks the chosen coupons used and stores the order as CONFIRMED while freight is due,
 * else PAID; the freight defaults to 10 less the coupon faces, floored at zero.
 */
package mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reserved goods and their pick-up (PickUpGoodsAct, PreOrderDetailActivity, PickUpRecordAct,
 * PreRefundAct, PreRefundDetailActivity, BackOrderAct, PickUpDetailAct, the pick-up logistics
 * screens), store pick-up of online orders (StorePickUpActivity), footprints (FootPrintListAct),
 * recycling (RecyclingAct) and the invoice center (InvoiceRecordAct).
 * <p>
 * pickup.json: "reservations" (goods paid for and kept at a store: lines of sku and qty),
 * "pickups" (pick-up orders taking goods out of a reservation: CONFIRMED to pay the freight,
 * PAID, DELIVERED, FINISHED or CANCELED; HOME_DELIVERY or SELF_PICK_UP), "preRefunds" (goods of
 * a reservation refunded), "freightCoupons", "freight" (the delivery charge of a pick-up order),
 * "donations", "gradeOrders". What a reservation line may still be picked up is its qty less the
 * pieces of pick-up orders not cancelled and of refunds. The reservation service ("preOrder/")
 * answers {"code":2000,"total":..,"data":..}.
 */
final class PickupCalls {

    private PickupCalls() {
    }

    static JsonObject doc(Store s) {
        return s.doc("pickup");
    }

    static JsonArray list(Store s, String key) {
        JsonObject d = doc(s);
        if (!d.has(key)) {
            d.add(key, new JsonArray());
        }
        return d.getAsJsonArray(key);
    }

    /** The reservation service's answer. */
    static JsonObject ok2000(Object data, int total) {
        JsonObject o = Json.obj("code", 2000, "message", "", "data", data);
        if (total >= 0) {
            o.addProperty("total", total);
        }
        return o;
    }

    /** The value a "filters" entry of the reservation service gives a property ("memberId:=" ...). */
    static String filter(Request req, String property) {
        JsonElement f = req.get("filters");
        for (JsonElement e : f != null && f.isJsonArray() ? f.getAsJsonArray() : new JsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (property.equals(Json.str(o, "property"))) {
                return Json.str(o, "value");
            }
        }
        return null;
    }

    /** Fails with 401 unless the member of the record has a session. */
    static void owner(Store s, String memberId) {
        if (!s.loggedIn(memberId)) {
            throw new Json.Fail(401, "请先登录");
        }
    }

    static JsonObject shop(Store s, String storeId) {
        JsonObject st = s.find("stores", "storeId", storeId);
        return Json.obj("shop", storeId, "shopNo", storeId, "shopName", Json.str(st, "name", storeId));
    }

    /** Pieces of a reservation line taken by pick-up orders not cancelled and by refunds. */
    static int used(Store s, String lineId) {
        int n = 0;
        for (JsonElement e : list(s, "pickups")) {
            if (!"CANCELED".equals(Json.str(e.getAsJsonObject(), "state"))) {
                n += qtyOf(e.getAsJsonObject(), lineId);
            }
        }
        for (JsonElement e : list(s, "preRefunds")) {
            if (!"CANCELED".equals(Json.str(e.getAsJsonObject(), "state"))) {
                n += qtyOf(e.getAsJsonObject(), lineId);
            }
        }
        return n;
    }

    static int qtyOf(JsonObject order, String lineId) {
        int n = 0;
        for (JsonElement l : Json.array(order, "lines")) {
            if (lineId.equals(Json.str(l.getAsJsonObject(), "rsvLine"))) {
                n += Json.integer(l.getAsJsonObject(), "qty", 0);
            }
        }
        return n;
    }

    static JsonObject line(Store s, JsonObject l, int lineNo) {
        String skuId = Json.str(l, "sku");
        JsonObject sku = s.sku(skuId);
        JsonObject g = s.goodsOfSku(skuId);
        double price = Json.num(l, "price", Json.num(sku, "price", 0));
        int qty = Json.integer(l, "qty", 1);
        return Json.obj("uuid", Json.str(l, "uuid", Json.str(l, "rsvLine", skuId)), "lineNo", lineNo, "gdCode", skuId, "gdGid", skuId,
                "gdName", g == null ? skuId : s.skuName(g, sku), "imgUrl", g == null ? "" : s.skuImage(g, sku), "qty", qty,
                "price", price, "rtlPrc", price, "amount", Json.money(price * qty), "realAmt", Json.money(price * qty),
                "unit", "件", "qpc", 1, "qpcStr", "1*1", "spec", Json.str(sku, "spec", ""));
    }

    /** A line of a pre-sale refund: the refund adapters read its quantity as returnQty. */
    static JsonObject returned(Store s, JsonObject l, int lineNo) {
        JsonObject o = line(s, l, lineNo);
        o.addProperty("returnQty", Json.integer(l, "qty", 1));
        return o;
    }

    static JsonObject reservationRow(Store s, JsonObject r) {
        JsonArray lines = new JsonArray();
        int i = 1;
        for (JsonElement e : Json.array(r, "lines")) {
            JsonObject l = line(s, e.getAsJsonObject(), i++);
            int left = Json.integer(e.getAsJsonObject(), "qty", 0) - used(s, Json.str(e.getAsJsonObject(), "uuid"));
            l.addProperty("pickableQty", left);
            l.addProperty("availableReturnQty", left);
            l.addProperty("rsvOrderFlowNo", Json.str(r, "flowNo"));
            lines.add(l);
        }
        JsonObject shop = shop(s, Json.str(r, "shop"));
        return Json.obj("uuid", Json.str(r, "uuid"), "flowNo", Json.str(r, "flowNo"), "shop", Json.str(r, "shop"),
                "shopName", Json.str(shop, "shopName"), "state", Json.str(r, "state"), "created", Json.str(r, "created"), "lines", lines);
    }

    static JsonObject pickupRow(Store s, JsonObject p) {
        JsonArray lines = new JsonArray();
        int i = 1;
        for (JsonElement e : Json.array(p, "lines")) {
            JsonObject l = line(s, e.getAsJsonObject(), i++);
            l.addProperty("rsvOrderFlowNo", Json.str(e.getAsJsonObject(), "rsvFlowNo", Json.str(p, "rsvFlowNo")));
            lines.add(l);
        }
        JsonObject shop = shop(s, Json.str(p, "shop"));
        return Json.obj("uuid", Json.str(p, "uuid"), "flowNo", Json.str(p, "flowNo"), "orderNo", Json.str(p, "flowNo"),
                "shop", Json.str(p, "shop"), "shopNo", Json.str(shop, "shopNo"), "shopName", Json.str(shop, "shopName"),
                "state", Json.str(p, "state"), "sysState", Json.str(p, "state"), "deliveryType", Json.str(p, "deliveryType"),
                "appId", "HOME_DELIVERY".equals(Json.str(p, "deliveryType")) ? "AysDsApp" : "AysPos",
                "created", Json.str(p, "created"), "deliverTime", Json.str(p, "deliverTime", ""), "remark", Json.str(p, "remark", ""),
                "consignee", Json.object(p, "consignee"), "lines", lines, "freight", Json.num(p, "freight", 0),
                "realFreight", Json.num(p, "realFreight", 0), "favAmount", Json.money(Json.num(p, "freight", 0) - Json.num(p, "realFreight", 0)),
                "rtlAmount", amount(s, p), "realAmount", Json.num(p, "realFreight", 0), "shopBean", shop);
    }

    static double amount(Store s, JsonObject order) {
        double a = 0;
        for (JsonElement e : Json.array(order, "lines")) {
            a += Json.num(e.getAsJsonObject(), "price", 0) * Json.integer(e.getAsJsonObject(), "qty", 1);
        }
        return Json.money(a);
    }

    static JsonObject pickupOf(Store s, String id) {
        JsonObject p = Store.find(list(s, "pickups"), "uuid", id);
        if (p == null) {
            p = Store.find(list(s, "pickups"), "flowNo", id);
        }
        if (p == null) {
            throw new Json.Fail(7001, "提货单不存在");
        }
        owner(s, Json.str(p, "memberId"));
        return p;
    }

    static JsonObject parcelsOf(Store s, JsonObject p) {
        JsonArray parcels = new JsonArray();
        for (JsonElement e : Json.array(p, "logistics")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject last = OrderCalls.lastTrace(l);
            JsonArray lines = new JsonArray();
            int i = 1;
            for (JsonElement x : Json.array(l, "items").size() > 0 ? Json.array(l, "items") : Json.array(p, "lines")) {
                lines.add(line(s, x.getAsJsonObject(), i++));
            }
            parcels.add(Json.obj("company", Json.str(l, "company"), "companyName", Json.str(l, "companyName"),
                    "mailno", Json.str(l, "waybill"), "carrierState", Json.str(last, "text", ""), "carrierStateName", Json.str(last, "text", ""),
                    "carrierStateDescribe", Json.str(last, "time", ""), "isCarrierException", false, "lines", lines));
        }
        return Json.obj("orderNo", Json.str(p, "flowNo"), "parcelList", parcels);
    }

    static void register(Routes r) {
        // PickUpGoodsAct: the member's reservations, newest first (filters memberId:=).
        r.add("preOrder/pt/ays/v1/wsankuwy/rsv/order/query", (req, s) -> {
            String id = filter(req, "memberId:=");
            owner(s, id);
            List<JsonObject> mine = Store.filter(list(s, "reservations"), "memberId", id);
            mine.sort((a, b) -> Json.str(b, "created", "").compareTo(Json.str(a, "created", "")));
            int start = req.num(0, "start");
            int limit = req.num(10, "limit");
            JsonArray data = new JsonArray();
            for (int i = start; i < Math.min(mine.size(), start + limit); i++) {
                data.add(reservationRow(s, mine.get(i)));
            }
            return ok2000(data, mine.size());
        });

        // PreOrderDetailActivity: one reservation (query orderId = its uuid).
        r.add("preOrder/oas/ays/v1/wsankuwy/po/get", (req, s) -> {
            JsonObject rsv = Store.find(list(s, "reservations"), "uuid", req.query.get("orderId"));
            if (rsv == null) {
                return Json.obj("code", 7002, "message", "订单不存在");
            }
            owner(s, Json.str(rsv, "memberId"));
            JsonObject d = reservationRow(s, rsv);
            double total = amount(s, rsv);
            d.addProperty("realAmount", Json.money(total - Json.num(rsv, "favAmount", 0)));
            d.addProperty("favAmount", Json.num(rsv, "favAmount", 0));
            d.add("shop", shop(s, Json.str(rsv, "shop")));
            d.add("payments", Json.array(rsv, "payments"));
            return ok2000(d, -1);
        });

        // PreOrderDetailActivity.getPrepickedQty: what each line may still be picked up.
        r.add("preOrder/pt/ays/v1/wsankuwy/rsv/detail", (req, s) -> {
            JsonObject rsv = Store.find(list(s, "reservations"), "uuid", req.query.get("orderId"));
            if (rsv == null) {
                return Json.obj("code", 7002, "message", "订单不存在");
            }
            owner(s, Json.str(rsv, "memberId"));
            JsonArray items = new JsonArray();
            for (JsonElement e : Json.array(rsv, "lines")) {
                String lineId = Json.str(e.getAsJsonObject(), "uuid");
                items.add(Json.obj("orderLineId", lineId, "pickableQty", Json.integer(e.getAsJsonObject(), "qty", 0) - used(s, lineId)));
            }
            return ok2000(Json.obj("items", items), -1);
        });

        // PickUpRecordAct / PreOrderDetailActivity: pick-up orders of a reservation (rsvOrderFlowNo:=).
        r.add("preOrder/pt/ays/v1/wsankuwy/po/query", (req, s) -> {
            String flowNo = filter(req, "rsvOrderFlowNo:=");
            JsonObject rsv = Store.find(list(s, "reservations"), "flowNo", flowNo);
            if (rsv == null) {
                return ok2000(new JsonArray(), 0);
            }
            owner(s, Json.str(rsv, "memberId"));
            List<JsonObject> found = Store.filter(list(s, "pickups"), "rsvFlowNo", flowNo);
            found.sort((a, b) -> Json.str(b, "created", "").compareTo(Json.str(a, "created", "")));
            int start = req.num(0, "start");
            JsonArray data = new JsonArray();
            for (int i = start; i < Math.min(found.size(), start + req.num(10, "limit")); i++) {
                data.add(pickupRow(s, found.get(i)));
            }
            return ok2000(data, found.size());
        });

        // PreRefundAct / PreOrderDetailActivity: refunds of a reservation not cancelled.
        r.add("preOrder/pt/ays/v1/wsankuwy/por/query", (req, s) -> {
            String id = filter(req, "memberId:=");
            owner(s, id);
            String flowNo = filter(req, "orderFlowNo:=");
            JsonArray data = new JsonArray();
            int total = 0;
            for (JsonObject rf : Store.filter(list(s, "preRefunds"), "orderFlowNo", flowNo)) {
                if (id.equals(Json.str(rf, "memberId")) && !"CANCELED".equals(Json.str(rf, "state"))) {
                    total++;
                    JsonArray lines = new JsonArray();
                    int i = 1;
                    for (JsonElement e : Json.array(rf, "lines")) {
                        lines.add(returned(s, e.getAsJsonObject(), i++));
                    }
                    data.add(Json.obj("uuid", Json.str(rf, "uuid"), "flowNo", Json.str(rf, "flowNo"), "shop", Json.str(rf, "shop"),
                            "returnType", Json.str(rf, "returnType"), "state", Json.str(rf, "state"), "created", Json.str(rf, "created"), "lines", lines));
                }
            }
            return ok2000(data, total);
        });

        // PreRefundDetailActivity (query rtnId).
        r.add("preOrder/oas/ays/v1/wsankuwy/por/get", (req, s) -> {
            JsonObject rf = Store.find(list(s, "preRefunds"), "uuid", req.query.get("rtnId"));
            if (rf == null) {
                return Json.obj("code", 7003, "message", "退款单不存在");
            }
            owner(s, Json.str(rf, "memberId"));
            JsonArray lines = new JsonArray();
            int i = 1;
            for (JsonElement e : Json.array(rf, "lines")) {
                lines.add(returned(s, e.getAsJsonObject(), i++));
            }
            return ok2000(Json.obj("uuid", Json.str(rf, "uuid"), "flowNo", Json.str(rf, "flowNo"), "orderFlowNo", Json.str(rf, "orderFlowNo"),
                    "created", Json.str(rf, "created"), "returnType", Json.str(rf, "returnType"), "lines", lines,
                    "payments", Json.array(rf, "payments"), "stateFlows", Json.array(rf, "stateFlows")), -1);
        });

        // PreOrderDetailActivity.getStoreName: stores whose name holds the keyword.
        r.add("preOrder/mas/v2/wsankuwy/service/shop/query", (req, s) -> {
            String k = req.strOr("", "keyword");
            JsonArray data = new JsonArray();
            for (JsonElement e : s.list("stores")) {
                JsonObject st = e.getAsJsonObject();
                if (!k.isEmpty() && Json.str(st, "name", "").contains(k)) {
                    data.add(Json.obj("code", Json.str(st, "storeId"), "name", Json.str(st, "name")));
                }
            }
            return ok2000(data, data.size());
        });

        // ---- pick-up orders (pickupservice) ----

        // BackOrderAct.getData: the goods chosen from reservations (skuList) become the pick-up cart.
        r.add("pickupservice/pickup/add/shopping_cart", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            JsonElement list = req.get("skuList");
            JsonArray lines = new JsonArray();
            String shop = null;
            for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                JsonObject c = e.getAsJsonObject();
                JsonObject rsv = Store.find(list(s, "reservations"), "uuid", Json.str(c, "rsvOrderId"));
                if (rsv == null || !id.equals(Json.str(rsv, "memberId"))) {
                    return Json.fail(7004, "预定订单不存在");
                }
                JsonObject rl = Store.find(Json.array(rsv, "lines"), "uuid", Json.str(c, "rsvOrderLineId"));
                int qty = Json.integer(c, "qty", 0);
                if (rl == null || qty < 1 || qty > Json.integer(rl, "qty", 0) - used(s, Json.str(rl, "uuid"))) {
                    return Json.fail(7005, "提货数量超过可提数量");
                }
                shop = Json.str(rsv, "shop");
                lines.add(Json.obj("rsvLine", Json.str(rl, "uuid"), "rsvFlowNo", Json.str(rsv, "flowNo"), "sku", Json.str(rl, "sku"),
                        "qty", qty, "price", Json.num(rl, "price", 0)));
            }
            if (lines.size() == 0) {
                return Json.fail(7006, "请选择提货商品");
            }
            JsonObject cart = Json.obj("uuid", "CART" + (1000 + s.nextNumber()), "memberId", id, "shop", shop, "lines", lines, "codes", new JsonArray());
            JsonArray carts = list(s, "carts");
            for (int i = carts.size() - 1; i >= 0; i--) {
                if (id.equals(Json.str(carts.get(i).getAsJsonObject(), "memberId"))) {
                    carts.remove(i);
                }
            }
            carts.add(cart);
            return Json.ok(Json.obj("uuid", Json.str(cart, "uuid")));
        });

        // BackOrderAct: the pick-up cart with its amounts (PickUpCommitBean.DataBean).
        r.add("pickupservice/pickup/set/shopping_cart", (req, s) -> Json.ok(cartView(s, cart(s, req))));

        // BackOrderAct.getCoupon: freight coupons of the member not used and in force.
        r.add("pickupservice/pickup/find/coupon_freight", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.filter(list(s, "freightCoupons"), "memberId", id)) {
                if (!Json.bool(c, "used")) {
                    out.add(Json.obj("code", Json.str(c, "code"), "name", Json.str(c, "name"), "remark", Json.str(c, "remark", ""),
                            "faceAmount", Json.num(c, "faceAmount", 0), "startDate", Json.str(c, "startDate"), "endDate", Json.str(c, "endDate"),
                            "end", StartCalls.now().compareTo(Json.str(c, "endDate", "")) > 0));
                }
            }
            return Json.ok(out);
        });

        // BackOrderAct.ShowCouponList: the freight left after the chosen coupons.
        r.add("pickupservice/pickup/trial/coupon_freight", (req, s) -> {
            JsonObject cart = cart(s, req);
            JsonArray codes = new JsonArray();
            JsonElement c = req.get("codes");
            for (JsonElement e : c != null && c.isJsonArray() ? c.getAsJsonArray() : new JsonArray()) {
                JsonObject coupon = Store.find(list(s, "freightCoupons"), "code", e.getAsString());
                if (coupon == null || Json.bool(coupon, "used") || !Json.str(cart, "memberId").equals(Json.str(coupon, "memberId"))) {
                    return Json.fail(7007, "运费券不可用");
                }
                codes.add(e.getAsString());
            }
            cart.add("codes", codes);
            JsonObject v = cartView(s, cart);
            return Json.ok(Json.obj("realFreight", String.valueOf(Json.num(v, "realFreight", 0)), "freight", Json.num(v, "freight", 0)));
        });

        // BackOrderAct commit: the pick-up order; to pay when freight is left, else paid.
        r.add("pickupservice/pickup/submit/order", (req, s) -> {
            JsonObject cart = cart(s, req);
            JsonElement consignee = req.get("consignee");
            if (consignee == null || !consignee.isJsonObject() || Json.str(consignee.getAsJsonObject(), "name", "").isEmpty()) {
                return Json.fail(7008, "请选择地址");
            }
            for (JsonElement e : Json.array(cart, "lines")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject rsv = Store.find(list(s, "reservations"), "flowNo", Json.str(l, "rsvFlowNo"));
                JsonObject rl = Store.find(Json.array(rsv, "lines"), "uuid", Json.str(l, "rsvLine"));
                if (Json.integer(l, "qty", 0) > Json.integer(rl, "qty", 0) - used(s, Json.str(rl, "uuid"))) {
                    return Json.fail(7005, "提货数量超过可提数量");
                }
            }
            JsonObject v = cartView(s, cart);
            for (JsonElement e : Json.array(cart, "codes")) {
                Store.find(list(s, "freightCoupons"), "code", e.getAsString()).addProperty("used", true);
            }
            int n = s.nextNumber();
            double due = Json.num(v, "realFreight", 0);
            JsonObject p = Json.obj("uuid", "PO" + (5000 + n), "flowNo", "TH" + (20240600000L + n),
                    "rsvFlowNo", Json.str(Json.array(cart, "lines").get(0).getAsJsonObject(), "rsvFlowNo"),
                    "memberId", Json.str(cart, "memberId"), "shop", Json.str(cart, "shop"), "state", due > 0 ? "CONFIRMED" : "PAID",
                    "deliveryType", "HOME_DELIVERY", "created", StartCalls.now(), "freight", Json.num(v, "freight", 0), "realFreight", due,
                    "remark", req.strOr("", "remark"), "lines", Json.array(cart, "lines"), "logistics", new JsonArray(),
                    "consignee", Json.obj("name", Json.str(consignee.getAsJsonObject(), "name"), "mobile", Json.str(consignee.getAsJsonObject(), "mobile"),
                            "province", Json.str(consignee.getAsJsonObject(), "province"), "city", Json.str(consignee.getAsJsonObject(), "city"),
                            "district", Json.str(consignee.getAsJsonObject(), "district"), "street", Json.str(consignee.getAsJsonObject(), "street")));
            list(s, "pickups").add(p);
            list(s, "carts").remove(cart);
            return Json.ok(Json.obj("uuid", Json.str(p, "uuid"), "orderNo", Json.str(p, "flowNo"), "shop", shop(s, Json.str(p, "shop"))));
        });

        // PickUpDetailAct: one pick-up order (PickUpDetailBean.DataBean).
        r.add("pickupservice/pickup/find/orderinfo", (req, s) -> {
            JsonObject row = pickupRow(s, pickupOf(s, req.str("orderId")));
            row.add("shop", row.remove("shopBean"));
            return Json.ok(row);
        });

        // PickUpDetailAct: an unpaid one may be cancelled, which frees its goods.
        r.add("pickupservice/pickup/cancel/order", (req, s) -> {
            JsonObject p = pickupOf(s, req.str("orderId"));
            if (!"CONFIRMED".equals(Json.str(p, "state")) && !"PAID".equals(Json.str(p, "state"))) {
                return Json.fail(7009, "提货单当前状态不能取消");
            }
            p.addProperty("state", "CANCELED");
            return Json.ok("true", "取消成功");
        });

        r.add("pickupservice/pickup/confirm_receipt", (req, s) -> {
            JsonObject p = pickupOf(s, req.str("orderId"));
            if (!"DELIVERED".equals(Json.str(p, "state"))) {
                return Json.fail(7010, "提货单不是待收货状态");
            }
            p.addProperty("state", "FINISHED");
            return Json.ok("true", "收货成功");
        });

        // PickUpRecordAdapter / PickUpDetailAct (LogisticsModel) and PickLogisticsListActivity: parcels of a pick-up order.
        r.add("pickupservice/pickup/find/new_order_list_logistics", (req, s) ->
                Json.obj("code", 200, "message", "", "data", Json.arr(java.util.Collections.singletonList(parcelsOf(s, pickupOf(s, req.str("orderid")))))));

        r.add("pickupservice/pickup/find/order_list_logistics", (req, s) -> {
            JsonObject p = pickupOf(s, req.str("orderid"));
            JsonArray out = new JsonArray();
            for (JsonElement e : Json.array(parcelsOf(s, p), "parcelList")) {
                JsonObject parcel = e.getAsJsonObject();
                out.add(Json.obj("company", Json.str(parcel, "company"), "deliveryMerchantName", Json.str(parcel, "companyName"),
                        "logisticsNo", Json.str(parcel, "mailno"), "logisticsStatus", Json.str(parcel, "carrierState"),
                        "logisticsStatusName", Json.str(parcel, "carrierStateName"), "logisticsDesc", Json.str(parcel, "carrierStateDescribe"),
                        "orderItemListSize", Json.array(parcel, "lines").size(), "orderNo", Json.str(p, "flowNo"), "orderItemVOList", vo(parcel)));
            }
            return Json.ok(out);
        });

        // PickUpLogisticsInfoActivity: the traces of a pick-up parcel.
        r.add("pickupservice/pickup/find/logistics_info", (req, s) -> {
            String no = req.str("logisticsNo");
            for (JsonElement e : list(s, "pickups")) {
                for (JsonElement l : Json.array(e.getAsJsonObject(), "logistics")) {
                    if (no != null && no.equals(Json.str(l.getAsJsonObject(), "waybill"))) {
                        owner(s, Json.str(e.getAsJsonObject(), "memberId"));
                        return Json.ok(Json.obj("logisticsNo", no, "logisticsData", OrderCalls.traces(l.getAsJsonObject()).toString()));
                    }
                }
            }
            return Json.fail(7011, "暂无物流信息");
        });

        // StorePickUpActivity: online orders picked up in a store, waiting (0) or picked up (1).
        r.add("sehService/searchService/order/findSelfPickUpOrderIndex", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            boolean done = req.num(0, "pickUpStatus") == 1;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : Store.filter(s.list("orders"), "memberId", id)) {
                String st = Json.str(Json.object(o, "pickUp"), "status", "");
                if (OrderCalls.pickUp(o) && (done ? "done".equals(st) : "waiting".equals(st))) {
                    found.add(o);
                }
            }
            found.sort((a, b) -> Json.str(b, "createTime", "").compareTo(Json.str(a, "createTime", "")));
            JsonArray list = new JsonArray();
            for (JsonObject o : RefundCalls.page(found, req.num(1, "pageIndex"), req.num(20, "pageSize"))) {
                JsonObject info = OrderCalls.info(s, o);
                JsonObject store = s.find("stores", "storeId", Json.str(Json.object(o, "pickUp"), "storeId", Json.str(o, "storeId")));
                info.addProperty("deliveryMchName", Json.str(store, "name", ""));
                info.addProperty("deliveryCreateTime", Json.str(Json.object(o, "pickUp"), "time", Json.str(o, "createTime")));
                info.addProperty("orderTotalNum", OrderCalls.pieces(o));
                info.addProperty("orderCreatedTime", String.valueOf(millis(Json.str(o, "createTime"))));
                list.add(info);
            }
            return Json.ok(Json.obj("deliveryDays", Json.integer(doc(s), "deliveryDays", 7), "total", found.size(), "list", list));
        });

        // The pick-up code of a store pick-up order (GoPickModel).
        r.add("ordservice/orderGet/orderDeliveryNo", (req, s) -> {
            JsonObject o = OrderCalls.owned(req, s);
            JsonObject pick = Json.object(o, "pickUp");
            if (!"waiting".equals(Json.str(pick, "status"))) {
                return Json.fail(7012, "该订单没有待提货的商品");
            }
            JsonObject store = s.find("stores", "storeId", Json.str(pick, "storeId", Json.str(o, "storeId")));
            return Json.ok(Json.obj("deliveryNo", Json.str(pick, "code"), "pickUpCode", Json.str(pick, "code"),
                    "orderNo", Json.str(o, "orderNo"), "storeName", Json.str(store, "name", ""), "storeAddress", Json.str(store, "address", "")));
        });

        // ---- footprints: users.json "footprints" (SKUs, newest first), "footprintTimes" (SKU -> when seen) ----

        r.add("memservice/footprint/create", (req, s) -> {
            JsonObject u = s.member(req);
            String sku = req.str("skuId");
            if (s.sku(sku) == null) {
                return Json.fail(7013, "商品不存在");
            }
            JsonArray fp = footprints(u);
            for (int i = fp.size() - 1; i >= 0; i--) {
                if (sku.equals(fp.get(i).getAsString())) {
                    fp.remove(i);
                }
            }
            JsonArray now = new JsonArray();
            now.add(sku);
            now.addAll(fp);
            u.add("footprints", now);
            times(u).addProperty(sku, StartCalls.now());
            return Json.ok(Json.obj("result", "1"));
        });

        // FootPrintListAct: the browsed goods grouped by the day they were seen, newest first.
        r.add("memservice/footprint/list", (req, s) -> {
            JsonObject u = s.member(req);
            JsonArray fp = footprints(u);
            List<String> skus = new ArrayList<>();
            fp.forEach(e -> skus.add(e.getAsString()));
            JsonArray days = new JsonArray();
            JsonObject day = null;
            for (String sku : RefundCalls.page(skus, req.num(1, "pageNo"), req.num(20, "pageSize"))) {
                String time = Json.str(times(u), sku, "");
                String date = time.length() >= 10 ? time.substring(0, 10) : "更早";
                if (day == null || !date.equals(Json.str(day, "date"))) {
                    day = Json.obj("date", date, "recordList", new JsonArray());
                    days.add(day);
                }
                JsonObject g = s.goodsOfSku(sku);
                JsonObject k = s.sku(sku);
                day.getAsJsonArray("recordList").add(Json.obj("id", sku, "skuId", sku, "skuName", g == null ? sku : s.skuName(g, k),
                        "img", g == null ? "" : s.skuImage(g, k), "price", String.valueOf(Json.num(k, "price", 0)), "qty", 1));
            }
            return Json.ok(Json.obj("total", fp.size(), "footDateList", days));
        });

        r.add("memservice/footprint/del/batch", (req, s) -> {
            JsonArray fp = footprints(s.member(req));
            JsonElement ids = req.get("ids");
            int n = 0;
            for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
                for (int i = fp.size() - 1; i >= 0; i--) {
                    if (id.getAsString().equals(fp.get(i).getAsString())) {
                        fp.remove(i);
                        n++;
                    }
                }
            }
            return n == 0 ? Json.fail(7014, "请选择要删除的记录") : Json.ok("true", "删除成功");
        });

        r.add("memservice/footprint/clear", (req, s) -> {
            s.member(req).add("footprints", new JsonArray());
            return Json.ok("true", "已清空");
        });

        // RecyclingAct: the member's donations of used goods, with the totals.
        r.add("donateservice/donate/apply/list/user", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            List<JsonObject> mine = Store.filter(list(s, "donations"), "memberId", id);
            mine.sort((a, b) -> Json.str(b, "createTime", "").compareTo(Json.str(a, "createTime", "")));
            int pieces = 0;
            double carbon = 0;
            for (JsonObject d : mine) {
                pieces += Json.integer(d, "donateNum", 0);
                carbon += Json.num(d, "reduceCarbon", 0);
            }
            return Json.ok(Json.obj("total", mine.size(), "list", Json.arr(RefundCalls.page(mine, req.num(1, "pageNo"), req.num(30, "pageSize"))),
                    "accumulateNum", pieces, "accumulateReduceCarbon", Json.money(carbon)));
        });

        // RecyclerAdapter (RecyclingAct, a donation's claim icon): the prizes the donation can be exchanged for.
        r.add("donateservice/donate/prize/list/user", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            JsonObject d = Store.find(list(s, "donations"), "id", String.valueOf(req.num(0, "applyId")));
            if (d == null || !id.equals(Json.str(d, "memberId"))) {
                return Json.fail(7015, "没有该捐赠记录");
            }
            return Json.ok(Json.array(d, "prizes"));
        });

        // DialogUtils.donateReceive (the prize dialog's claim button): the donation's reward, received once.
        r.add("donateservice/donate/reward/receive", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            JsonObject d = Store.find(list(s, "donations"), "id", String.valueOf(req.num(0, "applyId")));
            if (d == null || !id.equals(Json.str(d, "memberId"))) {
                return Json.fail(7015, "没有该捐赠记录");
            }
            if (Json.integer(d, "receiveState", 0) != 0) {
                return Json.fail(7016, "奖励已领取");
            }
            d.addProperty("receiveState", 1);
            return Json.ok(null);
        });

        // InvoiceRecordAct (online orders): done orders with their invoice; invoiceStatus 1 asked, -1 not asked.
        r.add("sehService/searchService/order/findOrderListForInvoice", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            Integer want = req.str("invoiceStatus") == null ? null : req.num(0, "invoiceStatus");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : Store.filter(s.list("orders"), "memberId", id)) {
                boolean asked = Json.object(o, "invoice").size() > 0;
                if ("done".equals(Json.str(o, "status")) && !Json.bool(o, "deleted") && (want == null || (want == 1) == asked)) {
                    found.add(o);
                }
            }
            found.sort((a, b) -> Json.str(b, "createTime", "").compareTo(Json.str(a, "createTime", "")));
            JsonArray list = new JsonArray();
            for (JsonObject o : RefundCalls.page(found, req.num(1, "pageIndex"), req.num(10, "pageSize"))) {
                JsonObject inv = Json.object(o, "invoice");
                JsonArray items = new JsonArray();
                for (JsonElement e : OrderCalls.items(s, o)) {
                    items.add(Json.obj("skuName", Json.str(e.getAsJsonObject(), "skuName"), "skuImage", Json.str(e.getAsJsonObject(), "skuImage")));
                }
                list.add(Json.obj("orderNo", Json.str(o, "orderNo"), "orderCreatedTime", millis(Json.str(o, "createTime")),
                        "totalPayAmount", Json.num(o, "payAmount", 0), "transportFee", Json.num(o, "freight", 0),
                        "invoiceState", inv.size() == 0 ? -1 : Json.integer(inv, "state", 2), "invoiceType", inv.size() == 0 ? "" : "elect",
                        "invoiceTitleType", Json.str(inv, "titletype", ""), "invoiceTitle", Json.str(inv, "invoicetitle", ""),
                        "invoiceAmount", Json.num(inv, "amount", 0), "orderItemList", items));
            }
            return Json.ok(Json.obj("list", list, "total", found.size()));
        });

        // InvoiceRecordAct (gift cards): the gift cards the member bought.
        r.add("memberservice/giftcard/invoice/list", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            JsonArray list = new JsonArray();
            for (JsonObject c : Store.filter(s.list("giftcards"), "memberId", id)) {
                if (Json.bool(c, "bought")) {
                    list.add(Json.obj("orderNo", "GC" + Json.str(c, "cardNo"), "cardName", Json.str(c, "name"), "payAmt", Json.num(c, "faceValue", 0),
                            "createTime", Json.str(c, "begintime"), "invoiceState", -1, "invoiceType", "", "invoiceTitleType", "",
                            "invoiceTitle", "", "invoiceAmt", 0, "refundList", new JsonArray()));
                }
            }
            return Json.ok(Json.obj("list", list, "total", list.size()));
        });

        // InvoiceRecordAct (MAX): the membership grades the member bought.
        r.add("memberservice/grade/invoice/list", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            JsonArray list = new JsonArray();
            for (JsonObject g : Store.filter(list(s, "gradeOrders"), "memberId", id)) {
                list.add(Json.obj("orderNo", Json.str(g, "orderNo"), "gradeName", Json.str(g, "gradeName"), "payAmt", Json.num(g, "payAmt", 0),
                        "createTime", Json.str(g, "createTime"), "invoiceState", -1, "invoiceType", "", "invoiceTitleType", "",
                        "invoiceTitle", "", "invoiceAmt", 0, "refundList", new JsonArray()));
            }
            return Json.ok(Json.obj("list", list, "total", list.size()));
        });
    }

    /** A parcel's goods as LogisticsItemBean.OrderItemVOList. */
    static JsonArray vo(JsonObject parcel) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.array(parcel, "lines")) {
            JsonObject l = e.getAsJsonObject();
            out.add(Json.obj("orderItemNo", Json.str(l, "uuid"), "skuId", Json.str(l, "gdCode"), "skuImage", Json.str(l, "imgUrl"),
                    "skuName", Json.str(l, "gdName"), "skuNum", Json.integer(l, "qty", 1)));
        }
        return out;
    }

    static long millis(String time) {
        try {
            return new java.text.SimpleDateFormat(StartCalls.TIME, java.util.Locale.CHINA).parse(time).getTime();
        } catch (java.text.ParseException | NullPointerException e) {
            return 0;
        }
    }

    static JsonArray footprints(JsonObject u) {
        if (!u.has("footprints") || !u.get("footprints").isJsonArray()) {
            u.add("footprints", new JsonArray());
        }
        return u.getAsJsonArray("footprints");
    }

    static JsonObject times(JsonObject u) {
        if (!u.has("footprintTimes") || !u.get("footprintTimes").isJsonObject()) {
            u.add("footprintTimes", new JsonObject());
        }
        return u.getAsJsonObject("footprintTimes");
    }

    /** The member's pick-up cart (the call's uuid, else the member's). */
    static JsonObject cart(Store s, Request req) {
        String id = Json.str(s.member(req), "memberId");
        for (JsonElement e : list(s, "carts")) {
            JsonObject c = e.getAsJsonObject();
            if (id.equals(Json.str(c, "memberId"))) {
                return c;
            }
        }
        throw new Json.Fail(7006, "请选择提货商品");
    }

    static JsonObject cartView(Store s, JsonObject cart) {
        JsonArray lines = new JsonArray();
        int i = 1;
        for (JsonElement e : Json.array(cart, "lines")) {
            lines.add(line(s, e.getAsJsonObject(), i++));
        }
        double goods = amount(s, cart);
        double freight = Json.num(doc(s), "freight", 10);
        double off = 0;
        for (JsonElement e : Json.array(cart, "codes")) {
            off += Json.num(Store.find(list(s, "freightCoupons"), "code", e.getAsString()), "faceAmount", 0);
        }
        double due = Json.money(Math.max(0, freight - off));
        return Json.obj("uuid", Json.str(cart, "uuid"), "cartId", Json.str(cart, "uuid"), "lines", lines, "rtlAmount", goods,
                "amount", goods, "baseAmount", goods, "favAmount", goods, "freight", freight, "realFreight", due,
                "realAmount", due, "couponAmt", 0, "couponPayAmt", 0, "selfPickEnabled", false, "coupons", new JsonArray(),
                "payments", new JsonArray());
    }
}
