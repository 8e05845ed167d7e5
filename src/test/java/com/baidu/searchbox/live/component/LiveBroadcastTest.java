package com.baidu.searchbox.live.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.baidu.android.imsdk.mcast.McastManager;
import com.baidu.live.arch.ComponentArchManager;
import com.baidu.live.arch.api.AbsLayoutManager;
import com.baidu.live.arch.api.IArchDetailFactory;
import com.baidu.live.arch.api.IPluginTemplate;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.searchbox.live.HostNet;
import com.baidu.searchbox.live.data.LiveUrlConfigKt;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.frame.Snap;
import com.baidu.searchbox.live.show.LiveComponentFactory;
import com.baidu.searchbox.live.widget.LiveContainer;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The room's broadcast banner: the broadcast component (filed under the show room's name for it)
 * is on when the room's data (from a server on this machine) opens the broadcast switch, and a
 * broadcast (service type 1020) sent to the room's chat cast reaches it through the room's store
 * and is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastTest {

    static final int CHAT_LIST_ID = 0x7f0a7001;
    static final int BROADCAST_ID = 0x7f0a7002;
    static final String IM_LIST_COMPONENT = "im_list_component";
    static final String BROADCAST_COMPONENT = "live_broadcast_component";
    static final String CHAT_CAST = "880156";

    HttpServer server;

    @Before
    public void setUp() throws Exception {
        HostNet.register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            String answer = exchange.getRequestURI().getPath().endsWith("/bdlive/room/enter")
                    ? "{\"errno\":0,\"data\":{\"room\":{\"room_id\":\"5501\",\"status\":0,\"room_type\":0,\"template_id\":\"1\"},"
                    + "\"switch\":{\"broadcast\":{\"enable\":1}},"
                    + "\"im\":{\"mcast_ids\":{\"chat_mcast_id\":" + CHAT_CAST + ",\"chat_msg_hls_url\":\"hls\","
                    + "\"msg_hls_pull_internal_in_second\":3}}}}"
                    : "{\"errno\":0}";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        LiveUrlConfigKt.HOST_URL = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
        McastManager.getInstance().quitAll();
    }

    /** The room's layout: the chat list (it joins the room's casts) and the broadcast banner. */
    static class BroadcastRoomLayoutManager extends AbsLayoutManager<FrameLayout> {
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
            inflateComponentView(IM_LIST_COMPONENT, CHAT_LIST_ID);
            inflateComponentView(BROADCAST_COMPONENT, BROADCAST_ID);
        }

        @Override
        public void layout() {
        }
    }

    static class BroadcastRoomFactory implements IArchDetailFactory {
        @Override
        public AbsLayoutManager<?> getLayoutManager() {
            return new BroadcastRoomLayoutManager();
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

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return String.valueOf(((TextView) view).getText()).contains(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aBroadcastTheRoomReceivesIsShown() throws Exception {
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
        manager.setup(activity, lifecycle, new BroadcastRoomFactory());
        activity.setContentView(manager.createContentView());
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);

        Intent intent = new Intent();
        intent.putExtra("params", "{\"room_id\":\"5501\",\"source\":\"test\",\"roomType\":\"0\",\"templateId\":\"1\"}");
        store.dispatch(new LiveAction.NewIntent(intent));
        store.dispatch(new LiveAction.BindLiveItemModelAction(new LiveContainer.LiveItemModel("5501", null, "0", null,
                null, "0", null, "0", "0", null, "1", null, null, null, null, null, new LiveContainer.LiveRuntimeStatus(0),
                null, null, null, null, null, null, null, null)));
        store.dispatch(LiveAction.CoreAction.ReqBegin.INSTANCE);
        waitFor(() -> store.getState().getLiveBean() != null);
        assertNotNull("the room's data", store.getState().getLiveBean());

        View banner = activity.findViewById(BROADCAST_ID);
        assertNotNull("the broadcast banner", banner);
        assertEquals("the room's data opens the broadcast", View.VISIBLE, banner.getVisibility());

        JSONObject info = new JSONObject().put("room_id", 7702).put("material_id", 33)
                .put("jump_url", "live://room/7702").put("content", "Ann gave a rocket in room 7702");
        JSONObject message = new JSONObject().put("type", "107").put("room_id", "5501")
                .put("data", new JSONObject().put("service_type", 1020).put("service_info", info.toString()));
        JSONObject[] sent = new JSONObject[1];
        waitFor(() -> (sent[0] = McastManager.getInstance().send(CHAT_CAST, message)) != null);
        assertNotNull("the chat cast was joined", sent[0]);
        waitFor(() -> shows(banner, "Ann gave a rocket"));
        assertTrue("the banner shows the broadcast", shows(banner, "Ann gave a rocket in room 7702"));
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
