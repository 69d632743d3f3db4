/*
 * Stand-in for the app's backend: the company's instance servers, which can't be had here. A small
 * HTTPS server (the JDK's com.sun.net.httpserver and Gson) whose state lives in memory, seeded from
 * seed.json beside this file. Each endpoint answers from that state and the request; the routes are
 * registered by the *Api classes beside this one, one file per API area.
 *
 * How the app reaches it: the app keeps its own "https://" + instance host URLs. The JVM maps the
 * seed's host names to the loopback address this server listens on (port 443) through the hosts
 * file named by -Djdk.net.hosts.file, which start() writes, and trusts its certificate through
 * -Djavax.net.ssl.trustStore. make-keys.sh (run by the build) makes the key store server.p12 and the
 * trust store side by side, and the first hosts file. The realtime service (RealtimeServer) starts with
 * it, on the same address and certificate.
 */
package com.selsavan.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {

    /** An endpoint: computes the reply body (a Gson tree or any object Gson writes) from the call. */
    public interface Handler {
        Object handle(Call call);
    }

    /** Thrown by a handler to answer with an error status and body. */
    public static final class Failure extends RuntimeException {
        final int status;
        final JsonElement body;

        public Failure(int status, String message) {
            this(status, error(status, message));
        }

        public Failure(int status, JsonElement body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    /** A reply body that is no JSON (an image): its bytes as they are, with their content type. */
    public static final class Bytes {
        final String type;
        final byte[] data;

        public Bytes(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }

        /** A PNG of the given size in one solid colour (the stand-in draws no real pictures). */
        static Bytes solidPng(int width, int height, int rgb) {
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[width * height];
            Arrays.fill(pixels, rgb);
            image.setRGB(0, 0, width, height, pixels, 0, width);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return new Bytes("image/png", png.toByteArray());
        }
    }

    /** A reply of a status and one header, with no body: a redirect (Location), a challenge (WWW-Authenticate). */
    public static final class Bare {
        final int status;
        final String header;
        final String value;

        public Bare(int status, String header, String value) {
            this.status = status;
            this.header = header;
            this.value = value;
        }
    }

    /** One request as a handler sees it: its instance, path parameters, query, headers and body. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Store store;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> query;
        final String rawQuery;
        final Headers headers;
        final byte[] body;

        Call(Store store, String method, String path, String rawQuery, Headers headers, byte[] body) {
            this.store = store;
            this.method = method;
            this.path = path;
            this.rawQuery = rawQuery;
            this.query = parseQuery(rawQuery);
            this.headers = headers;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String query(String name) {
            return query.get(name);
        }

        /** Every value of a query parameter that is repeated (a list), in order. */
        public List<String> queryAll(String name) {
            List<String> values = new ArrayList<>();
            if (rawQuery != null && !rawQuery.isEmpty()) {
                for (String pair : rawQuery.split("&")) {
                    String[] kv = pair.split("=", 2);
                    if (name.equals(URLDecoder.decode(kv[0], StandardCharsets.UTF_8))) {
                        values.add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                    }
                }
            }
            return values;
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        /** The JSON body; a missing or malformed body is a 400. */
        public JsonElement json() {
            try {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (!json.isJsonNull()) {
                    return json;
                }
            } catch (RuntimeException e) {
                // answered below
            }
            throw new Failure(400, "A JSON body is required");
        }

        /** An application/x-www-form-urlencoded body. */
        public Map<String, String> form() {
            return parseQuery(new String(body, StandardCharsets.UTF_8));
        }

        /** The user whose access token the request carries; without a valid one the reply is a 401. */
        public JsonObject user() {
            String auth = header("Authorization");
            String userId = auth != null && auth.startsWith("Bearer ") ? store.userIdForToken(auth.substring(7)) : null;
            if (userId == null) {
                throw new Failure(401, "Full authentication is required to access this resource");
            }
            return store.get("users", userId);
        }

        public String userId() {
            return Store.id(user());
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.segments = path.substring(1).split("/");
            this.open = open;
            this.handler = handler;
        }

        boolean matches(String[] path, Map<String, String> params) {
            if (path.length != segments.length) {
                return false;
            }
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<Route> ROUTES = new ArrayList<>();
    private static final Map<String, Store> INSTANCES = new ConcurrentHashMap<>();
    private static HttpsServer server;
    private static InetAddress address;

    static {
        open("POST", "/v2/batch", Backend::batch);
        AuthApi.register();
        AppApi.register();
        PagesApi.register();
        DataAppsApi.register();
        CardsApi.register();
        ChatApi.register();
        ApprovalsApi.register();
        PeopleApi.register();
        InboxApi.register();
        CardTablesApi.register();
        ProjectsApi.register();
        DataCenterApi.register();
        AppStoreApi.register();
        ShareApi.register();
        DocumentsApi.register();
        NotificationSettingsApi.register();
        SignInServiceApi.register();
    }

    private Backend() {
    }

    /** Registers an endpoint that needs the caller's access token. Paths take {name} segments. */
    public static void route(String method, String path, Handler handler) {
        ROUTES.add(new Route(method, path, false, handler));
    }

    /** Registers an endpoint that answers without a token (sign-in, or one that reads its own header). */
    public static void open(String method, String path, Handler handler) {
        ROUTES.add(new Route(method, path, true, handler));
    }

    /**
     * Starts the server once per JVM (later calls return at once): state from the seed, port 443 on
     * the first loopback address from 127.0.0.2 up that is free, and a hosts file that maps every
     * seeded host, the push hosts and the company's site to it.
     */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        reset();
        String trustStore = System.getProperty("javax.net.ssl.trustStore");
        String hostsFile = System.getProperty("jdk.net.hosts.file");
        if (trustStore == null || hostsFile == null) {
            throw new IllegalStateException("Run with -Djavax.net.ssl.trustStore and -Djdk.net.hosts.file (see the README)");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(new File(trustStore).getParentFile(), "server.p12"))) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        for (int last = 2; server == null; last++) {
            address = InetAddress.getByAddress(new byte[]{127, 0, 0, (byte) last});
            try {
                server = HttpsServer.create(new InetSocketAddress(address, 443), 0);
            } catch (BindException e) {
                if (last == 254) {
                    throw e;
                }
            }
        }
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", Backend::exchange);
        server.start();
        RealtimeServer.start(address, tls);
        StringBuilder hosts = new StringBuilder("127.0.0.1 localhost\n").append(address.getHostAddress());
        INSTANCES.keySet().forEach(host -> hosts.append(' ').append(host));
        PushApi.HOSTS.forEach(host -> hosts.append(' ').append(host));
        hosts.append(' ').append(SignupApi.HOST);
        Files.write(new File(hostsFile).toPath(), hosts.append('\n').toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Drops all state (tokens, changes) and loads the seed again. */
    public static synchronized void reset() throws IOException {
        JsonObject seed;
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        INSTANCES.clear();
        PushApi.reset();
        SignupApi.reset();
        for (Map.Entry<String, JsonElement> instance : seed.getAsJsonObject("instances").entrySet()) {
            INSTANCES.put(instance.getKey(), new Store(instance.getKey(), instance.getValue().getAsJsonObject()));
        }
    }

    /** The state of one instance, by host name. */
    public static Store instance(String host) {
        return INSTANCES.get(host);
    }

    private static void exchange(HttpExchange exchange) throws IOException {
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            Store store = INSTANCES.get(host.toLowerCase(Locale.ROOT));
            byte[] body = exchange.getRequestBody().readAllBytes();
            Reply reply = store == null && PushApi.HOSTS.contains(host) && "POST".equals(exchange.getRequestMethod())
                    ? push(exchange.getRequestURI().getPath(), exchange.getRequestHeaders(), body)
                    : store == null && SignupApi.HOST.equals(host)
                    ? signup(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery())
                    : store == null
                    ? new Reply(404, error(404, "No instance at " + host))
                    : dispatch(store, exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), body);
            // a refusal given as a plain string is sent as text, for the user to read
            boolean text = reply.status >= 400 && reply.body != null && reply.body.isJsonPrimitive();
            byte[] out = reply.bytes != null ? reply.bytes.data : reply.body == null ? new byte[0]
                    : (text ? reply.body.getAsString() : GSON.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", reply.bytes != null ? reply.bytes.type
                    : (text ? "text/plain" : "application/json") + ";charset=UTF-8");
            if (reply.bare != null) {
                exchange.getResponseHeaders().set(reply.bare.header, reply.bare.value);
            }
            exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            exchange.close();
        }
    }

    private static final class Reply {
        final int status;
        final JsonElement body;
        Bytes bytes;
        Bare bare;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private static Reply dispatch(Store store, String method, String rawPath, String rawQuery, Headers headers, byte[] body) {
        String path = URLDecoder.decode(rawPath.replaceAll("/+", "/"), StandardCharsets.UTF_8);
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        Call call = new Call(store, method, path, rawQuery, headers, body);
        String[] segments = path.substring(1).split("/");
        boolean pathKnown = false;
        for (Route route : ROUTES) {
            Map<String, String> params = new LinkedHashMap<>();
            if (!route.matches(segments, params)) {
                continue;
            }
            pathKnown = true;
            if (route.method.equals(method)) {
                call.params.putAll(params);
                try {
                    synchronized (store) {
                        if (!route.open) {
                            call.user();
                        }
                        Object result = route.handler.handle(call);
                        if (result instanceof Bytes) {
                            Reply reply = new Reply(200, null);
                            reply.bytes = (Bytes) result;
                            return reply;
                        }
                        if (result instanceof Bare) {
                            Reply reply = new Reply(((Bare) result).status, null);
                            reply.bare = (Bare) result;
                            return reply;
                        }
                        return result == null ? new Reply(204, null) : new Reply(200, GSON.toJsonTree(result));
                    }
                } catch (Failure f) {
                    return new Reply(f.status, f.body);
                } catch (RuntimeException e) {
                    // a request this stand-in can't read, or a gap in it: shown in the test output
                    e.printStackTrace();
                    return new Reply(500, error(500, e.toString()));
                }
            }
        }
        return pathKnown ? new Reply(405, error(405, method + " not supported"))
                : new Reply(404, error(404, "No endpoint " + method + " " + path));
    }

    private static Reply push(String path, Headers headers, byte[] body) {
        try {
            return new Reply(200, GSON.toJsonTree(PushApi.register(path, headers, body, INSTANCES)));
        } catch (Failure f) {
            return new Reply(f.status, f.body);
        }
    }

    /** Whether a connection of the realtime service (RealtimeServer) listens on a channel of an instance now. */
    public static boolean subscribed(String host, String channel) {
        return RealtimeServer.subscribed(host, channel);
    }

    private static Reply signup(String method, String path, String rawQuery) {
        try {
            return new Reply(200, GSON.toJsonTree(SignupApi.answer(method, path, parseQuery(rawQuery), INSTANCES)));
        } catch (Failure f) {
            return new Reply(f.status, f.body);
        }
    }

    /** The sign-ups the company's site keeps (SignupApi), a JSON array. */
    public static String signups() {
        return SignupApi.signups();
    }

    /** The pushes waiting for a device's FCM token (PushApi), as FCM hands them over: a JSON array of data maps. */
    public static String deliverPushes(String fcmToken) {
        return PushApi.deliver(fcmToken);
    }

    /**
     * What another person does meanwhile: a request to an instance as the user with this email, as
     * their own app would send it (a JSON body, or none); answers the status and reply body, "201 {...}".
     */
    public static String actAs(String host, String email, String method, String pathAndQuery, String body) {
        Store store = INSTANCES.get(host);
        String userId = null;
        for (JsonElement user : store.list("users")) {
            if (email.equals(Store.string(user.getAsJsonObject(), "email"))) {
                userId = Store.id(user.getAsJsonObject());
            }
        }
        Headers headers = new Headers();
        synchronized (store) {
            headers.add("Authorization", "Bearer " + store.newAccessToken(userId));
        }
        String[] uri = pathAndQuery.split("\\?", 2);
        Reply reply = dispatch(store, method, uri[0], uri.length > 1 ? uri[1] : null, headers,
                body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8));
        return reply.status + " " + (reply.body == null ? "" : GSON.toJson(reply.body));
    }

    /** POST v2/batch: runs each {id, uri, method, body} as its own request with the batch's headers. */
    private static Object batch(Call call) {
        JsonArray replies = new JsonArray();
        int failed = 0;
        for (JsonElement element : call.json().getAsJsonArray()) {
            JsonObject request = element.getAsJsonObject();
            String[] uri = request.get("uri").getAsString().split("\\?", 2);
            byte[] body = request.has("body") ? GSON.toJson(request.get("body")).getBytes(StandardCharsets.UTF_8) : new byte[0];
            Reply reply = dispatch(call.store, request.get("method").getAsString().toUpperCase(Locale.ROOT),
                    "/" + uri[0], uri.length > 1 ? uri[1] : null, call.headers, body);
            JsonObject out = new JsonObject();
            out.add("id", request.get("id"));
            out.addProperty("status", reply.status);
            out.add("response", reply.body);
            replies.add(out);
            if (failed == 0 && reply.status >= 400) {
                failed = reply.status;
            }
        }
        if (failed != 0 && !"false".equals(call.query("failOnError"))) {
            throw new Failure(failed, replies);
        }
        return replies;
    }

    static JsonObject error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("status", status);
        error.addProperty("message", message);
        return error;
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.putIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
