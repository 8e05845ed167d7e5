/*
 * Robolectric tests that send gifts from a date room's gift panel and check the server's records
 * and the screen. Most tests call pickInTheGiftPanel, which goes through openTheGiftPanelAt to
 * seed room 6160, its gifts and a 330 balance, open the room, tap the matchmaker's seat and pick a
 * gift, and then taps send. The fields money, roseShown and balanceShown are read during that
 * seeding and its checks, so a test changes them before the call, as the coin-price test does.
 * Refusals are driven by unpaidPayService, whose registration both tests that use it restore in a
 * finally block.
 */
package com.baidu.livegift;

import static com.baidu.searchbox.live.LiveRoomTestSetup.waitFor;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.followTheLiveLinkAndSignIn;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenText;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.baidu.live.master.AnchorRoomOnAir.find;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.live.component.gift.panel.R;
import com.baidu.live.giftdata.GiftData;
import com.baidu.live.giftdata.GiftItem;
import com.baidu.live.giftmanager.GiftDownloadManager;
import com.baidu.live.giftshow.dynamicgift.AlaDynamicVideoGiftLayout;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.livegift.alphavideo.AlphaVideoView;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.searchbox.live.commerce.TreasureChestTest;
import com.baidu.searchbox.live.TestHostServices;
import com.baidu.searchbox.live.interfaces.service.YYPayService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A viewer of a date room the app's live link opens sends a gift from its gift panel: the panel lists the room's gifts
 * (the API stand-in's LiveGiftEndpoints), the gift picked goes to the server, which takes its price from the viewer's
 * T-bean balance, and the panel shows what is left; a gift dearer than the balance is refused and the viewer told so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GiftSendTest {

    /**
     * Shared server map; the helpers seed it, and the tests read gifts_sent:6160, live_scores,
     * apisCalled and baseUrl from it.
     */
    @Rule
    public final PrepareServer api = new PrepareServer();

    /** The room's screen. */
    private View screen;
    /** the room's money switches (none: a T-bean room), and Rose's price and the balance as its panel shows them */
    private JSONObject money = new JSONObject();
    /**
     * Defaults fit a T-bean room: Rose shown at 10 and the balance at 330. The coin-price test
     * sets 1.5Y币 and 3.3 instead, from yy_price 150 and the 330 balance read in hundredths.
     */
    private String roseShown = "10T豆", balanceShown = "330";

    /**
     * Holds date room 6160 with gifts on (the anchor Kai, 9; the viewer Lyra, 31) and its gifts Rose (10 T-beans; 150
     * hundredths of a Y币 in a YY-coin room), Crown (500; 450) and the big gift Comet (100, its video on the server), the viewer holding 330; opens it from the
     * app's link, opens the gift panel from the matchmaker's seat, picks the gift named (a big one once its video is
     * fetched) and sends it; more gifts join them.
     */
    private PopupWindow pickInTheGiftPanel(String gift, JSONObject... more) throws Exception {
        // openTheGiftPanelAt returns only once a dynamic gift's resource is ready, so the send
        // tapped here is for a gift that is fully loaded.
        PopupWindow panel = openTheGiftPanelAt(gift, more);
        UserTaps.tap(seenView(panel.getContentView(), R.id.donate));
        return panel;
    }

    /** as pickInTheGiftPanel, but only picks the gift */
    private PopupWindow openTheGiftPanelAt(String gift, JSONObject... more) throws Exception {
        // Replaces live_rooms with room 6160 alone. The present switch is put into the money
        // object itself, so any coin switches a test put there are sent in the same switch object.
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "6160").put("template_id", "7")
                .put("title", "Quiet Bars").put("switch", money.put("present", new JSONObject().put("enable", 1)))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("level_id", "3"))
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Kai"))));
        // 330 T-beans, shown as 3.3 when the room prices in hundredths of a Y币.
        api.server.put("live_scores", 330);
        // Rose is the one countable gift and Comet the one dynamic gift; Comet's video is a path
        // that the file: entry below serves.
        api.server.put("gifts:6160", new JSONArray().put(new JSONObject().put("category_id", 1).put("category_name", "Hot")
                .put("parent_id", "0").put("gift_list", new JSONArray()
                        .put(new JSONObject().put("gift_id", "101").put("gift_name", "Rose").put("price", 10).put("yy_price", 150).put("is_countable", 1))
                        .put(new JSONObject().put("gift_id", "102").put("gift_name", "Crown").put("price", 500).put("yy_price", 450))
                        .put(new JSONObject().put("gift_id", "103").put("gift_name", "Comet").put("price", 100)
                                .put("is_dynamic", 1).put("video", "/gift/103.mp4")))));
        // The video body is stored under file: followed by the path in Comet's video field.
        api.server.put("file:/gift/103.mp4", "a comet video".getBytes(StandardCharsets.UTF_8));
        // Extra gifts join the Hot category's list after the three defaults, before the room opens
        // and reads it.
        for (JSONObject another : more) {
            ((JSONArray) api.server.get("gifts:6160")).getJSONObject(0).getJSONArray("gift_list").put(another);
        }
        screen = followTheLiveLinkAndSignIn("6160", "7", "Quiet Bars", null).get().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Date rooms open the gift panel from the matchmaker's seat preview, not from a bottom-bar
        // gift button.
        UserTaps.tap(seenView(screen, com.baidu.searchbox.live.business.R.id.live_date_people_preview_matchmaker));
        PopupWindow[] panel = new PopupWindow[1];
        // Accepts the newest popup once it shows and lists Crown; unlike the other test class's
        // helper, no earlier window is remembered.
        waitFor(() -> (panel[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && panel[0].isShowing() && seenText(panel[0].getContentView(), "Crown") != null);
        View shown = panel[0].getContentView();
        assertNotNull("Rose listed on " + ScreenPrinter.visibleTexts(shown), seenText(shown, "Rose"));
        assertNotNull("at its price", seenText(shown, roseShown));
        assertNotNull("the balance", seenText(shown, balanceShown));
        if (seenText(shown, gift) == null) { // a backpack gift: its tab slides the pager to it as the panel is drawn
            // The tab text's parent is the tappable tab; the second of idle time lets the pager
            // settle before the grid is searched.
            UserTaps.tap((View) seenText(shown, "背包").getParent());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ScreenPrinter.print("live-room-gift-backpack-tab", shown);
        }
        String id = pick(shown, gift);
        // For a dynamic gift, waits until GiftData reports its resource ready; any other gift
        // passes at once.
        waitFor(() -> !GiftData.isDynamicGift(id) || GiftData.isResourceReady(id));
        return panel[0];
    }

    /** picks the gift named in the open panel's grid; gives its id */
    private static String pick(View shown, String gift) {
        // The gift's name must be on screen in the panel; the loop climbs from its text to the
        // cell directly under the GridView.
        View item = seenText(shown, gift);
        while (!(item.getParent() instanceof GridView)) {
            item = (View) item.getParent();
        }
        GridView grid = (GridView) item.getParent();
        UserTaps.assertSeen(item);
        grid.performItemClick(item, grid.getPositionForView(item), grid.getItemIdAtPosition(grid.getPositionForView(item)));
        // The id is read from the adapter's GiftItem at the cell's position, not from the shown
        // name, so the caller can check the dynamic-gift state by id.
        return ((GiftItem) grid.getItemAtPosition(grid.getPositionForView(item))).getGiftId();
    }

    /** the host's pay service (the app registers none): it records the payment asked and leaves it unpaid */
    private static TestHostServices unpaidPayService(List<String> paid) {
        // Registers a startPayment handler on a fresh TestHostServices; the caller must call
        // restore on the returned object when done.
        TestHostServices services = new TestHostServices();
        services.register(YYPayService.SERVICE_REFERENCE, YYPayService.class, "startPayment", args -> {
            // Records the second and third arguments joined by a space (for Crown, the prompt and
            // then 500), then fails the payment with code -1 through the callback passed fourth.
            paid.add(args[1] + " " + args[2]);
            ((YYPayService.YYPayResultCallback) args[3]).onFail(-1, "cancelled");
            return null;
        });
        return services;
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.livegift.send")
    public void aViewerSendsAGiftFromTheDateRoomsGiftPanel() throws Exception {
        // Rose at 10 taken from 330 leaves 320, the figure the wait below looks for in the panel.
        PopupWindow panel = pickInTheGiftPanel("Rose");
        waitFor(() -> api.server.get("gifts_sent:6160") != null && seenText(panel.getContentView(), "320") != null);
        ScreenPrinter.print("live-room-gift-sent", panel.getContentView());
        ScreenPrinter.print("live-room-gift-show", screen);
        JSONObject sent = ((JSONArray) api.server.get("gifts_sent:6160")).getJSONObject(0);
        assertEquals("Rose sent", "101", sent.getString("gift_id"));
        assertEquals("once", 1, sent.getInt("gift_count"));
        // user_id is the anchor Kai's uid 9, not the viewer's 31.
        assertEquals("to the anchor", "9", sent.getString("user_id"));
        assertEquals("paid from the balance", "320", String.valueOf(api.server.get("live_scores")));
        assertTrue("the panel stays open", panel.isShowing());
        assertNotNull("showing the balance left on " + ScreenPrinter.visibleTexts(panel.getContentView()),
                seenText(panel.getContentView(), "320"));
        assertNotNull("the gift shown in the room on " + ScreenPrinter.visibleTexts(screen), seenText(screen, "送出 Rose"));
        assertNotNull("and told in its chat", seenText(screen, "送出Rose ×1"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.livegift.short")
    public void aGiftDearerThanTheBalanceIsRefusedAndTheViewerToldSo() throws Exception {
        // A CopyOnWriteArrayList, because the wait below reads it while the pay handler adds to
        // it.
        List<String> paid = new CopyOnWriteArrayList<>();
        TestHostServices services = unpaidPayService(paid);
        try {
            PopupWindow panel = pickInTheGiftPanel("Crown");
            waitFor(() -> !paid.isEmpty());
            // Crown's 500 is more than the 330 balance, so the pay service is asked for 500, the
            // gift's full price, not the 170 shortfall.
            assertEquals("the recharge started for the gift's price", "[余额不足，请先充值 500]", paid.toString());
            // apisCalled lists the endpoints hit; no gift/send call means the refusal came before
            // any send.
            assertFalse("nothing sent", api.server.apisCalled().contains("gift/send"));
            assertEquals("nothing paid", "330", String.valueOf(api.server.get("live_scores")));
            assertNotNull("the balance as it was on " + ScreenPrinter.visibleTexts(panel.getContentView()),
                    seenText(panel.getContentView(), "330"));
            assertNull("no gift shown", seenText(screen, "送出 Crown"));
            assertNull("nor told in the chat", seenText(screen, "送出Crown ×1"));
        } finally {
            services.restore();
        }
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.livegift.count")
    public void aCountableGiftGoesByTheCountPickedFromItsCountList() throws Exception {
        // Count options the panel offers, as name and num pairs; 十全十美 carries 10.
        api.server.put("gift_counts:6160", new JSONArray().put(new JSONObject().put("name", "一心一意").put("num", 1))
                .put(new JSONObject().put("name", "十全十美").put("num", 10)));
        View shown = pickInTheGiftPanel("Rose").getContentView();
        // The first send, made inside pickInTheGiftPanel, is one Rose: 330 becomes 320 before the
        // count is changed.
        waitFor(() -> seenText(shown, "320") != null);
        assertNotNull("its count box shown", seenView(shown, R.id.gift_count_round));
        UserTaps.tap(seenView(shown, R.id.gift_count_layout));
        PopupWindow[] counts = new PopupWindow[1];
        // The count list opens as its own popup, found as the newest window that lists the 10
        // option.
        waitFor(() -> (counts[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && counts[0].isShowing() && seenText(counts[0].getContentView(), "十全十美") != null);
        ScreenPrinter.print("live-room-gift-count-list", counts[0].getContentView());
        View option = seenText(counts[0].getContentView(), "十全十美");
        assertNotNull("the options held on " + ScreenPrinter.visibleTexts(counts[0].getContentView()),
                seenText(counts[0].getContentView(), "一心一意"));
        // Climbs to the row directly under the ListView, the view performItemClick is given.
        while (!(option.getParent() instanceof ListView)) {
            option = (View) option.getParent();
        }
        ListView list = (ListView) option.getParent();
        list.performItemClick(option, list.getPositionForView(option), list.getItemIdAtPosition(list.getPositionForView(option)));
        // Waits for the count box to show 10 before tapping send, so the second send goes by ten
        // rather than one.
        waitFor(() -> seenText(seenView(shown, R.id.gift_count_layout), "10") != null);
        UserTaps.tap(seenView(shown, R.id.donate));
        // The second record is at index 1; 320 less ten Roses at 10 each leaves 220.
        waitFor(() -> ((JSONArray) api.server.get("gifts_sent:6160")).length() == 2 && seenText(shown, "220") != null);
        ScreenPrinter.print("live-room-gift-count", shown);
        JSONObject sent = ((JSONArray) api.server.get("gifts_sent:6160")).getJSONObject(1);
        assertEquals("Rose sent ten at once", 10, sent.getInt("gift_count"));
        assertEquals("paid ten times its price", "220", String.valueOf(api.server.get("live_scores")));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.livegift.backpack")
    public void aBackpackGiftIsSentFromItsTabAndItsCountDrops() throws Exception {
        // Expiry in epoch seconds, ten days of 86400 seconds after now.
        long expiry = System.currentTimeMillis() / 1000 + 10 * 86400;
        // Seashell is not in the Hot list, so pickInTheGiftPanel finds it only after switching to
        // the backpack tab; balance 3 is the count held.
        api.server.put("gift_backpack", new JSONArray().put(new JSONObject().put("gift_id", "301").put("gift_name", "Seashell")
                .put("price", 30).put("balance", 3).put("expire_infos", new JSONArray()
                        .put(new JSONObject().put("num", 3).put("expire_time", expiry)))));
        PopupWindow panel = pickInTheGiftPanel("Seashell");
        // x2 in the panel is the backpack count after one of the three is sent.
        waitFor(() -> api.server.get("gifts_sent:6160") != null && seenText(panel.getContentView(), "x2") != null);
        ScreenPrinter.print("live-room-backpack-gift-sent", panel.getContentView());
        JSONObject sent = ((JSONArray) api.server.get("gifts_sent:6160")).getJSONObject(0);
        assertEquals("Seashell sent", "301", sent.getString("gift_id"));
        assertEquals("to the anchor", "9", sent.getString("user_id"));
        assertTrue("from the backpack", api.server.apisCalled().contains("gift/backpack/send"));
        assertEquals("two left held", 2, ((JSONArray) api.server.get("gift_backpack")).getJSONObject(0).getInt("balance"));
        // A backpack gift draws on the held count, so live_scores stays at 330.
        assertEquals("no T-beans paid", "330", String.valueOf(api.server.get("live_scores")));
        assertNotNull("the balance as it was", seenText(panel.getContentView(), "330"));
        assertNotNull("the gift shown in the room on " + ScreenPrinter.visibleTexts(screen), seenText(screen, "送出 Seashell"));
        assertNotNull("and told in its chat", seenText(screen, "送出Seashell ×1"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.livegift.big")
    public void aBigGiftSentPlaysOnTheBigGiftTrack() throws Exception {
        // Gets the path where the download manager keeps Comet's video, so the player shadow can
        // be given media info for that exact source.
        String video = GiftDownloadManager.getInstance().getGiftFile("103", api.server.baseUrl() + "gift/103.mp4")
                .getPath();
        // Registers a 4000 ms duration for that source, the value checked against the player
        // below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(4000, 0));
        pickInTheGiftPanel("Comet");
        AlaDynamicVideoGiftLayout[] track = new AlaDynamicVideoGiftLayout[1];
        waitFor(() -> (track[0] = find(screen, AlaDynamicVideoGiftLayout.class)) != null);
        assertNotNull("Comet on the big-gift track on " + ScreenPrinter.visibleTexts(screen), track[0]);
        // Robolectric composes no texture layers: the display hands the player's view its surface
        AlphaVideoView player = find(track[0], AlphaVideoView.class);
        // Passes the player's own width and height as the surface size.
        player.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), player.getWidth(),
                player.getHeight());
        // A second of idle time after the surface arrives, before the duration and texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ScreenPrinter.print("live-room-big-gift", screen);
        assertTrue("the room's gift packages asked", api.server.apisCalled().contains("gift/list"));
        assertEquals("playing its video, as fetched", 4000, player.getDuration());
        assertNotNull("its sender over it on " + ScreenPrinter.visibleTexts(track[0]), seenText(track[0], "Lyra"));
        assertNotNull("and the gift", seenText(track[0], "送出 Comet"));
        // Exactly one visible text holds 送出 Comet, the one on the track, so the gift is not also
        // on a small-gift bar.
        assertEquals("and on no small-gift bar: " + ScreenPrinter.visibleTexts(screen), 1,
                ScreenPrinter.visibleTexts(screen).stream().filter(text -> text.contains("送出 Comet")).count());
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.livegift.combo")
    public void aComboGiftSentShowsTheComboButtonWhoseTapSendsItAgain() throws Exception {
        // Kiss, a combo gift at 20, joins the list; pickInTheGiftPanel picks it and sends it once.
        PopupWindow panel = pickInTheGiftPanel("Kiss",
                new JSONObject().put("gift_id", "106").put("gift_name", "Kiss").put("price", 20).put("is_combo", 1));
        View shown = panel.getContentView();
        View[] combo = new View[1];
        // The combo button is looked up only once the first send record exists.
        waitFor(() -> api.server.get("gifts_sent:6160") != null
                && (combo[0] = seenView(shown, R.id.combo_layout)) != null);
        assertNotNull("the combo button after the send on " + ScreenPrinter.visibleTexts(shown), combo[0]);
        ScreenPrinter.print("live-room-gift-combo", shown);
        UserTaps.tap(combo[0]);
        waitFor(() -> ((JSONArray) api.server.get("gifts_sent:6160")).length() == 2);
        JSONArray sent = (JSONArray) api.server.get("gifts_sent:6160");
        assertEquals("sent again", 2, sent.length());
        for (int i = 0; i < 2; i++) {
            assertEquals("Kiss", "106", sent.getJSONObject(i).getString("gift_id"));
            assertEquals("paid", 20, sent.getJSONObject(i).getInt("price"));
        }
        // Two Kisses at 20 each: 330 minus 40 leaves 290.
        assertEquals("both paid from the balance", "290", String.valueOf(api.server.get("live_scores")));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.livegift.graffiti")
    public void theGraffitiPlaceholderOpensTheGraffitiPanelWhoseSendCarriesTheDrawnGifts() throws Exception {
        TreasureChestTest.javaImageMemory();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 24 by 24 PNG, served under file:/gift/heart.png, which Heart's draw_url points
        // to through baseUrl.
        Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        api.server.put("file:/gift/heart.png", png.toByteArray());
        JSONObject heart = new JSONObject().put("gift_id", "104").put("gift_name", "Heart").put("price", 2)
                .put("is_graffiti", 1).put("draw_url", api.server.baseUrl() + "gift/heart.png");
        // Star is a graffiti gift too, but has no draw_url.
        JSONObject star = new JSONObject().put("gift_id", "105").put("gift_name", "Star").put("price", 3)
                .put("is_graffiti", 1);
        // Both graffiti gifts go under gift_banners:6160, and openTheGiftPanelAt also adds them to
        // the Hot list.
        api.server.put("gift_banners:6160", new JSONArray().put(heart).put(star));
        // Only opens the panel and picks Heart; the send goes through the graffiti panel, not the
        // donate button.
        PopupWindow panel = openTheGiftPanelAt("Heart", heart, star);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        UserTaps.tap(seenView(panel.getContentView(), R.id.gift_panel_placeholder));
        PopupWindow[] graffiti = new PopupWindow[1];
        // The graffiti panel is taken to be the newest popup once it differs from the gift panel
        // and is showing.
        waitFor(() -> (graffiti[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != panel
                && graffiti[0].isShowing());
        assertTrue("the graffiti panel open", graffiti[0] != panel && graffiti[0].isShowing());
        assertFalse("the gift panel closed for it", panel.isShowing());
        View board = seenView(graffiti[0].getContentView(), R.id.panel_draw);
        UserTaps.assertSeen(board);
        long at = SystemClock.uptimeMillis();
        boolean[] taken = new boolean[1]; // the board takes touches once Heart's picture is in
        // Each retry builds a fresh down event at (40, 100) until dispatch returns true.
        waitFor(() -> taken[0] = board.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 40, 100, 0)));
        assertTrue("the board takes touches with Heart's picture", taken[0]);
        for (int i = 1; i < 4; i++) { // four hearts drawn along a stroke
            // Moves 150 px right each step, to x 190, 340 and 490; with the down at 40 and the up
            // at 490, the send below counts four hearts.
            board.dispatchTouchEvent(MotionEvent.obtain(at, at + i, MotionEvent.ACTION_MOVE, 40 + i * 150, 100, 0));
        }
        board.dispatchTouchEvent(MotionEvent.obtain(at, at + 4, MotionEvent.ACTION_UP, 490, 100, 0));
        ScreenPrinter.print("live-room-gift-graffiti", graffiti[0].getContentView());
        UserTaps.tap(seenView(graffiti[0].getContentView(), R.id.graffiti_donate));
        waitFor(() -> api.server.get("gifts_sent:6160") != null);
        JSONObject sent = ((JSONArray) api.server.get("gifts_sent:6160")).getJSONObject(0);
        assertEquals("Heart sent", "104", sent.getString("gift_id"));
        assertEquals("as drawn", 4, sent.getInt("gift_count"));
        // Four Hearts at 2 each: 330 minus 8 leaves 322.
        assertEquals("paid for each", "322", String.valueOf(api.server.get("live_scores")));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.livegift.yy")
    public void aYyCoinRoomsGiftsGoByTheirYbPricesFromTheTemplate() throws Exception {
        // These switches are put into money before the present flag is added, so the room reads
        // them as a Y币 room; the expected texts change with them below.
        money = new JSONObject().put("money_yy", new JSONObject().put("enable", "1"))
                .put("money_change", new JSONObject().put("enable", "0"));
        roseShown = "1.5Y币";
        balanceShown = "3.3";
        List<String> paid = new CopyOnWriteArrayList<>();
        TestHostServices services = unpaidPayService(paid);
        try {
            // Crown's 450 hundredths is more than the 330 balance, so the pay service is asked
            // instead of a send being made.
            View shown = pickInTheGiftPanel("Crown").getContentView();
            waitFor(() -> !paid.isEmpty());
            assertNotNull("Crown at its Y币 price on " + ScreenPrinter.visibleTexts(shown), seenText(shown, "4.5Y币"));
            // The amount asked is 450, Crown's yy_price, not its T-bean price of 500.
            assertEquals("the recharge started for it", "[余额不足，请先充值 450]", paid.toString());
            assertFalse("nothing sent", api.server.apisCalled().contains("gift/send"));
            assertNotNull("nothing paid", seenText(shown, "3.3"));
            assertNull("no gift shown", seenText(screen, "送出 Crown"));
            assertNull("nor told in the chat", seenText(screen, "送出Crown ×1"));
            // The panel is still open after the refusal, so Rose is picked in it again without
            // reopening.
            pick(shown, "Rose");
            UserTaps.tap(seenView(shown, R.id.donate));
            // 330 less Rose's yy_price of 150 leaves 180, shown as 1.8.
            waitFor(() -> api.server.get("gifts_sent:6160") != null && seenText(shown, "1.8") != null);
            assertEquals("Rose sent", "101", ((JSONArray) api.server.get("gifts_sent:6160")).getJSONObject(0).getString("gift_id"));
            assertEquals("its Y币 price paid", "180", String.valueOf(api.server.get("live_scores")));
            assertNotNull("the balance left shown", seenText(shown, "1.8"));
        } finally {
            services.restore();
        }
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.livegift.first")
    public void aBigGiftPickedAsThePanelOpensIsFoundAndItsVideoFetched() throws Exception {
        // Seeds the room by hand instead of through openTheGiftPanelAt: no anchor, a 600 balance,
        // and the dynamic Whale listed first.
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "6160").put("template_id", "7")
                .put("title", "Quiet Bars").put("switch", new JSONObject().put("present", new JSONObject().put("enable", 1)))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra"))));
        api.server.put("live_scores", 600);
        api.server.put("gifts:6160", new JSONArray().put(new JSONObject().put("category_id", 1).put("category_name", "Hot")
                .put("parent_id", "0").put("gift_list", new JSONArray()
                        .put(new JSONObject().put("gift_id", "107").put("gift_name", "Whale").put("price", 150)
                                .put("is_dynamic", 1).put("video", "/gift/107.mp4"))
                        .put(new JSONObject().put("gift_id", "108").put("gift_name", "Pebble").put("price", 5)))));
        api.server.put("file:/gift/107.mp4", "a whale video".getBytes(StandardCharsets.UTF_8));
        screen = followTheLiveLinkAndSignIn("6160", "7", "Quiet Bars", null).get().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only opens the panel; the test picks nothing, so the wait below passes only if Whale's
        // video is fetched from the panel opening alone.
        UserTaps.tap(seenView(screen, com.baidu.searchbox.live.business.R.id.live_date_people_preview_matchmaker));
        waitFor(() -> GiftData.isResourceReady("107"));
        // No download-failure toast may have been shown on the way.
        assertFalse("no failure told", ShadowToast.showedToast(screen.getContext().getString(
                com.baidu.live.component.gift.common.R.string.ala_gift_download_fail_toast)));
        assertTrue("Whale's video fetched", GiftData.isResourceReady("107"));
        // Counts gift/list calls; exactly one is allowed.
        assertEquals("the room's packages asked once", 1,
                api.server.apisCalled().stream().filter("gift/list"::equals).count());
    }
}
