package com.baidu.searchbox.live.component;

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
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.imsdk.mcast.McastManager;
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
 * The chat list of a room: the chat list component (filed under the show room's name for it and
 * placed by that name, as the chat list layout manager does) joins the room's chat cast once the room's data (from a server on this
 * machine) names it, and a chat message sent to that cast reaches the list through the room's store.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChatListTest {

    static final int CHAT_LIST_ID = 0x7f0a7001;
    /** The name the show room files its chat list under, and its chat list layout manager places. */
    static final String IM_LIST_COMPONENT = "im_list_component";
    static final String CHAT_CAST = "880155";

    HttpServer server;

    @Before
    public void setUp() throws Exception {
        HostNet.register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            String answer = exchange.getRequestURI().getPath().endsWith("/bdlive/room/enter")
                    ? "{\"errno\":0,\"data\":{\"room\":{\"room_id\":\"5501\",\"status\":0,\"room_type\":0,\"template_id\":\"1\"},"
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

    /** The room's layout: only the chat list, created by its registered name. */
    static class ChatRoomLayoutManager extends AbsLayoutManager<FrameLayout> {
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
        }

        @Override
        public void layout() {
        }
    }

    static class ChatRoomFactory implements IArchDetailFactory {
        @Override
        public AbsLayoutManager<?> getLayoutManager() {
            return new ChatRoomLayoutManager();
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
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aChatMessageOfTheRoomReachesTheList() throws Exception {
        // the show room's components, filed under their names as the room's factory files them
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
        manager.setup(activity, lifecycle, new ChatRoomFactory());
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

        RecyclerView list = activity.findViewById(R.id.liveshow_chat_list);
        assertNotNull("the chat list", list);
        JSONObject message = new JSONObject("{\"type\":\"0\",\"message_type\":\"0\",\"room_id\":\"5501\","
                + "\"user\":{\"uid\":\"71\",\"name\":\"Ann\"},\"message_body\":{\"txt\":{\"text\":\"hello room\"}}}");
        // the component joins the chat cast after the room's data came; until then a send finds no cast
        JSONObject[] sent = new JSONObject[1];
        waitFor(() -> (sent[0] = McastManager.getInstance().send(CHAT_CAST, message)) != null);
        assertNotNull("the chat cast was joined", sent[0]);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(list.getChildCount() > 0);
        assertTrue("the line shows the message", shows(list.getChildAt(0), "hello room"));

        // a message of another room is not shown
        McastManager.getInstance().send(CHAT_CAST, new JSONObject(message.toString()).put("room_id", "9999"));
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
