// Replacement for the app's backend (stand-in; see README, stubs/backend): the HTTP server, routing by
// path, token check, request parsing and reply helpers. Each area of calls registers them from its
// own class, listed in AREAS.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend on 127.0.0.1: {@link #start}, {@link #port}, {@link #reset}, {@link #stop}; or run alone with
 * {@code java backend.Backend [port]}.
 * <p>
 * A call is found by the request's path ({@link #on}), or by its Host for the object storage
 * ({@link #onHost}). Paths under /api/ need {@code ?access_token=} of a live session, else 401. A handler
 * returns the reply body: any value Gson writes as JSON (JsonObject, Map, List, String, Number), or a
 * {@link Raw} for bytes. It throws {@link Fail} for an error reply {"message": ...}.
 */
public final class Backend {

    /** Answers one call; what it returns is the reply body (see the class comment). */
    public interface Handler {
        Object handle(Call call) throws IOException;
    }

    /** The areas of calls, one class each, whose register() adds their calls with on()/onHost(). */
    private static final List<Runnable> AREAS = List.of(
            UserCalls::register,      // login, user, identity
            ConfigCalls::register,    // config and version
            MemberCalls::register,    // members and students, allocation
            FollowUpCalls::register,  // follow-ups
            CourseCalls::register,    // timetable, courses, sign-in
            FeedCalls::register,      // feedback, comments, feeds, growth
            NoticeCalls::register,    // notices and reminders
            StatCalls::register,      // job targets, statistics, briefings
            OssCalls::register);      // object storage

    /** Default naming (keys are the field names the app's Gson reads); nulls left out. */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final Map<String, Handler> HOSTS = new HashMap<>();
    private static HttpServer server;
    private static Data data;

    private Backend() {
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(url());
    }

    /** Loads the seed and listens on 127.0.0.1 at port (0: a free one); returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        data = Data.load();
        ROUTES.clear();
        HOSTS.clear();
        AREAS.forEach(Runnable::run);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", Backend::dispatch);
        server.start();
        log("listening on " + url());
        return port();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized int port() {
        return server.getAddress().getPort();
    }

    /** The base URL of the running server, http://127.0.0.1:port. */
    public static String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Drops everything the calls changed (sessions included) and reloads the seed. */
    public static synchronized void reset() {
        data = Data.load();
    }

    /** The data held; change it only from a handler or between calls. */
    public static synchronized Data data() {
        return data;
    }

    /** Registers the handler of a path (e.g. "/api/m/user.get.identity"), for any method. */
    public static void on(String path, Handler handler) {
        if (ROUTES.put(path, handler) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
    }

    /** Registers the handler of every request whose Host is host, whatever its path. */
    public static void onHost(String host, Handler handler) {
        HOSTS.put(host, handler);
    }

    public static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private static void dispatch(HttpExchange ex) throws IOException {
        try {
            Object body;
            synchronized (Backend.class) {
                Call call = new Call(ex);
                Handler handler = HOSTS.get(call.host());
                if (handler == null) {
                    handler = ROUTES.get(call.path());
                    if (handler == null) {
                        throw new Fail(404, "no such call: " + call.path());
                    }
                    if (call.path().startsWith("/api/")) {
                        call.session = data.session(call.query.get("access_token"));
                        if (call.session == null) {
                            throw new Fail(401, "invalid_token");
                        }
                    }
                }
                body = handler.handle(call);
            }
            if (body instanceof Raw) {
                send(ex, (Raw) body);
            } else {
                send(ex, 200, body);
            }
        } catch (Fail f) {
            log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + f.status + " " + f.getMessage());
            send(ex, f.status, Map.of("message", f.getMessage()));
        } catch (RuntimeException e) {
            log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> 500 " + e);
            e.printStackTrace();
            send(ex, 500, Map.of("message", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, new Raw(status, "application/json;charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8)));
    }

    private static void send(HttpExchange ex, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        // putAll keeps the names as given (set/add would make "ETag" "Etag"): see README, stubs/backend.
        ex.getResponseHeaders().putAll(raw.headers);
        ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    // ---- reply helpers ------------------------------------------------------------------------------------

    /** An error reply: status and {"message": message}. */
    public static final class Fail extends RuntimeException {
        public final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A 400 reply {"message": message}, to throw. */
    public static Fail bad(String message) {
        return new Fail(400, message);
    }

    /** A reply of bytes as they are, with header names kept exactly as given. */
    public static final class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;
        final Map<String, List<String>> headers = new LinkedHashMap<>();

        public Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public Raw header(String name, String value) {
            headers.put(name, List.of(value));
            return this;
        }
    }

    /** {"ret": items}, the shape of most lists. */
    public static JsonObject ret(Collection<?> items) {
        JsonObject o = new JsonObject();
        o.add("ret", GSON.toJsonTree(items));
        return o;
    }

    /** A copy of a record with only the given fields (those it has). */
    public static JsonObject pick(JsonObject record, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (record.has(f)) {
                o.add(f, record.get(f).deepCopy());
            }
        }
        return o;
    }

    /** Page number page (0-based) of size items. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), page * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- requests -----------------------------------------------------------------------------------------

    /** One request: its path, host, parameters (query, form or JSON body) and the token's session. */
    public static final class Call {
        private final HttpExchange ex;
        private final String path;
        private final String host;
        private final Map<String, String> query;
        private final Map<String, String> form;
        private final byte[] body;
        private JsonObject json;
        private Data.Session session;

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.path = ex.getRequestURI().getPath();
            String h = ex.getRequestHeaders().getFirst("Host");
            if (h == null) {
                h = String.valueOf(ex.getRequestURI().getHost());
            }
            this.host = h.replaceFirst(":\\d+$", "");
            this.query = decode(ex.getRequestURI().getRawQuery());
            this.body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            this.form = type.startsWith("application/x-www-form-urlencoded")
                    ? decode(new String(body, StandardCharsets.UTF_8)) : Map.of();
        }

        private static Map<String, String> decode(String encoded) {
            Map<String, String> params = new LinkedHashMap<>();
            if (encoded == null || encoded.isEmpty()) {
                return params;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(unescape(name), unescape(value));
            }
            return params;
        }

        /** Values the app leaves unencoded stay as they are when they can't be decoded. */
        private static String unescape(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        public String method() {
            return ex.getRequestMethod();
        }

        public String path() {
            return path;
        }

        /** The Host header without its port. */
        public String host() {
            return host;
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        public byte[] body() {
            return body;
        }

        /** The JSON body as an object; empty when the body is no JSON object. */
        public JsonObject json() {
            if (json == null) {
                json = new JsonObject();
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    try {
                        json = JsonParser.parseString(text).getAsJsonObject();
                    } catch (RuntimeException e) {
                        throw bad("body is not JSON: " + e.getMessage());
                    }
                }
            }
            return json;
        }

        /** A parameter from the query, else the form, else a top-level value of the JSON body; or null. */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            if (form.containsKey(name)) {
                return form.get(name);
            }
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** A parameter that must be there and not empty; 400 otherwise. */
        public String need(String name) {
            String v = param(name);
            if (v == null || v.isEmpty()) {
                throw bad("missing " + name);
            }
            return v;
        }

        /** The page parameter (0-based), 0 when absent. */
        public int page() {
            return number("page", 0);
        }

        /** The size parameter, 20 when absent. */
        public int size() {
            return number("size", 20);
        }

        /** An integer parameter, dflt when absent; 400 when it is no integer. */
        public int number(String name, int dflt) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw bad(name + " is not a number: " + v);
            }
        }

        /** The session of the call's token (calls under /api/ only; null for the others). */
        public Data.Session session() {
            return session;
        }

        /** The employee calling (calls under /api/ only). */
        public JsonObject user() {
            return data.employee(session.uid);
        }

        /** The store the caller works in now (calls under /api/ only); "" when none. */
        public String storeId() {
            return session.storeId;
        }

        public Data data() {
            return data;
        }
    }
}
