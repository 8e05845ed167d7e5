/* Stand-in for the app's API server (the program's server is not part of the program): an HTTP server on
 * localhost that answers the API calls the app makes (MVideoClient: POST /{prefix}/{api name}, form body; the
 * legacy form: the api name in the query; an upload: a multipart form) from the data it is given (put) or has
 * stored from earlier calls, and serves the files they keep. Each area registers the endpoints its jobs call with
 * endpoint(name, handler). */
package standin.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiStandInServer {

    /** One call as the server received it. */
    public static final class Call {
        public final String api;
        public final Map<String, String> params;
        public final Map<String, String> query;

        Call(String api, Map<String, String> params, Map<String, String> query) {
            this.api = api;
            this.params = params;
            this.query = query;
        }

        public String param(String name, String fallback) {
            String v = params.get(name);
            return v == null ? fallback : v;
        }
    }

    /** Answers one API from the call and the server's store; returns the "data" object, or throws ApiError. */
    public interface Endpoint {
        Object answer(Call call, ApiStandInServer server) throws Exception;
    }

    /** An answer with a non-zero errno. */
    public static final class ApiError extends Exception {
        public final int errno;

        public ApiError(int errno, String message) {
            super(message);
            this.errno = errno;
        }
    }

    private static final Map<String, Endpoint> ENDPOINTS = new ConcurrentHashMap<>();

    private final Map<String, Object> store = new ConcurrentHashMap<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public static void endpoint(String api, Endpoint endpoint) {
        ENDPOINTS.put(api, endpoint);
    }

    static {
        CoreEndpoints.install();
        FeedEndpoints.install();
        ProfileEndpoints.install();
        ClubhouseEndpoints.install();
        EditVideoEndpoints.install();
        UgcEndpoints.install();
        AnchorEndpoints.install();
        AnchorPrepareEndpoints.install();
        AnchorReplayEndpoints.install();
        AnchorFeatureEndpoints.install();
        AnchorMediaEndpoints.install();
        AnchorRoomEndpoints.install();
        AnchorExtraEndpoints.install();
        LiveRoomEndpoints.install();
        CreationEndpoints.install();
        WorksEndpoints.install();
        LiveSocialEndpoints.install();
        LiveCommerceEndpoints.install();
        LiveDateEndpoints.install();
        LiveGiftEndpoints.install();
    }

    /** Stores a value (a JSONObject, JSONArray, string or number) under a key for the endpoints to answer from. */
    public ApiStandInServer put(String key, Object value) {
        store.put(key, value);
        return this;
    }

    public Object get(String key) {
        return store.get(key);
    }

    public JSONObject getObject(String key) {
        Object v = store.get(key);
        return v instanceof JSONObject ? (JSONObject) v : null;
    }

    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public List<String> apisCalled() {
        List<String> names = new ArrayList<>();
        for (Call c : calls()) {
            names.add(c.api);
        }
        return names;
    }

    /** Starts on a free port of the loopback address; returns the base URL ("http://127.0.0.1:port/"). */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        // a file an endpoint keeps under "file:{path}" (e.g. an uploaded picture) is served at that path
        Object file = store.get("file:" + exchange.getRequestURI().getPath());
        if (file instanceof byte[]) {
            exchange.sendResponseHeaders(200, ((byte[]) file).length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write((byte[]) file);
            }
            return;
        }
        JSONObject answer = new JSONObject();
        try {
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> form = type != null && type.startsWith("multipart/form-data")
                    ? parseMultipart(new String(body, StandardCharsets.ISO_8859_1), type)
                    : parseForm(new String(body, StandardCharsets.UTF_8));
            String path = exchange.getRequestURI().getPath();
            // repeated slashes count as one, as on a web server (an api name may start with one)
            String[] parts = path.replaceAll("^/+", "").split("/+", 2);
            String api;
            Map<String, String> params;
            if (parts.length == 2 && !parts[1].isEmpty()) {
                // /{prefix}/{api name}: the form holds the parameters
                api = parts[1];
                params = form;
            } else {
                // legacy: ?api_name=..., the form holds one field named after the api, an encoded query
                api = query.get("api_name");
                String inner = api == null ? null : form.get(api);
                params = inner == null ? form : parseForm(inner);
            }
            Call call = new Call(api, params, query);
            // a call is listed once it is answered, so what it stored is there when a test sees it
            try {
                Endpoint endpoint = api == null ? null : ENDPOINTS.get(api);
                if (endpoint == null) {
                    answer.put("errno", 404).put("errmsg", "no such api: " + api);
                } else if (store.remove("session_expired", api)) {
                    // the sign-in ended before this call (the api stored under "session_expired", once): sign in again
                    answer.put("errno", 102001).put("errmsg", "not logged in");
                } else {
                    try {
                        Object data = endpoint.answer(call, this);
                        answer.put("errno", 0).put("errmsg", "").put("data", data == null ? JSONObject.NULL : data);
                    } catch (ApiError e) {
                        answer.put("errno", e.errno).put("errmsg", e.getMessage());
                    }
                }
            } finally {
                calls.add(call);
            }
        } catch (Exception e) {
            try {
                answer.put("errno", 500).put("errmsg", String.valueOf(e));
            } catch (JSONException ignored) {
                // a string value cannot fail
            }
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A multipart form (an upload), its body read as ISO-8859-1 (one char a byte): each part's value, a file's
     * as its bytes in that form (getBytes(ISO_8859_1) gives them back), a field's as its text.
     */
    static Map<String, String> parseMultipart(String body, String contentType) {
        Map<String, String> map = new LinkedHashMap<>();
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : body.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find() || name.start() > end || !part.endsWith("\r\n")) {
                continue;
            }
            String value = part.substring(end + 4, part.length() - 2);
            boolean isFile = part.substring(0, end).contains("filename=");
            map.put(name.group(1), isFile ? value
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return map;
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }
}
