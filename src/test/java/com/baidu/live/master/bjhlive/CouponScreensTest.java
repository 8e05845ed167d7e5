/*
 * Exercises LiveGoodsDialog's coupon tab and the coupon detail and task activities under
 * Robolectric, against a server seeded in setUp with two coupons, room 8042's coupon ids and two
 * task kinds. PrepareServer is a JUnit rule here, so the test leaves starting and stopping it to
 * the rule. Robolectric does not launch the activities the dialog starts: started() takes the
 * recorded Intent and open() builds the activity from it, keeping each controller in pages so
 * tearDown can destroy it. Results are checked both in the dialog's lists and in what the server
 * stores under its keys.
 */
package com.baidu.live.master.bjhlive;

import static com.baidu.live.master.prepare.PrepareServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.bjhlive.activity.LiveCouponDetailActivity;
import com.baidu.live.master.bjhlive.activity.LiveCouponTaskActivity;
import com.baidu.live.master.goods.LiveGoodsDialog;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.sdk.resources.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.api.ApiStandInServer;

/**
 * The room's coupons as the anchor's goods dialog shows them (the room opens LiveGoodsDialog): the room's
 * coupons come from the server; a tap on one opens its detail page with the server's detail, a tap on its
 * task opens the task page with the server's tasks, and the task chosen there moves the coupon to the
 * dialog's task coupons; the detail of a coupon the server does not know shows the error page and is told.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity built by open, destroyed in tearDown.
     */
    private final List<ActivityController<?>> pages = new ArrayList<>();
    @Rule
    public final PrepareServer api = new PrepareServer();
    /**
     * Field initializers run in textual order, so api is already built when this reads api.server;
     * declared above api it would throw a NullPointerException.
     */
    private final ApiStandInServer server = api.server;
    private LiveGoodsDialog dialog;

    @Before
    public void setUp() throws Exception {
        // Coupon 11 has a full price of 100 and canBindTask 1, which is the one the task test
        // binds; coupon 12 has neither key.
        server.put("coupons", new JSONArray()
                .put(new JSONObject().put("couponId", "11").put("name", "满100减20").put("couponSalePrice", 20)
                        .put("couponFullPrice", 100).put("totalNum", 50).put("sendNum", 3).put("canBindTask", 1)
                        .put("couponTimeVal", 7).put("typeName", "小店券"))
                .put(new JSONObject().put("couponId", "12").put("name", "无门槛5元").put("couponSalePrice", 5)
                        .put("totalNum", 10).put("sendNum", 0).put("couponTimeVal", 3).put("typeName", "小店券")));
        // The key's suffix 8042 matches the room id passed to LiveGoodsDialog, and its two ids are
        // why the coupon list waits for exactly two items.
        server.put("coupon_room:8042", new JSONArray().put("11").put("12"));
        // Task 1 offers values "10,20"; the task test expects the moved coupon to show 10, the
        // first of these.
        server.put("coupon_tasks", new JSONArray()
                .put(new JSONObject().put("task_no", 1).put("task_values", "10,20"))
                .put(new JSONObject().put("task_no", 4).put("task_values", "1")));
        TbadkCoreApplication.init(app);
    }

    @After
    public void tearDown() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Pauses, stops and destroys each activity in the lifecycle order Android uses.
        for (ActivityController<?> page : pages) {
            page.pause().stop().destroy();
        }
    }

    private static void layOut(View view) {
        // Idles first so adapter updates posted to the main looper are applied before the measure
        // and layout create rows.
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2000);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist when
        // open returns.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        pages.add(controller);
        return controller.get();
    }

    private Intent started(Activity host, Class<?> screen) {
        // getNextStartedActivity removes the Intent it returns, so each tap's Intent can be read
        // once. The host is checked first, then the application, since either context may have
        // started the screen; if neither has one, intent stays null and getComponent throws.
        Intent intent = shadowOf(host).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The room's goods dialog, on its coupon tab, with the room's coupons loaded. */
    private RecyclerView openRoomCoupons(Activity host) throws Exception {
        // The lambda ignores the dialog's callback; only the room id 8042 is tied to seeded data.
        dialog = new LiveGoodsDialog(host, false, false, "8042", "77", (shown, roomId) -> { });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.live_goods_coupon_tab_coupon).performClick();
        // Laid out once so the coupon tab's views exist, then again after the load so rows for
        // both coupons are bound.
        layOut(dialog.getWindow().getDecorView());
        RecyclerView coupons = dialog.findViewById(R.id.live_dialog_coupon_list);
        waitFor(() -> coupons.getAdapter().getItemCount() == 2);
        layOut(dialog.getWindow().getDecorView());
        return coupons;
    }

    @Test
    public void aCouponsDetailAndTaskComeFromTheServerAndTheChosenTaskMovesIt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView coupons = openRoomCoupons(host);
        // findViewHolderForAdapterPosition returns a holder only for laid-out rows, which
        // openRoomCoupons has ensured.
        View first = coupons.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("满100减20", ((TextView) first.findViewById(R.id.live_coupon_list_item_title)).getText().toString());

        first.performClick();
        LiveCouponDetailActivity detail = open(LiveCouponDetailActivity.class, started(host, LiveCouponDetailActivity.class));
        TextView name = detail.findViewById(R.id.live_coupon_detail_name_value);
        // The detail page fills its name after its own fetch, so the test waits for non-empty
        // text.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("满100减20", name.getText().toString());
        // "50张" comes from totalNum 50 of coupon 11.
        assertEquals("50张", ((TextView) detail.findViewById(R.id.live_coupon_detail_number_value)).getText().toString());

        first.findViewById(R.id.live_coupon_list_item_task_container).performClick();
        Intent toTasks = started(host, LiveCouponTaskActivity.class);
        // The task page is told which coupon it binds through the KEY_PARAMS_COUPONID extra, here
        // 11.
        assertEquals("11", toTasks.getStringExtra(LiveCouponTaskActivity.KEY_PARAMS_COUPONID));
        LiveCouponTaskActivity tasks = open(LiveCouponTaskActivity.class, toTasks);
        RecyclerView taskList = tasks.findViewById(R.id.live_coupon_task_list);
        // no task, then the server's two
        waitFor(() -> taskList.getAdapter().getItemCount() == 3);
        layOut(taskList);
        // Position 1 is the first server task, after the no-task row at 0.
        View like = taskList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(tasks.getString(R.string.live_coupon_task_like_title),
                ((TextView) like.findViewById(R.id.live_coupon_task_content_title)).getText().toString());
        like.performClick();
        // Each click is followed by an idle so the selection is applied before submit reads it.
        shadowOf(Looper.getMainLooper()).idle();
        tasks.findViewById(R.id.live_coupon_task_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Submitting finishes the task page.
        assertTrue(tasks.isFinishing());
        // The dialog has its own view with id live_coupon_task_list, separate from the task page's
        // list of the same id.
        RecyclerView taskCoupons = dialog.findViewById(R.id.live_coupon_task_list);
        layOut(dialog.getWindow().getDecorView());
        // Coupon 11 leaves the coupon list (2 to 1) and becomes the single task coupon.
        assertEquals(1, coupons.getAdapter().getItemCount());
        assertEquals(1, taskCoupons.getAdapter().getItemCount());
        View moved = taskCoupons.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("满100减20", ((TextView) moved.findViewById(R.id.live_coupon_list_item_title)).getText().toString());
        assertEquals("10", ((TextView) moved.findViewById(R.id.live_coupon_list_item_task)).getText().toString());
    }

    @Test
    public void theDetailOfACouponTheServerNoLongerHasShowsTheErrorAndIsTold() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView coupons = openRoomCoupons(host);
        // Position 1 is coupon 12.
        coupons.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toDetail = started(host, LiveCouponDetailActivity.class);
        // the coupon is taken off the shop meanwhile
        server.put("coupons", new JSONArray());

        // The detail page is built only after the coupons are emptied, so its fetch finds no
        // coupon 12.
        LiveCouponDetailActivity detail = open(LiveCouponDetailActivity.class, toDetail);
        waitFor(() -> "no such coupon: 12".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("no such coupon: 12", ShadowToast.getTextOfLatestToast());
        // With no detail to show, the page's scroll layout stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.live_coupon_detail_scrollview_layout).getVisibility());
    }

    @Test
    public void theGoodsCouponsNotYetInTheRoomAreOfferedAndPutInItOnConfirm() throws Exception {
        // the room's goods from the small shop, with a coupon for it that the room does not have yet
        server.put("room_goods:8042", new JSONArray().put(new JSONObject().put("gid", "g1").put("num_id", "501")
                .put("title", "潮牌卫衣").put("price", "199").put("TPName", "度小店")));
        // Coupon 13 lists goods "501", the num_id of the room's one goods item, and is absent from
        // coupon_room:8042.
        server.put("coupons", ((JSONArray) server.get("coupons")).put(new JSONObject().put("couponId", "13")
                .put("name", "卫衣立减30").put("couponSalePrice", 30).put("totalNum", 20).put("couponTimeVal", 7)
                .put("goods", new JSONArray().put("501"))));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new LiveGoodsDialog(host, false, false, "8042", "77", (shown, roomId) -> { });
        dialog.show();
        layOut(dialog.getWindow().getDecorView());
        RecyclerView goods = dialog.findViewById(R.id.good_list_recycle);
        View goodsPage = goods;
        // Walks up from the goods list to its LiveGoodsView so that loading below is the goods
        // page's own view.
        while (!(goodsPage instanceof com.baidu.live.master.widget.LiveGoodsView)) {
            goodsPage = (View) goodsPage.getParent();
        }
        View loading = goodsPage.findViewById(R.id.loading);
        // the goods, then the coupons for them, each with the goods page's loading shown until answered
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1
                && server.apisCalled().contains("coupon_get_list") && loading.getVisibility() != View.VISIBLE);
        layOut(dialog.getWindow().getDecorView());
        assertEquals("潮牌卫衣", ((TextView) goods.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.live_good_title)).getText().toString());

        dialog.findViewById(R.id.live_goods_coupon_tab_coupon).performClick();
        // The offer is a second dialog, so the test waits until the latest shown dialog is no
        // longer the goods dialog.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != dialog);
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.live_bjh_coupon_add_tips_message),
                ((TextView) offer.findViewById(R.id.dialog_msg)).getText().toString());
        // The right button confirms the offer.
        offer.findViewById(R.id.dialog_btn_right).performClick();
        RecyclerView coupons = dialog.findViewById(R.id.live_dialog_coupon_list);
        waitFor(() -> coupons.getAdapter().getItemCount() == 3);

        // Confirming appends 13 to the room's stored ids after 11 and 12.
        assertEquals(new JSONArray().put("11").put("12").put("13").toString(), server.get("coupon_room:8042").toString());
        assertEquals(3, coupons.getAdapter().getItemCount());
    }
}
