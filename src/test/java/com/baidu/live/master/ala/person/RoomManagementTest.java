/*
 * Drives AlaBannedListDialog against the ban list the ApiStandInServer keeps under "room_bans:"
 * plus the anchor's user id. setUp puts that user id and the room id into the LiveSession
 * singleton, and tearDown releases it. Showing the dialog loads the list. Revoking a ban goes
 * through a confirmation dialog, while silencing again does not. After each step the tests read
 * the server's list through banned(), then relay the RecyclerView out so the rows and header show
 * the new state.
 */
package com.baidu.live.master.ala.person;

import static com.baidu.live.master.prepare.PrepareServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.data.BannedUserInfo;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.live.master.sdk.AnchorSdkConfig;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.utils.HolderAdapter;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.sdk.res.R;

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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.api.ApiStandInServer;

/**
 * The room's silenced users as the anchor manages them: the list shows the users the server has
 * silenced with their count; revoking one (after confirming) gives the user their voice back on the
 * server and the row turns into "silence"; tapping it again silences the user again.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomManagementTest {
    /**
     * The server's ban list is keyed by this user id, not by the room id.
     */
    private static final long ANCHOR = 100L;
    private static final long ROOM = 9001L;

    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final AnchorSdkConfig sdk = new AnchorSdkConfig();
    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;

    @Before
    public void setUp() throws Exception {
        // Two silenced users, "501" then "502"; revoking the first should leave only "502".
        server.put("room_bans:" + ANCHOR, new JSONArray()
                .put(new JSONObject().put("uid", "501").put("nickname", "Loud").put("type", 1).put("ban_time", 0))
                .put(new JSONObject().put("uid", "502").put("nickname", "Rude").put("type", 3).put("ban_time", 0)));
        LiveSession.getInstance().setUserId(ANCHOR);
        LiveSession.getInstance().setRoomId(ROOM);
    }

    @After
    public void tearDown() {
        LiveSession.releaseInstance();
    }

    /**
     * Rows are read from laid-out children, so this runs again after each data change to rebind
     * the visible rows.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Returns -1 when the key holds no array, so a missing list is not mistaken for an empty one
     * (0).
     */
    private int banned() {
        Object bans = server.get("room_bans:" + ANCHOR);
        return bans instanceof JSONArray ? ((JSONArray) bans).length() : -1;
    }

    @Test
    public void revokedUserGetsTheirVoiceBackAndCanBeSilencedAgain() throws Exception {
        BaseActivity<?> page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AlaBannedListDialog dialog = new AlaBannedListDialog(page.getPageContext());
        dialog.show();
        final RecyclerView list = dialog.findViewById(R.id.view_recycler);
        // The adapter is null until the first load has been bound, so the check guards against it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView head = dialog.findViewById(R.id.layout_head_info);
        // The header is the counted string filled with the number of silenced users, here 2.
        assertEquals(context.getString(R.string.ala_silent_info, 2), head.getText().toString());

        layout(list);
        View first = list.getChildAt(0);
        assertEquals("Loud", ((TextView) first.findViewById(R.id.tv_user_name)).getText().toString());
        TextView button = first.findViewById(R.id.tv_revoke);
        assertEquals(context.getString(R.string.ala_silent_revoke), button.getText().toString());

        button.performClick();
        // Running queued main-thread work lets the confirmation dialog appear, so getLatestDialog
        // returns it and not the list dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.liveshow_dialog_opt_yes).performClick();
        // Confirming removes "501" on the server, leaving one ban.
        waitFor(() -> banned() == 1);
        assertEquals(1, banned());
        assertEquals("502", ((JSONArray) server.get("room_bans:" + ANCHOR)).getJSONObject(0).getString("uid"));
        // After the revoke, relaying the list out rebinds row 0, whose button must turn to the
        // silence label and the header to a count of 1.
        layout(list);
        waitFor(() -> context.getString(R.string.ala_silent_ban).contentEquals(
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_revoke)).getText()));
        assertEquals(context.getString(R.string.ala_silent_info, 1), head.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Silencing again needs no confirmation: this click alone leads to the ban_user call.
        list.getChildAt(0).findViewById(R.id.tv_revoke).performClick();
        // The wait covers both the server count and the header text, so the header assertion after
        // it does not race the update.
        waitFor(() -> banned() == 2
                && context.getString(R.string.ala_silent_info, 2).contentEquals(head.getText()));
        assertEquals(2, banned());
        assertTrue(server.apisCalled().contains("ban_user"));
        assertEquals(context.getString(R.string.ala_silent_info, 2), head.getText().toString());
        dialog.dismiss();
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageBelowTheFirst() throws Exception {
        // Twenty-five users with uids 601 to 625, more than the first load brings in.
        JSONArray bans = new JSONArray();
        for (int i = 1; i <= 25; i++) {
            bans.put(new JSONObject().put("uid", String.valueOf(600 + i)).put("nickname", "User " + i)
                    .put("type", 1).put("ban_time", 0));
        }
        server.put("room_bans:" + ANCHOR, bans);
        BaseActivity<?> page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AlaBannedListDialog dialog = new AlaBannedListDialog(page.getPageContext());
        dialog.show();
        final RecyclerView list = dialog.findViewById(R.id.view_recycler);
        // The first load shows 21 of the 25.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 21);
        assertEquals(21, list.getAdapter().getItemCount());

        // the last row of the first page in view: the second page follows the first
        layout(list);
        // Scrolling to position 20 brings the last row of the first load into view, and the second
        // layout applies the scroll so the list asks for the rest.
        list.scrollToPosition(20);
        layout(list);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        assertEquals(25, list.getAdapter().getItemCount());
        HolderAdapter adapter = (HolderAdapter) list.getAdapter();
        // All 25 items are users in server order, so the second page was appended below the first
        // with nothing repeated or reordered.
        for (int i = 0; i < 25; i++) {
            assertEquals(String.valueOf(601 + i), ((BannedUserInfo) adapter.getItem(i)).uid);
        }
        dialog.dismiss();
    }
}
