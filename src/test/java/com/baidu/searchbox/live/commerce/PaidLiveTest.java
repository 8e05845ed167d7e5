/*
 * Checks paid and Y-diamond rooms opened from the app's link. openThePaidLive seeds room 6140 with
 * pay_service on and its price under pay_lives:6140. The viewer counts as paid only if a test adds
 * uid 31 to paid_viewers:6140 before opening the room. Without that entry, the room shows the
 * app's not-supported tip. The Y-diamond test seeds its own room 6141 and a money_scores record,
 * taps the change dialog's confirm button, and reads the new balances back from the server.
 */
package com.baidu.searchbox.live.commerce;

import static com.baidu.searchbox.live.LiveRoomTestSetup.waitFor;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.list.LiveRoomOpenTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A paid live the app's link opens: room/enter gives its price from the API stand-in, unpaid, and this app (not the
 * search host, which alone has the pay layer) tells an unpaid viewer it does not support paid lives; a viewer a test
 * has set paid watches the room. A room moved to Y-diamonds offers a viewer to change their scores into them, which
 * the stand-in does from the viewer's stored scores.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaidLiveTest {

    /**
     * A fresh server per test; the paid_viewers and money_scores keys are read from and written to
     * this server's map.
     */
    @Rule
    public final PrepareServer api = new PrepareServer();

    /** Holds the paid show room 6140 (6 yuan) with the signed-in viewer Lyra, opens it from the app's link. */
    private View openThePaidLive() throws Exception {
        // pay_service with enable 1 is what makes room 6140 a paid room.
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "6140").put("template_id", "0")
                .put("title", "Paid Verses").put("online_user_count", 77)
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Captain"))
                .put("switch", new JSONObject().put("pay_service", new JSONObject().put("enable", 1)))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("role", "1"))));
        // buyer_type 1 and free_time 0 are stored with the price; nothing here adds the viewer to
        // paid_viewers, so the viewer starts unpaid.
        api.server.put("pay_lives:6140", new JSONObject().put("original_price", "6.00").put("pay_money", 600)
                .put("buyer_type", 1).put("free_time", 0));
        return LiveRoomOpenTest.followTheLiveLinkAndSignIn("6140", "0", "Paid Verses", null).get().getWindow().getDecorView();
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.paid.unpaid")
    public void anUnpaidViewerIsToldPaidLivesAreNotSupported() throws Exception {
        View screen = openThePaidLive();
        // Takes the tip text from the app's resources, so the check matches the text the app
        // shows.
        String notSupported = screen.getContext().getString(R.string.liveshow_not_support_pay_tip);
        // The tip appears only after the pay data has loaded, so the test waits for it before
        // asserting.
        waitFor(() -> seenText(screen, notSupported) != null);
        ScreenPrinter.print("live-paid-unpaid", screen);
        assertNotNull("the tip on " + ScreenPrinter.visibleTexts(screen), seenText(screen, notSupported));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.paid.paid")
    public void aPaidViewerWatchesTheRoom() throws Exception {
        // Adds uid 31, the signed-in viewer, to the room's paid viewers before the room opens.
        api.server.put("paid_viewers:6140", new JSONArray().put("31"));
        View screen = openThePaidLive();
        // Checks right after the room opens, with no wait, that the tip is absent.
        assertNull("no tip on " + ScreenPrinter.visibleTexts(screen),
                seenText(screen, screen.getContext().getString(R.string.liveshow_not_support_pay_tip)));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.paid.change")
    public void aViewerChangesTheirScoresIntoYDiamondsFromTheRoomsDialog() throws Exception {
        // Template "7" with money_yy and money_change both on; their enable values are the strings
        // "1", not the numbers used elsewhere.
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "6141").put("template_id", "7")
                .put("title", "Diamond Night").put("online_user_count", 77)
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Kai"))
                .put("switch", new JSONObject().put("money_yy", new JSONObject().put("enable", "1"))
                        .put("money_change", new JSONObject().put("enable", "1").put("title", "Your scores are Y-diamonds now")
                                .put("sure_content", "Change them")))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("role", "1"))));
        // The viewer starts with 300 scores worth 30 Y-diamonds, and a Y-diamond balance of 5.
        api.server.put("money_scores", new JSONObject().put("scores_total", 300).put("yy_scores", 30).put("yy_balance", 5));
        // The returned controller is not kept; the change dialog is found through the latest shown
        // dialog instead.
        LiveRoomOpenTest.followTheLiveLinkAndSignIn("6141", "7", "Diamond Night", null);
        Dialog[] change = new Dialog[1];
        // Matches the dialog by its confirm label, so an unrelated dialog shown first does not
        // count.
        waitFor(() -> (change[0] = ShadowDialog.getLatestDialog()) != null && change[0].isShowing()
                && seenText(change[0].getWindow().getDecorView(), "Change them") != null);
        assertNotNull("the change dialog", change[0]);
        View dialog = change[0].getWindow().getDecorView();
        ScreenPrinter.print("live-money-change", dialog);
        assertNotNull("its title on " + ScreenPrinter.visibleTexts(dialog), seenText(dialog, "Your scores are Y-diamonds now"));
        // Taps the confirm label's own view.
        UserTaps.tap(seenText(dialog, "Change them"));
        // Waits for both effects: a balance of 5 + 30 = 35 and the dialog closing.
        waitFor(() -> api.server.getObject("money_scores").optLong("yy_balance") == 35 && !change[0].isShowing());
        assertEquals("the scores' Y-diamonds added", 35, api.server.getObject("money_scores").optLong("yy_balance"));
        // All 300 scores are spent, leaving scores_total at 0.
        assertEquals("the scores spent", 0, api.server.getObject("money_scores").optLong("scores_total"));
        assertFalse("the dialog closed", change[0].isShowing());
    }
}
