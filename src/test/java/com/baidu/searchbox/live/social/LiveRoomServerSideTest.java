/*
 * Opens room 6160 through the shared followTheLiveLinkAndSignIn helper, after each test has seeded
 * the PrepareServer rule with the room and its switches via hold. Each test then acts on the
 * screen with UserTaps or raw MotionEvents and polls with waitFor, idling the main looper, until
 * the expected toast, popup window, dialog or hint appears. Tests share nothing but the rule
 * field, which JUnit creates anew for each test method. Seeding must finish before the link is
 * followed. Every test except the gift-panel one ends by pausing, stopping and destroying its
 * controller.
 */
package com.baidu.searchbox.live.social;

import static com.baidu.searchbox.live.LiveRoomTestSetup.waitFor;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.followTheLiveLinkAndSignIn;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenText;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.searchbox.live.LiveRoomTestSetup;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.list.LiveListActivity;
import com.baidu.searchbox.live.view.recommendmore.LiveSearchPanel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * What the server holds of the room the app's live link opens, answered by the API stand-in (LiveSocialEndpoints): a
 * viewer the server banned in the room is told so when they go to chat, the anchor's level badge on their card opens
 * their level card, the room's collection lists its rooms, the more-lives panel suggests the server's hot word, a
 * date room's matchmaker opens the gift panel with the viewer's T-bean balance, and a date room's chat switch shows its
 * chat button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveRoomServerSideTest {

    /**
     * Tests write keys such as "live_rooms", "room_bans:6160", "live_scores" and
     * "search_hot_words" into its server map, and read apisCalled() to see which paths the app
     * asked for.
     */
    @Rule
    public final PrepareServer api = new PrepareServer();

    /** Gives the stand-in room 6160 (its anchor Kai, 9; the viewer Lyra, 31) with the switches. */
    private JSONObject hold(String templateId, JSONObject switches) throws Exception {
        // The room carries the given switches under "switch", the signed-in viewer under
        // "login_user" (uid "31") and the anchor under "user" (uid "9", follow_id "f9"). The same
        // object is returned, so callers can add fields later, as the level test does with
        // anchor_level, as long as they do so before the activity opens.
        JSONObject room = new JSONObject().put("room_id", "6160").put("template_id", templateId).put("title", "Quiet Bars")
                .put("online_user_count", 12).put("switch", switches)
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra"))
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Kai").put("follow_id", "f9"));
        // Replaces any earlier room list with a one-room array; the collection test appends to
        // this same array afterwards.
        api.server.put("live_rooms", new JSONArray().put(room));
        return room;
    }

    /**
     * Builds a new object on each call, so the chat test's extra puts on its result reach no other
     * switch.
     */
    private static JSONObject on() throws Exception {
        return new JSONObject().put("enable", 1);
    }

    /** A viewer the server banned in this live taps the chat input: they are told so, and no input opens. */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.ban")
    public void aViewerBannedInTheRoomIsToldSoWhenTheyGoToChat() throws Exception {
        // Template "0" with only the ban switch enabled.
        hold("0", new JSONObject().put("ban_user_switch", on()));
        // The ban map is keyed by the viewer uid "31", the same uid hold puts in login_user, so
        // the signed-in viewer is the one banned.
        api.server.put("room_bans:6160", new JSONObject().put("31", 1));
        ActivityController<LiveListActivity> controller = followTheLiveLinkAndSignIn("6160", "0", "Quiet Bars", null);
        View screen = controller.get().getWindow().getDecorView();
        // Waits both for the ban-status request and for the input bar, so the tap below comes
        // after the app has asked whether the viewer is banned.
        waitFor(() -> api.server.apisCalled().contains("room/user_ban_status") && seenView(screen, R.id.liveshow_bottombar_inputshow_text) != null);
        // One more simulated second lets work the answer posted run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View input = seenView(screen, R.id.liveshow_bottombar_inputshow_text);
        // The tap goes to the input text's grandparent rather than to the text view itself.
        UserTaps.tap((View) input.getParent().getParent());
        // The expected message comes from the app's own string resource, so the check follows
        // whatever text that resource holds.
        String told = screen.getContext().getString(R.string.liveshow_user_ban_words_room);
        waitFor(() -> ShadowToast.getLatestToast() != null && LiveRoomTestSetup.shows(ShadowToast.getLatestToast().getView(), told));
        assertTrue("told " + told, ShadowToast.getLatestToast() != null
                && LiveRoomTestSetup.shows(ShadowToast.getLatestToast().getView(), told));
        // Passes both when no dialog was ever created and when the latest one is no longer
        // showing.
        assertTrue("no input opens", ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        controller.pause().stop().destroy();
    }

    /** The date room's anchor card shows the anchor's level badge; tapping it opens their level card with the level. */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.level")
    public void theAnchorsLevelBadgeOpensTheirLevelCard() throws Exception {
        // With levels 12 and 13 and scores 1000, 1500 and 2000, the card should read Lv.12 and a
        // 500-point gap to Lv.13. That gap is 2000 − 1500, and also 1500 − 1000.
        JSONObject room = hold("7", new JSONObject().put("anchor_level_info", on()));
        room.getJSONObject("user").put("anchor_level", new JSONObject().put("level", 12).put("icon", "")
                .put("next_level", 13).put("current_score", 1500).put("current_level_min_score", 1000).put("total_score", 2000));
        ActivityController<LiveListActivity> controller = followTheLiveLinkAndSignIn("6160", "7", "Quiet Bars", null);
        View screen = controller.get().getWindow().getDecorView();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Looks for the anchor's nickname only inside the top bar, not anywhere on the screen.
        View name = seenText(screen.findViewById(R.id.liveshow_top_bar), "Kai");
        assertNotNull("Kai on the top bar", name);
        // Climbs from the name text to its nearest ancestor that has a click listener, and taps
        // that ancestor.
        while (!name.hasOnClickListeners()) {
            name = (View) name.getParent();
        }
        UserTaps.tap(name);
        // A one-element array lets the polling lambda keep the popup it found, because a captured
        // local must be effectively final.
        PopupWindow[] card = new PopupWindow[1];
        // Polls the application's latest popup until it is the anchor card, which is known by its
        // level badge.
        waitFor(() -> (card[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && seenView(card[0].getContentView(), R.id.liveshow_author_level_badge) != null);
        assertNotNull("the anchor's card; asked: " + api.server.apisCalled(), card[0]);
        // Idles a second so the card can settle before its badge is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserTaps.tap(seenView(card[0].getContentView(), R.id.liveshow_author_level_badge));

        // Same one-slot pattern: waits for a showing dialog whose window contains "Lv.12".
        Dialog[] level = new Dialog[1];
        waitFor(() -> (level[0] = ShadowDialog.getLatestDialog()) != null && level[0].isShowing()
                && seenText(level[0].getWindow().getDecorView(), "Lv.12") != null);
        View shown = level[0].getWindow().getDecorView();
        ScreenPrinter.print("live-room-anchor-level", shown);
        assertNotNull("Lv.12 on " + ScreenPrinter.visibleTexts(shown), seenText(shown, "Lv.12"));
        // The expected text is built with the app's format string from "500" and 13, matching the
        // scores seeded above.
        assertNotNull("500 to Lv.13", seenText(shown, shown.getContext().getString(R.string.liveshow_author_level_exp_upgrade, "500", 13)));
        controller.pause().stop().destroy();
    }

    /** In a date room with gifts on, the matchmaker's seat opens the gift panel, showing the viewer's T-bean balance. */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.giftpanel")
    public void theDateRoomsMatchmakerOpensTheGiftPanel() throws Exception {
        // Template "7" with the gift switch on; no other switch is set.
        hold("7", new JSONObject().put("present", on()));
        // 520 is the balance the panel should show; the wait below keys on this exact text.
        api.server.put("live_scores", 520);
        // No controller is kept here, so this test leaves its activity undestroyed.
        View screen = followTheLiveLinkAndSignIn("6160", "7", "Quiet Bars", null).get().getWindow().getDecorView();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Taps the matchmaker seat in the date room's people preview.
        UserTaps.tap(seenView(screen, R.id.live_date_people_preview_matchmaker));
        PopupWindow[] panel = new PopupWindow[1];
        // Accepts only a popup that is showing and already displays "520", so a panel whose
        // balance has not arrived yet keeps the loop polling.
        waitFor(() -> (panel[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && panel[0].isShowing() && seenText(panel[0].getContentView(), "520") != null);
        assertNotNull("the gift panel", panel[0]);
        ScreenPrinter.print("live-room-date-gift-panel", panel[0].getContentView());
        assertNotNull("the panel", seenView(panel[0].getContentView(), R.id.gift_panel_root_view));
        assertNotNull("the balance on " + ScreenPrinter.visibleTexts(panel[0].getContentView()), seenText(panel[0].getContentView(), "520"));
    }

    /**
     * In a date room with its chat switch on, the chat button shows its apply state (its animation loaded); tapped,
     * it shows the switch's apply tips and applies for nothing, as LiveDateChatComponent.applyChat does outside the
     * search host.
     */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.datechat", qualifiers = "w360dp-h640dp-xxhdpi")
    public void theDateRoomsChatButtonShowsTheApplyTips() throws Exception {
        // Both texts come from the switch: "Ask Kai" is expected on the button and "Apply in the
        // main app" in the toast after the tap.
        hold("7", new JSONObject().put("dating_liveconnect",
                on().put("apply_button", "Ask Kai").put("apply_tips", "Apply in the main app")));
        ActivityController<LiveListActivity> controller = followTheLiveLinkAndSignIn("6160", "7", "Quiet Bars", null);
        View screen = controller.get().getWindow().getDecorView();
        // Waits for the button text, which shows that the switch has been read, then idles a
        // second.
        waitFor(() -> seenText(screen, "Ask Kai") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View chat = seenView(screen, R.id.liveshow_bottom_bar_date_chat);
        assertNotNull("the chat button on " + ScreenPrinter.visibleTexts(screen), chat);
        assertNotNull("its apply text", seenText(chat, "Ask Kai"));
        // A non-null composition means the Lottie animation of the button icon was loaded.
        assertNotNull("its apply animation", ((LottieAnimationView) chat.findViewById(R.id.liveshow_bottombar_date_icon)).getComposition());

        UserTaps.tap(chat);
        waitFor(() -> ShadowToast.getLatestToast() != null && LiveRoomTestSetup.shows(ShadowToast.getLatestToast().getView(), "Apply in the main app"));
        assertTrue("told the apply tips", ShadowToast.getLatestToast() != null
                && LiveRoomTestSetup.shows(ShadowToast.getLatestToast().getView(), "Apply in the main app"));
        // Checks that no requested path contains "liveconnect", so the tap sent no apply request.
        assertTrue("no apply asked: " + api.server.apisCalled(), api.server.apisCalled().stream().noneMatch(a -> a.contains("liveconnect")));
        controller.pause().stop().destroy();
    }

    /** A room of a collection shows the collection on its top bar; tapping it lists the collection's rooms. */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.collection")
    public void aRoomsCollectionListsItsRooms() throws Exception {
        // One collection object is shared by rooms 6160 and 6161; room 6162, appended after it,
        // has no collection switch.
        JSONObject collection = new JSONObject().put("enable", 1).put("nid", "c1").put("title", "Night Tapes");
        // hold replaces the room list, so the two extra rooms are appended to that same array
        // afterwards, before the link is followed.
        hold("1", new JSONObject().put("collection", collection));
        ((JSONArray) api.server.get("live_rooms")).put(new JSONObject().put("room_id", "6161").put("title", "Second Tape")
                .put("switch", new JSONObject().put("collection", collection)).put("user", new JSONObject().put("uid", "8").put("nickname", "Ivo")))
                .put(new JSONObject().put("room_id", "6162").put("title", "Other Night").put("user", new JSONObject().put("uid", "7").put("nickname", "Zed")));
        ActivityController<LiveListActivity> controller = followTheLiveLinkAndSignIn("6160", "1", "Quiet Bars", null);
        View screen = controller.get().getWindow().getDecorView();
        waitFor(() -> seenView(screen, R.id.liveCollectionLy) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // "Night Tapes" is expected cut short on the bar, so only the prefix "Nigh" is looked for.
        assertNotNull("the collection's title, cut short, on the top bar", seenText(seenView(screen, R.id.liveCollectionLy), "Nigh"));
        UserTaps.tap(seenView(screen, R.id.liveCollectionLy));
        PopupWindow[] list = new PopupWindow[1];
        // Waits for a showing popup that already lists the other room, so the list's answer has
        // arrived.
        waitFor(() -> (list[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && list[0].isShowing() && seenText(list[0].getContentView(), "Second Tape") != null);
        View shown = list[0].getContentView();
        ScreenPrinter.print("live-room-collection", shown);
        assertNotNull("this room on " + ScreenPrinter.visibleTexts(shown), seenText(shown, "Quiet Bars"));
        assertNotNull("the collection's other room", seenText(shown, "Second Tape"));
        // Room 6162 is in the server list but shares no collection, so it must stay out of the
        // popup.
        assertNull("a room of no collection", seenText(shown, "Other Night"));
        controller.pause().stop().destroy();
    }

    /** A swipe in from the room's right edge opens the more-lives panel, its search box suggesting the server's first hot word. */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.hotword")
    public void aSwipeFromTheRightOpensMoreLivesSuggestingTheServersHotWord() throws Exception {
        // The recommend switch is on; the hot-word order matters, because only the first word,
        // "night verses", is expected as the hint.
        hold("1", new JSONObject().put("recommend", on()));
        api.server.put("search_hot_words", new JSONArray().put("night verses").put("harbour"));
        ActivityController<LiveListActivity> controller = followTheLiveLinkAndSignIn("6160", "1", "Quiet Bars", null);
        View screen = controller.get().getWindow().getDecorView();
        // Waits for the more-lives entry view before starting the swipe.
        waitFor(() -> seenView(screen, R.id.moreLiveLy) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Starts 10 px inside the right edge and drags left to x = 10.
        drag(screen, screen.getWidth() - 10, 10);
        // String.valueOf turns a null hint into the text "null", so an empty hint fails the
        // comparison rather than throwing.
        waitFor(() -> seenView(screen, R.id.liveshow_recommend_more_result_search_panel) != null
                && "night verses".equals(String.valueOf(((LiveSearchPanel) seenView(screen,
                R.id.liveshow_recommend_more_result_search_panel)).getEditText().getHint())));
        View search = seenView(screen, R.id.liveshow_recommend_more_result_search_panel);
        assertNotNull("the more-lives panel's search box", search);
        assertEquals("night verses", String.valueOf(((LiveSearchPanel) search).getEditText().getHint()));
        controller.pause().stop().destroy();
    }

    /** A finger drawn across the screen at mid height from x to x, in small steps. */
    private static void drag(View screen, int fromX, int toX) {
        // All events share this down time; each later event is stamped t ms after it.
        long down = SystemClock.uptimeMillis();
        // Vertical centre of the screen, kept for the whole gesture.
        int y = screen.getHeight() / 2;
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // Moves left in 20 px steps, one every 16 ms, and idles the looper between moves. For a
        // 1080 px screen, fromX 1070 gives moves at 1050, 1030 and so on down to 10, which is 53
        // moves ending at t = 848 ms. If fromX − 20 is below toX, no move is sent at all.
        for (int x = fromX - 20, t = 16; x >= toX; x -= 20, t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.dispatchTouchEvent(MotionEvent.obtain(down, down + t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // The UP event is stamped 1000 ms after the DOWN and lands exactly on toX.
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, toX, y, 0));
        // Runs whatever the gesture posted for now, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
