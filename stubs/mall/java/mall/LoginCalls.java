package mall;

import com.google.gson.JsonObject;

/**
 * Log-in calls (LoginActivity, Api.accountLogin): password log-in, SMS code, SMS log-in. Phone,
 * password hash and code come RSA-encrypted ("IsEncry": true); the password is sent as the SHA-1
 * hex of what was typed, so users.json keeps the plain password and the server compares hashes.
 * A log-in opens a session ({@link Store#openSession}); data.token is its token.
 */
final class LoginCalls {

    private LoginCalls() {
    }

    static void register(Routes r) {
        r.add("Member/Member/Login", (req, s) -> {
            boolean enc = req.bool("IsEncry");
            String account = s.open(req.str("Account"), enc);
            String pwdHash = s.open(req.str("Pwd"), enc);
            if (account == null || pwdHash == null) {
                return Json.fail(1002, "登录信息无法解密");
            }
            JsonObject user = s.userByMobile(account.trim());
            if (user == null || !pwdHash.trim().equalsIgnoreCase(pwdHash(user))) {
                return Json.fail(1001, "账号或密码错误");
            }
            return Json.ok(memberInfo(s, user), "登录成功");
        });

        // The code is kept in the store (Store.smsCode(mobile) for tests); nothing is sent.
        r.add("Member/Member/NewSendVerifyCodeSMS", (req, s) -> {
            String mobile = s.open(req.str("Mobile"), req.bool("IsEncry"));
            if (mobile == null || !mobile.trim().matches("1\\d{10}")) {
                return Json.fail(1003, "请输入正确的手机号");
            }
            s.newSmsCode(mobile.trim());
            return Json.ok(null, "验证码已发送");
        });

        // Log-in by SMS code; an unknown mobile becomes a new member, as the app's "快捷登录" does.
        r.add("Member/Member/QuickLogin", (req, s) -> {
            boolean enc = req.bool("IsEncry");
            String mobile = s.open(req.str("Mobile"), enc);
            String code = s.open(req.str("VerifyCode"), enc);
            if (mobile == null || code == null) {
                return Json.fail(1002, "登录信息无法解密");
            }
            mobile = mobile.trim();
            if (!s.useSmsCode(mobile, code.trim())) {
                return Json.fail(1004, "验证码错误或已失效");
            }
            JsonObject user = s.userByMobile(mobile);
            if (user == null) {
                user = newMember(s, mobile, req.str("InviteCode"));
            }
            return Json.ok(memberInfo(s, user), "登录成功");
        });
    }

    /** SHA-1 hex of the member's password (a changed one is kept as its hash), "" when none is set. */
    static String pwdHash(JsonObject user) {
        String plain = Json.str(user, "password", "");
        return Json.str(user, "pwdHash", plain.isEmpty() ? "" : Store.sha1(plain));
    }

    /** The answer LoginActivity reads (MemberID, ID, NickName, Grade ...; also eshoppinng User). */
    static JsonObject memberInfo(Store s, JsonObject user) {
        String memberId = Json.str(user, "memberId");
        String token = s.openSession(memberId);
        return Json.obj(
                "MemberID", memberId,
                "ID", Json.integer(user, "id", 0),
                "NickName", Json.str(user, "nickName", ""),
                "Mobile", Json.str(user, "mobile", ""),
                "Grade", Json.integer(user, "grade", 0),
                "grade_validate", Json.str(user, "gradeValidate", ""),
                "Birthday", Json.str(user, "birthday", ""),
                "MemberID_Card", Json.str(user, "idCard", ""),
                // LoginActivity opens the baby-status page unless IsFull is "False".
                "IsFull", Json.bool(user, "askBabyStatus") ? "True" : "False",
                "HeadImg", Json.str(user, "headImg", ""),
                "token", token);
    }

    private static JsonObject newMember(Store s, String mobile, String inviteCode) {
        int maxId = 0;
        long maxMember = 100000;
        for (com.google.gson.JsonElement e : s.list("users")) {
            maxId = Math.max(maxId, Json.integer(e.getAsJsonObject(), "id", 0));
            maxMember = Math.max(maxMember, (long) Json.num(e.getAsJsonObject(), "memberId", 0));
        }
        int id = maxId + 1;
        JsonObject user = Json.obj("memberId", String.valueOf(maxMember + 1), "id", id, "mobile", mobile,
                "password", "", "nickName", "用户" + mobile.substring(mobile.length() - 4), "grade", 0,
                "gradeValidate", "", "birthday", "", "idCard", "", "askBabyStatus", true, "points", 0,
                "balance", 0, "inviteCode", inviteCode == null ? "" : inviteCode);
        s.list("users").add(user);
        return user;
    }
}
