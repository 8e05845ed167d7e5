/*
 * Opens the anchor's send panel through LiveRedEnvelopeSendController, in the order the room uses,
 * against a local API server. That server holds the envelope config, the anchor's balance and the
 * room's sent envelopes. setUp seeds one gift level (id hb52, balance 52, total_num 10) and
 * initialises the app. It also installs SDK settings built from a Config2 by reflection, keeping
 * the store's previous values so that tearDown can put them back. Each test opens the panel with
 * openPanel, which waits for the config request and the Send button, then taps Send and checks the
 * server's records, the panel and the latest toast.
 */
package com.baidu.live.master.redenvelope;

import static com.baidu.live.master.prepare.PrepareServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.live.master.sdk.Config2;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.sdk.ConfigKey;
import com.baidu.live.master.sdk.config_keys_int.AudioConfig;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSendPanel;
import com.baidu.live.master.tbadk.payment.PaymentManager;
import com.baidu.searchbox.live.redenvelope.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

import standin.api.ApiStandInServer;

/**
 * The anchor's red envelopes as the room sends them (AlaMasterLiveRoomOpearator.showRedEnvelopeDialog:
 * setListener, setParams, enableTypeValue, showSendPanel): the panel shows the levels the server
 * offers, and the one the anchor sends reaches the server for the room, after which the panel
 * closes with the "sent" toast; a level the balance can't pay goes to top-up instead of the server;
 * an answer the server refuses is told.
 */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeSendTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Constructing PrepareServer already provides the server object read by the field below; as a
     * rule it brackets each test.
     */
    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;
    private ActivityController<Activity> room;
    private LiveRedEnvelopeSendController controller;
    /**
     * ObjectStore is reached through getInstance and shared across tests, so its values before
     * this test are saved here and restored in tearDown.
     */
    private Object sdkValuesBefore;

    @Before
    public void setUp() throws Exception {
        // A send of this level costs 520 from the balance, as the tests' balances show: 1000
        // becomes 480, 2000 becomes 1480, and 100 is not enough.
        JSONObject level = new JSONObject().put("id", "hb52").put("balance", 52).put("total_num", 10);
        server.put("redenvelope_conf", new JSONObject().put("tips_text", "红包将在直播间发出")
                .put("live_middle", new JSONObject().put("gift", new JSONObject().put("type", "gift").put("name", "礼物红包")
                        .put("level", new JSONArray().put(level)))));
        TbadkCoreApplication.init(app);
        // the anchor SDK's settings for this app (bdhiphop), as LiveSdk.init stores them before any room
        sdkValuesBefore = sdkValues().get(ObjectStore.getInstance());
        // The settings are built as a Config2 for this app id; AudioConfig then adds its keys, and
        // the private buildValues turns the config into the map the store takes.
        Config2 config = new Config2().set(ConfigKeys.APP_ID, "bdhiphop").set(ConfigKeys.HOST_VER_NAME, "1.0");
        new AudioConfig().configure(config);
        // buildValues is not public, so it is reached by reflection and made accessible.
        Method build = Config2.class.getDeclaredMethod("buildValues");
        build.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<ConfigKey<?>, Object> built = (Map<ConfigKey<?>, Object>) build.invoke(config);
        ObjectStore.getInstance().setValues(built);
        room = Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        // The guard covers a test that fails before openPanel has assigned the controller.
        if (controller != null) {
            controller.release();
        }
        // The controller is released before the activity it was built on is destroyed.
        room.pause().stop().destroy();
        // The saved map is put back, null included, so that later tests see the store as it was
        // before this one.
        sdkValues().set(ObjectStore.getInstance(), sdkValuesBefore);
    }

    private static Field sdkValues() throws NoSuchFieldException {
        // Opens the private values field for both reading and writing, as setUp and tearDown use
        // it.
        Field values = ObjectStore.class.getDeclaredField("values");
        values.setAccessible(true);
        return values;
    }

    /** As the room opens the send panel. */
    private RedEnvelopeSendPanel openPanel(boolean[] roomTold) throws InterruptedException {
        // A fresh controller is made per call and kept in the field so that tearDown can release
        // it.
        controller = new LiveRedEnvelopeSendController(room.get());
        // The listener marks the room as told and closes the panel with true, as the room's own
        // listener does; the first test waits for that close.
        controller.setListener(new RedEnvelopeListener.Callback2() {
            @Override
            public void onClick() {
                roomTold[0] = true;
                controller.dismissSendPanel(true);
            }
        });
        // The room id "8042" and the anchor id "77" are passed here and are later checked on the
        // envelope the server stores.
        controller.setParams("1", "8042", "77");
        controller.enableTypeValue(true);
        controller.showSendPanel();
        // showSendPanel shows the panel straight away, so it is already the latest dialog before
        // any request finishes.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RedEnvelopeSendPanel);
        // Waits until the config answer has built the level list with its Send button; before that
        // the button may be missing.
        waitFor(() -> server.apisCalled().contains("red_envelope/config") && dialog.findViewById(R.id.action_send) != null);
        return (RedEnvelopeSendPanel) dialog;
    }

    @Test
    public void theAnchorSendsAnEnvelopeIntoTheRoom() throws Exception {
        server.put("redenvelope_balance", 1000L);
        boolean[] roomTold = {false};
        RedEnvelopeSendPanel panel = openPanel(roomTold);
        View send = panel.findViewById(R.id.action_send);
        assertNotNull(send);
        send.performClick();
        // The panel closes only once the server has answered and the listener has dismissed it.
        waitFor(() -> !panel.isShowing());

        assertEquals("red_envelope/send", server.apisCalled().get(server.apisCalled().size() - 1));
        // The server files the sent envelope under the room's key, with the level id as gift_type
        // and the anchor id from setParams.
        JSONObject sent = ((JSONArray) server.get("redenvelopes:8042")).getJSONObject(0);
        assertEquals("hb52", sent.getString("gift_type"));
        assertEquals(52, sent.getLong("amount"));
        assertEquals(10, sent.getInt("count"));
        assertEquals("77", sent.getString("anchor_id"));
        // 1000 minus the level's cost of 520.
        assertEquals(480L, ((Number) server.get("redenvelope_balance")).longValue());
        assertFalse(panel.isShowing());
        assertEquals("红包发送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEnvelopeTheBalanceCannotPayAsksForATopUpInstead() throws Exception {
        server.put("redenvelope_balance", 100L);
        // the host's payment (the SDK's setPaymentLauncher)
        StringBuilder asked = new StringBuilder();
        // Records the title and amount that the panel hands to the host's payment instead of
        // sending; finally clears the launcher so that other tests see none.
        PaymentManager.getInstance().setLauncher((context, title, amount, callback) -> asked.append(title).append(':').append(amount));
        try {
            RedEnvelopeSendPanel panel = openPanel(new boolean[1]);
            // The call count before the tap; an equal count afterwards shows the send never
            // reached the server.
            int calls = server.calls().size();
            panel.findViewById(R.id.action_send).performClick();
            // A plain idle is enough here, because the top-up request follows straight from the
            // tap without any network call.
            shadowOf(Looper.getMainLooper()).idle();
            // 52 a unit, ten Y-coins each: 520, more than the 100 the anchor has
            assertEquals("Y币不足请充值:520", asked.toString());
            assertEquals(calls, server.calls().size());
            assertTrue(panel.isShowing());
        } finally {
            PaymentManager.getInstance().setLauncher(null);
        }
    }

    @Test
    public void aSendTheServerRefusesIsTold() throws Exception {
        server.put("redenvelope_balance", 1000L);
        RedEnvelopeSendPanel panel = openPanel(new boolean[1]);
        // the level changed on the server since the panel loaded
        server.getObject("redenvelope_conf").getJSONObject("live_middle").getJSONObject("gift").getJSONArray("level")
                .getJSONObject(0).put("total_num", 20);
        panel.findViewById(R.id.action_send).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refusal's own message is shown as the toast, and the panel stays open for another
        // try.
        assertEquals("amount or count differs from the level's", ShadowToast.getTextOfLatestToast());
        assertTrue(panel.isShowing());
        // Nothing was stored for the room, because the refused send created no envelope.
        assertEquals(null, server.get("redenvelopes:8042"));
    }

    @Test
    public void aDoubleTapOnSendSendsOneEnvelope() throws Exception {
        server.put("redenvelope_balance", 2000L);
        RedEnvelopeSendPanel panel = openPanel(new boolean[1]);
        View send = panel.findViewById(R.id.action_send);
        // the second tap comes before the server has answered the first
        send.performClick();
        send.performClick();
        // Also waits until MessageManager holds no pending send action, so a second send queued by
        // the extra tap would be counted before the asserts.
        waitFor(() -> !panel.isShowing()
                && MessageManager.getInstance().findMessage(LiveCommands.CMD_REDENVELOPE_SEND_ACTION, null).isEmpty());

        assertEquals(1, Collections.frequency(server.apisCalled(), "red_envelope/send"));
        assertEquals(1, ((JSONArray) server.get("redenvelopes:8042")).length());
        // 2000 minus a single cost of 520, so only one charge was made.
        assertEquals(1480L, ((Number) server.get("redenvelope_balance")).longValue());
    }

    @Test
    public void aSendTheServerRefusedGoesOutWhenSendIsTappedAgain() throws Exception {
        server.put("redenvelope_balance", 1000L);
        RedEnvelopeSendPanel panel = openPanel(new boolean[1]);
        JSONObject level = server.getObject("redenvelope_conf").getJSONObject("live_middle").getJSONObject("gift")
                .getJSONArray("level").getJSONObject(0);
        // The level is changed so the first send is refused; the same object is reset below.
        level.put("total_num", 20);
        View send = panel.findViewById(R.id.action_send);
        send.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("amount or count differs from the level's", ShadowToast.getTextOfLatestToast());
        // the level is back to what the panel shows, and the anchor taps Send again
        level.put("total_num", 10);
        send.performClick();
        waitFor(() -> !panel.isShowing());

        assertFalse(panel.isShowing());
        // Both taps reached the server, but only the accepted second one stored an envelope and
        // charged the balance.
        assertEquals(2, Collections.frequency(server.apisCalled(), "red_envelope/send"));
        assertEquals(1, ((JSONArray) server.get("redenvelopes:8042")).length());
        assertEquals(480L, ((Number) server.get("redenvelope_balance")).longValue());
        assertEquals("红包发送成功", ShadowToast.getTextOfLatestToast());
    }
}
