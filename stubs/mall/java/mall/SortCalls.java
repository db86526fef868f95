package mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Category tab calls (SortGoodsFragment, SortGoodsSecondFragment). Data: categories.json, a tree
 * of three levels: [{sysno, name, img, promotions: [...], children: [{sysno, name, showType,
 * children: [{sysno, name, img}]}]}]. Goods name their third level as c1/c2/c3 in goods.json.
 */
final class SortCalls {

    private SortCalls() {
    }

    static void register(Routes r) {
        // -> ResponseBean<List<SortGoodsFirstBean>> {sysno, name}
        r.add("commonsaleservice/category/get/firstlist", (req, s) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("categories")) {
                JsonObject c = e.getAsJsonObject();
                out.add(Json.obj("sysno", Json.integer(c, "sysno", 0), "name", Json.str(c, "name", ""),
                        "img", Json.str(c, "img", "")));
            }
            return Json.ok(out);
        });

        // -> ResponseBean<List<SortGoodsSecondBean>> of the first level "sysno"
        r.add("commonsaleservice/category/get/secondlist", (req, s) -> {
            JsonObject first = Store.find(s.list("categories"), "sysno", req.str("sysno"));
            if (first == null) {
                return Json.fail(404, "分类不存在");
            }
            return Json.ok(seconds(first, Json.array(first, "children")));
        });

        // -> ResponseBean<SortGoodsPromotionBean> {promotionlist, secondlist} of the first level
        r.add("commonsaleservice/category/get/promotionlist", (req, s) -> {
            JsonObject first = Store.find(s.list("categories"), "sysno", req.str("sysno"));
            if (first == null) {
                return Json.fail(404, "分类不存在");
            }
            JsonArray promotions = new JsonArray();
            for (JsonElement e : Json.array(first, "promotions")) {
                JsonObject p = e.getAsJsonObject();
                promotions.add(Json.obj("sysno", Json.integer(p, "sysno", 0), "img", Json.str(p, "img", ""),
                        "linktype", Json.integer(p, "linktype", 2), "linkdata", Json.str(p, "linkdata", ""),
                        "linkurl", Json.str(p, "linkurl", ""), "firstSysno", Json.str(first, "sysno")));
            }
            return Json.ok(Json.obj("promotionlist", promotions,
                    "secondlist", seconds(first, Json.array(first, "promotionChildren"))));
        });
    }

    private static JsonArray seconds(JsonObject first, JsonArray children) {
        JsonArray out = new JsonArray();
        int c1 = Json.integer(first, "sysno", 0);
        for (JsonElement e : children) {
            JsonObject second = e.getAsJsonObject();
            int c2 = Json.integer(second, "sysno", 0);
            JsonArray thirds = new JsonArray();
            for (JsonElement te : Json.array(second, "children")) {
                JsonObject third = te.getAsJsonObject();
                thirds.add(Json.obj("c1", c1, "c2", c2, "c3", Json.integer(third, "sysno", 0),
                        "sysno", Json.integer(third, "sysno", 0), "name", Json.str(third, "name", ""),
                        "linktype", Json.integer(third, "linktype", 0), "linkdata", Json.str(third, "linkdata", ""),
                        "img", Json.str(third, "img", "")));
            }
            out.add(Json.obj("sysno", c2, "name", Json.str(second, "name", ""), "type", Json.integer(second, "type", 0),
                    "showType", Json.integer(second, "showType", 0), "firstSysno", String.valueOf(c1), "thirdlist", thirds));
        }
        return out;
    }
}
