/*
 * Opens the online-user panel through OnlineUserController and checks what its RecyclerView shows
 * for data placed on the ApiStandInServer. setUp stores two users under "room_online:" plus ROOM.
 * sendGetOnlineUserReq shows the panel dialog straight away, and its list fills once the
 * online_room_user_list call answers. Each test waits for the adapter's count, then measures and
 * lays the list out to 1080 by 1920 itself before reading rows with getChildAt, which only returns
 * views that have been laid out.
 */
package com.baidu.live.master.ala;

import static com.baidu.live.master.prepare.PrepareServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.ala.onlineuser.OnlineUserController;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.live.master.sdk.AnchorSdkConfig;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.sdk.res.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.api.ApiStandInServer;

/**
 * The room's online users: asking for them opens the panel, which lists the users the server
 * counts in the room in their rank order, with a closing line.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineUsersTest {
    /**
     * Used both as the suffix of the server key and as the room_id the request must carry.
     */
    private static final String ROOM = "9001";

    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final AnchorSdkConfig sdk = new AnchorSdkConfig();
    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;

    @Before
    public void setUp() throws Exception {
        // Two users, ranks 1 and 2; the panel then shows three rows, the two users plus its
        // closing line.
        server.put("room_online:" + ROOM, new JSONArray()
                .put(new JSONObject().put("uid", "601").put("name", "first").put("nick_name", "First Fan")
                        .put("rank", 1).put("score", "300"))
                .put(new JSONObject().put("uid", "602").put("name", "second").put("nick_name", "Second Fan")
                        .put("rank", 2).put("score", "120")));
    }

    @Test
    public void panelListsTheRoomsOnlineUsersInRankOrder() throws Exception {
        BaseActivity<?> page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        OnlineUserController controller = new OnlineUserController(page.getPageContext(), page);
        controller.sendGetOnlineUserReq(ROOM);
        // The dialog is already showing when sendGetOnlineUserReq returns, before the server has
        // answered.
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        final RecyclerView list = panel.findViewById(R.id.onlineuser_content_list);
        // Three items: the two seeded users and the closing line.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(server.apisCalled().contains("online_room_user_list"));
        // The last recorded call is the list request, and it names ROOM; "" is the default when
        // the parameter is absent.
        assertEquals(ROOM, server.calls().get(server.calls().size() - 1).param("room_id", ""));

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The row shows the "name" field, not "nick_name", and rows follow rank order.
        assertEquals("first", ((TextView) list.getChildAt(0).findViewById(R.id.onlineuser_item_name)).getText().toString());
        assertEquals("second", ((TextView) list.getChildAt(1).findViewById(R.id.onlineuser_item_name)).getText().toString());
        // The panel is dismissed before the controller is destroyed, closing each test's dialog.
        controller.dismiss();
        controller.onDestroy();
    }

    @Test
    public void onlyTheTopThreeRanksAreHighlighted() throws Exception {
        // Four users ranked 1 to 4, with scores 499 down to 496, so exactly one user falls below
        // the top three.
        JSONArray users = new JSONArray();
        for (int i = 1; i <= 4; i++) {
            users.put(new JSONObject().put("uid", String.valueOf(600 + i)).put("name", "fan" + i)
                    .put("nick_name", "Fan " + i).put("rank", i).put("score", String.valueOf(500 - i)));
        }
        server.put("room_online:" + ROOM, users);
        BaseActivity<?> page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        OnlineUserController controller = new OnlineUserController(page.getPageContext(), page);
        controller.sendGetOnlineUserReq(ROOM);
        Dialog panel = ShadowDialog.getLatestDialog();
        final RecyclerView list = panel.findViewById(R.id.onlineuser_content_list);
        // Five items: four users and the closing line.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(5, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Rank numbers 1 to 3 must use the top-three colour, and rank 4 the dimmed one.
        int highlight = context.getResources().getColor(R.color.live_user_list_item_top_three);
        int dimmed = context.getResources().getColor(R.color.color_000000_30);
        for (int i = 0; i < 4; i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.onlineuser_item_number);
            assertEquals(String.valueOf(i + 1), number.getText().toString());
            // The "rank n" message names the row that failed.
            assertEquals("rank " + (i + 1), i < 3 ? highlight : dimmed, number.getCurrentTextColor());
        }
        controller.dismiss();
        controller.onDestroy();
    }
}
