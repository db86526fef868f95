package mall;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call as the app sends it. The app sends its parameters in three forms, all read into
 * {@link #data}:
 * <ul>
 * <li>the signed envelope of RequestUtils.prepareReq / Api.getRequestBody: a JSON body
 * {"clientid":..,"method":"Shopping.BuyCart.GetCartDetail","data":"{...json text...}",
 * "signature":..}; data is the parsed inner JSON;</li>
 * <li>a plain JSON body (e.g. GetCategoryHomePage, GetStartAdvByArea): data is the body;</li>
 * <li>query or form parameters (RequestUtils.prepareReq_Get, addBodyParameter): data holds them
 * as strings, and an enveloped "data" parameter is unwrapped as above.</li>
 * </ul>
 * Keys are looked up without regard to case, as the app spells the same key memberId, MemberID and
 * memberid in different calls.
 */
public final class Request {

    public final String method;
    /** Path after the gateway's "api/", with duplicate slashes removed, e.g. "Shopping/BuyCart/GetCartDetail". */
    public final String path;
    public final Map<String, String> query;
    /** Header names in lower case. */
    public final Map<String, String> headers;
    public final String body;
    /** The method name the envelope names, or "" for a plain body. */
    public final String envelopeMethod;
    public final JsonObject data;

    Request(String method, String path, String rawQuery, Map<String, String> headers, String body) {
        this.method = method;
        this.path = path;
        this.headers = Collections.unmodifiableMap(headers);
        this.body = body == null ? "" : body;
        this.query = Collections.unmodifiableMap(parseForm(rawQuery));
        JsonObject params = new JsonObject();
        for (Map.Entry<String, String> e : query.entrySet()) {
            params.addProperty(e.getKey(), e.getValue());
        }
        String trimmed = this.body.trim();
        String contentType = header("content-type");
        if (trimmed.startsWith("{")) {
            JsonElement parsed = parse(trimmed);
            if (parsed != null && parsed.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : parsed.getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
            }
        } else if (!trimmed.isEmpty() && (contentType == null || contentType.contains("form-urlencoded"))) {
            for (Map.Entry<String, String> e : parseForm(trimmed).entrySet()) {
                params.addProperty(e.getKey(), e.getValue());
            }
        }
        // The envelope: "method" beside a "data" that is JSON text (or already an object).
        JsonElement inner = params.get("data");
        if (params.has("method") && inner != null) {
            this.envelopeMethod = Json.str(params, "method", "");
            JsonElement d = inner.isJsonPrimitive() ? parse(inner.getAsString()) : inner;
            this.data = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
        } else {
            this.envelopeMethod = "";
            this.data = params;
        }
    }

    private static JsonElement parse(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The parameter under any of the keys (case ignored), or null. */
    public JsonElement get(String... keys) {
        for (String key : keys) {
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isJsonNull()) {
                    return e.getValue();
                }
            }
        }
        return null;
    }

    /** The parameter as text, or null when absent. */
    public String str(String... keys) {
        JsonElement e = get(keys);
        if (e == null) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String strOr(String def, String... keys) {
        String s = str(keys);
        return s == null ? def : s;
    }

    public int num(int def, String... keys) {
        String s = str(keys);
        if (s == null || s.trim().isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean bool(String... keys) {
        String s = str(keys);
        return s != null && ("true".equalsIgnoreCase(s) || "1".equals(s));
    }

    /** The member id the app sends with calls made for a member. */
    public String memberId() {
        String id = str("memberId", "memberid", "member_id", "user_id", "userId");
        return id == null || id.trim().isEmpty() || "null".equals(id) ? null : id.trim();
    }

    @Override
    public String toString() {
        return method + " " + path + (envelopeMethod.isEmpty() ? "" : " [" + envelopeMethod + "]") + " " + data;
    }
}
