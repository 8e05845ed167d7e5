package com.baidu.live.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.hao123.framework.ResourceIds;
import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.live.arch.ComponentArchManager;
import com.baidu.live.arch.api.AbsLayoutManager;
import com.baidu.live.arch.api.IArchDetailFactory;
import com.baidu.live.arch.api.IPluginTemplate;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.live.chat.action.AudioChatAction;
import com.baidu.live.chat.model.AudioChatParams;
import com.baidu.live.chat.view.LivePayAudioChatView;
import com.baidu.live.sdk.res.R;
import com.baidu.searchbox.live.data.LiveAudioChatMiddleware;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.frame.Snap;
import com.baidu.searchbox.live.widget.LiveContainer;
import com.baidu.searchbox.live.widget.LiveRadioGroup;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Paying for an audio chat in a room: the room's pay-chat list comes from the server, the pay
 * plugin opens its panel on the apply action with the server's balance, and a confirmed paid item
 * becomes the pay request the room's audio-chat middleware sends; the server's display answer is
 * shown by the toast-and-dialog plugin. Every server the room names is one on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePayAudioChatPluginTest {

    HttpServer server;
    String local;
    final Map<String, String> answers = new ConcurrentHashMap<>();
    final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answers.getOrDefault(path, "{\"errno\":0,\"data\":{}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        local = "http://127.0.0.1:" + server.getAddress().getPort();
        PreferenceUtils.putString2("server_host", local);
        answers.put("/bdlive/room/enter", "{\"errno\":0,\"data\":{\"room\":{\"room_id\":\"7101\",\"status\":0,\"room_type\":0,\"template_id\":\"1\"},"
                + "\"switch\":{\"speech_connect\":{\"enable\":1}},\"speech_connect\":{\"is_support_pay\":1}}}");
        answers.put("/live/user/scores", "{\"errno\":0,\"data\":{\"scores_total\":500}}");
        answers.put("/liveconnect/connect/queue", "{\"errno\":0,\"data\":{\"conf\":{\"pay\":["
                + "{\"title\":\"5 minutes\",\"type\":\"1\",\"fee\":\"300\",\"time\":\"300\",\"is_sp\":\"0\",\"model\":\"2\"},"
                + "{\"title\":\"20 minutes\",\"type\":\"1\",\"fee\":\"900\",\"time\":\"1200\",\"is_sp\":\"0\",\"model\":\"3\"}]}}}");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** The room's container, holding the two audio-chat plugins under test. */
    static class Room implements IArchDetailFactory {
        @Override
        public AbsLayoutManager<?> getLayoutManager() {
            return new AbsLayoutManager<FrameLayout>() {
                @Override
                public void initManager(ComponentArchManager manager, Context context) {
                    super.initManager(manager, context);
                    container = new FrameLayout(context);
                }

                @Override
                public void addView(View view, int type) {
                    container.addView(view);
                }

                @Override
                public void inflate() {
                }

                @Override
                public void layout() {
                }
            };
        }

        @Override
        public List<IPluginTemplate> getAnnotatedPlugins() {
            return Arrays.asList(LivePayAudioChatPlugin::new, LiveAudioChatToastAndDialogPlugin::new);
        }

        @Override
        public Map<String, List<IPluginTemplate>> getLazyPlugins() {
            return Collections.emptyMap();
        }
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private boolean askedFor(String path) {
        return asked.stream().anyMatch(a -> a.startsWith(path));
    }

    private LiveStore enterRoom(FragmentActivity activity) throws InterruptedException {
        LiveStore store = new LiveStore(new LiveState("", false, Collections.emptyMap(), IgnoredAction.INSTANCE,
                Screen.Half.INSTANCE, Snap.Preview.INSTANCE));
        store.addMiddleware(new LiveAudioChatMiddleware());
        ComponentArchManager manager = new ComponentArchManager();
        manager.attachStore(store);
        manager.setup(activity, activity.getLifecycle(), new Room());
        manager.createContentView();

        Intent intent = new Intent();
        intent.putExtra("params", "{\"room_id\":\"7101\",\"source\":\"test\",\"roomType\":\"0\",\"templateId\":\"1\"}");
        store.dispatch(new LiveAction.NewIntent(intent));
        store.dispatch(new LiveAction.BindLiveItemModelAction(new LiveContainer.LiveItemModel("7101", null, "0", null,
                null, "0", null, "0", "0", null, "1", null, null, null, null, null, new LiveContainer.LiveRuntimeStatus(0),
                null, null, null, null, null, null, null, null)));
        store.dispatch(LiveAction.CoreAction.ReqBegin.INSTANCE);
        waitFor(() -> store.getState().getLiveBean() != null && askedFor("/live/user/scores"));
        assertNotNull(String.valueOf(asked), store.getState().getLiveBean());
        return store;
    }

    private void fetchPayList(LiveStore store) throws InterruptedException {
        boolean[] listed = {false};
        store.subscribe(state -> listed[0] |= state.getAction() instanceof AudioChatAction.AudioChatListSuccess);
        store.dispatch(new LiveAction.RequestAction(new AudioChatParams.FetchAudioChatListInfo("1", "", "7101")));
        waitFor(() -> listed[0]);
        assertTrue(listed[0]);
    }

    @Test
    public void aConfirmedPaidItemIsSentAsThePayRequestAndTheServersToastIsShown() throws Exception {
        answers.put("/liveconnect/pay/apply", "{\"errno\":999999,\"data\":{\"order_id\":\"o-1\"},"
                + "\"display_comp\":{\"comp_type\":\"0\",\"component\":{\"text\":\"You are in the queue\",\"displayTime\":2}}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveStore store = enterRoom(activity);
        assertTrue(store.getState().getLiveBean().isSupportPayLiveChat());

        // the room's pay-chat list comes from the server and is kept for the panel
        fetchPayList(store);

        store.dispatch(new LiveAction.VoiceAction.ApplyPayAudioChat(LivePayAudioChatPlugin.APPLY_SCENE_LIST_PANEL));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        LivePayAudioChatView panel = (LivePayAudioChatView) popup.getContentView();
        LiveRadioGroup items = panel.findViewById(R.id.live_audio_chat_type_item_container_group);
        assertEquals(2, items.getChildCount());
        // the first item is checked; the balance of 500 covers its 300
        TextView balance = panel.findViewById(R.id.live_audio_chat_type_money_tip);
        assertTrue(balance.getText().toString(), balance.getText().toString().contains("500"));
        Button operate = panel.findViewById(R.id.live_audio_chat_type_operate);
        assertEquals(activity.getString(R.string.liveshow_audio_chat_type_apply), operate.getText().toString());

        operate.performClick();
        waitFor(() -> askedFor("/liveconnect/pay/apply") && ShadowToast.getLatestToast() != null);

        assertFalse(popup.isShowing());
        String pay = asked.stream().filter(a -> a.startsWith("/liveconnect/pay/apply")).findFirst().get();
        assertTrue(pay, pay.contains("room_id=7101"));
        assertTrue(pay, pay.contains("pay_model=2"));
        assertTrue(pay, pay.contains("pay_enter=1"));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(ResourceIds.IdRes2.toast_text);
        assertEquals("You are in the queue", toast.getText().toString());
    }

    @Test
    public void anItemTheBalanceDoesNotCoverAsksForACharge() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveStore store = enterRoom(activity);
        fetchPayList(store);
        store.dispatch(new LiveAction.VoiceAction.ApplyPayAudioChat(LivePayAudioChatPlugin.APPLY_SCENE_LIST_PANEL));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        LivePayAudioChatView panel = (LivePayAudioChatView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

        // the second item costs 900: 400 are missing, and the button offers the charge instead (a row's
        // radio button carries the row's index as its id)
        LiveRadioGroup items = panel.findViewById(R.id.live_audio_chat_type_item_container_group);
        ((RadioButton) items.getChildAt(1).findViewById(1)).setChecked(true);
        TextView missing = panel.findViewById(R.id.live_audio_chat_type_money_not_enough_tip);
        assertEquals(View.VISIBLE, missing.getVisibility());
        assertTrue(missing.getText().toString(), missing.getText().toString().contains("400"));
        Button operate = panel.findViewById(R.id.live_audio_chat_type_operate);
        assertEquals(activity.getString(R.string.liveshow_audio_chat_type_tdou_charge), operate.getText().toString());

        operate.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(askedFor("/liveconnect/pay/apply"));
    }
}
