package com.baidu.searchbox.live.commerce;

import static com.baidu.searchbox.live.LiveRoomTestSetup.waitFor;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenText;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenView;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.ScreenPrinter;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.list.LiveRoomOpenTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The anchor's fans group in a show room the app's link opens: room/enter gives it from the API stand-in, and a
 * viewer who follows the anchor and is a member sees the group's entry with their level on the top bar.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FansGroupTest {

    @Rule
    public final PrepareServer api = new PrepareServer();

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.fansgroup")
    public void aMemberSeesTheGroupsEntryWithTheirLevel() throws Exception {
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "6150").put("template_id", "0")
                .put("title", "Crew Night").put("online_user_count", 77).put("fans_group_id", "7")
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Captain").put("follow_id", "f9"))
                .put("switch", new JSONObject().put("fans_group_info", new JSONObject().put("enable", 1)))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("role", "1"))));
        api.server.put("following", new JSONArray().put("f9"));
        api.server.put("fansgroup:7", new JSONObject().put("name", "Captain Crew").put("members", new JSONArray()
                .put(new JSONObject().put("user_id", "41").put("nickname", "Nia").put("level", 5).put("close_value", 300))
                .put(new JSONObject().put("user_id", "31").put("nickname", "Lyra").put("level", 3).put("close_value", 120))));
        View screen = LiveRoomOpenTest.followTheLiveLinkAndSignIn("6150", "0", "Crew Night", null)
                .get().getWindow().getDecorView();
        waitFor(() -> seenView(screen, R.id.liveshow_consult_host_join_level) != null);
        ScreenPrinter.print("live-fans-group-entry", screen);
        assertNotNull("the member's level on " + ScreenPrinter.visibleTexts(screen),
                seenText(seenView(screen, R.id.liveshow_consult_host_join_level_rl), "3"));
    }
}
