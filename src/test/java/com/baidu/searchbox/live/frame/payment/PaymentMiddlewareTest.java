/*
 * Checks how PaymentMiddleware and LivePaymentTimerControl handle a paid room's free preview. A
 * local server returns ROOM for /bdlive/room/enter and errno 1 for every other path.
 * freeTimeAfterRoomData builds a store with the middleware, enters room 5501 and returns the real
 * time from the first UpdatePaymentFreeTimeAction it sees. The first test plays 120 seconds on the
 * timer and dispatches PreviewTimeSave, then expects 180 both in the database and on the next
 * visit. The second drives the timer alone, checking that it pauses and dispatches PreviewTimeout
 * once the free seconds are used. The timer is reached through get(), so tearDown resets it.
 */
package com.baidu.searchbox.live.frame.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.live.arch.frame.Action;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.searchbox.live.db.LiveFreeTimeDbControl;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.frame.Snap;
import com.baidu.searchbox.live.payment.LivePaymentTimerControl;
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
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A paid room's free preview: the time watched is counted, saved when the viewer leaves, and the saved time wins on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMiddlewareTest {

    /**
     * Pay service on, viewer not paying, and a free time and real free time of 300 seconds each.
     */
    static final String ROOM = "{\"errno\":0,\"data\":{\"room\":{\"room_id\":\"5501\",\"status\":0,\"room_type\":0,\"template_id\":\"1\"},"
            + "\"switch\":{\"pay_service\":{\"enable\":1}},"
            + "\"pay_service\":{\"is_paying_user\":0,\"pay_info\":{\"free_time\":300,\"real_free_time\":300}}}}";

    HttpServer server;
    /**
     * Every action a subscriber was handed, in order; cleared at each room entry so the scan only
     * finds the current visit's actions.
     */
    final List<Action> seen = new CopyOnWriteArrayList<>();
    LiveStore store;

    @Before
    public void setUp() throws Exception {
        // the room's data comes from this machine; the other requests are refused
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Every path other than room enter gets errno 1.
            byte[] body = (path.equals("/bdlive/room/enter") ? ROOM : "{\"errno\":1}").getBytes(StandardCharsets.UTF_8);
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
        // Without the reset, played time and a running timer would carry into the next test.
        LivePaymentTimerControl.get().reset();
        server.stop(0);
    }

    /** Enters the room as the room shells do (their store with the payment middleware) and answers the free time it gets. */
    private int freeTimeAfterRoomData() throws Exception {
        store = new LiveStore(new LiveState("", false, Collections.emptyMap(), IgnoredAction.INSTANCE,
                Screen.Half.INSTANCE, Snap.Preview.INSTANCE));
        store.addMiddleware(new PaymentMiddleware());
        seen.clear();
        // Each new state carries the action that produced it, which is what the scan below looks
        // for.
        store.subscribe(state -> seen.add(state.getAction()));
        Intent intent = new Intent();
        intent.putExtra("params", "{\"room_id\":\"5501\",\"source\":\"test\",\"roomType\":\"0\",\"templateId\":\"1\"}");
        store.dispatch(new LiveAction.NewIntent(intent));
        store.dispatch(new LiveAction.BindLiveItemModelAction(new LiveContainer.LiveItemModel("5501", null, "0", null,
                null, "0", null, "0", "0", null, "1", null, null, null, null, null, new LiveContainer.LiveRuntimeStatus(0),
                null, null, null, null, null, null, null, null)));
        store.dispatch(LiveAction.CoreAction.ReqBegin.INSTANCE);
        // Polls for about 5 seconds, idling the main looper each round so the room answer is
        // reduced and the middleware can dispatch the free time.
        for (int i = 0; i < 500; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            for (Action a : seen) {
                if (a instanceof PaymentAction.UpdatePaymentFreeTimeAction) {
                    return ((PaymentAction.UpdatePaymentFreeTimeAction) a).getRealTime();
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no free time among " + seen);
    }

    @Test
    public void watchedTimeIsSavedAndTheSavedTimeWinsNextVisit() throws Exception {
        // First visit: nothing is saved yet, so the server's 300 is used.
        assertEquals(300, freeTimeAfterRoomData());

        // the preview plays two minutes (the tips component starts the timer at the first frame)
        LivePaymentTimerControl.get().startTiming(store, 300);
        // idleFor moves the main looper's clock ahead 120 seconds, running the timer's ticks as it
        // goes.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals(120, LivePaymentTimerControl.get().getCostPlayTime());

        store.dispatch(LiveAction.PreviewTimeSave.INSTANCE);
        // The played time going back to 0 marks the save as done; the stored remainder is 300 -
        // 120 = 180 under the room id.
        for (int i = 0; i < 500 && LivePaymentTimerControl.get().getCostPlayTime() != 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(0, LivePaymentTimerControl.get().getCostPlayTime());
        assertEquals(180, LiveFreeTimeDbControl.getInstance().getFreeTime("5501"));
        // Second visit: the saved 180 wins over the server's 300.
        assertEquals(180, freeTimeAfterRoomData());
    }

    @Test
    public void theTimerEndsThePreviewWhenTheFreeTimeIsUsedUp() {
        // No middleware here, so only the timer can dispatch PreviewTimeout.
        store = new LiveStore(new LiveState("", false, Collections.emptyMap(), IgnoredAction.INSTANCE,
                Screen.Half.INSTANCE, Snap.Preview.INSTANCE));
        store.subscribe(state -> seen.add(state.getAction()));
        LivePaymentTimerControl.get().startTiming(store, 3);
        // Two of the three free seconds pass, so no timeout yet.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(!seen.contains(LiveAction.PlayerAction.PreviewTimeout.INSTANCE));
        // paused while buffering
        LivePaymentTimerControl.get().stopTiming();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(!seen.contains(LiveAction.PlayerAction.PreviewTimeout.INSTANCE));
        LivePaymentTimerControl.get().resumeTiming();
        // After resuming, 2 + 1 = 3 seconds reach the free time; the extra idle runs the timeout
        // dispatch that was just posted.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(seen.contains(LiveAction.PlayerAction.PreviewTimeout.INSTANCE));
    }
}
