package com.baidu.searchbox.live.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.live.arch.frame.Action;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.frame.Snap;
import com.baidu.searchbox.live.rank.data.LiveRankParams;
import com.baidu.searchbox.live.rank.model.LiveRankMiddleware;
import com.baidu.searchbox.live.redenvelope.LiveRedEnvelopeAction;
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeParams;
import com.baidu.searchbox.live.redenvelope.model.LiveRedEnvelopeMiddleware;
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

/** The rank list and the red envelopes of a room: the middlewares the room shells add to its store, through the plug-in's net layer. */
@RunWith(RobolectricTestRunner.class)
public class RankAndRedEnvelopeMiddlewaresTest {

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
        store.addMiddleware(new LiveRankMiddleware());
        store.addMiddleware(new LiveRedEnvelopeMiddleware());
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
    public void theHourlyRankComesFromTheServerForItsTypeAndScope() throws Exception {
        answers.put("/bdlive/rank", "{\"errno\":0,\"data\":{\"list\":[{\"rank\":1,\"user_name\":\"Ann\",\"score\":\"120\","
                + "\"room_id\":\"0\",\"room_status\":1},{\"rank\":2,\"user_name\":\"Bo\",\"score\":\"80\"}],"
                + "\"user\":{\"rank\":5},\"meta\":{\"countdown\":1200,\"hour_rule\":\"https://rule\"}}}");
        LiveAction.RequestAction request = new LiveAction.RequestAction(
                new LiveRankParams.FetchRankListInfoParams(1, "hour", "3301", "uk9"));
        store.dispatch(request);

        LiveRankAction.LiveRankListResultSuccess result = waitFor(LiveRankAction.LiveRankListResultSuccess.class);
        assertEquals(1, result.getType());
        assertEquals("hour", result.getScope());
        assertEquals(2, result.getLiveRankListModel().getRankingList().size());
        assertEquals("Ann", result.getLiveRankListModel().getRankingList().get(0).getUser_name());
        assertEquals(1200, result.getLiveRankListModel().getCountdown());
        assertEquals("https://rule", result.getLiveRankListModel().getHourRule());
        assertTrue(asked.get(0), asked.get(0).startsWith("/bdlive/rank "));
        assertTrue(asked.get(0), asked.get(0).contains("scope=hour") && asked.get(0).contains("room_id=3301"));
        // the request ends in the middleware
        assertFalse(seen.contains(request));
    }

    @Test
    public void aGrabIsAnsweredForItsEnvelopeAndALateGrabGetsNothing() throws Exception {
        answers.put("/bdlive/red_envelope/grab", "{\"errno\":0,\"data\":{\"amount\":88}}");
        store.dispatch(new LiveAction.RequestAction(new LiveRedEnvelopeParams.GrabRedEnvelopeParams("3301", "e1")));
        LiveRedEnvelopeAction.GrabRedEnvelopeResultSuccess won = waitFor(LiveRedEnvelopeAction.GrabRedEnvelopeResultSuccess.class);
        assertEquals("e1", won.getRedEnvelopeId());
        assertEquals(Integer.valueOf(88), won.getData().getAmount());
        assertTrue(asked.get(0), asked.get(0).contains("red_envelope_id=e1"));

        // errors 300001..300100 (e.g. all envelopes taken) come back as an empty result, which the dialog shows as missed
        seen.clear();
        answers.put("/bdlive/red_envelope/grab", "{\"errno\":300010,\"errmsg\":\"empty\"}");
        store.dispatch(new LiveAction.RequestAction(new LiveRedEnvelopeParams.GrabRedEnvelopeParams("3301", "e2")));
        LiveRedEnvelopeAction.GrabRedEnvelopeResultSuccess missed = waitFor(LiveRedEnvelopeAction.GrabRedEnvelopeResultSuccess.class);
        assertEquals("e2", missed.getRedEnvelopeId());
        assertEquals(Integer.valueOf(0), missed.getData().getAmount());

        // any other error is an error of that envelope
        seen.clear();
        answers.put("/bdlive/red_envelope/grab", "{\"errno\":1,\"errmsg\":\"bad\"}");
        store.dispatch(new LiveAction.RequestAction(new LiveRedEnvelopeParams.GrabRedEnvelopeParams("3301", "e3")));
        assertEquals("e3", waitFor(LiveRedEnvelopeAction.GrabRedEnvelopeResultError.class).getRedEnvelopeId());
    }
}
