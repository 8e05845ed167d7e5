package com.baidu.searchbox.live.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.baidu.live.arch.ComponentArchManager;
import com.baidu.live.arch.frame.Action;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.live.exclusion.PopupExclusionManagerMap;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.LiveRoomTestSetup;
import com.baidu.searchbox.live.RoomServer;
import com.baidu.searchbox.live.consult.action.FansGroupAction;
import com.baidu.searchbox.live.consult.model.LiveFansGroupTaskTypeId;
import com.baidu.searchbox.live.consult.paylink.ConsultAction;
import com.baidu.searchbox.live.consult.paylink.LiveConsultPaylinkRepository;
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveConsultListResp;
import com.baidu.searchbox.live.consult.paylink.data.LiveConsultCommentResponseBean;
import com.baidu.searchbox.live.consult.paylink.data.LiveConsultParams;
import com.baidu.searchbox.live.data.Result;
import com.baidu.searchbox.live.data.pojo.LiveBean;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.frame.Snap;
import com.baidu.searchbox.live.payrule.LivePayRuleAction;
import com.baidu.searchbox.live.payrule.data.LivePayRuleModel;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The consult room: its factory starts the room's plugins with the room, the fans group's share
 * report reads who shared the room from the entry scheme, a consult comment goes to the
 * server, whose errno tells the comment view whether it was taken, the pay rule's prompt,
 * closed with back, shows the room's other panels again, the consult list's count line
 * follows each list's count, and the author card leaving the window leaves the window's other
 * posted work in place.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultRoomTest {

    static final String SHARE = "{\"cUk\":\"sharer\",\"bUk\":\"anchor\",\"taskId\":\"t1\",\"fansGroupId\":\"g1\","
            + "\"activityType\":\"fansgroup\",\"room_id\":\"r1\",\"shareSource\":\"wx\"}";

    @Rule
    public final RoomServer room = new RoomServer();

    /** The store of the room entered last. */
    private LiveStore store;

    /**
     * A consult room entered through the given scheme: the list hands the room its entry and its
     * item, its plugins start from the room's factory, and its data arrives.
     */
    private List<Action> enterRoom(String scheme) {
        store = new LiveStore(new LiveState("", false, Collections.emptyMap(), IgnoredAction.INSTANCE,
                Screen.Half.INSTANCE, Snap.Preview.INSTANCE));
        List<Action> seen = new CopyOnWriteArrayList<>();
        store.subscribe(state -> seen.add(state.getAction()));
        LifecycleOwner host = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        LifecycleRegistry lifecycle = (LifecycleRegistry) host.getLifecycle();
        ComponentArchManager manager = new ComponentArchManager();
        manager.attachStore(store);
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        manager.setup(room, lifecycle, new LiveConsultFactory());
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);

        Intent intent = new Intent();
        intent.putExtra("params", "{\"room_id\":\"r1\",\"source\":\"wx\",\"roomType\":\"0\"}");
        intent.putExtra("scheme", scheme);
        store.dispatch(new LiveAction.NewIntent(intent));
        store.dispatch(new LiveAction.BindLiveItemModelAction(LiveRoomTestSetup.item("r1", "1")));
        store.dispatch(new LiveAction.CoreAction.ResSuccess(new LiveBean()));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return seen;
    }

    private static FansGroupAction.Request.FansGroupTaskReportAction report(List<Action> seen) {
        for (Action action : seen) {
            if (action instanceof FansGroupAction.Request.FansGroupTaskReportAction) {
                return (FansGroupAction.Request.FansGroupTaskReportAction) action;
            }
        }
        return null;
    }

    @Test
    public void aRoomEnteredFromAShareReportsTheSharersTask() throws Exception {
        // The share's details as the scheme's own parameters (no "params" parameter).
        String scheme = "baiduboxapp://v1/live/enterRoom?roomId=r1&shareTaskInfo="
                + URLEncoder.encode(SHARE, "UTF-8");
        FansGroupAction.Request.FansGroupTaskReportAction report = report(enterRoom(scheme));
        assertNotNull("the consult room's fans group plugin reports the share", report);
        assertEquals("anchor", report.getAnchorUid());
        assertEquals("sharer", report.getUserId());
        assertEquals("g1", report.getFansGroupId());
        assertEquals("t1", report.getTaskId());
        assertEquals("r1", report.getRoomId());
        assertEquals("wx", report.getTaskSource());
        assertEquals(LiveFansGroupTaskTypeId.TASK_TYPE_SHARED.getId(), report.getTaskTypeId());

        // The same details inside the scheme's "params" parameter.
        String wrapped = "baiduboxapp://v1/live/enterRoom?params="
                + URLEncoder.encode("{\"roomId\":\"r1\",\"shareTaskInfo\":" + SHARE + "}", "UTF-8");
        assertEquals("sharer", report(enterRoom(wrapped)).getUserId());

        // A room entered without a share's details reports nothing.
        assertNull(report(enterRoom("baiduboxapp://v1/live/enterRoom?roomId=r1")));
    }

    private Result<LiveConsultCommentResponseBean> submit() throws InterruptedException {
        AtomicReference<Result<LiveConsultCommentResponseBean>> got = new AtomicReference<>();
        new LiveConsultPaylinkRepository().submitConsultComment(
                new LiveConsultParams.FetchConsultCommentParams("u2", "u1", "o9", 1, "r1", 5, "t3"), got::set);
        LiveRoomTestSetup.waitFor(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void aConsultCommentReachesTheServerWhichSaysWhetherItWasTaken() throws Exception {
        room.answers.put("/bdlive/ask/evaluate", "{\"errno\":0,\"errmsg\":\"ok\",\"logid\":\"l1\"}");
        Result<LiveConsultCommentResponseBean> taken = submit();
        assertTrue(taken instanceof Result.Success);
        LiveConsultCommentResponseBean bean = ((Result.Success<LiveConsultCommentResponseBean>) taken).getData();
        assertEquals(0, bean.getErrno());
        assertEquals("l1", bean.getLogid());
        String sent = room.asked.get(room.asked.size() - 1);
        assertTrue(sent, sent.startsWith("/bdlive/ask/evaluate "));
        assertTrue(sent, sent.contains("orderId=o9") && sent.contains("star=5") && sent.contains("toUid=u2"));

        // A refused comment comes back with the server's errno, which the comment view reports as failed.
        room.answers.put("/bdlive/ask/evaluate", "{\"errno\":280001,\"errmsg\":\"refused\"}");
        Result<LiveConsultCommentResponseBean> refused = submit();
        assertEquals(280001, ((Result.Success<LiveConsultCommentResponseBean>) refused).getData().getErrno());
    }

    /** The room's data, with its id r1, loads into the room entered last. */
    private void loadRoomData() {
        LiveBean bean = new LiveBean();
        bean.liveRoomDetailInfo = new LiveBean.LiveRoomDetailInfo();
        bean.liveRoomDetailInfo.roomId = "r1";
        store.dispatch(LiveAction.CoreAction.Loading.INSTANCE);
        store.dispatch(new LiveAction.CoreAction.ResSuccess(bean));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("r1", store.getState().getLiveBean().getRoomId());
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.consult.payrule")
    public void thePayRulePromptClosedWithBackShowsThePanelsAgain() throws Exception {
        List<Action> seen = enterRoom("baiduboxapp://v1/live/enterRoom?roomId=r1");
        loadRoomData();
        // the pay rule says the viewer must follow the anchor first
        LivePayRuleModel rule = new LivePayRuleModel();
        rule.setStatus(1);
        store.dispatch(new LivePayRuleAction.ShowAllowBuyDialog(rule, false));
        // a frame goes by: the prompt's window is laid out and attached
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        PopupWindow prompt = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the prompt shows", prompt != null && prompt.isShowing());
        assertTrue("the panels are hidden", seen.contains(new LiveAction.PanelVisibleAction.Show(false)));

        int shown = seen.size();
        View window = prompt.getContentView().getRootView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue("back closes the prompt", !prompt.isShowing());
        assertTrue("the panels show again",
                seen.subList(shown, seen.size()).contains(new LiveAction.PanelVisibleAction.Show(true)));
    }

    @Test
    public void theConsultListsCountLineShowsAgainWhenTheCountComesBack() throws Exception {
        PopupExclusionManagerMap.getInstance().clear();
        List<Action> seen = enterRoom("baiduboxapp://v1/live/enterRoom?roomId=r1");
        loadRoomData();
        store.dispatch(ConsultAction.OpenConsultListPanel.INSTANCE);
        // the panel's own request is answered first
        LiveRoomTestSetup.waitFor(() -> seen.stream().anyMatch(a -> a instanceof ConsultAction.ConsultListResultSuccess
                || a instanceof ConsultAction.ConsultListResultError));
        PopupWindow panel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the consult list shows", panel != null && panel.isShowing());
        TextView line = panel.getContentView().findViewById(R.id.live_consult_list_bar_tip);

        // a list with no count yet hides the count line; a later one with a count shows it again
        store.dispatch(new ConsultAction.ConsultListResultSuccess(
                LiveConsultListResp.Companion.toModel(new JSONObject("{\"totalUserCount\":\"0\"}")), "consult_panel"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, line.getVisibility());
        store.dispatch(new ConsultAction.ConsultListResultSuccess(LiveConsultListResp.Companion.toModel(
                new JSONObject("{\"totalUserCount\":\"12\",\"pendUserCount\":\"3\"}")), "consult_panel"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, line.getVisibility());
    }

    @Test
    public void theAuthorCardLeavingTheWindowLeavesTheWindowsOtherPostedWork() throws Exception {
        new LiveConsultComponentFactory().collectComponent();
        LiveRoomTestSetup shown = new LiveRoomTestSetup();
        shown.open(LiveRoomTestSetup.room(LiveRoomTestSetup.layout(
                LiveConsultComponentFactory.TOP_BAR_AUTHORVIEW_COMPONENT_NEW, 0x7f0a7002)), true);
        View card = shown.activity.findViewById(0x7f0a7002);
        assertTrue("the author card is in the window", card != null && card.isAttachedToWindow());
        // the window has other work posted
        AtomicBoolean ran = new AtomicBoolean();
        shown.activity.getWindow().getDecorView().postDelayed(() -> ran.set(true), 1000);

        // the room's views, the card among them, leave the window
        shown.activity.setContentView(new FrameLayout(shown.activity));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shown.close();
        assertTrue("the window's other work ran", ran.get());
    }
}
