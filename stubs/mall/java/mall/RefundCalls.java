/*
 * Registers handlers on the given Routes for the app's after-sale calls, each working on the
 * Store's in-memory "orders" and "refunds" lists. A refund is created only by applyCancelPaid
 * through record(), which starts it at "applying" and marks its order's refundStatus. After that,
 * only the revoke handler (from "applying") and saveLogistics (from "agreed" to "returning")
 * change its status, both through setStatus. setStatus appends a log entry and sets the order's
 * refundStatus to "processing" while any refund of that order is still open. Because no handler
 * here moves a refund to "agreed", only refunds already stored at that state can take a waybill.
 */
package mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Refund and after-sale calls (RefundActivity with ApplyRefundFragment / RefundRecordFragment,
 * SelectServiceActivity, ApplyRefundActivity, RefundDetailActivity, RefundProgressAct,
 * WriteWlOrderAct, RefundListActivity). A refund is kept in the "refunds" list (refunds.json):
 * id, applyNo, orderNo, memberId, type (cancel = refund only, return = return and refund),
 * items [{orderItemNo, sku, qty}], amount, reason, desc, images, status (applying / agreed /
 * returning / done / revoked / refused), waybill {company, code, no}, log [{time, text}].
 * The shop's review is not part of the app: seeded refunds stand at the later states.
 */
final class RefundCalls {

    private RefundCalls() {
    }

    static void register(Routes r) {
        // ApplyRefundFragment: orders that may have after-sale (received or done), newest first.
        r.add("ordservice/orderGet/findOrderList", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            String search = req.strOr("", "orderNo").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : Store.filter(s.list("orders"), "memberId", id)) {
                int v = OrderCalls.statusView(o);
                if (!Json.bool(o, "deleted") && (v == 3 || v == 6) && Json.str(o, "orderNo").contains(search)) {
                    found.add(o);
                }
            }
            found.sort((a, b) -> Json.str(b, "createTime", "").compareTo(Json.str(a, "createTime", "")));
            JsonArray records = new JsonArray();
            for (JsonObject o : page(found, req.num(1, "pageNo"), req.num(20, "pageSize"))) {
                records.add(applyRow(s, o));
            }
            return Json.ok(Json.obj("total", found.size(), "records", records));
        });

        // ApplyRefundActivity.requestRefundable: what returnNum pieces of an item give back.
        r.add("ordservice/orderGet/findRefundableCount", (req, s) -> {
            JsonObject o = OrderCalls.owned(req, s);
            int i = itemIndex(o, req.str("orderItemNo"));
            int left = OrderCalls.refundable(s, o, i);
            int n = req.num(1, "returnNum");
            if (n < 1 || n > left) {
                return Json.fail(4001, "不能大于可退数量");
            }
            return Json.ok(Json.obj("refundableCount", left, "refundableAmount", unitShare(o, i) * n == 0 ? 0 : Json.money(unitShare(o, i) * n)));
        });

        // ApplyRefundActivity.submit -> data.id
        r.add("ordservice/orderRetChg/applyCancelPaid", (req, s) -> {
            JsonObject o = OrderCalls.owned(req, s);
            String type = "cancel".equals(req.str("applyType")) ? "cancel" : "return";
            int v = OrderCalls.statusView(o);
            if (v != 2 && v != 3 && v != 6 || "return".equals(type) && v == 2) {
                return Json.fail(4002, "订单当前状态不能申请售后");
            }
            String reason = req.strOr("", "retChgReason").trim();
            if (reason.isEmpty()) {
                return Json.fail(4003, "申请理由不能为空");
            }
            JsonArray vouchers = req.get("vouchers") != null && req.get("vouchers").isJsonArray()
                    ? req.get("vouchers").getAsJsonArray() : new JsonArray();
            if ("return".equals(type) && vouchers.size() == 0) {
                return Json.fail(4004, "请上传凭证");
            }
            JsonArray items = new JsonArray();
            double amount = 0;
            JsonElement partial = req.get("partialReturnRefundList");
            if (partial != null && partial.isJsonArray() && partial.getAsJsonArray().size() > 0) {
                for (JsonElement e : partial.getAsJsonArray()) {
                    JsonObject p = e.getAsJsonObject();
                    int i = itemIndex(o, Json.str(p, "orderItemNo"));
                    int n = Json.integer(p, "returnNum", 1);
                    if (n < 1 || n > OrderCalls.refundable(s, o, i)) {
                        return Json.fail(4001, "不能大于可退数量");
                    }
                    items.add(line(o, i, n));
                    amount += unitShare(o, i) * n;
                }
            } else {
                for (int i = 0; i < Json.array(o, "items").size(); i++) {
                    int n = OrderCalls.refundable(s, o, i);
                    if (n > 0) {
                        items.add(line(o, i, n));
                        amount += unitShare(o, i) * n;
                    }
                }
                if (items.size() == 0) {
                    return Json.fail(4005, "没有可退的商品");
                }
                if (v == 2 && refundedPieces(s, o) == 0) {
                    amount = Json.num(o, "payAmount", 0);
                }
            }
            JsonObject rf = record(s, o, items, amount, reason, type, vouchers);
            rf.addProperty("desc", req.strOr("", "retChgDesc"));
            return Json.ok(Json.obj("id", Json.str(rf, "id")), "提交成功");
        });

        // RefundRecordFragment: confirmStatus 1 the ones in progress, 0 all.
        r.add("ordservice/orderGet/pagePartialReturn", (req, s) -> {
            List<JsonObject> found = mine(s, req, req.num(0, "confirmStatus") == 1, req.strOr("", "search").trim());
            JsonArray records = new JsonArray();
            for (JsonObject rf : page(found, req.num(1, "pageNo"), req.num(20, "pageSize"))) {
                records.add(view(s, rf));
            }
            return Json.ok(Json.obj("total", found.size(), "records", records));
        });

        // RefundListActivity -> RefundInfo {records: RefundInfo.Records}
        r.add("ordservice/orderGet/pageRefund", (req, s) -> {
            List<JsonObject> found = mine(s, req, false, "");
            JsonArray records = new JsonArray();
            for (JsonObject rf : page(found, req.num(1, "pageNo"), req.num(10, "pageSize"))) {
                records.add(view(s, rf));
            }
            return Json.ok(Json.obj("total", found.size(), "records", records, "current", req.num(1, "pageNo")));
        });

        // RefundModel.getRefundDetail / Api.findOrderRetById: RefundDetailActivity reads the
        // apply type as a number (1 refund only, 2 return and refund).
        r.add("ordservice/orderGet/orderRetById", (req, s) -> {
            JsonObject v = view(s, owned(req, s));
            v.addProperty("applyType", "cancel".equals(Json.str(v, "applyType")) ? "1" : "2");
            return Json.ok(v);
        });

        // RefundProgressAct: the refund's log, oldest first (no data while it has none).
        r.add("ordservice/orderLogisticsMsg/find/statusLog", (req, s) -> {
            JsonObject rf = owned(req, s);
            JsonArray out = new JsonArray();
            int row = 1;
            for (JsonElement e : Json.array(rf, "log")) {
                JsonObject l = e.getAsJsonObject();
                out.add(Json.obj("rowId", row++, "id", Json.str(rf, "id"), "orderNo", Json.str(rf, "orderNo"),
                        "orderRetNo", Json.str(rf, "applyNo"), "nowStatus", Json.str(rf, "status"),
                        "orderReturn", Json.str(l, "text"), "orderReturnMsg", Json.str(l, "msg", ""),
                        "remark", Json.str(l, "remark", ""), "operatorTime", Json.str(l, "time")));
            }
            return Json.ok(out.size() == 0 ? null : out);
        });

        // RefundDetailActivity.confirmRevoke: only while it waits for review.
        r.add("ordservice/order/refundRevoke", (req, s) -> {
            JsonObject rf = owned(req, s);
            if (!"applying".equals(Json.str(rf, "status"))) {
                return Json.fail(4006, "售后单当前状态不能撤销");
            }
            setStatus(s, rf, "revoked", "用户撤销申请");
            return Json.ok("true", "撤销成功");
        });

        // WriteWlOrderAct: the express companies to choose from.
        r.add("ordservice/order/logisticsCompany", (req, s) -> Json.ok(Json.array(s.doc("aftersale"), "companies")));

        // WriteWlOrderAct.submitLogisticsInformation: the return waybill, once the return is agreed.
        r.add("ordservice/order/saveLogistics", (req, s) -> {
            JsonObject rf = owned(req, s);
            if (!"agreed".equals(Json.str(rf, "status"))) {
                return Json.fail(4007, "售后单当前状态不能填写物流");
            }
            String no = req.strOr("", "deliveryNo").trim();
            if (no.isEmpty() || req.str("deliveryCompanyCode") == null) {
                return Json.fail(4008, "请填写物流公司和单号");
            }
            rf.add("waybill", Json.obj("company", req.str("deliveryCompanyName"), "code", req.str("deliveryCompanyCode"), "no", no));
            setStatus(s, rf, "returning", "买家已寄回商品：" + req.str("deliveryCompanyName") + " " + no);
            return Json.ok("true", "提交成功");
        });
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** The member's refunds (newest first), only those in progress when asked, matching the search. */
    static List<JsonObject> mine(Store s, Request req, boolean inProgress, String search) {
        String id = Json.str(s.member(req), "memberId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rf : Store.filter(s.list("refunds"), "memberId", id)) {
            String st = Json.str(rf, "status");
            boolean going = "applying".equals(st) || "agreed".equals(st) || "returning".equals(st);
            if ((!inProgress || going) && (Json.str(rf, "orderNo").contains(search) || Json.str(rf, "applyNo").contains(search))) {
                out.add(rf);
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** The refund the call names (id / refundId / applyNo / orderRetNo), which must be the member's. */
    static JsonObject owned(Request req, Store s) {
        JsonObject rf = null;
        for (String key : new String[]{"id", "refundId", "refundNo", "orderRetNo"}) {
            String v = req.str(key);
            if (rf == null && v != null && !v.isEmpty()) {
                rf = s.find("refunds", "id", v);
                if (rf == null) {
                    rf = s.find("refunds", "applyNo", v);
                }
            }
        }
        if (rf == null) {
            throw new Json.Fail(4000, "售后单不存在");
        }
        JsonObject u = s.memberOrNull(req);
        String id = u != null ? Json.str(u, "memberId") : Json.str(rf, "memberId");
        if (!s.loggedIn(id)) {
            throw new Json.Fail(401, "请先登录");
        }
        if (!id.equals(Json.str(rf, "memberId"))) {
            throw new Json.Fail(4000, "售后单不存在");
        }
        return rf;
    }

    static int itemIndex(JsonObject o, String orderItemNo) {
        for (int i = 0; i < Json.array(o, "items").size(); i++) {
            if (OrderCalls.itemNo(o, i).equals(orderItemNo)) {
                return i;
            }
        }
        throw new Json.Fail(4009, "订单商品不存在");
    }

    static JsonObject line(JsonObject o, int i, int qty) {
        return Json.obj("orderItemNo", OrderCalls.itemNo(o, i), "sku", Json.str(Json.array(o, "items").get(i).getAsJsonObject(), "sku"), "qty", qty);
    }

    /** What one piece of an item gives back: its price less its share of the order's discount. */
    static double unitShare(JsonObject o, int i) {
        double goods = 0;
        for (JsonElement e : Json.array(o, "items")) {
            goods += Json.num(e.getAsJsonObject(), "price", 0) * Json.integer(e.getAsJsonObject(), "qty", 1);
        }
        double paidForGoods = Json.num(o, "payAmount", 0) - Json.num(o, "freight", 0);
        double price = Json.num(Json.array(o, "items").get(i).getAsJsonObject(), "price", 0);
        return goods <= 0 ? 0 : price * Math.min(1.0, paidForGoods / goods);
    }

    static int refundedPieces(Store s, JsonObject o) {
        int n = 0;
        for (int i = 0; i < Json.array(o, "items").size(); i++) {
            n += Json.integer(Json.array(o, "items").get(i).getAsJsonObject(), "qty", 1) - OrderCalls.refundable(s, o, i);
        }
        return n;
    }

    /** Records a refund of an order and returns it. */
    static JsonObject record(Store s, JsonObject order, JsonArray items, double amount, String reason, String type, JsonArray images) {
        int n = 100000 + s.nextNumber();
        JsonObject rf = Json.obj("id", "RF" + n, "applyNo", "SH" + n, "orderNo", Json.str(order, "orderNo"),
                "memberId", Json.str(order, "memberId"), "type", type, "items", items, "amount", Json.money(amount),
                "reason", reason, "images", images, "status", "applying", "time", StartCalls.now(),
                "log", Json.arr(Collections.singletonList(Json.obj("time", StartCalls.now(), "text", "提交申请", "remark", reason))));
        s.list("refunds").add(rf);
        order.addProperty("refundStatus", "applying");
        return rf;
    }

    static void setStatus(Store s, JsonObject rf, String status, String text) {
        rf.addProperty("status", status);
        Json.array(rf, "log").add(Json.obj("time", StartCalls.now(), "text", text));
        JsonObject o = s.find("orders", "orderNo", Json.str(rf, "orderNo"));
        if (o != null) {
            boolean going = false;
            for (JsonObject other : OrderCalls.refunds(s, o)) {
                String st = Json.str(other, "status");
                going |= "applying".equals(st) || "agreed".equals(st) || "returning".equals(st);
            }
            o.addProperty("refundStatus", going ? "processing" : status);
        }
    }

    static String retStatus(JsonObject rf) {
        switch (Json.str(rf, "status", "")) {
            case "applying":
                return "1";
            case "agreed":
                return "2";
            case "done":
                return "3";
            case "returning":
                return "4";
            case "revoked":
                return "5";
            default:
                return "6";
        }
    }

    static String statusText(JsonObject rf) {
        switch (Json.str(rf, "status", "")) {
            case "applying":
                return "待审核";
            case "agreed":
                return "待寄回商品";
            case "returning":
                return "商品寄回中";
            case "done":
                return "退款成功";
            case "revoked":
                return "已撤销";
            default:
                return "审核不通过";
        }
    }

    /** A refund as the app's RefundRecord / RefundInfo.Records / refund detail read it. */
    static JsonObject view(Store s, JsonObject rf) {
        JsonObject o = s.find("orders", "orderNo", Json.str(rf, "orderNo"));
        JsonObject shop = o == null ? Json.obj("code", OrderCalls.SELF, "name", "示例商城自营") : OrderCalls.shop(s, o);
        JsonArray items = new JsonArray();
        for (JsonElement e : Json.array(rf, "items")) {
            JsonObject l = e.getAsJsonObject();
            String skuId = Json.str(l, "sku");
            JsonObject sku = s.sku(skuId);
            JsonObject g = s.goodsOfSku(skuId);
            int qty = Json.integer(l, "qty", 1);
            double price = Json.num(sku, "price", 0);
            if (o != null) {
                price = Json.num(Json.array(o, "items").get(itemIndex(o, Json.str(l, "orderItemNo"))).getAsJsonObject(), "price", price);
            }
            items.add(Json.obj("orderItemNo", Json.str(l, "orderItemNo"), "skuId", skuId, "skuCode", skuId,
                    "skuName", g == null ? skuId : s.skuName(g, sku), "skuImage", g == null ? "" : s.skuImage(g, sku),
                    "skuAttrValue", Json.str(sku, "spec", ""), "stickerPrice", price, "qty", qty, "saleNum", qty,
                    "payAmount", Json.money(price * qty), "orderItemClass", "normal"));
        }
        String st = Json.str(rf, "status");
        double amount = Json.num(rf, "amount", 0);
        JsonObject w = Json.object(rf, "waybill");
        return Json.obj("id", Json.str(rf, "id"), "applyNo", Json.str(rf, "applyNo"), "refundId", Json.str(rf, "id"),
                "vouchers", Json.str(rf, "applyNo"), "applyType", Json.str(rf, "type"),
                "applySource", "user", "userId", Json.str(rf, "memberId"), "oldOrderNo", Json.str(rf, "orderNo"),
                "orderNo", Json.str(rf, "orderNo"), "orderShopNo", Json.str(shop, "code"), "orderShopName", Json.str(shop, "name"),
                "retChgReason", Json.str(rf, "reason", ""), "retChgDesc", Json.str(rf, "desc", ""),
                "retChgImageUrl", Json.array(rf, "images"), "refundType", Json.str(rf, "type"),
                "refundServiceAmount", amount, "confirmAmount", "done".equals(st) ? amount : 0,
                "refundPayAmount", amount, "confirmStatus", "refused".equals(st) ? "0809" : "",
                "confirmRemark", Json.str(rf, "remark", ""), "dateCreated", Json.str(rf, "time"),
                "dateUpdated", Json.str(rf, "time"), "retStatus", retStatus(rf), "retStatusDesc", statusText(rf),
                "deliverNo", Json.str(w, "no", ""), "deliverCompanyName", Json.str(w, "company", ""),
                "orderItemList", items);
    }

    /** An order as ApplyRefund (the after-sale list): its items with what may still be refunded. */
    static JsonObject applyRow(Store s, JsonObject o) {
        JsonObject shop = OrderCalls.shop(s, o);
        List<JsonObject> refunds = OrderCalls.refunds(s, o);
        String lastRefund = refunds.isEmpty() ? "" : Json.str(refunds.get(refunds.size() - 1), "id");
        JsonArray items = new JsonArray();
        int left = 0;
        JsonArray orderItems = Json.array(o, "items");
        for (int i = 0; i < orderItems.size(); i++) {
            JsonObject item = orderItems.get(i).getAsJsonObject();
            String skuId = Json.str(item, "sku");
            JsonObject sku = s.sku(skuId);
            JsonObject g = s.goodsOfSku(skuId);
            int n = OrderCalls.refundable(s, o, i);
            left += n;
            items.add(Json.obj("id", OrderCalls.itemNo(o, i), "orderNo", Json.str(o, "orderNo"),
                    "orderShopNo", Json.str(shop, "code"), "orderShopName", Json.str(shop, "name"),
                    "orderStatusView", String.valueOf(OrderCalls.statusView(o)), "orderItemNo", OrderCalls.itemNo(o, i),
                    "skuId", skuId, "skuNo", skuId, "skuName", g == null ? skuId : s.skuName(g, sku),
                    "saleNum", Json.integer(item, "qty", 1), "stickerPrice", String.valueOf(Json.num(item, "price", 0)),
                    "skuImage", g == null ? "" : s.skuImage(g, sku), "skuAttrValue", Json.str(sku, "spec", ""),
                    "deliveryMethod", OrderCalls.pickUp(o) ? 1 : 0, "refundableCount", n, "overReturnDate", "0",
                    "returnNum", String.valueOf(Json.integer(item, "qty", 1) - n),
                    "returnDescription", n < Json.integer(item, "qty", 1) ? "已申请售后" : "", "returnId", n < Json.integer(item, "qty", 1) ? lastRefund : ""));
        }
        return Json.obj("id", Json.str(o, "orderNo"), "orderNo", Json.str(o, "orderNo"), "orderShopNo", Json.str(shop, "code"),
                "orderShopName", Json.str(shop, "name"), "orderStatus", String.valueOf(OrderCalls.statusView(o)),
                "orderStatusView", String.valueOf(OrderCalls.statusView(o)), "orderCreatedTime", Json.str(o, "createTime"),
                "userId", Json.str(o, "memberId"), "receivedDate", Json.str(o, "receivedTime", ""), "overReturnDate", "0",
                "deliveryMethod", OrderCalls.pickUp(o) ? 1 : 0, "refundableCount", left,
                "returnDescription", refunds.isEmpty() ? "" : statusText(refunds.get(refunds.size() - 1)),
                "returnId", lastRefund, "orderAppDtoList", items);
    }
}
