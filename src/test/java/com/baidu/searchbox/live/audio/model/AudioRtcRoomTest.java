/*
 * Drives the audio room's voice chat against a RoomServer on this machine that answers any path
 * without a set answer with an errno of 0 and an empty data object. setUp signs the SDK in and
 * runs the repository's RTC setup. Each join test then goes through ThorChatRoomManager's
 * singleton with one shared callback that records "ok" or "failed" lines, and waits for results or
 * recorded requests before asserting on them. The last test instead dispatches a host change
 * through the middleware and records the toast it shows, through a service registered only for
 * that test.
 */
package com.baidu.searchbox.live.audio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.rap.AppTestSetup;
import com.baidu.searchbox.live.LiveRoomTestSetup;
import com.baidu.searchbox.live.RoomServer;
import com.baidu.searchbox.live.TestHostServices;
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.interfaces.service.ToastService;
import com.baidu.live.thor.ThorChatRoomManager;
import com.baidu.live.thor.callback.ResultCallback;
import com.baidu.live.thor.model.ThorRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The audio room's voice chat: its repository hands the chat-room SDK (ThorChatRoomManager) the
 * app's net layer, and joining goes through the SDK's interact manager to the RTC engine; the
 * chat room's server is one on this machine. A host's change of the room's host role is told
 * by the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRtcRoomTest {

    /** The app's server setting: the chat room's requests go to this machine. */
    @Rule
    public final RoomServer room = new RoomServer("{\"errno\":0,\"data\":{}}", false);
    /**
     * Copy-on-write so waitFor can read the list while callbacks add to it from whatever thread
     * they run on; its toString gives the "[ok success]" form the tests compare.
     */
    final List<String> results = new CopyOnWriteArrayList<>();

    /**
     * Writes each outcome as one line: "ok " plus the result, or "failed ", the code and the
     * message, so code 31 with "mic seats are full" becomes "failed 31 mic seats are full".
     */
    final ResultCallback<String> callback = new ResultCallback<String>() {
        @Override
        public void onSuccess(String result) {
            results.add("ok " + result);
        }

        @Override
        public void onFailed(long errorCode, String errorMsg) {
            results.add("failed " + errorCode + " " + errorMsg);
        }
    };

    @Before
    public void setUp() throws Exception {
        AppTestSetup.signInSdk();
        new AudioRoomRepository().initRtcRoom(null);
    }

    @After
    public void tearDown() {
        // Runs after every test, including those that never joined through the manager.
        ThorChatRoomManager.Companion.getInstance().leaveRoom("", callback);
    }

    /**
     * The rule records no query (withQuery is false), so the part after the path is the request
     * body, and "room_id=5001" has to appear somewhere in that body.
     */
    private boolean askedFor(String path, String part) {
        return room.asked.stream().anyMatch(a -> a.startsWith(path) && a.contains(part));
    }

    @Test
    public void aListenerJoinsTheRoomAndItsHeartbeatReachesTheServer() throws Exception {
        ThorChatRoomManager.Companion.getInstance().joinRoom(new ThorRoom("5001", "rtc-5001"), false, callback);

        // Waits for both the join's outcome and the heartbeat request; the wait matches "5001"
        // anywhere, and the asserts below then pin it to the room_id and connector_app_id fields.
        LiveRoomTestSetup.waitFor(() -> !results.isEmpty() && askedFor("/connector/room/v2/refresh", "5001"));
        assertEquals("[ok success]", results.toString());
        assertTrue(String.valueOf(room.asked), askedFor("/connector/room/v2/refresh", "room_id=5001"));
        assertTrue(String.valueOf(room.asked), askedFor("/connector/room/v2/refresh", "connector_app_id=100001"));
    }

    @Test
    public void theHostGoesOnTheMicWithThePushUrlTheServerGives() throws Exception {
        // Only this path gets a special answer; every other request still gets the rule's default.
        room.answers.put("/connector/link/v2/link-online", "{\"errno\":0,\"data\":{\"push_url\":\"rtmp://127.0.0.1/live/5002\"}}");
        ThorChatRoomManager.Companion.getInstance().joinRoom(new ThorRoom("5002", "rtc-5002"), true, callback);

        LiveRoomTestSetup.waitFor(() -> !results.isEmpty());
        assertEquals("[ok success]", results.toString());
        assertTrue(String.valueOf(room.asked), askedFor("/connector/link/v2/link-online", "room_id=5002"));
    }

    @Test
    public void aRefusedLinkReportsTheServersMessage() throws Exception {
        // errno arrives as the string "31"; the expected line shows it read as the number 31, with
        // usermsg rather than errmsg as the message.
        room.answers.put("/connector/link/v2/link-online", "{\"errno\":\"31\",\"errmsg\":\"full\",\"usermsg\":\"mic seats are full\"}");
        ThorChatRoomManager.Companion.getInstance().joinRoom(new ThorRoom("5003", "rtc-5003"), true, callback);

        LiveRoomTestSetup.waitFor(() -> !results.isEmpty());
        assertEquals("[failed 31 mic seats are full]", results.toString());
    }

    @Test
    public void aJoinWhoseRtcPluginCannotBeLoadedReportsTheFailure() throws Exception {
        // Joins through the repository directly with an empty map; the test expects exactly one
        // line and checks only its "failed " prefix.
        new AudioRoomRepository().joinRtcRoom("5004", "rtc-5004", false, new HashMap<>(), callback);

        LiveRoomTestSetup.waitFor(() -> !results.isEmpty());
        assertEquals(String.valueOf(results), 1, results.size());
        assertTrue(String.valueOf(results), results.get(0).startsWith("failed "));
    }

    @Test
    public void aRefusedHostChangeTellsOnlyTheServersMessage() throws Exception {
        // The error sits under an "error" object here, not at the top level as in the link
        // answers.
        room.answers.put("/audio/room/operationHost", "{\"error\":{\"errno\":1,\"usermsg\":\"not a host\"}}");
        List<String> told = new CopyOnWriteArrayList<>();
        // showNormal is answered by a proxy that records its second argument; every other method
        // returns its type's default.
        TestHostServices services = new TestHostServices();
        services.register(ToastService.Companion.getSERVICE_REFERENCE(), ToastService.class, "showNormal", args -> {
            told.add(String.valueOf(args[1]));
            return null;
        });
        try {
            room.store(new AudioOperationHostMiddleware()).dispatch(new LiveAction.RequestAction(
                    new AudioRoomParams.OperationHostParams("u9", "1", "5005")));
            LiveRoomTestSetup.waitFor(() -> told.contains("not a host"));
            assertEquals("[not a host]", told.toString());
        } finally {
            // In finally so the process-wide registry gets its earlier ToastService back even when
            // the wait or the assert fails.
            services.restore();
        }
    }
}
