/*
 * Handlers find the order through owned. It throws Json.Fail 3000 when the order is missing or
 * belongs to another member, and 401 when the resolved member has no session. info and detail then
 * turn the raw order into the app's rows: statusView maps status strings to the numbered views,
 * and buttons sets the showBtn digits from that view. Cancelling, deleting and confirming receipt
 * change the order object in place. refundable subtracts from each item the quantities in every
 * refund that is not revoked.
 */
package mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Order calls (OnlineOrderActivity, NewOrderDetailActivity, OnlineOrderAdApter, RefundModel): the
 * member's orders from orders.json (status paying / posting / receiving / done / cancelled,
 * delivery express / pickup, items, logistics), shown as the app's OrderInfo / OrderDetailInfo:
 * orderStatusView 1 to pay, 2 to ship, 3 to receive, 6 done, 0 cancelled; showBtn holds one
 * digit a button (0 cancel, 1 pay, 2 apply to cancel, 3 logistics, 4 delete, 5 after-sale,
 * 6 confirm receipt, 7 buy again, 8 ask invoice, 9 see invoice, 10 edit invoice, 11 appraise,
 * 12 deposit, 13 rest pay), showPkBtn the pick-up code button.
 */
final class OrderCalls {

    private OrderCalls() {
    }

    static final String SELF = "99999999";

    static void register(Routes r) {
        // OnlineOrderActivity.getData: data.list of OrderInfo, 10 a page, newest first.
        r.add("sehService/searchService/order/findIndex", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            String view = req.str("orderStatusView");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : Store.filter(s.list("orders"), "memberId", id)) {
                if (!Json.bool(o, "deleted") && (view == null || view.equals(String.valueOf(statusView(o))))) {
                    mine.add(o);
                }
            }
            mine.sort((a, b) -> Json.str(b, "createTime", "").compareTo(Json.str(a, "createTime", "")));
            int size = req.num(10, "pageSize");
            int page = req.num(1, "pageIndex");
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                list.add(info(s, mine.get(i)));
            }
            return Json.ok(Json.obj("list", list, "total", mine.size()));
        });

        // NewOrderDetailActivity.getOrderDetail -> OrderDetailInfo
        // (ApplyRefundActivity and SelectServiceActivity read it too: with orderItemNo, what that
        // item may still give back, else the whole order.)
        r.add("ordservice/orderGet/pageList/orderNo", (req, s) -> {
            JsonObject o = owned(req, s);
            JsonObject d = detail(s, o);
            String itemNo = req.str("orderItemNo");
            int left = 0;
            double money = 0;
            for (int i = 0; i < Json.array(o, "items").size(); i++) {
                if (itemNo == null || itemNo.isEmpty() || itemNo(o, i).equals(itemNo)) {
                    left += refundable(s, o, i);
                    money += RefundCalls.unitShare(o, i) * refundable(s, o, i);
                }
            }
            d.addProperty("refundableCount", left);
            d.addProperty("partialReturnMoney", Json.money(money));
            d.addProperty("maxPartialReturnMoney", Json.money(money));
            d.addProperty("fanliAmount", "0");
            return Json.ok(d);
        });

        // OnlineOrderAdApter.removeData / NewOrderDetailActivity.removeData: unpaid or not yet
        // shipped orders only; a paid one is refunded whole.
        r.add("ordservice/order/cancel/orderNo", (req, s) -> {
            JsonObject o = owned(req, s);
            String status = Json.str(o, "status");
            if (!"paying".equals(status) && !"posting".equals(status)) {
                return Json.fail(3001, "订单当前状态不能取消");
            }
            o.addProperty("status", "cancelled");
            o.addProperty("cancelReason", req.strOr("", "retChgReason"));
            if ("posting".equals(status)) {
                RefundCalls.record(s, o, o.getAsJsonArray("items"), Json.num(o, "payAmount", 0),
                        req.strOr("", "retChgReason"), "cancel", new JsonArray());
            }
            return Json.ok(null, "取消订单成功");
        });

        r.add("ordservice/order/del/orderNo", (req, s) -> {
            JsonObject o = owned(req, s);
            String status = Json.str(o, "status");
            if (!"done".equals(status) && !"cancelled".equals(status)) {
                return Json.fail(3002, "订单未完成，不能删除");
            }
            o.addProperty("deleted", true);
            return Json.ok(null, "删除订单成功");
        });

        // RefundModel.getConfirmReceipt (the call names only the order): data "true".
        r.add("ordservice/order/confirmReceived", (req, s) -> {
            JsonObject o = owned(req, s);
            if (!"receiving".equals(Json.str(o, "status"))) {
                return Json.fail(3003, "订单不是待收货状态");
            }
            o.addProperty("status", "done");
            o.addProperty("receivedTime", StartCalls.now());
            return Json.ok("true", "收货成功");
        });

        // OnlineOrderAdApter.getPackagelist / MultiLogisticsListActivity: parcels sent, goods not yet sent.
        r.add("ordservice/orderSub/shipped/info/get", (req, s) -> {
            JsonObject o = owned(req, s);
            java.util.Map<String, Integer> sent = new java.util.HashMap<>();
            for (JsonObject p : parcels(o)) {
                for (JsonElement e : parcelItems(s, o, p)) {
                    sent.merge(Json.str(e.getAsJsonObject(), "skuId"), Json.integer(e.getAsJsonObject(), "qty", 1), Integer::sum);
                }
            }
            JsonArray unsent = new JsonArray();
            int unsentCount = 0;
            if (statusView(o) >= 2) {
                for (JsonElement e : items(s, o)) {
                    JsonObject it = e.getAsJsonObject();
                    int n = Json.integer(it, "saleNum", 1) - sent.getOrDefault(Json.str(it, "skuId"), 0);
                    if (n > 0) {
                        unsentCount += n;
                        unsent.add(Json.obj("skuName", Json.str(it, "skuName"), "skuScale", Json.str(it, "skuAttrValue"),
                                "image", Json.str(it, "skuImage"), "qty", n, "amount", Json.num(it, "stickerPrice", 0)));
                    }
                }
            }
            int count = parcels(o).size();
            return Json.ok(Json.obj("shippedCount", count, "shippedTitleDes", count + "个包裹已发出",
                    "unshippedGoodsCount", unsentCount, "unshippedInfos", unsent, "unshippedRefunds", new JsonArray()));
        });

        // MultiLogisticsListActivity / OnlineOrderAdApter.getlogisticsNo: the parcels, 20 a page.
        r.add("ordservice/orderSub/shipped/carriers/list", (req, s) -> {
            JsonObject o = owned(req, s);
            JsonArray list = new JsonArray();
            for (JsonObject p : RefundCalls.page(parcels(o), req.num(1, "pageNum"), req.num(20, "pageSize"))) {
                JsonObject last = lastTrace(p);
                list.add(Json.obj("pkgStatusDes", Json.str(last, "text", "已发货"), "logisticsNo", Json.str(p, "waybill"),
                        "merchantName", Json.str(p, "company"), "pkgShipMsg", Json.str(last, "time", ""),
                        "items", parcelItems(s, o, p)));
            }
            return Json.ok(Json.obj("shippedInfos", list, "total", parcels(o).size()));
        });

        // LogisticsListActivity: every parcel of the order (LogisticsItemBean).
        r.add("ordservice/orderSub/list/orderNo", (req, s) -> {
            JsonObject o = owned(req, s);
            JsonArray list = new JsonArray();
            for (JsonObject p : parcels(o)) {
                JsonObject last = lastTrace(p);
                JsonArray items = parcelItems(s, o, p);
                list.add(Json.obj("company", Json.str(p, "company"), "deliveryMerchantName", Json.str(p, "company"),
                        "logisticsNo", Json.str(p, "waybill"), "logisticsStatus", Json.str(last, "text", ""),
                        "logisticsStatusName", Json.str(last, "text", ""), "logisticsDesc", Json.str(last, "time", ""),
                        "orderItemListSize", items.size(), "orderItemVOList", items, "orderNo", Json.str(o, "orderNo")));
            }
            return Json.ok(list);
        });

        // LogisticsInfoActivity: the traces of one waybill.
        r.add("ordservice/orderLogisticsMsg/list/logisticsNo", (req, s) -> {
            JsonObject[] found = parcelOf(s, req.str("logisticsNo"));
            if (found == null) {
                return Json.fail(3005, "暂无物流信息");
            }
            owned(req, s, found[0]);
            return Json.ok(Json.obj("logisticsStatusName", Json.str(lastTrace(found[1]), "text", ""),
                    "deliveryMerchantName", Json.str(found[1], "company"), "logisticsNo", Json.str(found[1], "waybill"),
                    "logisticsData", traces(found[1]).toString()));
        });

        // ConsumerOrderActivity, InvoiceRecordAct (store tab): the member's in-store orders (offlineOrders.json), newest
        // first. extBtn is a flag string: '1' at index 1 offers 申请发票, at index 2 查看发票 (once the order has its invoice).
        r.add("sehService/searchService/offlineOrder/getOfflineOrder", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            List<JsonObject> mine = Store.filter(s.list("offlineOrders"), "memberId", id);
            mine.sort((a, b) -> Json.str(b, "filDate", "").compareTo(Json.str(a, "filDate", "")));
            JsonArray list = new JsonArray();
            for (JsonObject o : RefundCalls.page(mine, req.num(1, "pageIndex"), req.num(10, "pageSize"))) {
                JsonObject row = o.deepCopy();
                row.addProperty("totalMoney", offlineTotal(o));
                row.addProperty("extBtn", Json.object(o, "invoice").size() == 0 ? "010" : "001");
                list.add(row);
            }
            return Json.ok(Json.obj("totalHits", mine.size(), "offlineOrders", list));
        });

        // LocalSessionCredentialProvider (the COS uploads of ApplyRefundActivity, GoodsAppraisePublishActivity,
        // MotherCertifiAct, EditCertificationActivity): short-lived upload keys of the member.
        r.add("ExternalInterface/cos/GetCredentialUser", (req, s) -> {
            s.member(req);
            // The credentials are random hex strings made here with an 1800-second window, not
            // temporary keys issued by Tencent Cloud's credential service as real COS uploads
            // need.
            long now = System.currentTimeMillis() / 1000;
            return Json.ok(Json.obj("credentials", Json.obj("tmpSecretId", "TMP" + Store.randomHex(8),
                    "tmpSecretKey", Store.randomHex(16), "token", Store.randomHex(24)),
                    "startTime", now, "expiredTime", now + 1800));
        });

        // OnlineOrderAdApter.onceMore / NewOrderDetailActivity: the order's goods into the cart.
        r.add("Shopping/Order/OrderBuyAgain", (req, s) -> {
            JsonObject u = s.member(req);
            JsonObject o = s.find("orders", "orderNo", req.str("orderId", "orderNo"));
            if (o == null || !Json.str(u, "memberId").equals(Json.str(o, "memberId"))) {
                return Json.fail(3004, "订单不存在");
            }
            java.util.LinkedHashMap<String, Store.CartLine> cart = s.cart(Json.str(u, "memberId"));
            for (JsonElement e : Json.array(o, "items")) {
                JsonObject item = e.getAsJsonObject();
                String sku = Json.str(item, "sku");
                if (s.sku(sku) == null) {
                    continue;
                }
                Store.CartLine line = cart.get(sku);
                if (line == null) {
                    cart.put(sku, new Store.CartLine(sku, Json.integer(item, "qty", 1), true));
                } else {
                    line.qty += Json.integer(item, "qty", 1);
                    line.chosen = true;
                }
            }
            return Json.ok(Json.obj("TotalCount", CartCalls.count(cart)), "已加入购物车");
        });
    }

    /** The order's parcels: logistics entries with their items (all the order's when none named). */
    static List<JsonObject> parcels(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.array(o, "logistics")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonArray parcelItems(Store s, JsonObject o, JsonObject parcel) {
        JsonArray lines = Json.array(parcel, "items").size() > 0 ? Json.array(parcel, "items") : Json.array(o, "items");
        JsonArray out = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            String skuId = Json.str(l, "sku");
            JsonObject sku = s.sku(skuId);
            JsonObject g = s.goodsOfSku(skuId);
            int i = 0;
            for (int k = 0; k < Json.array(o, "items").size(); k++) {
                if (skuId.equals(Json.str(Json.array(o, "items").get(k).getAsJsonObject(), "sku"))) {
                    i = k;
                }
            }
            out.add(Json.obj("skuName", g == null ? skuId : s.skuName(g, sku), "skuScale", Json.str(sku, "spec", ""),
                    "image", g == null ? "" : s.skuImage(g, sku), "skuImage", g == null ? "" : s.skuImage(g, sku),
                    "qty", Json.integer(l, "qty", 1), "skuNum", Json.integer(l, "qty", 1), "skuId", skuId,
                    "orderItemNo", itemNo(o, i), "amount", Json.num(sku, "price", 0)));
        }
        return out;
    }

    static JsonObject lastTrace(JsonObject parcel) {
        JsonArray traces = Json.array(parcel, "traces");
        return traces.size() == 0 ? new JsonObject() : traces.get(traces.size() - 1).getAsJsonObject();
    }

    /** The parcel of a waybill among the member's orders: [order, parcel], or null. */
    static JsonObject[] parcelOf(Store s, String waybill) {
        for (JsonElement e : s.list("orders")) {
            for (JsonObject p : parcels(e.getAsJsonObject())) {
                if (waybill != null && waybill.equals(Json.str(p, "waybill"))) {
                    return new JsonObject[]{e.getAsJsonObject(), p};
                }
            }
        }
        return null;
    }

    /** The traces of a parcel as LogisticsData {time, action, context}, newest first. */
    static JsonArray traces(JsonObject parcel) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.array(parcel, "traces")) {
            JsonObject t = e.getAsJsonObject();
            out.add(Json.obj("time", Json.str(t, "time"), "action", Json.str(t, "action", Json.str(t, "text")), "context", Json.str(t, "text")));
        }
        List<JsonElement> rev = new ArrayList<>();
        out.forEach(rev::add);
        java.util.Collections.reverse(rev);
        return Json.arr(rev);
    }

    /** What an in-store order (offlineOrders.json) came to: its goods' paid amounts. */
    static double offlineTotal(JsonObject o) {
        double total = 0;
        for (JsonElement e : Json.array(o, "buyItems")) {
            total += Json.num(e.getAsJsonObject(), "realAmt", 0);
        }
        return Json.money(total);
    }

    /** The order the call names, which must be the logged-in member's (by member id or its session). */
    static JsonObject owned(Request req, Store s) {
        return owned(req, s, s.find("orders", "orderNo", req.str("orderNo", "orderId", "oldOrderNo")));
    }

    static JsonObject owned(Request req, Store s, JsonObject o) {
        if (o == null) {
            throw new Json.Fail(3000, "订单不存在");
        }
        String owner = Json.str(o, "memberId");
        String id = req.memberId();
        if (id == null) {
            JsonObject u = s.memberOrNull(req);
            id = u != null ? Json.str(u, "memberId") : owner;
        }
        if (!s.loggedIn(id)) {
            throw new Json.Fail(401, "请先登录");
        }
        if (!id.equals(owner)) {
            throw new Json.Fail(3000, "订单不存在");
        }
        return o;
    }

    static int statusView(JsonObject o) {
        switch (Json.str(o, "status", "")) {
            case "paying":
                return 1;
            case "posting":
                return 2;
            case "receiving":
                return 3;
            case "done":
                return 6;
            default:
                return 0;
        }
    }

    static String statusText(JsonObject o) {
        switch (statusView(o)) {
            case 1:
                return "待付款";
            case 2:
                return "待发货";
            case 3:
                return "待收货";
            case 6:
                return "已完成";
            default:
                return "已取消";
        }
    }

    static boolean pickUp(JsonObject o) {
        return "pickup".equals(Json.str(o, "delivery"));
    }

    /** showBtn (14 digits) for the order's state. */
    static String buttons(JsonObject o) {
        char[] b = "00000000000000".toCharArray();
        switch (statusView(o)) {
            case 1:
                b[0] = '1';
                b[1] = '1';
                break;
            case 2:
                b[0] = '1';
                b[7] = '1';
                break;
            case 3:
                b[3] = pickUp(o) ? '0' : '1';
                b[5] = '1';
                b[6] = '1';
                b[7] = '1';
                break;
            case 6:
                b[3] = pickUp(o) || Json.array(o, "logistics").size() == 0 ? '0' : '1';
                b[4] = '1';
                b[7] = '1';
                b[8] = Json.object(o, "invoice").size() == 0 ? '1' : '0';
                b[9] = Json.object(o, "invoice").size() == 0 ? '0' : '1';
                b[11] = allCommented(o) ? '0' : '1';
                break;
            default:
                b[4] = '1';
                b[7] = '1';
        }
        return new String(b);
    }

    static boolean allCommented(JsonObject o) {
        for (JsonElement e : Json.array(o, "items")) {
            if (!Json.bool(e.getAsJsonObject(), "commented")) {
                return false;
            }
        }
        return true;
    }

    static String itemNo(JsonObject o, int i) {
        return Json.str(o, "orderNo") + "-" + (i + 1);
    }

    /** The refunds made of an order (refunds list, see RefundCalls). */
    static List<JsonObject> refunds(Store s, JsonObject o) {
        return Store.filter(s.list("refunds"), "orderNo", Json.str(o, "orderNo"));
    }

    /** Pieces of an item not refunded yet. */
    static int refundable(Store s, JsonObject o, int i) {
        JsonObject item = Json.array(o, "items").get(i).getAsJsonObject();
        int left = Json.integer(item, "qty", 1);
        for (JsonObject rf : refunds(s, o)) {
            if ("revoked".equals(Json.str(rf, "status"))) {
                continue;
            }
            for (JsonElement e : Json.array(rf, "items")) {
                if (itemNo(o, i).equals(Json.str(e.getAsJsonObject(), "orderItemNo"))) {
                    left -= Json.integer(e.getAsJsonObject(), "qty", 0);
                }
            }
        }
        return Math.max(0, left);
    }

    static JsonArray items(Store s, JsonObject o) {
        JsonArray out = new JsonArray();
        JsonArray items = Json.array(o, "items");
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            String skuId = Json.str(item, "sku");
            JsonObject sku = s.sku(skuId);
            JsonObject g = s.goodsOfSku(skuId);
            int qty = Json.integer(item, "qty", 1);
            double price = Json.num(item, "price", Json.num(sku, "price", 0));
            out.add(Json.obj("orderItemNo", itemNo(o, i), "skuId", skuId, "skuNo", skuId,
                    "skuName", g == null ? skuId : s.skuName(g, sku), "saleNum", qty, "stickerPrice", price,
                    "skuImage", g == null ? s.url("/img/goods/" + skuId + ".png") : s.skuImage(g, sku),
                    "saleUnit", "件", "refundableCount", statusView(o) >= 2 ? refundable(s, o, i) : 0,
                    "orderItemClass", "normal", "skuAttrValue", Json.str(sku, "spec", ""),
                    "payAmount", Json.money(price * qty), "commented", Json.bool(item, "commented")));
        }
        return out;
    }

    static int pieces(JsonObject o) {
        int n = 0;
        for (JsonElement e : Json.array(o, "items")) {
            n += Json.integer(e.getAsJsonObject(), "qty", 1);
        }
        return n;
    }

    static JsonObject shop(Store s, JsonObject o) {
        JsonObject store = s.find("stores", "storeId", Json.str(o, "storeId"));
        String code = Json.str(store, "merchant", SELF);
        JsonObject m = Store.find(Json.array(s.doc("mall"), "merchants"), "code", code);
        return Json.obj("code", code, "name", Json.str(m, "name", "示例商城自营"));
    }

    /** The order as OrderInfo (list row). */
    static JsonObject info(Store s, JsonObject o) {
        JsonObject shop = shop(s, o);
        List<JsonObject> refunds = refunds(s, o);
        JsonObject ret = refunds.isEmpty() ? null : Json.obj("returnCount", refunds.size(),
                "orcId", Json.str(refunds.get(refunds.size() - 1), "id"), "remake", RefundCalls.statusText(refunds.get(refunds.size() - 1)),
                "status", Json.str(refunds.get(refunds.size() - 1), "status"));
        JsonObject pick = Json.object(o, "pickUp");
        return Json.obj("orderNo", Json.str(o, "orderNo"), "orderShopNo", Json.str(shop, "code"),
                "orderShopName", Json.str(shop, "name"), "orderStatus", String.valueOf(statusView(o)),
                "orderStatusDesc", "", "orderStatusView", String.valueOf(statusView(o)),
                "orderStatusViewDesc", statusText(o), "orderCreatedTime", Json.str(o, "createTime"),
                "userId", Json.str(o, "memberId"), "productTotalCount", pieces(o),
                "totalPayAmount", Json.num(o, "payAmount", 0), "ifSelfShop", SELF.equals(Json.str(shop, "code")) ? 1 : 0,
                "orderItemList", items(s, o), "showBtn", buttons(o), "hiddenBtn", "",
                "showPkBtn", pickUp(o) && "waiting".equals(Json.str(pick, "status")) ? "1" : "0",
                "orderType", "normal", "deliveryMethod", pickUp(o) ? 1 : 0,
                "deliveryMethodMsg", pickUp(o) ? "门店自提" : "快递配送",
                "deliveryStatus", pickUp(o) ? ("done".equals(Json.str(pick, "status")) ? "已提货" : "waiting".equals(Json.str(pick, "status")) ? "待提货" : "") : "",
                "transportFee", Json.num(o, "freight", 0), "hasComment", allCommented(o),
                "shipType", Json.array(o, "logistics").size() > 1 ? "PART_SHIP" : "",
                "orderReturnDetailDTO", ret);
    }

    /** The order as OrderDetailInfo (detail screen). */
    static JsonObject detail(Store s, JsonObject o) {
        JsonObject d = info(s, o);
        JsonObject u = s.userById(Json.str(o, "memberId"));
        JsonObject addr = Json.object(o, "address");
        if (addr.size() == 0) {
            for (JsonElement e : Json.array(u, "addresses")) {
                if (addr.size() == 0 || Json.bool(e.getAsJsonObject(), "isDefault")) {
                    addr = e.getAsJsonObject();
                }
            }
        }
        double goods = 0;
        for (JsonElement e : Json.array(o, "items")) {
            goods += Json.num(e.getAsJsonObject(), "price", 0) * Json.integer(e.getAsJsonObject(), "qty", 1);
        }
        JsonArray logistics = Json.array(o, "logistics");
        JsonObject last = null;
        for (JsonElement l : logistics) {
            JsonArray traces = Json.array(l.getAsJsonObject(), "traces");
            if (traces.size() > 0) {
                last = traces.get(traces.size() - 1).getAsJsonObject();
            }
        }
        List<JsonObject> refunds = refunds(s, o);
        JsonObject store = s.find("stores", "storeId", Json.str(Json.object(o, "pickUp"), "storeId", Json.str(o, "storeId")));
        d.addProperty("orderStatusView", statusView(o));
        d.addProperty("orderStatus", String.valueOf(statusView(o)));
        d.addProperty("perOrderStatusView", 0);
        d.addProperty("functionShow", "");
        d.addProperty("receiveUserName", Json.str(addr, "name", ""));
        d.addProperty("receiveUserPhone", Json.str(addr, "mobile", ""));
        d.addProperty("receiveProvinceName", Json.str(addr, "province", ""));
        d.addProperty("receiveCityName", Json.str(addr, "city", ""));
        d.addProperty("receiveDistrictName", Json.str(addr, "district", ""));
        d.addProperty("receiveDetailAddress", Json.str(addr, "detail", ""));
        d.addProperty("productTotalPrice", Json.money(goods));
        d.addProperty("discountAmount", Json.money(goods + Json.num(o, "freight", 0) - Json.num(o, "payAmount", 0)));
        d.addProperty("totalPromoAmount", 0.0);
        d.addProperty("payAmount", Json.num(o, "payAmount", 0));
        d.addProperty("payModeName", statusView(o) == 1 || Json.str(o, "payTime") == null && statusView(o) == 0 ? "" : "在线支付");
        d.addProperty("payTime", Json.str(o, "payTime", statusView(o) >= 2 ? Json.str(o, "createTime") : ""));
        d.addProperty("logisticsStatus", last == null ? "" : Json.str(last, "text"));
        d.addProperty("logisticsStatusName", last == null ? "" : Json.str(last, "time"));
        d.addProperty("logisticsLastUpdateTime", last == null ? "" : Json.str(last, "time"));
        d.addProperty("cancelReason", Json.str(o, "cancelReason", ""));
        d.addProperty("receivedDate", Json.str(o, "receivedTime", ""));
        d.addProperty("invoiceType", Json.str(Json.object(o, "invoice"), "type", "-1"));
        d.addProperty("invoiceTitle", Json.str(Json.object(o, "invoice"), "title", ""));
        d.addProperty("invoiceState", Json.str(Json.object(o, "invoice"), "state", "-1"));
        d.addProperty("refundId", refunds.isEmpty() ? "" : Json.str(refunds.get(refunds.size() - 1), "id"));
        d.addProperty("deliveryDays", "3");
        d.addProperty("deliveryMchName", pickUp(o) && store != null ? Json.str(store, "name") : "");
        d.addProperty("deliveryStoresRange", pickUp(o) && store != null ? Json.str(store, "address") : "");
        d.addProperty("deliveryCreateTime", Json.str(o, "createTime"));
        d.add("promDetailList", new JsonArray());
        d.add("coupons", new JsonArray());
        d.add("shipmentDeliverDates", new JsonArray());
        return d;
    }
}
