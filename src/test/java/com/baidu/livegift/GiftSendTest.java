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
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.baidu.live.component.gift.panel.R;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.searchbox.live.commerce.TreasureChestTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

/**
 * A viewer of a date room the app's live link opens sends a gift from its gift panel: the panel lists the room's gifts
 * (the API stand-in's LiveGiftEndpoints), the gift picked goes to the server, which takes its price from the viewer's
 * T-bean balance, and the panel shows what is left; a gift dearer than the balance is refused and the viewer told so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GiftSendTest {

    @Rule
    public final PrepareServer api = new PrepareServer();

    /** The room's screen. */
    private View screen;

    /**
     * Holds date room 6160 with gifts on (the anchor Kai, 9; the viewer Lyra, 31) and its gifts Rose (10 T-beans) and
     * Crown (500), the viewer holding 330; opens it from the app's link, opens the gift panel from the matchmaker's
     * seat, picks the gift named and sends it; more gifts join Rose and Crown.
     */
    private PopupWindow pickInTheGiftPanel(String gift, JSONObject... more) throws Exception {
        PopupWindow panel = openTheGiftPanelAt(gift, more);
        UserTaps.tap(seenView(panel.getContentView(), R.id.donate));
        return panel;
    }

    /** as pickInTheGiftPanel, but only picks the gift */
    private PopupWindow openTheGiftPanelAt(String gift, JSONObject... more) throws Exception {
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "6160").put("template_id", "7")
                .put("title", "Quiet Bars").put("switch", new JSONObject().put("present", new JSONObject().put("enable", 1)))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("level_id", "3"))
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Kai"))));
        api.server.put("live_scores", 330);
        api.server.put("gifts:6160", new JSONArray().put(new JSONObject().put("category_id", 1).put("category_name", "Hot")
                .put("parent_id", "0").put("gift_list", new JSONArray()
                        .put(new JSONObject().put("gift_id", "101").put("gift_name", "Rose").put("price", 10))
                        .put(new JSONObject().put("gift_id", "102").put("gift_name", "Crown").put("price", 500)))));
        for (JSONObject another : more) {
            ((JSONArray) api.server.get("gifts:6160")).getJSONObject(0).getJSONArray("gift_list").put(another);
        }
        screen = followTheLiveLinkAndSignIn("6160", "7", "Quiet Bars", null).get().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserTaps.tap(seenView(screen, com.baidu.searchbox.live.business.R.id.live_date_people_preview_matchmaker));
        PopupWindow[] panel = new PopupWindow[1];
        waitFor(() -> (panel[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && panel[0].isShowing() && seenText(panel[0].getContentView(), "Crown") != null);
        View shown = panel[0].getContentView();
        assertNotNull("Rose listed on " + ScreenPrinter.visibleTexts(shown), seenText(shown, "Rose"));
        assertNotNull("at its price", seenText(shown, "10T豆"));
        assertNotNull("the balance", seenText(shown, "330"));
        View item = seenText(shown, gift);
        while (!(item.getParent() instanceof GridView)) {
            item = (View) item.getParent();
        }
        GridView grid = (GridView) item.getParent();
        UserTaps.assertSeen(item);
        grid.performItemClick(item, grid.getPositionForView(item), grid.getItemIdAtPosition(grid.getPositionForView(item)));
        return panel[0];
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.livegift.send")
    public void aViewerSendsAGiftFromTheDateRoomsGiftPanel() throws Exception {
        PopupWindow panel = pickInTheGiftPanel("Rose");
        waitFor(() -> api.server.get("gifts_sent:6160") != null && seenText(panel.getContentView(), "320") != null);
        ScreenPrinter.print("live-room-gift-sent", panel.getContentView());
        ScreenPrinter.print("live-room-gift-show", screen);
        JSONObject sent = ((JSONArray) api.server.get("gifts_sent:6160")).getJSONObject(0);
        assertEquals("Rose sent", "101", sent.getString("gift_id"));
        assertEquals("once", 1, sent.getInt("gift_count"));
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
        PopupWindow panel = pickInTheGiftPanel("Crown");
        waitFor(() -> "T豆余额不足".equals(ShadowToast.getTextOfLatestToast())
                && seenText(panel.getContentView(), "330") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("told", "T豆余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue("by the server", api.server.apisCalled().contains("gift/send"));
        assertNull("nothing sent", api.server.get("gifts_sent:6160"));
        assertEquals("nothing paid", "330", String.valueOf(api.server.get("live_scores")));
        assertNotNull("the balance as it was on " + ScreenPrinter.visibleTexts(panel.getContentView()),
                seenText(panel.getContentView(), "330"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.livegift.combo")
    public void aComboGiftSentShowsTheComboButtonWhoseTapSendsItAgain() throws Exception {
        PopupWindow panel = pickInTheGiftPanel("Kiss",
                new JSONObject().put("gift_id", "103").put("gift_name", "Kiss").put("price", 20).put("is_combo", 1));
        View shown = panel.getContentView();
        View[] combo = new View[1];
        waitFor(() -> api.server.get("gifts_sent:6160") != null
                && (combo[0] = seenView(shown, R.id.combo_layout)) != null);
        assertNotNull("the combo button after the send on " + ScreenPrinter.visibleTexts(shown), combo[0]);
        ScreenPrinter.print("live-room-gift-combo", shown);
        UserTaps.tap(combo[0]);
        waitFor(() -> ((JSONArray) api.server.get("gifts_sent:6160")).length() == 2);
        JSONArray sent = (JSONArray) api.server.get("gifts_sent:6160");
        assertEquals("sent again", 2, sent.length());
        for (int i = 0; i < 2; i++) {
            assertEquals("Kiss", "103", sent.getJSONObject(i).getString("gift_id"));
            assertEquals("paid", 20, sent.getJSONObject(i).getInt("price"));
        }
        assertEquals("both paid from the balance", "290", String.valueOf(api.server.get("live_scores")));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.livegift.graffiti")
    public void theGraffitiPlaceholderOpensTheGraffitiPanelWhoseSendCarriesTheDrawnGifts() throws Exception {
        TreasureChestTest.javaImageMemory();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        api.server.put("file:/gift/heart.png", png.toByteArray());
        JSONObject heart = new JSONObject().put("gift_id", "104").put("gift_name", "Heart").put("price", 2)
                .put("is_graffiti", 1).put("draw_url", api.server.baseUrl() + "gift/heart.png");
        JSONObject star = new JSONObject().put("gift_id", "105").put("gift_name", "Star").put("price", 3)
                .put("is_graffiti", 1);
        api.server.put("gift_banners:6160", new JSONArray().put(heart).put(star));
        PopupWindow panel = openTheGiftPanelAt("Heart", heart, star);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        UserTaps.tap(seenView(panel.getContentView(), R.id.gift_panel_placeholder));
        PopupWindow[] graffiti = new PopupWindow[1];
        waitFor(() -> (graffiti[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != panel
                && graffiti[0].isShowing());
        assertTrue("the graffiti panel open", graffiti[0] != panel && graffiti[0].isShowing());
        assertFalse("the gift panel closed for it", panel.isShowing());
        View board = seenView(graffiti[0].getContentView(), R.id.panel_draw);
        UserTaps.assertSeen(board);
        long at = SystemClock.uptimeMillis();
        boolean[] taken = new boolean[1]; // the board takes touches once Heart's picture is in
        waitFor(() -> taken[0] = board.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 40, 100, 0)));
        assertTrue("the board takes touches with Heart's picture", taken[0]);
        for (int i = 1; i < 4; i++) { // four hearts drawn along a stroke
            board.dispatchTouchEvent(MotionEvent.obtain(at, at + i, MotionEvent.ACTION_MOVE, 40 + i * 150, 100, 0));
        }
        board.dispatchTouchEvent(MotionEvent.obtain(at, at + 4, MotionEvent.ACTION_UP, 490, 100, 0));
        ScreenPrinter.print("live-room-gift-graffiti", graffiti[0].getContentView());
        UserTaps.tap(seenView(graffiti[0].getContentView(), R.id.graffiti_donate));
        waitFor(() -> api.server.get("gifts_sent:6160") != null);
        JSONObject sent = ((JSONArray) api.server.get("gifts_sent:6160")).getJSONObject(0);
        assertEquals("Heart sent", "104", sent.getString("gift_id"));
        assertEquals("as drawn", 4, sent.getInt("gift_count"));
        assertEquals("paid for each", "322", String.valueOf(api.server.get("live_scores")));
    }
}
