/*
 * Drives a red-envelope pendant view placed in a plain Robolectric activity, against a local API
 * server that keeps the room's envelope list under the key "redenvelopes:8042". setUp seeds one
 * envelope and attaches the pendant to its layer before any room id is set. Each fetch therefore
 * starts afterwards, from setRoomId, a tap on the pendant or a DelayRefreshInfo posted on the
 * default EventBus. Tests poll with waitFor until the answer reaches the views. tearDown dismisses
 * any dialog and destroys the activity before it stops the server.
 */
package com.baidu.live.master.redenvelope;

import static com.baidu.live.master.prepare.PrepareServer.waitFor;
import static com.baidu.live.master.prepare.PrepareViews.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.live.master.redenvelope.refresh.DelayRefreshInfo;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.resources.ResourceIds;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import de.greenrobot.event.EventBus;
import standin.api.ApiStandInServer;

/**
 * The room's red-envelope pendant as the room keeps it (in its layer, given the room's id by
 * LivePendantController): the room's latest envelope shows its amount and how many there are; a tap
 * opens the envelopes' details; the IM's delayed refresh (DelayRefreshInfo on the app's EventBus, as
 * LiveRoomOverlay posts it) asks the server again after the delay.
 */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopePendantTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started by hand in setUp rather than as a rule; start's result supplies the server that the
     * tests fill and inspect.
     */
    private final PrepareServer api = new PrepareServer();
    private ApiStandInServer server;
    private ActivityController<Activity> room;
    private LiveRedEnvelopePendantView pendant;

    @Before
    public void setUp() throws Exception {
        server = api.start().server;
        // One envelope with amount 52 and count 10; the pendant shows the amount over ten, so
        // money() reads "5.2".
        server.put("redenvelopes:8042", new JSONArray().put(envelope(1, 52, 10)));
        // The app's core is initialised before the activity is built and the pendant is
        // constructed.
        TbadkCoreApplication.init(app);
        room = Robolectric.buildActivity(Activity.class).setup();
        FrameLayout layer = new FrameLayout(room.get());
        pendant = new LiveRedEnvelopePendantView(room.get());
        // A fixed 200 by 200 area gives the pendant a laid-out container that the tests can tap.
        layer.addView(pendant, new FrameLayout.LayoutParams(200, 200));
        room.get().setContentView(layer);
        // Running the main looper completes layout and attachment, so the pendant is attached
        // before a test sets the room id.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        // A test may leave the details dialog open; it is dismissed first so that it doesn't
        // outlive the activity it belongs to.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        // detaching the pendant takes it off the EventBus
        room.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The server is stopped last, after the looper has run the detach work.
        api.stop();
    }

    /**
     * Builds one envelope as the server keeps it. Its id is the room key plus "#n", its type is 2,
     * it has the given amount and count, and it carries one claim record of 300 by user u9.
     */
    private static JSONObject envelope(int n, long amount, int count) throws Exception {
        return new JSONObject().put("red_envelope_id", "redenvelopes:8042#" + n).put("type", 2).put("amount", amount)
                .put("count", count).put("records", new JSONArray()
                        .put(new JSONObject().put("user_id", "u9").put("nickname", "小明").put("amount", 300)));
    }

    /**
     * Callers compare this text with the amount over ten; for example 52 gives "5.2" and 100 gives
     * "10.0".
     */
    private String money() {
        return ((TextView) pendant.findViewById(ResourceIds.Id.tv_money_num)).getText().toString();
    }

    @Test
    public void theRoomsEnvelopeShowsAndItsDetailsOpen() throws Exception {
        pendant.setRoomId("8042");
        // Setting the room id starts the fetch; waitFor polls until the answer has both made the
        // pendant visible and filled in the amount.
        waitFor(() -> pendant.getVisibility() == View.VISIBLE && "5.2".equals(money()));
        assertEquals("5.2", money());

        // The tap goes to the container inside the pendant, which loads the envelopes' details
        // before the dialog opens.
        pendant.findViewById(com.baidu.live.sdk.res.R.id.pendant_container).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDetailDialog);
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details instanceof RedPacketDetailDialog);
        assertTrue(details.isShowing());
        // shownTexts gathers the visible strings of the dialog's whole window, so the amount is
        // found wherever the page lays it out.
        List<String> texts = shownTexts(details.getWindow().getDecorView());
        // a gift envelope's page shows its value in Y-coins
        assertTrue(texts.toString(), texts.contains("5.2"));
    }

    @Test
    public void aTapThatFindsNoDetailsLeavesThePendantTappable() throws Exception {
        pendant.setRoomId("8042");
        waitFor(() -> "5.2".equals(money()));
        View container = pendant.findViewById(com.baidu.live.sdk.res.R.id.pendant_container);
        // the room's envelopes are gone when the first tap asks for them
        server.put("redenvelopes:8042", new JSONArray());
        container.performClick();
        // Waits for the list request and for the progress indicator to be hidden, so the empty
        // load has finished before the test checks that no dialog came.
        waitFor(() -> server.apisCalled().contains("red_envelope/list")
                && pendant.findViewById(ResourceIds.Id.refresh_progress).getVisibility() == View.GONE);
        assertFalse(ShadowDialog.getLatestDialog() instanceof RedPacketDetailDialog);

        // With an envelope back on the server, the second tap on the same container must open the
        // details, which shows the empty answer left the pendant usable.
        server.put("redenvelopes:8042", new JSONArray().put(envelope(2, 100, 20)));
        container.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDetailDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RedPacketDetailDialog);
    }

    @Test
    public void theImsDelayedRefreshAsksAgainAfterItsDelay() throws Exception {
        pendant.setRoomId("8042");
        waitFor(() -> "5.2".equals(money()));
        // a second envelope was sent meanwhile
        ((JSONArray) server.get("redenvelopes:8042")).put(envelope(2, 100, 20));
        // The number of requests before the refresh; the check partway through the delay compares
        // against it.
        int asked = server.apisCalled().size();

        // The IM's activity info carries a delay_refresh of 3000 ms.
        EventBus.getDefault().post(new DelayRefreshInfo(new ImRoomData.LiveActivityInfo(new JSONObject().put("delay_refresh", 3000))));
        // At 2000 ms into the 3000 ms delay, no new request may have gone out yet.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        assertEquals(asked, server.apisCalled().size());
        // Another 1500 ms brings the clock to 3500 ms, past the delay, so the refresh runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        waitFor(() -> "10.0".equals(money()));

        // The refresh uses the pendant API, whereas a tap uses the list API.
        assertEquals("red_envelope/pendant", server.apisCalled().get(server.apisCalled().size() - 1));
        assertEquals("10.0", money());
        // The count shows the two envelopes now on the server, and the amount is that of the
        // latest one: 100 shows as "10.0".
        assertEquals("2", ((TextView) pendant.findViewById(ResourceIds.Id.tv_count)).getText().toString());
    }
}
