package com.baidu.live.master.core.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.AlaMasterLiveRoomActivity;
import com.baidu.live.master.prepare.AlaLiveCategorySelectActivity;
import com.baidu.live.master.prepare.AlaLiveIntroActivity;
import com.baidu.live.master.prepare.AlaLiveSuitableActivity;
import com.baidu.live.master.prepare.AlaLiveTagEditActivity;
import com.baidu.live.master.sdk.internal.InternalManager;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.event.EventDispatcher;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.sdk.res.R;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.rap.app.scheme.SchemeBuilder;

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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.api.ApiStandInServer;

/**
 * The room's prepare page opens its screens as the program opens it: the app's "start a live" link opens the anchor
 * room (as AnchorRoomTest does), the room shows the prepare page once the anchor's rights come back (the API
 * stand-in), and each entry of the page starts its screen through the page's own path; the screen's answer comes
 * back onto the page (through the message the screen sends, or through the room's activity result). Runs in a
 * sandbox of its own, as the SDK keeps what it has set up for the process.
 */
@RunWith(RobolectricTestRunner.class)
// a configuration of its own, so a sandbox of its own (AnchorRoomTest has another)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = {"com.baidu.live.master.sdk.internal", "com.baidu.live.master.core.prepare"})
public class PreparePageTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiStandInServer server;
    private ActivityController<AlaMasterLiveRoomActivity> roomController;

    @Before
    public void startTheServer() throws Exception {
        server = new ApiStandInServer();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_host", server.start()).commit();
    }

    @After
    public void closeTheRoom() throws Exception {
        if (roomController != null) {
            roomController.pause().stop().destroy();
        }
        // the pages' double-tap guard (process-wide) as a fresh start leaves it
        for (String name : new String[] {"lastClick500", "lastClick1200"}) {
            Field field = UtilHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(null, 0L);
        }
        // the session the room's rights filled: the next room asks for them again
        LiveSession.releaseInstance();
        server.stop();
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("server_host").commit();
    }

    /** Runs the main looper until the condition holds (or ten seconds pass). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The room from the app's link, its prepare page up (the anchor's rights as given). */
    private AlaMasterLiveRoomActivity openRoom(JSONObject rights) throws Exception {
        if (rights != null) {
            server.put("anchor_rights", rights);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(new SchemeBuilder("bdhiphop://live/clubHouse/createRoom").dispatch(host));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AlaMasterLiveRoomActivity.class.getName(), started.getComponent().getClassName());
        roomController = Robolectric.buildActivity(AlaMasterLiveRoomActivity.class, started).setup();
        AlaMasterLiveRoomActivity room = roomController.get();
        waitFor(() -> room.findViewById(R.id.live_master_prepare_live_btn_start) != null);
        shadowOf(room).clearNextStartedActivities();
        return room;
    }

    /** A tap as the anchor makes it: past the pages' double-tap guard (half a second). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNotNull(view);
        assertEquals(View.VISIBLE, view.getVisibility());
        UserTaps.tap(view);
    }

    static Intent nextStarted(Activity room, Class<? extends Activity> screen) {
        Intent intent = shadowOf(room).getNextStartedActivity();
        assertNotNull("nothing started for " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static ShadowActivity.IntentForResult nextStartedForResult(Activity room, Class<? extends Activity> screen,
                                                                      int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(room).getNextStartedActivityForResult();
        assertNotNull("nothing started for " + screen.getSimpleName(), started);
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static JSONObject category(String id, String name) throws Exception {
        return new JSONObject().put("id", id).put("name", name);
    }

    @Test
    public void theCategoryTheAnchorPicksShowsOnTheAudioCard() throws Exception {
        AlaMasterLiveRoomActivity room = openRoom(null);
        server.put("categories", new JSONArray().put(category("1", "音乐").put("tips", "")
                .put("child", new JSONArray().put(category("11", "说唱")).put(category("12", "民谣")))));

        // this app's prepare page is the audio live's: its card opens the category picker for an audio live
        tap(room.findViewById(R.id.category_container));
        Intent intent = nextStarted(room, AlaLiveCategorySelectActivity.class);
        assertTrue(intent.getBooleanExtra("is_audio_live", false));
        AlaLiveCategorySelectActivity picker = Robolectric.buildActivity(AlaLiveCategorySelectActivity.class, intent)
                .setup().get();
        RecyclerView categories = picker.findViewById(R.id.ala_act_live_category_select_rv_sec);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 2);
        categories.measure(0, 0);
        categories.layout(0, 0, 1080, 1920);
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        findText(picker.getWindow().getDecorView(), "保存").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the picker's answer (its message) is on the card, and the live starts with it
        assertTrue(picker.isFinishing());
        assertEquals("民谣", text(room, R.id.category_tv));
        // the page as the anchor sees it: the card, then the info rows, then the agreement and the start button
        ScreenPrinter.print("prepare-page", room.getWindow().getDecorView());

        // the card's tag row opens the tag editor for an audio live (its answer comes back the same way)
        tap(room.findViewById(R.id.audio_item_container));
        assertTrue(nextStarted(room, AlaLiveTagEditActivity.class).getBooleanExtra(AlaLiveTagEditActivity.ARG_IS_AUDIO, false));
        // the info rows' category and tags open the same screens
        tap(room.findViewById(R.id.custom_b_consult_prepare_info_root_category));
        nextStarted(room, AlaLiveCategorySelectActivity.class);
        tap(room.findViewById(R.id.custom_b_consult_prepare_info_root_tag));
        nextStarted(room, AlaLiveTagEditActivity.class);
    }

    /** A consult live started with a tag (the start's label) shows that tag on the audio card's tag row. */
    @Test
    public void theTagTheLiveStartsWithShowsOnTheConsultAudioCard() throws Exception {
        server.put("anchor_rights", new JSONObject().put("live_type", 3));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(new SchemeBuilder("bdhiphop://live/clubHouse/createRoom").dispatch(host));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        JSONObject params = new JSONObject(started.getStringExtra(InternalManager.EXTRA_START_PARAMS));
        params.getJSONObject("create_room_params").put("label", "freestyle");
        started.putExtra(InternalManager.EXTRA_START_PARAMS, params.toString());
        roomController = Robolectric.buildActivity(AlaMasterLiveRoomActivity.class, started).setup();
        AlaMasterLiveRoomActivity room = roomController.get();
        waitFor(() -> room.findViewById(R.id.live_master_prepare_live_btn_start) != null);
        assertEquals("freestyle", text(room, R.id.item_tv));
    }

    @Test
    public void anIntroEditedComesBackToThePageThroughTheRoomsResult() throws Exception {
        AlaMasterLiveRoomActivity room = openRoom(null);

        tap(room.findViewById(R.id.custom_b_consult_prepare_info_root_intro));
        ShadowActivity.IntentForResult intro = nextStartedForResult(room, AlaLiveIntroActivity.class, 12021);
        String text = "每周五晚上八点，和大家一起听新歌、聊创作，欢迎来点歌";
        shadowOf(room).receiveResult(intro.intent, Activity.RESULT_OK,
                new Intent().putExtra(AlaLiveIntroActivity.RESULT_DATA, text));
        assertEquals(text, text(room, R.id.custom_b_consult_prepare_info_tv_intro));

        // a cancelled edit leaves the row as it was
        tap(room.findViewById(R.id.custom_b_consult_prepare_info_root_intro));
        intro = nextStartedForResult(room, AlaLiveIntroActivity.class, 12021);
        shadowOf(room).receiveResult(intro.intent, Activity.RESULT_CANCELED, null);
        assertEquals(text, text(room, R.id.custom_b_consult_prepare_info_tv_intro));

        tap(room.findViewById(R.id.custom_b_consult_prepare_info_root_suitable));
        nextStartedForResult(room, AlaLiveSuitableActivity.class, 12019);
    }

    @Test
    public void thePreparePageReportsItsOpeningToTheHostsEventListener() throws Exception {
        List<String> heard = new ArrayList<>();
        EventDispatcher.getInstance().setListener((name, params) -> heard.add(name));
        try {
            openRoom(null);
        } finally {
            EventDispatcher.getInstance().setListener(null);
        }
        assertTrue(heard.contains("access_open_startlive_page"));
    }

    @Test
    public void theCloseOfThePreparePageEndsThePage() throws Exception {
        AlaMasterLiveRoomActivity room = openRoom(null);

        // no live has started yet: the close leaves the room, with no end page
        tap(room.findViewById(R.id.live_b_prepare_iv_close));
        assertTrue(room.isFinishing());
        assertNull(shadowOf(room).getNextStartedActivity());
    }

    @Test
    public void anAnchorUnder18IsSentToAddAGuardian() throws Exception {
        AlaMasterLiveRoomActivity room = openRoom(new JSONObject()
                .put("user_cert", new JSONObject().put("url", "https://cert.example/").put("status", 3))
                .put("comp", new JSONObject().put("type", "pop").put("message", "未满18岁需添加监护人")));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView done = findText(dialog.getWindow().getDecorView(), room.getString(R.string.live_age_18_done));
        assertNotNull(done);
        done.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        nextStartedForResult(room, LiveBPrepareAddGuardianActivity.class, 12032);
    }

    @Test
    public void theAgeDialogShowsTheMessageTheServerGave() throws Exception {
        openRoom(new JSONObject()
                .put("user_cert", new JSONObject().put("url", "https://cert.example/").put("status", 3))
                .put("comp", new JSONObject().put("type", "pop").put("message", "未满18岁需添加监护人")));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(findText(dialog.getWindow().getDecorView(), "未满18岁需添加监护人"));
    }
}
