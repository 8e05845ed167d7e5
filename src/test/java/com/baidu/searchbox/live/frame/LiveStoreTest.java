/*
 * Runs a LiveStore against a local HttpServer that answers /bdlive/room/enter. A room is entered
 * by dispatching NewIntent, then binding its list item, then ReqBegin. The test then idles the
 * main looper until loading ends. The server records each request body in asked and replies with
 * whatever answer holds, so each test sets answer before entering. The tests check that a good
 * answer fills the live bean, that an errno moves the snap to Fail, and that an answer for another
 * room id leaves the room loading.
 */
package com.baidu.searchbox.live.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.searchbox.live.widget.LiveContainer;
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
import java.util.concurrent.CopyOnWriteArrayList;

/** A room's store: the room's data is asked for through the plug-in's net layer and reduced into its state. */
@RunWith(RobolectricTestRunner.class)
public class LiveStoreTest {

    /**
     * Bound to loopback on port 0; the assigned port goes into server_host so the plug-in's
     * requests reach it.
     */
    HttpServer server;
    final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * Read on the server's handler thread, hence volatile.
     */
    volatile String answer;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/bdlive/room/enter", exchange -> {
            // The request body carries the form parameters, such as room_id=3301.
            asked.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        PreferenceUtils.putString2("server_host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private LiveStore enter(String roomId) {
        // Every entry starts from the same state: half screen, Preview snap and the ignored
        // action.
        LiveStore store = new LiveStore(new LiveState("", false, Collections.emptyMap(), IgnoredAction.INSTANCE,
                Screen.Half.INSTANCE, Snap.Preview.INSTANCE));
        Intent intent = new Intent();
        // The room's params travel as a JSON string in the intent's "params" extra.
        intent.putExtra("params", "{\"room_id\":\"" + roomId + "\",\"source\":\"test\",\"roomType\":\"0\",\"templateId\":\"1\"}");
        store.dispatch(new LiveAction.NewIntent(intent));
        // the list binds the room's item before the room loads
        store.dispatch(new LiveAction.BindLiveItemModelAction(new LiveContainer.LiveItemModel(roomId, null, "0", null,
                null, "0", null, "0", "0", null, "1", null, null, null, null, null, new LiveContainer.LiveRuntimeStatus(0),
                null, null, null, null, null, null, null, null)));
        // ReqBegin starts the enter request; idling runs whatever the dispatches posted to the
        // main looper.
        store.dispatch(LiveAction.CoreAction.ReqBegin.INSTANCE);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return store;
    }

    private static void waitFor(LiveStore store) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 seconds, idling each time so a posted response is
        // reduced; on timeout it returns quietly and the caller's asserts fail.
        for (int i = 0; i < 500 && store.getState().isLoading(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void roomDataComesFromTheServerIntoTheState() throws Exception {
        answer = "{\"errno\":0,\"data\":{\"room\":{\"room_id\":\"3301\",\"status\":0,\"room_type\":0,\"template_id\":\"1\",\"title\":\"Night show\"}}}";
        LiveStore store = enter("3301");
        // Right after entering, the request is still in flight, so the state is loading.
        assertTrue(store.getState().isLoading());
        waitFor(store);

        assertEquals(1, asked.size());
        assertTrue(asked.get(0), asked.get(0).contains("room_id=3301"));
        LiveState state = store.getState();
        assertEquals("3301", state.getLiveBean().getRoomId());
        assertEquals("Night show", state.getLiveBean().liveRoomDetailInfo.title);
        // A room with status 0 counts as living and playable.
        assertTrue(state.isLiving());
        assertTrue(state.canPlayStream());
    }

    @Test
    public void anErrnoFailsTheRoom() throws Exception {
        answer = "{\"errno\":1046,\"errmsg\":\"full\"}";
        LiveStore store = enter("3302");
        waitFor(store);

        // errno 1046 moves the snap to Fail and sets no live bean.
        assertEquals(Snap.Fail.INSTANCE, store.getState().getLiveSnap());
        assertEquals(null, store.getState().getLiveBean());
    }

    @Test
    public void anAnswerForAnotherRoomIsNotTaken() throws Exception {
        // The answer names room 9999 while the store entered 3303.
        answer = "{\"errno\":0,\"data\":{\"room\":{\"room_id\":\"9999\",\"status\":0}}}";
        LiveStore store = enter("3303");
        // waitFor cannot be used because loading never ends here; this waits up to 1 second for
        // the request, then idles about half a second so any response would already have been
        // reduced.
        for (int i = 0; i < 100 && asked.isEmpty(); i++) {
            Thread.sleep(10);
        }
        for (int i = 0; i < 50; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, asked.size());
        assertTrue(store.getState().isLoading());
        assertEquals(null, store.getState().getLiveBean());
    }
}
