package mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Store calls: the physical stores (NearbyStoresActivity, AvailableStoresActivity; stores.json)
 * and the third-party shops (ThirdStoreActivity and thirdStore/*, ThirdShopActivity and
 * thirdshop/*; thirdshops.json with the shop's goods from goods.json by "merchant").
 */
final class StoreCalls {

    private StoreCalls() {
    }

    static void register(Routes r) {
        // NearbyStoresDataList {list: [NearbyStoresData]}: every store, open ones with status 1.
        r.add("ShoppingMall/MallBasicInfo/GetShopInfos", (req, s) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("stores")) {
                list.add(store(s, e.getAsJsonObject()));
            }
            return Json.ok(Json.obj("list", list));
        });
    }

    /** A store of stores.json as NearbyStoresData (id: the number in its storeId). */
    static JsonObject store(Store s, JsonObject st) {
        JsonArray facilities = Json.array(st, "facilities");
        return Json.obj("id", Integer.parseInt(Json.str(st, "storeId").replaceAll("\\D", "")),
                "code", Json.str(st, "storeId"), "name", Json.str(st, "name", ""),
                "pname", Json.str(st, "province", ""), "cname", Json.str(st, "city", ""),
                "dname", Json.str(st, "district", ""), "address", Json.str(st, "address", ""),
                "latitude", Json.str(st, "lat"), "longitude", Json.str(st, "lng"),
                "status", Json.bool(st, "closed") ? 0 : 1,
                "hasfeed", Json.contains(facilities, "feed") ? 1 : 0, "hasplay", Json.contains(facilities, "play") ? 1 : 0,
                "hasspa", Json.contains(facilities, "spa") ? 1 : 0, "hasumb", Json.contains(facilities, "umb") ? 1 : 0,
                "traffic", Json.str(st, "traffic", ""), "worktime", Json.str(st, "hours", ""),
                "opentime", Json.str(st, "hours", ""), "phone", Json.str(st, "phone", ""),
                "shopImageUrl", Json.str(st, "image", ""));
    }
}
