package com.baidu.searchbox.live.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.baidu.live.arch.ComponentArchManager;
import com.baidu.live.arch.api.AbsLayoutManager;
import com.baidu.live.arch.api.IArchDetailFactory;
import com.baidu.live.arch.api.IPluginTemplate;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.searchbox.live.HostNet;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.data.LiveUrlConfigKt;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.frame.Snap;
import com.baidu.searchbox.live.show.LiveComponentFactory;
import com.baidu.searchbox.live.widget.LiveContainer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The room's notice: the notice component (filed under the show room's name for it and placed in
 * the room's notice zone by that name, as the notice layout manager does) shows the notice that the
 * room's data (from a server on this machine) carries when the room's notice switch is on, and
 * stays hidden when it is off.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveNoticeRoomTest {

    /** The name the show room files its notice under, and its notice layout manager places. */
    static final String LIVE_NOTICE_COMPONENT = "live_notice_component";

    HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void serve(int noticeSwitch) throws Exception {
        HostNet.register();
        String enter = "{\"errno\":0,\"data\":{\"switch\":{\"live_notice\":{\"enable\":" + noticeSwitch + "}},"
                + "\"room\":{\"room_id\":\"6601\",\"status\":0,\"room_type\":0,\"template_id\":\"1\","
                + "\"live_notice\":{\"notice_id\":1,\"notice_title\":\"Tonight\",\"notice_content\":[\"Show at nine\"]}}}}";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            String answer = exchange.getRequestURI().getPath().endsWith("/bdlive/room/enter") ? enter : "{\"errno\":0}";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        LiveUrlConfigKt.HOST_URL = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The room's layout: only the notice zone, its component created by its registered name. */
    static class NoticeRoomLayoutManager extends AbsLayoutManager<FrameLayout> {
        @Override
        public void initManager(ComponentArchManager manager, Context context) {
            super.initManager(manager, context);
            setContainer(new FrameLayout(context));
        }

        @Override
        public void addView(View view, int type) {
            getContainer().addView(view);
        }

        @Override
        public void inflate() {
            inflateComponentView(LIVE_NOTICE_COMPONENT, R.id.liveshow_notice_zone);
        }

        @Override
        public void layout() {
        }
    }

    static class NoticeRoomFactory implements IArchDetailFactory {
        @Override
        public AbsLayoutManager<?> getLayoutManager() {
            return new NoticeRoomLayoutManager();
        }

        @Override
        public List<IPluginTemplate> getAnnotatedPlugins() {
            return Collections.emptyList();
        }

        @Override
        public Map<String, List<IPluginTemplate>> getLazyPlugins() {
            return Collections.emptyMap();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Opens room 6601 with the notice zone and waits for the room's data; returns the activity. */
    private Activity openRoom() throws Exception {
        new LiveComponentFactory().collectComponent();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
        LiveStore store = new LiveStore(new LiveState("", false, Collections.emptyMap(), IgnoredAction.INSTANCE,
                Screen.Half.INSTANCE, Snap.Preview.INSTANCE));
        ComponentArchManager manager = new ComponentArchManager();
        manager.attachStore(store);
        manager.setup(activity, lifecycle, new NoticeRoomFactory());
        activity.setContentView(manager.createContentView());
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);

        Intent intent = new Intent();
        intent.putExtra("params", "{\"room_id\":\"6601\",\"source\":\"test\",\"roomType\":\"0\",\"templateId\":\"1\"}");
        store.dispatch(new LiveAction.NewIntent(intent));
        store.dispatch(new LiveAction.BindLiveItemModelAction(new LiveContainer.LiveItemModel("6601", null, "0", null,
                null, "0", null, "0", "0", null, "1", null, null, null, null, null, new LiveContainer.LiveRuntimeStatus(0),
                null, null, null, null, null, null, null, null)));
        store.dispatch(LiveAction.CoreAction.ReqBegin.INSTANCE);
        waitFor(() -> store.getState().getLiveBean() != null);
        assertNotNull("the room's data", store.getState().getLiveBean());
        // the notice shows 200 ms after the room's data
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void aRoomWithANoticeShowsIt() throws Exception {
        serve(1);
        Activity activity = openRoom();

        View zone = activity.findViewById(R.id.liveshow_notice_zone);
        assertTrue(zone instanceof LiveNoticeView);
        assertEquals(View.VISIBLE, zone.getVisibility());
        assertEquals("Tonight", ((TextView) zone.findViewById(R.id.liveshow_consult_notice_title)).getText().toString());
        assertTrue(((TextView) zone.findViewById(R.id.liveshow_consult_notice_content)).getText().toString().contains("Show at nine"));
    }

    @Test
    public void theNoticeSwitchOffKeepsItHidden() throws Exception {
        serve(0);
        Activity activity = openRoom();

        View zone = activity.findViewById(R.id.liveshow_notice_zone);
        assertTrue(zone instanceof LiveNoticeView);
        assertTrue(zone.getVisibility() != View.VISIBLE);
    }
}
