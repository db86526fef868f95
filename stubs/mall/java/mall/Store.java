package mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-memory store. Each data file mall/NAME.json (stubs/mall/data/mall/, on the class path)
 * is read on first use by {@link #doc(String)} / {@link #list(String)} and then changed in memory
 * only; {@link #reset()} reads the files again. Strings that start with "/img/" or "/h5/" in the
 * files are made absolute URLs of this server when read.
 * <p>
 * Besides the files, the store keeps the state the calls make: log-in sessions, SMS codes, carts,
 * client codes and a log of the calls. All access goes through the server's one lock (handlers run
 * synchronized on the store), so nothing here needs its own locking.
 */
public final class Store {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final String base;
    private final Map<String, JsonElement> files = new HashMap<>();
    private Rsa rsa;

    /** token -> member id, member id -> token. */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    /** mobile -> last SMS code sent. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** member id -> (sku id -> line). */
    private final Map<String, LinkedHashMap<String, CartLine>> carts = new HashMap<>();
    /** Every handled call, oldest first (path and parameters). */
    private final List<String> calls = new ArrayList<>();
    private int nextNumber = 1;

    /** One cart line. */
    public static final class CartLine {
        public final String sku;
        public int qty;
        public boolean chosen;

        CartLine(String sku, int qty, boolean chosen) {
            this.sku = sku;
            this.qty = qty;
            this.chosen = chosen;
        }
    }

    Store(String base) {
        this.base = base;
        reset();
    }

    /** Reads the data files again and forgets sessions, codes, carts and the call log. */
    public synchronized void reset() {
        files.clear();
        tokens.clear();
        sessions.clear();
        smsCodes.clear();
        carts.clear();
        calls.clear();
        nextNumber = 1;
        rsa = new Rsa(doc("keys"));
    }

    /** This server's address, ending with "/". */
    public String base() {
        return base;
    }

    /** An absolute URL on this server for a path such as "/img/x.png" or "h5/a.html". */
    public String url(String path) {
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    // ------------------------------------------------------------------ data files

    /** The data file mall/NAME.json holding one object ({} when there is none). */
    public synchronized JsonObject doc(String name) {
        JsonElement e = file(name);
        if (e == null) {
            e = new JsonObject();
            files.put(name, e);
        }
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /**
     * The data file mall/NAME.json holding one array ([] when there is none; that empty list is kept,
     * so a call may fill a list no file seeds, e.g. a log).
     */
    public synchronized JsonArray list(String name) {
        JsonElement e = file(name);
        if (e == null) {
            e = new JsonArray();
            files.put(name, e);
        }
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private JsonElement file(String name) {
        JsonElement e = files.get(name);
        if (e == null && !files.containsKey(name)) {
            e = read(name);
            if (e != null) {
                absolutize(e);
                files.put(name, e);
            }
        }
        return e;
    }

    private static JsonElement read(String name) {
        String resource = "mall/" + name + ".json";
        try {
            InputStream in = Store.class.getClassLoader().getResourceAsStream(resource);
            if (in == null) {
                // Not on the class path (e.g. the server started by hand): the data folder.
                File f = new File(System.getProperty("mall.data", "stubs/mall/data"), resource);
                if (!f.isFile()) {
                    return null;
                }
                in = Files.newInputStream(f.toPath());
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r);
            }
        } catch (IOException | RuntimeException ex) {
            throw new IllegalStateException("mall data file " + resource + ": " + ex.getMessage(), ex);
        }
    }

    private void absolutize(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if (isLocalPath(v)) {
                    entry.setValue(new JsonPrimitive(url(v.getAsString())));
                } else {
                    absolutize(v);
                }
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (isLocalPath(a.get(i))) {
                    a.set(i, new JsonPrimitive(url(a.get(i).getAsString())));
                } else {
                    absolutize(a.get(i));
                }
            }
        }
    }

    private static boolean isLocalPath(JsonElement v) {
        if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isString()) {
            return false;
        }
        String s = v.getAsString();
        return s.startsWith("/img/") || s.startsWith("/h5/");
    }

    /** The first object of a list file whose field equals the value (compared as text), or null. */
    public JsonObject find(String listName, String field, String value) {
        return find(list(listName), field, value);
    }

    public static JsonObject find(JsonArray array, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : array) {
            if (e.isJsonObject() && value.equals(Json.str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** All objects of a list whose field equals the value. */
    public static List<JsonObject> filter(JsonArray array, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            if (e.isJsonObject() && value != null && value.equals(Json.str(e.getAsJsonObject(), field))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ goods

    /** The SKU object (from goods.json: a goods' "skus" entry) with the goods' fields beside it. */
    public JsonObject sku(String skuId) {
        if (skuId == null) {
            return null;
        }
        for (JsonElement g : list("goods")) {
            for (JsonElement s : Json.array(g.getAsJsonObject(), "skus")) {
                if (skuId.equals(Json.str(s.getAsJsonObject(), "sku"))) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The goods (SPU) a SKU belongs to. */
    public JsonObject goodsOfSku(String skuId) {
        for (JsonElement g : list("goods")) {
            for (JsonElement s : Json.array(g.getAsJsonObject(), "skus")) {
                if (skuId != null && skuId.equals(Json.str(s.getAsJsonObject(), "sku"))) {
                    return g.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Every SKU in file order, each paired with its goods: [goods, sku]. */
    public List<JsonObject[]> allSkus() {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonElement g : list("goods")) {
            for (JsonElement s : Json.array(g.getAsJsonObject(), "skus")) {
                out.add(new JsonObject[]{g.getAsJsonObject(), s.getAsJsonObject()});
            }
        }
        return out;
    }

    /** Display name of a SKU: goods name plus the SKU's spec when the goods has several SKUs. */
    public String skuName(JsonObject goods, JsonObject sku) {
        String name = Json.str(goods, "name", "");
        return Json.array(goods, "skus").size() > 1 ? name + " " + Json.str(sku, "spec", "") : name;
    }

    /** The picture of a SKU (its own, else the goods' first). */
    public String skuImage(JsonObject goods, JsonObject sku) {
        String img = Json.str(sku, "image");
        if (img == null) {
            JsonArray images = Json.array(goods, "images");
            img = images.size() > 0 ? images.get(0).getAsString() : url("/img/goods/" + Json.str(sku, "sku") + ".png");
        }
        return img;
    }

    /** The link the app opens goods detail from (ActivityUtils.clickEvent reads "sysno="). */
    public String productLink(String skuId) {
        return url("/h5/Products/ProductDetail.aspx?sysno=" + skuId);
    }

    // ------------------------------------------------------------------ members and log-in

    public JsonObject userById(String memberId) {
        return find("users", "memberId", memberId);
    }

    public JsonObject userByMobile(String mobile) {
        return find("users", "mobile", mobile);
    }

    /** Opens a session for the member and returns its token (a new one each log-in). */
    public String openSession(String memberId) {
        String old = sessions.remove(memberId);
        if (old != null) {
            tokens.remove(old);
        }
        String token = randomHex(16);
        tokens.put(token, memberId);
        sessions.put(memberId, token);
        return token;
    }

    public void closeSession(String memberId) {
        String token = sessions.remove(memberId);
        if (token != null) {
            tokens.remove(token);
        }
    }

    public boolean loggedIn(String memberId) {
        return memberId != null && sessions.containsKey(memberId);
    }

    /** The token of the member's session, or null. */
    public String token(String memberId) {
        return sessions.get(memberId);
    }

    /**
     * Logs a member in as the password log-in call does (tests use it to start logged in): checks
     * the password and opens a session. Returns the member id, or null when mobile or password is
     * wrong.
     */
    public synchronized String logIn(String mobile, String password) {
        JsonObject user = userByMobile(mobile);
        if (user == null || !sha1(password).equalsIgnoreCase(LoginCalls.pwdHash(user))) {
            return null;
        }
        String id = Json.str(user, "memberId");
        openSession(id);
        return id;
    }

    /**
     * The member a call is made for, who must be logged in: found from the token header the
     * Retrofit services may send ("token", or "Authorization: Bearer ..."), else from the member id
     * the app puts in the call's data (memberId / MemberID / memberid / user_id / userId), which must
     * have an open session. Fails with code 401 otherwise.
     */
    public JsonObject member(Request req) {
        String token = req.header("token");
        String auth = req.header("authorization");
        if (token == null && auth != null && auth.startsWith("Bearer ")) {
            token = auth.substring(7).trim();
        }
        String memberId = token != null ? tokens.get(token) : null;
        if (memberId == null) {
            memberId = req.memberId();
            if (!loggedIn(memberId)) {
                memberId = null;
            }
        }
        JsonObject user = memberId == null ? null : userById(memberId);
        if (user == null) {
            throw new Json.Fail(401, "请先登录");
        }
        return user;
    }

    /** The member when the call names a logged-in one, else null (for calls that work for guests too). */
    public JsonObject memberOrNull(Request req) {
        try {
            return member(req);
        } catch (Json.Fail f) {
            return null;
        }
    }

    /** Opens an RSA-encrypted value the app sends (see {@link Rsa}); null when it cannot be opened. */
    public String open(String value, boolean encrypted) {
        return rsa.open(value, encrypted);
    }

    // ------------------------------------------------------------------ SMS codes

    /** Makes, keeps and returns a new 6-digit code for the mobile (the "sent" SMS). */
    public String newSmsCode(String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** The last code sent to the mobile, or null (tests read it here, as a phone would). */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** True when the code is the one sent; a code is good for one use. */
    public boolean useSmsCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    // ------------------------------------------------------------------ carts

    /** The member's cart, seeded from users.json "cart" on first use. */
    public LinkedHashMap<String, CartLine> cart(String memberId) {
        LinkedHashMap<String, CartLine> cart = carts.get(memberId);
        if (cart == null) {
            cart = new LinkedHashMap<>();
            for (JsonElement e : Json.array(userById(memberId), "cart")) {
                JsonObject line = e.getAsJsonObject();
                cart.put(Json.str(line, "sku"), new CartLine(Json.str(line, "sku"),
                        Json.integer(line, "qty", 1), !line.has("chosen") || Json.bool(line, "chosen")));
            }
            carts.put(memberId, cart);
        }
        return cart;
    }

    // ------------------------------------------------------------------ misc

    /** A new number for ids the server makes (client codes, records ...). */
    public int nextNumber() {
        return nextNumber++;
    }

    void logCall(String line) {
        calls.add(line);
    }

    /** The calls handled since start or the last reset, e.g. "Shopping/BuyCart/AddSingleToCart {...}". */
    public synchronized List<String> calls() {
        return Collections.unmodifiableList(new ArrayList<>(calls));
    }

    static String sha1(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
