package com.baidu.searchbox.live.social;

import static com.baidu.searchbox.live.LiveRoomTestSetup.waitFor;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.enter;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.followTheLiveLinkAndSignIn;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenText;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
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

import java.time.Duration;

/**
 * Rooms the app's room door opens: a booked show room opens with its book page, whose web view the app's
 * BrowserProxyService builds on the app's own web view; a living audio room fills the screen with its title readable,
 * and its title tapped opens the title's detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveSocialTest {

    @Rule
    public final PrepareServer api = new PrepareServer();

    /** Gives the stand-in the room (its anchor Captain) and answers it, to be given more. */
    private JSONObject hold(String roomId, String templateId, String title) throws Exception {
        JSONObject room = new JSONObject().put("room_id", roomId).put("template_id", templateId).put("title", title)
                .put("online_user_count", 77).put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra"))
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Captain").put("follow_id", "f9"));
        api.server.put("live_rooms", new JSONArray().put(room));
        return room;
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.bookshow")
    public void aBookedShowRoomOpensWithItsBookPage() throws Exception {
        hold("4001", "0", "Night show").put("status", 4);
        ActivityController<LiveListActivity> controller = Robolectric.buildActivity(LiveListActivity.class, enter("4001", "0")).setup();
        View screen = controller.get().getWindow().getDecorView();
        waitFor(() -> seenView(screen, R.id.liveshow_cmp_book_view) != null);
        ScreenPrinter.print("live-room-booked-show", screen);

        View page = seenView(screen, R.id.liveshow_cmp_book_view);
        assertNotNull("the book page", page);
        UserTaps.assertSeen(seenView(page, R.id.back));
        controller.pause().stop().destroy();
    }

    /** A living audio room fills the screen (its bar at the bottom) and its title reads white on the dark room. */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.audio")
    public void aLivingAudioRoomFillsTheScreen() throws Exception {
        hold("5002", "5", "Late verses");
        ActivityController<LiveListActivity> controller = Robolectric.buildActivity(LiveListActivity.class, enter("5002", "5")).setup();
        View screen = controller.get().getWindow().getDecorView();
        waitFor(() -> seenText(screen, "Late verses") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ScreenPrinter.print("live-room-audio", screen);

        View content = screen.findViewById(android.R.id.content);
        assertEquals("the room's height", content.getHeight(), seenView(screen, R.id.liveaudio_root_item_container).getHeight());
        assertEquals("the title's colour", Color.WHITE, seenText(screen, "Late verses").getCurrentTextColor());
        controller.pause().stop().destroy();
    }

    /** A signed-in viewer taps an audio room's title: its detail opens with the title, and a tap on it closes it. */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.audiotitle")
    public void theAudioRoomsTitleOpensItsDetail() throws Exception {
        hold("5002", "5", "Late verses").put("audio_extra", new JSONObject());
        View screen = followTheLiveLinkAndSignIn("5002", "5", "Late verses", null).get().getWindow().getDecorView();

        UserTaps.tap(seenView(screen, R.id.liveshow_audio_top_bar_titleview));
        View detail = seenView(screen, R.id.liveshow_audio_cmp_title_detail);
        assertNotNull("the title's detail", detail);
        assertNotNull("the title in it on " + ScreenPrinter.visibleTexts(detail), seenText(detail, "Late verses"));
        UserTaps.tap(detail);
        assertNull("the detail closes", seenView(screen, R.id.liveshow_audio_cmp_title_detail));
    }
}
