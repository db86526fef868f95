package mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Account calls: password (find, change, set), phone, baby data, cancel account, invite codes,
 * messages, rebate balance records, customer service questions, mother certification and the
 * joint registration ("unionregister") of a brand's membership. Data: account.json, users.json,
 * messages.json; what the calls change stays in memory.
 */
final class AccountCalls {

    private AccountCalls() {
    }

    static void register(Routes r) {
        // FindPassWordActivity: code sent to the mobile, password as SHA-1 hex (plain fields).
        r.add("Member/Member/UpdPwd", (req, s) -> {
            String mobile = req.strOr("", "Mobile").trim();
            JsonObject user = s.userByMobile(mobile);
            if (user == null) {
                return Json.fail(1005, "该手机号未注册");
            }
            if (!s.useSmsCode(mobile, req.strOr("", "VerifyCode").trim())) {
                return Json.fail(1004, "验证码错误或已失效");
            }
            user.addProperty("pwdHash", req.strOr("", "Pwd").toLowerCase(Locale.ROOT));
            return Json.ok(null, "密码设置成功");
        });

        // LoginActivityNew (another version of the log-in screen): the code by its older name.
        r.add("Member/Member/SendVerifyCodeSMS", (req, s) -> {
            String mobile = s.open(req.str("Mobile"), req.bool("IsEncry"));
            if (mobile == null || !mobile.trim().matches("1\\d{10}")) {
                return Json.fail(1003, "请输入正确的手机号");
            }
            s.newSmsCode(mobile.trim());
            return Json.ok(null, "验证码已发送");
        });

        // ChangePasswordActivity: old and new password as RSA-encrypted SHA-1 hex.
        r.add("Member/Member/ModifyMemberPwd", (req, s) -> {
            JsonObject user = s.member(req);
            boolean enc = req.bool("IsEncry");
            String old = s.open(req.str("oldPwd"), enc);
            String now = s.open(req.str("newPwd"), enc);
            if (old == null || now == null) {
                return Json.fail(1002, "密码信息无法解密");
            }
            if (!old.trim().equalsIgnoreCase(LoginCalls.pwdHash(user))) {
                return Json.fail(1006, "原密码错误");
            }
            user.addProperty("pwdHash", now.trim().toLowerCase(Locale.ROOT));
            return Json.ok(null, "修改成功");
        });

        // AccountManageActivity: result "0" when the member has a password, "1" when not.
        r.add("Member/Member/CheckMemberPwdIsNull", (req, s) ->
                Json.ok(Json.obj("result", LoginCalls.pwdHash(s.member(req)).isEmpty() ? "1" : "0")));

        r.add("Member/Member/EditBabyBirthDay", (req, s) -> {
            JsonObject user = s.member(req);
            String day = req.strOr("", "BabyBirthday");
            if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return Json.fail(1007, "请选择宝宝生日");
            }
            user.addProperty("birthday", day);
            return Json.ok(Json.obj("result", day));
        });

        // ChangePhoneNumberActivity: the new mobile and the code sent to it, both encrypted.
        r.add("Member/Member/EditMemberPhone", (req, s) -> {
            JsonObject user = s.member(req);
            boolean enc = req.bool("IsEncry");
            String mobile = s.open(req.str("Mobile"), enc);
            String code = s.open(req.str("VerifyCode"), enc);
            if (mobile == null || code == null) {
                return Json.fail(1002, "手机号信息无法解密");
            }
            mobile = mobile.trim();
            JsonObject other = s.userByMobile(mobile);
            if (other != null) {
                return Json.fail(1008, other == user ? "新手机号与当前手机号相同" : "该手机号已被其他账号绑定");
            }
            if (!s.useSmsCode(mobile, code.trim())) {
                return Json.fail(1004, "验证码错误或已失效");
            }
            user.addProperty("mobile", mobile);
            JsonObject info = LoginCalls.memberInfo(s, user);
            info.addProperty("ID", String.valueOf(Json.integer(user, "id", 0)));
            info.addProperty("Grade", Json.str(user, "grade", "0"));
            return Json.ok(info, "手机号修改成功");
        });

        // CancellationActivity: the request is kept and the session closed.
        r.add("Member/member/ApplyCancel", (req, s) -> {
            JsonObject user = s.member(req);
            if (Json.bool(user, "cancelApplied")) {
                return Json.fail(1009, "注销申请已提交，请勿重复提交");
            }
            user.addProperty("cancelApplied", true);
            s.closeSession(Json.str(user, "memberId"));
            return Json.ok(null, "注销申请已提交");
        });

        // SettingActivity: the referrer-code kinds the mall offers ("0" register, "1" member).
        r.add("Member/Member/InviteCodeSetting", (req, s) -> Json.ok(Json.array(s.doc("account"), "inviteCodeTypes")));

        // InviteCodeUtils: the bound code of a kind; State true while it may still be changed
        // (within two hours of the first binding, once).
        r.add("Member/Member/SearchInviteState", (req, s) -> {
            JsonObject bound = Json.object(Json.object(s.member(req), "referrers"), req.strOr("0", "Type"));
            return Json.ok(Json.obj("InviceCode", Json.str(bound, "code", ""), "State", canChange(bound)));
        });

        r.add("Member/Member/UpdInviteCode", (req, s) -> {
            JsonObject user = s.member(req);
            String code = req.strOr("", "InviteCode").trim();
            if (!Json.contains(Json.array(s.doc("account"), "staffCodes"), code)) {
                return Json.fail(1010, "推荐人工号不存在");
            }
            if (!user.has("referrers")) {
                user.add("referrers", new JsonObject());
            }
            JsonObject referrers = user.getAsJsonObject("referrers");
            String type = req.strOr("0", "type");
            JsonObject bound = Json.object(referrers, type);
            if (bound.has("code") && !canChange(bound)) {
                return Json.fail(1011, "推荐人工号已绑定，无法修改");
            }
            referrers.add(type, Json.obj("code", code, "since", bound.has("since") ? bound.get("since").getAsLong()
                    : System.currentTimeMillis(), "changed", bound.has("code")));
            return Json.ok(null, "提交成功");
        });

        // MessageActivity: one row per message kind with the newest message and the unread count.
        r.add("ShoppingMall/MallNotify/GetNotifyTypeList", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            JsonArray rows = new JsonArray();
            for (JsonElement e : Json.array(s.doc("account"), "notifyTypes")) {
                JsonObject kind = e.getAsJsonObject();
                JsonObject last = null;
                int unread = 0;
                for (JsonObject m : Store.filter(s.list("messages"), "memberId", id)) {
                    if (Json.str(kind, "type").equals(Json.str(m, "type"))) {
                        unread += Json.bool(m, "read") ? 0 : 1;
                        if (last == null || Json.str(m, "time", "").compareTo(Json.str(last, "time", "")) > 0) {
                            last = m;
                        }
                    }
                }
                if (last != null) {
                    rows.add(Json.obj("sysno", Json.integer(kind, "sysno", 0), "NotifiyTypeSysno", Json.integer(kind, "sysno", 0),
                            "typename", Json.str(kind, "name"), "LastMessage", Json.str(last, "title"),
                            "PushTime", Json.str(last, "time"), "LastTime", Json.str(last, "time"), "NoReadHit", unread));
                }
            }
            return Json.ok(rows);
        });

        r.add("ShoppingMall/MallNotify/ClearNotifyNoRead", (req, s) -> {
            for (JsonObject m : Store.filter(s.list("messages"), "memberId", Json.str(s.member(req), "memberId"))) {
                m.addProperty("read", true);
            }
            return Json.ok(Json.obj("result", "1"));
        });

        // MyBalanceActivity: the member's rebate records, newest first, a page at a time.
        r.add("memservice/member/find/backmoney/pageinfo", (req, s) -> {
            String id = Json.str(s.member(req), "memberId");
            int page = Math.max(1, req.num(1, "page"));
            int size = Math.max(1, req.num(10, "pagesize"));
            java.util.List<JsonObject> all = Store.filter(Json.array(s.doc("account"), "balanceRecords"), "memberId", id);
            all.sort((a, b) -> Json.str(b, "bustime", "").compareTo(Json.str(a, "bustime", "")));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                JsonObject o = all.get(i).deepCopy();
                o.addProperty("memberid", id);
                list.add(o);
            }
            return Json.ok(Json.obj("list", list, "total", all.size()));
        });

        // SetBabyStatusActivity: due date, or birthday and sex, of the member's baby.
        r.add("Member/Member/CompletionMember", (req, s) -> {
            JsonObject user = s.member(req);
            String day = req.strOr("", "BirthDay");
            if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return Json.fail(1007, "请完善宝宝信息");
            }
            boolean born = day.compareTo(today()) <= 0;
            user.add("baby", Json.obj("status", born ? "born" : "expecting", "birthday", day,
                    "gender", born ? ("女".equals(req.str("Sex")) ? "girl" : "boy") : ""));
            user.addProperty("askBabyStatus", false);
            return Json.ok(null, "保存成功");
        });

        r.add("ShoppingMall/Question/ServiceList", (req, s) -> Json.ok(Json.array(s.doc("account"), "serviceQuestions")));

        registerGravida(r);
        registerUnion(r);
    }

    /** Mother certification (MotherCertifiAct through CommonModel). */
    private static void registerGravida(Routes r) {
        r.add("memservice/gravida/iscanapply", (req, s) -> {
            JsonObject g = Json.object(s.member(req), "gravida");
            return g.has("status") ? Json.fail(5001, "您已提交孕妈认证，请耐心等待审核") : Json.ok(null);
        });
        // checkitem 1: first child, type 0; 2: second child, type 2 (confirm with a prompt).
        r.add("memservice/gravida/checkbaby", (req, s) -> {
            s.member(req);
            int item = req.num(1, "checkitem");
            if (item == 2) {
                return Json.ok(Json.obj("item", 2, "type", 2), Json.str(Json.object(s.doc("account"), "gravida"), "twoChildPrompt"));
            }
            return Json.ok(Json.obj("item", 1, "type", 0));
        });
        r.add("memservice/gravida/submit", (req, s) -> {
            JsonObject user = s.member(req);
            for (String key : new String[]{"name", "certid", "babyitem", "birthday", "hospital", "certimg", "cardimg"}) {
                if (req.strOr("", key).trim().isEmpty()) {
                    return Json.fail(5002, "认证信息不完整");
                }
            }
            JsonObject g = req.data.deepCopy();
            g.addProperty("status", "pending");
            user.add("gravida", g);
            return Json.ok(Json.obj("type", 1), "提交成功，请等待审核");
        });
    }

    /** Joint registration of a brand's membership (JoinRegisterModel). */
    private static void registerUnion(Routes r) {
        r.add("unionregisterservice/uregPage/getUregPage", (req, s) -> {
            JsonObject page = Json.object(Json.object(activity(s, req), "pages"), req.strOr("0", "pageId"));
            if (page.size() == 0) {
                return Json.fail(6002, "页面不存在");
            }
            return Json.ok(page);
        });

        r.add("unionregisterservice/uregReceiveLog/checkNew", (req, s) -> {
            JsonObject a = activity(s, req);
            boolean member = Json.object(a, "members").has(Json.str(s.member(req), "memberId"));
            return Json.ok(Json.obj("brandName", Json.str(a, "brandName"), "servicePageId", Json.str(a, "servicePageId"),
                    "privacyPageId", Json.str(a, "privacyPageId"), "activityPageId", Json.str(a, "activityPageId"),
                    "pageId", 0, "isNewMember", member ? 0 : 1, "isSkipMemberCard", member ? 1 : 0,
                    "promptMsg", member ? Json.str(a, "promptMsg") : ""));
        });

        r.add("unionregisterservice/uregReceiveLog/regist", (req, s) -> {
            JsonObject a = activity(s, req);
            String id = Json.str(s.member(req), "memberId");
            String day = req.strOr("", "babyBirthday");
            String sex = req.strOr("", "sex");
            if (!day.matches("\\d{4}-\\d{2}-\\d{2}") || sex.isEmpty()) {
                return Json.fail(6003, "请完善宝宝信息");
            }
            if (Json.object(a, "members").has(id)) {
                return Json.fail(6004, Json.str(a, "promptMsg"));
            }
            if (!a.has("members")) {
                a.add("members", new JsonObject());
            }
            a.getAsJsonObject("members").add(id, Json.obj("babyBirthday", day, "sex", sex));
            return Json.ok(Json.obj("result", "1"), "入会成功");
        });

        r.add("unionregisterservice/uregReceiveLog/brandCard/page", (req, s) -> {
            JsonObject a = activity(s, req);
            unionMember(s, req, a);
            return Json.ok(Json.obj("brandName", Json.str(a, "brandName"), "logo", Json.str(a, "logo"),
                    "cardBgImg", Json.str(a, "cardBgImg"), "remainInven", Json.integer(a, "inven", 0),
                    "linkType", Json.str(a, "linkType", ""), "linkData", Json.str(a, "linkData", "")));
        });

        // CardOpenAct: the gifts to choose from and the prizes of the chosen one (ruleId; 0 is
        // the first); once claimed, status 0 and the prizes received.
        r.add("unionregisterservice/uregReceiveLog/getBrandMember/detail", (req, s) -> {
            JsonObject a = activity(s, req);
            JsonObject m = unionMember(s, req, a);
            JsonArray gifts = new JsonArray();
            for (JsonElement e : Json.array(a, "gifts")) {
                gifts.add(Json.obj("giftId", Json.integer(e.getAsJsonObject(), "giftId", 0), "giftName",
                        Json.str(e.getAsJsonObject(), "giftName")));
            }
            boolean claimed = m.has("giftId");
            JsonObject gift = gift(a, claimed ? Json.integer(m, "giftId", 0) : req.num(0, "ruleId"));
            JsonArray prizes = new JsonArray();
            for (JsonElement e : Json.array(gift, "prizes")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("status", claimed ? 1 : 0);
                prizes.add(p);
            }
            return Json.ok(Json.obj("inven", Json.integer(a, "inven", 0), "status", claimed ? 0 : 1,
                    "gifts", gifts, "prizes", prizes));
        });

        // Claims the chosen gift once: its coupons go to the member, one fewer is left.
        r.add("unionregisterservice/uregReceiveLog/receive", (req, s) -> {
            JsonObject a = activity(s, req);
            JsonObject m = unionMember(s, req, a);
            if (m.has("giftId")) {
                return Json.fail(6005, "您已领取过开卡礼");
            }
            if (Json.integer(a, "inven", 0) <= 0) {
                return Json.fail(6006, "开卡礼已领完");
            }
            JsonObject gift = gift(a, req.num(0, "ruleId"));
            String id = Json.str(s.member(req), "memberId");
            for (JsonElement e : Json.array(gift, "prizes")) {
                String couponId = Json.str(e.getAsJsonObject(), "couponId");
                if (couponId != null) {
                    Json.array(s.doc("coupons"), "owned").add(Json.obj("memberId", id, "couponId", couponId,
                            "code", "CPU" + s.nextNumber(), "status", "unused"));
                }
            }
            m.addProperty("giftId", Json.integer(gift, "giftId", 0));
            a.addProperty("inven", Json.integer(a, "inven", 0) - 1);
            return Json.ok(Json.obj("result", "1"), "领取成功");
        });
    }

    private static JsonObject activity(Store s, Request req) {
        JsonObject a = s.find(Json.array(s.doc("account"), "unionActivities"), "activityId", req.strOr("", "activityId"));
        if (a == null) {
            throw new Json.Fail(6001, "活动不存在");
        }
        return a;
    }

    private static JsonObject unionMember(Store s, Request req, JsonObject a) {
        JsonObject m = Json.object(Json.object(a, "members"), Json.str(s.member(req), "memberId"));
        if (m.size() == 0) {
            throw new Json.Fail(6007, "请先入会");
        }
        return m;
    }

    private static JsonObject gift(JsonObject a, int giftId) {
        JsonArray gifts = Json.array(a, "gifts");
        JsonObject g = Store.find(gifts, "giftId", String.valueOf(giftId));
        return g != null ? g : gifts.size() > 0 ? gifts.get(0).getAsJsonObject() : new JsonObject();
    }

    private static boolean canChange(JsonObject bound) {
        return bound.has("code") && !Json.bool(bound, "changed")
                && System.currentTimeMillis() - (long) Json.num(bound, "since", 0) < 2 * 3600_000L;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }
}
