package com.baidu.live.master.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.controller.CustomRule;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.Message;
import com.baidu.live.master.adp.framework.task.MessageTask;
import com.baidu.live.master.atomdata.LivePreLiveListActivityConfig;
import com.baidu.live.master.atomdata.RoomConfig;
import com.baidu.live.master.sdk.internal.InternalManager;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.AlaMasterLiveRoomActivityConfig;
import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.live.impl.live.bjh.BjhEntryHolder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor side's entry: the app's "start a live" link reaches the anchor SDK through BjhEntry,
 * which opens the anchor room with the link's start parameters; the same entry opens the
 * appointment list and the edit page of a booked live. The screens are asked for through the
 * screen router (START_GO_ACTION), whose messages the test reads. Runs in a sandbox of its own, as
 * the SDK keeps what it has set up for the process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.live.master.sdk.internal")
public class AnchorEntryTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<IntentConfig> asked = new ArrayList<>();
    private final CustomRule screens = new CustomRule(TbadkCoreApplication.START_GO_ACTION) {
        @Override
        public Message<?> process(Message<?> message, MessageTask task) {
            asked.add((IntentConfig) ((CustomMessage<?>) message).getData());
            return message;
        }
    };

    @Before
    public void watchTheScreenRouter() {
        MessageManager.getInstance().addMessageRule(screens);
    }

    @After
    public void stopWatching() {
        MessageManager.getInstance().removeMessageRule(screens);
    }

    @Test
    public void theCreateRoomLinkStartsTheAnchorRoomWithTheLinksParameters() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(new SchemeBuilder("bdhiphop://live/clubHouse/createRoom").dispatch(host));
        shadowOf(Looper.getMainLooper()).idle();

        // The SDK was set up for this app (its app id picks the app's configuration)...
        assertEquals("bdhiphop", ObjectStore.getValue(ConfigKeys.APP_ID));
        assertEquals("yc", ObjectStore.getValue(ConfigKeys.FROM_APP));
        // ...its static initializers were loaded before the screen was asked for...
        assertTrue(MessageManager.getInstance().findTask(2001293) != null);
        // ...and the anchor room was asked for with the link's parameters and the RTC switch.
        assertEquals(1, asked.size());
        assertTrue(asked.get(0) instanceof AlaMasterLiveRoomActivityConfig);
        JSONObject params = new JSONObject(asked.get(0).getIntent().getStringExtra(InternalManager.EXTRA_START_PARAMS));
        assertEquals(1, params.getJSONObject("create_room_params").getInt("is_test_live"));
        assertTrue(params.has("live_rtc_connet_switch"));
    }

    @Test
    public void theEntryOpensTheAppointmentList() {
        BjhEntryHolder.getInstance().getEntry().startLiveMasterActivity(app, "{\"enter_live_appointment_list\":0}", null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, asked.size());
        assertTrue(asked.get(0) instanceof LivePreLiveListActivityConfig);
    }

    @Test
    public void theEntryOpensTheEditPageOfABookedLive() {
        BjhEntryHolder.getInstance().getEntry().startLiveMasterActivity(app, "{\"enter_live_edit_page\":1,\"room_id\":\"8042\"}", null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, asked.size());
        assertTrue(asked.get(0) instanceof RoomConfig);
        assertEquals("8042", asked.get(0).getIntent().getStringExtra(RoomConfig.ROOM_ID));
    }
}
