package com.baidu.searchbox.live.commerce;

import static com.baidu.searchbox.live.LiveRoomTestSetup.waitFor;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenText;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenView;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.list.LiveListActivity;
import com.baidu.searchbox.live.list.LiveRoomOpenTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A shopping room (template 2) the app's link opens, with its plug-ins: a line the viewer sends shows in the room's
 * chat, the room's activity label from its goods entry (goods/enter) shows on its top bar, and a fans-group member's
 * level opens their tasks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShoppingRoomTest {

    @Rule
    public final PrepareServer api = new PrepareServer();

    /**
     * Holds shopping room 6170 with its shop on, its chat cast, its anchor Captain (follow id f9) and the signed-in
     * viewer Lyra, and opens it from the app's link.
     */
    private ActivityController<LiveListActivity> openTheShoppingRoom() throws Exception {
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "6170").put("template_id", "2")
                .put("title", "Market Stage").put("online_user_count", 77).put("fans_group_id", "7")
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Captain").put("follow_id", "f9"))
                .put("switch", new JSONObject().put("sales_service", new JSONObject().put("enable", 1))
                        .put("fans_group_info", new JSONObject().put("enable", 1)))
                .put("im", new JSONObject().put("mcast_ids", new JSONObject().put("chat_mcast_id", 617001)))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("role", "1"))));
        return LiveRoomOpenTest.followTheLiveLinkAndSignIn("6170", "2", "Market Stage", null);
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.shopping.chat")
    public void aLineSentInAShoppingRoomShowsInItsChat() throws Exception {
        ActivityController<LiveListActivity> controller = openTheShoppingRoom();
        View screen = controller.get().getWindow().getDecorView();
        UserTaps.tap(seenView(screen, R.id.liveshow_bottom_bar_inputbox));
        Fragment input = controller.get().getSupportFragmentManager().findFragmentByTag("ft");
        ((EditText) input.requireView().findViewById(R.id.mEtInputBox)).setText("Deals in rhyme");
        UserTaps.tap(input.requireView().findViewById(R.id.mBtnPublish));
        waitFor(() -> !input.isAdded() && seenText(seenView(screen, R.id.liveshow_chat_list), "Deals in rhyme") != null);
        ScreenPrinter.print("live-shopping-chat", screen);
        assertFalse("the input closed", input.isAdded());
        assertNotNull("the line sent on " + ScreenPrinter.visibleTexts(screen),
                seenText(seenView(screen, R.id.liveshow_chat_list), "Deals in rhyme"));
        controller.pause().stop().destroy();
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.shopping.label")
    public void aShoppingRoomShowsItsActivityLabelOnItsTopBar() throws Exception {
        api.server.put("goods_labels:6170", new JSONArray().put(new JSONObject().put("type", 0).put("id", 1)
                .put("name", "Rhyme Week").put("link", "https://example.com/rhyme-week").put("display_time", 3000)));
        View screen = openTheShoppingRoom().get().getWindow().getDecorView();
        waitFor(() -> seenView(screen, R.id.liveshow_shopping_top_bar_certification) != null
                && seenText(seenView(screen, R.id.liveshow_shopping_top_bar_certification), "Rhyme Week") != null);
        View label = seenView(screen, R.id.liveshow_shopping_top_bar_certification);
        ScreenPrinter.print("live-shopping-label", screen);
        assertNotNull("the label on " + ScreenPrinter.visibleTexts(screen), label);
        assertNotNull("its name", seenText(label, "Rhyme Week"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.shopping.fansgroup")
    public void aMemberInAShoppingRoomOpensTheirTasksFromTheirLevel() throws Exception {
        api.server.put("following", new JSONArray().put("f9"));
        api.server.put("fansgroup:7", new JSONObject().put("name", "Captain Crew").put("levels", new JSONArray().put(0).put(50).put(100).put(200))
                .put("members", new JSONArray()
                        .put(new JSONObject().put("user_id", "31").put("nickname", "Lyra").put("level", 3).put("close_value", 120)))
                .put("tasks", new JSONArray()
                        .put(new JSONObject().put("task_id", "t2").put("task_type_id", "1006").put("task_name", "Say three things")
                                .put("upper", 3).put("close_value", 80).put("button_text", "去评论"))));
        View screen = openTheShoppingRoom().get().getWindow().getDecorView();
        waitFor(() -> seenView(screen, R.id.liveshow_consult_host_join_level_rl) != null);
        assertNotNull("the member's level on " + ScreenPrinter.visibleTexts(screen),
                seenText(seenView(screen, R.id.liveshow_consult_host_join_level_rl), "3"));
        UserTaps.tap(seenView(screen, R.id.liveshow_consult_host_join_level_rl));

        View[] tasks = new View[1];
        waitFor(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            tasks[0] = shown != null && shown.isShowing() ? shown.getContentView() : null;
            return tasks[0] != null && seenText(tasks[0], "Say three things") != null;
        });
        assertNotNull("the task panel", tasks[0]);
        ScreenPrinter.print("live-shopping-fans-group-tasks", tasks[0]);
        assertNotNull("the task to do on " + ScreenPrinter.visibleTexts(tasks[0]), seenText(tasks[0], "去评论"));
    }
}
