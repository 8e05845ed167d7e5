package com.baidu.live.giftshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.android.imsdk.mcast.McastManager;
import com.baidu.livegift.GiftImPlugin;
import com.baidu.rap.ScreenPrinter;
import com.baidu.searchbox.live.LiveRoomTestSetup;
import com.baidu.searchbox.live.component.ImServicePlugin;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.show.LiveComponentFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

    final LiveRoomTestSetup room = new LiveRoomTestSetup();

    @Before
    public void setUp() throws Exception {
        room.serveRoom("{\"errno\":0,\"data\":{\"room\":{\"room_id\":\"5502\",\"live_id\":\"6602\",\"status\":0,"
                + "\"room_type\":0,\"template_id\":\"1\"},\"user\":{\"uid\":\"900\",\"name\":\"Anchor\"},"
                + "\"im\":{\"mcast_ids\":{\"chat_mcast_id\":" + CHAT_CAST + ",\"chat_msg_hls_url\":\"hls\","
                + "\"msg_hls_pull_internal_in_second\":3}}}}");
    }

    @After
    public void tearDown() {
        room.close();
        McastManager.getInstance().quitAll();
    }

    private static boolean shows(View view, String text) {
        return shown(view, text) != null;
    }

    @Test
    public void aGiftSentInTheRoomShowsOnTheGiftShowPanel() throws Exception {
        new LiveComponentFactory().collectComponent();
        // the room's layout: the chat list (whose height the gift bars sit above) and the gift show
        // panel; its plug-ins that carry a gift message: IM service messages, IM gifts, the gift
        // show's routing
        LiveStore store = room.open(LiveRoomTestSetup.room(
                LiveRoomTestSetup.layout("im_list_component", CHAT_LIST_ID, "gift_panel_component", GIFT_PANEL_ID),
                ImServicePlugin::new, GiftImPlugin::new, LiveGiftShowPlugin::new), true);
        room.enter("5502", "1");
        assertNotNull("the room's data", store.getState().getLiveBean());

        View panel = room.activity.findViewById(GIFT_PANEL_ID);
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
        LiveRoomTestSetup.waitFor(() -> (sent[0] = McastManager.getInstance().send(CHAT_CAST, message)) != null);
        assertNotNull("the chat cast was joined", sent[0]);

        LiveRoomTestSetup.waitFor(() -> shows(panel, "Ann") && shows(panel, "Rose"));
        assertTrue("the sender is shown", shows(panel, "Ann"));
        assertTrue("the gift is shown", shows(panel, "Rose"));
    }

    /** the shown text view in {@code view} that holds {@code text}, or null */
    private static TextView shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            return String.valueOf(((TextView) view).getText()).contains(text) ? (TextView) view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shown(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theSenderLineOfAnAnonymousGiftOpensNoCard() throws Exception {
        new LiveComponentFactory().collectComponent();
        LiveStore store = room.open(LiveRoomTestSetup.room(
                LiveRoomTestSetup.layout("im_list_component", CHAT_LIST_ID, "gift_panel_component", GIFT_PANEL_ID),
                ImServicePlugin::new, GiftImPlugin::new, LiveGiftShowPlugin::new), true);
        room.enter("5502", "1");
        View panel = room.activity.findViewById(GIFT_PANEL_ID);
        List<Object> cardsAsked = new CopyOnWriteArrayList<>();
        store.subscribe(state -> {
            if (state.getAction() instanceof LiveAction.FollowAction.Clicked) {
                cardsAsked.add(state.getAction());
            }
        });

        // Bo sends a tulip anonymously: the room shows him as "Masked Fan"
        JSONObject gift = new JSONObject().put("gift_id", "1002").put("gift_name", "Tulip").put("gift_count", "1")
                .put("anonymity", 1).put("anonymity_name", "Masked Fan");
        JSONObject chat = new JSONObject().put("msg_type", 24).put("content", gift.toString())
                .put("user_info", new JSONObject().put("user_id", "72").put("name_show", "Bo"));
        JSONObject serviceInfo = new JSONObject().put("content", chat).put("msg_id", 3002).put("user_id", "72")
                .put("user_name", "Bo");
        JSONObject message = new JSONObject().put("type", "107").put("msg_id", 3002).put("room_id", "5502")
                .put("data", new JSONObject().put("service_type", 10024).put("service_info", serviceInfo.toString()));
        JSONObject[] sent = new JSONObject[1];
        LiveRoomTestSetup.waitFor(() -> (sent[0] = McastManager.getInstance().send(CHAT_CAST, message)) != null);
        // the bars show one gift at a time: the clock runs on until the anonymous one is up
        LiveRoomTestSetup.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shows(panel, "Masked Fan") && shows(panel, "Tulip");
        });
        TextView sender = shown(panel, "Masked Fan");
        assertNotNull("the anonymous sender shown on "
                + ScreenPrinter.visibleTexts(room.activity.getWindow().getDecorView()), sender);

        sender.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no card of the real sender asked", 0, cardsAsked.size());
    }
}
