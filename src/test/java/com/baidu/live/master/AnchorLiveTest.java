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
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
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
 * server create the live, and the live goes on in the app's audio room the answer links to while the prepare page
 * closes. The start rests on the agreement box: unticked, nothing starts and the anchor is told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.live.master.sdk.internal")
public class AnchorLiveTest {

    private static final String TITLE = "Guitar songs tonight";

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiStandInServer server;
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

        room = Robolectric.buildActivity(AlaMasterLiveRoomActivity.class, started).setup().get();
        settle(100);
        ((TextView) room.findViewById(com.baidu.live.resources.main.R.id.audio_edit_text)).setText(TITLE);
    }

    @After
    public void closeTheRoom() {
        // the start button's guard against a double tap keeps the time of the last tap for the process
        ReflectionHelpers.setStaticField(UtilHelper.class, "lastClick500", lastTap);
        TbadkCoreApplication.setCurrentAccount(null, app);
        UserEntity.get().logout();
        server.stop();
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("server_host").commit();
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

        ApiStandInServer.Call create = null;
        for (ApiStandInServer.Call call : server.calls()) {
            if ("create_room".equals(call.api)) {
                create = call;
            }
        }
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
        Intent audioRoom = shadowOf(app).getNextStartedActivity();
        while (audioRoom != null && !ClubhouseActivity.class.getName().equals(audioRoom.getComponent().getClassName())) {
            audioRoom = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(audioRoom);
        assertEquals(rooms.getJSONObject(0).getString("room_id"),
                new JSONObject(audioRoom.getStringExtra("pass_data")).getString("room_id"));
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
