/*
 * Starts a local HTTP server on a free port, points the server_host preference at it, and records
 * each request's path and body. A path with no canned answer gets a 500 with no body. The test
 * builds a list store with the list middleware and reducer and dispatches a first load and then a
 * reload. It polls until a request arrives or the wait runs out, then checks that no request was
 * sent and that no list info was stored.
 */
package com.baidu.searchbox.live.list;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.live.runtime.TbadkCoreApplication;
import com.baidu.searchbox.live.frame.IntentData;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.list.LiveListState;
import com.baidu.searchbox.live.frame.list.LiveListStore;
import com.baidu.searchbox.live.list.component.items.ListMiddleware;
import com.baidu.searchbox.live.list.component.items.ListReducer;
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
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The room list's store as the list page builds it, in the app (whose live app id is the hip-hop app's). */
@RunWith(RobolectricTestRunner.class)
public class LiveListStoreTest {

    HttpServer server;
    String local;
    /**
     * Thread-safe collections are used because the server's handler thread writes to them while
     * the test thread reads them.
     */
    final List<String> asked = new CopyOnWriteArrayList<>();
    final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        TbadkCoreApplication.init(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port; the real port is read back once the server has
        // started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each entry is the path, a space, then the UTF-8 request body, so an assert can match
            // on both the endpoint and its parameters.
            asked.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String answer = answers.get(exchange.getRequestURI().getPath());
            if (answer == null) {
                // A length of -1 sends the headers with no body.
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 encoding, not the string length,
            // so non-ASCII answers are not cut short.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        local = "http://127.0.0.1:" + server.getAddress().getPort();
        // Pointing the server_host preference at the local server is what routes the store's
        // requests here.
        PreferenceUtils.putString2("server_host", local);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private LiveListStore listStore(String roomId) {
        // The intent carries the room id the list was opened for. The store's initial state holds
        // it under the "intent" key, with ReTry as the last action.
        IntentData intent = new IntentData(roomId, "test", "", new IntentData.SchemeModel());
        LiveListStore store = new LiveListStore(new LiveListState(Collections.singletonMap("intent", intent), LiveAction.ReTry.INSTANCE));
        store.addMiddleware(new ListMiddleware());
        store.addReducer(new ListReducer());
        return store;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times with 10 ms sleeps, about five seconds, idling the main looper on
        // each pass so posted callbacks run. On time-out it returns without failing and leaves the
        // verdict to the caller's asserts.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theAppsRoomListAsksTheServerForNoSlideList() throws Exception {
        // the app's live app id is the hip-hop app's: its room list is the room it opened, so
        // neither the first load nor a reload asks the server for a page of rooms
        answers.put("/bdlive/room/slidelist", "{\"errno\":0,\"data\":{\"page_session\":\"s2\",\"has_more\":1,\"list\":["
                + "{\"room_id\":\"5001\",\"title\":\"Night talk\"}]}}");
        LiveListStore store = listStore("4000");
        store.dispatch(LiveAction.CoreAction.ReqBegin.INSTANCE);
        store.dispatch(LiveAction.ReLoadBegin.INSTANCE);
        // Here the wait is expected to run out: with no request ever arriving, it waits the full
        // five seconds, so even a late request would be recorded before the assert.
        waitFor(() -> !asked.isEmpty());
        assertEquals(Collections.emptyList(), asked);
        // A null list info means neither dispatch filled the state from a server answer.
        assertEquals(null, store.getState().getListInfo());
    }
}
