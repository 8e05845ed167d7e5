package com.baidu.searchbox.live.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.live.arch.frame.Action;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.searchbox.live.data.SliceVideoMetaInfoParams;
import com.baidu.searchbox.live.frame.report.LiveViolationReportAction;
import com.baidu.searchbox.live.frame.report.LiveViolationReportMiddleware;
import com.baidu.searchbox.live.frame.report.LiveViolationReportParams;
import com.baidu.searchbox.live.frame.vote.LiveVoteListMiddleware;
import com.baidu.searchbox.live.frame.vote.VoteListAction;
import com.baidu.searchbox.live.frame.vote.VoteListParams;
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

/** The room's request middlewares the room shells add to its store: votes and violation reports, through the plug-in's net layer. */
@RunWith(RobolectricTestRunner.class)
public class RoomRequestMiddlewaresTest {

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
            String query = exchange.getRequestURI().getRawQuery();
            asked.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    + (query == null ? "" : " ?" + query));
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
        store.addMiddleware(new LiveViolationReportMiddleware());
        store.addMiddleware(new LiveVoteListMiddleware());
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
    public void theRoomsVotesComeFromTheServer() throws Exception {
        answers.put("/bdlive/room/vote_list", "{\"errno\":0,\"data\":{\"list\":[{\"vote_id\":\"v1\",\"title\":\"Best song\",\"total_members\":12}]}}");
        LiveAction.RequestAction request = new LiveAction.RequestAction(new VoteListParams.FetchVoteListInfo("3301", "test"));
        store.dispatch(request);

        VoteListAction.VoteListResultSuccess result = waitFor(VoteListAction.VoteListResultSuccess.class);
        assertEquals(1, result.getVoteListModel().getLiveVoteList().size());
        assertTrue(asked.get(0), asked.get(0).startsWith("/bdlive/room/vote_list "));
        assertTrue(asked.get(0), asked.get(0).contains("room_id=3301"));
        // the request ends in the middleware: no reducer or subscriber saw it
        assertFalse(seen.contains(request));

        answers.put("/bdlive/room/push_vote", "{\"errno\":2001,\"errmsg\":\"over\"}");
        store.dispatch(new LiveAction.RequestAction(new VoteListParams.RequestVoteInfo("3301", "test", "v1", 2)));
        assertFalse(waitFor(VoteListAction.VoteResult.class).getResult());
        assertTrue(asked.get(1), asked.get(1).contains("option_id=2"));
    }

    @Test
    public void reportReasonsAndABusinessErrorComeBackAsActions() throws Exception {
        answers.put("/bdlive/report/tag_config", "{\"errno\":0,\"data\":[{\"type\":\"1\",\"value\":\"Spam\"},{\"type\":\"7\",\"value\":\"Other\"}]}");
        LiveAction.RequestAction request = new LiveAction.RequestAction(new LiveViolationReportParams.FetchViolationReportTypeList(1));
        store.dispatch(request);
        LiveViolationReportAction.FetchViolationReportTypeListSuccess reasons =
                waitFor(LiveViolationReportAction.FetchViolationReportTypeListSuccess.class);
        assertEquals(2, reasons.getData().size());
        assertTrue(reasons.getData().get(1).isCustomizeReason());
        // a request already handled is not sent again
        store.dispatch(request);
        Thread.sleep(100);
        assertEquals(1, asked.size());

        answers.put("/bdlive/report/room", "{\"errno\":100000,\"errmsg\":\"too often\"}");
        store.dispatch(new LiveAction.RequestAction(new LiveViolationReportParams.RequestReportRoomViolation(
                "u1", "viewer", "a1", "anchor", "3301", "2", null)));
        LiveViolationReportAction.RequestReportRoomViolationFailure failure =
                waitFor(LiveViolationReportAction.RequestReportRoomViolationFailure.class);
        assertTrue(failure.getShouldToast());
        assertEquals(100000, failure.getCode());
    }

    @Test
    public void aSlicesMetaInfoIsAskedWithItsParamsAfterTheUrl() throws Exception {
        answers.put("/bdlive/video/meta", "{\"errno\":0,\"data\":{\"id\":\"n-77\",\"title\":\"Best verse\"}}");
        store.dispatch(new LiveAction.RequestAction(new SliceVideoMetaInfoParams("n-77", "a-5")));

        LiveAction.SliceVideoMetaInfoAction.Result result = waitFor(LiveAction.SliceVideoMetaInfoAction.Result.class);
        assertEquals("Best verse", result.getData().getVideoMetaInfo().getTitle());
        // a GET: the params go after the url, none in a body
        assertTrue(asked.get(0), asked.get(0).startsWith("/bdlive/video/meta  ?"));
        assertTrue(asked.get(0), asked.get(0).contains("nid=n-77") && asked.get(0).contains("anchor_id=a-5"));
    }
}
