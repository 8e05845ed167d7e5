package com.baidu.searchbox.live.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.android.imsdk.mcast.McastManager;
import com.baidu.searchbox.live.LiveRoomTestSetup;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.show.LiveComponentFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The room's broadcast banner: the broadcast component (filed under the show room's name for it)
 * is on when the room's data (from a server on this machine) opens the broadcast switch, and a
 * broadcast (service type 1020) sent to the room's chat cast reaches it through the room's store
 * and is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastTest {

    static final int CHAT_LIST_ID = 0x7f0a7001;
    static final int BROADCAST_ID = 0x7f0a7002;
    static final String IM_LIST_COMPONENT = "im_list_component";
    static final String BROADCAST_COMPONENT = "live_broadcast_component";
    static final String CHAT_CAST = "880156";

    final LiveRoomTestSetup room = new LiveRoomTestSetup();

    @Before
    public void setUp() throws Exception {
        room.serveRoom("{\"errno\":0,\"data\":{\"room\":{\"room_id\":\"5501\",\"status\":0,\"room_type\":0,\"template_id\":\"1\"},"
                + "\"switch\":{\"broadcast\":{\"enable\":1}},"
                + "\"im\":{\"mcast_ids\":{\"chat_mcast_id\":" + CHAT_CAST + ",\"chat_msg_hls_url\":\"hls\","
                + "\"msg_hls_pull_internal_in_second\":3}}}}");
    }

    @After
    public void tearDown() {
        room.close();
        McastManager.getInstance().quitAll();
    }

    @Test
    public void aBroadcastTheRoomReceivesIsShown() throws Exception {
        new LiveComponentFactory().collectComponent();
        // the room's layout: the chat list (it joins the room's casts) and the broadcast banner
        LiveStore store = room.open(LiveRoomTestSetup.room(
                LiveRoomTestSetup.layout(IM_LIST_COMPONENT, CHAT_LIST_ID, BROADCAST_COMPONENT, BROADCAST_ID)), true);
        room.enter("5501", "1");
        assertNotNull("the room's data", store.getState().getLiveBean());

        View banner = room.activity.findViewById(BROADCAST_ID);
        assertNotNull("the broadcast banner", banner);
        assertEquals("the room's data opens the broadcast", View.VISIBLE, banner.getVisibility());

        JSONObject info = new JSONObject().put("room_id", 7702).put("material_id", 33)
                .put("jump_url", "live://room/7702").put("content", "Ann gave a rocket in room 7702");
        JSONObject message = new JSONObject().put("type", "107").put("room_id", "5501")
                .put("data", new JSONObject().put("service_type", 1020).put("service_info", info.toString()));
        JSONObject[] sent = new JSONObject[1];
        LiveRoomTestSetup.waitFor(() -> (sent[0] = McastManager.getInstance().send(CHAT_CAST, message)) != null);
        assertNotNull("the chat cast was joined", sent[0]);
        LiveRoomTestSetup.waitFor(() -> LiveRoomTestSetup.shows(banner, "Ann gave a rocket"));
        assertTrue("the banner shows the broadcast", LiveRoomTestSetup.shows(banner, "Ann gave a rocket in room 7702"));
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
