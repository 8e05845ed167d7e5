/*
 * Drives a shopping room end to end under Robolectric. Each test puts a room and its plug-in data
 * into the server rule's map and opens the room through a shared helper that follows the app's
 * live link and signs in. It then taps views and polls with waitFor until the screen, a popup, a
 * dialog, a toast or the server's held data shows the expected result. The auction tests share a
 * second helper that first opens the bid offer. Entries the room loads on opening are written
 * before the helper runs; entries changed afterwards model what happens while the room is open.
 */
package com.baidu.searchbox.live.commerce;

import static com.baidu.searchbox.live.LiveRoomTestSetup.waitFor;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenText;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.baidu.android.imsdk.mcast.McastManager;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.searchbox.live.LiveRoomTestSetup;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.list.LiveListActivity;
import com.baidu.searchbox.live.list.LiveRoomOpenTest;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A shopping room (template 2) the app's link opens, with its plug-ins: a line the viewer sends shows in the room's
 * chat, the room's activity label from its goods entry (goods/enter) shows on its top bar, a fans-group member's
 * level opens their tasks, and the viewer bids on the room's auction (goods/roomGoodsInfo, goods/priceIncrease); its
 * close button leaves it (room/exit), its bag opens its goods, its gift button the gift panel and its red envelope's
 * pendant the envelope.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShoppingRoomTest {

    /**
     * The server rule that answers the room's requests from its server map. JUnit builds a new
     * test-class instance for each test method, so each test starts with its own rule and an empty
     * map.
     */
    @Rule
    public final PrepareServer api = new PrepareServer();

    /**
     * Holds shopping room 6170 with its shop on (and the other switches given), its chat cast, its anchor Captain
     * (follow id f9) and the signed-in viewer Lyra, and opens it from the app's link.
     */
    private ActivityController<LiveListActivity> openTheShoppingRoom(String... switches) throws Exception {
        // The sales service and the fans group are switched on in every room this helper holds.
        // Each extra switch name is added with enable 1; a repeated name, or one of these two,
        // just replaces the same key with the same value.
        JSONObject on = new JSONObject().put("sales_service", new JSONObject().put("enable", 1))
                .put("fans_group_info", new JSONObject().put("enable", 1));
        for (String name : switches) {
            on.put(name, new JSONObject().put("enable", 1));
        }
        // The room's ids tie the tests together. The login user's uid 31 is the uid expected in
        // room_exits and the fans-group member id. The chat cast id 617001 is where the auction
        // test later sends its message. The anchor's follow_id f9 is what the fans-group test puts
        // into "following".
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "6170").put("template_id", "2")
                .put("title", "Market Stage").put("online_user_count", 77).put("fans_group_id", "7")
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Captain").put("follow_id", "f9"))
                .put("switch", on)
                .put("im", new JSONObject().put("mcast_ids", new JSONObject().put("chat_mcast_id", 617001)))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("role", "1"))));
        // The room id, template and title are passed to match the room just held, so the opened
        // room is the one defined above.
        return LiveRoomOpenTest.followTheLiveLinkAndSignIn("6170", "2", "Market Stage", null);
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.shopping.chat")
    public void aLineSentInAShoppingRoomShowsInItsChat() throws Exception {
        // Each test opens its own room and drives it through the controller it gets back.
        ActivityController<LiveListActivity> controller = openTheShoppingRoom();
        View screen = controller.get().getWindow().getDecorView();
        // Tapping the bottom bar's input box adds the input fragment, which is then looked up by
        // its tag "ft".
        UserTaps.tap(seenView(screen, R.id.liveshow_bottom_bar_inputbox));
        Fragment input = controller.get().getSupportFragmentManager().findFragmentByTag("ft");
        ((EditText) input.requireView().findViewById(R.id.mEtInputBox)).setText("Deals in rhyme");
        // Publishing the typed line should both close the input and add the line to the chat list.
        UserTaps.tap(input.requireView().findViewById(R.id.mBtnPublish));
        // The wait checks both effects together, because the fragment can be removed before the
        // chat list shows the line.
        waitFor(() -> !input.isAdded() && seenText(seenView(screen, R.id.liveshow_chat_list), "Deals in rhyme") != null);
        ScreenPrinter.print("live-shopping-chat", screen);
        assertFalse("the input closed", input.isAdded());
        assertNotNull("the line sent on " + ScreenPrinter.visibleTexts(screen),
                seenText(seenView(screen, R.id.liveshow_chat_list), "Deals in rhyme"));
        // Pausing, stopping and destroying the activity ends the room before the next test.
        controller.pause().stop().destroy();
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.shopping.label")
    public void aShoppingRoomShowsItsActivityLabelOnItsTopBar() throws Exception {
        // The label is keyed by room id, so it only belongs to room 6170. Its name "Rhyme Week" is
        // the text the top bar is expected to show.
        api.server.put("goods_labels:6170", new JSONArray().put(new JSONObject().put("type", 0).put("id", 1)
                .put("name", "Rhyme Week").put("link", "https://example.com/rhyme-week").put("display_time", 3000)));
        View screen = openTheShoppingRoom().get().getWindow().getDecorView();
        // The view is checked for null before its text is searched, so the condition never passes
        // a missing view to seenText.
        waitFor(() -> seenView(screen, R.id.liveshow_shopping_top_bar_certification) != null
                && seenText(seenView(screen, R.id.liveshow_shopping_top_bar_certification), "Rhyme Week") != null);
        View label = seenView(screen, R.id.liveshow_shopping_top_bar_certification);
        ScreenPrinter.print("live-shopping-label", screen);
        assertNotNull("the label on " + ScreenPrinter.visibleTexts(screen), label);
        assertNotNull("its name", seenText(label, "Rhyme Week"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.shopping.fansgroup")
    public void aMemberInAShoppingRoomOpensTheirTasksFromTheirLevel() throws Exception {
        // Following f9, the anchor's follow id, together with the member entry for uid 31 makes
        // the signed-in viewer a member of fans group 7.
        api.server.put("following", new JSONArray().put("f9"));
        // Lyra is held at level 3 with close value 120. The single task's button text is what the
        // tasks popup is expected to show.
        api.server.put("fansgroup:7", new JSONObject().put("name", "Captain Crew").put("levels", new JSONArray().put(0).put(50).put(100).put(200))
                .put("members", new JSONArray()
                        .put(new JSONObject().put("user_id", "31").put("nickname", "Lyra").put("level", 3).put("close_value", 120)))
                .put("tasks", new JSONArray()
                        .put(new JSONObject().put("task_id", "t2").put("task_type_id", "1006").put("task_name", "Say three things")
                                .put("upper", 3).put("close_value", 80).put("button_text", "去评论"))));
        View screen = openTheShoppingRoom().get().getWindow().getDecorView();
        // The level view may appear only after the fans-group data loads, so the test waits for it
        // before reading "3" from it.
        waitFor(() -> seenView(screen, R.id.liveshow_consult_host_join_level_rl) != null);
        assertNotNull("the member's level on " + ScreenPrinter.visibleTexts(screen),
                seenText(seenView(screen, R.id.liveshow_consult_host_join_level_rl), "3"));
        UserTaps.tap(seenView(screen, R.id.liveshow_consult_host_join_level_rl));

        // The tasks open in a popup window, which is found through popupShowing rather than the
        // activity's views.
        View tasks = popupShowing("Say three things");
        ScreenPrinter.print("live-shopping-fans-group-tasks", tasks);
        assertNotNull("the task to do on " + ScreenPrinter.visibleTexts(tasks), seenText(tasks, "去评论"));
    }

    /** The popup window shown last, once it shows the given text. */
    private static View popupShowing(String text) throws Exception {
        // A one-element array lets the lambda hand its result back out, since a lambda can only
        // capture effectively final locals.
        View[] content = new View[1];
        waitFor(() -> {
            // Only the most recently shown popup is inspected. An earlier popup, or one that has
            // already been dismissed, yields null and the wait keeps polling.
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            content[0] = shown != null && shown.isShowing() ? shown.getContentView() : null;
            return content[0] != null && seenText(content[0], text) != null;
        });
        assertNotNull("a popup showing " + text, content[0]);
        return content[0];
    }

    /** The close button leaves the shopping room: the room closes and the server is told (room/exit). */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.shopping.exit")
    public void theCloseButtonLeavesAShoppingRoom() throws Exception {
        // Opening the room is the only setup; no extra server data is needed for leaving it.
        ActivityController<LiveListActivity> controller = openTheShoppingRoom();
        UserTaps.tap(seenView(controller.get().getWindow().getDecorView(), R.id.liveshow_cmp_close));
        // The tap must finish the activity at once, before the lifecycle is torn down.
        assertTrue("the room closes", controller.get().isFinishing());
        controller.pause().stop().destroy();
        // The exit report can arrive after the activity is destroyed, so the test polls the
        // server's room_exits after teardown. It then expects exactly one entry, with room 6170
        // and the viewer's uid 31.
        waitFor(() -> api.server.get("room_exits") != null);
        assertEquals("[{\"room_id\":\"6170\",\"uid\":\"31\"}]", String.valueOf(api.server.get("room_exits")));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.shopping.bag")
    public void theBagOfAShoppingRoomOpensItsGoods() throws Exception {
        // One good is held for room 6170. Its title identifies the goods popup and its price
        // "19.90" must appear in it unchanged.
        api.server.put("room_goods:6170", new JSONArray()
                .put(new JSONObject().put("gid", "g1").put("num_id", "501").put("title", "Rhyme Book").put("price", "19.90")));
        View screen = openTheShoppingRoom().get().getWindow().getDecorView();
        UserTaps.tap(seenView(screen, R.id.liveshow_bottom_bar_shop));
        View goods = popupShowing("Rhyme Book");
        ScreenPrinter.print("live-shopping-goods", goods);
        assertNotNull("its price on " + ScreenPrinter.visibleTexts(goods), seenText(goods, "19.90"));
    }

    /** A shopping room with gifts on: its gift button opens the gift panel with the viewer's T-bean balance. */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.shopping.gift")
    public void theGiftButtonOfAShoppingRoomOpensTheGiftPanel() throws Exception {
        // The viewer's balance of 230 is the text popupShowing waits for, so the gift panel is
        // identified by that number.
        api.server.put("live_scores", 230);
        // The "present" switch is passed through openTheShoppingRoom's varargs, turning gifts on
        // alongside the default switches.
        View screen = openTheShoppingRoom("present").get().getWindow().getDecorView();
        UserTaps.tap(seenView(screen, R.id.liveshow_bottom_bar_gift));
        View panel = popupShowing("230");
        ScreenPrinter.print("live-shopping-gift-panel", panel);
        assertNotNull("its top-up on " + ScreenPrinter.visibleTexts(panel), seenText(panel, "充值"));
    }

    /** A red envelope held for the shopping room: its pendant, tapped, opens the envelope (red_envelope/list). */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.shopping.redenvelope")
    public void theRedEnvelopePendantOfAShoppingRoomOpensTheEnvelope() throws Exception {
        // One envelope with an empty records list is held for room 6170. Its id joins the room id
        // and a sequence number with "#".
        api.server.put("redenvelopes:6170", new JSONArray().put(new JSONObject().put("red_envelope_id", "6170#1")
                .put("type", 0).put("amount", 500).put("count", 2).put("anchor_id", "9").put("records", new JSONArray())));
        ActivityController<LiveListActivity> controller = openTheShoppingRoom();
        View screen = controller.get().getWindow().getDecorView();
        waitFor(() -> {
            // Each poll advances the main looper's clock by 200 ms, so timed work that shows the
            // pendant gets to run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return seenView(screen, R.id.root_container) != null;
        });
        UserTaps.tap(seenView(screen, R.id.root_container));
        DialogFragment[] envelope = new DialogFragment[1];
        // The assignment inside the condition keeps the latest lookup, so the assertions below
        // read the same dialog fragment the wait found. The dialog's window must also contain the
        // grab view before the wait ends.
        waitFor(() -> (envelope[0] = (DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("tag_red_packet")) != null && envelope[0].getDialog() != null
                && seenView(envelope[0].getDialog().getWindow().getDecorView(), R.id.redpacket_grab_view) != null);
        assertNotNull("the envelope opened", envelope[0]);
        assertNotNull("its grab button", seenView(envelope[0].getDialog().getWindow().getDecorView(), R.id.redpacket_grab_view));
    }

    /**
     * Holds the shopping room with Rhyme Vase up for auction (starting at 100, at 120 now, raised by steps of 10), opens
     * it and taps the auction's bid control to open its offer; returns the auction.
     */
    private View openTheAuction() throws Exception {
        // Prices are held in hundredths: price 10000, curPrice 12000 and plusPrice 1000 are
        // expected to show as ¥100.00, ¥120.00 and a step of 10. The duration of 60 is what the
        // end test runs out with 61 seconds.
        api.server.put("auction_goods:6170", new JSONObject().put("goodsType", 2).put("id", "a1").put("name", "Rhyme Vase")
                .put("price", 10000).put("curPrice", 12000).put("plusPrice", 1000).put("status", 5).put("duration", 60));
        View screen = openTheShoppingRoom().get().getWindow().getDecorView();
        // The auction's large action button shows once the auction data is loaded. The wait uses
        // that button, then the whole auction pop is read.
        waitFor(() -> seenView(screen, R.id.liveshow_auction_pop_action_large) != null);
        View auction = seenView(screen, R.id.liveshow_auction_pop);
        assertNotNull("the auction on " + ScreenPrinter.visibleTexts(screen), auction);
        assertNotNull("its goods on " + ScreenPrinter.visibleTexts(auction), seenText(auction, "Rhyme Vase"));
        assertNotNull("its price", seenText(auction, "当前价 ¥120.00"));
        // Tapping the action opens the offer. Its starting offer is the current price plus one
        // step: 12000 + 1000 = 13000, shown as ¥130.00.
        UserTaps.tap(seenView(auction, R.id.liveshow_auction_pop_action_large));
        waitFor(() -> seenView(auction, R.id.liveshow_acction_out) != null);
        assertNotNull("the offer, one step up, on " + ScreenPrinter.visibleTexts(auction), seenText(auction, "¥130.00"));
        return auction;
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.shopping.auction")
    public void aViewerBidsOnTheAuctionOfAShoppingRoom() throws Exception {
        View auction = openTheAuction();
        // One tap on increase raises the offer by a step, from 13000 to 14000, before the offer is
        // sent.
        UserTaps.tap(seenView(auction, R.id.liveshow_acction_increase));
        UserTaps.tap(seenView(auction, R.id.liveshow_acction_out));
        // The held auction object is polled until its curPrice becomes 14000. This relies on the
        // server's update to the auction showing through this same object.
        JSONObject goods = api.server.getObject("auction_goods:6170");
        waitFor(() -> goods.optLong("curPrice") == 14000);
        assertEquals("the bid kept", 14000, goods.optLong("curPrice"));
        assertEquals("the highest bidder", "Lyra", goods.optString("user_nickname"));

        // the room is told the highest bid on its chat cast, as the stand-in keeps it
        JSONObject highest = new JSONObject().put("type", "107").put("room_id", "6170").put("data", new JSONObject()
                .put("service_type", 705).put("service_info", new JSONObject().put("status", 1).put("goods_id", goods.optString("id"))
                        .put("price", goods.optLong("curPrice")).put("user_id", goods.optString("user_id")).toString()));
        // The message is sent on the chat cast id 617001 that the room was given. The wait repeats
        // the send until it returns a non-null result.
        waitFor(() -> McastManager.getInstance().send("617001", highest) != null);
        waitFor(() -> seenText(auction, "已出价") != null);
        ScreenPrinter.print("live-shopping-auction-bid", auction);
        assertNotNull("the viewer's bid on " + ScreenPrinter.visibleTexts(auction), seenText(auction, "已出价"));
        // The raised price 140.00 matches the accepted bid of 14000. The next offer of ¥150.00 is
        // one more step of 1000 on top of it.
        assertNotNull("the raised price", seenText(seenView(auction, R.id.liveshow_acction_value), "140.00"));
        assertNotNull("the next offer", seenText(auction, "¥150.00"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.shopping.auction.end")
    public void theAuctionsEndClosesItsBidding() throws Exception {
        View auction = openTheAuction();
        // its 60 seconds run out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Advancing the clock 61 seconds passes the 60-second duration. The send button must then
        // have no click listener, so no bid can be made.
        assertFalse("no bid after the end", seenView(auction, R.id.liveshow_acction_out).hasOnClickListeners());
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.shopping.auction.late")
    public void aBidThePriceHasMovedPastIsRefused() throws Exception {
        View auction = openTheAuction();
        // meanwhile Nia bids 130
        JSONObject goods = api.server.getObject("auction_goods:6170").put("curPrice", 13000).put("user_id", "41").put("user_nickname", "Nia");
        // No increase is tapped, so the offer sent is the ¥130.00 shown on opening. That no longer
        // exceeds Nia's 13000, so a refusal toast is expected.
        UserTaps.tap(seenView(auction, R.id.liveshow_acction_out));
        waitFor(() -> ShadowToast.getLatestToast() != null && LiveRoomTestSetup.shows(ShadowToast.getLatestToast().getView(), "出价低于当前价"));
        assertTrue("the viewer is told", ShadowToast.getLatestToast() != null
                && LiveRoomTestSetup.shows(ShadowToast.getLatestToast().getView(), "出价低于当前价"));
        // The refused bid must leave the held auction untouched: Nia's price of 13000 and her
        // nickname both stay.
        assertEquals("Nia's bid stands", 13000, goods.optLong("curPrice"));
        assertEquals("Nia", goods.optString("user_nickname"));
    }
}
