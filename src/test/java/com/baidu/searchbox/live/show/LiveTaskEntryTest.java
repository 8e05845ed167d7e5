/*
 * Runs the show room's task entry and sticker components, built directly, against a local HTTP
 * server. The server answers room-enter with a room whose task switch names task 77, and task/info
 * with a 60-second duration task. The entry tests dispatch ReqBegin and poll the main looper until
 * the entry appears. One then advances the looper's clock to watch the countdown; the other sends
 * a push that must hide the entry. The sticker test sends a push with no room loaded and reads the
 * sticker list straight from the component's controller. Every request is logged in asked as its
 * path, a question mark and its body.
 */
package com.baidu.searchbox.live.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.live.arch.ComponentArchManager;
import com.baidu.live.arch.UiComponent;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.component.TaskEntryComponent;
import com.baidu.searchbox.live.data.pojo.LiveStickerInfo;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.frame.Snap;
import com.baidu.searchbox.live.sticker.LiveStickerComponent;
import com.baidu.searchbox.live.task.model.LiveTaskMiddleware;
import com.baidu.searchbox.live.widget.LiveContainer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The show room's task entry (its factory registers it in the Baidu app's rooms only; the app's
 * rooms have another live app id, so the test makes the entry itself): a room whose data opens a
 * task asks the task server for it, and the entry counts the duration task down.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTaskEntryTest {

    /**
     * Bound to a system-chosen port in setUp and stopped in tearDown, once per test.
     */
    HttpServer server;
    /**
     * Copy-on-write because the server's handler thread appends while the test thread reads.
     */
    final List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Serves one path with a fixed body, recording path + "?" + request body. The part after the
     * mark is the POST body, not a query string, so checks on it search the body.
     */
    private void answer(String path, String body) {
        server.createContext(path, exchange -> {
            asked.add(path + "?" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
    }

    @Before
    public void setUp() throws Exception {
        // Fresco is initialized once per process, so later tests skip the call rather than
        // initialize it again.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(),
                    ImagePipelineConfig.newBuilder(RuntimeEnvironment.getApplication()).build());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer("/bdlive/room/enter", "{\"errno\":0,\"data\":{\"room\":{\"room_id\":\"5201\",\"status\":0,"
                + "\"room_type\":0,\"template_id\":\"1\"},\"switch\":{\"task\":{\"enable\":1,\"task_id\":\"77\"}}}}");
        // A 60-second duration task with id 77, the id the enter answer's switch names, so the
        // entry's request and this answer match.
        answer("/bdlive/task/info", "{\"errno\":0,\"data\":{\"task_info\":{\"id\":77,\"task_type\":\"duration\","
                + "\"icon\":\"http://127.0.0.1/task.png\",\"award_type\":\"hongbao\",\"task_status\":1,"
                + "\"user_task_status\":-1},\"task_text\":{\"title\":\"Watch one minute\",\"duration_seconds\":60}}}");
        server.start();
        // Set after start, when the chosen port is known, and before any request is dispatched.
        PreferenceUtils.putString2("server_host", "http://127.0.0.1:" + server.getAddress().getPort());
        new LiveComponentFactory().collectComponent();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void aRoomsDurationTaskIsCountedDownOnItsEntry() throws Exception {
        // a signed-in viewer's room store, with the task middleware as the media shell adds it
        LiveStore store = new LiveStore(new LiveState("", true, Collections.emptyMap(), IgnoredAction.INSTANCE,
                Screen.Half.INSTANCE, Snap.Preview.INSTANCE));
        // The middleware is added before the first dispatch below.
        store.addMiddleware(new LiveTaskMiddleware());
        Intent intent = new Intent();
        // The params carry no scheme, unlike the show components test; only the room id, source,
        // type and template are given.
        intent.putExtra("params", "{\"room_id\":\"5201\",\"source\":\"test\",\"roomType\":\"0\",\"templateId\":\"1\"}");
        store.dispatch(new LiveAction.NewIntent(intent));
        store.dispatch(new LiveAction.BindLiveItemModelAction(new LiveContainer.LiveItemModel("5201", null, "0", null,
                null, "0", null, "0", "0", null, "1", null, null, null, null, null, new LiveContainer.LiveRuntimeStatus(0),
                null, null, null, null, null, null, null, null)));

        Activity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // the room's page, as the list's activity holds it
        activity.setContentView(new android.widget.FrameLayout(activity));
        ComponentArchManager manager = new ComponentArchManager();
        manager.attachStore(store);
        manager.setup(activity, ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle(), new LiveShowFactory());
        UiComponent component = new TaskEntryComponent();
        component.injectManager(manager);
        View entry = component.createView();
        component.onCreate();
        // Before any room data arrives, the entry stays hidden.
        assertEquals(View.GONE, entry.getVisibility());

        store.dispatch(LiveAction.CoreAction.ReqBegin.INSTANCE);
        TextView state = entry.findViewById(R.id.task_entry_state);
        // About five seconds at most, polling until the countdown text shows, which needs both the
        // enter and the task/info replies.
        for (int i = 0; i < 500 && state.getVisibility() != View.VISIBLE; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // the room's task was asked of the task server by its id
        assertEquals(String.valueOf(asked), true, asked.stream().anyMatch(
                a -> a.startsWith("/bdlive/task/info?") && a.contains("task_id=77")));
        assertEquals(View.VISIBLE, entry.getVisibility());
        // The countdown starts from the task's 60 seconds, shown as minutes and seconds: 60 s
        // gives "01 : 00".
        assertEquals("01 : 00", state.getText().toString());

        // idleFor moves the looper's clock ahead by 10 s and runs what falls due, so 60 − 10 = 50
        // s gives "00 : 50".
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("00 : 50", state.getText().toString());
    }

    @Test
    public void aStopAfterAChatLineInOnePushEndsTheRoomsTask() throws Exception {
        LiveStore store = new LiveStore(new LiveState("", true, Collections.emptyMap(), IgnoredAction.INSTANCE,
                Screen.Half.INSTANCE, Snap.Preview.INSTANCE));
        store.addMiddleware(new LiveTaskMiddleware());
        Intent intent = new Intent();
        intent.putExtra("params", "{\"room_id\":\"5201\",\"source\":\"test\",\"roomType\":\"0\",\"templateId\":\"1\"}");
        store.dispatch(new LiveAction.NewIntent(intent));
        store.dispatch(new LiveAction.BindLiveItemModelAction(new LiveContainer.LiveItemModel("5201", null, "0", null,
                null, "0", null, "0", "0", null, "1", null, null, null, null, null, new LiveContainer.LiveRuntimeStatus(0),
                null, null, null, null, null, null, null, null)));
        Activity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        activity.setContentView(new android.widget.FrameLayout(activity));
        ComponentArchManager manager = new ComponentArchManager();
        manager.attachStore(store);
        manager.setup(activity, ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle(), new LiveShowFactory());
        UiComponent component = new TaskEntryComponent();
        component.injectManager(manager);
        View entry = component.createView();
        component.onCreate();
        store.dispatch(LiveAction.CoreAction.ReqBegin.INSTANCE);
        // Waits on the entry itself rather than its state text; the push below needs the entry
        // already shown.
        for (int i = 0; i < 500 && entry.getVisibility() != View.VISIBLE; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, entry.getVisibility());

        // one push: a chat line, then the server's stop for this room's task
        LiveMessageBean chat = new LiveMessageBean();
        // A chat line placed first, so the stop after it in the same push must still be acted on.
        chat.type = "0";
        LiveMessageBean stop = new LiveMessageBean();
        stop.type = "107";
        stop.data = new LiveMessageBean.Data();
        stop.data.serviceType = 420;
        // Service info names room 5201, the room this store loaded.
        stop.data.serviceInfo = "{\"room_id\":\"5201\",\"content\":\"stop\"}";
        store.dispatch(new LiveAction.IMAction.IMPushServer(Arrays.asList(chat, stop),
                LiveAction.IMAction.ForceRefresh.INSTANCE));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The entry is hidden once the push is handled.
        assertEquals(View.GONE, entry.getVisibility());
    }

    @Test
    public void aStickerPushAfterAChatLineInOnePushIsShown() throws Exception {
        // No intent, item model or ReqBegin here: the sticker comes from the push alone, and the
        // server is never asked.
        LiveStore store = new LiveStore(new LiveState("", true, Collections.emptyMap(), IgnoredAction.INSTANCE,
                Screen.Half.INSTANCE, Snap.Preview.INSTANCE));
        store.addMiddleware(new LiveTaskMiddleware());
        Activity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        activity.setContentView(new android.widget.FrameLayout(activity));
        ComponentArchManager manager = new ComponentArchManager();
        manager.attachStore(store);
        manager.setup(activity, ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle(), new LiveShowFactory());
        LiveStickerComponent component = new LiveStickerComponent();
        component.injectManager(manager);
        View stickers = component.createView();
        component.onCreate();
        // the sticker area laid out over the room (stickers are placed by its size)
        stickers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        stickers.layout(0, 0, 1080, 1920);

        // one push: a chat line, then the server's sticker for the room's task
        LiveMessageBean chat = new LiveMessageBean();
        // The chat line comes first, so the sticker after it in the same push must still be taken.
        chat.type = "0";
        LiveMessageBean sticker = new LiveMessageBean();
        sticker.type = "107";
        sticker.data = new LiveMessageBean.Data();
        sticker.data.serviceType = 452;
        // The sticker's payload goes in taskServiceInfo, not serviceInfo as in the stop push; its
        // id 5 is what the list must hold.
        sticker.data.taskServiceInfo = "{\"sticker_id\":5,\"link\":\"http://127.0.0.1/sticker.png\"}";
        store.dispatch(new LiveAction.IMAction.IMPushServer(Arrays.asList(chat, sticker),
                LiveAction.IMAction.ForceRefresh.INSTANCE));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Read straight from the controller's field, since a loaded sticker image is not needed to
        // check the list.
        List<LiveStickerInfo> shown = component.getStickerController().mStickerList;
        assertNotNull("the sticker is taken", shown);
        // Exactly one sticker: the chat line adds nothing to the list.
        assertEquals(1, shown.size());
        assertEquals(5, shown.get(0).id);
    }
}
