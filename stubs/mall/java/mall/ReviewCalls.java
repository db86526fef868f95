/*
 * Registers handlers for the appraisal and invoice routes on the given Routes. Each handler reads
 * its parameters from the Request and reads or changes lists kept in the Store (comments, orders,
 * invoiceTitles, mails), answering through Json.ok or Json.fail. Listings filter by SKU, SPU or
 * member, sort by stars or time, then cut a page with RefundCalls.page. Saving appraisals checks
 * every entry before it marks any order item commented or adds any comment. Invoice calls find
 * their order through invoiceOrder, which tries online orders by orderNo and then in-store orders
 * by flowNo.
 */
package mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Appraisal and e-invoice calls (AppraiseAllFragment / AppraisePicVideoFragment,
 * GoodsAppraiseDetailActivity, GoodsAppraiseCenterActivity with its two fragments,
 * GoodsAppraisePublishActivity, E_InvoiceActivity, E_InvoiceDetailActivity, CheckInvoiceModel).
 * Appraisals are comments.json (commentId, memberId, nickName, orderNo, sku, stars, text, images,
 * time, reply); made ones mark their order item "commented". Words refused in appraisals are
 * reviews.json "sensitiveWords". An order's invoice is kept on the order ("invoice"); the company
 * titles a member used are the list "invoiceTitles".
 */
final class ReviewCalls {

    private ReviewCalls() {
    }

    static void register(Routes r) {
        // AppraiseAllFragment (tagId 0) / AppraisePicVideoFragment (tagId 1: with pictures), sortType
        // 0 best first, 1 newest first -> FinishCommentBean.
        r.add("cmtservice/comment/findComment", (req, s) -> {
            String sku = req.str("skuId");
            JsonObject goods = s.goodsOfSku(sku);
            boolean withPics = req.num(0, "tagId") == 1;
            List<JsonObject> found = new ArrayList<>();
            int good = 0;
            int all = 0;
            int pics = 0;
            for (JsonElement e : s.list("comments")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject g = s.goodsOfSku(Json.str(c, "sku"));
                boolean same = sku != null && (sku.equals(Json.str(c, "sku")) || goods != null && g != null && Json.str(goods, "spu").equals(Json.str(g, "spu")));
                if (same) {
                    all++;
                    good += Json.integer(c, "stars", 5) >= 4 ? 1 : 0;
                    pics += Json.array(c, "images").size() > 0 ? 1 : 0;
                    if (!withPics || Json.array(c, "images").size() > 0) {
                        found.add(c);
                    }
                }
            }
            if (req.num(0, "sortType") == 1) {
                found.sort((a, b) -> Json.str(b, "time", "").compareTo(Json.str(a, "time", "")));
            } else {
                found.sort((a, b) -> Json.integer(b, "stars", 5) != Json.integer(a, "stars", 5) ? Json.integer(b, "stars", 5) - Json.integer(a, "stars", 5)
                        : Json.str(b, "time", "").compareTo(Json.str(a, "time", "")));
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : RefundCalls.page(found, req.num(1, "pageNo"), req.num(10, "pageSize"))) {
                list.add(comment(s, c));
            }
            // the goods detail's summary (GoodsTalkBackBean) reads the counts as text
            return Json.ok(Json.obj("total", found.size(), "totalCount", all, "totalCountText", String.valueOf(all),
                    "imageCountText", String.valueOf(pics),
                    "praisePercent", all == 0 ? 100.0 : Json.money(good * 100.0 / all), "commentList", list));
        });

        r.add("cmtservice/comment/findCommentById", (req, s) -> {
            JsonObject c = s.find("comments", "commentId", req.str("commentId"));
            return c == null ? Json.fail(5001, "评价不存在") : Json.ok(comment(s, c));
        });

        // AppraiseCenterToBeFragment: done orders with goods not yet appraised -> WaitCommentBean.
        r.add("cmtservice/comment/findWaitComment", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            List<JsonObject> waiting = new ArrayList<>();
            for (JsonObject o : Store.filter(s.list("orders"), "memberId", id)) {
                if ("done".equals(Json.str(o, "status")) && !Json.bool(o, "deleted") && !OrderCalls.allCommented(o)) {
                    waiting.add(o);
                }
            }
            waiting.sort((a, b) -> Json.str(b, "createTime", "").compareTo(Json.str(a, "createTime", "")));
            JsonArray list = new JsonArray();
            for (JsonObject o : RefundCalls.page(waiting, req.num(1, "pageNo"), req.num(10, "pageSize"))) {
                list.add(waitingInfo(s, o));
            }
            return Json.ok(Json.obj("total", waiting.size(), "orderList", list));
        });

        // AppraiseModel.findWaitComment (GoodsAppraisePublishActivity): the goods of one order still to appraise.
        r.add("cmtservice/comment/findWaitComment/orderItem", (req, s) -> {
            JsonObject o = OrderCalls.owned(req, s);
            if (!"done".equals(Json.str(o, "status")) || OrderCalls.allCommented(o)) {
                return Json.fail(5002, "该订单没有可评价的商品");
            }
            return Json.ok(waitingInfo(s, o));
        });

        // AppraiseCenterFinishFragment: the member's appraisals, newest first.
        r.add("cmtservice/comment/findOrderComment", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            List<JsonObject> mine = Store.filter(s.list("comments"), "memberId", id);
            mine.sort((a, b) -> Json.str(b, "time", "").compareTo(Json.str(a, "time", "")));
            JsonArray list = new JsonArray();
            for (JsonObject c : RefundCalls.page(mine, req.num(1, "pageNo"), req.num(10, "pageSize"))) {
                list.add(comment(s, c));
            }
            return Json.ok(Json.obj("total", mine.size(), "totalCount", mine.size(), "praisePercent", 100.0, "commentList", list));
        });

        // GoodsAppraisePublishActivity.checkPoliceWord: refused words in the texts.
        r.add("cmtservice/comment/check/police_word", (req, s) -> {
            JsonArray hits = new JsonArray();
            JsonElement words = req.get("policeWords");
            for (JsonElement e : words != null && words.isJsonArray() ? words.getAsJsonArray() : new JsonArray()) {
                JsonObject w = e.getAsJsonObject();
                JsonArray found = new JsonArray();
                for (JsonElement bad : Json.array(s.doc("reviews"), "sensitiveWords")) {
                    if (Json.str(w, "content", "").contains(bad.getAsString())) {
                        found.add(bad.getAsString());
                    }
                }
                if (found.size() > 0) {
                    hits.add(Json.obj("skuId", Json.str(w, "skuId"), "content", Json.str(w, "content"), "sensContents", found));
                }
            }
            return hits.size() == 0 ? Json.ok(new JsonArray()) : Json.obj("code", 5003, "message", "内容包含敏感信息", "data", hits);
        });

        // GoodsAppraisePublishActivity.uploadData: one appraisal per goods of the order.
        r.add("cmtservice/comment/save/commentinfo", (req, s) -> {
            JsonObject u = s.member(req);
            JsonObject o = OrderCalls.owned(req, s);
            JsonElement list = req.get("commentList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                return Json.fail(5004, "请评价商品");
            }
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                if (Json.str(c, "content", "").trim().isEmpty()) {
                    return Json.fail(5005, "请填写评价内容");
                }
                int stars = Json.integer(c, "itemScore", 0);
                if (stars < 1 || stars > 5) {
                    return Json.fail(5006, "请为商品打分");
                }
                JsonObject item = itemOf(o, Json.str(c, "commentItemId"));
                if (item == null || Json.bool(item, "commented")) {
                    return Json.fail(5007, "该商品已评价");
                }
            }
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                itemOf(o, Json.str(c, "commentItemId")).addProperty("commented", true);
                s.list("comments").add(Json.obj("commentId", "M" + (1000 + s.nextNumber()), "memberId", Json.str(u, "memberId"),
                        "nickName", Json.str(u, "nickName"), "orderNo", Json.str(o, "orderNo"), "sku", Json.str(c, "commentItemId"),
                        "stars", Json.integer(c, "itemScore", 5), "text", Json.str(c, "content").trim(),
                        "images", Json.array(c, "imageList"), "time", StartCalls.now(),
                        "serviceScore", req.num(5, "serviceScore"), "logisticScore", req.num(5, "logisticScore")));
            }
            return Json.ok("true", "评价成功");
        });

        // OnlineOrderAdApter / E_InvoiceDetailActivity: an invoice may be asked for a done order without one.
        r.add("invservice/invoice/check/order/canInvoice", (req, s) -> {
            JsonObject o = invoiceOrder(req, s);
            if (!"done".equals(Json.str(o, "status"))) {
                return Json.fail(6001, "订单完成后才可申请开票");
            }
            if (Json.object(o, "invoice").size() > 0 && !"6".equals(Json.str(Json.object(o, "invoice"), "state"))) {
                return Json.fail(6002, "该订单已申请开票");
            }
            return Json.ok("true");
        });

        // E_InvoiceActivity.getLastInvoiceInfoBefore: the order's own invoice (EInvoiceBeanBefore).
        r.add("ordservice/order/invoiceInfo/orderNo", (req, s) -> {
            JsonObject inv = Json.object(invoiceOrder(req, s), "invoice");
            return Json.ok(inv.size() == 0 ? Json.obj("orderid", req.str("orderNo"), "titletype", "") : title(inv, 0));
        });

        // E_InvoiceActivity.getLastInvoiceInfo: the title the member used last (EInvoiceBean).
        r.add("invservice/invoice/find/lastuse/invoiceinfo", (req, s) -> {
            JsonObject u = s.member(req);
            List<JsonObject> used = Store.filter(s.list("invoiceTitles"), "memberId", Json.str(u, "memberId"));
            return Json.ok(used.isEmpty() ? Json.obj("id", 0, "invoicetype", 1, "memberid", Json.str(u, "memberId"),
                    "titletype", "0", "invoicetitle", "个人", "email", "") : title(used.get(used.size() - 1), Json.integer(used.get(used.size() - 1), "id", 0)));
        });

        // E_InvoiceActivity.getCompanyInvoiceInfo: the company titles the member used (the pick list).
        r.add("invservice/invoice/find/used/companyinvoiceinfo", (req, s) -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : Store.filter(s.list("invoiceTitles"), "memberId", Json.str(s.member(req), "memberId"))) {
                if ("1".equals(Json.str(t, "titletype"))) {
                    out.add(title(t, Json.integer(t, "id", 0)));
                }
            }
            return Json.ok(out);
        });

        r.add("invservice/invoice/delete/orderinvoice", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            JsonArray titles = s.list("invoiceTitles");
            for (int i = 0; i < titles.size(); i++) {
                JsonObject t = titles.get(i).getAsJsonObject();
                if (id.equals(Json.str(t, "memberId")) && String.valueOf(req.num(-1, "id")).equals(Json.str(t, "id"))) {
                    titles.remove(i);
                    return Json.ok(null, "删除成功");
                }
            }
            return Json.fail(6003, "发票抬头不存在");
        });

        // E_InvoiceActivity.submit: the invoice of an order (issued at once, as an e-invoice); data is its id.
        // From the confirm page (no order yet) the title becomes one of the member's invoice titles
        // (checkout.json "invoices") under that id, which UpPreOrderInvo then puts on the pre-order.
        r.add("invservice/invoice/save/invoiceinfo/SaveInvoiceInfo", (req, s) -> {
            JsonObject u = s.member(req);
            JsonObject o = req.str("orderid") == null ? null : invoiceOrder(req, s);
            String titleType = req.strOr("0", "titletype");
            String title = req.strOr("", "invoicetitle").trim();
            String email = req.strOr("", "email").trim();
            if (title.isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Json.fail(6004, "请填写发票抬头和正确的邮箱");
            }
            if ("1".equals(titleType) && req.strOr("", "taxno").trim().isEmpty() && !title.contains("工会")) {
                return Json.fail(6005, "请输入纳税人识别号");
            }
            int id = 1000 + s.nextNumber();
            JsonObject t = Json.obj("id", id, "memberId", Json.str(u, "memberId"), "titletype", titleType, "invoicetitle", title,
                    "taxno", req.strOr("", "taxno"), "bankname", req.strOr("", "bankname"), "bankacc", req.strOr("", "bankacc"),
                    "companyaddress", req.strOr("", "companyaddress"), "companytel", req.strOr("", "companytel"),
                    "email", email, "invoicetype", req.num(1, "invoicetype"));
            s.list("invoiceTitles").add(t);
            if (o == null) {
                CheckoutCalls.data(s, "invoices").add(Json.obj("id", String.valueOf(id), "memberId", Json.str(u, "memberId"),
                        "title", title, "content", "明细", "taxnumber", req.strOr("", "taxno"), "buyeraddress", req.strOr("", "companyaddress"),
                        "buyerbank", req.strOr("", "bankname"), "buyerbankaccount", req.strOr("", "bankacc")));
                return Json.ok(id, "提交成功");
            }
            JsonObject inv = t.deepCopy();
            inv.addProperty("state", "2");
            inv.addProperty("sn", "FP" + (20240000 + id));
            inv.addProperty("invoiceNo", String.format("%08d", 31000000 + id));
            inv.addProperty("amount", Json.num(o, "payAmount", OrderCalls.offlineTotal(o)));
            inv.addProperty("time", StartCalls.now());
            inv.addProperty("title", title);
            inv.addProperty("type", "elect");
            o.add("invoice", inv);
            return Json.ok(id, "提交成功");
        });

        // E_InvoiceDetailActivity, MyConsumerAdapter / InvoiceStoreAdapter (申请发票): the order's invoice
        // (EInvoiceDetailBean); none yet answers success without data (the adapters then check canInvoice).
        r.add("invservice/invoice/show/invoiceinfo", (req, s) -> {
            JsonObject o = invoiceOrder(req, s);
            JsonObject inv = Json.object(o, "invoice");
            if (inv.size() == 0) {
                return Json.ok(null, "暂无发票信息");
            }
            JsonObject d = title(inv, Json.integer(inv, "id", 0));
            boolean company = "1".equals(Json.str(inv, "titletype"));
            d.addProperty("sn", Json.str(inv, "sn"));
            d.addProperty("invoiceNo", Json.str(inv, "invoiceNo"));
            d.addProperty("orderid", Json.str(o, "orderNo", Json.str(o, "flowNo")));
            d.addProperty("posno", req.strOr("", "posno"));
            d.addProperty("titleType", company ? 1 : 0);
            d.addProperty("titletypestr", company ? "单位" : "个人");
            d.addProperty("invoiceAmt", Json.num(inv, "amount", 0));
            d.addProperty("invoicestate", Json.str(inv, "state"));
            d.addProperty("invoicestatedes", "2".equals(Json.str(inv, "state")) ? "已开票" : "开票中");
            d.addProperty("invoiceImgUrl", s.url("/img/invoice/" + Json.str(inv, "sn") + ".png?c=A9CCE3&w=600&h=400"));
            d.addProperty("invoicecontent", "商品明细");
            d.addProperty("createTime", Json.str(inv, "time"));
            d.addProperty("updateTime", Json.str(inv, "time"));
            d.addProperty("ordertime", Json.str(o, "createTime", Json.str(o, "filDate")));
            d.addProperty("orderstate", OrderCalls.statusText(o));
            d.addProperty("mode", 0);
            return Json.ok(d);
        });

        // E_InvoiceDetailActivity.sendToEmail: the invoice mailed again.
        r.add("invservice/invoice/send/invoiceinfo/toemail", (req, s) -> {
            JsonObject u = s.member(req);
            String email = req.strOr("", "email", "mail").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Json.fail(6007, "请输入正确的邮箱");
            }
            s.list("mails").add(Json.obj("memberId", Json.str(u, "memberId"), "sn", req.str("sn"), "email", email, "time", StartCalls.now()));
            return Json.ok("true", "发送成功");
        });
    }

    static JsonObject itemOf(JsonObject o, String sku) {
        for (JsonElement e : Json.array(o, "items")) {
            if (Json.str(e.getAsJsonObject(), "sku", "").equals(sku)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The order an invoice call names (orderid / orderNo), which must be the member's: an online order, or an
     * in-store one by its flowNo (offlineOrders.json, "done": paid at the till).
     */
    static JsonObject invoiceOrder(Request req, Store s) {
        String no = req.str("orderid", "orderNo", "orderId");
        JsonObject o = s.find("orders", "orderNo", no);
        return OrderCalls.owned(req, s, o != null ? o : s.find("offlineOrders", "flowNo", no));
    }

    static JsonObject title(JsonObject t, int id) {
        return Json.obj("id", id, "orderid", Json.str(t, "orderid", ""), "invoicetype", Json.integer(t, "invoicetype", 1),
                "memberid", Json.str(t, "memberId", ""), "titletype", Json.str(t, "titletype", "0"),
                "invoicetitle", Json.str(t, "invoicetitle", ""), "email", Json.str(t, "email", ""), "taxno", Json.str(t, "taxno", ""),
                "bankname", Json.str(t, "bankname", ""), "bankacc", Json.str(t, "bankacc", ""),
                "companyaddress", Json.str(t, "companyaddress", ""), "companytel", Json.str(t, "companytel", ""), "result", 1);
    }

    /** An order as OrderInfo holding only its goods not yet appraised. */
    static JsonObject waitingInfo(Store s, JsonObject o) {
        JsonObject info = OrderCalls.info(s, o);
        JsonArray left = new JsonArray();
        for (JsonElement e : Json.array(info, "orderItemList")) {
            if (!Json.bool(e.getAsJsonObject(), "commented")) {
                left.add(e);
            }
        }
        info.add("orderItemList", left);
        return info;
    }

    /** An appraisal as CommentBean. */
    static JsonObject comment(Store s, JsonObject c) {
        String skuId = Json.str(c, "sku");
        JsonObject sku = s.sku(skuId);
        JsonObject g = s.goodsOfSku(skuId);
        JsonObject u = s.userById(Json.str(c, "memberId"));
        JsonArray attr = new JsonArray();
        if (sku != null && sku.has("spec")) {
            attr.add(Json.obj("name", "规格", "value", Json.str(sku, "spec")));
        }
        JsonArray reply = new JsonArray();
        if (c.has("reply")) {
            reply.add(Json.obj("replyUserType", 1, "replyContent", Json.str(c, "reply"), "name", "商家回复", "value", ""));
        }
        return Json.obj("id", Json.str(c, "commentId"), "mobile", Json.str(u, "mobile", ""), "nickName", Json.str(c, "nickName", ""),
                "content", Json.str(c, "text", ""), "itemScore", Json.integer(c, "stars", 5),
                "commentUserGrade", Json.integer(u, "grade", 1), "gradeUrl", "", "commentTime", Json.str(c, "time"), "createTime", Json.str(c, "time"),
                "commentItemId", skuId, "commentItemName", g == null ? skuId : s.skuName(g, sku),
                "commentItemImage", g == null ? "" : s.skuImage(g, sku), "commentItemPrice", Json.num(sku, "price", 0),
                "commentItemAttr", attr.toString(), "imageList", Json.array(c, "images").toString(), "reply", reply);
    }
}
