package com.baidu.searchbox.live.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.imsdk.mcast.McastManager;
import com.baidu.searchbox.live.LiveRoomTestSetup;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.show.LiveComponentFactory;
import com.baidu.searchbox.live.widget.LiveContainer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The chat list of a room: the chat list component (filed under the show room's name for it and
 * placed by that name, as the chat list layout manager does) joins the room's chat cast once the room's data (from a server on this
 * machine) names it, and a chat message sent to that cast reaches the list through the room's store.
 * A highlight replay's subject opens, in landscape, as a side panel that leaves room beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChatListTest {

    static final int CHAT_LIST_ID = 0x7f0a7001;
    /** The name the show room files its chat list under, and its chat list layout manager places. */
    static final String IM_LIST_COMPONENT = "im_list_component";
    static final String CHAT_CAST = "880155";

    final LiveRoomTestSetup room = new LiveRoomTestSetup();

    @Before
    public void setUp() throws Exception {
        String enter = "{\"errno\":0,\"data\":{\"room\":{\"room_id\":\"5501\",\"status\":0,\"room_type\":0,\"template_id\":\"1\"},"
                + "\"im\":{\"mcast_ids\":{\"chat_mcast_id\":" + CHAT_CAST + ",\"chat_msg_hls_url\":\"hls\","
                + "\"msg_hls_pull_internal_in_second\":3}}}}";
        // a highlight replay's video meta names the room's subject
        room.serve(path -> path.endsWith("/bdlive/room/enter") ? enter
                : path.endsWith("/bdlive/video/meta") ? "{\"errno\":0,\"data\":{\"title\":\"New sneakers\"}}" : "{\"errno\":0}");
    }

    @After
    public void tearDown() {
        room.close();
        McastManager.getInstance().quitAll();
    }

    @Test
    public void aChatMessageOfTheRoomReachesTheList() throws Exception {
        // the show room's components, filed under their names as the room's factory files them
        new LiveComponentFactory().collectComponent();
        // the room's layout: only the chat list, created by its registered name
        LiveStore store = room.open(LiveRoomTestSetup.room(LiveRoomTestSetup.layout(IM_LIST_COMPONENT, CHAT_LIST_ID)), true);
        room.enter("5501", "1");
        assertNotNull("the room's data", store.getState().getLiveBean());

        RecyclerView list = room.activity.findViewById(R.id.liveshow_chat_list);
        assertNotNull("the chat list", list);
        JSONObject message = new JSONObject("{\"type\":\"0\",\"message_type\":\"0\",\"room_id\":\"5501\","
                + "\"user\":{\"uid\":\"71\",\"name\":\"Ann\"},\"message_body\":{\"txt\":{\"text\":\"hello room\"}}}");
        // the component joins the chat cast after the room's data came; until then a send finds no cast
        JSONObject[] sent = new JSONObject[1];
        LiveRoomTestSetup.waitFor(() -> (sent[0] = McastManager.getInstance().send(CHAT_CAST, message)) != null);
        assertNotNull("the chat cast was joined", sent[0]);
        LiveRoomTestSetup.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(list.getChildCount() > 0);
        assertTrue("the line shows the message", LiveRoomTestSetup.shows(list.getChildAt(0), "hello room"));

        // a message of another room is not shown
        McastManager.getInstance().send(CHAT_CAST, new JSONObject(message.toString()).put("room_id", "9999"));
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void theSubjectPanelInLandscapeLeavesRoomBesideItToTapItAway() throws Exception {
        new LiveComponentFactory().collectComponent();
        LiveStore store = room.open(LiveRoomTestSetup.room(LiveRoomTestSetup.layout(IM_LIST_COMPONENT, CHAT_LIST_ID)), true);
        // the list hands the room a highlight replay of it
        LiveContainer.LiveItemModel item = LiveRoomTestSetup.item("5501", "1");
        item.setHlReplay(new JSONObject("{\"nid\":\"77\"}"));
        Intent intent = new Intent();
        intent.putExtra("params", "{\"room_id\":\"5501\",\"source\":\"test\",\"roomType\":\"0\",\"templateId\":\"1\"}");
        store.dispatch(new LiveAction.NewIntent(intent));
        store.dispatch(new LiveAction.BindLiveItemModelAction(item));
        store.dispatch(LiveAction.CoreAction.ReqBegin.INSTANCE);
        View entrance = room.activity.findViewById(com.baidu.searchbox.live.sdk.R.id.liveshow_shopping_subject_entrance_container);
        LiveRoomTestSetup.waitFor(() -> entrance != null && entrance.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, entrance.getVisibility());

        store.dispatch(new LiveAction.Orientation(2));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Screen.HFull.INSTANCE, store.getState().getScreen());
        entrance.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the subject panel", pop);
        View panel = pop.getContentView().findViewById(com.baidu.searchbox.live.sdk.R.id.liveshow_shopping_subject_pop_layout);
        int screenWidth = room.activity.getResources().getDisplayMetrics().widthPixels;
        assertTrue(panel.getLayoutParams().width + " of " + screenWidth, panel.getLayoutParams().width < screenWidth);
    }
}
