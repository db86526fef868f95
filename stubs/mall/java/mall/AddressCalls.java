package mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The member's address book (users.json "addresses": addressId "A&lt;n&gt;", answered as the number
 * n), real-name certificates ("certifications") and invoice titles ("invoices"), both seeded from
 * checkout.json, and the region table (checkout.json "regions", the same codes as the app's
 * assets/choosecity.json). Used by AddressListActivity, EditAddressActivity, AmapActivity,
 * CertificationActivity, EditCertificationActivity, InvoiceActivity and EditInvoiceActivity.
 */
final class AddressCalls {

    private AddressCalls() {
    }

    static void register(Routes r) {
        // -> [AddressListBean], the default first
        CheckoutCalls.add(r, "Member/addressbook/GetList", (req, s) -> {
            JsonObject u = s.member(req);
            JsonArray out = new JsonArray();
            for (JsonElement e : Json.array(u, "addresses")) {
                JsonObject a = bean(s, e.getAsJsonObject());
                if (Json.bool(e.getAsJsonObject(), "isDefault")) {
                    JsonArray rest = out;
                    out = new JsonArray();
                    out.add(a);
                    out.addAll(rest);
                } else {
                    out.add(a);
                }
            }
            return Json.ok(out);
        });

        // {RecvName, RecvCell, Recv*Code/Name, RecvAddress, IsDefault} -> {result: the new id}
        CheckoutCalls.add(r, "Member/addressbook/addDetail", (req, s) -> {
            JsonObject u = s.member(req);
            JsonObject a = new JsonObject();
            a.addProperty("addressId", "A" + (100 + s.nextNumber()));
            String error = fill(s, a, req);
            if (error != null) {
                return CheckoutCalls.refuse(5001, error);
            }
            if (!u.has("addresses")) {
                u.add("addresses", new JsonArray());
            }
            u.getAsJsonArray("addresses").add(a);
            setDefault(u, a, Json.array(u, "addresses").size() == 1 || req.num(0, "IsDefault") == 1);
            return Json.ok(Json.obj("result", a.get("addressId").getAsString().substring(1)), "保存成功");
        });

        // {id, ...the same fields}
        CheckoutCalls.add(r, "Member/addressbook/editDetail", (req, s) -> {
            JsonObject u = s.member(req);
            JsonObject a = Store.find(Json.array(u, "addresses"), "addressId", "A" + req.strOr("", "id"));
            if (a == null) {
                return CheckoutCalls.refuse(5002, "地址不存在");
            }
            JsonObject copy = a.deepCopy();
            String error = fill(s, copy, req);
            if (error != null) {
                return CheckoutCalls.refuse(5001, error);
            }
            for (String k : copy.keySet()) {
                a.add(k, copy.get(k));
            }
            setDefault(u, a, req.num(0, "IsDefault") == 1 || Json.bool(a, "isDefault"));
            return Json.ok(Json.obj("result", req.str("id")), "保存成功");
        });

        // {adbookId}; a deleted default passes to the first left
        CheckoutCalls.add(r, "Member/addressbook/delDetail", (req, s) -> {
            JsonObject u = s.member(req);
            JsonArray list = Json.array(u, "addresses");
            JsonObject a = Store.find(list, "addressId", "A" + req.strOr("", "adbookId", "id"));
            if (a == null) {
                return CheckoutCalls.refuse(5002, "地址不存在");
            }
            list.remove(a);
            if (Json.bool(a, "isDefault") && list.size() > 0) {
                list.get(0).getAsJsonObject().addProperty("isDefault", true);
            }
            return Json.ok(Json.obj("result", "1"), "删除成功");
        });

        // a district code (a map place's adcode) or a text naming a district -> its province, city, district
        CheckoutCalls.add(r, "ShoppingMall/MallBasicInfo/GetAreaInfoByAreaCodeOrText", (req, s) -> {
            String str = req.strOr("", "str");
            for (JsonElement e : Json.array(s.doc("checkout"), "regions")) {
                JsonObject g = e.getAsJsonObject();
                if (str.equals(Json.str(g, "dId")) || (!str.isEmpty() && str.contains(Json.str(g, "d")))) {
                    return Json.ok(Json.obj("pname", Json.str(g, "p"), "psysno", Json.str(g, "pId"), "cname", Json.str(g, "c"),
                            "csysno", Json.str(g, "cId"), "dname", Json.str(g, "d"), "dsysno", Json.str(g, "dId")));
                }
            }
            return CheckoutCalls.refuse(5003, "未识别到省市区");
        });

        // real-name certificates -> [TgBean]
        CheckoutCalls.add(r, "Member/Certfication/getlist", (req, s) -> {
            String memberId = Json.str(s.member(req), "memberId");
            JsonArray out = new JsonArray();
            for (JsonElement e : CheckoutCalls.data(s, "certifications")) {
                JsonObject c = e.getAsJsonObject();
                if (memberId.equals(Json.str(c, "memberId"))) {
                    out.add(Json.obj("id", Json.integer(c, "id", 0), "RealName", Json.str(c, "realName"), "IdCard", Json.str(c, "idCard"),
                            "IdCardFrontImg", Json.str(c, "front", ""), "IdCardVersoImg", Json.str(c, "back", "")));
                }
            }
            return Json.ok(out);
        });
        CheckoutCalls.add(r, "Member/Certfication/AddDetail", (req, s) -> saveCert(s, req, null));
        CheckoutCalls.add(r, "Member/Certfication/EditDetail", (req, s) -> {
            JsonObject c = CheckoutCalls.mine(s, "certifications", Json.str(s.member(req), "memberId"), req.str("id"));
            return c == null ? CheckoutCalls.refuse(5002, "通关信息不存在") : saveCert(s, req, c);
        });
        CheckoutCalls.add(r, "Member/Certfication/delDetail", (req, s) -> remove(s, req, "certifications"));

        // invoice titles -> [FpBean]
        CheckoutCalls.add(r, "Member/Invoice/getlist", (req, s) -> {
            String memberId = Json.str(s.member(req), "memberId");
            JsonArray out = new JsonArray();
            for (JsonElement e : CheckoutCalls.data(s, "invoices")) {
                JsonObject c = e.getAsJsonObject();
                if (memberId.equals(Json.str(c, "memberId"))) {
                    out.add(Json.obj("id", Json.integer(c, "id", 0), "title", Json.str(c, "title"), "content", Json.str(c, "content", "明细"),
                            "taxnumber", Json.str(c, "taxnumber", ""), "buyeraddress", Json.str(c, "buyeraddress", ""),
                            "buyerbank", Json.str(c, "buyerbank", ""), "buyerbankaccount", Json.str(c, "buyerbankaccount", "")));
                }
            }
            return Json.ok(out);
        });
        CheckoutCalls.add(r, "Member/Invoice/AddDetail", (req, s) -> saveInvoice(s, req, null));
        CheckoutCalls.add(r, "Member/Invoice/EditDetail", (req, s) -> {
            JsonObject c = CheckoutCalls.mine(s, "invoices", Json.str(s.member(req), "memberId"), req.str("id"));
            return c == null ? CheckoutCalls.refuse(5002, "发票信息不存在") : saveInvoice(s, req, c);
        });
        CheckoutCalls.add(r, "Member/Invoice/DelDetail", (req, s) -> remove(s, req, "invoices"));
    }

    /** Fills an address from the call; the error text when a field is missing or wrong. */
    private static String fill(Store s, JsonObject a, Request req) {
        String name = req.strOr("", "RecvName").trim();
        String mobile = req.strOr("", "RecvCell").trim();
        String detail = req.strOr("", "RecvAddress").trim();
        JsonObject region = null;
        for (JsonElement e : Json.array(s.doc("checkout"), "regions")) {
            region = Json.str(e.getAsJsonObject(), "dId").equals(req.str("RecvDistrictCode")) ? e.getAsJsonObject() : region;
        }
        if (name.isEmpty()) {
            return "请输入收货人";
        }
        if (!mobile.matches("1\\d{10}")) {
            return "请输入正确的手机号码";
        }
        if (region == null) {
            return "请选择省市区";
        }
        if (detail.isEmpty()) {
            return "请输入街道地址";
        }
        a.addProperty("name", name);
        a.addProperty("mobile", mobile);
        a.addProperty("province", Json.str(region, "p"));
        a.addProperty("city", Json.str(region, "c"));
        a.addProperty("district", Json.str(region, "d"));
        a.addProperty("detail", detail);
        return null;
    }

    private static void setDefault(JsonObject u, JsonObject a, boolean isDefault) {
        for (JsonElement e : Json.array(u, "addresses")) {
            if (isDefault) {
                e.getAsJsonObject().addProperty("isDefault", e.getAsJsonObject() == a);
            }
        }
        if (!isDefault) {
            a.addProperty("isDefault", false);
        }
    }

    /** The region row of an address (by its names), or an empty object. */
    static JsonObject region(Store s, JsonObject a) {
        for (JsonElement e : Json.array(s.doc("checkout"), "regions")) {
            JsonObject g = e.getAsJsonObject();
            if (Json.str(g, "p").equals(Json.str(a, "province")) && Json.str(g, "c").equals(Json.str(a, "city"))
                    && Json.str(g, "d").equals(Json.str(a, "district"))) {
                return g;
            }
        }
        return new JsonObject();
    }

    /** An address as AddressListBean. */
    static JsonObject bean(Store s, JsonObject a) {
        JsonObject g = region(s, a);
        return Json.obj("id", Integer.parseInt(Json.str(a, "addressId").substring(1)), "RecvName", Json.str(a, "name"),
                "RecvProvinceCode", Json.str(g, "pId", ""), "RecvProvinceName", Json.str(a, "province"),
                "RecvCityCode", Json.str(g, "cId", ""), "RecvCityName", Json.str(a, "city"),
                "RecvDistrictCode", Json.str(g, "dId", ""), "RecvDistrictName", Json.str(a, "district"),
                "RecvAddress", Json.str(a, "detail"), "RecvCell", Json.str(a, "mobile"), "IsDefault", Json.bool(a, "isDefault") ? 1 : 0,
                "latitude", Json.num(a, "lat", 0), "longitude", Json.num(a, "lng", 0), "AdCode", Json.str(g, "dId", ""));
    }

    /** An address as PreOrderInfo.Receive. */
    static JsonObject receive(Store s, JsonObject a) {
        JsonObject g = region(s, a);
        String area = Json.str(a, "province") + " " + Json.str(a, "city") + " " + Json.str(a, "district");
        return Json.obj("addressSysNo", Integer.parseInt(Json.str(a, "addressId").substring(1)),
                "area", Json.obj("SysNo", Json.str(g, "dId", ""), "ProvinceSysNo", Json.str(g, "pId", ""), "CitySysNo", Json.str(g, "cId", ""),
                        "AreaName", area, "ProvinceName", Json.str(a, "province"), "CityName", Json.str(a, "city"), "DistrictName", Json.str(a, "district")),
                "receiver", Json.str(a, "name"), "receiveAreaInfo", area, "recvAddress", Json.str(a, "detail"),
                "receiveCellPhone", Json.str(a, "mobile"), "receivePhone", "", "receiveZip", "");
    }

    private static JsonObject saveCert(Store s, Request req, JsonObject c) {
        String memberId = Json.str(s.member(req), "memberId");
        String name = req.strOr("", "RealName").trim();
        String id = req.strOr("", "IdCard").trim();
        if (name.isEmpty()) {
            return CheckoutCalls.refuse(5004, "请输入姓名");
        }
        if (!id.matches("\\d{15}|\\d{17}[\\dXx]")) {
            return CheckoutCalls.refuse(5005, "请输入正确的身份证号");
        }
        if (c == null) {
            c = Json.obj("memberId", memberId, "id", String.valueOf(200 + s.nextNumber()));
            CheckoutCalls.data(s, "certifications").add(c);
        }
        c.addProperty("realName", name);
        c.addProperty("idCard", id);
        c.addProperty("front", req.strOr("", "IdCardFrontImg"));
        c.addProperty("back", req.strOr("", "IdCardVersoImg"));
        return Json.ok(Json.obj("result", Json.str(c, "id")), "保存成功");
    }

    private static JsonObject saveInvoice(Store s, Request req, JsonObject c) {
        String memberId = Json.str(s.member(req), "memberId");
        String title = req.strOr("", "title").trim();
        if (title.isEmpty()) {
            return CheckoutCalls.refuse(5006, "请输入发票抬头");
        }
        if (!"个人".equals(title) && req.strOr("", "taxnumber").trim().isEmpty()) {
            return CheckoutCalls.refuse(5007, "请输入纳税人识别号");
        }
        if (c == null) {
            c = Json.obj("memberId", memberId, "id", String.valueOf(300 + s.nextNumber()));
            CheckoutCalls.data(s, "invoices").add(c);
        }
        for (String k : new String[]{"title", "content", "taxnumber", "buyeraddress", "buyerbank", "buyerbankaccount"}) {
            c.addProperty(k, req.strOr("", k).trim());
        }
        return Json.ok(Json.obj("result", Json.str(c, "id")), "保存成功");
    }

    private static JsonObject remove(Store s, Request req, String list) {
        JsonObject c = CheckoutCalls.mine(s, list, Json.str(s.member(req), "memberId"), req.str("id"));
        if (c == null) {
            return CheckoutCalls.refuse(5002, "记录不存在");
        }
        CheckoutCalls.data(s, list).remove(c);
        return Json.ok(Json.obj("result", "1"), "删除成功");
    }
}
