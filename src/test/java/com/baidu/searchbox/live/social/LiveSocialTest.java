package com.baidu.searchbox.live.social;

import static com.baidu.searchbox.live.LiveRoomTestSetup.waitFor;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.enter;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenView;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.list.LiveListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The room's social side from the room the app's room door opens: a booked show room opens with its book page, whose
 * web view the app's BrowserProxyService builds on the app's own web view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveSocialTest {

    @Rule
    public final PrepareServer api = new PrepareServer();

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.bookshow")
    public void aBookedShowRoomOpensWithItsBookPage() throws Exception {
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "4001").put("template_id", "0")
                .put("title", "Night show").put("status", 4).put("user", new JSONObject().put("uid", "9").put("nickname", "Captain"))));
        ActivityController<LiveListActivity> controller = Robolectric.buildActivity(LiveListActivity.class, enter("4001", "0")).setup();
        View screen = controller.get().getWindow().getDecorView();
        waitFor(() -> seenView(screen, R.id.liveshow_cmp_book_view) != null);
        ScreenPrinter.print("live-room-booked-show", screen);

        View page = seenView(screen, R.id.liveshow_cmp_book_view);
        assertNotNull("the book page", page);
        UserTaps.assertSeen(seenView(page, R.id.back));
        controller.pause().stop().destroy();
    }
}
