package com.baidu.live.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.baidu.live.master.core.render.LiveBVideoRenderView;
import com.baidu.live.master.sdk.internal.InternalManager;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.resources.ResourceIds;
import com.baidu.rap.app.scheme.SchemeBuilder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.api.ApiStandInServer;

/**
 * The anchor room from the app's "start a live" link: the link goes through the anchor SDK, which
 * asks the screen router for the room; the router opens the room the SDK's initializers registered,
 * and the room comes up with the link's start parameters, asks the server (the API stand-in) for the
 * anchor's rights and shows its prepare page with the start button. Runs in a sandbox of its own, as
 * the SDK keeps what it has set up for the process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.live.master.sdk.internal")
public class AnchorRoomTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiStandInServer server;
    private ActivityController<AlaMasterLiveRoomActivity> room;

    @Before
    public void startTheServer() throws Exception {
        server = new ApiStandInServer();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_host", server.start()).commit();
    }

    @After
    public void stopTheServer() {
        if (room != null) {
            // the page's models listen on the process-wide message bus until it is destroyed
            room.pause().stop().destroy();
        }
        server.stop();
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("server_host").commit();
        // the anchor's rights the room asked for stay in the live session
        LiveSession.releaseInstance();
    }

    /** Lets the server's answers come back to the main thread. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The room the app's "start a live" link opens, once the server's answers have come back. */
    private AlaMasterLiveRoomActivity openTheRoom() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(new SchemeBuilder("bdhiphop://live/clubHouse/createRoom").dispatch(host));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AlaMasterLiveRoomActivity.class.getName(), started.getComponent().getClassName());

        room = Robolectric.buildActivity(AlaMasterLiveRoomActivity.class, started).setup();
        settle();
        return room.get();
    }

    @Test
    public void theCreateRoomLinkOpensTheAnchorRoom() throws Exception {
        AlaMasterLiveRoomActivity room = openTheRoom();
        Intent started = room.getIntent();
        JSONObject params = new JSONObject(room.getStartParams());
        assertEquals(1, params.getJSONObject("create_room_params").getInt("is_test_live"));
        assertEquals(started.getStringExtra(InternalManager.EXTRA_START_PARAMS), room.getStartParams());
        assertNotNull(room.getStateManager());
        assertNotNull(room.getLiveModel());
        // The preview is up and the anchor's rights came back: the prepare page shows its start button.
        assertTrue(room.getStateManager().canOperate());
        View start = room.findViewById(com.baidu.live.sdk.res.R.id.live_master_prepare_live_btn_start);
        assertNotNull(start);
        assertEquals(View.VISIBLE, start.getVisibility());
    }

    /** The date guests' two boxes stay hidden behind the anchor's page until a date live starts and shows them. */
    @Test
    public void theDateGuestsBoxesShowOnlyOnceADateLiveStarts() throws Exception {
        LiveBVideoRenderView render = AnchorRoomOnAir.find(openTheRoom().getWindow().getDecorView(), LiveBVideoRenderView.class);
        View guest01 = render.findViewById(ResourceIds.Id.render_b_space_guest01);
        View guest02 = render.findViewById(ResourceIds.Id.render_b_space_guest02);
        assertFalse(guest01.isShown() || guest02.isShown());

        // what the start countdown's end does for a date live
        render.getDateLiveOperate().operate();
        assertTrue(guest01.isShown() && guest02.isShown());
    }
}
