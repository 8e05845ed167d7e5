package com.baidu.searchbox.live.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.baidu.live.arch.ComponentArchManager;
import com.baidu.live.arch.frame.Action;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.searchbox.live.LiveRoomTestSetup;
import com.baidu.searchbox.live.RoomServer;
import com.baidu.searchbox.live.consult.action.FansGroupAction;
import com.baidu.searchbox.live.consult.model.LiveFansGroupTaskTypeId;
import com.baidu.searchbox.live.consult.paylink.LiveConsultPaylinkRepository;
import com.baidu.searchbox.live.consult.paylink.data.LiveConsultCommentResponseBean;
import com.baidu.searchbox.live.consult.paylink.data.LiveConsultParams;
import com.baidu.searchbox.live.data.Result;
import com.baidu.searchbox.live.data.pojo.LiveBean;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.frame.Snap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The consult room: its factory starts the room's plugins with the room, the fans group's share
 * report reads who shared the room from the entry scheme, and a consult comment goes to the
 * server, whose errno tells the comment view whether it was taken.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultRoomTest {

    static final String SHARE = "{\"cUk\":\"sharer\",\"bUk\":\"anchor\",\"taskId\":\"t1\",\"fansGroupId\":\"g1\","
            + "\"activityType\":\"fansgroup\",\"room_id\":\"r1\",\"shareSource\":\"wx\"}";

    @Rule
    public final RoomServer room = new RoomServer();

    /**
     * A consult room entered through the given scheme: the list hands the room its entry and its
     * item, its plugins start from the room's factory, and its data arrives.
     */
    private List<Action> enterRoom(String scheme) {
        LiveStore store = new LiveStore(new LiveState("", false, Collections.emptyMap(), IgnoredAction.INSTANCE,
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
}
