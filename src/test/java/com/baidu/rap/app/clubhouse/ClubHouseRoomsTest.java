/*
 * Drives the club-house room flows end to end under Robolectric against the API server held by the
 * PrepareServer rule. Each test seeds the server's JSON state (profiles, club_rooms, club_orders),
 * starts a flow through ClubHouseManager, ClubhouseRoomManager or a scheme link, builds the
 * activity the app asked to start, then polls with waitFor until the screen or the server state
 * matches. Success callbacks land in heard through one ClubHouseCallBack, registered in setUp and
 * removed in tearDown. tearDown also leaves any room still active, because ClubhouseRoomManager is
 * a shared singleton that would otherwise carry a room into the next test.
 */
package com.baidu.rap.app.clubhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.baidu.live.clubhouse.ClubhouseActivity;
import com.baidu.live.clubhouse.ClubhouseRoomManager;
import com.baidu.live.clubhouse.R;
import com.baidu.live.clubhouse.activity.CreateClubhouseActivity;
import com.baidu.live.clubhouse.manager.AudioRoomManager;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.UserTaps;
import com.baidu.rap.app.clubhouse.fetcher.ClubHouseCallBack;
import com.baidu.rap.app.scheme.SchemeBuilder;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.api.ApiStandInServer;

/**
 * The club-house rooms as the app reaches them (its ClubHouseManager, and the join-room link), against the API
 * stand-in server: creating a room (a listener of another room leaves it first), entering one (its speakers and
 * audience, a speaker's speaking animation) and leaving it, muting the microphone and dissolving the room, booking a
 * room and editing the order. The
 * host hears each result.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubHouseRoomsTest {

    /**
     * The application context, used here only to reach the NotificationManager and the package
     * name.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A concurrent list, so callbacks can add to it from any thread while waitFor conditions read
     * it, without locking.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * Instance fields initialise in declaration order, so the rule must be declared above server,
     * which reads api.server.
     */
    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;
    /**
     * A bare Activity built in setUp; flows are launched from it, and the intents it starts are
     * read back with started.
     */
    private Activity host;

    /**
     * Turns each success into a short "verb roomId" string, such as "left r1", which the tests
     * look for in heard; the message arguments are ignored.
     */
    private final ClubHouseCallBack callBack = new ClubHouseCallBack() {
        @Override
        public void onCreateSuccess(String roomId) {
            heard.add("created " + roomId);
        }

        @Override
        public void onLeaveSuccess(String roomId) {
            heard.add("left " + roomId);
        }

        @Override
        public void onCloseSuccess(String roomId) {
            heard.add("closed " + roomId);
        }

        @Override
        public void onReservationSuccess(String roomId, String message) {
            heard.add("booked " + roomId);
        }

        @Override
        public void onEditReservationSuccess(String roomId, String message) {
            heard.add("edited " + roomId);
        }
    };

    @Before
    public void setUp() throws Exception {
        // The logged-in user is u_me, nicknamed Me, so rooms owned by u_me belong to the viewer
        // and "Me" shows in a room's audience.
        server.put("profiles", new JSONObject().put("me", user("u_me", "Me")));
        // Registered before any flow starts so no result is missed; the list is static on
        // Companion, so it must be removed after each test.
        ClubHouseCallBackManager.Companion.addClubHouseCallBack(callBack);
        // setup() takes the activity through create, start and resume, so it can start other
        // screens.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Without this, a callback from an earlier test would keep writing into a later test's
        // list.
        ClubHouseCallBackManager.Companion.removeClubHouseCallBack(callBack);
        // a test that stopped in a room leaves it (its owner closes it), as the next one expects none
        if (ClubhouseRoomManager.INSTANCE.isEnabled()) {
            // An owner is expected to close the room rather than leave it, matching the dissolve
            // flow tested below.
            if (ClubhouseRoomManager.INSTANCE.getInfo().getLoginMember().isOwner) {
                ClubhouseRoomManager.INSTANCE.closeRoom(null, null);
            } else {
                ClubhouseRoomManager.INSTANCE.leaveRoom(null, null);
            }
            // Fails the teardown with "timed out" if the manager is still active after the polling
            // limit.
            waitFor(() -> !ClubhouseRoomManager.INSTANCE.isEnabled());
        }
    }

    /**
     * The common shape of a profile, speaker or audience entry; callers chain extra fields such as
     * sex or hand_up_status onto the result.
     */
    private static JSONObject user(String uk, String nickname) throws Exception {
        return new JSONObject().put("uk", uk).put("nickname", nickname).put("avatar", "");
    }

    /**
     * Polls up to 500 times. Each round advances the paused main looper by 10 ms of virtual time
     * and sleeps 10 ms of real time so work on other threads can progress, giving about five
     * seconds in all. The condition is checked once more after the loop, so a late success still
     * passes.
     */
    private void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * getNextStartedActivity removes each intent it returns, so any intents for other screens that
     * come before the match are consumed too, and a second call cannot find them.
     */
    private Intent started(Activity from, Class<?> screen) {
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /**
     * Walks the view tree depth first and collects the text of visible TextViews, including
     * subclasses such as EditText and Button. An invisible or gone view cuts off its whole
     * subtree, so hidden ancestors hide their children.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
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

    /**
     * Searches club_rooms again on each call, so it reflects the server state at that moment. It
     * returns null when the room was removed or no room list was ever seeded.
     */
    private JSONObject room(String roomId) throws Exception {
        JSONArray rooms = (JSONArray) server.get("club_rooms");
        for (int i = 0; rooms != null && i < rooms.length(); i++) {
            if (rooms.getJSONObject(i).getString("room_id").equals(roomId)) {
                return rooms.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * Waits for the application's latest popup to exist and be showing, since the create and edit
     * screens open theirs after setup.
     */
    private PopupWindow popup() throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aRoomCreatedFromItsTitleOpensForItsOwner() throws Exception {
        // Robolectric only records the start request, so the test builds CreateClubhouseActivity
        // itself from the recorded intent.
        ClubHouseManager.getInstance().createClubHouse(host, "");
        Activity create = Robolectric.buildActivity(CreateClubhouseActivity.class,
                started(host, CreateClubhouseActivity.class)).setup().get();

        View window = popup().getContentView();
        ((EditText) window.findViewById(R.id.clubhouse_create_title)).setText("Night cypher");
        // The title bar's right button submits the new room.
        window.findViewById(R.id.clubhouse_view_title_right).performClick();
        waitFor(() -> create.isFinishing());

        // The server began with no rooms, so the one just created is at index 0.
        JSONObject room = ((JSONArray) server.get("club_rooms")).getJSONObject(0);
        assertEquals("Night cypher", room.getString("title"));
        assertEquals("u_me", room.getString("owner"));
        Intent enter = started(create, ClubhouseActivity.class);
        // The room screen gets its room as a JSON string in the pass_data extra.
        assertEquals(room.getString("room_id"), new JSONObject(enter.getStringExtra("pass_data")).getString("room_id"));
        assertTrue(heard.toString(), heard.contains("created " + room.getString("room_id")));
    }

    @Test
    public void aListenerCreatingARoomLeavesTheRoomItIsInFirst() throws Exception {
        // r9 is owned by u_host, so the viewer joins it as a listener.
        server.put("club_rooms", new JSONArray().put(new JSONObject().put("room_id", "r9").put("title", "Other")
                .put("owner", "u_host").put("speakers", new JSONArray().put(user("u_host", "MC Host")))));
        // Enters the room through the manager alone, without opening its screen.
        ClubhouseRoomManager.INSTANCE.enterRoom("r9", null);
        waitFor(ClubhouseRoomManager.INSTANCE::isEnabled);

        ClubHouseManager.getInstance().createClubHouse(host, "");
        Activity create = Robolectric.buildActivity(CreateClubhouseActivity.class,
                started(host, CreateClubhouseActivity.class)).setup().get();
        View window = popup().getContentView();
        ((EditText) window.findViewById(R.id.clubhouse_create_title)).setText("Mine");
        window.findViewById(R.id.clubhouse_view_title_right).performClick();
        // A confirmation dialog appears first; the single room left on the server shows that
        // nothing was created before confirming.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, ((JSONArray) server.get("club_rooms")).length());

        // The right button confirms leaving r9 and creating the new room.
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_hintdlg_tv_rightbtn).performClick();
        waitFor(create::isFinishing);
        assertTrue(heard.toString(), heard.contains("left r9"));
        assertFalse(room("r9").getJSONArray("audience").toString().contains("u_me"));
        // The new room is appended after r9, so it sits at index 1.
        assertEquals("Mine", ((JSONArray) server.get("club_rooms")).getJSONObject(1).getString("title"));
    }

    @Test
    public void aRoomEnteredShowsItsNotificationOnItsChannelAndItsTapOpensThisApp() throws Exception {
        server.put("club_rooms", new JSONArray().put(new JSONObject().put("room_id", "r7").put("title", "Late")
                .put("owner", "u_host").put("speakers", new JSONArray().put(user("u_host", "MC Host")))));
        ClubhouseRoomManager.INSTANCE.enterRoom("r7", null);
        // Entering a room starts ClubHouseLifeService; wait until its start intent is recorded.
        waitFor(() -> lifeService() != null);

        // Recorded services are not run, so the test builds the service with that intent and
        // delivers one start command (flags 0, start id 1).
        ClubHouseLifeService service = Robolectric.buildService(ClubHouseLifeService.class, lifeService())
                .create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        // getNotificationChannel returns null for an unknown id, so this proves the notification's
        // channel was created.
        assertNotNull(context.getSystemService(NotificationManager.class).getNotificationChannel(shown.getChannelId()));
        assertTrue(shadowOf(shown.contentIntent).isImmutable());
        // The tap intent must target this app's own package.
        assertEquals(context.getPackageName(), shadowOf(shown.contentIntent).getSavedIntent().getPackage());
    }

    /**
     * getAllStartedServices does not consume entries, unlike the activity queue, so this can be
     * called repeatedly; it returns null until the service start is recorded.
     */
    private Intent lifeService() {
        for (Intent next : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(ClubHouseLifeService.class.getName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void aRoomEnteredFromItsLinkShowsItsSpeakersAndAudienceAndTheListenerLeavesIt() throws Exception {
        server.put("club_rooms", new JSONArray().put(new JSONObject().put("room_id", "r1").put("title", "Cypher Night")
                .put("owner", "u_host").put("hosts", new JSONArray().put("u_host"))
                .put("speakers", new JSONArray().put(user("u_host", "MC Host")).put(user("u_two", "MC Two")))
                .put("audience", new JSONArray().put(user("u_fan", "Fan One")))));
        // dispatch returns true when the link was handled, which here means the room screen was
        // requested.
        assertTrue(new SchemeBuilder("bdhiphop://live/clubHouse/joinRoom?roomId=r1").dispatch(host));
        Activity room = Robolectric.buildActivity(ClubhouseActivity.class, started(host, ClubhouseActivity.class))
                .setup().get();

        View screen = room.getWindow().getDecorView();
        // "Me" appears once the viewer has joined as a listener.
        waitFor(() -> texts(screen).containsAll(List.of("Cypher Night", "MC Host", "MC Two", "Fan One", "Me")));
        // A listener sees the raise-hand button but not the microphone controls.
        assertEquals(View.VISIBLE, room.findViewById(R.id.cl_bottom_raise_hand).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.cl_bottom_speaking_container).getVisibility());

        room.findViewById(R.id.cl_bottom_leave).performClick();
        waitFor(room::isFinishing);
        assertFalse(room("r1").getJSONArray("audience").toString().contains("u_me"));
        assertTrue(heard.toString(), heard.contains("left r1"));
    }

    @Test
    public void aSpeakerWithAHandUpAndNotMutedShowsTheSpeakingAnimation() throws Exception {
        // Both speakers have hand_up_status 1, but u_two is in the muted list, so only MC Host
        // should animate.
        server.put("club_rooms", new JSONArray().put(new JSONObject().put("room_id", "r3").put("title", "Live")
                .put("owner", "u_host").put("muted", new JSONArray().put("u_two"))
                .put("speakers", new JSONArray().put(user("u_host", "MC Host").put("hand_up_status", 1))
                        .put(user("u_two", "MC Two").put("hand_up_status", 1)))
                .put("audience", new JSONArray())));
        assertTrue(new SchemeBuilder("bdhiphop://live/clubHouse/joinRoom?roomId=r3").dispatch(host));
        Activity room = Robolectric.buildActivity(ClubhouseActivity.class, started(host, ClubhouseActivity.class))
                .setup().get();

        waitFor(() -> texts(room.getWindow().getDecorView()).containsAll(List.of("MC Host", "MC Two")));
        LottieAnimationView speaking = speakAnimationOf(room, "MC Host");
        // The composition loads asynchronously, so wait for it as well as for visibility.
        waitFor(() -> speaking.getVisibility() == View.VISIBLE && speaking.getComposition() != null);
        // Lottie caches compositions by asset name, so a loaded speak_anim_lottie.json yields the
        // same instance the row holds.
        assertSame(LottieCompositionFactory.fromAssetSync(room, "speak_anim_lottie.json").getValue(),
                speaking.getComposition());
        // A muted speaker's animation is INVISIBLE, which keeps its space, not GONE.
        assertEquals(View.INVISIBLE, speakAnimationOf(room, "MC Two").getVisibility());
    }

    /**
     * Finds the first view showing the nickname and climbs its parents until one contains a speak
     * animation view, which is that user's row.
     */
    private static LottieAnimationView speakAnimationOf(Activity room, String nickname) {
        ArrayList<View> found = new ArrayList<>();
        room.getWindow().getDecorView().findViewsWithText(found, nickname, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (row.findViewById(R.id.speak_lottieAnimationView) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.speak_lottieAnimationView);
    }

    @Test
    public void aRoomOfAColumnShowsTheColumnBarAndItsSubscribeSubscribes() throws Exception {
        // status_info places the room in a column named Friday Cyphers; subscribed 0 means the
        // viewer has not subscribed yet.
        server.put("club_rooms", new JSONArray().put(new JSONObject().put("room_id", "r8").put("title", "Weekly")
                .put("owner", "u_host").put("speakers", new JSONArray().put(user("u_host", "MC Host")))
                .put("audience", new JSONArray())
                .put("status_info", new JSONObject().put("count", 3).put("name", "Friday Cyphers").put("subscribed", 0))));
        ClubHouseManager.getInstance().enterClubHouse(host, "r8");
        Activity room = Robolectric.buildActivity(ClubhouseActivity.class, started(host, ClubhouseActivity.class))
                .setup().get();

        waitFor(() -> texts(room.getWindow().getDecorView()).contains("Friday Cyphers"));
        TextView subscribe = room.findViewById(R.id.cl_subscribe);
        // Before subscribing the button reads "订阅"; after a tap it must change to "已订阅".
        assertEquals("订阅", subscribe.getText().toString());
        UserTaps.tap(subscribe);
        waitFor(() -> "已订阅".contentEquals(subscribe.getText()));
    }

    @Test
    public void aSpeakersCardShowsTheIconOfTheirSexAndTheirBoundPlatform() throws Exception {
        // One bound platform of type 1, whose name must appear on the speaker's card.
        JSONArray platforms = new JSONArray().put(new JSONObject().put("type", 1).put("name", "MC Host Weibo"));
        server.put("club_rooms", new JSONArray().put(new JSONObject().put("room_id", "r4").put("title", "Cards")
                .put("owner", "u_host").put("speakers", new JSONArray().put(user("u_host", "MC Host").put("sex", 1)
                        .put("bind_platforms", platforms))).put("audience", new JSONArray())));
        ClubHouseManager.getInstance().enterClubHouse(host, "r4");
        Activity room = Robolectric.buildActivity(ClubhouseActivity.class, started(host, ClubhouseActivity.class))
                .setup().get();
        waitFor(() -> texts(room.getWindow().getDecorView()).contains("MC Host"));

        ArrayList<View> found = new ArrayList<>();
        room.getWindow().getDecorView().findViewsWithText(found, "MC Host", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // Climbs from the nickname to the row that holds this speaker's avatar.
        while (row.findViewById(R.id.user_avatar) == null) {
            row = (View) row.getParent();
        }
        UserTaps.tap(row.findViewById(R.id.user_avatar));
        // The card is open once "男", the text for sex 1, is shown.
        waitFor(() -> texts(room.getWindow().getDecorView()).contains("男"));
        // The sex icon is the background of iv_sex_userinfo; getCreatedFromResId tells which
        // drawable resource it came from.
        assertEquals(R.drawable.icon_man_user_card_ch,
                shadowOf(room.findViewById(R.id.iv_sex_userinfo).getBackground()).getCreatedFromResId());
        assertTrue(texts(room.getWindow().getDecorView()).contains("MC Host Weibo"));
    }

    @Test
    public void theOwnerMutesTheMicrophoneThenDissolvesTheRoom() throws Exception {
        // The viewer owns and hosts r2 and is its only speaker.
        server.put("club_rooms", new JSONArray().put(new JSONObject().put("room_id", "r2").put("title", "Solo")
                .put("owner", "u_me").put("hosts", new JSONArray().put("u_me"))
                .put("speakers", new JSONArray().put(user("u_me", "Me"))).put("audience", new JSONArray())));
        ClubHouseManager.getInstance().enterClubHouse(host, "r2");
        Activity room = Robolectric.buildActivity(ClubhouseActivity.class, started(host, ClubhouseActivity.class))
                .setup().get();
        ImageView mic = room.findViewById(R.id.cl_bottom_speaking);
        // The microphone controls show only once the viewer is seated as a speaker; the microphone
        // starts unmuted.
        waitFor(() -> room.findViewById(R.id.cl_bottom_speaking_container).getVisibility() == View.VISIBLE);
        assertFalse(AudioRoomManager.getInstance().isMicMuted());

        mic.performClick();
        waitFor(() -> shadowOf(mic.getDrawable()).getCreatedFromResId() == R.drawable.icon_cl_not_speaking);
        assertTrue(AudioRoomManager.getInstance().isMicMuted());
        // Muting is also recorded on the server as the viewer's uk in the room's muted list.
        assertEquals("[\"u_me\"]", room("r2").getJSONArray("muted").toString());

        room.findViewById(R.id.cl_bottom_leave).performClick();
        // For the owner, leave opens a button list that includes "解散房间".
        waitFor(() -> texts(room.getWindow().getDecorView()).contains("解散房间"));
        View dissolve = null;
        // Which of the three buttons holds the label is not assumed; the loop picks by text, and
        // if several match, the last one wins.
        for (int id : new int[]{R.id.cl_button_list_button_0, R.id.cl_button_list_button_1, R.id.cl_button_list_button_2}) {
            TextView button = room.findViewById(id);
            if ("解散房间".contentEquals(button.getText())) {
                dissolve = button;
            }
        }
        assertNotNull(dissolve);
        UserTaps.tap(dissolve);
        waitFor(room::isFinishing);
        // Dissolving removes the room from the server entirely.
        assertEquals(null, room("r2"));
        assertTrue(heard.toString(), heard.contains("closed r2"));
    }

    @Test
    public void aBookedRoomIsBookedAndItsOrderEdited() throws Exception {
        // Unix seconds one day ahead (86,400 s), so the order time is in the future.
        long start = System.currentTimeMillis() / 1000 + 86_400;
        server.put("club_orders", new JSONArray().put(new JSONObject().put("room_id", "o1").put("title", "Sunday cypher")
                .put("desc", "bring beats").put("order_time", start).put("host", user("u_me", "Me"))
                .put("member_list", new JSONArray()).put("reserved", new JSONArray())));

        // Booking adds the viewer's uk to the order's reserved list.
        ClubHouseManager.getInstance().orderClubHouse("o1");
        waitFor(() -> heard.contains("booked o1"));
        JSONObject order = ((JSONArray) server.get("club_orders")).getJSONObject(0);
        assertEquals("[\"u_me\"]", order.getJSONArray("reserved").toString());

        ClubHouseManager.getInstance().editOrderClubHouse(host, "o1");
        Activity edit = Robolectric.buildActivity(CreateClubhouseActivity.class,
                started(host, CreateClubhouseActivity.class)).setup().get();
        View window = popup().getContentView();
        EditText title = window.findViewById(R.id.cl_order_title);
        // The edit form is prefilled from the order, so wait for the old title before replacing
        // it.
        waitFor(() -> "Sunday cypher".contentEquals(title.getText()));
        title.setText("Monday cypher");
        window.findViewById(R.id.cl_order_submit).performClick();
        waitFor(() -> heard.contains("edited o1"));
        assertEquals("Monday cypher", order.getString("title"));
        assertEquals("bring beats", order.getString("desc"));
        // Compares whole minutes: a start of 1,000,000,030 s and a saved 1,000,000,020 s both give
        // 16,666,667, so a time kept within the same minute passes.
        assertEquals(start / 60, order.getLong("order_time") / 60);
        waitFor(edit::isFinishing);
    }

    @Test
    public void scrollingToTheEndOfTheAudienceTwiceAddsItsSecondAndThirdPages() throws Exception {
        JSONArray audience = new JSONArray();
        // Fifty listeners plus the viewer make 51 audience entries, enough for three pages of 20,
        // 20 and 11.
        for (int i = 1; i <= 50; i++) {
            audience.put(user("u_fan" + i, "Fan " + i));
        }
        server.put("club_rooms", new JSONArray().put(new JSONObject().put("room_id", "r5").put("title", "Crowd")
                .put("owner", "u_host").put("speakers", new JSONArray().put(user("u_host", "MC Host")))
                .put("audience", audience)));
        ClubHouseManager.getInstance().enterClubHouse(host, "r5");
        Activity room = Robolectric.buildActivity(ClubhouseActivity.class, started(host, ClubhouseActivity.class))
                .setup().get();
        RecyclerView list = room.findViewById(R.id.cl_content_list);
        // the speaker, the audience's title, its first page of 20 and the footer
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 23);

        // Scrolling far past the end reaches the footer and loads the next page: 23 + 20 = 43
        // items.
        list.scrollBy(0, 100_000);
        waitFor(() -> list.getAdapter().getItemCount() == 43);
        list.scrollBy(0, 100_000);
        // the third page holds the last 11 listeners (the viewer last), each once
        waitFor(() -> list.getAdapter().getItemCount() != 43);
        assertEquals(54, list.getAdapter().getItemCount());
    }

    @Test
    public void aListenerBackInARoomClosedMeanwhileLeavesItAndTheScreenCloses() throws Exception {
        // No audience is seeded; the viewer is the only listener.
        server.put("club_rooms", new JSONArray().put(new JSONObject().put("room_id", "r6").put("title", "Brief")
                .put("owner", "u_host").put("speakers", new JSONArray().put(user("u_host", "MC Host")))));
        ClubHouseManager.getInstance().enterClubHouse(host, "r6");
        ActivityController<ClubhouseActivity> screen = Robolectric.buildActivity(ClubhouseActivity.class,
                started(host, ClubhouseActivity.class)).setup();
        Activity room = screen.get();
        waitFor(() -> texts(room.getWindow().getDecorView()).contains("MC Host"));

        // Pausing the screen lets the room disappear while the listener is away; resuming must
        // notice this and close it.
        screen.pause();
        // the owner closes the room while the listener is away
        server.put("club_rooms", new JSONArray());
        screen.resume();
        waitFor(room::isFinishing);
        // The manager must have left the room too, not just closed the screen.
        assertFalse(ClubhouseRoomManager.INSTANCE.isEnabled());
    }
}
