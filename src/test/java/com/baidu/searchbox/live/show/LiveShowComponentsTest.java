/*
 * Runs the show room's components, each built by name from the factory registration, against a
 * local HTTP server that answers the room-enter request with whatever JSON the current test has
 * put in answer. Each test builds a store from an intent and a bound item model and attaches one
 * component to it through a fresh manager. It then dispatches ReqBegin and pumps the main looper
 * until loading ends. After that, pushes, taps and a changed answer check how the component
 * follows later state. The server, the host preference and the registration are set up again
 * before every test, and asked records each request body so tests can count round trips.
 */
package com.baidu.searchbox.live.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.live.arch.ComponentArchManager;
import com.baidu.live.arch.UiComponent;
import com.baidu.live.arch.api.ComponentFactory;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.rap.UserTaps;
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean;
import com.baidu.searchbox.live.sdk.R;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.frame.Snap;
import com.baidu.searchbox.live.sdk.player.LivePlayerService;
import com.baidu.searchbox.live.service.DanmuSwitchService;
import com.baidu.searchbox.live.service.LiveServiceAdapter;
import com.baidu.searchbox.live.utils.FastClickHelper;
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar;
import com.baidu.searchbox.live.widget.LiveContainer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The show room's own components, as its factory registers them: they come up on the room's store
 * and follow the room's data, which is asked of a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveShowComponentsTest {

    HttpServer server;
    /**
     * Written on the test thread and read on the server's handler thread, hence volatile; each
     * test must set it before its first request, since the handler calls getBytes on it.
     */
    volatile String answer;
    /**
     * Request bodies in arrival order; copy-on-write because the handler thread appends while the
     * test thread reads the size.
     */
    final List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back below for the host preference; a
        // backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path is served: each hit records its body and replies 200, with the length
        // taken from the encoded bytes so multibyte text is counted by bytes, not characters.
        server.createContext("/bdlive/room/enter", exchange -> {
            asked.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        // Points the app's requests at this server, using the port chosen above; it is set before
        // any test dispatches a request.
        PreferenceUtils.putString2("server_host", "http://127.0.0.1:" + server.getAddress().getPort());
        // Registers the components so that ComponentFactory.create in component() can build them
        // from the factory's name constants.
        new LiveComponentFactory().collectComponent();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once rather than waiting for open exchanges to finish.
        server.stop(0);
    }

    /** The room's store, with the component the show room's factory makes for [name] on it. */
    private UiComponent component(LiveStore store, String name) {
        // A new activity for every call, taken through setup so it has a lifecycle to hand to the
        // manager below.
        Activity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // the room's page, as the list's activity holds it
        activity.setContentView(new android.widget.FrameLayout(activity));
        ComponentArchManager manager = new ComponentArchManager();
        // The store is attached before setup and before the component is injected, so the manager
        // the component receives already holds this room's store.
        manager.attachStore(store);
        // as the room's shell sets it up: the show room's factory and the player service
        manager.setup(activity, ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle(), new LiveShowFactory());
        manager.registerService(LivePlayerService.class, new LiveServiceAdapter());
        UiComponent component = ComponentFactory.create(name);
        // A null here means the name was not registered in setUp; the name is the assertion's
        // message.
        assertNotNull(name, component);
        component.injectManager(manager);
        component.createView();
        component.onCreate();
        return component;
    }

    /**
     * Builds a room's store as it stands before loading: a plain initial state, then a NewIntent
     * with the scheme and JSON params, then the item model for the same room id. The scheme may be
     * null, as most tests pass it.
     */
    private static LiveStore store(String roomId, String scheme) {
        LiveStore store = new LiveStore(new LiveState("", false, Collections.emptyMap(), IgnoredAction.INSTANCE,
                Screen.Half.INSTANCE, Snap.Preview.INSTANCE));
        Intent intent = new Intent();
        intent.putExtra("scheme", scheme);
        // roomId is pasted into the JSON unescaped, so it must hold no quote or backslash; for
        // 5101 the params read {"room_id":"5101","source":"test",...}.
        intent.putExtra("params", "{\"room_id\":\"" + roomId + "\",\"source\":\"test\",\"roomType\":\"0\",\"templateId\":\"1\"}");
        store.dispatch(new LiveAction.NewIntent(intent));
        // The item model carries the same room id as the params, so the bound item and the
        // requested room agree.
        store.dispatch(new LiveAction.BindLiveItemModelAction(new LiveContainer.LiveItemModel(roomId, null, "0", null,
                null, "0", null, "0", "0", null, "1", null, null, null, null, null, new LiveContainer.LiveRuntimeStatus(0),
                null, null, null, null, null, null, null, null)));
        return store;
    }

    /**
     * Dispatches ReqBegin, then idles the main looper until isLoading clears. It polls at most 500
     * times, 10 ms apart, about five seconds, giving the server's reply time to arrive from its
     * own thread. On timeout it returns without failing and leaves that to the caller's
     * assertions.
     */
    private static void load(LiveStore store) throws InterruptedException {
        store.dispatch(LiveAction.CoreAction.ReqBegin.INSTANCE);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 500 && store.getState().isLoading(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * A state push for roomId carrying only an online count; the other data fields keep their
     * defaults.
     */
    private static LiveMessageBean stateMessage(String roomId, int online) {
        LiveMessageBean bean = new LiveMessageBean();
        bean.roomId = roomId;
        bean.data = new LiveMessageBean.Data();
        bean.data.onlineusercnt = online;
        return bean;
    }

    @Test
    public void theViewerCountFollowsTheRoomAndItsPushes() throws Exception {
        answer = "{\"errno\":0,\"data\":{\"room\":{\"room_id\":\"5101\",\"status\":0,\"room_type\":0,"
                + "\"template_id\":\"1\",\"online_user_count\":321}}}";
        LiveStore store = store("5101", null);
        UiComponent viewers = component(store, LiveComponentFactory.TOP_BAR_VIEWERS_COMPONENT);
        load(store);
        TextView count = findText(viewers.createView());
        // The count is the first non-empty TextView found under the view, so the check only needs
        // 321 somewhere in its text, whatever surrounds it.
        assertTrue(String.valueOf(count.getText()), count.getText().toString().contains("321"));

        // A push for this room updates the count; one for another room does not.
        List<LiveMessageBean> push = new ArrayList<>();
        // Two messages in one push: the matching room's 450 must be applied, and the 9999 message
        // after it must not replace it with 7.
        push.add(stateMessage("5101", 450));
        push.add(stateMessage("9999", 7));
        store.dispatch(new LiveAction.IMAction.IMPushStateMessage(push, LiveAction.IMAction.ForceRefresh.INSTANCE));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(count.getText()), count.getText().toString().contains("450"));
    }

    @Test
    public void aPushWithoutDataLeavesTheViewerCountToTheNextOne() throws Exception {
        answer = "{\"errno\":0,\"data\":{\"room\":{\"room_id\":\"5103\",\"status\":0,\"room_type\":0,"
                + "\"template_id\":\"1\",\"online_user_count\":321}}}";
        LiveStore store = store("5103", null);
        UiComponent viewers = component(store, LiveComponentFactory.TOP_BAR_VIEWERS_COMPONENT);
        load(store);
        TextView count = findText(viewers.createView());

        // A message for this room with no data comes first; the assertion needs the 450 that
        // follows it to be applied all the same.
        LiveMessageBean bare = new LiveMessageBean();
        bare.roomId = "5103";
        List<LiveMessageBean> push = new ArrayList<>();
        push.add(bare);
        push.add(stateMessage("5103", 450));
        store.dispatch(new LiveAction.IMAction.IMPushStateMessage(push, LiveAction.IMAction.ForceRefresh.INSTANCE));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(count.getText()), count.getText().toString().contains("450"));
    }

    @Test
    public void aFailedRoomIsAskedAgainFromTheBackgroundsRetry() throws Exception {
        // An error answer, so the first load ends with no live bean.
        answer = "{\"errno\":1046,\"errmsg\":\"busy\"}";
        LiveStore store = store("5102", "baiduboxapp://live/room?roomId=5102");
        UiComponent background = component(store, LiveComponentFactory.LIVE_BACKGROUND_COMPONENT);
        // the room's shell attaches the room first: its background shows
        store.dispatch(LiveAction.CoreAction.Attach.INSTANCE);
        load(store);
        // Exactly one enter request so far.
        assertEquals(1, asked.size());
        assertEquals(null, store.getState().getLiveBean());

        // The next enter request gets a good room, so the retry below can succeed.
        answer = "{\"errno\":0,\"data\":{\"room\":{\"room_id\":\"5102\",\"status\":0,\"room_type\":0,\"template_id\":\"1\"}}}";
        // the background as the room's page shows it, its retry where the viewer sees it
        View page = background.createView();
        ((Activity) page.getContext()).setContentView(page);
        UserTaps.tap(page.findViewById(R.id.live_screen_error_retry));
        // Same bound as load(): about five seconds of polling, here until a live bean appears.
        for (int i = 0; i < 500 && store.getState().getLiveBean() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The retry made exactly one more request, two in all.
        assertEquals(2, asked.size());
        assertEquals("5102", store.getState().getLiveBean().getRoomId());
        // the retry is marked on the room's scheme: where the click came from and when
        String scheme = store.getState().getIntent().getScheme();
        assertTrue(scheme, scheme.contains("roomId=5102") && scheme.contains("clickFrom=retry") && scheme.contains("clickTime="));
    }

    @Test
    public void theBottomBarsInputItemOpensTheInputOfALiveRoomWithChat() throws Exception {
        answer = "{\"errno\":0,\"data\":{\"room\":{\"room_id\":\"5103\",\"status\":0,\"room_type\":0,"
                + "\"template_id\":\"1\"},\"switch\":{\"chat_room\":{\"enable\":1}}}}";
        LiveStore store = store("5103", null);
        UiComponent input = component(store, LiveComponentFactory.BOTTOM_BAR_INPUTMESSAGE_COMPONENT);
        // Records every action the store passes to subscribers, so the click below can be checked
        // for the input request it causes.
        List<Object> seen = new java.util.concurrent.CopyOnWriteArrayList<>();
        store.subscribe(state -> seen.add(state.getAction()));
        load(store);
        View item = input.createView();
        TextView text = item.findViewById(R.id.liveshow_bottombar_inputshow_text);
        // The chat_room switch enabled in the answer leaves the item visible with its can-comment
        // text.
        assertEquals(View.VISIBLE, item.getVisibility());
        assertEquals(text.getContext().getString(R.string.liveshow_bottombar_inputbox_can_commment), text.getText().toString());

        ((View) item.findViewById(R.id.liveshow_bottombar_inputview_layout).getParent()).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(seen), seen.stream().anyMatch(a -> a instanceof LiveAction.InputAction.RequestShowSoftInput));
    }

    @Test
    public void danmuTurnedOffByTheViewerStaysOffAfterTheNextBottomBarRefresh() throws Exception {
        answer = "{\"errno\":0,\"data\":{\"room\":{\"room_id\":\"5104\",\"status\":0,\"room_type\":0,"
                + "\"template_id\":\"1\"},\"switch\":{\"barrage\":{\"enable\":1}}}}";
        LiveStore store = store("5104", null);
        UiComponent danmu = component(store, LiveComponentFactory.BOTTOM_BAR_DANMUKU_COMPONENT);
        // the switch the room's gift danmu and broadcast read
        DanmuSwitchService danmuSwitch = danmu.getManager().getService(DanmuSwitchService.class);
        load(store);
        // the viewer turns the phone: the room goes to landscape full screen, where the danmu item shows
        store.dispatch(new LiveAction.Orientation(2));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Screen.HFull.INSTANCE, store.getState().getScreen());

        // the room's bottom bar, as its layout manager keeps it
        View item = danmu.createView();
        LinearLayout bar = new LinearLayout(item.getContext());
        ((Activity) item.getContext()).setContentView(bar);
        BottomBarManager bottomBar = new BottomBarManager(bar);
        // The item is registered with the manager first, then a refresh places it into the bar.
        bottomBar.registerBottomBar((IBottomPriorityBar) item);
        bottomBar.notifyBottomChanged(store.getState(), 5);
        assertEquals(bar, item.getParent());
        assertTrue(danmuSwitch.getDanmuSwitchState());

        // the viewer turns danmu off (no earlier tap in this process)
        ReflectionHelpers.setStaticField(FastClickHelper.class, "lastClickTime", 0L);
        UserTaps.tap(item);
        assertFalse(danmuSwitch.getDanmuSwitchState());

        // the next refresh of the bar keeps the item and the viewer's choice
        bottomBar.notifyBottomChanged(store.getState(), 5);
        assertEquals(bar, item.getParent());
        assertFalse(danmuSwitch.getDanmuSwitchState());
    }

    /**
     * Depth-first search that returns the first TextView with text. The view passed in is returned
     * if it is a TextView even when empty, but an empty child is skipped and the search goes on to
     * its siblings. For a group holding an empty label and then "321", the second is returned. It
     * returns null when no TextView is found.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null && found.getText().length() > 0) {
                    return found;
                }
            }
        }
        return null;
    }
}
