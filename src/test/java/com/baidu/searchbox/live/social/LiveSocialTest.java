package com.baidu.searchbox.live.social;

import static com.baidu.searchbox.live.LiveRoomTestSetup.waitFor;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.enter;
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
import android.view.View;
import android.widget.PopupWindow;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.list.LiveListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The room's social side, asked of the API stand-in (LiveSocialEndpoints) from the room the app's link opens: the
 * anchor followed from the top bar and unfollowed from their card, and a booked room's book page, in a show room and
 * in an audio room, where the booking is kept.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveSocialTest {

    @Rule
    public final PrepareServer api = new PrepareServer();

    /** Gives the stand-in the room (its anchor Captain, follow id f9) and answers it, to be given more. */
    private JSONObject hold(String roomId, String templateId, String title) throws Exception {
        JSONObject room = new JSONObject().put("room_id", roomId).put("template_id", templateId).put("title", title)
                .put("online_user_count", 77).put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra"))
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Captain").put("follow_id", "f9"));
        api.server.put("live_rooms", new JSONArray().put(room));
        return room;
    }

    /** A user waits a moment between two taps (the room drops a second tap within half a second). */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.follow")
    public void theAnchorFollowedFromTheTopBarShowsAsFollowedOnTheirCardAndIsUnfollowedThere() throws Exception {
        hold("6120", "7", "Harbour Session");
        ActivityController<LiveListActivity> controller = followTheLiveLinkAndSignIn("7", "live-room-date");
        View screen = controller.get().getWindow().getDecorView();

        UserTaps.tap(seenView(screen, R.id.liveshow_host_follow_btn));
        waitFor(() -> seenView(screen, R.id.liveshow_host_follow_btn) == null);
        assertEquals("[\"f9\"]", String.valueOf(api.server.get("following")));

        View card = openTheAnchorsCard(screen, "已关注");
        assertNotNull("the card's 已关注 on " + ScreenPrinter.visibleTexts(card), seenText(card, "已关注"));
        pause();
        UserTaps.tap(seenView(card, R.id.account_follow_view));
        waitFor(() -> "[]".equals(String.valueOf(api.server.get("following"))));
        assertEquals("[]", String.valueOf(api.server.get("following")));
        assertNull("the card no longer says 已关注", seenText(card, "已关注"));
        controller.pause().stop().destroy();
    }

    /** Taps the anchor in the top bar; answers their card once it shows the given text. */
    private static View openTheAnchorsCard(View screen, String shown) throws Exception {
        pause();
        View author = seenText(screen, "Captain");
        while (!author.hasOnClickListeners()) {
            author = (View) author.getParent();
        }
        UserTaps.tap(author);
        PopupWindow[] card = new PopupWindow[1];
        waitFor(() -> (card[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && seenText(card[0].getContentView(), shown) != null);
        assertNotNull("the anchor's card; asked: " + api.server.apisCalled(), card[0]);
        return card[0].getContentView();
    }

    /**
     * The anchor's card reports the room: 举报 opens the reasons the server gives, and the one chosen is kept with
     * the room; the reason of one's own words, left empty, sends nothing.
     */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.report")
    public void theRoomIsReportedFromTheAnchorsCardWithTheReasonChosen() throws Exception {
        hold("6120", "1", "Harbour Session");
        api.server.put("report_tags", new JSONArray().put(new JSONObject().put("type", "1").put("value", "低俗"))
                .put(new JSONObject().put("type", "7").put("value", "其他")));
        ActivityController<LiveListActivity> controller = followTheLiveLinkAndSignIn("7", null);
        View screen = controller.get().getWindow().getDecorView();

        UserTaps.tap(seenView(openTheAnchorsCard(screen, "Captain"), R.id.account_report_zones));
        Dialog[] reasons = new Dialog[1];
        waitFor(() -> (reasons[0] = ShadowDialog.getLatestDialog()) != null && reasons[0].isShowing()
                && seenText(reasons[0].getWindow().getDecorView(), "低俗") != null);
        View dialog = reasons[0].getWindow().getDecorView();
        UserTaps.tap((View) seenText(dialog, "其他").getParent());
        pause();
        UserTaps.tap(seenView(dialog, R.id.live_violation_report_confirm));
        assertNull("an empty reason of one's own is not sent", api.server.get("reports"));
        assertTrue("the reasons stay open", reasons[0].isShowing());

        UserTaps.tap((View) seenText(dialog, "低俗").getParent());
        pause();
        UserTaps.tap(seenView(dialog, R.id.live_violation_report_confirm));
        waitFor(() -> api.server.get("reports") != null && !reasons[0].isShowing());
        JSONObject report = ((JSONArray) api.server.get("reports")).getJSONObject(0);
        assertEquals("room", report.getString("kind"));
        assertEquals("6120", report.getString("room_id"));
        assertEquals("低俗", report.getString("tag"));
        controller.pause().stop().destroy();
    }

    /** The viewer count opens the room's rank, the highest score first, as the server keeps it. */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.rank")
    public void theViewerCountOpensTheRoomsRank() throws Exception {
        hold("6120", "1", "Harbour Session");
        api.server.put("ranks:6120", new JSONArray().put(new JSONObject().put("uid", "41").put("nickname", "Pike").put("score", 30))
                .put(new JSONObject().put("uid", "42").put("nickname", "Reef").put("score", 90)));
        ActivityController<LiveListActivity> controller = followTheLiveLinkAndSignIn(null);
        View screen = controller.get().getWindow().getDecorView();

        View count = seenText(screen, "77");
        while (!count.hasOnClickListeners()) {
            count = (View) count.getParent();
        }
        UserTaps.tap(count);
        PopupWindow[] ranks = new PopupWindow[1];
        waitFor(() -> (ranks[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && seenText(ranks[0].getContentView(), "Pike") != null);
        assertNotNull("the rank; asked: " + api.server.apisCalled(), ranks[0]);
        ScreenPrinter.print("live-room-rank", ranks[0].getContentView());
        java.util.List<String> shown = ScreenPrinter.visibleTexts(ranks[0].getContentView());
        assertTrue("Reef over Pike on " + shown, shown.indexOf("Reef") >= 0 && shown.indexOf("Reef") < shown.indexOf("Pike"));
        controller.pause().stop().destroy();
    }

    /** The close button leaves the room: the server is told, and the viewer is off its online list. */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.exit")
    public void theCloseButtonLeavesTheRoom() throws Exception {
        hold("6120", "1", "Harbour Session").put("online_users", new JSONArray()
                .put(new JSONObject().put("uid", "31").put("nickname", "Lyra")));
        ActivityController<LiveListActivity> controller = followTheLiveLinkAndSignIn(null);
        View screen = controller.get().getWindow().getDecorView();

        UserTaps.tap(seenView(screen, R.id.liveshow_cmp_close));
        waitFor(() -> controller.get().isFinishing());
        assertTrue("the room closes", controller.get().isFinishing());
        controller.pause().stop().destroy();
        waitFor(() -> api.server.get("room_exits") != null);
        assertEquals("[{\"room_id\":\"6120\",\"uid\":\"31\"}]", String.valueOf(api.server.get("room_exits")));
        assertEquals(0, ((JSONArray) api.server.get("live_rooms")).getJSONObject(0).getJSONArray("online_users").length());
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.bookshow")
    public void aBookedShowRoomOpensWithItsBookPage() throws Exception {
        hold("4001", "0", "Night show").put("status", 4);
        ActivityController<LiveListActivity> controller = Robolectric.buildActivity(LiveListActivity.class, enter("4001", "0")).setup();
        View screen = controller.get().getWindow().getDecorView();
        waitFor(() -> seenView(screen, R.id.liveshow_cmp_book_view) != null);
        ScreenPrinter.print("live-room-booked-show", screen);

        View page = seenView(screen, R.id.liveshow_cmp_book_view);
        assertNotNull("the book page", page);
        UserTaps.assertSeen(seenView(page, R.id.back));
        controller.pause().stop().destroy();
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.bookaudio")
    public void aBookedAudioRoomIsBookedFromItsBookPage() throws Exception {
        hold("5001", "5", "Late verses").put("status", 4).put("subscription_num", 2);
        ActivityController<LiveListActivity> controller = Robolectric.buildActivity(LiveListActivity.class, enter("5001", "5")).setup();
        View screen = controller.get().getWindow().getDecorView();
        waitFor(() -> seenView(screen, R.id.liveshow_book_btn) != null);
        ScreenPrinter.print("live-room-booked-audio", screen);
        UserTaps.assertSeen(seenView(screen, R.id.back));
        UserTaps.assertSeen(seenView(screen, R.id.share));

        UserTaps.tap(seenView(screen, R.id.liveshow_book_btn));
        String cancel = screen.getContext().getString(R.string.liveshow_book_live_book_cancel_text);
        waitFor(() -> seenText(screen, cancel) != null);
        assertEquals("[\"5001\"]", String.valueOf(api.server.get("bookings")));
        assertNotNull("the book button says " + cancel, seenText(seenView(screen, R.id.liveshow_book_btn), cancel));
        controller.pause().stop().destroy();
    }
}
