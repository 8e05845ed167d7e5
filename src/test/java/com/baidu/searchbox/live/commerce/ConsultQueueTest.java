package com.baidu.searchbox.live.commerce;

import static com.baidu.searchbox.live.LiveRoomTestSetup.waitFor;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenText;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenView;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The queue of a consult room the app's link opens: its consult button opens the questions the room holds on the API
 * stand-in, the one being answered and the waiting ones with who asked them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsultQueueTest {

    @Rule
    public final PrepareServer api = new PrepareServer();

    private static JSONObject question(String id, String content, int status, String uid, String nickname) throws Exception {
        return new JSONObject().put("ask_id", id).put("content", content).put("status", status)
                .put("userinfo", new JSONObject().put("uid", uid).put("nickname", nickname));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.consult.queue")
    public void theConsultButtonOpensTheRoomsQueue() throws Exception {
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "4003").put("template_id", "3")
                .put("title", "Open verses").put("online_user_count", 77)
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Sage")
                        .put("advisory_info", new JSONObject().put("be_good_at", "Rhyme schemes")))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("role", "1"))));
        api.server.put("questions:4003", new JSONArray()
                .put(question("4003-1", "Flow on slow beats?", 1, "41", "Nia"))
                .put(question("4003-2", "How do I rhyme tonight?", 0, "42", "Milo")));
        View screen = LiveRoomOpenTest.followTheLiveLinkAndSignIn("4003", "3", "Open verses", null)
                .get().getWindow().getDecorView();
        waitFor(() -> seenView(screen, R.id.liveshow_bottom_bar_consult) != null);
        UserTaps.tap(seenView(screen, R.id.liveshow_bottom_bar_consult));

        View[] queue = new View[1];
        waitFor(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            queue[0] = shown != null && shown.isShowing() ? shown.getContentView() : null;
            return queue[0] != null && seenText(queue[0], "Milo") != null;
        });
        assertNotNull("the queue's popup", queue[0]);
        ScreenPrinter.print("live-consult-queue", queue[0]);
        assertNotNull("the question being answered on " + ScreenPrinter.visibleTexts(queue[0]), seenText(queue[0], "Nia"));
        assertNotNull("the waiting asker", seenText(queue[0], "Milo"));
        assertNotNull("the waiting question", seenText(queue[0], "How do I rhyme tonight?"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.consult.services")
    public void theConsultButtonOfAOneToOneRoomOpensTheAnchorsServices() throws Exception {
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "4004").put("template_id", "3")
                .put("title", "Verse clinic").put("online_user_count", 77)
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Sage")
                        .put("advisory_info", new JSONObject().put("be_good_at", "Rhyme schemes")))
                .put("switch", new JSONObject().put("one_to_one_consult_live", new JSONObject().put("enable", 1)))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("role", "1"))));
        api.server.put("consult_goods:4004", new JSONObject().put("name", "Sage's desk")
                .put("tags", new JSONArray().put(new JSONObject().put("tagID", "0").put("name", "All")))
                .put("goods", new JSONArray()
                        .put(new JSONObject().put("goodsID", "s1").put("name", "Rhyme review").put("priceInfo", "9.9").put("saleCount", "12"))
                        .put(new JSONObject().put("goodsID", "s2").put("name", "Flow coaching").put("priceInfo", "29").put("saleCount", "3"))));
        View screen = LiveRoomOpenTest.followTheLiveLinkAndSignIn("4004", "3", "Verse clinic", null)
                .get().getWindow().getDecorView();
        waitFor(() -> seenView(screen, R.id.liveshow_bottom_bar_consult) != null);
        UserTaps.tap(seenView(screen, R.id.liveshow_bottom_bar_consult));

        View[] services = new View[1];
        waitFor(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            services[0] = shown != null && shown.isShowing() ? shown.getContentView() : null;
            return services[0] != null && seenText(services[0], "Flow coaching") != null;
        });
        assertNotNull("the services' popup", services[0]);
        ScreenPrinter.print("live-consult-services", services[0]);
        assertNotNull("a service on " + ScreenPrinter.visibleTexts(services[0]), seenText(services[0], "Rhyme review"));
        assertNotNull("the other", seenText(services[0], "Flow coaching"));
    }
}
