package com.baidu.rap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.app.mine.MineActivity;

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
 * The profile page of a user (MineActivity with the user's uk, as the work's author link opens it): it shows the
 * user's profile and, in the works tab, the works the server holds of that user only.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.put("profiles", new JSONObject()
                .put("u1", new JSONObject().put("uk", "u1").put("is_self", false).put("nick_name", "Alba")
                        .put("sign", "beats all night")
                        .put("product_info", new JSONObject().put("audio_num", 1))
                        .put("megnet_info", new JSONObject().put("show_megnet", 0))
                        .put("interact_info", new JSONObject().put("fans_num", "0").put("follow_num", "0"))));
        server.put("works", new JSONArray()
                .put(VideoPlayTest.work("w1", "Night Cypher", "u1", "Alba"))
                .put(VideoPlayTest.work("w2", "Dawn Flow", "u2", "Bodhi")));
    }

    @Test
    public void theProfileShowsTheUserAndOnlyTheirWorks() throws Exception {
        Activity mine = Robolectric.buildActivity(MineActivity.class,
                new Intent(context, MineActivity.class).putExtra("uk", "u1")).setup().get();
        List<String> shown = ScreenPrinter.waitForTexts(mine,
                t -> t.contains("Alba") && t.contains("Night Cypher"));
        assertFalse(shown.toString(), shown.contains("Dawn Flow"));
        ApiStandInServer.Call works = server.calls().get(server.apisCalled().indexOf("user/rapvideolist"));
        assertEquals("u1", works.param("uk", ""));
    }
}
