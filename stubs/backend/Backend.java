// Stands in for the app's backend (which cannot be had): HTTP server, routing, envelope, images, uploads, log.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class Backend {

    /** Who may call a route: anyone, any token holder (also unverified), verified users only. */
    static final int OPEN = 0, ANY = 1, VERIFIED = 2;

    /** One call: the state, the caller (null on open routes), the JSON body, the path parameter, the base URL. */
    static final class Req {
        final Store s; final Store.User u; final JsonObject body; final String param, base;
        Req(Store s, Store.User u, JsonObject body, String param, String base) {
            this.s = s; this.u = u; this.body = body; this.param = param; this.base = base;
        }
    }

    interface Op { JsonObject run(Req r); }

    static final class Route {
        final int auth; final Op op;
        Route(int auth, Op op) { this.auth = auth; this.op = op; }
    }

    /** Route table: key "VERB path", "{}" for the one path parameter. */
    static final class Routes {
        final Map<String, Route> map = new HashMap<>();
        void add(String verb, String path, int auth, Op op) { map.put(verb + " " + path, new Route(auth, op)); }
    }

    private static final Map<Integer, Backend> RUNNING = new HashMap<>();

    private final int port;
    private final HttpServer server;
    private final ExecutorService pool;
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final Store store;
    private final Routes routes = new Routes();
    private final Map<String, byte[]> images = new HashMap<>();

    private Backend(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        this.port = port;
        this.store = new Store(this::log);
        Accounts.register(routes);
        Bookings.register(routes);
        server = HttpServer.create(new InetSocketAddress(port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-" + port);
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        log("Backend listening on http://localhost:" + port + "/");
    }

    /** Starts the server on this port, or returns the one already running there. */
    public static synchronized Backend start(int port) {
        Backend b = RUNNING.get(port);
        if (b != null) return b;
        try {
            b = new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        RUNNING.put(port, b);
        return b;
    }

    /** The log lines so far (OTP codes appear as "OTP <code> for <phone or email>"). */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** Moves the clock that moves bookings on (the stylist side) by the given time; for tests. */
    public void moveClock(java.time.Duration by) {
        synchronized (store) {
            store.ahead = store.ahead.plus(by);
        }
    }

    public void stop() {
        synchronized (Backend.class) {
            RUNNING.remove(port, this);
        }
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8484);
        Thread.currentThread().join();
    }

    void log(String line) {
        System.out.println(line);
        log.add(line);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String verb = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+", "").replaceAll("/+$", "");
            byte[] body = readAll(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "localhost:" + port : host);
            if (path.startsWith("images/") && verb.equals("GET")) image(ex, path.substring(7));
            else if (path.startsWith("storage/")) storage(ex, verb, path.substring(8), body, base);
            else api(ex, verb, path, body, ex.getRequestHeaders().getFirst("token"), base);
        } catch (RuntimeException e) {
            log("Backend error: " + e);
            send(ex, 500, "application/json", error("Server error").toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String verb, String path, byte[] raw, String token, String base) throws IOException {
        int code = 200;
        JsonObject out;
        Route route = routes.map.get(verb + " " + path);
        String param = null;
        int slash = path.lastIndexOf('/');
        if (route == null && slash > 0) {
            route = routes.map.get(verb + " " + path.substring(0, slash) + "/{}");
            param = path.substring(slash + 1);
        }
        try {
            if (route == null) throw Store.err(404, "Not found");
            JsonObject body = new JsonObject();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                JsonElement e;
                try {
                    e = new JsonParser().parse(text);
                } catch (RuntimeException x) {
                    throw Store.err(400, "Invalid request");
                }
                if (!e.isJsonObject()) throw Store.err(400, "Invalid request");
                body = e.getAsJsonObject();
            }
            synchronized (store) {
                store.tick();
                Store.User u = null;
                if (route.auth != OPEN) {
                    u = store.byToken(token);
                    if (u == null) throw Store.err(401, "Please log in again");
                    if (route.auth == VERIFIED && u.status != 1) throw Store.err(403, "Please verify your account first");
                }
                out = route.op.run(new Req(store, u, body, param, base));
            }
        } catch (Store.ApiError e) {
            code = e.code;
            out = error(e.getMessage());
        }
        log(verb + " /" + path + " " + code + (code >= 400 ? " " + out.get("message").getAsString() : ""));
        send(ex, code, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", message);
        return o;
    }

    /** A small solid-colour PNG per image name of the seed. */
    private void image(HttpExchange ex, String name) throws IOException {
        byte[] png;
        synchronized (images) {
            png = images.get(name);
            if (png == null && store.imageNames.contains(name)) {
                BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
                float hue = (name.hashCode() & 0xffff) / 65536f;
                int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
                for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                ImageIO.write(img, "png", bo);
                png = bo.toByteArray();
                images.put(name, png);
            }
        }
        if (png == null) send(ex, 404, "application/json", error("Image not found").toString().getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "image/png", png);
        log("GET /images/" + name + " " + (png == null ? 404 : 200));
    }

    /** Uploaded files (the profile photo): PUT keeps the raw bytes, GET serves them back. */
    private void storage(HttpExchange ex, String verb, String key, byte[] body, String base) throws IOException {
        byte[] data = null;
        int code;
        synchronized (store) {
            if (verb.equals("PUT") || verb.equals("POST")) store.storage.put(key, body);
            else data = store.storage.get(key);
        }
        if (verb.equals("PUT") || verb.equals("POST")) {
            JsonObject o = Store.ok("Stored", "url", new com.google.gson.JsonPrimitive(base + "/storage/" + key));
            code = 200;
            send(ex, code, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
        } else if (data == null) {
            code = 404;
            send(ex, code, "application/json", error("File not found").toString().getBytes(StandardCharsets.UTF_8));
        } else {
            code = 200;
            String k = key.toLowerCase();
            send(ex, code, k.endsWith(".png") ? "image/png" : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg"
                    : "application/octet-stream", data);
        }
        log(verb + " /storage/" + key + " " + code);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }
}
