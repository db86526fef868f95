/*
 * Each handler works out its counts again from the store on every call, by filtering the member's
 * rows by memberId. The mall document supplies the notify block, the suggestion URL and two
 * switches: appraisals count as on unless commentEnable is present and false, and cross-border
 * ordering is "1" when crossOrderEnable is unset.
 */
package mall;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;

/**
 * Mine tab calls (MineFragment): the personal centre counts, balance, points about to expire,
 * appraisal counts, feedback page, cross-border switch. All counts are worked out from the store:
 * orders.json (status paying / posting / receiving / done / cancelled, refundStatus, pickUp),
 * coupons.json (templates and "owned"), giftcards.json, users.json (points, footprints, balance),
 * comments.json.
 */
final class MineCalls {

    private MineCalls() {
    }

    static void register(Routes r) {
        // -> entity/shopcarbean/UserBasicInfo
        r.add("Member/BasicInfo/PersonalCenter", (req, s) -> {
            JsonObject u = s.member(req);
            String id = Json.str(u, "memberId");
            int paying = 0;
            int posting = 0;
            int receiving = 0;
            int applying = 0;
            int pickUp = 0;
            for (JsonObject o : Store.filter(s.list("orders"), "memberId", id)) {
                String status = Json.str(o, "status", "");
                if ("paying".equals(status)) {
                    paying++;
                } else if ("posting".equals(status)) {
                    posting++;
                } else if ("receiving".equals(status)) {
                    receiving++;
                }
                String refund = Json.str(o, "refundStatus", "");
                if ("applying".equals(refund) || "processing".equals(refund)) {
                    applying++;
                }
                if ("waiting".equals(Json.str(Json.object(o, "pickUp"), "status"))) {
                    pickUp++;
                }
            }
            JsonObject notify = Json.object(s.doc("mall"), "mineNotify");
            return Json.ok(Json.obj(
                    "FootPrintNum", String.valueOf(Json.array(u, "footprints").size()),
                    "ScoreNum", String.valueOf(Json.integer(u, "points", 0)),
                    "CouponNum", String.valueOf(usableCoupons(s, id)),
                    "GiftCardNum", String.valueOf(usableGiftCards(s, id)),
                    "order", Json.obj("payingNum", String.valueOf(paying), "postingNum", String.valueOf(posting),
                            "receivingNum", String.valueOf(receiving), "applyNum", String.valueOf(applying)),
                    "notify", Json.obj("notifytype", Json.integer(notify, "notifytype", 0),
                            "notifymsg", Json.str(notify, "notifymsg", ""), "notifyimage", Json.str(notify, "notifyimage", ""),
                            "isHaslink", notify.has("url") ? 1 : 0, "url", notify.has("url") ? notify.get("url") : null),
                    "pickUpNum", pickUp));
        });

        // Balance (returned money) of the member.
        // Also the rebates received in all (account.json balanceRecords) against the limit (MyBalanceActivity).
        r.add("memservice/member/find/backmoney", (req, s) -> {
            JsonObject u = s.member(req);
            double total = 0;
            for (JsonObject b : Store.filter(Json.array(s.doc("account"), "balanceRecords"), "memberId", Json.str(u, "memberId"))) {
                total += Json.num(b, "backMoney", 0);
            }
            return Json.ok(Json.obj("money", String.format("%.2f", Json.num(u, "balance", 0)), "totalmoney", Json.money(total),
                    "limittotalmoney", Json.num(s.doc("account"), "rebateLimit", 0)));
        });

        // -> ExpireScoreBean {BalanceScore, ExpireDate, ExpireSocre (sic)}
        r.add("Member/Score/GetScoreBalance", (req, s) -> {
            JsonObject u = s.member(req);
            JsonObject expiring = Json.object(u, "expiringPoints");
            return Json.ok(Json.obj("BalanceScore", Json.integer(u, "points", 0),
                    "ExpireDate", Json.str(expiring, "date", ""), "ExpireSocre", Json.integer(expiring, "score", 0)));
        });

        // -> ResponseBean<Boolean>: appraisals switched on in the mall.
        r.add("cmtservice/comment/checkCommentEnable", (req, s) ->
                Json.ok(!s.doc("mall").has("commentEnable") || Json.bool(s.doc("mall"), "commentEnable")));

        // -> CountCommentBean {waitComment, hasComment}: received goods not yet appraised, appraisals made.
        r.add("cmtservice/comment/countComment", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            int wait = 0;
            for (JsonObject o : Store.filter(s.list("orders"), "memberId", id)) {
                if ("done".equals(Json.str(o, "status"))) {
                    for (JsonElement item : Json.array(o, "items")) {
                        if (!Json.bool(item.getAsJsonObject(), "commented")) {
                            wait++;
                        }
                    }
                }
            }
            int has = Store.filter(s.list("comments"), "memberId", id).size();
            return Json.ok(Json.obj("waitComment", wait, "hasComment", has));
        });

        r.add("ShoppingMall/MallBasicInfo/GetSuggestUrl", (req, s) ->
                Json.ok(Json.obj("result", Json.str(s.doc("mall"), "suggestUrl", ""))));

        r.add("ShoppingMall/MallBasicInfo/CheckCrossOrderEnable", (req, s) ->
                Json.ok(Json.obj("result", Json.str(s.doc("mall"), "crossOrderEnable", "1"))));
    }

    /** The member's coupons not used and not expired. */
    static int usableCoupons(Store s, String memberId) {
        JsonObject coupons = s.doc("coupons");
        Date now = new Date();
        int n = 0;
        for (JsonObject owned : Store.filter(Json.array(coupons, "owned"), "memberId", memberId)) {
            JsonObject t = Store.find(Json.array(coupons, "templates"), "couponId", Json.str(owned, "couponId"));
            if ("unused".equals(Json.str(owned, "status", "unused")) && t != null && StartCalls.within(t, now)) {
                n++;
            }
        }
        return n;
    }

    /** The member's gift cards in force with money left. */
    static int usableGiftCards(Store s, String memberId) {
        int n = 0;
        for (JsonObject c : Store.filter(s.list("giftcards"), "memberId", memberId)) {
            if ("active".equals(Json.str(c, "status", "active")) && Json.num(c, "balance", 0) > 0
                    && StartCalls.within(c, new Date())) {
                n++;
            }
        }
        return n;
    }
}
