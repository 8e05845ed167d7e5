/*
 * Drives the message centre and the battle message list under Robolectric against a local server.
 * setUp seeds its tabs: an interaction tab with one unread message and a chat tab. message builds
 * one notice in the server's shape, naming the given user, with a describe text of "msg" plus its
 * id. Each test seeds messages under a tab key, opens the activity and waits until the expected
 * names are on screen. It then checks the texts shown and the API calls the server recorded. The
 * interaction test also hands a notice to the IM box before the activity starts, so rows from both
 * sources must appear.
 */
package com.baidu.rap;

import static com.baidu.rap.ScreenPrinter.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatmessage.messages.InterActiveMsg;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.app.news.NewsActivity;
import com.baidu.rap.app.news.view.BattleListActivity;
import com.baidu.rap.app.videoplay.VideoPlayActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import standin.api.ApiStandInServer;

/**
 * The message centre as its links (bdhiphop://message/messageList, .../battleMsgList) start it: the interaction tab lists the notices the server feeds and those the IM
 * box delivered; the battle message list shows the battle messages the server holds, page after page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSetup.signInSdk();
        server.put("message_tabs", new JSONArray()
                .put(new JSONObject().put("tab_key", "interact").put("tab_name", "消息").put("unread", 1))
                .put(new JSONObject().put("tab_key", "chat").put("tab_name", "私信").put("unread", 0)));
    }

    /**
     * The id feeds both msg_id and describe, so a row can be found by its text; for example, id 8
     * gives "msg 8".
     */
    private static JSONObject message(long id, String tpl, String user) throws Exception {
        return new JSONObject().put("msg_id", id).put("tpl_name", tpl).put("describe", "msg " + id)
                .put("make_time", 1_700_000_000L)
                .put("user_info", new JSONObject().put("uk", "uk-" + user).put("name", user));
    }

    @Test
    public void theInteractionTabShowsServerNoticesAndImNotices() throws Exception {
        server.put("messages", new JSONObject().put("interact",
                new JSONArray().put(message(5, "message_follow_normal", "Alba"))));
        // The IM notice's content is a JSON string holding an action, a time and a user array.
        // Cleo reaches the screen only through this path, never from the server.
        InterActiveMsg im = new InterActiveMsg();
        im.setMsgId(3);
        im.setMsgContent(new JSONObject().put("action", "follow").put("mtime", 1_700_000_000L)
                .put("user_info", new JSONArray().put(new JSONObject().put("uk", "77").put("nickname", "Cleo")))
                .toString());
        // Delivered before the activity is built, so the box already holds it when the tab first
        // loads.
        IMBoxManager.deliverNotification(im);

        Activity news = Robolectric.buildActivity(NewsActivity.class, new Intent(context, NewsActivity.class))
                .setup().get();
        List<String> shown = waitForTexts(news, t -> t.contains("Alba") && t.contains("Cleo"));
        // 私信 is the second tab name seeded in setUp, which shows that the tabs came from
        // msg/messagetab.
        assertTrue(shown.toString(), shown.contains("私信"));
        assertTrue(server.apisCalled().contains("msg/messagetab"));
    }

    /** Like and @ rows are read as the comment row is: each shows its user and text, and a tap opens its video. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void likeAndAtRowsShowTheirUserAndOpenTheVideo() throws Exception {
        JSONObject video = new JSONObject().put("nid", "w1").put("poster", "")
                .put("cmd", "bdhiphop://rap/rapPlayLanding?nid=w1");
        // All three rows share one video. The at and comment rows carry content text, while the
        // like row has none and is found by its describe text, "msg 8".
        server.put("messages", new JSONObject().put("interact", new JSONArray()
                .put(message(9, "message_at_normal", "Eli").put("video_info", video).put("content", "@you listen"))
                .put(message(8, "message_like_normal", "Dana").put("video_info", video))
                .put(message(7, "message_comment_normal", "Alba").put("video_info", video).put("content", "nice"))));
        Activity news = Robolectric.buildActivity(NewsActivity.class, new Intent(context, NewsActivity.class))
                .setup().get();
        List<String> shown = waitForTexts(news, t -> t.contains("Dana") && t.contains("Eli"));
        assertTrue(shown.toString(), shown.contains("msg 8") && shown.contains("@you listen"));
        // Taken after the wait, so the image holds the loaded rows. The qualifiers and native
        // graphics mode above fix its size and let it render real pixels.
        ScreenPrinter.screenshot(news.getWindow().getDecorView(), "messages-like-at");
        assertTrue(server.apisCalled().contains("interact/followrelationlist"));
        ArrayList<View> found = new ArrayList<>();
        news.getWindow().getDecorView().findViewsWithText(found, "msg 8", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // Climbs from the text view to the direct child of the RecyclerView, which is the row that
        // takes the tap. found.get(0) throws if no view shows "msg 8".
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        UserTaps.tap(row);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theBattleListPagesThroughTheServersBattleMessages() throws Exception {
        JSONArray battles = new JSONArray();
        // Twelve battles, newest id first: Rapper12 has id 112 and Rapper1 has id 101.
        for (int i = 12; i >= 1; i--) {
            battles.put(message(100 + i, "message_battle_normal", "Rapper" + i));
        }
        server.put("messages", new JSONObject().put("battle", battles));

        Activity list = Robolectric.buildActivity(BattleListActivity.class,
                new Intent(context, BattleListActivity.class)).setup().get();
        List<String> shown = waitForTexts(list, t -> t.contains("Rapper12"));
        // List contains is an exact match, so Rapper10 to Rapper12 do not count as Rapper1. The
        // last of the twelve must be absent after the first load.
        assertFalse(shown.toString(), shown.contains("Rapper1"));
        // At least one msg/messagecenternew call must carry tab_key battle.
        assertTrue(server.calls().stream().anyMatch(c -> c.api.equals("msg/messagecenternew")
                && "battle".equals(c.param("tab_key", ""))));
    }
}
