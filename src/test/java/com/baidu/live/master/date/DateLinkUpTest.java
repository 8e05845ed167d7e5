/*
 * Runs the date room's link-up end to end under Robolectric, with the anchor and the guest each on
 * their own engine in one room. A recorder is wrapped in a RecorderEntryImp and set on the
 * BLPAVService singleton before the live starts, and a second BLPAVEngine plays the guest's app.
 * The anchor invites by clicking a DateConnectAdapter row and the guest accepts through its own
 * engine. The assertions read three lists, two filled by message-bus listeners and one by the
 * guest's event delegate. setUp must register the listeners before any step posts messages. Each
 * step idles the main looper so posted callbacks land before the lists are read.
 */
package com.baidu.live.master.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ala.recorder.AlaLiveRecorder;
import com.baidu.ala.recorder.video.AlaLiveVideoConfig;
import com.baidu.ala.recorder.video.VideoBeautyType;
import com.baidu.ala.recorder.video.VideoRecorderType;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.data.DateConnectBean;
import com.baidu.live.master.date.adapter.DateConnectAdapter;
import com.baidu.live.master.date.connect.DateConnectGuestInfo;
import com.baidu.live.master.date.util.UserConnectManager;
import com.baidu.live.master.recorder.RecorderEntryImp;
import com.baidu.live.master.rtc.service.BLPAVService;
import com.baidu.live.master.rtc.state.RtcConnectStatusChanged;
import com.baidu.live.master.sdk.AnchorSdkConfig;
import com.baidu.live.resources.StringResources.ResourceIds.ViewIds;
import com.baidu.live.stream.core.BLPAVEngine;
import com.baidu.live.stream.core.delegate.BLPAVEngineRoomEventDelegate;
import com.baidu.live.stream.core.model.config.BLPAVEngineConfig;
import com.baidu.live.stream.core.model.user.BLPAVUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A date room's link-up, driven as the date room drives it: the anchor's live starts on the real-time engine with
 * the room's recorder as its camera and the push URL of the live; a guest of the room (its app's engine) is invited
 * from the connect list, accepts and is seated and connected; the anchor hangs the guest up.
 */
@RunWith(RobolectricTestRunner.class)
public class DateLinkUpTest {
    /**
     * Used both for the anchor's live and for the guest engine's config, so the two engines meet
     * in the same room.
     */
    private static final String ROOM = "7201";
    /**
     * Only handed to startLive; nothing in this test reads it back.
     */
    private static final String PUSH_URL = "rtmp://push.example/live/7201?sign=s1";

    @Rule
    public final AnchorSdkConfig sdk = new AnchorSdkConfig();
    /**
     * CMD_DATE_GUEST_INFO_UPDATE payloads in arrival order. After an accept the first is a
     * DateConnectGuestInfo, and after a kick-off the last is the guest's BLPAVUser. Copy-on-write
     * lists let callbacks add while the test thread reads.
     */
    private final List<Object> guestUpdates = new CopyOnWriteArrayList<>();
    /**
     * After a single accept the first test expects exactly one entry, the status 1.
     */
    private final List<Integer> connectStatus = new CopyOnWriteArrayList<>();
    /**
     * Holds only "invited" and "kicked off", because GuestEars records no other event.
     */
    private final List<String> guestHeard = new CopyOnWriteArrayList<>();
    /**
     * Keeps each message's data uncast; the cast to CustomResponsedMessage throws
     * ClassCastException if another message kind arrives on this command.
     */
    private final CustomMessageListener guestListener = new CustomMessageListener(CommandIds.CMD_DATE_GUEST_INFO_UPDATE) {
        @Override
        public void onMessage(ResponsedMessage<?> message) {
            guestUpdates.add(((CustomResponsedMessage<?>) message).getData());
        }
    };
    /**
     * Unwraps the data to RtcConnectStatusChanged and keeps only its int status.
     */
    private final CustomMessageListener statusListener = new CustomMessageListener(CommandIds.CMD_LIVE_RTC_CONNECT_STATUS_UPDATE) {
        @Override
        public void onMessage(ResponsedMessage<?> message) {
            connectStatus.add(((RtcConnectStatusChanged) ((CustomResponsedMessage<?>) message).getData()).getStatus());
        }
    };
    /**
     * Set in startTheLiveWithTheGuestIn and null until then, which is why tearDown checks it.
     */
    private BLPAVEngine guest;

    @Before
    public void setUp() {
        // Registered before startTheLiveWithTheGuestIn runs, so updates posted while the live
        // starts are not missed.
        MessageManager.getInstance().registerListener(guestListener);
        MessageManager.getInstance().registerListener(statusListener);
    }

    @After
    public void tearDown() {
        MessageManager.getInstance().unRegisterListener(guestListener);
        MessageManager.getInstance().unRegisterListener(statusListener);
        // Null when a test fails before the guest engine was created.
        if (guest != null) {
            guest.destroyEngine();
        }
        if (BLPAVService.Companion.get() != null) {
            BLPAVService.Companion.get().release();
        }
        // Both tests seat and invite the same bimuk "9001", so the applies and connected users
        // held by this singleton must not carry over.
        UserConnectManager.getInstance().reset();
    }

    @Test
    public void guestInvitedFromTheListIsConnectedAndHungUp() {
        // The same activity hosts the recorder, both engines and the invite list.
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        AlaLiveRecorder recorder = startTheLiveWithTheGuestIn(room);
        assertTrue("the engine starts the room's camera", recorder.isRecording());

        // After the click exactly one invite reaches the guest, the apply is tracked under bimuk
        // "9001", and the row's operate view is disabled.
        View operate = inviteTheGuestFromTheList(room);
        assertEquals(Collections.singletonList("invited"), guestHeard);
        assertNotNull(UserConnectManager.getInstance().findApplyByBimUk("9001"));
        assertFalse("an invited row offers no second invite", operate.isEnabled());

        // the guest accepts: seated on the left, connected once the stream plays
        guest.acceptWithExt(new JSONObject(), null);
        // The guest's order becomes "1" and the first guest update puts uid "801" on the left with
        // the right seat empty. The user then moves from the apply list to the connected list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(1), connectStatus);
        assertEquals("1", guest.currentUser().order);
        DateConnectGuestInfo seated = (DateConnectGuestInfo) guestUpdates.get(0);
        assertEquals("801", seated.getLeftUser().getUid());
        assertNull(seated.getRightUser());
        assertNull(UserConnectManager.getInstance().findApplyByBimUk("9001"));
        assertNotNull(UserConnectManager.getInstance().findByBimUk("9001"));

        // the anchor hangs up (the guest view's hang-up): the guest leaves, the seat is free again
        BLPAVService.Companion.get().getBLPAVDateChatService().kickOffUser("801", "9001", "1", "cuid-801", "1.0",
                new JSONObject());
        // Afterwards the guest heard the kick-off and is gone from connected users. The last guest
        // update is its BLPAVUser with bimuk "9001", and the chat-order lookup for "9002" returns
        // "1".
        shadowOf(Looper.getMainLooper()).idle();
        // On failure the message prints everything the guest heard.
        assertTrue(guestHeard.toString(), guestHeard.contains("kicked off"));
        assertNull(UserConnectManager.getInstance().findByBimUk("9001"));
        assertEquals("9001", ((BLPAVUser) guestUpdates.get(guestUpdates.size() - 1)).bimuk);
        assertEquals("1", BLPAVService.Companion.get().getBLPAVChatOrderService().getChatOrder("9002"));
    }

    /**
     * Two invites of the same bean before one accept must still give the guest a single seat:
     * order "1" and the left seat.
     */
    @Test
    public void guestInvitedAgainFromTheRefreshedListKeepsOneSeat() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        startTheLiveWithTheGuestIn(room);

        // the guest is invited, the list comes again from the server and the anchor invites the guest once more
        inviteTheGuestFromTheList(room);
        // Builds a fresh list and adapter with an identical bean, as after a reload from the
        // server, and clicks the invite again.
        inviteTheGuestFromTheList(room);

        // the guest accepts and takes the one seat it was given: the left one
        guest.acceptWithExt(new JSONObject(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", guest.currentUser().order);
        assertEquals("801", ((DateConnectGuestInfo) guestUpdates.get(0)).getLeftUser().getUid());
    }

    /**
     * The date room hands its recorder to the engine (DateLiveRoomDelegate.initRecorder) and starts the live; the
     * guest's app is in the room with its engine.
     */
    private AlaLiveRecorder startTheLiveWithTheGuestIn(Activity room) {
        // Nothing in this method starts the recorder, so the first test's isRecording check
        // depends on startLive starting it.
        AlaLiveRecorder recorder = new AlaLiveRecorder(room,
                new AlaLiveVideoConfig(Collections.emptyList(), Collections.emptyList(), 0.006, 0.3, 3, true, true, 544, 960),
                VideoRecorderType.CAMERA, null, VideoBeautyType.BEAUTY_OF);
        RecorderEntryImp entry = new RecorderEntryImp();
        // The entry is filled before setIRecorderEntry, so the service holds a complete entry when
        // startLive runs next.
        entry.setExternal(true);
        entry.setLiveRecorder(recorder);
        BLPAVService.Companion.get().setIRecorderEntry(entry);
        // Runs after the recorder entry is set; the guest engine is created only after the live
        // has started.
        BLPAVService.Companion.get().getBLPAVDateChatService().startLive(101, false, ROOM, "", PUSH_URL);
        // The guest's userId and bimuk are set right after creation and must equal the bean's
        // "801" and "9001", because every later lookup matches the guest by them.
        guest = BLPAVEngine.createEngineWithConfig(room, new BLPAVEngineConfig("media_date", ROOM, "", false),
                new GuestEars(), null, null, null, null);
        guest.currentUser().userId = "801";
        guest.currentUser().bimuk = "9001";
        return recorder;
    }

    /** The anchor invites the guest from the connect list (as the server sent it); the row's invite view. */
    private View inviteTheGuestFromTheList(Activity room) {
        // The uid "801", cuid "cuid-801" and bimuk "9001" tie this row to the guest engine's user;
        // the other fields are only row content.
        DateConnectBean bean = new DateConnectBean("801", "", "Guest", false, 2, "24", "165", "Beijing", 3, 0, 0L,
                false, "cuid-801", "uk801", "9001", "1.0", "rap", 2, "1", "order-1");
        // A new list on each call, given a 1080x1920 frame so the row is laid out and bound during
        // the idle below.
        RecyclerView list = new RecyclerView(room);
        list.setLayoutManager(new LinearLayoutManager(room));
        list.setAdapter(new DateConnectAdapter(new ArrayList<>(Collections.singletonList(bean))));
        room.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt(0) returns a row only because the idle above ran layout; without it the list
        // has no children.
        View operate = list.getChildAt(0).findViewById(ViewIds.item_b_date_connect_ll_operate);
        operate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return operate;
    }

    /** What the guest's engine hears. */
    private class GuestEars implements BLPAVEngineRoomEventDelegate {
        /**
         * Only this callback and onRoomUserKickoffed record anything; the guest engine's other
         * events are ignored.
         */
        @Override
        public void onRoomReceivedInvite(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext) {
            guestHeard.add("invited");
        }

        @Override
        public void onRoomUserKickoffed(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext) {
            guestHeard.add("kicked off");
        }

        @Override
        public void onRemoteUserListSynced(String roomId, String rtcRoomId, ArrayList<BLPAVUser> userList, JSONObject ext) {
        }

        @Override
        public void onRoomReceivedApply(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext) {
        }

        @Override
        public void onRoomReceivedApplyCancel(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext) {
        }

        @Override
        public void onRoomReceivedRing(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext) {
        }

        @Override
        public void onRoomReceivedInviteCancel(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext) {
        }

        @Override
        public void onRoomReceivedInviteTimeout(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext) {
        }

        @Override
        public void onRoomReceivedInviteAccept(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext) {
        }

        @Override
        public void onRoomReceivedInviteReject(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext) {
        }

        @Override
        public void onRoomUserJoined(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext) {
        }

        @Override
        public void onRoomUserLeaved(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext) {
        }

        @Override
        public void onRoomUserShutuped(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext) {
        }

        @Override
        public void onRoomUserDisShutuped(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext) {
        }

        @Override
        public void onRtcRoomClosed(String roomId, String rtcRoomId, BLPAVUser user, JSONObject ext) {
        }

        @Override
        public void stateChangedFrom(BLPAVUser user, int from, int to) {
        }
    }
}
