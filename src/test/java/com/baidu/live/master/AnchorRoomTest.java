package com.baidu.live.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.live.master.sdk.internal.InternalManager;
import com.baidu.rap.app.scheme.SchemeBuilder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The anchor room from the app's "start a live" link: the link goes through the anchor SDK, which
 * asks the screen router for the room; the router opens the room the SDK's initializers registered,
 * and the room comes up with the link's start parameters, its state manager and room model. Runs in
 * a sandbox of its own, as the SDK keeps what it has set up for the process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.live.master.sdk.internal")
public class AnchorRoomTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theCreateRoomLinkOpensTheAnchorRoom() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(new SchemeBuilder("bdhiphop://live/clubHouse/createRoom").dispatch(host));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AlaMasterLiveRoomActivity.class.getName(), started.getComponent().getClassName());

        AlaMasterLiveRoomActivity room = Robolectric.buildActivity(AlaMasterLiveRoomActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject params = new JSONObject(room.getStartParams());
        assertEquals(1, params.getJSONObject("create_room_params").getInt("is_test_live"));
        assertEquals(started.getStringExtra(InternalManager.EXTRA_START_PARAMS), room.getStartParams());
        assertNotNull(room.getStateManager());
        assertNotNull(room.getLiveModel());
    }
}
