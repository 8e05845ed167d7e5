/*
 * Drives the anchor SDK's entry from the outside and checks three things: which IntentConfig
 * reaches the screen router, which activity Android then starts, and what that screen shows once
 * the API server has answered. Before each test, a rule on START_GO_ACTION is added that records
 * every config sent, and a local API server is started whose host goes into the default
 * preferences as server_host. Each test opens a screen through the entry, builds the started
 * activity with Robolectric and waits in settle for the server's answers. After the test, every
 * opened screen is destroyed before the rule and server go, and the prepare store and session
 * singletons are put back as they were.
 */
package com.baidu.live.master.sdk;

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
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.controller.CustomRule;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.Message;
import com.baidu.live.master.adp.framework.task.MessageTask;
import com.baidu.live.master.atomdata.LivePreLiveListActivityConfig;
import com.baidu.live.master.atomdata.RoomConfig;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.core.prepare.EditOrderLiveActivity;
import com.baidu.live.master.prepare.LinkageEntity;
import com.baidu.live.master.prepare.LivePreLiveListActivity;
import com.baidu.live.master.prepare.helper.PrepareDataStore;
import com.baidu.live.master.sdk.internal.InternalManager;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.AlaMasterLiveRoomActivityConfig;
import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.h5.H5JumpData;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.rap.UserTaps;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.live.impl.live.bjh.BjhEntryHolder;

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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.api.ApiStandInServer;

/**
 * The anchor side's entry: the app's "start a live" link reaches the anchor SDK through BjhEntry,
 * which opens the anchor room with the link's start parameters; the same entry opens the
 * appointment list and the edit page of a booked live. The screens are asked for through the
 * screen router (START_GO_ACTION), whose messages the test reads, and the router opens them; they
 * ask the server (the API stand-in) for the anchor's booked lives. Runs in a sandbox of its own, as
 * the SDK keeps what it has set up for the process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.live.master.sdk.internal")
public class AnchorEntryTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every IntentConfig sent to the router, in order; the open helpers require exactly one per
     * entry call, so anything sent earlier in a test makes their size check fail.
     */
    private final List<IntentConfig> asked = new ArrayList<>();
    private ApiStandInServer server;
    /**
     * Controllers the open helpers built; stopWatching runs each one down before it removes the
     * rule and stops the server.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Snapshot of the session singleton's private liveConfig field, read by reflection, so the
     * exact object (null included) can be written back after the test.
     */
    private Object sessionConfigBefore;
    private int sessionLiveTypeBefore;
    /**
     * Records the config carried by each START_GO_ACTION message and returns the message itself;
     * the open helpers then read the intent the router started from the application's shadow.
     */
    private final CustomRule screens = new CustomRule(TbadkCoreApplication.START_GO_ACTION) {
        @Override
        public Message<?> process(Message<?> message, MessageTask task) {
            // The router's messages carry the IntentConfig as their data; a message with other
            // data would fail this cast.
            asked.add((IntentConfig) ((CustomMessage<?>) message).getData());
            return message;
        }
    };

    @Before
    public void watchTheScreenRouter() throws Exception {
        // Registered first, so every screen asked for from here on is recorded.
        MessageManager.getInstance().addMessageRule(screens);
        sessionConfigBefore = sessionConfig().get(LiveSession.getInstance());
        sessionLiveTypeBefore = LiveSession.getInstance().getLiveType();
        // start returns the host the SDK reads from the server_host preference; commit writes it
        // synchronously, so the first request already sees it.
        server = new ApiStandInServer();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_host", server.start()).commit();
    }

    @After
    public void stopWatching() throws Exception {
        // the screens unregister what they listen to
        for (ActivityController<?> screen : opened) {
            // Each screen goes through pause, stop and destroy in the order Android uses, while
            // the rule and the server still exist.
            screen.pause().stop().destroy();
        }
        MessageManager.getInstance().removeMessageRule(screens);
        server.stop();
        // Removed so that a later test does not reach the stopped server's address.
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("server_host").commit();
        // the edit page leaves the booked live it edits in the prepare store
        PrepareDataStore.getInstance().setOrderData(null);
        // and the anchor's rights it asked for in the session
        sessionConfig().set(LiveSession.getInstance(), sessionConfigBefore);
        LiveSession.getInstance().setLiveType(sessionLiveTypeBefore);
    }

    /**
     * Looks up LiveSession's private liveConfig field and makes it writable; if that field is
     * renamed, both setup and teardown fail with NoSuchFieldException.
     */
    private static Field sessionConfig() throws NoSuchFieldException {
        Field field = LiveSession.class.getDeclaredField("liveConfig");
        field.setAccessible(true);
        return field;
    }

    /** Lets the server's answers come back to the main thread. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of a 50 ms sleep followed by a main-looper idle give background answers
        // about 1.5 s to post back; an answer slower than that lands after the assertions.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static JSONObject bookedLive(String roomId, String title, int editTimes) throws Exception {
        // The start is the current time in seconds plus 86400, one day ahead, and the end is 3600
        // s later; editTimes goes into has_edit_times, which the locked-title test sets to 3.
        long start = System.currentTimeMillis() / 1000 + 86400;
        return new JSONObject().put("room_id", roomId).put("title", title).put("desc", "每周一次的说唱入门")
                .put("live_start_time", start).put("live_end_time", start + 3600).put("status", "publish")
                .put("live_status", 0).put("subscribe", 12).put("has_edit_times", editTimes);
    }

    /** The server's last call of the api. */
    private ApiStandInServer.Call call(String api) {
        // found is overwritten on every match, so the last call of the api wins; if there is no
        // match, the failure lists every api the server did receive.
        ApiStandInServer.Call found = null;
        for (ApiStandInServer.Call c : server.calls()) {
            if (api.equals(c.api)) {
                found = c;
            }
        }
        assertNotNull(api + " not called: " + server.apisCalled(), found);
        return found;
    }

    /** A booked live's cancel, tapped as the anchor taps it: the list's double-tap guard holds no earlier tap. */
    private static void tapCancel(RecyclerView rooms, int row) throws Exception {
        // lastClick1200 is a private static timestamp, so setLong takes null as its target;
        // resetting it to 0 stops a tap from an earlier test counting as a double tap.
        Field lastTap = UtilHelper.class.getDeclaredField("lastClick1200");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0L);
        // Row 0 is the list's header, so row 1 is the first booked live; getChildAt only sees
        // laid-out children, so the row must be on screen.
        UserTaps.tap(rooms.getChildAt(row).findViewById(com.baidu.live.sdk.res.R.id.llayout_cancel_play));
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text; a partial match
     * does not count, and any other leaf returns false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The entry's JSON start parameter selects the appointment list; after the idle, exactly one
     * LivePreLiveListActivityConfig must have been sent and that activity started.
     */
    private LivePreLiveListActivity openTheAppointmentList() throws Exception {
        BjhEntryHolder.getInstance().getEntry().startLiveMasterActivity(app, "{\"enter_live_appointment_list\":0}", null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, asked.size());
        assertTrue(asked.get(0) instanceof LivePreLiveListActivityConfig);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LivePreLiveListActivity.class.getName(), started.getComponent().getClassName());
        // The activity is built from the started intent so it gets the same extras; setup runs it
        // through create, start and resume, and settle then waits for its list request to be
        // answered.
        ActivityController<LivePreLiveListActivity> list = Robolectric.buildActivity(LivePreLiveListActivity.class, started).setup();
        opened.add(list);
        settle();
        return list.get();
    }

    /**
     * Same steps as openTheAppointmentList, except the config must be a RoomConfig whose intent
     * carries the given room id as ROOM_ID.
     */
    private EditOrderLiveActivity openTheEditPage(String roomId) throws Exception {
        BjhEntryHolder.getInstance().getEntry().startLiveMasterActivity(app, "{\"enter_live_edit_page\":1,\"room_id\":\"" + roomId + "\"}", null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, asked.size());
        assertTrue(asked.get(0) instanceof RoomConfig);
        assertEquals(roomId, asked.get(0).getIntent().getStringExtra(RoomConfig.ROOM_ID));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(EditOrderLiveActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<EditOrderLiveActivity> page = Robolectric.buildActivity(EditOrderLiveActivity.class, started).setup();
        opened.add(page);
        settle();
        return page.get();
    }

    @Test
    public void theCreateRoomLinkStartsTheAnchorRoomWithTheLinksParameters() throws Exception {
        // A plain, set-up Activity serves as the host the link is dispatched from; dispatch must
        // report that it handled the link.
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
        // The start parameters arrive as a JSON string extra: create_room_params.is_test_live must
        // be 1, and the live_rtc_connet_switch key must be present.
        JSONObject params = new JSONObject(asked.get(0).getIntent().getStringExtra(InternalManager.EXTRA_START_PARAMS));
        assertEquals(1, params.getJSONObject("create_room_params").getInt("is_test_live"));
        assertTrue(params.has("live_rtc_connet_switch"));
    }

    @Test
    public void theHostsOpenDetailAsksForThePageOfTheItemItNames() throws Exception {
        final List<String> pages = new ArrayList<>();
        // Records the url of each H5JumpData sent on this command and returns null; the rule is
        // removed in finally so a throwing openDetail cannot leave it on the shared manager.
        CustomRule web = new CustomRule(2001452) {
            @Override
            public Message<?> process(Message<?> message, MessageTask task) {
                pages.add(((H5JumpData) ((CustomMessage<?>) message).getData()).url);
                return null;
            }
        };
        MessageManager.getInstance().addMessageRule(web);
        try {
            LiveSdk.getInstance().openDetail(app, "8042");
        } finally {
            MessageManager.getInstance().removeMessageRule(web);
        }
        assertEquals(1, pages.size());
        // The url the page is asked for is the item id itself, 8042.
        assertEquals("8042", pages.get(0));
    }

    @Test
    public void theEntryOpensTheAppointmentListWithTheAnchorsBookedLives() throws Exception {
        // What the server answers with for the anchor's booked lives: one live here.
        server.put("booked_lives", new JSONArray().put(bookedLive("8042", "周五晚的说唱课", 0)));

        LivePreLiveListActivity list = openTheAppointmentList();

        // The last reserve_list call must have sent base as "1".
        assertEquals("1", call("reserve_list").param("base", null));
        RecyclerView rooms = list.findViewById(com.baidu.live.sdk.res.R.id.rv_pre_live_list);
        // this app's list: its header row, then the booked live
        assertEquals(2, rooms.getAdapter().getItemCount());
        assertTrue(shows(rooms, "周五晚的说唱课"));
        // With a live listed, pull to refresh stays enabled; the empty-list test expects the
        // opposite.
        assertTrue(((SwipeRefreshLayout) list.findViewById(com.baidu.live.sdk.res.R.id.refreshLayout)).isEnabled());
    }

    @Test
    public void withNoBookedLiveTheAppointmentListShowsItsEmptyRowsAndTurnsPullToRefreshOff() throws Exception {
        // No booked lives are put on the server, so the list opens with nothing to show.
        LivePreLiveListActivity list = openTheAppointmentList();

        RecyclerView rooms = list.findViewById(com.baidu.live.sdk.res.R.id.rv_pre_live_list);
        // the header row and the empty row with its "new live" button
        assertEquals(2, rooms.getAdapter().getItemCount());
        assertNotNull(rooms.findViewById(com.baidu.live.sdk.res.R.id.txt_bottom_new_live));
        // In the empty case, pull to refresh is turned off.
        assertFalse(((SwipeRefreshLayout) list.findViewById(com.baidu.live.sdk.res.R.id.refreshLayout)).isEnabled());
    }

    @Test
    public void theEntryOpensTheEditPageWithTheBookedLivesData() throws Exception {
        server.put("booked_lives", new JSONArray().put(bookedLive("8042", "周五晚的说唱课", 0)));

        EditOrderLiveActivity page = openTheEditPage("8042");

        // Opening the edit page asks the server for the anchor's rights, and asks for the room's
        // info with room_id 8042; the title and description shown come from that room.
        assertTrue(server.apisCalled().contains("anchor/rights"));
        assertEquals("8042", call("room/info").param("room_id", null));
        TextView title = page.findViewById(com.baidu.live.res.master.R.id.ala_liveroom_order_title_tv);
        assertEquals("周五晚的说唱课", title.getText().toString());
        assertTrue(shows(page.getWindow().getDecorView(), "每周一次的说唱入门"));
    }

    @Test
    public void aBookedLiveEditedThreeTimesKeepsItsTitleLocked() throws Exception {
        server.put("booked_lives", new JSONArray().put(bookedLive("8043", "改过三次的直播", 3)));

        EditOrderLiveActivity page = openTheEditPage("8043");
        TextView title = page.findViewById(com.baidu.live.res.master.R.id.ala_liveroom_order_title_tv);
        // A single ACTION_DOWN at (1, 1) with no matching UP; the title must consume it, and the
        // toast it raises is only readable after the looper is idled.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(title.dispatchTouchEvent(down));
        shadowOf(Looper.getMainLooper()).idle();

        // With has_edit_times at 3, touching the title gives the live_for_edit_times toast.
        assertEquals(page.getString(com.baidu.live.res.master.R.string.live_for_edit_times), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBookedLiveWithMicPricesShowsThemLockedOnTheEditPage() throws Exception {
        // a consult live (type 3) of an anchor who may take paid mic links, with two mic prices
        server.put("anchor_rights", new JSONObject().put("live_type", 3).put("mic_link_enabled", 1));
        // Fees appear divided by 100: 2000 for 30 minutes shows as ¥20; 5000 with time -1 and
        // special fee 3000 shows ¥30 with an original price of ¥50, because speech_connect_is_sp
        // is 1.
        JSONArray mics = new JSONArray()
                .put(new JSONObject().put("speech_connect_fee", 2000).put("speech_connect_time", 30))
                .put(new JSONObject().put("speech_connect_fee", 5000).put("speech_connect_time", -1)
                        .put("speech_connect_is_sp", 1).put("speech_connect_sp_fee", 3000));
        server.put("booked_lives", new JSONArray().put(bookedLive("8044", "连麦答疑", 0).put("pay_speech_list", mics)));

        EditOrderLiveActivity page = openTheEditPage("8044");

        RecyclerView rows = page.findViewById(com.baidu.live.res.master.R.id.live_order_consult_info_recycler_mic_item);
        // one row a price, no "set a price" header
        assertEquals(2, rows.getAdapter().getItemCount());
        // Checks that both rows are laid out, not just counted by the adapter, since the shows
        // checks read the laid-out children.
        assertEquals(2, rows.getChildCount());
        assertTrue(shows(rows.getChildAt(0), "连麦30分钟"));
        assertTrue(shows(rows.getChildAt(0), "¥20"));
        assertTrue(shows(rows.getChildAt(1), "连麦不限时长"));
        assertTrue(shows(rows.getChildAt(1), "¥30"));
        assertTrue(shows(rows.getChildAt(1), "原价¥50"));
        // a booked live's mic prices are locked: their rows are drawn in the locked colour
        TextView price = rows.getChildAt(0).findViewById(com.baidu.live.res.master.R.id.custom_b_pay_item_confirm_tv_price);
        assertEquals(page.getResources().getColor(com.baidu.live.res.master.R.color.live_consult_list_offline_color),
                price.getCurrentTextColor());
    }

    @Test
    public void aBookedLiveCancelledFromTheAppointmentListLeavesTheList() throws Exception {
        // Two lives, so the list holds a header and two rows; after a successful cancel, the count
        // of 2 means a header and one row.
        server.put("booked_lives", new JSONArray().put(bookedLive("8046", "取消的说唱课", 0)).put(bookedLive("8047", "留下的说唱课", 0)));
        LivePreLiveListActivity list = openTheAppointmentList();
        RecyclerView rooms = list.findViewById(com.baidu.live.sdk.res.R.id.rv_pre_live_list);

        // the first booked live's cancel, then the dialog's confirm
        tapCancel(rooms, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(shows(dialog.getWindow().getDecorView(), list.getString(com.baidu.live.sdk.res.R.string.live_order_cancel_hint)));
        // dialog_btn_right confirms the cancel, and settle then waits for the close_live answer.
        UserTaps.tap(dialog.findViewById(com.baidu.live.res.master.R.id.dialog_btn_right));
        settle();

        assertEquals("8046", call("close_live").param("room_id", null));
        assertEquals(list.getString(com.baidu.live.sdk.res.R.string.live_order_cancel_success), ShadowToast.getTextOfLatestToast());
        // the row left the list, and the server keeps only the other live
        assertEquals(2, rooms.getAdapter().getItemCount());
        assertFalse(shows(rooms, "取消的说唱课"));
        assertTrue(shows(rooms, "留下的说唱课"));
        // server.get returns what the server now holds, so the close_live call must also have
        // removed 8046 on the server's side.
        JSONArray kept = (JSONArray) server.get("booked_lives");
        assertEquals(1, kept.length());
        assertEquals("8047", kept.getJSONObject(0).getString("room_id"));
    }

    @Test
    public void aRowLeavingWhileACancelIsPendingStillTakesTheCancelledLiveOut() throws Exception {
        // Header at row 0, then 8046, 8047 and 8048 at rows 1 to 3, so row 2 below is 8047.
        server.put("booked_lives", new JSONArray().put(bookedLive("8046", "开播过的说唱课", 0))
                .put(bookedLive("8047", "取消的说唱课", 0)).put(bookedLive("8048", "留下的说唱课", 0)));
        LivePreLiveListActivity list = openTheAppointmentList();
        RecyclerView rooms = list.findViewById(com.baidu.live.sdk.res.R.id.rv_pre_live_list);

        // the second booked live's cancel and confirm; before the answer, the first one's room page reports it closed
        tapCancel(rooms, 2);
        // performClick on the confirm button skips UserTaps.tap; the double-tap guard only matters
        // for the cancel tap before it.
        ShadowDialog.getLatestDialog().findViewById(com.baidu.live.res.master.R.id.dialog_btn_right).performClick();
        // Sent before settle, so 8046's row leaves while the close_live for 8047 is still
        // unanswered. The final count of 2 (header plus 8048) shows that both rows left the list.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(
                CommandIds.CMD_ALA_LIVE_ROOM_ACTIVITY_CLOSED_WITH_PARAMS, new LinkageEntity(8046L)));
        settle();

        assertEquals("8047", call("close_live").param("room_id", null));
        assertEquals(2, rooms.getAdapter().getItemCount());
        assertFalse(shows(rooms, "取消的说唱课"));
        assertTrue(shows(rooms, "留下的说唱课"));
    }

    @Test
    public void cancellingABookedLiveSomeoneBoughtWarnsOfTheRefund() throws Exception {
        // a paid booked live two have bought
        server.put("booked_lives", new JSONArray().put(bookedLive("8048", "付费说唱课", 0).put("is_pay_column", 1).put("pay_sales_num", 2)));
        LivePreLiveListActivity list = openTheAppointmentList();
        RecyclerView rooms = list.findViewById(com.baidu.live.sdk.res.R.id.rv_pre_live_list);

        // For a live that people have bought, the tap first calls can_close_live for the room, and
        // the dialog only appears after the answer, hence settle before reading it.
        tapCancel(rooms, 1);
        settle();

        assertEquals("8048", call("can_close_live").param("room_id", null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(shows(dialog.getWindow().getDecorView(), list.getString(com.baidu.live.sdk.res.R.string.live_order_pay_cancel_hint)));
    }
}
