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

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.baidu.live.component.gift.panel.R;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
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

    @Rule
    public final PrepareServer api = new PrepareServer();

    /** The room's screen. */
    private View screen;

    /**
     * Holds date room 6160 with gifts on (the anchor Kai, 9; the viewer Lyra, 31) and its gifts Rose (10 T-beans) and
     * Crown (500), the viewer holding 330; opens it from the app's link, opens the gift panel from the matchmaker's
     * seat and picks the gift named.
     */
    private PopupWindow pickInTheGiftPanel(String gift) throws Exception {
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "6160").put("template_id", "7")
                .put("title", "Quiet Bars").put("switch", new JSONObject().put("present", new JSONObject().put("enable", 1)))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("level_id", "3"))
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Kai"))));
        api.server.put("live_scores", 330);
        api.server.put("gifts:6160", new JSONArray().put(new JSONObject().put("category_id", 1).put("category_name", "Hot")
                .put("parent_id", "0").put("gift_list", new JSONArray()
                        .put(new JSONObject().put("gift_id", "101").put("gift_name", "Rose").put("price", 10))
                        .put(new JSONObject().put("gift_id", "102").put("gift_name", "Crown").put("price", 500)))));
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
        UserTaps.tap(seenView(shown, R.id.donate));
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
        // the host's pay service (the app registers none): it records the payment asked and leaves it unpaid
        TestHostServices services = new TestHostServices();
        List<String> paid = new CopyOnWriteArrayList<>();
        services.register(YYPayService.SERVICE_REFERENCE, YYPayService.class, "startPayment", args -> {
            paid.add(args[1] + " " + args[2]);
            ((YYPayService.YYPayResultCallback) args[3]).onFail(-1, "cancelled");
            return null;
        });
        try {
            PopupWindow panel = pickInTheGiftPanel("Crown");
            waitFor(() -> !paid.isEmpty());
            assertEquals("the recharge started for the gift's price", "[余额不足，请先充值 500]", paid.toString());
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
}
