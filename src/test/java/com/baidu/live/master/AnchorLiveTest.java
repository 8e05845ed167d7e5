package com.baidu.live.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.clubhouse.ClubhouseActivity;
import com.baidu.live.clubhouse.ClubhouseRoomManager;
import com.baidu.live.clubhouse.R;
import com.baidu.live.clubhouse.manager.AudioRoomManager;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.core.prepare.PreparePageTest;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.img.ImagePickCropActivity;
import com.baidu.live.master.tbadk.widget.TbImageView;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.LiveSpUtils;
import com.baidu.live.resource.StringResources;
import com.baidu.live.resources.ResourceIds;
import com.baidu.rap.AppTestSetup;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.rap.app.editvideo.SelectCoverActivity;
import com.baidu.rap.app.login.UserEntity;
import com.baidu.rap.app.privacy.PrivacyHelper;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.sapi2.PassportSDK;
import com.baidu.searchbox.ugc.utils.ResourceUtils;

import common.album.RapAlbumActivity;
import common.album.RapAlbumActivityTest;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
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
 * nothing starts and the anchor is told. An anchor with no cover kept, whose rights ask for one, is told so at the
 * start; the card's cover picks a picture in the app's album, the room has it cropped, the server keeps it, and the
 * live goes on with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.live.master.sdk.internal")
public class AnchorLiveTest {

    private static final String TITLE = "Guitar songs tonight";

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiStandInServer server;
    private ActivityController<AlaMasterLiveRoomActivity> roomController;
    private AlaMasterLiveRoomActivity room;
    private Intent started;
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
        started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);

        // what the anchor chose for the last live, which the prepare form shows again
        String account = TbadkCoreApplication.getCurrentAccount();
        AlaSettings.getInstance().putString("KEY_SP_AUDIO_PREPAREE_CATEGORY" + account, "Music;Guitar");
        AlaSettings.getInstance().putString("KEY_SP_AUDIO_PREPAREE_START_COVER", "http://127.0.0.1/cover.jpg");
        LiveSpUtils.setLastAudioLiveTag("guitar");
        LiveSpUtils.setLiveProtocolAccepted(true);
        enterTheRoom();
    }

    /** The room the link started, its prepare page up and the live's title typed. */
    private void enterTheRoom() throws InterruptedException {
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

    /** The device's media store: the one picture the test put on the device. */
    public static class Gallery extends RapAlbumActivityTest.FakeMediaProvider {
        static File picture;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            addImage(cursor, projection, 51, picture.getPath());
            return cursor;
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAnchorWithNoCoverKeptPicksOneCropsItAndGoesLiveWithIt() throws Exception {
        // no cover kept from a last live, and the rights ask for one
        server.put("audio_rights", new JSONObject().put("is_allow", 1).put("allow_no_cover_image", 0));
        AlaSettings.getInstance().putString("KEY_SP_AUDIO_PREPAREE_START_COVER", "");
        roomController.pause().stop().destroy();
        enterTheRoom();
        TextView cover = room.findViewById(com.baidu.live.resources.main.R.id.tv_choose_photo);
        assertEquals("封面 * ", cover.getText().toString());

        // without one the start tells so and creates nothing
        start();
        assertEquals(room.getString(ResourceIds.StringIds.hk_audio_live_upload_cover), ShadowToast.getTextOfLatestToast());
        assertFalse(server.apisCalled().contains("create_room"));

        // a square picture on the device; the card's cover opens the album, which picks it
        File dcim = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        assertTrue(dcim.mkdirs() || dcim.isDirectory());
        Gallery.picture = new File(dcim, "stage.jpg");
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            Bitmap square = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
            square.eraseColor(0xFFB06A28);
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserTaps.tap(cover);
        ShadowActivity.IntentForResult pick = PreparePageTest.nextStartedForResult(room, ImagePickCropActivity.class, 12001);
        Activity picker = Robolectric.buildActivity(ImagePickCropActivity.class, pick.intent).setup().get();
        Intent albumIntent = shadowOf(picker).getNextStartedActivity();
        RapAlbumActivity album = Robolectric.buildActivity(RapAlbumActivity.class, albumIntent).setup().get();
        RecyclerView grid = album.findViewById(ResourceUtils.getResIdByName("rap_album_item_rv"));
        AppTestSetup.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1, "picture in the album");
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).findViewById(ResourceUtils.getResIdByName("ugc_img")).performClick();
        answer(picker, albumIntent, album);
        answer(room, pick.intent, picker);

        // the room has it cropped (9:16) on the app's crop screen, and the crop goes up to the server
        ShadowActivity.IntentForResult crop = PreparePageTest.nextStartedForResult(room, ImagePickCropActivity.class, 12009);
        Activity cropper = Robolectric.buildActivity(ImagePickCropActivity.class, crop.intent).setup().get();
        Intent cropIntent = shadowOf(cropper).getNextStartedActivity();
        Activity cropScreen = Robolectric.buildActivity(SelectCoverActivity.class, cropIntent).setup().get();
        UserTaps.giveStatusBar(cropScreen);
        UserTaps.tap(cropScreen.findViewById(com.baidu.rap.R.id.btn_9_16));
        ScreenPrinter.screenshot(cropScreen.getWindow().getDecorView(), "crop-screen");
        UserTaps.tap(cropScreen.findViewById(com.baidu.rap.R.id.selectComplete));
        answer(cropper, cropIntent, cropScreen);
        AppTestSetup.waitFor(cropper::isFinishing, "answer of the upload");
        answer(room, crop.intent, cropper);
        byte[] uploaded = (byte[]) server.get("file:/pic/1.jpg");
        Bitmap kept = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertEquals(180, kept.getWidth());
        assertEquals(320, kept.getHeight());

        // the card shows it, and the live goes on with it
        String url = server.baseUrl() + "pic/1.jpg";
        assertEquals("换封面", cover.getText().toString());
        TbImageView shown = room.findViewById(com.baidu.live.resources.main.R.id.widget_b_live_cover_iv);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(url, shown.getUrl());
        start();
        assertEquals(url, last("create_room").param("cover", ""));
    }

    /** Hands the result of a screen the caller started back to the caller. */
    private static void answer(Activity caller, Intent started, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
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

    @Test
    public void anAudioLiveWhoseRightsLetItGoWithoutACoverStartsWithoutOne() throws Exception {
        // no cover kept, none needed for the audio live; the rights ask a vertical cover of video lives only
        server.put("anchor_rights", new JSONObject().put("is_allowed", 1).put("is_anchor", 1).put("precheck_passed", 1)
                .put("is_upload_vertical_cover", 1));
        server.put("audio_rights", new JSONObject().put("is_allow", 1).put("allow_no_cover_image", 1));
        AlaSettings.getInstance().putString("KEY_SP_AUDIO_PREPAREE_START_COVER", "");
        roomController.pause().stop().destroy();
        // the rights the room asked for stay in the live session: the room asks again
        LiveSession.releaseInstance();
        enterTheRoom();
        assertEquals(1, LiveSession.getInstance().getLiveConfig().isUploadVarticalCover);

        start();
        assertNotNull(server.apisCalled().toString(), last("create_room"));
    }
}
