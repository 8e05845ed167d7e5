/*
 * Checks the shop and coupon flows of a live room opened from the app's link, with each room's
 * data written into the rule's server map before the room opens. Most tests use holdTheRoom to
 * seed show room 6130 with two goods and coupon c1. Some tests then change that data, then open
 * the room with followTheLiveLinkAndSignIn. The shop tests go from the room's screen through
 * popup() to the goods list and on to the coupon list. The consult-room tests build their own room
 * 4006 on template "3", style its coupon dialog with toastConf, and then check the coupon object
 * they passed in. Assertions read server keys such as my_coupons:31 back to see what the app's
 * requests stored.
 */
package com.baidu.searchbox.live.commerce;

import static com.baidu.searchbox.live.LiveRoomTestSetup.waitFor;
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
import android.widget.TextView;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.searchbox.live.LiveRoomTestSetup;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * The shop of a show room the app's link opens: its bottom bar's shop button opens the goods the anchor put in the
 * room, and the list's coupon entrance the room's coupons, which the viewer takes from the API stand-in; a coupon
 * the viewer has taken already is refused. The goods the anchor is introducing pops up in the room as it opens; a
 * shopping-festival room shows its coupon on its pendant, and a follower's follow task for a coupon is kept done. A
 * consult room's coupon of the day is taken from its pendant's dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsAndCouponsTest {

    /**
     * Gives each test a fresh PrepareServer; its server map is both the data the app's requests
     * are answered from and the record the assertions read back.
     */
    @Rule
    public final PrepareServer api = new PrepareServer();

    /** The popup window shown last, once it shows a view of the given id. */
    private static View popup(int id) throws Exception {
        // A one-slot array so the lambda can hand the found content view out, since a lambda can
        // only capture effectively final locals.
        View[] content = new View[1];
        // Re-reads the latest popup on every check because the shop and coupon lists replace one
        // another; a popup counts only while it is showing and already holds a view of the wanted
        // id.
        waitFor(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            content[0] = shown != null && shown.isShowing() ? shown.getContentView() : null;
            return content[0] != null && seenView(content[0], id) != null;
        });
        // Catches the case where the wait ended with no popup, and names the id that was expected
        // in the failure message.
        assertNotNull("a popup with its view " + id, content[0]);
        return content[0];
    }

    /**
     * Holds show room 6130 with its shop on (and the other switches given), its anchor Captain (follow id f9), the
     * signed-in viewer Lyra, two goods and a coupon put in the room, and opens it from the app's link; answers the
     * room's screen.
     */
    private View openTheRoom(String... switches) throws Exception {
        // The room data must be in the server before the link is followed, because opening the
        // room is what fetches it.
        holdTheRoom(switches);
        return LiveRoomOpenTest.followTheLiveLinkAndSignIn("6130", "0", "Market Night", null)
                .get().getWindow().getDecorView();
    }

    private void holdTheRoom(String... switches) throws Exception {
        // The shop switch sales_service is always on; each extra name becomes another switch with
        // enable 1, so openTheRoom("act_guochaoji") turns on two switches.
        JSONObject on = new JSONObject().put("sales_service", new JSONObject().put("enable", 1));
        for (String name : switches) {
            on.put(name, new JSONObject().put("enable", 1));
        }
        // One room: anchor uid 9 with follow_id f9, and a signed-in viewer uid 31; the ":31" and
        // "f9" keys used by later tests depend on these ids.
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "6130").put("template_id", "0")
                .put("title", "Market Night").put("online_user_count", 77)
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Captain").put("follow_id", "f9"))
                .put("switch", on)
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("role", "1"))));
        // Goods are keyed by room id; num_id 501 is the one that coupon c1's goods list names
        // below, so c1 applies to the first goods only.
        api.server.put("room_goods:6130", new JSONArray()
                .put(new JSONObject().put("gid", "g1").put("num_id", "501").put("title", "Rhyme Book").put("price", "19.90"))
                .put(new JSONObject().put("gid", "g2").put("num_id", "502").put("title", "Beat Pad").put("price", "99")));
        // Coupon c1 takes 5 off a 50 total with 10 in stock; the pendant tests look for its value
        // 5 on screen.
        api.server.put("coupons", new JSONArray().put(new JSONObject().put("couponId", "c1").put("name", "Rhymes 5 off")
                .put("couponSalePrice", 5).put("couponFullPrice", 50).put("stock", 10).put("goods", new JSONArray().put("501"))
                .put("startTime", "2026-12-01").put("endTime", "2027-01-31")));
        // Links coupon c1 to room 6130; without this entry the room would have no coupon to list.
        api.server.put("coupon_room:6130", new JSONArray().put("c1"));
    }

    /** Opens the room and taps its shop button; answers the goods list. */
    private View openTheShop() throws Exception {
        View screen = openTheRoom();
        // The shop button may appear only after the room has finished loading, so the test waits
        // for it before tapping.
        waitFor(() -> seenView(screen, R.id.liveshow_bottom_bar_shop) != null);
        UserTaps.tap(seenView(screen, R.id.liveshow_bottom_bar_shop));
        // The goods list is identified by its coupon-entrance view, which is the same view
        // openTheCoupons taps next.
        View goods = popup(R.id.live_shopping_list_coupon_entrance_tv);
        // Waits for the second goods too, so that callers see a fully filled list rather than one
        // that is still loading.
        waitFor(() -> seenText(goods, "Beat Pad") != null);
        return goods;
    }

    /** Taps the goods list's coupon entrance; answers the coupon list once its take button shows. */
    private static View openTheCoupons(View goods) throws Exception {
        UserTaps.tap(seenView(goods, R.id.live_shopping_list_coupon_entrance_tv));
        return popup(R.id.live_coupon_list_item_operation);
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.goods.list")
    public void theShopButtonOpensTheRoomsGoods() throws Exception {
        // openTheShop has already waited for the list to show Beat Pad, so these checks run on a
        // list that has finished loading.
        View goods = openTheShop();
        ScreenPrinter.print("live-goods-list", goods);
        assertNotNull("the first goods on " + ScreenPrinter.visibleTexts(goods), seenText(goods, "Rhyme Book"));
        // The server holds the price as "19.90" but the test looks for the text "19.9", so it
        // expects the trailing zero to be dropped on screen.
        assertNotNull("its price", seenText(goods, "19.9"));
        assertNotNull("the second goods", seenText(goods, "Beat Pad"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.goods.introduced")
    public void theRoomShowsTheGoodsItsAnchorIsIntroducing() throws Exception {
        // Marks goods g2 as introduced; it must be set before the room opens, since the pop is
        // expected to appear as the room loads.
        api.server.put("goods_introduced:6130", "g2");
        View screen = openTheRoom();
        // Waits for the pop to show the title as well as to exist, because the view can be in
        // place before its goods are bound to it.
        waitFor(() -> seenView(screen, R.id.liveshow_shopping_cmp_goods_pop) != null
                && seenText(seenView(screen, R.id.liveshow_shopping_cmp_goods_pop), "Beat Pad") != null);
        View pop = seenView(screen, R.id.liveshow_shopping_cmp_goods_pop);
        // Prints the whole screen when the pop never showed, so the saved picture still shows what
        // was there.
        ScreenPrinter.print("live-goods-introduced", pop == null ? screen : pop);
        assertNotNull("the introduced goods on " + ScreenPrinter.visibleTexts(screen), pop);
        assertNotNull("its title", seenText(pop, "Beat Pad"));
        assertNotNull("its price", seenText(pop, "99"));
        // Guards against the pop showing the first goods, g1, instead of the introduced goods, g2.
        assertNull("not the goods not introduced", seenText(pop, "Rhyme Book"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.goods.beans")
    public void theIntroducedGoodsShowsItsPriceInFlyingBeans() throws Exception {
        // Seeds the data without opening the room, so the second goods' price can be changed
        // before anything reads it.
        holdTheRoom();
        ((JSONArray) api.server.get("room_goods:6130")).getJSONObject(1).put("price", "99飞豆");
        // Marks g2, the goods whose price was just changed, as the one being introduced.
        api.server.put("goods_introduced:6130", "g2");
        // Opens the room directly here, because openTheRoom would seed the room again and
        // overwrite the edited price.
        View screen = LiveRoomOpenTest.followTheLiveLinkAndSignIn("6130", "0", "Market Night", null)
                .get().getWindow().getDecorView();
        waitFor(() -> seenView(screen, R.id.liveshow_shopping_cmp_goods_pop) != null
                && seenText(seenView(screen, R.id.liveshow_shopping_cmp_goods_pop), "Beat Pad") != null);
        View pop = seenView(screen, R.id.liveshow_shopping_cmp_goods_pop);
        assertNotNull("the introduced goods on " + ScreenPrinter.visibleTexts(screen), pop);
        // Expects the suffix to stay on screen as part of the price text, whereas the plain "99"
        // price in the other test has no suffix.
        assertNotNull("its price in 飞豆 on " + ScreenPrinter.visibleTexts(pop), seenText(pop, "99飞豆"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.coupon.pendant")
    public void aShoppingFestivalRoomShowsItsCouponOnItsPendant() throws Exception {
        // The act_guochaoji switch is added next to sales_service, turning the room into a
        // festival room with a coupon pendant.
        View screen = openTheRoom("act_guochaoji");
        waitFor(() -> seenView(screen, R.id.liveshow_guochao_coupon_show) != null
                && seenText(seenView(screen, R.id.liveshow_guochao_coupon_show), "领取") != null);
        View pendant = seenView(screen, R.id.liveshow_guochao_coupon_show);
        ScreenPrinter.print("live-coupon-festival-pendant", pendant == null ? screen : pendant);
        assertNotNull("the coupon pendant on " + ScreenPrinter.visibleTexts(screen), pendant);
        // The leading space in " 5" is part of the text looked for, so the test expects the
        // coupon's value to be shown after a space.
        assertNotNull("the coupon's value", seenText(pendant, " 5"));
        assertNotNull("to take", seenText(pendant, "领取"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.coupon.task")
    public void aFollowersFollowTaskIsDoneAndItsCouponOffered() throws Exception {
        // Seeds the data first so a follow task (taskNo 7) can be added to coupon c1 before the
        // room opens.
        holdTheRoom();
        ((JSONArray) api.server.get("coupons")).getJSONObject(0)
                .put("task", new JSONArray().put(new JSONObject().put("taskNo", 7).put("taskName", "关注")));
        // Puts the anchor's follow_id f9 in the viewer's following list, so the viewer already
        // follows the anchor and the follow task counts as met.
        api.server.put("following", new JSONArray().put("f9"));
        View screen = LiveRoomOpenTest.followTheLiveLinkAndSignIn("6130", "0", "Market Night", null)
                .get().getWindow().getDecorView();
        // Waits until the server has stored the done tasks under the viewer's uid 31 and the
        // pendant offers the coupon, because these happen as separate steps.
        waitFor(() -> api.server.get("coupon_tasks_done:31") != null && seenView(screen, R.id.liveshow_coupon_pendant) != null
                && seenText(seenView(screen, R.id.liveshow_coupon_pendant), "可领取") != null);
        View pendant = seenView(screen, R.id.liveshow_coupon_pendant);
        ScreenPrinter.print("live-coupon-task-done", pendant == null ? screen : pendant);
        assertNotNull("the coupon offered on " + ScreenPrinter.visibleTexts(screen), seenText(pendant, "可领取"));
        // Compares the stored value by its string form, so it must be exactly an array holding the
        // one coupon id c1.
        assertEquals("the follow task kept done", "[\"c1\"]", String.valueOf(api.server.get("coupon_tasks_done:31")));
    }

    /** A consult room's coupon dialog as the room's switch styles it: its colours and its button's words. */
    private static JSONObject toastConf() throws Exception {
        // Both button labels are set here; the consult tests find the take button by its get-now
        // label and check the taken state by the use-now label.
        JSONObject conf = new JSONObject().put("button_title_get_now_status", "立即领取")
                .put("button_title_immediate_use_status", "立即使用");
        // Every colour key gets the same colour value, so the dialog's styling is complete and no
        // key is left unset.
        for (String colour : new String[] {"button_background_color_start_android", "button_background_color_end_android",
                "button_countdown_background_color_android", "button_title_color_android", "toast_title_color_android",
                "toast_sub_title_color_android", "bottom_title_color_android"}) {
            conf.put(colour, "#FFFF3355");
        }
        return conf;
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.coupon.consult")
    public void aConsultRoomsCouponIsTakenFromItsPendant() throws Exception {
        // A coupon worth 5 with stock 3 that is not yet taken and has no wait before it can be
        // taken; the test later reads this same object to see the take.
        JSONObject coupon = new JSONObject().put("coupon_discount", 5).put("stock", 3).put("has_take_coupon", 0)
                .put("duration_to_take_coupon", 0);
        // Template "3" makes room 4006 a consult room; coupon_conf switches on the coupon, and the
        // coupon itself travels in login_user's coupon_info.
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "4006").put("template_id", "3")
                .put("title", "Verse clinic").put("online_user_count", 77)
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Sage")
                        .put("advisory_info", new JSONObject().put("be_good_at", "Rhyme schemes")))
                .put("switch", new JSONObject().put("coupon_conf", new JSONObject().put("enable", 1).put("max_countdown", 60))
                        .put("toast_conf", toastConf()))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("role", "1").put("coupon_info", coupon))));
        // The template id passed here must match the one in the data, "3", for the consult layout
        // to be used.
        View screen = LiveRoomOpenTest.followTheLiveLinkAndSignIn("4006", "3", "Verse clinic", null)
                .get().getWindow().getDecorView();
        // The pendant appears only after the coupon data has loaded, so the tap has to wait for
        // it.
        waitFor(() -> seenView(screen, R.id.live_consult_coupon_pendant_root_layout) != null);
        UserTaps.tap(seenView(screen, R.id.live_consult_coupon_pendant_root_layout));
        Dialog[] dialog = new Dialog[1];
        // Takes the latest dialog and stores it in the slot on every check, so the dialog used
        // afterwards is the one that matched the label.
        waitFor(() -> (dialog[0] = ShadowDialog.getLatestDialog()) != null && dialog[0].isShowing()
                && seenText(dialog[0].getWindow().getDecorView(), "立即领取") != null);
        assertNotNull("the coupon dialog", dialog[0]);
        // The label found may be a plain text view; the loop climbs to the nearest ancestor that
        // has a click listener, and it relies on such an ancestor existing below the window's
        // root.
        View take = seenText(dialog[0].getWindow().getDecorView(), "立即领取");
        while (!take.hasOnClickListeners()) {
            take = (View) take.getParent();
        }
        UserTaps.tap(take);
        // The same decor view is used after the tap, so the test expects the dialog to switch to
        // its taken state in place rather than open a new one.
        View shown = dialog[0].getWindow().getDecorView();
        waitFor(() -> seenText(shown, "立即使用") != null);
        ScreenPrinter.print("live-consult-coupon-taken", shown);
        assertNotNull("to use now on " + ScreenPrinter.visibleTexts(shown), seenText(shown, "立即使用"));
        assertNotNull("the discount taken", seenView(shown, R.id.live_coupon_list_item_denomination));
        // The denomination view shows coupon_discount 5 as the bare text "5".
        assertEquals("5", String.valueOf(((TextView) seenView(shown, R.id.live_coupon_list_item_denomination)).getText()));
        // These read the coupon object built at the start of the test; the take must set
        // has_take_coupon to 1 and lower stock from 3 to 2 on that same object.
        assertEquals("taken", 1, coupon.optInt("has_take_coupon"));
        assertEquals("one fewer", 2, coupon.optInt("stock"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.coupon.consult.twice")
    public void aConsultRoomsCouponDialogOpenedAgainShowsOneCoupon() throws Exception {
        // Same consult room and coupon as the test above, rebuilt so this test does not depend on
        // that one's changes.
        JSONObject coupon = new JSONObject().put("coupon_discount", 5).put("stock", 3).put("has_take_coupon", 0)
                .put("duration_to_take_coupon", 0);
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "4006").put("template_id", "3")
                .put("title", "Verse clinic").put("online_user_count", 77)
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Sage")
                        .put("advisory_info", new JSONObject().put("be_good_at", "Rhyme schemes")))
                .put("switch", new JSONObject().put("coupon_conf", new JSONObject().put("enable", 1).put("max_countdown", 60))
                        .put("toast_conf", toastConf()))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("role", "1").put("coupon_info", coupon))));
        View screen = LiveRoomOpenTest.followTheLiveLinkAndSignIn("4006", "3", "Verse clinic", null)
                .get().getWindow().getDecorView();
        waitFor(() -> seenView(screen, R.id.live_consult_coupon_pendant_root_layout) != null);
        Dialog[] dialog = new Dialog[1];
        // Opens the dialog twice: the first pass cancels it, and the second leaves it open for the
        // count below.
        for (int i = 0; i < 2; i++) {
            UserTaps.tap(seenView(screen, R.id.live_consult_coupon_pendant_root_layout));
            waitFor(() -> (dialog[0] = ShadowDialog.getLatestDialog()) != null && dialog[0].isShowing()
                    && seenText(dialog[0].getWindow().getDecorView(), "立即领取") != null);
            if (i == 0) {
                // Cancelling is what the back key does to a dialog; the pendant is then tapped a
                // second time.
                dialog[0].cancel(); // the back key
                // Runs the main looper's pending work so the cancel finishes before the next tap
                // opens a new dialog.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        List<String> texts = ScreenPrinter.visibleTexts(dialog[0].getWindow().getDecorView());
        // Exactly one take label may be visible; two would mean the reopened dialog lists the
        // coupon twice.
        assertEquals("one coupon on " + texts, 1, Collections.frequency(texts, "立即领取"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.coupon.take")
    public void aCouponTakenFromTheListIsMine() throws Exception {
        // Goes through the shop first, since the coupon list opens only from the goods list's
        // entrance.
        View coupons = openTheCoupons(openTheShop());
        UserTaps.tap(seenView(coupons, R.id.live_coupon_list_item_operation));
        // The received seal appears only after the server answers the take, so the check waits for
        // it.
        waitFor(() -> seenView(coupons, R.id.live_coupon_list_item_received_seal) != null);
        ScreenPrinter.print("live-coupon-taken", coupons);
        assertNotNull("the coupon shows taken", seenView(coupons, R.id.live_coupon_list_item_received_seal));
        // The take has to be stored under the viewer's uid 31, with coupon c1 as the first entry.
        assertEquals("c1", ((JSONArray) api.server.get("my_coupons:31")).getJSONObject(0).getString("coupon_id"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.coupon.again")
    public void aCouponTakenAlreadyIsRefused() throws Exception {
        View coupons = openTheCoupons(openTheShop());
        // taken meanwhile on another device
        api.server.put("my_coupons:31", new JSONArray().put(new JSONObject().put("coupon_id", "c1").put("used", 0)));
        UserTaps.tap(seenView(coupons, R.id.live_coupon_list_item_operation));
        // Reads the refusal text from the app's own resources, so the check follows whatever that
        // string holds.
        String refused = coupons.getContext().getString(R.string.liveshow_coupon_list_item_receive_failed_text);
        // Waits until the latest toast shows the refusal text; a different toast shown earlier
        // would not satisfy this check.
        waitFor(() -> ShadowToast.getLatestToast() != null && LiveRoomTestSetup.shows(ShadowToast.getLatestToast().getView(), refused));
        assertTrue("the refusal told", ShadowToast.getLatestToast() != null
                && LiveRoomTestSetup.shows(ShadowToast.getLatestToast().getView(), refused));
        // One entry means the refused take added nothing to the list seeded above.
        assertEquals("still taken once", 1, ((JSONArray) api.server.get("my_coupons:31")).length());
    }
}
