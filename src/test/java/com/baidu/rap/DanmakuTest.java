/*
 * Checks what a DanmuController shows in an AutoScrollRecyclerView after it fetches a video's
 * danmaku from the test server. setUp stores two barrages under video id v1, one at playat 1 and
 * one at playat 70. Each test builds a host activity holding the list, calls reset with a video id
 * and then resumeDanmu. The first test expects only the playat 1 barrage on screen and a
 * barragelist request carrying nid v1 and playat 0. The second switches to v2 before resuming and
 * expects only v2's barrage.
 */
package com.baidu.rap;

import static com.baidu.rap.AppTestSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.app.danmu.DanmuController;
import com.baidu.rap.app.danmu.view.AutoScrollRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.api.ApiStandInServer;

/**
 * The danmaku of a video, as the video player drives them: the controller loads the danmaku of the
 * first minute from the server and scrolls them in, the danmaku of later minutes not yet.
 */
@RunWith(RobolectricTestRunner.class)
public class DanmakuTest {

    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Barrages are keyed by video id. Of v1's two, only the one at playat 1 may show after the
        // first request, whose playat is 0.
        server.put("barrages", new JSONObject().put("v1", new JSONArray()
                .put(barrage("r1", "fire verse", 1)).put(barrage("r2", "second minute", 70))));
    }

    /**
     * Every barrage gets the same user_info; only the id, the text and playat differ.
     */
    private static JSONObject barrage(String id, String content, int playat) throws Exception {
        return new JSONObject().put("reply_id", id).put("content", content).put("playat", playat)
                .put("user_info", new JSONObject().put("uk", "u1").put("name", "Alba").put("avatar", ""));
    }

    @Test
    public void theFirstMinutesDanmakuScrollIn() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AutoScrollRecyclerView list = new AutoScrollRecyclerView(host, null);
        // A fixed 600 px height gives the list room to lay out rows; a list of zero height would
        // lay out none to read.
        host.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        DanmuController controller = new DanmuController(host, list);

        controller.reset(120, "v1");
        controller.resumeDanmu();
        waitFor(() -> ScreenPrinter.visibleTexts(list).contains("fire verse"), "danmaku shown");
        List<String> shown = ScreenPrinter.visibleTexts(list);
        // Checked only after the first barrage is visible, so an empty list cannot pass it.
        assertFalse(shown.toString(), shown.contains("second minute"));
        // calls() and apisCalled() are read by the same index, which gives the first barragelist
        // call. If no such call was made, indexOf gives -1 and get throws.
        ApiStandInServer.Call call = server.calls().get(server.apisCalled().indexOf("interact/barragelist"));
        assertEquals("v1", call.param("nid", ""));
        assertEquals("0", call.param("playat", ""));
    }

    /** The player moves on to another video while the first one's danmaku are on their way: the new video's scroll in. */
    @Test
    public void anotherVideoShowsItsOwnDanmaku() throws Exception {
        server.getObject("barrages").put("v2", new JSONArray().put(barrage("r3", "next track", 1)));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AutoScrollRecyclerView list = new AutoScrollRecyclerView(host, null);
        host.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        DanmuController controller = new DanmuController(host, list);

        controller.reset(120, "v1");
        controller.onResume();
        // Switches to v2 after onResume but before resumeDanmu. The test then expects v2's barrage
        // in the list and not v1's.
        controller.reset(120, "v2");
        controller.resumeDanmu();
        waitFor(() -> ScreenPrinter.visibleTexts(list).contains("next track"), "the next video's danmaku");
        assertFalse(ScreenPrinter.visibleTexts(list).contains("fire verse"));
    }
}
