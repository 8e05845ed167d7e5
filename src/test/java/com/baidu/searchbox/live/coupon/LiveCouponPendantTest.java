package com.baidu.searchbox.live.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.baidu.live.arch.ComponentArchManager;
import com.baidu.live.arch.UiComponent;
import com.baidu.live.arch.api.AbsLayoutManager;
import com.baidu.live.arch.api.ComponentFactory;
import com.baidu.live.arch.api.IArchDetailFactory;
import com.baidu.live.arch.api.IPluginTemplate;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.searchbox.live.HostNet;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.coupon.model.LiveCouponMiddleware;
import com.baidu.searchbox.live.data.LiveUrlConfigKt;
import com.baidu.searchbox.live.data.pojo.LiveBean;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.Response;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.frame.Snap;
import com.baidu.searchbox.live.show.LiveComponentFactory;
import com.baidu.searchbox.live.widget.LiveContainer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The coupon pendant of a shopping room, as the show room's factory makes it: once the room's data is
 * in, it asks the server (on this machine) for the room's coupon tasks and shows the first one's amount
 * and task; a sold-out coupon shows as gone.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCouponPendantTest {

    HttpServer server;
    volatile String answer;
    final List<String> asked = new CopyOnWriteArrayList<>();
    LiveStore store;
    LiveBean bean;
    View pendant;

    static class EmptyLayout extends AbsLayoutManager<FrameLayout> {
        @Override
        public void initManager(ComponentArchManager manager, Context context) {
            super.initManager(manager, context);
            container = new FrameLayout(context);
        }

        @Override
        public void addView(View view, int type) {
        }

        @Override
        public void inflate() {
        }

        @Override
        public void layout() {
        }
    }

    @Before
    public void setUp() throws Exception {
        HostNet.register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = (path.startsWith("/bdlive/coupon/pendantInfo") ? answer : "{\"errno\":0}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        LiveUrlConfigKt.HOST_URL = "http://127.0.0.1:" + server.getAddress().getPort();

        // a shopping room (room type 0, template 2) whose anchor the viewer does not follow
        bean = new LiveBean();
        bean.liveRelationInfo = new LiveBean.LiveRelationInfo();
        bean.liveRelationInfo.followStatus = 0;
        bean.liveRoomDetailInfo = new LiveBean.LiveRoomDetailInfo();
        bean.liveRoomDetailInfo.roomType = 0;
        bean.liveRoomDetailInfo.templateId = "2";
        bean.liveRoomDetailInfo.roomId = "3301";
        Map<String, com.baidu.live.arch.frame.State> states = Collections.singletonMap("response", new Response.Data(bean));
        store = new LiveStore(new LiveState("3301", false, states, IgnoredAction.INSTANCE,
                Screen.Half.INSTANCE, Snap.Preview.INSTANCE));
        store.addMiddleware(new LiveCouponMiddleware());
        // the list binds the room's item before the room loads
        store.dispatch(new LiveAction.BindLiveItemModelAction(new LiveContainer.LiveItemModel("3301", null, "0", null,
                null, "0", null, "0", "0", null, "2", null, null, null, null, null, new LiveContainer.LiveRuntimeStatus(0),
                null, null, null, null, null, null, null, null)));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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
        manager.setup(activity, lifecycle, new IArchDetailFactory() {
            @Override
            public AbsLayoutManager<?> getLayoutManager() {
                return new EmptyLayout();
            }

            @Override
            public List<IPluginTemplate> getAnnotatedPlugins() {
                return Collections.emptyList();
            }

            @Override
            public Map<String, List<IPluginTemplate>> getLazyPlugins() {
                return Collections.emptyMap();
            }
        });
        new LiveComponentFactory().collectComponent();
        UiComponent component = ComponentFactory.create(LiveComponentFactory.LIVE_COUPON_PENDANT_COMPONENT);
        manager.addComponent(0x7f0a0001, component);
        pendant = component.createView();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void enterAndWaitForThePendant() throws InterruptedException {
        store.dispatch(new LiveAction.CoreAction.ResSuccess(bean));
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
        answer = "{\"errno\":0,\"data\":{\"refresh_time\":30,\"info\":[{\"task_no\":7,\"task_no_name\":\"关注\","
                + "\"stock\":10,\"user_has_coupon\":false,\"task_complete_info\":{\"status\":0},"
                + "\"coupon_info\":{\"coupon_sale_price\":5}}]}}";
        enterAndWaitForThePendant();
        assertEquals("5", text(R.id.liveshow_coupon_pendant_num));
        assertEquals("关注领取", text(R.id.liveshow_coupon_pendant_state));
        String request = asked.stream().filter(a -> a.startsWith("/bdlive/coupon/pendantInfo")).findFirst().orElse("");
        assertTrue(asked.toString(), request.contains("room_id=3301"));
    }

    @Test
    public void aSoldOutCouponShowsAsGone() throws Exception {
        answer = "{\"errno\":0,\"data\":{\"refresh_time\":30,\"info\":[{\"task_no\":8,\"task_no_name\":\"分享\","
                + "\"stock\":0,\"user_has_coupon\":false,\"task_complete_info\":{\"status\":1},"
                + "\"coupon_info\":{\"coupon_sale_price\":20}}]}}";
        enterAndWaitForThePendant();
        assertEquals("20", text(R.id.liveshow_coupon_pendant_num));
        assertEquals("已抢光", text(R.id.liveshow_coupon_pendant_state));
    }
}
