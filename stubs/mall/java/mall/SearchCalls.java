package mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Search calls (activity/search/*, SearchGoodsActivity, SortGridDetailActivity with a keyword):
 * hot, discovered and link words, suggestions while typing, the goods search with its filters,
 * sort and paging, the result count, and the banner of a word. Data: search.json (hotWords,
 * discoverWords, linkWords, banners), goods.json, categories.json.
 */
final class SearchCalls {

    private SearchCalls() {
    }

    static void register(Routes r) {
        // SearchActivity: ResponseBean<SearchDiscoverWordListBean> {list: [{word, type, url, url_type}]}
        r.add("sehService/searchService/newSearch/search/discoverWord", (req, s) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : Json.array(s.doc("search"), "discoverWords")) {
                list.add(e.isJsonObject() ? e : Json.obj("word", e.getAsString(), "type", 1, "url", "", "url_type", 0));
            }
            return Json.ok(Json.obj("list", list));
        });

        // QueryLinkWordModel: data.app.wordListDetail = {word: LinkBean}
        r.add("newsehService/api/word/queryLinkWord", (req, s) ->
                Json.ok(Json.obj("app", Json.obj("wordListDetail", Json.object(s.doc("search"), "linkWords")))));

        // SearchActivity while typing: {list: [{word, tsh: [sub words]}]}; the words of goods
        // names that hold the text, each with the words that follow it in those names.
        r.add("sehService/searchService/newSearch/search/extendWord", (req, s) -> {
            String text = req.strOr("", "word").trim().toLowerCase(Locale.ROOT);
            Map<String, Set<String>> words = new LinkedHashMap<>();
            if (!text.isEmpty()) {
                for (JsonElement e : s.list("goods")) {
                    String[] parts = Json.str(e.getAsJsonObject(), "name", "").split("\\s+");
                    for (int i = 0; i < parts.length; i++) {
                        if (parts[i].toLowerCase(Locale.ROOT).contains(text)) {
                            Set<String> subs = words.computeIfAbsent(parts[i], k -> new LinkedHashSet<>());
                            if (i + 1 < parts.length) {
                                subs.add(parts[i + 1]);
                            }
                        }
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Set<String>> w : words.entrySet()) {
                list.add(Json.obj("word", w.getKey(), "tsh", Json.arr(w.getValue())));
            }
            return Json.ok(Json.obj("list", list));
        });

        // SearchGoodsActivity: data = [HotWords {index, title}]
        r.add("ShoppingMall/MallBasicInfo/GetSearchKeywordInfo", (req, s) -> {
            JsonArray out = new JsonArray();
            int i = 0;
            for (JsonElement e : Json.array(s.doc("search"), "hotWords")) {
                out.add(Json.obj("index", i++, "title", e.getAsString()));
            }
            return Json.ok(out);
        });

        // SearchGoodsActivity while typing: data = [Obscure {KeyWord, ItemCount, Priority}]
        r.add("ShoppingMall/MallBasicInfo/GetSuggestKeywordInfo", (req, s) -> {
            String text = req.strOr("", "keyword").trim();
            JsonArray out = new JsonArray();
            Map<String, Integer> counts = new LinkedHashMap<>();
            if (!text.isEmpty()) {
                for (JsonElement e : s.list("goods")) {
                    for (String part : Json.str(e.getAsJsonObject(), "name", "").split("\\s+")) {
                        if (part.contains(text)) {
                            counts.merge(part, 1, Integer::sum);
                        }
                    }
                }
            }
            int p = 0;
            for (Map.Entry<String, Integer> c : counts.entrySet()) {
                out.add(Json.obj("KeyWord", c.getKey(), "ItemCount", c.getValue(), "Priority", p++));
            }
            return Json.ok(out);
        });

        // SortGridDetailActivity / SearchResultActivity: one page of goods for the conditions
        // (SearchConditions), as {totalCount, totalHits, list: [SortGoodsData.mList], conditions,
        // labelMap, isShowBrands, correctedWord}.
        r.add("sehService/searchService/newSearch/search/product", (req, s) -> {
            List<JsonObject> found = search(s, req, true);
            int page = Math.max(1, req.num(1, "pageindex"));
            int size = Math.max(1, req.num(20, "pagesize"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                list.add(entry(s, found.get(i)));
            }
            JsonArray corrected = new JsonArray();
            if (found.isEmpty() && req.str("keyword") != null) {
                for (JsonElement e : Json.array(s.doc("search"), "hotWords")) {
                    corrected.add(e);
                }
            }
            return Json.ok(Json.obj("totalCount", String.valueOf(found.size()), "totalHits", String.valueOf(found.size()),
                    "list", list, "conditions", conditions(s, search(s, req, false)), "labelMap", new JsonObject(),
                    "isShowBrands", "1", "correctedWord", corrected));
        });

        // SortGridDetailActivity while the filter drawer changes: data = the count alone.
        r.add("newsehService/api/goods/searchCount", (req, s) -> Json.ok(search(s, req, true).size()));

        // SortGridDetailActivity (home search): {bannerList: [{title, image, appJumpUrl, jumpType}],
        // thumbnailList: [{categoryBrandName, imgUrl}]}: the word's banners, and the brands of its goods.
        r.add("sehService/searchService/newSearch/search/bannerAndThumbnail", (req, s) -> {
            String word = req.strOr("", "word").trim();
            JsonArray banners = new JsonArray();
            for (JsonElement e : Json.array(s.doc("search"), "banners")) {
                if (!word.isEmpty() && word.contains(Json.str(e.getAsJsonObject(), "word", "\u0000"))) {
                    banners.add(e);
                }
            }
            Set<String> brands = new LinkedHashSet<>();
            if (!word.isEmpty()) {
                for (JsonObject g : search(s, Json.obj("keyword", word), true)) {
                    brands.add(Json.str(g, "brand", ""));
                }
            }
            JsonArray thumbs = new JsonArray();
            for (String b : brands) {
                thumbs.add(Json.obj("categoryBrandName", b, "imgUrl", s.url("/img/brand/" + b.hashCode() + ".png?c=D5DBDB&w=120&h=60")));
            }
            return Json.ok(Json.obj("bannerList", banners, "thumbnailList", thumbs));
        });
    }

    private static List<JsonObject> search(Store s, Request req, boolean withFilters) {
        return search(s, req.data, withFilters);
    }

    /**
     * The goods matching the conditions: keyword (in name, brand or category names), category
     * ids, merchant, and with filters the brand, third-level category name, attributes (a SKU
     * spec) and price range; sorted by sales (orderNumber 2) or price (orderNumber 1 with
     * directionKey asc/desc).
     */
    static List<JsonObject> search(Store s, JsonObject q, boolean withFilters) {
        String keyword = lower(Json.str(q, "keyword"));
        String c1 = Json.str(q, "c1Id");
        String c2 = Json.str(q, "c2Id");
        String c3 = Json.str(q, "c3Id");
        String merchant = Json.str(q, "merchantId");
        String brand = Json.str(q, "bandName");
        String cat3Name = Json.str(q, "goodsCatId3Name");
        double min = parse(Json.str(q, "minPrice"), -1);
        double max = parse(Json.str(q, "maxPrice"), -1);
        JsonArray attrs = Json.array(q, "goodsAttr");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (keyword != null && !keyword.isEmpty() && !lower(Json.str(g, "name", "") + " " + Json.str(g, "brand", "")
                    + " " + categoryNames(s, g)).contains(keyword)) {
                continue;
            }
            if (!same(c1, g, "c1") || !same(c2, g, "c2") || !same(c3, g, "c3") || !same(merchant, g, "merchant")) {
                continue;
            }
            if (withFilters) {
                double price = Json.num(cheapest(g), "price", 0);
                if (brand != null && !brand.isEmpty() && !brand.equals(Json.str(g, "brand"))
                        || cat3Name != null && !cat3Name.isEmpty() && !cat3Name.equals(categoryName(s, g, 3))
                        || min >= 0 && price < min || max >= 0 && price > max || !hasAttrs(g, attrs)) {
                    continue;
                }
            }
            out.add(g);
        }
        int order = Json.integer(q, "orderNumber", 0);
        if (order == 2) {
            out.sort(Comparator.comparingDouble((JsonObject g) -> Json.num(g, "sales", 0)).reversed());
        } else if (order == 1) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> Json.num(cheapest(g), "price", 0));
            out.sort("desc".equals(Json.str(q, "directionKey")) ? byPrice.reversed() : byPrice);
        }
        return out;
    }

    private static boolean same(String wanted, JsonObject g, String field) {
        return wanted == null || wanted.isEmpty() || wanted.equals(Json.str(g, field));
    }

    /** Each {name, value} attribute must be the spec of one of the goods' SKUs ("规格"). */
    private static boolean hasAttrs(JsonObject g, JsonArray attrs) {
        for (JsonElement a : attrs) {
            String value = Json.str(a.getAsJsonObject(), "value");
            boolean any = false;
            for (JsonElement k : Json.array(g, "skus")) {
                any |= value != null && value.equals(Json.str(k.getAsJsonObject(), "spec"));
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /** The filter groups of the goods found: brands, third-level categories and specs. */
    private static JsonArray conditions(Store s, List<JsonObject> goods) {
        Set<String> brands = new LinkedHashSet<>();
        Set<String> cats = new LinkedHashSet<>();
        Set<String> specs = new LinkedHashSet<>();
        for (JsonObject g : goods) {
            brands.add(Json.str(g, "brand", ""));
            cats.add(categoryName(s, g, 3));
            for (JsonElement k : Json.array(g, "skus")) {
                specs.add(Json.str(k.getAsJsonObject(), "spec", ""));
            }
        }
        JsonArray out = new JsonArray();
        out.add(Json.obj("brands", Json.arr(brands)));
        out.add(Json.obj("categories3", Json.arr(cats)));
        out.add(Json.obj("规格", Json.arr(specs)));
        return out;
    }

    /** A goods as SortGoodsData.mList (and SearchResultGoodsBean): its lowest-priced SKU; a goods of one SKU has that SKU as spuid (the list adds it to the cart at once). */
    static JsonObject entry(Store s, JsonObject g) {
        JsonObject k = cheapest(g);
        return Json.obj("floorPriceSkuId", Json.str(k, "sku"), "spuid", Json.array(g, "skus").size() == 1 ? Json.str(k, "sku") : Json.str(g, "spu"),
                "title", Json.str(g, "name", ""), "subTitle", Json.str(g, "description", ""),
                "image", s.skuImage(g, k), "price", Json.num(k, "price", 0),
                "linePrice", Json.num(k, "linePrice", Json.num(k, "price", 0)), "sales", Json.num(g, "sales", 0),
                "brandName", Json.str(g, "brand", ""), "merchantId", Json.str(g, "merchant", ""),
                "goodsCatId1", Json.str(g, "c1"), "goodsCatId2", Json.str(g, "c2"), "goodsCatId3", Json.str(g, "c3"),
                "goodsCatId1Name", categoryName(s, g, 1), "goodsCatId2Name", categoryName(s, g, 2),
                "goodsCatId3Name", categoryName(s, g, 3), "inventoryNowNum", Json.integer(k, "stock", 0),
                "flagCrossBorder", Json.bool(g, "crossBorder") ? "1" : "0", "type", 0, "status", 1, "isVisiable", 1);
    }

    static JsonObject cheapest(JsonObject g) {
        JsonObject best = null;
        for (JsonElement e : Json.array(g, "skus")) {
            JsonObject k = e.getAsJsonObject();
            if (best == null || Json.num(k, "price", 0) < Json.num(best, "price", 0)) {
                best = k;
            }
        }
        return best == null ? new JsonObject() : best;
    }

    /** The name of the goods' category at level 1, 2 or 3 (categories.json), or "". */
    static String categoryName(Store s, JsonObject g, int level) {
        JsonObject c = Store.find(s.list("categories"), "sysno", Json.str(g, "c1"));
        if (level > 1) {
            c = Store.find(Json.array(c, "children"), "sysno", Json.str(g, "c2"));
        }
        if (level > 2) {
            c = Store.find(Json.array(c, "children"), "sysno", Json.str(g, "c3"));
        }
        return Json.str(c, "name", "");
    }

    private static String categoryNames(Store s, JsonObject g) {
        return categoryName(s, g, 1) + " " + categoryName(s, g, 2) + " " + categoryName(s, g, 3);
    }

    private static String lower(String v) {
        return v == null ? null : v.trim().toLowerCase(Locale.ROOT);
    }

    private static double parse(String v, double def) {
        try {
            return v == null || v.trim().isEmpty() ? def : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
