/*
 * Runs a listener's audio chat flows end to end against an HttpServer on this machine. The server
 * answers each path from the answers map and records every request in asked. enterRoom builds a
 * room through ComponentArchManager from chosen plugins and replays the shell's actions, openList
 * opens the chat list, and each test then taps views. waitFor polls by idling the main looper and
 * sleeping, so work on the server's thread and the main thread can interleave. A second
 * BLMRtcEngine plays the anchor and writes what it hears into anchorHeard. setUp and tearDown set
 * and restore shared singletons (tap clock, popup exclusion, microphone permission, login, RTC
 * engine) so each test starts from the same ground.
 */
package com.baidu.live.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.hao123.framework.ResourceIds;
import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.live.arch.ComponentArchManager;
import com.baidu.live.arch.UiComponent;
import com.baidu.live.arch.api.ComponentFactory;
import com.baidu.live.arch.api.AbsLayoutManager;
import com.baidu.live.arch.api.IArchDetailFactory;
import com.baidu.live.arch.api.IPlugin;
import com.baidu.live.arch.api.IPluginTemplate;
import com.baidu.live.arch.frame.Action;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.live.blmsdk.BLMRtcEngine;
import com.baidu.live.blmsdk.listener.BLMEngineEventListener;
import com.baidu.live.blmsdk.module.BLMUser;
import com.baidu.live.blmsdk.module.rtc.BLMMessageInfo;
import com.baidu.live.blmsdk.module.rtc.BLMStream;
import com.baidu.live.blmsdk.module.rtc.BLMStreamState;
import com.baidu.live.chat.context.rtc.RtcEngineManager;
import com.baidu.live.chat.model.AudioChatRoomState;
import com.baidu.live.chat.view.LiveAudioChatListPage;
import com.baidu.live.exclusion.PopupExclusionManagerMap;
import com.baidu.live.sdk.res.R;
import com.baidu.rap.UserTaps;
import com.baidu.sapi2.PassportSDK;
import com.baidu.rap.Application;
import com.baidu.rap.app.login.UserEntity;
import com.baidu.rap.app.privacy.PrivacyHelper;
import com.baidu.searchbox.live.data.LiveAudioChatMiddleware;
import com.baidu.searchbox.live.data.pojo.LiveUserInfo;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.frame.Snap;
import com.baidu.searchbox.live.show.LiveComponentFactory;
import com.baidu.searchbox.live.show.LiveMediaComponentFactory;
import com.baidu.searchbox.live.utils.FastClickHelper;
import com.baidu.searchbox.live.widget.LiveContainer;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * A listener's audio chat with the anchor in a room: the audio chat list the room opens shows the
 * queue the server gives; applying joins it (the server keeps the queue), the anchor's invite comes
 * through the RTC engine, accepting connects and hanging up ends the chat. Paid and sped-up
 * applications go through the pay panel to the server's pay endpoint, which answers unpaid unless
 * a test says otherwise. The room's server is one on this machine; the anchor is an RTC engine of
 * its own in this process.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAudioChatWithAnchorTest {

    static final String QUEUE = "/liveconnect/connect/queue";
    static final String APPLY = "/liveconnect/connect/apply";
    static final String PAY = "/liveconnect/pay/apply";
    /**
     * The anchor's RTC room; the listener's accept of the invite joins it.
     */
    static final String RTC_ROOM = "rtc-7101";

    HttpServer server;
    String local;
    /**
     * Response body per path. It is concurrent because the server's handler thread writes QUEUE
     * while the test thread writes other entries.
     */
    final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Each entry is the request path, a space, then the body, in arrival order. Copy-on-write lets
     * the server thread append while the test thread streams over it.
     */
    final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * Filled by a store subscriber with each new state's action; waitFor conditions and dispatched
     * read it.
     */
    final List<Action> actions = new CopyOnWriteArrayList<>();
    /**
     * Written from AnchorEars callbacks and read by the test thread.
     */
    final List<String> anchorHeard = new CopyOnWriteArrayList<>();
    ActivityController<FragmentActivity> controller;
    BLMRtcEngine anchor;
    /**
     * Set in anchorInvites from the listener's own engine; AnchorEars ignores events about anyone
     * else.
     */
    long listenerUk;
    /**
     * The clock value found before the test, put back in tearDown.
     */
    long lastClick;
    View roomView;
    ComponentArchManager manager;

    /** The room's buttons drop a tap that follows another within half a second (by the clock tests reset). */
    static Field lastClickTime() throws Exception {
        // The field is static, so callers read and write it with a null target.
        Field field = FastClickHelper.class.getDeclaredField("lastClickTime");
        field.setAccessible(true);
        return field;
    }

    @Before
    public void setUp() throws Exception {
        lastClick = lastClickTime().getLong(null);
        // Zeroing the clock keeps the first tap from counting as too soon after a tap from an
        // earlier test.
        lastClickTime().setLong(null, 0L);
        PopupExclusionManagerMap.getInstance().clear();
        // Port 0 lets the system choose a free port; the base address is built from the port
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Only APPLY, or PAY while its configured answer carries errno 0, switches QUEUE to
            // queue(2, ""), so the next queue request shows the listener waiting. This reads PAY's
            // answer, which setUp always sets. In the paid test, paying switches the queue to
            // count 2 with no pay items.
            if (path.equals(APPLY) || (path.equals(PAY) && answers.get(PAY).contains("\"errno\":0"))) {
                // the server keeps the queue: an accepted application puts the listener in it
                answers.put(QUEUE, queue(2, ""));
            }
            // the app's own API (its profile, config) is not this server's: it answers those as unknown
            String fallback = path.startsWith("/rap/") ? "{\"errno\":1}" : "{\"errno\":0,\"data\":{}}";
            byte[] body = answers.getOrDefault(path, fallback).getBytes(StandardCharsets.UTF_8);
            // Every answer goes out as 200 with its exact length; success or failure is carried by
            // errno in the body.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        local = "http://127.0.0.1:" + server.getAddress().getPort();
        // Points the app's requests at this server.
        PreferenceUtils.putString2("server_host", local);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the listener has agreed to the privacy terms, signs in (as the sign-in screen does) and
        // allows the microphone
        PrivacyHelper.Companion.getInstance().agreePrivacyProtocol();
        ((Application) RuntimeEnvironment.getApplication()).trackDeviceInfo(false);
        // Signs in as "listener"; the queue answers name this user with uid 500.
        PassportSDK.getInstance().finishLogin("listener");
        // In rooms with paid chat, enterRoom also waits for this request.
        answers.put("/live/user/scores", "{\"errno\":0,\"data\":{\"scores_total\":500}}");
        // the pay server (the billing side) answers unpaid unless a test says otherwise
        answers.put(PAY, "{\"errno\":220005,\"usermsg\":\"The payment did not go through\"}");
        // The default queue leaves the listener out (status 0), so it counts only the one listener
        // ahead.
        answers.put(QUEUE, queue(0, ""));
    }

    @After
    public void tearDown() throws Exception {
        lastClickTime().setLong(null, lastClick);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Releases the shared engine so a later test's check that no engine exists starts from
        // none.
        RtcEngineManager.INSTANCE.releaseEngine();
        if (anchor != null) {
            anchor.onRelease();
        }
        PopupExclusionManagerMap.getInstance().clear();
        // Undoes the grant from setUp so permission state does not carry over.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        UserEntity.get().logout();
        server.stop(0);
    }

    /** The queue the server answers: one listener ahead, and the login user with its state. */
    static String queue(int selfStatus, String payItems) {
        // The count is "2" only when selfStatus is 2, otherwise "1". queue(0, "") gives "1" and
        // queue(2, "") gives "2", the wait numbers the first test reads before and after applying.
        // payItems is spliced unquoted into conf.pay, so it must be JSON objects or empty.
        return "{\"errno\":0,\"data\":{\"count\":\"" + (selfStatus == 2 ? 2 : 1) + "\",\"session\":\"s-1\",\"pn\":\"1\","
                + "\"login_user\":{\"uid\":\"500\",\"nickname\":\"Listener\",\"connect_status\":" + selfStatus + "},"
                + "\"list\":[{\"uid\":\"501\",\"nickname\":\"Early bird\",\"connect_status\":2,\"connect_index\":1}],"
                + "\"conf\":{\"pay\":[" + payItems + "]}}}";
    }

    /**
     * One paid option. When it is in conf.pay, the tests expect applying or speeding up to open
     * the pay panel.
     */
    static final String PAY_ITEM = "{\"title\":\"5 minutes\",\"type\":\"1\",\"fee\":\"300\",\"time\":\"300\",\"is_sp\":\"0\",\"model\":\"2\"}";

    /**
     * The room's plugins of the audio chat, as the media room lists them, and its voice banner (the
     * connected speaker's pendant) by the name the room's pendant area creates it under.
     */
    static class Room implements IArchDetailFactory {
        final List<IPluginTemplate> plugins = new ArrayList<>();

        Room(Class<?>... kinds) {
            // Creates each listed template's plugin to test its class. The created instance is
            // kept, and its template hands back that same instance every time.
            for (IPluginTemplate template : LiveMediaComponentFactory.Companion.getPlugins()) {
                IPlugin plugin = template.create();
                if (Arrays.asList(kinds).contains(plugin.getClass())) {
                    plugins.add(() -> plugin);
                }
            }
            // The count fails if a requested class is not in the media room's list, or if a class
            // is listed more than once.
            assertEquals("the media room lists each plugin", kinds.length, plugins.size());
        }

        @Override
        public AbsLayoutManager<?> getLayoutManager() {
            return new AbsLayoutManager<FrameLayout>() {
                // Kept here because inflate needs addComponent, which the base fields do not offer
                // here.
                ComponentArchManager manager;

                @Override
                public void initManager(ComponentArchManager manager, Context context) {
                    super.initManager(manager, context);
                    this.manager = manager;
                    container = new FrameLayout(context);
                }

                @Override
                public void addView(View view, int type) {
                }

                @Override
                public void inflate() {
                    // The banner is registered under the same id its view then gets, so
                    // roomView.findViewById finds the view the component controls.
                    UiComponent banner = ComponentFactory.create(LiveComponentFactory.VOICE_BANNER_COMPONENT);
                    manager.addComponent(R.id.liveshow_voice_banner, banner);
                    View view = banner.createView();
                    view.setId(R.id.liveshow_voice_banner);
                    container.addView(view);
                }

                @Override
                public void layout() {
                }
            };
        }

        @Override
        public List<IPluginTemplate> getAnnotatedPlugins() {
            return plugins;
        }

        @Override
        public Map<String, List<IPluginTemplate>> getLazyPlugins() {
            // No lazy stages, so every plugin comes from the constructor's list.
            return Collections.emptyMap();
        }
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idling and a 10 ms sleep, roughly five seconds of sleeping. The
        // failure message lists the requests and actions seen.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(asked + " " + actions, done.getAsBoolean());
    }

    private String askedFor(String path) {
        // Matches by prefix on the path part of the entry and returns the earliest one, or null if
        // there is none.
        return asked.stream().filter(a -> a.startsWith(path)).findFirst().orElse(null);
    }

    /** A tap, a moment after the previous one. */
    private void tap(View view) {
        // Advancing 600 ms moves past the tap window, so this tap is not dropped. The idle after
        // the click runs the work it posts.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean dispatched(Class<?> kind) {
        return actions.stream().anyMatch(kind::isInstance);
    }

    private List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Only toasts whose custom view has the toast_text view count; others are skipped.
            TextView text = toast.getView() == null ? null : toast.getView().findViewById(ResourceIds.IdRes2.toast_text);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Opens the room as its shell does (selected, then its data asked for), with the given plugins. */
    private LiveStore enterRoom(boolean paidChat, Class<?>... plugins) throws InterruptedException {
        // Enter answer with the anchor as uid 900, which the apply request later carries as
        // author_id. is_support_pay follows paidChat.
        answers.put("/bdlive/room/enter", "{\"errno\":0,\"data\":{\"room\":{\"room_id\":\"7101\",\"status\":0,"
                + "\"room_type\":0,\"template_id\":\"1\"},\"user\":{\"uid\":\"900\",\"nickname\":\"Anchor\"},"
                + "\"login_user\":{\"uid\":\"500\",\"nickname\":\"Listener\"},"
                + "\"switch\":{\"speech_connect\":{\"enable\":1}},\"speech_connect\":{\"is_support_pay\":" + (paidChat ? 1 : 0) + "}}}");
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        // Starts with an empty room id, no loading, and IgnoredAction.
        LiveStore store = new LiveStore(new LiveState("", false, Collections.emptyMap(), IgnoredAction.INSTANCE,
                Screen.Half.INSTANCE, Snap.Preview.INSTANCE));
        store.addMiddleware(new LiveAudioChatMiddleware());
        // Records each state's action for dispatched and waitFor.
        store.subscribe(state -> actions.add(state.getAction()));
        manager = new ComponentArchManager();
        manager.attachStore(store);
        manager.setup(activity, activity.getLifecycle(), new Room(plugins));
        roomView = manager.createContentView();

        Intent intent = new Intent();
        intent.putExtra("params", "{\"room_id\":\"7101\",\"source\":\"test\",\"roomType\":\"0\",\"templateId\":\"1\"}");
        // The same steps the shell takes: intent params, the bound item model, selection, then the
        // data request.
        store.dispatch(new LiveAction.NewIntent(intent));
        store.dispatch(new LiveAction.BindLiveItemModelAction(new LiveContainer.LiveItemModel("7101", null, "0", null,
                null, "0", null, "0", "0", null, "1", null, null, null, null, null, new LiveContainer.LiveRuntimeStatus(0),
                null, null, null, null, null, null, null, null)));
        store.dispatch(LiveAction.CoreAction.OnLiveMediaSelected.INSTANCE);
        store.dispatch(LiveAction.CoreAction.ReqBegin.INSTANCE);
        // Waits until loading ends and the room data is in. For paid rooms it also waits until the
        // scores request has gone out.
        waitFor(() -> !store.getState().isLoading() && store.getState().getLiveBean() != null
                && (!paidChat || askedFor("/live/user/scores") != null));
        return store;
    }

    /** The bottom bar's voice button: the audio chat list opens with the server's queue. */
    private View openList(LiveStore store) throws InterruptedException {
        // Counting from here makes only requests made after this point satisfy the wait.
        int asks = asked.size();
        store.dispatch(LiveAction.BottomBarAction.AudioChatActionClicked.INSTANCE);
        waitFor(() -> asked.size() > asks && askedFor(QUEUE) != null && dispatched(com.baidu.live.chat.action.AudioChatAction.AudioChatListSuccess.class));
        // The latest popup window is taken to be the chat list.
        PopupWindow list = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(list.isShowing());
        return list.getContentView();
    }

    /** The anchor, in the RTC room, invites the listener (the signed-in account) to speak. */
    private void anchorInvites(String orderId) throws Exception {
        anchor = new BLMRtcEngine(RuntimeEnvironment.getApplication());
        anchor.setEventListener(new AnchorEars());
        anchor.buildRtc();
        BLMUser anchorUser = new BLMUser();
        anchorUser.imUk = 900;
        // The anchor joins as imUk 900, and the join callback is ignored.
        anchor.joinRoom(RTC_ROOM, anchorUser, (error, stage, message) -> { });
        anchor.publishStream(null);
        BLMUser listener = new BLMUser();
        // Takes the listener's imUk from the engine that joining the queue started, so this needs
        // that engine to exist.
        listener.imUk = listenerUk = RtcEngineManager.INSTANCE.getRtcEngine().myself().imUk;
        anchor.inviteUsers(RTC_ROOM, Collections.singletonList(listener),
                new JSONObject().put("live_room_id", "7101").put("order_id", orderId), null);
        // Runs the invite's delivery on the main looper so the reply dialog is showing.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void acceptInvite() {
        // The latest dialog is taken to be the invite reply.
        Dialog reply = ShadowDialog.getLatestDialog();
        assertNotNull(reply);
        assertTrue(reply.isShowing());
        UserTaps.tap(reply.findViewById(com.baidu.live.component.base.res.R.id.liveshow_audio_chat_agree_view));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aListenerAppliesWaitsInTheQueueIsConnectedAndHangsUp() throws Exception {
        LiveStore store = enterRoom(false, LiveChatServicePlugin.class, LiveAudioChatPlugin.class,
                LiveAudioChatPopListPlugin.class, LiveAudioChatDialogPlugin.class);
        View list = openList(store);
        TextView button = list.findViewById(R.id.live_audio_chat_list_opt_btn);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.liveshow_audio_chat_start), button.getText().toString());
        // "1" comes from queue(0, ""), which counts only the listener ahead.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.liveshow_audio_chat_wait_num, "1"), ((TextView) list.findViewById(R.id.live_audio_chat_list_bar_wait_num)).getText().toString());

        // apply: the server takes the listener into its queue, and the list shows the listener waiting
        tap(list.findViewById(R.id.live_audio_chat_list_bottom_bar));
        // (the list asks the queue again: its answer is in before the anchor invites)
        waitFor(() -> askedFor(APPLY) != null && asked.stream().filter(a -> a.startsWith(QUEUE)).count() == 2
                && dispatched(ChatAction2.ChatQueueJoinedAction.class)
                && actions.stream().filter(com.baidu.live.chat.action.AudioChatAction.AudioChatListSuccess.class::isInstance).count() == 2);
        // The request body is matched as text, so these checks look for form pairs in it.
        assertTrue(askedFor(APPLY), askedFor(APPLY).contains("room_id=7101"));
        assertTrue(askedFor(APPLY), askedFor(APPLY).contains("author_id=900"));
        assertTrue(toasts().toString(), toasts().contains(RuntimeEnvironment.getApplication().getString(R.string.liveshow_audio_chat_join_queue_success_text)));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.liveshow_audio_chat_cancel), button.getText().toString());
        // Now "2", from queue(2, "") set by the server on the apply request.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.liveshow_audio_chat_wait_num, "2"), ((TextView) list.findViewById(R.id.live_audio_chat_list_bar_wait_num)).getText().toString());
        assertNotNull("joining the queue starts the RTC engine", RtcEngineManager.INSTANCE.getRtcEngine());

        // the anchor's invite asks first; accepting joins the anchor's RTC room and connects
        anchorInvites("");
        acceptInvite();
        waitFor(() -> dispatched(LiveAction.VoiceAction.LiveAudioChatConnected.class));
        // The entry is exactly "accepted" because the order id is empty and trim drops the
        // trailing space.
        assertTrue(anchorHeard.toString(), anchorHeard.contains("accepted"));
        assertTrue(toasts().toString(), toasts().contains(RuntimeEnvironment.getApplication().getString(R.string.liveshow_audio_chat_start_chat_success)));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.liveshow_audio_chat_stop), button.getText().toString());
        View banner = roomView.findViewById(R.id.liveshow_voice_banner);
        assertEquals("the voice banner shows the listener on the chat", View.VISIBLE, banner.getVisibility());
        assertEquals("Listener", ((TextView) banner.findViewById(R.id.liveshow_pendant_voice_name)).getText().toString());

        // hanging up asks first; the confirm leaves the anchor's room and ends the chat
        tap(list.findViewById(R.id.live_audio_chat_list_bottom_bar));
        Dialog stop = ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.liveshow_audio_chat_dialog_stop_chat_by_user_text),
                ((TextView) stop.findViewById(R.id.liveshow_dialog_content_message)).getText().toString());
        // Confirming sends the listener out of the RTC room, which the anchor hears as "left".
        stop.findViewById(R.id.liveshow_dialog_opt_yes).performClick();
        waitFor(() -> dispatched(LiveAction.VoiceAction.LiveAudioChatDisConnected.class));
        assertTrue(anchorHeard.toString(), anchorHeard.contains("left"));
        assertTrue(toasts().toString(), toasts().contains(RuntimeEnvironment.getApplication().getString(R.string.liveshow_audio_chat_stop_chat_success)));
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(dispatched(ChatAction2.StopChatResultAction.class));
    }

    @Test
    public void aPaidApplicationFromTheListIsQueuedWithTheOrderThePayServerGives() throws Exception {
        // A paid item in the list plus a pay answer with errno 0 lets paying put the listener in
        // the queue.
        answers.put(QUEUE, queue(0, PAY_ITEM));
        answers.put(PAY, "{\"errno\":0,\"data\":{\"order_id\":\"o-7\",\"heart_expire\":5}}");
        LiveStore store = enterRoom(true, LiveChatServicePlugin.class, LiveAudioChatPlugin.class,
                LiveAudioChatPopListPlugin.class, LiveAudioChatDialogPlugin.class, LivePayAudioChatPlugin.class);
        View list = openList(store);

        // the room's chat has a paid item: applying opens the pay panel, whose confirm pays on the server
        tap(list.findViewById(R.id.live_audio_chat_list_bottom_bar));
        PopupWindow panel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        tap(panel.getContentView().findViewById(R.id.live_audio_chat_type_operate));
        waitFor(() -> askedFor(PAY) != null && dispatched(ChatAction2.ChatQueueJoinedAction.class));
        // pay_enter=1 marks an application made from the list.
        assertTrue(askedFor(PAY), askedFor(PAY).contains("pay_enter=1"));
        assertTrue(toasts().toString(), toasts().contains(RuntimeEnvironment.getApplication().getString(R.string.liveshow_audio_chat_join_queue_success_text)));

        // the paid order goes with the listener's accept to the anchor
        anchorInvites("");
        acceptInvite();
        waitFor(() -> dispatched(LiveAction.VoiceAction.LiveAudioChatConnected.class));
        // The invite carried no order id, so "o-7" here came from the pay server's answer and went
        // with the accept.
        assertTrue(anchorHeard.toString(), anchorHeard.contains("accepted o-7"));
    }

    @Test
    public void aQueuedListenerSpeedsUpThroughThePayPanelAndAnUnpaidAnswerJoinsNothing() throws Exception {
        // The listener is already waiting (status 2). PAY keeps setUp's unpaid answer.
        answers.put(QUEUE, queue(2, PAY_ITEM));
        LiveStore store = enterRoom(true, LiveChatServicePlugin.class, LiveAudioChatPlugin.class,
                LiveAudioChatPopListPlugin.class, LivePayAudioChatPlugin.class);
        View list = openList(store);

        // waiting in a room with paid chat, the list offers to speed up
        assertEquals(View.VISIBLE, list.findViewById(R.id.live_accelerate_audio_chat_list_bottom_bar_parent).getVisibility());
        tap(list.findViewById(R.id.live_accelerate_audio_chat_list_bottom));
        PopupWindow panel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        tap(panel.getContentView().findViewById(R.id.live_audio_chat_type_operate));
        // The toast text is the usermsg from the pay answer.
        waitFor(() -> askedFor(PAY) != null && toasts().contains("The payment did not go through"));
        // pay_enter=2 marks speeding up.
        assertTrue(askedFor(PAY), askedFor(PAY).contains("pay_enter=2"));
        assertFalse(dispatched(ChatAction2.ChatQueueJoinedAction.class));
        // With errno not 0 the server never switched the queue. No join was dispatched and no
        // engine was started.
        assertNull("no queue joined, no RTC engine started", RtcEngineManager.INSTANCE.getRtcEngine());
    }

    @Test
    public void theListsRowsTellOfAnItemClickOnlyWhenOneIsTapped() throws Exception {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        List<String> heard = new CopyOnWriteArrayList<>();
        LiveAudioChatListPage page = new LiveAudioChatListPage(controller.get());
        // The proxy records each listener method called and returns null.
        page.setListener((LiveAudioChatListPage.AudioChatActionListener) Proxy.newProxyInstance(
                LiveAudioChatListPage.AudioChatActionListener.class.getClassLoader(),
                new Class<?>[]{LiveAudioChatListPage.AudioChatActionListener.class}, (proxy, method, args) -> {
                    heard.add(method.getName());
                    return null;
                }));
        LiveUserInfo early = new LiveUserInfo();
        early.uid = "501";
        early.nickname = "Early bird";
        AudioChatRoomState state = new AudioChatRoomState();
        state.setOnlineUsers(new ArrayList<>(Collections.singletonList(early)));
        // Binds a state whose only user is "Early bird".
        page.bindData(state, false, false);
        controller.get().setContentView(page.getRootView());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // showing the row is no click
        assertFalse(heard.toString(), heard.contains("onItemClick"));

        ArrayList<View> found = new ArrayList<>();
        page.getRootView().findViewsWithText(found, "Early bird", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // Climbs from the text view to the row that is a direct child of the RecyclerView, so the
        // tap lands on the row itself.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        UserTaps.tap(row);
        // Exactly one item click from the single tap, with onSpeakerClick also heard.
        assertEquals(heard.toString(), 1, Collections.frequency(heard, "onItemClick"));
        assertTrue(heard.toString(), heard.contains("onSpeakerClick"));
    }

    /** What the anchor's engine hears of the listener. */
    class AnchorEars implements BLMEngineEventListener {
        @Override
        public void onRoomReceivedInviteAccept(String roomId, BLMUser user, JSONObject ext) {
            if (user.imUk == listenerUk) {
                // With no extra data or no order id the entry trims to "accepted"; with an order
                // it is, for example, "accepted o-7".
                anchorHeard.add(("accepted " + (ext == null ? "" : ext.optString("order_id"))).trim());
            }
        }

        @Override
        public void onRoomUserLeaved(String roomId, BLMUser user, JSONObject ext) {
            if (user.imUk == listenerUk) {
                // Recorded only when the leaving user is the listener.
                anchorHeard.add("left");
            }
        }

        @Override
        public String getLogResId() {
            return "";
        }

        @Override
        public void onReceiveRtcMsgInfo(BLMMessageInfo info) {
        }

        @Override
        public void onRoomUserKickoffed(String roomId, BLMUser user, JSONObject ext) {
        }

        @Override
        public void onRoomUserShutuped(String roomId, BLMUser user, JSONObject ext) {
        }

        @Override
        public void onRoomUserDisshutuped(String roomId, BLMUser user, JSONObject ext) {
        }

        @Override
        public void onRoomClosed(String roomId) {
        }

        @Override
        public void onRoomUserJoined(String roomId, BLMUser user, JSONObject ext) {
        }

        @Override
        public void onRoomReceivedInvite(String roomId, BLMUser user, JSONObject ext) {
        }

        @Override
        public void onRoomReceivedInviteCancel(String roomId, BLMUser user, JSONObject ext) {
        }

        @Override
        public void onRoomReceivedInviteReject(String roomId, BLMUser user, JSONObject ext) {
        }

        @Override
        public void onRoomReceivedInviteTimeout(String roomId, BLMUser user, JSONObject ext) {
        }

        @Override
        public void onRoomReceivedRing(String roomId, BLMUser user, JSONObject ext) {
        }

        @Override
        public void onStreamStateChanged(BLMStream stream, BLMStreamState state) {
        }

        @Override
        public void leavedForSeconds(BLMStream stream, int seconds) {
        }

        @Override
        public void onErrorEventUpdated(int error, String message) {
        }

        @Override
        public void onLogReport(String eventName, JSONObject message, JSONObject err) {
        }
    }

    @Test
    public void aListenerWhoRefusedTheMicrophoneForGoodIsSentToTheSettingsByTheListsRetry() throws Exception {
        // Denied before entering, so applying has to ask for the microphone.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        LiveStore store = enterRoom(false, LiveChatServicePlugin.class, LiveAudioChatPlugin.class,
                LiveAudioChatPopListPlugin.class);
        View list = openList(store);

        // applying asks for the microphone; the listener refuses, having asked not to be asked again
        tap(list.findViewById(R.id.live_audio_chat_list_bottom_bar));
        // The refusal is fed straight to the manager, because no real permission prompt runs here.
        manager.onRequestPermissionsResult(100, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View retry = list.findViewById(R.id.live_audio_chat_list_no_power_btn);
        // The retry button sits in a parent that becomes visible after the refusal.
        assertEquals(View.VISIBLE, ((View) retry.getParent()).getVisibility());

        // the list's retry can only help through the app's settings page
        tap(retry);
        // Retrying starts the app details settings screen rather than asking again.
        Intent next = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
    }
}
