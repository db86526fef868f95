package mall;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.cos.xml.CosXmlService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in for the app's backend: a small HTTP server on 127.0.0.1 (a free port) in the same
 * JVM, answering from an in-memory {@link Store}.
 * <ul>
 * <li>{@code /api/...}: the calls of both gateways and the Retrofit services (see {@link Routes});</li>
 * <li>{@code /img/...}: pictures (a generated solid-colour PNG, see {@link Png});</li>
 * <li>{@code /cos/<key>}: the bytes of an upload the COS stand-in stored (see {@link CosXmlService});</li>
 * <li>anything else: web pages (agreement, privacy, pay, H5 pages) from mall/pages.json.</li>
 * </ul>
 * {@link #start()} also sets the system property {@value #PROPERTY} to the server's address, which
 * com.fendador.util.AYSHttpUrlStr reads when it builds the gateway, pay and H5 addresses; so it
 * must run before that class is first used (the test base and the start command call it first).
 */
public final class MallServer {

    /** The setting that points the app at this server (its base URL, ending with "/"). */
    public static final String PROPERTY = "mall.url";

    private static MallServer running;

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Store store;
    private final Routes routes = Routes.all();
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastActivity = System.currentTimeMillis();
    private final Set<String> unhandled = Collections.synchronizedSet(new LinkedHashSet<String>());

    private MallServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(base);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "mall-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        // Started from a daemon thread, so the server's dispatcher thread is a daemon too and
        // never keeps the JVM alive after the tests.
        Thread starter = new Thread(http::start, "mall-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Starts the server once per JVM (later calls return the same address) and sets
     * {@value #PROPERTY}. Returns the base URL, e.g. "http://127.0.0.1:40123/".
     */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new MallServer();
            } catch (IOException e) {
                throw new IllegalStateException("mall server could not start", e);
            }
        }
        System.setProperty(PROPERTY, running.base);
        return running.base;
    }

    /** The running server (started when it was not yet). */
    public static MallServer get() {
        start();
        return running;
    }

    public String baseUrl() {
        return base;
    }

    public Store store() {
        return store;
    }

    /** Paths the app called that have no handler yet (each once), e.g. "api/Member/Foo". */
    public List<String> unhandled() {
        synchronized (unhandled) {
            return new ArrayList<>(unhandled);
        }
    }

    /**
     * True when no call is being served and none came in during the last {@code millis}, counting
     * from {@code since} at the earliest (so a wait that starts now lasts at least that long).
     */
    public boolean quiet(long since, long millis) {
        return inFlight.get() == 0 && System.currentTimeMillis() - Math.max(since, lastActivity) >= millis;
    }

    // ------------------------------------------------------------------ serving

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            File upload = path.startsWith("/cos/") ? new File(CosXmlService.storeDir(), path.substring("/cos/".length())) : null;
            if (path.startsWith("/api/")) {
                serveApi(ex, path.substring("/api/".length()));
            } else if (path.startsWith("/img/")) {
                Map<String, String> query = Request.parseForm(ex.getRequestURI().getRawQuery());
                send(ex, 200, "image/png", Png.forPath(path, query));
            } else if (upload != null && upload.isFile()) {
                send(ex, 200, "application/octet-stream", Files.readAllBytes(upload.toPath()));
            } else {
                servePage(ex, path.substring(1));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            lastActivity = System.currentTimeMillis();
            inFlight.decrementAndGet();
            ex.close();
        }
    }

    private void serveApi(HttpExchange ex, String path) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
        }
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        Request req = new Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), headers, body);
        Routes.Handler handler = routes.find(path);
        if (handler == null) {
            if (unhandled.add("api/" + path)) {
                System.err.println("[mall] no handler for " + req);
            }
            sendJson(ex, 404, Json.fail(404, "no such call: " + path));
            return;
        }
        Object answer;
        synchronized (store) {
            store.logCall(path + " " + req.data);
            try {
                answer = handler.answer(req, store);
            } catch (Json.Fail f) {
                answer = Json.fail(f.code, f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                answer = Json.fail(500, "server error: " + e);
            }
        }
        if (answer instanceof byte[]) {
            // a picture the call answers (e.g. a verification code image)
            send(ex, 200, "image/png", (byte[]) answer);
            return;
        }
        sendJson(ex, 200, Json.tree(answer));
    }

    private void servePage(HttpExchange ex, String path) throws IOException {
        JsonObject pages = store.doc("pages");
        String key = path.startsWith("h5/") ? path.substring(3) : path;
        JsonObject page = pages.has(key) && pages.get(key).isJsonObject() ? pages.getAsJsonObject(key) : null;
        String title = page != null ? Json.str(page, "title", key) : key;
        String text = page != null ? Json.str(page, "body", "") : "<p>" + escape(key) + "</p>";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1>" + text + "</body></html>";
        send(ex, page != null || key.isEmpty() ? 200 : 404, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void sendJson(HttpExchange ex, int status, Object json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", Json.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts the server by hand (data read from stubs/mall/data, or -Dmall.data=DIR) and keeps it up. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        Thread.currentThread().join();
    }
}
