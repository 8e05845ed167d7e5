/*
 * Drives the gift-send singleton against a local HTTP endpoint. Each test first sets the reply in
 * `answer`, then checks two things: the form the endpoint received and the actions the room's
 * store saw. setUp must do its steps in order before any send: initialise the application, start
 * the endpoint, then give the singleton a runtime context and the store as its dispatcher.
 * tearDown releases the singleton and stops the endpoint, since both would otherwise outlive the
 * test. The endpoint thread and the test thread share `answer` and `sent`.
 */
package com.baidu.livegift.giftmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;

import com.baidu.live.arch.frame.Action;
import com.baidu.live.giftdata.GiftItem;
import com.baidu.live.runtime.RuntimeContext;
import com.baidu.live.runtime.TbadkCoreApplication;
import com.baidu.live.utils.RequestCallback;
import com.baidu.searchbox.live.RoomServer;
import com.baidu.livegift.GiftEvent;
import com.baidu.livegift.data.GiftSendInfo;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveStore;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Sending a gift from the room: GiftSendManager sends it to the live server (here on this machine) and hands the answer to the room's store. */
@RunWith(RobolectricTestRunner.class)
public class GiftSendManagerTest {

    final RoomServer room = new RoomServer();
    HttpServer server;
    /**
     * Written by each test before it sends and read on the HTTP server's thread when a request
     * arrives; volatile makes the test's write visible to that thread.
     */
    volatile String answer;
    /**
     * Filled on the server thread while the test thread may iterate it, so a copy-on-write list
     * lets that iteration run without a ConcurrentModificationException.
     */
    final List<Map<String, String>> sent = new CopyOnWriteArrayList<>();
    /**
     * The same list object as room.seen, so actions the store dispatches later are visible through
     * this field.
     */
    final List<Action> seen = room.seen;
    LiveStore store;

    @Before
    public void setUp() throws Exception {
        TbadkCoreApplication.init(RuntimeEnvironment.getApplication());
        server = RoomServer.serve("/live/gift/send", exchange -> {
            sent.add(form(exchange.getRequestBody()));
            RoomServer.reply(exchange, answer);
        });

        store = room.store();
        // The runtime context has no page activity and takes resources and strings from the
        // Robolectric application.
        GiftSendManager.Companion.getInstance().init(new RuntimeContext<Object>() {
            @Override public Activity getPageActivity() { return null; }
            @Override public Resources getResources() { return RuntimeEnvironment.getApplication().getResources(); }
            @Override public RequestCallback getUniqueId() { return RequestCallback.createDefault(); }
            @Override public String getString(int resID) { return RuntimeEnvironment.getApplication().getString(resID); }
        });
        // Each test reads the manager's results through this store, so it must be set before the
        // first send.
        GiftSendManager.Companion.getInstance().setStateDispatcher(store);
    }

    @After
    public void tearDown() {
        // The singleton is released before the endpoint stops, so the next test's init does not
        // find this test's state.
        GiftSendManager.Companion.getInstance().release();
        server.stop(0);
    }

    /**
     * Reads the whole body and parses it as a URL-encoded form: "gift_id=10086&gift_count=1"
     * becomes {gift_id=10086, gift_count=1}.
     */
    static Map<String, String> form(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // The loop ends when read returns -1 at end of stream; a read of 0 also ends it.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        Map<String, String> map = new HashMap<>();
        for (String pair : out.toString("UTF-8").split("&")) {
            // The limit of 2 splits only at the first '=', so a value holding a literal '=' stays
            // whole. A pair with no '=' maps to an empty string, an empty body yields one entry
            // with an empty key, and a repeated key keeps its last value.
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }

    static GiftSendInfo rose(int count) {
        GiftItem item = new GiftItem();
        item.setGiftId("10086");
        item.setGiftName("rose");
        // Each call makes a new GiftItem with id 10086, so repeated rose(1) calls give the same
        // gift and count; only the fifth argument follows count (1001 for one).
        return new GiftSendInfo(item, count, null, 0L, 1000L + count, null, null, null);
    }

    void send(GiftSendInfo gift) {
        // The assertions show the third argument reaching the server as user_id and the fifth as
        // room_id.
        GiftSendManager.Companion.getInstance().sendGift(null, gift, "u1", "viewer", "5501", "f1", "panel");
    }

    @Test
    public void aSentGiftReachesTheServerAndTheNewBalanceTheRoom() throws Exception {
        // balance 880 is the value the TDouSetValue must carry; tdou_num 120 is not the value
        // checked.
        answer = "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"res_type\":1,\"balance\":880,\"tdou_num\":120,\"update_score\":1}}";
        send(rose(1));

        assertEquals(880L, room.waitFor(LiveAction.TScoreAction.TDouSetValue.class).getTScore());
        assertTrue(seen.contains(GiftEvent.GiftDismiss.INSTANCE));
        Map<String, String> request = sent.get(0);
        assertEquals("10086", request.get("gift_id"));
        assertEquals("1", request.get("gift_count"));
        assertEquals("5501", request.get("room_id"));
        assertEquals("u1", request.get("user_id"));
        // A single send is expected to go out with is_combo 0.
        assertEquals("0", request.get("is_combo"));
    }

    @Test
    public void repeatsWhileASendIsOutGoAsOneMergedSend() throws Exception {
        answer = "{\"errno\":0,\"data\":{\"res_type\":1,\"balance\":500,\"update_score\":1}}";
        // the first goes out at once; the two repeats of the same gift and count wait and merge
        send(rose(1));
        send(rose(1));
        send(rose(1));
        // Polls up to 500 rounds of 10 ms, about five seconds, until the second request arrives,
        // idling the main looper each round so work posted there can run.
        for (int i = 0; i < 500 && sent.size() < 2; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Extra time for any third request to arrive, which would make the sorted list longer than
        // two and fail the check.
        Thread.sleep(100);
        // the two requests may reach the server in either order
        List<String> counts = new java.util.ArrayList<>();
        for (Map<String, String> request : sent) {
            counts.add(request.get("gift_count"));
        }
        Collections.sort(counts);
        // Sorted, the counts must be "1" for the send that went out alone and "2" for the two
        // waiting sends merged.
        assertEquals(java.util.Arrays.asList("1", "2"), counts);
        // Drains what the answers posted to the main looper before tearDown releases the manager.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tooLowABalanceIsToldAndTheBalanceReloaded() throws Exception {
        // A nonzero errno with an errmsg; the test expects that errmsg as the toast text.
        answer = "{\"errno\":2270005,\"errmsg\":\"balance too low\",\"data\":{\"res_type\":1,\"update_score\":1}}";
        send(rose(1));

        room.waitFor(LiveAction.TScoreAction.TDouRefresh.class);
        assertEquals("balance too low", ShadowToast.getTextOfLatestToast());
        for (Action a : seen) {
            // A refused send must be followed by neither a new balance nor a dismiss.
            assertTrue(!(a instanceof LiveAction.TScoreAction.TDouSetValue) && a != GiftEvent.GiftDismiss.INSTANCE);
        }
    }
}
