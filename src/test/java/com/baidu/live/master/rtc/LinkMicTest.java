package com.baidu.live.master.rtc;

import static com.baidu.live.master.prepare.PrepareServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.live.blmsdk.BLMRtcEngine;
import com.baidu.live.blmsdk.listener.BLMEngineEventListener;
import com.baidu.live.blmsdk.module.BLMUser;
import com.baidu.live.blmsdk.module.rtc.BLMMessageInfo;
import com.baidu.live.blmsdk.module.rtc.BLMStream;
import com.baidu.live.blmsdk.module.rtc.BLMStreamState;
import com.baidu.live.chat.mediareport.bean.MediaReportAction;
import com.baidu.live.master.rtc.BIMRtcAssist;
import com.baidu.live.master.rtc.linkmic.controller.LinkMicApplyManager;
import com.baidu.live.master.rtc.linkmic.controller.LinkMicBannerController;
import com.baidu.live.master.rtc.linkmic.view.banner.BannerViewAssembly;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCard;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCardBuilder;
import com.baidu.live.master.rtc.listener.BIMRtcRoomStatusListener;
import com.baidu.live.master.rtc.type.StreamMixMode;
import com.baidu.live.master.sdk.AnchorSdkConfig;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.resources.ResourceIds;
import com.baidu.live.sdk.res.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.api.ApiStandInServer;

/**
 * The anchor's link-mic, driven as the room drives it: the signal room is created and bound to the live room at the
 * live's start (RTC mode) and the anchor joins it; an audience member's application in the queue the server keeps is
 * accepted from the queue dialog, the member's app (its RTC engine) answers the invite and is connected (the voice
 * pendant shows); the anchor hangs up from the pendant, the member leaves the room and the server hears the link end;
 * or the member hangs up, and the anchor's side ends the link, reported as ended by the member.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkMicTest {
    private static final long ROOM = 7301L;
    private static final long MEMBER_UK = 41L;

    @Rule
    public final AnchorSdkConfig sdk = new AnchorSdkConfig();
    private final List<String> memberHeard = new CopyOnWriteArrayList<>();
    private ApiStandInServer server;
    private LinkMicApplyManager manager;
    private BLMRtcEngine member;
    private String signalRoom;
    private long lastTap;

    @Before
    public void setUp() throws Exception {
        // the queue's guard against a double tap keeps the time of the last tap for the process
        lastTap = ReflectionHelpers.getStaticField(BIMRtcAssist.class, "mLastCloseTime");
        ReflectionHelpers.setStaticField(BIMRtcAssist.class, "mLastCloseTime", 0L);
        server = new ApiStandInServer();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server_host", server.start()).commit();
        BIMManager.login(RuntimeEnvironment.getApplication(), "40", "token", 1, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(BIMRtcAssist.class, "mLastCloseTime", lastTap);
        if (manager != null) {
            manager.onRelease();
        }
        if (member != null) {
            member.onRelease();
        }
        BIMManager.logout(null);
        server.stop();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .remove("server_host").commit();
    }

    @Test
    public void applicationAcceptedConnectedAndHungUp() throws Exception {
        BannerViewAssembly bannerView = connectTheMember();

        // the anchor hangs up from the pendant: asked first, the member leaves, the server hears the end
        View close = bannerView.findViewById(R.id.liveshow_pendant_voice_close);
        close.performClick();
        Dialog quit = ShadowDialog.getLatestDialog();
        quit.findViewById(R.id.liveshow_dialog_opt_yes).performClick();
        waitFor(() -> server.apisCalled().contains("connect/close"));
        assertTrue(memberHeard.contains("kicked off"));
        assertFalse(manager.isInConnection());
        assertNull(bannerView.findViewById(R.id.liveshow_pendant_voice_close));
        assertEquals("order-9", ((JSONArray) server.get("link_mic_closed:" + ROOM)).getString(0));
        assertEquals(MediaReportAction.ENDS_NORMALLY_BY_SELF.getAction(), lastReport().getInt("action"));
    }

    @Test
    public void theMemberHangingUpEndsTheLink() throws Exception {
        BannerViewAssembly bannerView = connectTheMember();

        // the member leaves the signal room: the link ends on the anchor's side, reported as ended by the member
        member.leaveRoom(signalRoom, new JSONObject(), null);
        waitFor(() -> !manager.isInConnection() && server.get("media_reports:" + ROOM) != null
                && lastReport().optInt("action") != MediaReportAction.PUSH_SUCCESS.getAction());
        assertFalse(manager.isInConnection());
        assertNull(bannerView.findViewById(R.id.liveshow_pendant_voice_close));
        assertEquals("order-9", lastReport().getString("order_id"));
        assertEquals(MediaReportAction.ENDS_NORMALLY_BY_REMOTE.getAction(), lastReport().getInt("action"));
        assertFalse(server.apisCalled().contains("connect/close"));
    }

    @Test
    public void aJoinFailureHeardAfterTheRoomClosesIsDropped() {
        Activity room = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LinkMicApplyManager closed = new LinkMicApplyManager(room, ROOM, null, null);
        // no signal room yet: the engine's join fails; the room closes before the main thread hears it
        closed.joinEngineRoom();
        closed.onRelease();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(closed.isInConnection());
    }

    private JSONObject lastReport() {
        JSONArray reports = (JSONArray) server.get("media_reports:" + ROOM);
        return reports.optJSONObject(reports.length() - 1);
    }

    /** The anchor's live in RTC mode accepts the member's application from the queue; the member answers. */
    private BannerViewAssembly connectTheMember() throws Exception {
        server.put("link_mic_queue:" + ROOM, new JSONArray().put(new JSONObject().put("user_id", 801)
                .put("user_name", "Member").put("nickname", "Member").put("bim_uk", MEMBER_UK).put("uk", "m1")
                .put("appid", 1).put("cuid", "cuid-801").put("pay_order_id", "order-9").put("connect_status", 2)));
        Activity room = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // the banner as the room's pendant stub inflates it
        BannerViewAssembly bannerView = (BannerViewAssembly) View.inflate(room, ResourceIds.Layout2.stub_b_pendant_banner, null);
        room.setContentView(bannerView);
        LinkMicBannerController banner = new LinkMicBannerController();
        banner.init(bannerView);
        manager = new LinkMicApplyManager(room, ROOM, new IBannerCardBuilder() {
            public Activity getActivity() { return room; }
            public IBannerCard getActiveBannerCard() { return banner; }
            public IBannerCard getBannerCard() { return banner; }
            public IBannerCard getNewActiveBannerCard() { return banner; }
        }, null);

        // the live starts in RTC mode: the signal room is created, bound to the live room and joined
        manager.setStreamMixMode(StreamMixMode.RTC_MODE);
        manager.setLinkMicCreateRoomListener(new RoomListener() {
            @Override
            public void onCreateBindJoinRoom(String rtcRoomId, boolean created, boolean bound) {
                signalRoom = created && bound ? rtcRoomId : null;
                manager.joinEngineRoom();
            }
        });
        manager.createJoinBindRoom(false);
        waitFor(() -> signalRoom != null);
        assertNotNull(signalRoom);
        assertEquals(signalRoom, server.get("signal_room:" + ROOM));

        // the member's app waits with its engine
        member = new BLMRtcEngine(RuntimeEnvironment.getApplication());
        member.setEventListener(new MemberEars());
        member.buildRtc();
        BLMUser self = new BLMUser();
        self.imUk = MEMBER_UK;
        member.setMyself(self);

        // the anchor opens the queue and accepts the member's application
        manager.updateApplyQueueView(true);
        waitFor(() -> server.apisCalled().contains("connect/queue") && queueList() != null && queueList().getChildCount() > 0);
        RecyclerView list = queueList();
        View accept = list.getChildAt(list.getChildCount() - 1)
                .findViewById(ResourceIds.Id.ala_link_mic_apply_user_action_type);
        accept.performClick();
        waitFor(() -> memberHeard.contains("invited"));
        assertTrue(memberHeard.toString(), memberHeard.contains("invited"));

        // the member answers: connected, the voice pendant shows
        member.acceptRoom(signalRoom, new JSONObject(), (error, stage, message) -> { });
        waitFor(manager::isInConnection);
        assertTrue(manager.isInConnection());
        TextView name = bannerView.findViewById(R.id.liveshow_pendant_voice_name);
        assertEquals("Member", name.getText().toString());
        return bannerView;
    }

    private RecyclerView queueList() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.findViewById(ResourceIds.Id.ala_link_mic_apply_queue_recycler_view);
    }

    /** The room's side of the signal room's state. */
    private abstract static class RoomListener implements BIMRtcRoomStatusListener {
        @Override
        public void initJoinEngineRoomFailed() {
        }

        @Override
        public void onRtcPublishSuccess() {
        }

        @Override
        public void onApplyUserNumUpdate(int num) {
        }

        @Override
        public void onError(int errorCode, int domainCode, String msg) {
        }
    }

    /** What the member's engine hears. */
    private class MemberEars implements BLMEngineEventListener {
        @Override
        public String getLogResId() {
            return null;
        }

        @Override
        public void onReceiveRtcMsgInfo(BLMMessageInfo info) {
        }

        @Override
        public void onRoomUserKickoffed(String roomId, BLMUser user, JSONObject ext) {
            memberHeard.add("kicked off");
        }

        @Override
        public void onRoomUserShutuped(String roomId, BLMUser user, JSONObject ext) {
        }

        @Override
        public void onRoomUserDisshutuped(String roomId, BLMUser user, JSONObject ext) {
        }

        @Override
        public void onRoomClosed(String roomId) {
        }

        @Override
        public void onRoomUserJoined(String roomId, BLMUser user, JSONObject ext) {
        }

        @Override
        public void onRoomReceivedInvite(String roomId, BLMUser user, JSONObject ext) {
            memberHeard.add("invited");
        }

        @Override
        public void onRoomUserLeaved(String roomId, BLMUser user, JSONObject ext) {
        }

        @Override
        public void onRoomReceivedInviteCancel(String roomId, BLMUser user, JSONObject ext) {
        }

        @Override
        public void onRoomReceivedInviteReject(String roomId, BLMUser user, JSONObject ext) {
        }

        @Override
        public void onRoomReceivedInviteAccept(String roomId, BLMUser user, JSONObject ext) {
        }

        @Override
        public void onRoomReceivedInviteTimeout(String roomId, BLMUser user, JSONObject ext) {
        }

        @Override
        public void onRoomReceivedRing(String roomId, BLMUser user, JSONObject ext) {
        }

        @Override
        public void onStreamStateChanged(BLMStream stream, BLMStreamState state) {
        }

        @Override
        public void leavedForSeconds(BLMStream stream, int seconds) {
        }

        @Override
        public void onErrorEventUpdated(int error, String message) {
        }

        @Override
        public void onLogReport(String eventName, JSONObject message, JSONObject err) {
        }
    }
}
