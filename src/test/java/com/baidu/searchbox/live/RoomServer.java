package com.baidu.searchbox.live;

import android.os.Looper;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.live.arch.frame.Action;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.live.arch.frame.Middleware;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.frame.Snap;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Shadows;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The plug-in's server on this machine for the room's request tests (the app's "server_host"
 * setting points the plug-in's net layer at it), up while a test runs as its rule: each path is
 * answered from {@link #answers}, and each request is recorded in {@link #asked}; and a room store
 * whose actions go to {@link #seen}.
 */
public final class RoomServer extends ExternalResource {

    public final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Each request as its path, a space and its body (and, when asked with its query, " ?" and the query). */
    public final List<String> asked = new CopyOnWriteArrayList<>();
    /** The actions the store of {@link #store} heard, in order. */
    public final List<Action> seen = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** Starts a server on this machine with the handler at the path and points the app's "server_host" at it. */
    public static HttpServer serve(String path, HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, handler);
        server.start();
        PreferenceUtils.putString2("server_host", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** Answers the exchange with the body. */
    public static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private final String otherwise;
    private final boolean withQuery;

    /** Answers each path from {@link #answers}, the others with {"errno":0}. */
    public RoomServer() {
        this("{\"errno\":0}", false);
    }

    /**
     * Answers each path from {@link #answers}, the others with {@code otherwise}; with withQuery each
     * recorded request ends in its query.
     */
    public RoomServer(String otherwise, boolean withQuery) {
        this.otherwise = otherwise;
        this.withQuery = withQuery;
    }

    @Override
    protected void before() throws IOException {
        server = serve("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            asked.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    + (withQuery && query != null ? " ?" + query : ""));
            reply(exchange, answers.getOrDefault(path, otherwise));
        });
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    /** A room's store in its first state with the middlewares; what it hears goes to {@link #seen}. */
    @SafeVarargs
    public final LiveStore store(Middleware<LiveState>... middlewares) {
        LiveStore store = new LiveStore(new LiveState("", false, Collections.emptyMap(), IgnoredAction.INSTANCE,
                Screen.Half.INSTANCE, Snap.Preview.INSTANCE));
        for (Middleware<LiveState> middleware : middlewares) {
            store.addMiddleware(middleware);
        }
        store.subscribe(state -> seen.add(state.getAction()));
        return store;
    }

    /** Runs the main looper until the store has heard an action of the type (the answers come back on it). */
    public <T> T waitFor(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            for (Action a : seen) {
                if (type.isInstance(a)) {
                    return type.cast(a);
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + type.getSimpleName() + " among " + seen);
    }
}
