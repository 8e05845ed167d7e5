/*
 * Robolectric tests of LiveNPSPluginImpl's room status, history lookup and disk-cache cleanup,
 * each awaited through its callback. setUp initialises the live SDK's application and starts a JDK
 * HttpServer on a free loopback port. It saves the server's address as "server_host" so the
 * plug-in's requests reach it. Each request is logged in asked with its URI and body. The reply
 * comes from answers by path, or is {"errno":1} when none is set. The host's history is registered
 * on host, whose registrations tearDown undoes.
 */
package com.baidu.searchbox.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.live.runtime.TbadkCoreApplication;
import com.baidu.searchbox.live.interfaces.callback.LiveStatusDataCallback;
import com.baidu.searchbox.live.interfaces.history.LiveHistoryDataCallback;
import com.baidu.searchbox.live.interfaces.service.bd.LiveHistoryService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The plug-in's facade as the host calls it: room status, history check, disk-cache cleanup. */
@RunWith(RobolectricTestRunner.class)
public class LiveNPSPluginTest {

    HttpServer server;
    String local;
    final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * Keyed by request path only, so the query string plays no part in choosing a reply.
     */
    final Map<String, String> answers = new java.util.concurrent.ConcurrentHashMap<>();
    /** the host's history (the app registers none) */
    final TestHostServices host = new TestHostServices();

    @Before
    public void setUp() throws Exception {
        // the live SDK's application, as the host starts it (its preferences keep the cleanup switch)
        TbadkCoreApplication.init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Each entry joins the full URI, query included, with the body, so the room-id check
            // passes whether the id travels in the query or in the body.
            asked.add(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answers.getOrDefault(path, "{\"errno\":1}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        local = "http://127.0.0.1:" + server.getAddress().getPort();
        PreferenceUtils.putString2("server_host", local);
    }

    @After
    public void tearDown() {
        server.stop(0);
        host.restore();
    }

    /**
     * Records the outcome of one callback. The fields are volatile because the callback may run on
     * another thread. done is written last, so a reader that sees done also sees the value.
     */
    static class Answer<T> implements LiveStatusDataCallback<T> {
        volatile boolean done;
        volatile T result;
        volatile Throwable error;

        @Override
        public void onResult(T data) {
            result = data;
            done = true;
        }

        @Override
        public void onError(Throwable t) {
            error = t;
            done = true;
        }
    }

    /**
     * Waits at most 500 rounds of 10 ms, about five seconds, idling the main looper each round. It
     * returns quietly on timeout and leaves the failure to the assertions that follow.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void roomStatusComesFromTheServer() throws Exception {
        // An answer of errno 0 with data.status "3" must yield the string "3".
        answers.put("/searchbox", "{\"errno\":0,\"data\":{\"status\":\"3\"}}");
        Answer<String> answer = new Answer<>();
        new LiveNPSPluginImpl().getLiveRoomStatus("4001", answer);
        waitFor(() -> answer.done);
        assertEquals("3", answer.result);
        assertTrue(asked.get(0), asked.get(0).contains("4001"));

        // the server refuses: the error reaches the host, no status
        answers.put("/searchbox", "{\"errno\":110,\"errmsg\":\"no room\"}");
        Answer<String> refused = new Answer<>();
        new LiveNPSPluginImpl().getLiveRoomStatus("4002", refused);
        waitFor(() -> refused.done);
        assertNull(refused.result);
        // The server's errno 110 must appear in the error's message.
        assertTrue(refused.error.getMessage(), refused.error.getMessage().contains("110"));

        // no room id: an error at once, nothing asked
        Answer<String> empty = new Answer<>();
        new LiveNPSPluginImpl().getLiveRoomStatus("", empty);
        // Checked without waiting, so an empty id has to fail before getLiveRoomStatus returns.
        assertTrue(empty.error != null && empty.result == null);
        // Still only the two earlier requests are logged, so the empty id sent nothing.
        assertEquals(2, asked.size());
    }

    @Test
    public void historyCheckAsksTheHostForTheRoomsScheme() {
        List<String> keys = new CopyOnWriteArrayList<>();
        // The handler records each key it receives and answers true only for room 77's scheme
        // string. So "77" gives TRUE and "78" gives FALSE.
        host.register(LiveHistoryService.Companion.getSERVICE_REFERENCE(), LiveHistoryService.class, "isInHistory", args -> {
            keys.add((String) args[0]);
            ((LiveHistoryDataCallback<Boolean>) args[1]).onResult("baiduapp_liveshow://sv_77".equals(args[0]));
            return null;
        });
        Answer<Boolean> seen = new Answer<>();
        new LiveNPSPluginImpl().isInHistory("77", seen);
        Answer<Boolean> unseen = new Answer<>();
        new LiveNPSPluginImpl().isInHistory("78", unseen);
        // Read without waitFor, so each result has to be in before isInHistory returns. Here the
        // handler provides this by calling back at once.
        assertEquals(Boolean.TRUE, seen.result);
        assertEquals(Boolean.FALSE, unseen.result);
        assertEquals("baiduapp_liveshow://sv_78", keys.get(1));

        Answer<Boolean> empty = new Answer<>();
        new LiveNPSPluginImpl().isInHistory("", empty);
        assertTrue(empty.error != null);
        // Still two keys, so the empty id was rejected without asking the host.
        assertEquals(2, keys.size());
    }

    @Test
    public void diskCleanupAsksTheSwitchAndReportsWhenDone() throws Exception {
        answers.put("/ala/sdk/v1/open/discOptimizeSwith", "{\"errno\":0,\"data\":{\"switch\":0,\"gear\":1}}");
        List<Long> reported = new CopyOnWriteArrayList<>();
        // Passes 100, 0 and 1, with a callback that adds each reported value to the list.
        new LiveNPSPluginImpl().onDiskClearCacheChange(100, 0, 1, reported::add);
        waitFor(() -> !reported.isEmpty());
        // With the switch answer above, exactly one value, 0, must be reported.
        assertEquals(List.of(0L), reported);
        // The switch request must be the first one the server sees.
        assertTrue(asked.toString(), asked.get(0).startsWith("/ala/sdk/v1/open/discOptimizeSwith"));
    }
}
