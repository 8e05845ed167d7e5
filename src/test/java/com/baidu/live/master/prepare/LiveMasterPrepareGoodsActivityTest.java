/*
 * Drives the goods-and-coupons page through a Robolectric activity controller, against the server
 * that PrepareServer points the app at, and seeds that server's bound_goods and coupons before the
 * page opens. Each test opens the page from the intent that AlaLiveGoodsView.startGoodsActivity
 * leaves on a bare host activity. It waits with PrepareServer.waitFor until the recycler fills,
 * then acts on views and checks both the screen and the server's recorded calls. Config messages
 * the page sends are caught by a listener registered in setUp, and tearDown undoes setUp's steps
 * in reverse order.
 */
package com.baidu.live.master.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.sdk.res.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods and coupons page of a booked live, opened as the prepare views open it (AlaLiveGoodsView
 * .startGoodsActivity): the anchor's bound goods come from the server, a goods taken off after the confirm is taken
 * off on the server, the coupon tab offers the coupons of the goods that stay, and leaving hands both to the prepare
 * page; goods added in the picker that the add button opens show on the return.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMasterPrepareGoodsActivityTest {

    private final PrepareServer server = new PrepareServer();
    /**
     * Collects every response the listener receives; the first test sums goods and coupon ids over
     * all of them, so a duplicated message would show up as duplicated ids.
     */
    private final List<AlaLiveFuncConfigMsg> configs = new ArrayList<>();
    /**
     * Listens on message id 2913188 and casts each response to AlaLiveFuncConfigMsg, so a response
     * of any other type arriving there throws ClassCastException inside onMessage.
     */
    private final CustomMessageListener configListener = new CustomMessageListener(2913188) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            configs.add((AlaLiveFuncConfigMsg) responsedMessage);
        }
    };
    /**
     * Holds LiveSession's tag name as it was before the test; tearDown writes it back so whatever
     * the page sets there does not reach later tests.
     */
    private String couponOrder;
    /**
     * Set by each test once it opens the page; it stays null if a test fails before that, which is
     * why tearDown checks it.
     */
    private ActivityController<LiveMasterPrepareGoodsActivity> controller;

    /**
     * The server starts first so the server_host setting is in place before any page is built.
     */
    @Before
    public void setUp() throws Exception {
        server.start();
        couponOrder = LiveSession.getInstance().getTagName();
        MessageManager.getInstance().registerListener(configListener);
    }

    @After
    public void tearDown() {
        // Takes the page through pause, stop and destroy while the server is still up, so any
        // request those callbacks send still has a host to reach.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        MessageManager.getInstance().unRegisterListener(configListener);
        LiveSession.getInstance().setTagName(couponOrder);
        server.stop();
    }

    /**
     * Drains the main looper and then gives the tree a fixed 1080x2000 frame, so RecyclerView
     * binds its rows; without a layout, findViewHolderForAdapterPosition returns null.
     */
    private static void layOut(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2000);
    }

    @Test
    public void aGoodsTakenOffLeavesTheServerAndTheCouponsFollowTheGoodsThatStay() throws Exception {
        // Two bound goods, g1 with num_id 501 and g2 with num_id 502; the test removes g2 and
        // expects only g1 to remain on the server and in the result.
        server.server.put("bound_goods", new JSONArray()
                .put(new JSONObject().put("gid", "g1").put("num_id", "501").put("title", "潮牌卫衣").put("price", "199"))
                .put(new JSONObject().put("gid", "g2").put("num_id", "502").put("title", "说唱T恤").put("price", "99")));
        // Coupon 11 belongs to goods 501 and coupon 12 to goods 502, so once g2 is gone only
        // coupon 11 should be listed and handed back.
        server.server.put("coupons", new JSONArray()
                .put(new JSONObject().put("couponId", "11").put("name", "满100减20").put("couponSalePrice", 20)
                        .put("couponFullPrice", 100).put("totalNum", 50).put("couponTimeVal", 7)
                        .put("typeName", "小店券").put("goods", new JSONArray().put("501")))
                .put(new JSONObject().put("couponId", "12").put("name", "无门槛5元").put("couponSalePrice", 5)
                        .put("totalNum", 10).put("couponTimeVal", 3).put("typeName", "小店券")
                        .put("goods", new JSONArray().put("502"))));

        Activity host = PrepareViews.host();
        AlaLiveGoodsView.startGoodsActivity(host);
        // startGoodsActivity only records the intent on the host's shadow; the page is built from
        // that intent so it gets the same extras a real start passes.
        android.content.Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveMasterPrepareGoodsActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(LiveMasterPrepareGoodsActivity.class, intent).setup();
        LiveMasterPrepareGoodsActivity page = controller.get();
        View decor = page.getWindow().getDecorView();

        RecyclerView goods = page.findViewById(R.id.ala_act_live_goods_recycler);
        // Rows arrive only after the HTTP answer, so the test polls until the adapter holds both
        // goods instead of asserting right after setup.
        PrepareServer.waitFor(() -> goods.getAdapter().getItemCount() == 2);
        assertNotNull(PrepareViews.findText(decor, "已添加2件商品"));
        // Lays out before taking the holder at position 1, the second row, which is the one long
        // pressed below.
        layOut(decor);
        assertEquals("说唱T恤", ((TextView) goods.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.ala_live_goods_item_tv_title)).getText().toString());

        // the second goods, long pressed and confirmed, is taken off here and on the server
        goods.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The long press opens a confirm dialog; clicking its 确定 text is what sends
        // update_bound_goods.
        Dialog confirm = ShadowDialog.getLatestDialog();
        TextView ok = PrepareViews.findText(confirm.getWindow().getDecorView(), "确定");
        assertNotNull("no confirm", ok);
        ok.performClick();
        // After the call, the count text must drop to one, and the gids of the last
        // update_bound_goods call must be just g1; the index found in apisCalled is used on calls,
        // so both lists are taken to run in the same order.
        PrepareServer.waitFor(() -> server.server.apisCalled().contains("update_bound_goods"));
        assertNotNull(PrepareViews.findText(decor, "已添加1件商品"));
        assertEquals("g1", server.server.calls().get(server.server.apisCalled().lastIndexOf("update_bound_goods"))
                .param("gids", null));
        assertEquals(1, ((JSONArray) server.server.get("bound_goods")).length());

        // the coupon tab asks the coupons of the goods that stay
        page.findViewById(R.id.live_goods_coupon_tab_coupon).performClick();
        RecyclerView coupons = page.findViewById(R.id.live_coupon_list);
        // The coupon list may have no adapter until the tab's request returns, hence the null
        // check; a single row means coupon 12 was left out.
        PrepareServer.waitFor(() -> coupons.getAdapter() != null && coupons.getAdapter().getItemCount() == 1);
        // The last coupon_get_list call must carry num_ids 0_501, which holds 501 but not 502, the
        // num_id of the goods just removed.
        assertEquals("0_501", server.server.calls().get(server.server.apisCalled().lastIndexOf("coupon_get_list"))
                .param("num_ids", null));
        assertEquals(1, coupons.getAdapter().getItemCount());

        // leaving hands the goods and the coupons to the prepare page
        page.onBackPressed();
        assertTrue(page.isFinishing());
        List<String> goodsIds = new ArrayList<>();
        List<String> couponIds = new ArrayList<>();
        for (AlaLiveFuncConfigMsg config : configs) {
            goodsIds.addAll(config.getGoodIds());
            for (Object coupon : config.getCouponData()) {
                couponIds.add(((com.baidu.live.master.bjhlive.model.LiveCouponData) coupon).getCouponId());
            }
        }
        assertEquals(List.of("g1"), goodsIds);
        assertEquals(List.of("11"), couponIds);
    }

    @Test
    public void theGoodsAddedInThePickerShowOnReturn() throws Exception {
        server.server.put("bound_goods", new JSONArray()
                .put(new JSONObject().put("gid", "g1").put("num_id", "501").put("title", "潮牌卫衣").put("price", "199")));
        Activity host = PrepareViews.host();
        AlaLiveGoodsView.startGoodsActivity(host);
        controller = Robolectric.buildActivity(LiveMasterPrepareGoodsActivity.class, shadowOf(host).getNextStartedActivity())
                .setup();
        LiveMasterPrepareGoodsActivity page = controller.get();
        RecyclerView goods = page.findViewById(R.id.ala_act_live_goods_recycler);
        PrepareServer.waitFor(() -> goods.getAdapter().getItemCount() == 1);
        // Baseline count of bound_goods requests so far; the return from the picker must add
        // exactly one.
        int asked = java.util.Collections.frequency(server.server.apisCalled(), "bound_goods");

        // the picker is opened from the bar's add button; the anchor adds a goods there and comes back
        PrepareViews.clickText(page, "添加");
        controller.pause();
        ((JSONArray) server.server.get("bound_goods"))
                .put(new JSONObject().put("gid", "g2").put("num_id", "502").put("title", "说唱T恤").put("price", "99"));
        controller.resume();
        PrepareServer.waitFor(() -> goods.getAdapter().getItemCount() == 2);
        // One more bound_goods request and a count text of two show that the page fetched again on
        // resume.
        assertEquals(asked + 1, java.util.Collections.frequency(server.server.apisCalled(), "bound_goods"));
        assertNotNull(PrepareViews.findText(page.getWindow().getDecorView(), "已添加2件商品"));

        // a later return without the picker asks nothing again
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked + 1, java.util.Collections.frequency(server.server.apisCalled(), "bound_goods"));
    }
}
