package com.baidu.live.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.live.clubhouse.ClubhouseActivity;
import com.baidu.live.clubhouse.ClubhouseRoomManager;
import com.baidu.live.clubhouse.R;
import com.baidu.live.clubhouse.manager.AudioRoomManager;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.LiveSpUtils;
import com.baidu.live.resource.StringResources;
import com.baidu.live.resources.ResourceIds;
import com.baidu.rap.app.login.UserEntity;
import com.baidu.rap.app.privacy.PrivacyHelper;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.sapi2.PassportSDK;

import org.json.JSONArray;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.api.ApiStandInServer;

/**
 * Going live from the anchor room the app's "start a live" link opens (set up as in AnchorRoomTest), as a signed-in
 * anchor whose last live's category, cover and tag the prepare form restores. This app's prepare form is the audio
 * one: the start button's checks pass, the server's check before an audio live is asked, the state manager has the
 * server create the live, and the live goes on in the app's audio room the answer links to (entered as its owner, on
 * its microphone) while the prepare page closes. An anchor the check finds still speaking in an audio room is asked
 * first, and leaves that room's microphone before the live starts. The start rests on the agreement box: unticked,
 * nothing starts and the anchor is told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.live.master.sdk.internal")
public class AnchorLiveTest {

    private static final String TITLE = "Guitar songs tonight";

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiStandInServer server;
    private ActivityController<AlaMasterLiveRoomActivity> roomController;
    private AlaMasterLiveRoomActivity room;
    private long lastTap;

    @Before
    public void openTheRoom() throws Exception {
        lastTap = ReflectionHelpers.getStaticField(UtilHelper.class, "lastClick500");
        server = new ApiStandInServer();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_host", server.start()).commit();
        PrivacyHelper.Companion.getInstance().agreePrivacyProtocol();
        ((com.baidu.rap.Application) app).trackDeviceInfo(false);
        PassportSDK.getInstance().finishLogin("mc_rhyme");
        server.put("anchor_rights", new JSONObject().put("is_allowed", 1).put("is_anchor", 1).put("precheck_passed", 1));
        server.put("audio_room_schema", "bdhiphop://live/clubHouse/joinRoom?roomId={room_id}");
        server.put("profiles", new JSONObject().put("me", new JSONObject().put("uk", "u_rhyme").put("nickname", "MC Rhyme")));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(new SchemeBuilder("bdhiphop://live/clubHouse/createRoom").dispatch(host));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);

        // what the anchor chose for the last live, which the prepare form shows again
        String account = TbadkCoreApplication.getCurrentAccount();
        AlaSettings.getInstance().putString("KEY_SP_AUDIO_PREPAREE_CATEGORY" + account, "Music;Guitar");
        AlaSettings.getInstance().putString("KEY_SP_AUDIO_PREPAREE_START_COVER", "http://127.0.0.1/cover.jpg");
        LiveSpUtils.setLastAudioLiveTag("guitar");
        LiveSpUtils.setLiveProtocolAccepted(true);

        roomController = Robolectric.buildActivity(AlaMasterLiveRoomActivity.class, started).setup();
        room = roomController.get();
        settle(100);
        ((TextView) room.findViewById(com.baidu.live.resources.main.R.id.audio_edit_text)).setText(TITLE);
    }

    @After
    public void closeTheRoom() throws Exception {
        // the page's models listen on the process-wide message bus until it is destroyed
        roomController.pause().stop().destroy();
        // the audio room the live went on in stays entered for the process: its owner closes it
        if (ClubhouseRoomManager.INSTANCE.isEnabled()) {
            ClubhouseRoomManager.INSTANCE.closeRoom(null, null);
            for (int i = 0; i < 300 && ClubhouseRoomManager.INSTANCE.isEnabled(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // the start button's guard against a double tap keeps the time of the last tap for the process
        ReflectionHelpers.setStaticField(UtilHelper.class, "lastClick500", lastTap);
        TbadkCoreApplication.setCurrentAccount(null, app);
        UserEntity.get().logout();
        server.stop();
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("server_host").commit();
        // the anchor's rights the room asked for stay in the live session
        LiveSession.releaseInstance();
    }

    /** Lets the server's answers come back to the main thread, the main clock going on by the step. */
    private static void settle(long stepMillis) throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
        }
    }

    private void start() throws InterruptedException {
        assertTrue(room.findViewById(com.baidu.live.sdk.res.R.id.live_master_prepare_live_btn_start).performClick());
        settle(100);
    }

    @Test
    public void theAnchorGoesLiveInTheAudioRoomTheServerCreated() throws Exception {
        start();

        ApiStandInServer.Call create = last("create_room");
        assertNotNull(server.apisCalled().toString(), create);
        assertTrue(server.apisCalled().indexOf("room/openRoomPreCheck") < server.apisCalled().indexOf("create_room"));
        assertEquals(TbadkCoreApplication.getCurrentAccount(), create.param("uid", ""));
        assertEquals(TITLE, create.param("title", ""));
        assertEquals("http://127.0.0.1/cover.jpg", create.param("cover", ""));
        assertEquals("guitar", create.param("label", ""));
        assertEquals("media_audio", create.param("start_type", ""));
        assertEquals("100002", create.param("connector_app_id", ""));

        // the live goes on in the audio room the answer links to; the prepare page closes
        JSONArray rooms = (JSONArray) server.get("rooms");
        assertEquals(1, rooms.length());
        String roomId = rooms.getJSONObject(0).getString("room_id");
        Intent audioRoom = audioRoomStarted();
        assertEquals(roomId, new JSONObject(audioRoom.getStringExtra("pass_data")).getString("room_id"));
        assertTrue(room.isFinishing());

        // the room opened is the live's: entered on the server, its title shown, the anchor on its microphone as owner
        Activity live = Robolectric.buildActivity(ClubhouseActivity.class, audioRoom).setup().get();
        settle(100);
        List<String> shown = texts(live.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(TITLE) && shown.contains("MC Rhyme"));
        assertEquals(roomId, last("clubhouse/enter").param("room_id", ""));
        assertEquals(View.VISIBLE, live.findViewById(R.id.cl_bottom_speaking_container).getVisibility());
        assertTrue(ClubhouseRoomManager.INSTANCE.getInfo().getLoginMember().isOwner);
        assertEquals("rtc_" + roomId, AudioRoomManager.getInstance().getRtcRoomId());
        assertFalse(AudioRoomManager.getInstance().isMicMuted());
    }

    @Test
    public void anAnchorStillSpeakingInAnAudioRoomLeavesItsMicrophoneAndThenGoesLive() throws Exception {
        String uid = String.valueOf(TbadkCoreApplication.getCurrentAccountId());
        server.put("audio_linked:" + uid, new JSONObject().put("link_type", 1).put("current_room_id", 7001)
                .put("current_room_name", "Late night freestyle cypher"));
        start();

        // asked first, with the room's name cut to fifteen characters; nothing is created yet
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull(asked);
        assertTrue(asked.isShowing());
        List<String> shown = texts(asked.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("你正在\"Late night free...\"房间说话"));
        assertFalse(server.apisCalled().contains("create_room"));

        View leaveAndCreate = null;
        for (View button : views(asked.getWindow().getDecorView())) {
            if (button instanceof TextView && "下麦并创建".contentEquals(((TextView) button).getText())) {
                leaveAndCreate = button;
            }
        }
        assertNotNull(shown.toString(), leaveAndCreate);
        leaveAndCreate.performClick();
        settle(100);

        ApiStandInServer.Call end = last("link/v2/link-end");
        assertNotNull(server.apisCalled().toString(), end);
        assertEquals(uid, end.param("uid", ""));
        assertEquals("7001", end.param("room_id", ""));
        assertEquals("100002", end.param("connector_app_id", ""));
        assertEquals(0, server.getObject("audio_linked:" + uid).getInt("link_type"));
        // then the start goes on: the live is created and its audio room opens
        assertTrue(server.apisCalled().indexOf("link/v2/link-end") < server.apisCalled().indexOf("create_room"));
        assertEquals(((JSONArray) server.get("rooms")).getJSONObject(0).getString("room_id"),
                new JSONObject(audioRoomStarted().getStringExtra("pass_data")).getString("room_id"));
        assertTrue(room.isFinishing());
    }

    @Test
    public void withoutTheAgreementTickedNothingStartsAndTheAnchorIsTold() throws Exception {
        room.findViewById(StringResources.ResourceIds.ViewIds.custom_prepare_protocol_cb).performClick();
        start();

        Dialog told = ShadowDialog.getLatestDialog();
        assertNotNull(told);
        assertTrue(told.isShowing());
        assertTrue(texts(told.getWindow().getDecorView()).contains(room.getString(ResourceIds.StringIds.ala_live_not_agree_licence_toast)));
        assertFalse(server.apisCalled().contains("room/openRoomPreCheck"));
        assertFalse(server.apisCalled().contains("create_room"));
        assertFalse(room.isFinishing());
    }

    /** The app's audio room the live started. */
    private Intent audioRoomStarted() {
        Intent audioRoom = shadowOf(app).getNextStartedActivity();
        while (audioRoom != null && !ClubhouseActivity.class.getName().equals(audioRoom.getComponent().getClassName())) {
            audioRoom = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(audioRoom);
        return audioRoom;
    }

    private ApiStandInServer.Call last(String api) {
        ApiStandInServer.Call last = null;
        for (ApiStandInServer.Call call : server.calls()) {
            if (api.equals(call.api)) {
                last = call;
            }
        }
        return last;
    }

    private static List<View> views(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
