package com.baidu.live.master;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.live.master.data.RoomParams;
import com.baidu.live.master.manager.StreamConfigManager;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.rap.app.scheme.SchemeBuilder;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.api.ApiStandInServer;

/**
 * The anchor room as the program opens it, for the tests of the room's jobs: the API stand-in server is started
 * and named by the "server_host" setting, the app's "start a live" link opens the room, and goLive() takes the
 * room on air as the room does once the anchor starts: the prepare page's live (RoomParams) is entered, the server
 * creates its room (create_room) and the room pushes.
 */
public class AnchorRoomOnAir extends ExternalResource {

    public final Application app = RuntimeEnvironment.getApplication();
    public ApiStandInServer server;
    public ActivityController<AlaMasterLiveRoomActivity> controller;
    public AlaMasterLiveRoomActivity room;
    private final int speechConnect = StreamConfigManager.getInstance().mConfigData.mSpeechConnect;

    /** The live session the process had before (the room starts one of its own; it is put back after). */
    private Object sessionFound;

    private static Field session() throws NoSuchFieldException {
        Field field = LiveSession.class.getDeclaredField("instance");
        field.setAccessible(true);
        return field;
    }

    @Override
    protected void before() throws Throwable {
        sessionFound = session().get(null);
        session().set(null, null);
        server = new ApiStandInServer();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_host", server.start()).commit();
    }

    @Override
    protected void after() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        StreamConfigManager.getInstance().mConfigData.mSpeechConnect = speechConnect;
        // the live's session (its config from the anchor's rights, its ids) ends with the room
        LiveSession.releaseInstance();
        try {
            session().set(null, sessionFound);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        server.stop();
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("server_host").commit();
    }

    /** Opens the room from the link; the prepare page is up once the anchor's rights have come back. */
    public AlaMasterLiveRoomActivity open() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(new SchemeBuilder("bdhiphop://live/clubHouse/createRoom").dispatch(host));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        controller = Robolectric.buildActivity(AlaMasterLiveRoomActivity.class, started).setup();
        room = controller.get();
        settle(() -> LiveSession.getInstance().getLiveConfig() != null && startButton() != null);
        assertTrue(room.getStateManager().canOperate());
        assertNotNull(startButton());
        return room;
    }

    /**
     * Starts the live the prepare page asked for and waits until the room pushes; the stream config says no
     * link-mic for this live (speech_connect off), so the room pushes plainly over RTMP.
     */
    public void goLive(String title) throws Exception {
        RoomParams params = new RoomParams();
        params.title = title;
        goLive(params);
    }

    /** Starts the live of the prepare form's params (its title, its switches in mCommonParamsMap). */
    public void goLive(RoomParams params) throws Exception {
        StreamConfigManager.getInstance().mConfigData.mSpeechConnect = 0;
        room.getStateManager().updateState(params);
        settle(() -> room.getStateManager().isRecording());
        assertTrue(room.getStateManager().isRecording());
        assertTrue(server.apisCalled().contains("create_room"));
    }

    /** The anchor leaves the room and opens it again from the link. */
    public AlaMasterLiveRoomActivity reopen() throws Exception {
        controller.pause().stop().destroy();
        controller = null;
        return open();
    }

    private View startButton() {
        return room.findViewById(com.baidu.live.sdk.res.R.id.live_master_prepare_live_btn_start);
    }

    /** The room the server created for the live (its last create_room answer). */
    public JSONObject liveRoom() throws Exception {
        org.json.JSONArray rooms = (org.json.JSONArray) server.get("rooms");
        return rooms.getJSONObject(rooms.length() - 1);
    }

    /** Lets the server's answers and the posted work come back to the main thread until done holds. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of this type in the room's window. */
    public <T extends View> T find(Class<T> type) {
        return find(room.getWindow().getDecorView(), type);
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
