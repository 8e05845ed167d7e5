package com.baidu.searchbox.live.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.live.arch.frame.Action;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.frame.Snap;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The date room's chat requests (apply, accept an invite, the date task report) through its store's DateChatMiddleWare. */
@RunWith(RobolectricTestRunner.class)
public class DateChatMiddleWareTest {

    HttpServer server;
    final Map<String, String> answers = new ConcurrentHashMap<>();
    final List<String> asked = new CopyOnWriteArrayList<>();
    final List<Action> seen = new CopyOnWriteArrayList<>();
    LiveStore store;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answers.getOrDefault(path, "{\"errno\":0}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        PreferenceUtils.putString2("server_host", "http://127.0.0.1:" + server.getAddress().getPort());
        store = new LiveStore(new LiveState("", false, Collections.emptyMap(), IgnoredAction.INSTANCE,
                Screen.Half.INSTANCE, Snap.Preview.INSTANCE));
        store.addMiddleware(new DateChatMiddleWare());
        store.subscribe(state -> seen.add(state.getAction()));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private <T> T waitFor(Class<T> type) throws InterruptedException {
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

    @Test
    public void applyingForAChatGivesTheServersOrder() throws Exception {
        answers.put("/liveconnect/dating/apply", "{\"errno\":0,\"data\":{\"order_id\":\"o-77\"}}");
        store.dispatch(new DateAction.ChatAction.ApplyAction("3301", "1", "30"));

        DateAction.ChatAction.ApplySuccessAction ok = waitFor(DateAction.ChatAction.ApplySuccessAction.class);
        assertEquals("o-77", ok.getApplyResult().getOrderId());
        String sent = asked.get(0);
        assertTrue(sent, sent.startsWith("/liveconnect/dating/apply "));
        assertTrue(sent, sent.contains("room_id=3301") && sent.contains("is_free=1") && sent.contains("price=30"));
    }

    @Test
    public void aRefusedApplyOrInviteComesBackWithTheServersErrnoAndMessage() throws Exception {
        answers.put("/liveconnect/dating/apply", "{\"errno\":4001,\"errmsg\":\"busy\"}");
        store.dispatch(new DateAction.ChatAction.ApplyAction("3301", "1", "30"));
        DateAction.ChatAction.ApplyFailAction fail = waitFor(DateAction.ChatAction.ApplyFailAction.class);
        assertEquals(4001, fail.getStatus());
        assertEquals("busy", fail.getText());

        // accepting an invite sends the price under "price", like an apply
        answers.put("/liveconnect/dating/accept", "not json");
        store.dispatch(new DateAction.ChatAction.AcceptInviteAction("3301", "0", "50", null));
        DateAction.ChatAction.AcceptInviteFailAction refused = waitFor(DateAction.ChatAction.AcceptInviteFailAction.class);
        assertEquals(-23, refused.getStatus());
        String sent = asked.get(1);
        assertTrue(sent, sent.startsWith("/liveconnect/dating/accept "));
        assertTrue(sent, sent.contains("price=50") && sent.contains("is_free=0"));
    }

    @Test
    public void theDateTaskReportKeepsWhetherItCancels() throws Exception {
        answers.put("/bdlive/live_common/forward/liveAla", "{\"errno\":12,\"errmsg\":\"closed\"}");
        store.dispatch(new DateAction.Request.DatingTaskUpAction("3301", "up", "o-77", "act-1", true));
        DateAction.Response.DatingTaskUpFail fail = waitFor(DateAction.Response.DatingTaskUpFail.class);
        assertEquals(12, fail.getErrorCode());
        assertTrue(fail.isCancel());
        assertFalse(asked.get(0).contains("bim_uk"));
    }
}
