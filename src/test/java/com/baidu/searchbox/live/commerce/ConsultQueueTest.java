/*
 * Opens consult rooms from the app's link against the PrepareServer rule and checks what the
 * consult features show and send. Each test first puts the room list and any per-room data under
 * keys such as "questions:<room id>" or "consult_goods:<room id>", follows the link and signs in.
 * It then taps through the consult button, popups and dialogs, polling with waitFor until each
 * view appears. Results are read from the screen through seenView and seenText, and from what the
 * server stored, such as the questions left after a cancel or a posted rating.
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

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.baidu.android.imsdk.mcast.McastManager;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.rap.app.webview.WebViewActivity;
import com.baidu.sapi2.SapiAccountManager;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;

/**
 * The queue of a consult room the app's link opens: its consult button opens the questions the room holds on the API
 * stand-in, the one being answered and the waiting ones with who asked them; the viewer takes a waiting question of
 * theirs back from it, and rates an answer to theirs once the anchor ends it; a consult room's replay recommends the
 * anchor's services on its card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsultQueueTest {

    /**
     * The rule's server holds the JSON the room reads; tests put values under keys and read back
     * what the app wrote under others.
     */
    @Rule
    public final PrepareServer api = new PrepareServer();

    /**
     * Builds one queue entry in the server's shape: ask id, text, a status number taken as given,
     * and the asker's uid and nickname.
     */
    private static JSONObject question(String id, String content, int status, String uid, String nickname) throws Exception {
        return new JSONObject().put("ask_id", id).put("content", content).put("status", status)
                .put("userinfo", new JSONObject().put("uid", uid).put("nickname", nickname));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.consult.queue")
    public void theConsultButtonOpensTheRoomsQueue() throws Exception {
        // Room 4003 must be in live_rooms before the link is followed; its anchor carries an
        // advisory_info field and the viewer record sits under login_user.
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "4003").put("template_id", "3")
                .put("title", "Open verses").put("online_user_count", 77)
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Sage")
                        .put("advisory_info", new JSONObject().put("be_good_at", "Rhyme schemes")))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("role", "1"))));
        // Two questions, in order: Nia's with status 1 and Milo's with status 0.
        api.server.put("questions:4003", new JSONArray()
                .put(question("4003-1", "Flow on slow beats?", 1, "41", "Nia"))
                .put(question("4003-2", "How do I rhyme tonight?", 0, "42", "Milo")));
        // Only the window's decor view is kept, as the root that every view search below starts
        // from.
        View screen = LiveRoomOpenTest.followTheLiveLinkAndSignIn("4003", "3", "Open verses", null)
                .get().getWindow().getDecorView();
        // The consult button exists only once the room has loaded, so the test polls for it before
        // tapping.
        waitFor(() -> seenView(screen, R.id.liveshow_bottom_bar_consult) != null);
        UserTaps.tap(seenView(screen, R.id.liveshow_bottom_bar_consult));

        View[] queue = new View[1];
        // The queue opens in a PopupWindow; each round reads the latest popup and stops once its
        // content shows Milo, the second entry, after which the other texts are asserted.
        waitFor(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            queue[0] = shown != null && shown.isShowing() ? shown.getContentView() : null;
            return queue[0] != null && seenText(queue[0], "Milo") != null;
        });
        assertNotNull("the queue's popup", queue[0]);
        ScreenPrinter.print("live-consult-queue", queue[0]);
        // The message lists the popup's visible texts, so a missing name reports what was shown
        // instead.
        assertNotNull("the question being answered on " + ScreenPrinter.visibleTexts(queue[0]), seenText(queue[0], "Nia"));
        assertNotNull("the waiting asker", seenText(queue[0], "Milo"));
        assertNotNull("the waiting question", seenText(queue[0], "How do I rhyme tonight?"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.consult.services")
    public void theConsultButtonOfAOneToOneRoomOpensTheAnchorsServices() throws Exception {
        // Same anchor as the queue test, but with the one_to_one_consult_live switch enabled; the
        // test expects the consult button to open the services list here instead of the queue.
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "4004").put("template_id", "3")
                .put("title", "Verse clinic").put("online_user_count", 77)
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Sage")
                        .put("advisory_info", new JSONObject().put("be_good_at", "Rhyme schemes")))
                .put("switch", new JSONObject().put("one_to_one_consult_live", new JSONObject().put("enable", 1)))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("role", "1"))));
        // Room 4004's services: one tag and two goods; the wait ends on the second name, and both
        // names are then asserted.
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

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.consult.cancel")
    public void aWaitingQuestionOfTheViewersIsCancelledFromTheQueue() throws Exception {
        // The room object is kept so login_user can be added after sign-in; live_rooms holds this
        // same object, so the later put shows in what the server returns.
        JSONObject room = new JSONObject().put("room_id", "4005").put("template_id", "3")
                .put("title", "Open verses").put("online_user_count", 77)
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Sage"));
        // Put before the link is followed, still without login_user.
        api.server.put("live_rooms", new JSONArray().put(room));
        View screen = LiveRoomOpenTest.followTheLiveLinkAndSignIn("4005", "3", "Open verses", null)
                .get().getWindow().getDecorView();
        // the signed-in viewer, as the room's server knows them, has a paid question waiting behind another's
        String me = SapiAccountManager.getInstance().getSession("uid");
        // The session's own uid goes into login_user and into the second question's asker, so the
        // server's viewer and that asker are the signed-in user.
        room.put("login_user", new JSONObject().put("uid", me).put("nickname", "Lyra").put("role", "1"));
        // Milo's question comes first and the viewer's paid one second, with its amount and order
        // id.
        api.server.put("questions:4005", new JSONArray()
                .put(question("4005-1", "How do I rhyme tonight?", 0, "42", "Milo"))
                .put(question("4005-2", "Which beat for a slow verse?", 0, me, "Lyra")
                        .put("pay_money", 100).put("order_id", "order-4005-2")));
        waitFor(() -> seenView(screen, R.id.liveshow_bottom_bar_consult) != null);
        UserTaps.tap(seenView(screen, R.id.liveshow_bottom_bar_consult));
        View[] queue = new View[1];
        waitFor(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            queue[0] = shown != null && shown.isShowing() ? shown.getContentView() : null;
            // The wait ends only when a cancel button has been bound, not merely when the popup is
            // up.
            return queue[0] != null && seenView(queue[0], R.id.live_consult_list_item_cancel) != null;
        });
        // The conditional keeps a null popup from being searched, so the assert reports its
        // message instead of throwing.
        assertNotNull("the viewer's own question offers 取消", queue[0] == null ? null : seenView(queue[0], R.id.live_consult_list_item_cancel));

        // The cancel tap is expected to open a confirm dialog, and the question to stay until that
        // dialog's confirm text is tapped.
        UserTaps.tap(seenView(queue[0], R.id.live_consult_list_item_cancel));
        Dialog[] confirm = new Dialog[1];
        // The latest dialog is assigned inside the condition, so the tap below uses the same
        // dialog the wait saw showing the confirm text.
        waitFor(() -> (confirm[0] = ShadowDialog.getLatestDialog()) != null && confirm[0].isShowing()
                && seenText(confirm[0].getWindow().getDecorView(), "确认取消") != null);
        assertNotNull("the confirm dialog on " + ScreenPrinter.visibleTexts(confirm[0].getWindow().getDecorView()),
                seenText(confirm[0].getWindow().getDecorView(), "确认取消"));
        UserTaps.tap(seenText(confirm[0].getWindow().getDecorView(), "确认取消"));
        // Polls the same popup view until the viewer's question text is gone from it.
        waitFor(() -> seenText(queue[0], "Which beat for a slow verse?") == null);
        ScreenPrinter.print("live-consult-cancelled", queue[0]);
        // The server's stored list, as text, must no longer hold the cancelled ask id.
        assertFalse("the question is taken back on the server", api.server.get("questions:4005").toString().contains("4005-2"));
        assertNotNull("the other's question stays", seenText(queue[0], "How do I rhyme tonight?"));
        // The wait looks for a shorter text than the assert below, which then checks the full
        // message.
        waitFor(() -> ShadowToast.getLatestToast() != null && LiveRoomTestSetup.shows(ShadowToast.getLatestToast().getView(), "取消成功"));
        assertTrue("the viewer is told it is cancelled", ShadowToast.getLatestToast() != null
                && LiveRoomTestSetup.shows(ShadowToast.getLatestToast().getView(), "取消成功，费用将退回"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.consult.rating")
    public void anAnswerEndedToTheViewersQuestionIsRatedFromItsPanel() throws Exception {
        // Room 4006 turns on the answer list switch and names chat cast 400601, the cast the push
        // below is sent on.
        JSONObject room = new JSONObject().put("room_id", "4006").put("template_id", "3")
                .put("title", "Open verses").put("online_user_count", 77)
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Sage"))
                .put("switch", new JSONObject().put("live_answer_list", new JSONObject().put("enable", 1)))
                .put("im", new JSONObject().put("mcast_ids", new JSONObject().put("chat_mcast_id", 400601)));
        api.server.put("live_rooms", new JSONArray().put(room));
        // Rating tags keyed by star count as a string: key "4" holds t41 "Clear" and t42 "Warm".
        api.server.put("consult_tags", new JSONObject().put("4", new JSONArray()
                .put(new JSONObject().put("tag_id", "t41").put("name", "Clear"))
                .put(new JSONObject().put("tag_id", "t42").put("name", "Warm"))));
        View screen = LiveRoomOpenTest.followTheLiveLinkAndSignIn("4006", "3", "Open verses", null)
                .get().getWindow().getDecorView();
        waitFor(() -> seenView(screen, R.id.liveshow_bottom_bar_consult) != null);
        // the anchor ends the answer to the viewer's paid question: the room's server tells the room's chat cast
        String me = SapiAccountManager.getInstance().getSession("uid");
        // The ended answer carries ask and question id 4006-1, an order id and the viewer's own
        // uid, and is serialized into service_info as a string.
        JSONObject ended = new JSONObject().put("question_id", "4006-1").put("ask_id", "4006-1").put("status", "2")
                .put("content", "Which beat for a slow verse?").put("order_id", "order-4006-1").put("user_id", me);
        // The push wraps it with a type, the room id and a service type, passed as given.
        JSONObject push = new JSONObject().put("type", "107").put("room_id", "4006")
                .put("data", new JSONObject().put("service_type", 421).put("service_info", ended.toString()));
        // Sent to the cast id as a string, and retried by waitFor until send returns a non-null
        // value.
        waitFor(() -> McastManager.getInstance().send("400601", push) != null);

        View[] panel = new View[1];
        // The rating panel opens as a popup; the fourth star view being found marks its content as
        // bound.
        waitFor(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            panel[0] = shown != null && shown.isShowing() ? shown.getContentView() : null;
            return panel[0] != null && seenView(panel[0], R.id.satisfy_image_star4) != null;
        });
        assertNotNull("the rating panel", panel[0]);
        assertNotNull("titled with the question", seenText(panel[0], "Which beat for a slow verse?"));
        // The star comes first because the tags follow it: "Clear" under key "4" shows only after
        // this tap.
        UserTaps.tap(seenView(panel[0], R.id.satisfy_image_star4));
        waitFor(() -> seenText(panel[0], "Clear") != null);
        // Picking "Clear" is what puts t41 into the posted rating.
        UserTaps.tap(seenText(panel[0], "Clear"));
        ScreenPrinter.print("live-consult-rating", panel[0]);
        UserTaps.tap(seenView(panel[0], R.id.submit_button));

        // The posted rating holds the order id, star 4, and the tag ids each followed by a comma,
        // so one tag gives "t41,".
        waitFor(() -> api.server.get("consult_ratings:4006") != null);
        JSONObject rating = ((JSONArray) api.server.get("consult_ratings:4006")).getJSONObject(0);
        assertEquals("the order rated", "order-4006-1", rating.getString("order_id"));
        assertEquals("four stars", 4, rating.getInt("star"));
        assertEquals("the tag chosen", "t41,", rating.getString("tag"));
        // The thank-you toast is compared by its exact text, unlike the view-based toast checks in
        // the cancel test.
        waitFor(() -> "感谢您的评价".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("thanked", "感谢您的评价", ShadowToast.getTextOfLatestToast());
        // After the submit, the latest popup, the panel, is no longer showing.
        assertFalse("the panel closed", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.consult.rating.fewtags")
    public void aRatingWithATagViewBeyondTheStarsTagsKeepsTheTagsItHas() throws Exception {
        // Same room as the rating test, but key "4" in consult_tags holds only the tag "Clear".
        JSONObject room = new JSONObject().put("room_id", "4006").put("template_id", "3")
                .put("title", "Open verses").put("online_user_count", 77)
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Sage"))
                .put("switch", new JSONObject().put("live_answer_list", new JSONObject().put("enable", 1)))
                .put("im", new JSONObject().put("mcast_ids", new JSONObject().put("chat_mcast_id", 400601)));
        api.server.put("live_rooms", new JSONArray().put(room));
        api.server.put("consult_tags", new JSONObject().put("4", new JSONArray()
                .put(new JSONObject().put("tag_id", "t41").put("name", "Clear"))));
        View screen = LiveRoomOpenTest.followTheLiveLinkAndSignIn("4006", "3", "Open verses", null)
                .get().getWindow().getDecorView();
        waitFor(() -> seenView(screen, R.id.liveshow_bottom_bar_consult) != null);
        String me = SapiAccountManager.getInstance().getSession("uid");
        JSONObject ended = new JSONObject().put("question_id", "4006-1").put("ask_id", "4006-1").put("status", "2")
                .put("content", "Which beat for a slow verse?").put("order_id", "order-4006-1").put("user_id", me);
        JSONObject push = new JSONObject().put("type", "107").put("room_id", "4006")
                .put("data", new JSONObject().put("service_type", 421).put("service_info", ended.toString()));
        // Same push as in the rating test, sent on cast 400601.
        waitFor(() -> McastManager.getInstance().send("400601", push) != null);
        View[] panel = new View[1];
        waitFor(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            panel[0] = shown != null && shown.isShowing() ? shown.getContentView() : null;
            return panel[0] != null && seenView(panel[0], R.id.satisfy_image_star4) != null;
        });
        UserTaps.tap(seenView(panel[0], R.id.satisfy_image_star4));
        waitFor(() -> seenText(panel[0], "Clear") != null);
        UserTaps.tap(seenText(panel[0], "Clear"));
        // star 4 has one tag; the second tag view keeps its layout text and is picked too
        UserTaps.tap(seenView(panel[0], R.id.comment_2));
        // The posted tag list must still hold only t41, so the extra tag view tapped above adds
        // nothing.
        UserTaps.tap(seenView(panel[0], R.id.submit_button));

        waitFor(() -> api.server.get("consult_ratings:4006") != null);
        assertEquals("only the tag the star has", "t41,",
                ((JSONArray) api.server.get("consult_ratings:4006")).getJSONObject(0).getString("tag"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.consult.recommend")
    public void aConsultRoomsReplayRecommendsTheAnchorsServices() throws Exception {
        // The page that the first service's scheme names, built on the server's base URL so the
        // opened activity's extras can be matched against it.
        String page = api.server.baseUrl() + "consult/rhyme-review";
        // Room 4007 has status 3, a replay video on the server and the recommend_products switch
        // enabled.
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "4007").put("template_id", "3")
                .put("title", "Verse clinic").put("online_user_count", 77).put("status", 3)
                .put("replay", new JSONObject().put("video_url", api.server.baseUrl() + "replay/4007.mp4"))
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Sage"))
                .put("switch", new JSONObject().put("recommend_products", new JSONObject().put("enable", 1)))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("role", "1"))));
        // The first service carries a webview scheme whose params are the URL-encoded JSON object
        // with url_key set to the page; the second has only a name and a price.
        api.server.put("consult_goods:4007", new JSONObject().put("name", "Sage's desk").put("goods", new JSONArray()
                .put(new JSONObject().put("goodsID", "s1").put("name", "Rhyme review").put("priceInfo", "9.9")
                        .put("unit", "min").put("unitCount", "30").put("schemeName", "Book")
                        .put("scheme", "bdhiphop://webview?params=" + URLEncoder.encode(
                                new JSONObject().put("url_key", page).toString(), "UTF-8")))
                .put(new JSONObject().put("goodsID", "s2").put("name", "Flow coaching").put("priceInfo", "29"))));
        // The controller is kept, not just its view, because the buy tap is checked through the
        // activity's started intents.
        ActivityController<LiveListActivity> room = LiveRoomOpenTest.followTheLiveLinkAndSignIn("4007", "3", "Verse clinic", null);
        View screen = room.get().getWindow().getDecorView();
        // the replay's card comes up ten seconds in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        View[] card = new View[1];
        // Polls for the card and its first service's name together, assigning the card as it goes.
        waitFor(() -> (card[0] = seenView(screen, R.id.liveshow_one_to_one_card)) != null
                && seenText(card[0], "Rhyme review") != null);
        assertNotNull("the recommendation card on " + ScreenPrinter.visibleTexts(screen), card[0]);
        ScreenPrinter.print("live-consult-recommend", screen);
        assertNotNull("its price", seenText(card[0], "9.9"));
        // The time shows as "/" plus unitCount plus unit: 30 and "min" give "/30min".
        assertNotNull("its time", seenText(card[0], "/30min"));

        // The buy tap should start WebViewActivity, read back from the shadow activity's next
        // started intent.
        UserTaps.tap(seenView(card[0], R.id.liveshow_consult_one_to_one_buy_bt_tv));
        Intent opened = shadowOf(room.get()).getNextStartedActivity();
        assertNotNull("the service's page opens", opened);
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The extras are compared as text, so the page only has to appear somewhere in them.
        assertTrue("on the service's page: " + opened.getExtras(), String.valueOf(opened.getExtras()).contains(page));
    }
}
