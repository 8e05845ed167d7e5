package com.baidu.rap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.app.main.MainActivity;
import com.baidu.rap.app.mine.FansActivity;
import com.baidu.rap.app.mine.MineActivity;
import com.baidu.sapi2.SapiAccountManager;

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
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import standin.api.ApiStandInServer;

/**
 * The profile page of a user (MineActivity with the user's uk, as the work's author link opens it): it shows the
 * user's profile and, in the works tab, the works the server holds of that user only. The signed-in user's own
 * profile on the main screen's 我的 tab shows the follows and fans counts by their words, and its fans row opens the
 * fans list.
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

    @After
    public void tearDown() {
        // signed out again: the sign-in SDK outlives this test in the process
        AppTestSetup.signInSdk();
        SapiAccountManager.getInstance().getSapiConfiguration().context
                .getSharedPreferences("sapi_account", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMineTabsHeaderShowsTheCountsAndOpensTheFansList() throws Exception {
        AppTestSetup.signInSdk();
        SapiAccountManager.getInstance().getSapiConfiguration().context
                .getSharedPreferences("sapi_account", Context.MODE_PRIVATE).edit()
                .putString("bduss", "session-of-kit").putString("uid", "200").putString("displayname", "kit").commit();
        server.getObject("profiles").put("me", new JSONObject().put("uk", "u9").put("is_self", true)
                .put("nick_name", "Kit Marlow").put("sign", "tape hiss forever")
                .put("product_info", new JSONObject().put("audio_num", 1))
                .put("megnet_info", new JSONObject().put("show_megnet", 0))
                .put("interact_info", new JSONObject().put("fans_num", "3").put("follow_num", "5")));
        server.put("users", new JSONArray().put(new JSONObject().put("uk", "u2").put("name", "Bodhi")));
        server.put("follows", new JSONObject().put("u2", new JSONArray().put("u9")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserTaps.tap(main.findViewById(R.id.tab_mine));
        List<String> shown = ScreenPrinter.waitForTexts(main, t -> t.contains("Kit Marlow"));
        assertTrue(shown.toString(), shown.containsAll(List.of("tape hiss forever", "5", "关注", "3", "粉丝", "编辑资料")));
        ScreenPrinter.screenshot(main.getWindow().getDecorView(), "profile");

        UserTaps.tap(main.findViewById(R.id.fans_ll));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FansActivity.class.getName(), open.getComponent().getClassName());
        Activity fans = Robolectric.buildActivity(FansActivity.class, open).setup().get();
        ScreenPrinter.waitForTexts(fans, t -> t.contains("Bodhi"));
        assertEquals("u9", server.calls().get(server.apisCalled().lastIndexOf("interact/fanslist")).param("uk", ""));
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

    @Test
    public void aProfileWithoutTheOptionalBlocksStillShowsTheUser() throws Exception {
        // a user with no works count, magnet or follow counts block in the profile answer
        server.getObject("profiles").put("u2", new JSONObject().put("uk", "u2").put("is_self", false)
                .put("nick_name", "Bodhi").put("sign", "first verse only"));
        Activity mine = Robolectric.buildActivity(MineActivity.class,
                new Intent(context, MineActivity.class).putExtra("uk", "u2")).setup().get();
        List<String> shown = ScreenPrinter.waitForTexts(mine,
                t -> t.contains("first verse only") && t.contains("Dawn Flow"));
        assertTrue(shown.toString(), shown.contains("Bodhi"));
        assertFalse(shown.toString(), shown.contains("Night Cypher"));
    }

    @Test
    public void aWorkWhosePlayInfoHasNoClarityStillShows() throws Exception {
        // a work the server lists before its clarities are ready
        ((JSONArray) server.get("works")).getJSONObject(0).getJSONObject("play_info").remove("clarity_info");
        Activity mine = Robolectric.buildActivity(MineActivity.class,
                new Intent(context, MineActivity.class).putExtra("uk", "u1")).setup().get();
        ScreenPrinter.waitForTexts(mine, t -> t.contains("Alba") && t.contains("Night Cypher"));
    }
}
