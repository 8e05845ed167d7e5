/*
 * Robolectric tests that open live rooms through the app's link and drive each room's gift button.
 * Each test first seeds the shared api rule with holdTheRoom, which adds a room, its gift list and
 * a balance. It then opens the room and calls openTheGiftPanel, which taps the button and waits
 * for the newest popup window to list the seeded gifts. The show-room test picks Comet in the
 * panel's grid, taps send, and checks the server's send record and balance both in data and on
 * screen. A last test pushes a chat-cast message instead and checks the small-gift bar and the
 * chat.
 */
package com.baidu.livegift;

import static com.baidu.searchbox.live.LiveRoomTestSetup.waitFor;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.enter;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.followTheLiveLinkAndSignIn;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenText;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.android.imsdk.mcast.McastManager;
import com.baidu.live.component.gift.panel.R;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.searchbox.live.list.LiveListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The gift button of the show, new media and consult rooms the app's live link opens: it opens the gift panel with
 * the room's gifts (the API stand-in's LiveGiftEndpoints), and in the show room a gift picked and sent goes to the
 * server, is paid from the viewer's T-bean balance and is shown in the room and its chat.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GiftRoomsTest {

    /**
     * Rule whose server map the helpers seed under keys such as live_rooms, live_scores and
     * gifts:<roomId>; the tests read the same map back to check what was sent and paid.
     */
    @Rule
    public final PrepareServer api = new PrepareServer();

    /**
     * Holds the room with gifts on (the anchor Kai, 9; the viewer Lyra, 31), its gifts Lantern (20 T-beans), Comet
     * (60) and Harbour (900), the viewer holding 75.
     */
    private void holdTheRoom(String roomId, String templateId, String title) throws Exception {
        // Appends to any rooms already held rather than replacing them, so calling holdTheRoom
        // twice, as the new media and consult test does, keeps both 6171 and 6172.
        JSONArray rooms = api.server.get("live_rooms") == null ? new JSONArray() : (JSONArray) api.server.get("live_rooms");
        // A present switch with enable 1 is what the class comment calls gifts on; login_user is
        // the signed-in viewer Lyra, and user is the anchor Kai.
        api.server.put("live_rooms", rooms.put(new JSONObject().put("room_id", roomId).put("template_id", templateId)
                .put("title", title).put("switch", new JSONObject().put("present", new JSONObject().put("enable", 1)))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("level_id", "3"))
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Kai"))));
        // The balance is one key shared by every room held, so a second call sets it back to 75
        // rather than adding to it.
        api.server.put("live_scores", 75);
        // Gifts are keyed per room id and sit in a single Hot category; Harbour, listed last, is
        // the text openTheGiftPanel waits for before checking the others.
        api.server.put("gifts:" + roomId, new JSONArray().put(new JSONObject().put("category_id", 1)
                .put("category_name", "Hot").put("parent_id", "0").put("gift_list", new JSONArray()
                        .put(new JSONObject().put("gift_id", "201").put("gift_name", "Lantern").put("price", 20))
                        .put(new JSONObject().put("gift_id", "202").put("gift_name", "Comet").put("price", 60))
                        .put(new JSONObject().put("gift_id", "203").put("gift_name", "Harbour").put("price", 900)))));
    }

    /** Taps the room's gift button; answers the gift panel once it lists the room's gifts and the balance. */
    private static PopupWindow openTheGiftPanel(View screen) throws Exception {
        // Lets a second of main-looper time pass so the room's bottom bar is laid out before the
        // gift button is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View button = seenView(screen, com.baidu.searchbox.live.sdk.R.id.liveshow_bottom_bar_gift);
        assertNotNull("the gift button on " + ScreenPrinter.visibleTexts(screen), button);
        // Remembers the newest popup before the tap, so the wait below accepts only a window
        // opened by this tap and not one already showing.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        UserTaps.tap(button);
        // A one-element array lets the lambda store the window it found, since a local variable
        // cannot be assigned inside a lambda.
        PopupWindow[] panel = new PopupWindow[1];
        waitFor(() -> (panel[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != before
                && panel[0].isShowing() && seenText(panel[0].getContentView(), "Harbour") != null);
        assertTrue("the panel opened", panel[0] != null && panel[0] != before && panel[0].isShowing());
        View shown = panel[0].getContentView();
        assertNotNull("Lantern listed on " + ScreenPrinter.visibleTexts(shown), seenText(shown, "Lantern"));
        assertNotNull("Comet listed", seenText(shown, "Comet"));
        // Comet's price of 60 with the T-bean unit; the 75 below is the balance holdTheRoom
        // seeded.
        assertNotNull("at its price", seenText(shown, "60T豆"));
        assertNotNull("the balance", seenText(shown, "75"));
        return panel[0];
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.livegift.rooms.show")
    public void aViewerSendsAGiftFromTheShowRoomsGiftPanel() throws Exception {
        holdTheRoom("6170", "0", "Lantern Night");
        View screen = followTheLiveLinkAndSignIn("6170", "0", "Lantern Night", null).get().getWindow().getDecorView();
        PopupWindow panel = openTheGiftPanel(screen);
        View item = seenText(panel.getContentView(), "Comet");
        // Climbs from the name's text view to the cell directly under the GridView, since that
        // cell is what performItemClick is given.
        while (!(item.getParent() instanceof GridView)) {
            item = (View) item.getParent();
        }
        GridView grid = (GridView) item.getParent();
        int position = grid.getPositionForView(item);
        // Clicks through the grid's item-click path, as a tap on the cell would, so Comet is the
        // gift picked when send is tapped.
        grid.performItemClick(item, position, grid.getItemIdAtPosition(position));
        UserTaps.tap(seenView(panel.getContentView(), R.id.donate));

        // Waits for three outcomes together: a send record for room 6170, the panel's balance at
        // 15 (75 minus Comet's 60), and the chat line.
        waitFor(() -> api.server.get("gifts_sent:6170") != null && seenText(panel.getContentView(), "15") != null
                && seenText(screen, "送出Comet ×1") != null);
        ScreenPrinter.print("live-room-show-gift-sent", screen);
        JSONObject sent = ((JSONArray) api.server.get("gifts_sent:6170")).getJSONObject(0);
        assertEquals("Comet sent", "202", sent.getString("gift_id"));
        assertEquals("once", 1, sent.getInt("gift_count"));
        // Checks the server's own balance, not just the panel's text: 75 − 60 = 15.
        assertEquals("paid from the balance", "15", String.valueOf(api.server.get("live_scores")));
        assertNotNull("showing the balance left on " + ScreenPrinter.visibleTexts(panel.getContentView()),
                seenText(panel.getContentView(), "15"));
        // The room's gift display has a space after 送出, while the chat line has none and ends in
        // the count ×1.
        assertNotNull("the gift shown in the room on " + ScreenPrinter.visibleTexts(screen), seenText(screen, "送出 Comet"));
        assertNotNull("and told in its chat", seenText(screen, "送出Comet ×1"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.livegift.rooms.newmediaconsult")
    public void theNewMediaAndConsultRoomsGiftButtonsOpenTheGiftPanel() throws Exception {
        // Template ids 1 and 3 select the new media and consult rooms; both are held before the
        // first one opens.
        holdTheRoom("6171", "1", "Harbour Lights");
        holdTheRoom("6172", "3", "Open Verses");
        View newMedia = followTheLiveLinkAndSignIn("6171", "1", "Harbour Lights", null).get().getWindow().getDecorView();
        ScreenPrinter.print("live-room-new-media-gift-panel", openTheGiftPanel(newMedia).getContentView());

        // The consult room is opened by building the list activity directly from enter's intent,
        // without following the link again; its title appearing marks it as loaded.
        View consult = Robolectric.buildActivity(LiveListActivity.class, enter("6172", "3")).setup().get()
                .getWindow().getDecorView();
        waitFor(() -> seenText(consult, "Open Verses") != null);
        ScreenPrinter.print("live-room-consult-gift-panel", openTheGiftPanel(consult).getContentView());
    }

    /** Another viewer's gift, sent to the show room's chat cast as the server pushes it, shows on its small-gift bar. */
    @Test
    @Config(instrumentedPackages = "com.baidu.livegift.rooms.others")
    public void anotherViewersGiftShowsOnTheShowRoomsSmallGiftBar() throws Exception {
        holdTheRoom("6173", "0", "Lantern Night");
        ((JSONArray) api.server.get("live_rooms")).getJSONObject(0)
                .put("im", new JSONObject().put("mcast_ids", new JSONObject().put("chat_mcast_id", 617301)));
        // The chat cast id is added to the held room before the room opens; the push below goes to
        // the same id, 617301, given as a string.
        View screen = followTheLiveLinkAndSignIn("6173", "0", "Lantern Night", null).get().getWindow().getDecorView();
        // Ann's Lantern ×3: a service message (107, service 10024) holding a gift chat message (24)
        JSONObject chat = new JSONObject().put("msg_type", 24).put("content", new JSONObject().put("gift_id", "201")
                .put("gift_name", "Lantern").put("gift_count", "3").toString())
                .put("user_info", new JSONObject().put("user_id", "71").put("name_show", "Ann"));
        // The envelope and the inner info both carry msg_id 3001 and Ann's user id 71; the inner
        // content and service_info travel as JSON strings, not objects.
        JSONObject message = new JSONObject().put("type", "107").put("msg_id", 3001).put("room_id", "6173")
                .put("data", new JSONObject().put("service_type", 10024).put("service_info", new JSONObject()
                        .put("content", chat).put("msg_id", 3001).put("user_id", "71").put("user_name", "Ann").toString()));
        // Retries the send until McastManager returns a non-null result.
        waitFor(() -> McastManager.getInstance().send("617301", message) != null);
        waitFor(() -> seenText(screen, "送出 Lantern") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its count goes up to 3
        ScreenPrinter.print("live-room-show-others-gift", screen);
        TextView bar = seenText(screen, "送出 Lantern");
        assertNotNull("Ann's gift on the small-gift bar on " + ScreenPrinter.visibleTexts(screen), bar);
        // Looks for the sender's name only within the bar text's parent, so it is tied to this bar
        // and not to any text elsewhere on screen.
        assertNotNull("from Ann", seenText((View) bar.getParent(), "Ann"));
        assertNotNull("counted up to 3", seenText(screen, "x3"));
        // Counts exact matches across all visible texts, so the chat line showing twice, for
        // example once per count step, would fail with 2.
        assertEquals("and told once in the chat", 1, ScreenPrinter.visibleTexts(screen).stream()
                .filter(text -> text.equals("Ann 送出Lantern ×3")).count());
    }
}
