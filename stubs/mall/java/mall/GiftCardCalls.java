package mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Gift cards (giftcards.json) and the payment codes shown at a store's till (member code, rebate
 * code, gift-card code, points-for-coupon code). A card has "activated" (default true; a bought
 * card waits not activated until it is used or given away) and "allowPresent". Codes made are
 * kept in the list "payCodes" (code, kind, memberId, card or coupon) so a till could take them.
 */
final class GiftCardCalls {

    private GiftCardCalls() {
    }

    static void register(Routes r) {
        // state 0: the member's cards in force with money left; 1: those not activated that may
        // be given away; 2: used up or expired.
        r.add("memservice/giftcard/cardAccounts", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            int state = req.num(0, "state");
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject c : Store.filter(s.list("giftcards"), "memberId", id)) {
                boolean usable = inForce(c) && Json.num(c, "balance", 0) > 0;
                if (state == 0 ? usable : state == 1 ? usable && !activated(c) && Json.bool(c, "allowPresent") : !usable) {
                    cards.add(c);
                }
            }
            return Json.ok(Json.obj("cardAccounts", page(s, cards, req.num(1, "pageIndex"), req.num(10, "pageSize"))));
        });

        // The payment-code screens: the cards that can pay now (activated, money left).
        r.add("Member/GiftCard/CardAccounts", (req, s) -> {
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject c : Store.filter(s.list("giftcards"), "memberId", Json.str(s.member(req), "memberId"))) {
                if (payable(c)) {
                    cards.add(c);
                }
            }
            return Json.ok(Json.obj("accounts", page(s, cards, 1, 100)));
        });

        r.add("Member/GiftCard/GetGiftCardPageImg", (req, s) ->
                Json.ok(Json.obj("result", Json.str(s.doc("giftcard"), "banner", ""))));

        r.add("Member/GiftCard/GetCardAccountsInfo", (req, s) -> Json.ok(dto(s, own(s, req))));

        // Activates a card for the member's own use.
        r.add("Member/GiftCard/CardActive", (req, s) -> {
            JsonObject c = own(s, req);
            if (activated(c)) {
                return Json.fail(4101, "该礼品卡已激活");
            }
            c.addProperty("activated", true);
            return Json.ok(Json.obj("result", "1"), "激活成功");
        });

        // Binds a card by its exchange password (GiftCardBindActivity, BundNewGiftCardActivity).
        r.add("Member/giftCard/Exchange", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            String password = req.strOr("", "password").trim();
            JsonObject c = password.isEmpty() ? null : s.find("giftcards", "password", password);
            if (c == null) {
                return Json.fail(4102, "兑换码错误");
            }
            if (!Json.str(c, "memberId", "").isEmpty()) {
                return Json.fail(4103, id.equals(Json.str(c, "memberId")) ? "您已绑定该礼品卡" : "该礼品卡已被绑定");
            }
            if (!inForce(c)) {
                return Json.fail(4104, "该礼品卡已过期");
            }
            c.addProperty("memberId", id);
            c.addProperty("activated", true);
            return Json.ok(Json.obj("result", "1"), "绑定成功");
        });

        // Gives a not-activated card to another member by mobile -> data true.
        r.add("Member/giftcard/presentbymobile", (req, s) -> {
            JsonObject giver = s.member(req);
            JsonObject c = own(s, req);
            String mobile = req.strOr("", "mobile").trim();
            if (!mobile.equals(req.strOr("", "confirmMobile").trim())) {
                return Json.fail(4105, "两次输入的手机号不一致");
            }
            JsonObject friend = s.userByMobile(mobile);
            if (friend == null) {
                return Json.fail(4106, "该手机号不是注册用户，请提醒好友先注册");
            }
            if (friend == giver) {
                return Json.fail(4107, "不能转赠给自己");
            }
            if (activated(c) || !Json.bool(c, "allowPresent") || !inForce(c)) {
                return Json.fail(4108, "该礼品卡不可转赠");
            }
            c.addProperty("memberId", Json.str(friend, "memberId"));
            c.addProperty("allowPresent", false);
            records(c).add(Json.obj("time", StartCalls.now(), "amount", 0, "text", "转赠给" + mobile));
            return Json.ok(true, "转赠成功");
        });

        // The card's records, newest first; orginal_value is the balance before the record (the
        // records are kept oldest first, from the face value).
        r.add("Member/GiftCard/CardHstQuery", (req, s) -> {
            JsonObject c = own(s, req);
            List<JsonObject> rows = new ArrayList<>();
            double before = Json.num(c, "faceValue", 0);
            for (JsonElement e : records(c)) {
                JsonObject h = e.getAsJsonObject();
                double amount = Json.num(h, "amount", 0);
                rows.add(Json.obj("card_no", Json.str(c, "cardNo"), "tran_time", Json.str(h, "time"), "created", Json.str(h, "time"),
                        "tran_note", Json.str(h, "text", ""), "remark", Json.str(h, "text", ""), "tran_no", Json.str(h, "orderNo", ""),
                        "occur_value", amount, "orginal_value", before, "action", amount < 0 ? "consume" : amount > 0 ? "refund" : "present"));
                before = Json.money(before + amount);
            }
            rows.sort((a, b) -> Json.str(b, "tran_time", "").compareTo(Json.str(a, "tran_time", "")));
            return Json.ok(Json.obj("hsts", page(rows, req.num(1, "Page"), req.num(10, "PageSize"))));
        });

        // Cards the member bought (not those bound or received).
        r.add("Member/GiftCard/PurchaseCard", (req, s) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : Store.filter(s.list("giftcards"), "memberId", Json.str(s.member(req), "memberId"))) {
                if (Json.bool(c, "bought")) {
                    JsonObject buy = Json.object(c, "buyRecord");
                    rows.add(Json.obj("CardName", Json.str(c, "name"), "CardNo", Json.str(c, "cardNo"),
                            "ValidityTime", Json.str(c, "endtime", "").split(" ")[0], "PayType", Json.str(buy, "payType", "微信支付"),
                            "TranTime", Json.str(buy, "time", Json.str(c, "begintime")), "TranAmt", Json.num(c, "faceValue", 0)));
                }
            }
            rows.sort((a, b) -> Json.str(b, "TranTime", "").compareTo(Json.str(a, "TranTime", "")));
            return Json.ok(Json.obj("pcLog", page(rows, req.num(1, "Page"), req.num(10, "PageSize"))));
        });

        // Cards on sale (GiftCardListActivity); while the sale is "closed" the call fails.
        r.add("memservice/giftcard/getActivities", (req, s) -> Json.bool(s.doc("giftcard"), "closed")
                ? Json.fail(4301, "活动已结束") : Json.ok(Json.array(s.doc("giftcard"), "onSale")));

        registerPayCodes(r);
    }

    private static void registerPayCodes(Routes r) {
        r.add("Member/Member/GenerateDynamicCode", (req, s) -> {
            JsonObject u = s.member(req);
            return Json.ok(Json.obj("dynamic_code", newCode(s, "member", u, "66", null), "expires_in", "60"));
        });

        r.add("Member/Score/CreateCashPayCode", (req, s) -> {
            JsonObject u = s.member(req);
            if (Json.num(u, "balance", 0) <= 0) {
                return Json.fail(4201, "返利余额不足");
            }
            return Json.ok(Json.obj("dynamic_code", newCode(s, "rebate", u, "68", null), "expires_in", "60"));
        });

        // VipCodeTransActivity: the code to pay with points.
        r.add("Member/Score/CreatePayCode", (req, s) -> {
            JsonObject u = s.member(req);
            if (Json.integer(u, "points", 0) <= 0) {
                return Json.fail(4204, "积分不足");
            }
            return Json.ok(Json.obj("dynamic_code", newCode(s, "pointsPay", u, "65", null), "expires_in", "60"));
        });

        r.add("Member/GiftCard/GetCardPayCode", (req, s) -> {
            JsonObject c = own(s, req);
            if (!payable(c)) {
                return Json.fail(4202, activated(c) ? "该礼品卡余额不足或已过期" : "请先激活礼品卡");
            }
            JsonObject u = s.member(req);
            return Json.ok(Json.obj("auth_code", newCode(s, "giftcard", u, "67", Json.str(c, "cardNo")), "expires_in", "60"));
        });

        // Coupons the member may buy with points at the till (points.json "payExchange").
        r.add("Member/Score/GetPointPayExchangeList", (req, s) -> {
            s.member(req);
            JsonArray list = new JsonArray();
            for (JsonElement e : Json.array(s.doc("points"), "payExchange")) {
                JsonObject x = e.getAsJsonObject();
                list.add(Json.obj("id", Json.integer(x, "id", 0), "couponname", Json.str(x, "name"), "score", Json.integer(x, "points", 0)));
            }
            return Json.ok(Json.obj("exchangeList", list));
        });

        // Spends the points and answers the code of the coupon bought.
        r.add("Member/Score/GoPonintPayExchange", (req, s) -> {
            JsonObject u = s.member(req);
            JsonObject x = Store.find(Json.array(s.doc("points"), "payExchange"), "id", req.strOr("", "id"));
            if (x == null) {
                return Json.fail(4203, "请选择要兑换的优惠券");
            }
            PointsCalls.spend(s, u, Json.integer(x, "points", 0), "积分兑换" + Json.str(x, "name"));
            return Json.ok(Json.obj("result", newCode(s, "points", u, "69", Json.str(x, "couponId"))), "兑换成功");
        });
    }

    /** A new numeric till code: prefix, the member id, a running number; kept in "payCodes". */
    private static String newCode(Store s, String kind, JsonObject u, String prefix, String what) {
        String code = prefix + Json.str(u, "memberId") + String.format("%010d", s.nextNumber() * 7919L + System.currentTimeMillis() % 100000);
        s.list("payCodes").add(Json.obj("code", code, "kind", kind, "memberId", Json.str(u, "memberId"), "of", what));
        return code;
    }

    /** The member's card named in the call (CardNo / cardNO / cardNo). */
    private static JsonObject own(Store s, Request req) {
        String id = Json.str(s.member(req), "memberId");
        JsonObject c = s.find("giftcards", "cardNo", req.strOr("", "CardNo"));
        if (c == null || !id.equals(Json.str(c, "memberId"))) {
            throw new Json.Fail(4100, "礼品卡不存在");
        }
        return c;
    }

    static boolean activated(JsonObject c) {
        return !c.has("activated") || Json.bool(c, "activated");
    }

    static boolean inForce(JsonObject c) {
        return "active".equals(Json.str(c, "status", "active")) && StartCalls.within(c, new Date());
    }

    static boolean payable(JsonObject c) {
        return activated(c) && inForce(c) && Json.num(c, "balance", 0) > 0;
    }

    private static JsonArray records(JsonObject c) {
        if (!c.has("records")) {
            c.add("records", new JsonArray());
        }
        return c.getAsJsonArray("records");
    }

    /** A card as the app's CardAccountHstDTO. */
    static JsonObject dto(Store s, JsonObject c) {
        String state = !inForce(c) ? "已过期" : Json.num(c, "balance", 0) <= 0 ? "已用完" : activated(c) ? "已激活" : "未激活";
        return Json.obj("card_id", Json.str(c, "cardNo"), "card_no", Json.str(c, "cardNo"), "name", Json.str(c, "name"),
                "remark", Json.str(c, "remark", ""), "created", Json.str(c, "begintime"),
                "begin_date", Json.str(c, "begintime", "").split(" ")[0], "end_date", Json.str(c, "endtime", "").split(" ")[0],
                "balance", Json.num(c, "balance", 0), "face_value", Json.num(c, "faceValue", 0), "recharge", 0, "rebates", 0,
                "state", state, "image_url", Json.str(c, "image", s.url("/img/card/" + Json.str(c, "cardNo") + ".png?c=FFF7F6&w=600&h=300")),
                "member_code", Json.str(c, "memberId"), "allow_present", Json.bool(c, "allowPresent"),
                "store_limit", Json.str(c, "storeLimit", ""), "goods_limit", "");
    }

    private static JsonArray page(Store s, List<JsonObject> cards, int pageNo, int size) {
        List<JsonObject> dtos = new ArrayList<>();
        for (JsonObject c : cards) {
            dtos.add(dto(s, c));
        }
        return page(dtos, pageNo, size);
    }

    private static JsonArray page(List<JsonObject> rows, int pageNo, int size) {
        JsonArray out = new JsonArray();
        int from = (Math.max(1, pageNo) - 1) * Math.max(1, size);
        for (int i = from; i < Math.min(rows.size(), from + Math.max(1, size)); i++) {
            out.add(rows.get(i));
        }
        return out;
    }
}
