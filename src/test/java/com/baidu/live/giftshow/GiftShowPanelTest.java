package com.baidu.live.giftshow;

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
import com.baidu.livegift.GiftImPlugin;
import com.baidu.searchbox.live.HostNet;
import com.baidu.searchbox.live.component.ImServicePlugin;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * A gift sent in the room: its IM message (a service message on the room's chat cast, as the
 * server pushes it) goes through the room's IM and gift plug-ins to the gift show panel component
 * (filed under the show room's name for it), which shows the sender and the gift on a small-gift bar.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftShowPanelTest {

    static final int CHAT_LIST_ID = 0x7f0a7001;
    static final int GIFT_PANEL_ID = 0x7f0a7002;
    static final String CHAT_CAST = "880166";

    HttpServer server;

    @Before
    public void setUp() throws Exception {
        HostNet.register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            String answer = exchange.getRequestURI().getPath().endsWith("/bdlive/room/enter")
                    ? "{\"errno\":0,\"data\":{\"room\":{\"room_id\":\"5502\",\"live_id\":\"6602\",\"status\":0,"
                    + "\"room_type\":0,\"template_id\":\"1\"},\"user\":{\"uid\":\"900\",\"name\":\"Anchor\"},"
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

    /** The room's layout: the chat list (whose height the gift bars sit above) and the gift show panel. */
    static class GiftRoomLayoutManager extends AbsLayoutManager<FrameLayout> {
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
            inflateComponentView("im_list_component", CHAT_LIST_ID);
            inflateComponentView("gift_panel_component", GIFT_PANEL_ID);
        }

        @Override
        public void layout() {
        }
    }

    /** The room's plug-ins that carry a gift message: IM service messages, IM gifts, the gift show's routing. */
    static class GiftRoomFactory implements IArchDetailFactory {
        @Override
        public AbsLayoutManager<?> getLayoutManager() {
            return new GiftRoomLayoutManager();
        }

        @Override
        public List<IPluginTemplate> getAnnotatedPlugins() {
            return Arrays.asList(ImServicePlugin::new, GiftImPlugin::new, LiveGiftShowPlugin::new);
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
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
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
    public void aGiftSentInTheRoomShowsOnTheGiftShowPanel() throws Exception {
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
        manager.setup(activity, lifecycle, new GiftRoomFactory());
        activity.setContentView(manager.createContentView());
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);

        Intent intent = new Intent();
        intent.putExtra("params", "{\"room_id\":\"5502\",\"source\":\"test\",\"roomType\":\"0\",\"templateId\":\"1\"}");
        store.dispatch(new LiveAction.NewIntent(intent));
        store.dispatch(new LiveAction.BindLiveItemModelAction(new LiveContainer.LiveItemModel("5502", null, "0", null,
                null, "0", null, "0", "0", null, "1", null, null, null, null, null, new LiveContainer.LiveRuntimeStatus(0),
                null, null, null, null, null, null, null, null)));
        store.dispatch(LiveAction.CoreAction.ReqBegin.INSTANCE);
        waitFor(() -> store.getState().getLiveBean() != null);
        assertNotNull("the room's data", store.getState().getLiveBean());

        View panel = activity.findViewById(GIFT_PANEL_ID);
        assertNotNull("the gift show panel", panel);

        // Ann sends a rose: the service message (107, service 10024) holding a gift chat message (24)
        JSONObject gift = new JSONObject().put("gift_id", "1001").put("gift_name", "Rose").put("gift_count", "1");
        JSONObject chat = new JSONObject().put("msg_type", 24).put("content", gift.toString())
                .put("user_info", new JSONObject().put("user_id", "71").put("name_show", "Ann"));
        JSONObject serviceInfo = new JSONObject().put("content", chat).put("msg_id", 3001).put("user_id", "71")
                .put("user_name", "Ann");
        JSONObject message = new JSONObject().put("type", "107").put("msg_id", 3001).put("room_id", "5502")
                .put("data", new JSONObject().put("service_type", 10024).put("service_info", serviceInfo.toString()));
        // the room joins its chat cast once it entered; until then a send finds no cast
        JSONObject[] sent = new JSONObject[1];
        waitFor(() -> (sent[0] = McastManager.getInstance().send(CHAT_CAST, message)) != null);
        assertNotNull("the chat cast was joined", sent[0]);

        waitFor(() -> shows(panel, "Ann") && shows(panel, "Rose"));
        assertTrue("the sender is shown", shows(panel, "Ann"));
        assertTrue("the gift is shown", shows(panel, "Rose"));
    }
}
