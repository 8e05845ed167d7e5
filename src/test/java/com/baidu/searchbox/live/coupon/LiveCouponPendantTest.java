/*
 * Checks the coupon pendant of a shopping room against a local server whose pendantInfo reply each
 * test sets in answer before the room's data arrives. setUp seeds the store with a response state
 * that already holds the bean, adds the coupon middleware, binds the room's item, then creates the
 * pendant component by its registered name, makes its view and resumes the room. Each test then
 * dispatches ResSuccess with the same bean and runs the main looper until the pendant turns
 * visible. The last test shows that a refused first reply is followed by a later ask whose good
 * reply is shown.
 */
package com.baidu.searchbox.live.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.live.arch.UiComponent;
import com.baidu.live.arch.api.ComponentFactory;
import com.baidu.searchbox.live.LiveRoomTestSetup;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.coupon.model.LiveCouponMiddleware;
import com.baidu.searchbox.live.data.pojo.LiveBean;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.Response;
import com.baidu.searchbox.live.show.LiveComponentFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The coupon pendant of a shopping room, as the show room's factory makes it: once the room's data is
 * in, it asks the server (on this machine) for the room's coupon tasks and shows the first one's amount
 * and task; a sold-out coupon shows as gone.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCouponPendantTest {

    final LiveRoomTestSetup room = new LiveRoomTestSetup();
    /**
     * The server's answering function reads this while a test changes it, so volatile makes each
     * new value visible to the thread serving the request.
     */
    volatile String answer;
    final List<String> asked = room.asked;
    LiveStore store;
    LiveBean bean;
    View pendant;

    @Before
    public void setUp() throws Exception {
        // startsWith matches the pendantInfo path with its query string; every other path gets a
        // plain errno 0.
        room.serve(path -> path.startsWith("/bdlive/coupon/pendantInfo") ? answer : "{\"errno\":0}");

        // a shopping room (room type 0, template 2) whose anchor the viewer does not follow
        bean = new LiveBean();
        bean.liveRelationInfo = new LiveBean.LiveRelationInfo();
        bean.liveRelationInfo.followStatus = 0;
        bean.liveRoomDetailInfo = new LiveBean.LiveRoomDetailInfo();
        bean.liveRoomDetailInfo.roomType = 0;
        bean.liveRoomDetailInfo.templateId = "2";
        bean.liveRoomDetailInfo.roomId = "3301";
        // The bean is stored under "response", so the room starts out with its data already in the
        // store.
        Map<String, com.baidu.live.arch.frame.State> states = Collections.singletonMap("response", new Response.Data(bean));
        // a room with no views of its own
        store = room.build(LiveRoomTestSetup.room(LiveRoomTestSetup.layout()), states, false);
        store.addMiddleware(new LiveCouponMiddleware());
        // the list binds the room's item before the room loads
        store.dispatch(new LiveAction.BindLiveItemModelAction(LiveRoomTestSetup.item("3301", "2")));

        // Registers the show room's components, so that create can find the pendant under its
        // name.
        new LiveComponentFactory().collectComponent();
        UiComponent component = ComponentFactory.create(LiveComponentFactory.LIVE_COUPON_PENDANT_COMPONENT);
        room.manager.addComponent(0x7f0a0001, component);
        pendant = component.createView();
        room.resume();
    }

    @After
    public void tearDown() {
        room.close();
    }

    private void enterAndWaitForThePendant() throws InterruptedException {
        store.dispatch(new LiveAction.CoreAction.ResSuccess(bean));
        // Up to 500 rounds of idling plus a 10 ms sleep (about 5 s) give the server's reply time
        // to reach the main looper; the loop stops as soon as the pendant is visible.
        for (int i = 0; i < 500 && pendant.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("the pendant shows", View.VISIBLE, pendant.getVisibility());
    }

    private String text(int id) {
        return ((TextView) pendant.findViewById(id)).getText().toString();
    }

    @Test
    public void aFollowTaskShowsItsCouponAndTheTask() throws Exception {
        // One task: stock 10, not yet completed (status 0), price 5. The amount line should read
        // "5" and the state line should read the task name followed by 领取.
        answer = "{\"errno\":0,\"data\":{\"refresh_time\":30,\"info\":[{\"task_no\":7,\"task_no_name\":\"关注\","
                + "\"stock\":10,\"user_has_coupon\":false,\"task_complete_info\":{\"status\":0},"
                + "\"coupon_info\":{\"coupon_sale_price\":5}}]}}";
        enterAndWaitForThePendant();
        assertEquals("5", text(R.id.liveshow_coupon_pendant_num));
        assertEquals("关注领取", text(R.id.liveshow_coupon_pendant_state));
        // The first pendantInfo request must carry the room id taken from the bean, 3301.
        String request = asked.stream().filter(a -> a.startsWith("/bdlive/coupon/pendantInfo")).findFirst().orElse("");
        assertTrue(asked.toString(), request.contains("room_id=3301"));
    }

    @Test
    public void aSoldOutCouponShowsAsGone() throws Exception {
        // Stock 0 with price 20: the amount still shows "20", but the state line reads 已抢光 instead
        // of the task.
        answer = "{\"errno\":0,\"data\":{\"refresh_time\":30,\"info\":[{\"task_no\":8,\"task_no_name\":\"分享\","
                + "\"stock\":0,\"user_has_coupon\":false,\"task_complete_info\":{\"status\":1},"
                + "\"coupon_info\":{\"coupon_sale_price\":20}}]}}";
        enterAndWaitForThePendant();
        assertEquals("20", text(R.id.liveshow_coupon_pendant_num));
        assertEquals("已抢光", text(R.id.liveshow_coupon_pendant_state));
    }

    @Test
    public void aRefusedFirstAskIsAskedAgainAtTheNextPoll() throws Exception {
        answer = "{\"errno\":1,\"errmsg\":\"busy\"}";
        // 100 rounds of idle and sleep (about 1 s) let the refused reply come back while the
        // pendant stays hidden.
        store.dispatch(new LiveAction.CoreAction.ResSuccess(bean));
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        answer = "{\"errno\":0,\"data\":{\"refresh_time\":30,\"info\":[{\"task_no\":7,\"task_no_name\":\"关注\","
                + "\"stock\":10,\"user_has_coupon\":false,\"task_complete_info\":{\"status\":0},"
                + "\"coupon_info\":{\"coupon_sale_price\":5}}]}}";
        for (int i = 0; i < 500 && pendant.getVisibility() != View.VISIBLE; i++) {
            // Each round moves the main looper's clock on by one second, so delayed work for the
            // next ask can run and pick up the new answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
        }
        assertEquals("asked again and shown", View.VISIBLE, pendant.getVisibility());
        assertEquals("5", text(R.id.liveshow_coupon_pendant_num));
    }
}
