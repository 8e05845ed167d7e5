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
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The room's social side as a viewer finds it in the room the app's live link opens, answered by the API stand-in
 * (LiveSocialEndpoints): the anchor followed from the top bar (the room's chat asked to tell of it) and unfollowed
 * from their card, the room reported from that card and from a show room's bottom bar, a booked audio room booked and
 * unbooked from its book page, and the close button leaving a show, a new media and a consult room; an audio room
 * shared from its bottom bar (its link copied) and reported from its more menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveFollowBookReportTest {

    @Rule
    public final PrepareServer api = new PrepareServer();

    /** Gives the stand-in room 6120 (its anchor Kai, follow id f9; the viewer Lyra, 31) and answers it. */
    private JSONObject hold(String templateId) throws Exception {
        JSONObject room = new JSONObject().put("room_id", "6120").put("template_id", templateId).put("title", "Harbour Session")
                .put("online_user_count", 77).put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra"))
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Kai").put("follow_id", "f9"));
        api.server.put("live_rooms", new JSONArray().put(room));
        return room;
    }

    /** A user waits a moment between two taps (the room drops a second tap within half a second). */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the text's view, or the nearest one above it that takes taps. */
    private static void tapText(View root, String text) {
        View view = seenText(root, text);
        assertNotNull("\"" + text + "\" on " + ScreenPrinter.visibleTexts(root), view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        UserTaps.tap(view);
    }

    /** The date room's top bar follows the anchor; their card, which shows it, unfollows them. */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.follow")
    public void theAnchorFollowedFromTheTopBarIsUnfollowedFromTheirCard() throws Exception {
        hold("7");
        ActivityController<LiveListActivity> controller = followTheLiveLinkAndSignIn("6120", "7", "Harbour Session", null);
        View screen = controller.get().getWindow().getDecorView();

        pause();
        tapText(screen.findViewById(R.id.liveshow_top_bar), "关注");
        waitFor(() -> api.server.get("following") != null && seenText(screen.findViewById(R.id.liveshow_top_bar), "关注") == null);
        ScreenPrinter.print("live-room-followed", screen);
        assertEquals("[\"f9\"]", String.valueOf(api.server.get("following")));
        assertNull("the top bar's 关注 goes", seenText(screen.findViewById(R.id.liveshow_top_bar), "关注"));
        // the room's chat is asked to tell of the follow
        waitFor(() -> api.server.get("operation_msgs:6120") != null);
        assertEquals("mix_follow_anchor", ((JSONArray) api.server.get("operation_msgs:6120")).getJSONObject(0).getString("content_type"));

        View card = openTheAnchorsCard(screen, "已关注");
        pause();
        UserTaps.tap(seenView(card, R.id.account_follow_view));
        waitFor(() -> "[]".equals(String.valueOf(api.server.get("following"))) && seenText(card, "已关注") == null);
        assertEquals("[]", String.valueOf(api.server.get("following")));
        assertNull("the card no longer says 已关注", seenText(card, "已关注"));
        controller.pause().stop().destroy();
    }

    /** Taps the anchor in the top bar; answers their card once it shows the given text. */
    private View openTheAnchorsCard(View screen, String shown) throws Exception {
        pause();
        tapText(screen.findViewById(R.id.liveshow_top_bar), "Kai");
        PopupWindow[] card = new PopupWindow[1];
        waitFor(() -> (card[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && seenText(card[0].getContentView(), shown) != null);
        assertNotNull("the anchor's card; asked: " + api.server.apisCalled(), card[0]);
        assertNotNull("the card shows " + shown + " on " + ScreenPrinter.visibleTexts(card[0].getContentView()),
                seenText(card[0].getContentView(), shown));
        return card[0].getContentView();
    }

    /** Opens a show room that gives the reasons 低俗 and 其他; answers its list. */
    private ActivityController<LiveListActivity> openAShowRoomWithReportReasons() throws Exception {
        hold("0");
        api.server.put("report_tags", new JSONArray().put(new JSONObject().put("type", "1").put("value", "低俗"))
                .put(new JSONObject().put("type", "7").put("value", "其他")));
        return followTheLiveLinkAndSignIn("6120", "0", "Harbour Session", null);
    }

    /** Taps the given control; answers the dialog of reasons it opens. */
    private static Dialog reasonsFrom(View report) throws Exception {
        UserTaps.tap(report);
        Dialog[] reasons = new Dialog[1];
        waitFor(() -> (reasons[0] = ShadowDialog.getLatestDialog()) != null && reasons[0].isShowing()
                && seenText(reasons[0].getWindow().getDecorView(), "低俗") != null);
        return reasons[0];
    }

    /**
     * The anchor's card, opened in a show room, reports the room: 举报 opens the reasons the server gives, and the one
     * chosen is kept with the room; 其他 with a blank reason of one's own sends nothing and the reasons stay open.
     */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.report")
    public void theRoomIsReportedFromTheAnchorsCardWithAReason() throws Exception {
        ActivityController<LiveListActivity> controller = openAShowRoomWithReportReasons();
        View screen = controller.get().getWindow().getDecorView();
        Dialog[] reasons = {reasonsFrom(seenView(openTheAnchorsCard(screen, "Kai"), R.id.account_report_zones))};
        View dialog = reasons[0].getWindow().getDecorView();
        ScreenPrinter.print("live-room-report", dialog);
        tapText(dialog, "其他");
        ((EditText) seenView(dialog, R.id.live_violation_report_customize_reason_input)).setText("  ");
        pause();
        UserTaps.tap(seenView(dialog, R.id.live_violation_report_confirm));
        pause();
        assertNull("a blank reason is not sent", api.server.get("live_reports"));
        assertTrue("the reasons stay open", reasons[0].isShowing());

        tapText(dialog, "低俗");
        pause();
        UserTaps.tap(seenView(dialog, R.id.live_violation_report_confirm));
        waitFor(() -> api.server.get("live_reports") != null && !reasons[0].isShowing());
        JSONObject report = ((JSONArray) api.server.get("live_reports")).getJSONObject(0);
        assertEquals("room 6120 for 低俗", "room 6120 低俗", report.getString("kind") + " "
                + report.getString("room_id") + " " + report.getString("tag"));
        assertTrue("the reasons close", !reasons[0].isShowing());
        controller.pause().stop().destroy();
    }

    /** A show room's 举报 in its bottom bar sends the reason of one's own given under 其他, kept with the room. */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.barreport")
    public void aShowRoomsBottomBarReportsTheRoomWithAReasonOfOnesOwn() throws Exception {
        ActivityController<LiveListActivity> controller = openAShowRoomWithReportReasons();
        View dialog = reasonsFrom(seenView(controller.get().getWindow().getDecorView(), R.id.liveshow_bottom_bar_report))
                .getWindow().getDecorView();
        tapText(dialog, "其他");
        ((EditText) seenView(dialog, R.id.live_violation_report_customize_reason_input)).setText("Fake prizes");
        pause();
        UserTaps.tap(seenView(dialog, R.id.live_violation_report_confirm));
        waitFor(() -> api.server.get("live_reports") != null);
        JSONObject report = ((JSONArray) api.server.get("live_reports")).getJSONObject(0);
        assertEquals("room 6120: 其他 Fake prizes", report.getString("kind") + " " + report.getString("room_id") + ": "
                + report.getString("tag") + " " + report.getString("reason"));
        controller.pause().stop().destroy();
    }

    /**
     * A booked audio room opens with its book page, its back in its bar; 立即预约 books it (kept, the count one
     * more) and 取消预约 unbooks it.
     */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.book")
    public void aBookedAudioRoomIsBookedAndUnbookedFromItsBookPage() throws Exception {
        hold("5").put("status", 4).put("subscription_num", 2).put("start_time", System.currentTimeMillis() / 1000 + 3600);
        ActivityController<LiveListActivity> controller = followTheLiveLinkAndSignIn("6120", "5", "Harbour Session", null);
        View screen = controller.get().getWindow().getDecorView();
        waitFor(() -> seenView(screen, R.id.liveshow_book_detail_view) != null);
        ScreenPrinter.print("live-room-booked-audio", screen);
        UserTaps.assertSeen(seenView(screen, R.id.back));

        View book = seenView(screen, R.id.liveshow_book_detail_view).findViewById(R.id.liveshow_book_btn);
        String cancel = screen.getContext().getString(R.string.liveshow_book_live_book_cancel_text);
        UserTaps.tap(book);
        waitFor(() -> seenText(screen, cancel) != null);
        assertEquals("[\"6120\"]", String.valueOf(api.server.get("bookings")));
        String three = screen.getContext().getString(R.string.liveshow_book_live_audience_num_text, "3");
        assertNotNull(three + " on " + ScreenPrinter.visibleTexts(screen), seenText(screen, three));

        pause();
        UserTaps.tap(book);
        waitFor(() -> seenText(screen, cancel) == null);
        assertEquals("[]", String.valueOf(api.server.get("bookings")));
        assertNull("the button no longer says " + cancel, seenText(screen, cancel));
        assertNotNull("2 booked again", seenText(screen, screen.getContext().getString(R.string.liveshow_book_live_audience_num_text, "2")));
        controller.pause().stop().destroy();
    }

    /** The audio room's share button opens the app's share panel, whose 复制链接 copies the room's share link. */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.audioshare")
    public void theAudioRoomsShareCopiesItsLink() throws Exception {
        hold("5").put("share", new JSONObject().put("share_url", "https://live.example/6120").put("main_title", "Harbour Session"));
        View screen = followTheLiveLinkAndSignIn("6120", "5", "Harbour Session", null).get().getWindow().getDecorView();

        pause();
        UserTaps.tap(seenView(screen, R.id.liveshow_audio_bottom_bar_share));
        Dialog[] panel = new Dialog[1];
        waitFor(() -> (panel[0] = ShadowDialog.getLatestDialog()) != null && panel[0].isShowing()
                && seenText(panel[0].getWindow().getDecorView(), "复制链接") != null);
        tapText(panel[0].getWindow().getDecorView(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) screen.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://live.example/6120", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }

    /** The audio room's more menu reports the room: 举报 opens the reasons the server gives, and the one chosen is kept. */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.audioreport")
    public void theAudioRoomIsReportedFromItsMoreMenu() throws Exception {
        hold("5");
        api.server.put("report_tags", new JSONArray().put(new JSONObject().put("type", "1").put("value", "低俗")));
        View screen = followTheLiveLinkAndSignIn("6120", "5", "Harbour Session", null).get().getWindow().getDecorView();

        pause();
        UserTaps.tap(seenView(screen, R.id.liveshow_audio_bottom_bar_more));
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "举报");
        Dialog[] reasons = new Dialog[1];
        waitFor(() -> (reasons[0] = ShadowDialog.getLatestDialog()) != null && reasons[0].isShowing()
                && seenText(reasons[0].getWindow().getDecorView(), "低俗") != null);
        View dialog = reasons[0].getWindow().getDecorView();
        tapText(dialog, "低俗");
        pause();
        UserTaps.tap(seenView(dialog, R.id.live_violation_report_confirm));
        waitFor(() -> api.server.get("live_reports") != null);
        JSONObject report = ((JSONArray) api.server.get("live_reports")).getJSONObject(0);
        assertEquals("room 6120 低俗", report.getString("kind") + " " + report.getString("room_id") + " " + report.getString("tag"));
    }

    /** The close button leaves the room: the activity ends and the server is told (room/exit). */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.exit")
    public void theCloseButtonLeavesTheRoom() throws Exception {
        leave("0", R.id.liveshow_cmp_close);
    }

    /** A new media room's close (the one over its background) leaves it too. */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.exit.newmedia")
    public void theNewMediaRoomsCloseLeavesTheRoom() throws Exception {
        leave("1", R.id.live_screen_bg_close);
    }

    /** So does a consult room's close button, the viewer having no question waiting. */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.exit.consult")
    public void theConsultRoomsCloseButtonLeavesTheRoom() throws Exception {
        leave("3", R.id.liveshow_cmp_close);
    }

    /** Opens room 6120 of the template and taps the close of the given id: the room ends, room/exit is told. */
    private void leave(String templateId, int close) throws Exception {
        hold(templateId);
        ActivityController<LiveListActivity> controller = followTheLiveLinkAndSignIn("6120", templateId, "Harbour Session", null);
        View screen = controller.get().getWindow().getDecorView();

        pause();
        UserTaps.tap(seenView(screen, close));
        assertTrue("the room closes", controller.get().isFinishing());
        controller.pause().stop().destroy();
        waitFor(() -> api.server.get("room_exits") != null);
        assertEquals("[{\"room_id\":\"6120\",\"uid\":\"31\"}]", String.valueOf(api.server.get("room_exits")));
    }
}
