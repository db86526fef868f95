package mall;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The table of calls: path after the gateway's "api/" -> handler. Both gateways
 * (AYS_HTTP_ADDRESS_CS and AYS_HTTP_ADDRESS_ORDER) and the Retrofit services ("/api/...") end up
 * under the one "api/" of this server, and their paths do not clash, so one table serves all.
 * Paths are matched without regard to case (the app writes "shoppingMall/..." and
 * "ShoppingMall/...") and with duplicate slashes removed.
 * <p>
 * Adding a call: one {@code r.add("Some/Path", (req, store) -> Json.ok(...))} in the calls class of
 * its screens (or a new one listed in {@link #all()}), and its data in stubs/mall/data/mall/*.json.
 */
public final class Routes {

    /** One call: reads the request, works on the store, returns the whole JSON answer. */
    public interface Handler {
        Object answer(Request req, Store store) throws Exception;
    }

    private final Map<String, Handler> table = new HashMap<>();

    public void add(String path, Handler handler) {
        if (table.put(key(path), handler) != null) {
            throw new IllegalStateException("call registered twice: " + path);
        }
    }

    Handler find(String path) {
        return table.get(key(path));
    }

    static String key(String path) {
        String p = path.replaceAll("/{2,}", "/");
        if (p.startsWith("/")) {
            p = p.substring(1);
        }
        if (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.toLowerCase(Locale.ROOT);
    }

    /** The calls of every calls class. */
    static Routes all() {
        Routes r = new Routes();
        StartCalls.register(r);
        LoginCalls.register(r);
        HomeCalls.register(r);
        SortCalls.register(r);
        CartCalls.register(r);
        MineCalls.register(r);
        SearchCalls.register(r);
        CheckoutCalls.register(r);
        OrderCalls.register(r);
        RefundCalls.register(r);
        AccountCalls.register(r);
        GoodsCalls.register(r);
        StoreCalls.register(r);
        ReviewCalls.register(r);
        PickupCalls.register(r);
        GiftCardCalls.register(r);
        PointsCalls.register(r);
        return r;
    }
}
