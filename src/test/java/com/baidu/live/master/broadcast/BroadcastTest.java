package com.baidu.live.master.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.android.imsdk.mcast.McastManager;
import com.baidu.live.master.AnchorRoomOnAir;
import com.baidu.live.sdk.res.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The anchor's broadcast bar: once the room is on air it holds the bar the broadcast presenter makes for it
 * (task CMD_LIVE_BROADCAST, registered by MasterLiveInitialize); a broadcast the server sends into the room's
 * group (a service message of type 1020) for this room shows in the bar, one after another, while a broadcast
 * for another room, or any broadcast when the anchor's rights carry no broadcast support, does not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.live.master.sdk.internal")
public class BroadcastTest {

    @Rule
    public final AnchorRoomOnAir onAir = new AnchorRoomOnAir();

    private void broadcast(long roomId, String content) throws Exception {
        JSONObject info = new JSONObject().put("room_id", roomId).put("material_id", 7).put("content", content);
        JSONObject message = new JSONObject().put("type", "107")
                .put("data", new JSONObject().put("service_type", "1020").put("service_info", info));
        assertNotNull(McastManager.getInstance().send(String.valueOf(onAir.liveRoom().getLong("group_id")), message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup bar() {
        ViewGroup bar = onAir.room.findViewById(R.id.live_broadcast_id);
        assertNotNull(bar);
        return bar;
    }

    private String showing() {
        ViewGroup bar = bar();
        return bar.getChildCount() == 0 ? null : ((TextView) bar.getChildAt(0)).getText().toString();
    }

    @Test
    public void aBroadcastForTheRoomShowsInItsBar() throws Exception {
        onAir.server.put("anchor_rights", new JSONObject().put("broadcast_support", 1));
        onAir.open();
        onAir.goLive("broadcast live");
        long roomId = onAir.liveRoom().getLong("room_id");

        broadcast(roomId, "a red envelope rains in this room");
        assertEquals("a red envelope rains in this room", showing());
        broadcast(roomId + 1, "another room's news");
        broadcast(roomId, "the anchor reached the top ten");
        assertEquals("a red envelope rains in this room", showing());

        // the first goes after its time; the second for this room follows, the other room's never shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals("the anchor reached the top ten", showing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(null, showing());
    }

    @Test
    public void withoutBroadcastSupportNoBroadcastShows() throws Exception {
        onAir.open();
        onAir.goLive("no broadcast");
        broadcast(onAir.liveRoom().getLong("room_id"), "nobody sees this");
        assertEquals(null, showing());
    }
}
