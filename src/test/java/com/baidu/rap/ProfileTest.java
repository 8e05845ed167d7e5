/*
 * Opens profile screens under Robolectric against a local server seeded with a profile for u1 and
 * two works, one by u1 and one by u2. Each test opens MineActivity for a uk, or the main screen's
 * mine tab for the signed-in user, and waits for the expected texts. It then checks those texts,
 * the activities started, or the parameters of recorded API calls. A sign-in is written into the
 * sapi_account preferences of the SDK's context. tearDown re-runs the SDK setup and clears those
 * preferences, so no session carries into the next test. The like test reads the dynamics tab's
 * adapter data directly and polls it until the count changes.
 */
package com.baidu.rap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.app.dynamic.DynamicDetailActivity;
import com.baidu.rap.app.main.magnet.adapter.FollowMoreAdapter;
import com.baidu.rap.app.main.MainActivity;
import com.baidu.rap.app.mine.FansActivity;
import com.baidu.rap.app.mine.MineActivity;
import com.baidu.rap.data.main.DynamicItemModel;
import com.baidu.rap.infrastructure.widget.tab.fanle.FanleTabTitleView;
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

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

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
        // u1 has every optional block, filled with zero counts. A later test adds u2 without them.
        server.put("profiles", new JSONObject()
                .put("u1", new JSONObject().put("uk", "u1").put("is_self", false).put("nick_name", "Alba")
                        .put("sign", "beats all night")
                        .put("product_info", new JSONObject().put("audio_num", 1))
                        .put("megnet_info", new JSONObject().put("show_megnet", 0))
                        .put("interact_info", new JSONObject().put("fans_num", "0").put("follow_num", "0"))));
        // Works by two authors, so a profile must show that it lists only its own uk's works.
        server.put("works", new JSONArray()
                .put(VideoPlayTest.work("w1", "Night Cypher", "u1", "Alba"))
                .put(VideoPlayTest.work("w2", "Dawn Flow", "u2", "Bodhi")));
    }

    @After
    public void tearDown() {
        // signed out again: the sign-in SDK outlives this test in the process
        AppTestSetup.signInSdk();
        // Clearing the preferences drops the sessions that the tests wrote with commit.
        SapiAccountManager.getInstance().getSapiConfiguration().context
                .getSharedPreferences("sapi_account", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Native graphics mode lets the screenshot below render real pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMineTabsHeaderShowsTheCountsAndOpensTheFansList() throws Exception {
        AppTestSetup.signInSdk();
        // These stored values give the app a signed-in session for kit before the main screen is
        // built.
        SapiAccountManager.getInstance().getSapiConfiguration().context
                .getSharedPreferences("sapi_account", Context.MODE_PRIVATE).edit()
                .putString("bduss", "session-of-kit").putString("uid", "200").putString("displayname", "kit").commit();
        // The own profile record, with uk u9, 5 follows and 3 fans; the header must show each
        // count beside its word.
        server.getObject("profiles").put("me", new JSONObject().put("uk", "u9").put("is_self", true)
                .put("nick_name", "Kit Marlow").put("sign", "tape hiss forever")
                .put("product_info", new JSONObject().put("audio_num", 1))
                .put("megnet_info", new JSONObject().put("show_megnet", 0))
                .put("interact_info", new JSONObject().put("fans_num", "3").put("follow_num", "5")));
        // Bodhi (u2) follows u9, which makes u2 a fan of u9, so the fans list must show Bodhi.
        server.put("users", new JSONArray().put(new JSONObject().put("uk", "u2").put("name", "Bodhi")));
        server.put("follows", new JSONObject().put("u2", new JSONArray().put("u9")));

        // Built with no intent extras; the mine tab is tapped to reach the own header.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserTaps.tap(main.findViewById(R.id.tab_mine));
        List<String> shown = ScreenPrinter.waitForTexts(main, t -> t.contains("Kit Marlow"));
        // Each count and each word is matched as a whole text of its own.
        assertTrue(shown.toString(), shown.containsAll(List.of("tape hiss forever", "5", "关注", "3", "粉丝", "编辑资料")));
        ScreenPrinter.screenshot(main.getWindow().getDecorView(), "profile");

        UserTaps.tap(main.findViewById(R.id.fans_ll));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FansActivity.class.getName(), open.getComponent().getClassName());
        Activity fans = Robolectric.buildActivity(FansActivity.class, open).setup().get();
        ScreenPrinter.waitForTexts(fans, t -> t.contains("Bodhi"));
        // apisCalled lists API names in the same order as calls, so the index of the last fanslist
        // name picks its call. That call's uk must be the signed-in u9.
        assertEquals("u9", server.calls().get(server.apisCalled().lastIndexOf("interact/fanslist")).param("uk", ""));
    }

    @Test
    public void theProfileShowsTheUserAndOnlyTheirWorks() throws Exception {
        Activity mine = Robolectric.buildActivity(MineActivity.class,
                new Intent(context, MineActivity.class).putExtra("uk", "u1")).setup().get();
        List<String> shown = ScreenPrinter.waitForTexts(mine,
                t -> t.contains("Alba") && t.contains("Night Cypher"));
        assertFalse(shown.toString(), shown.contains("Dawn Flow"));
        // indexOf takes the first user/rapvideolist call, and its uk must be u1, the opened
        // profile.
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
        // Bodhi's own work, Dawn Flow, shows, while u1's Night Cypher does not.
        assertTrue(shown.toString(), shown.contains("Bodhi"));
        assertFalse(shown.toString(), shown.contains("Night Cypher"));
    }

    /** A dynamic liked on its detail shows its new like count in the author's 动态 tab. */
    @Test
    public void aDynamicLikedOnItsDetailShowsTheNewCountInTheProfilesDynamicsTab() throws Exception {
        JSONObject author = new JSONObject().put("uk", "u1").put("name", "Alba").put("avatar", "").put("cmd", "")
                .put("follow_info", new JSONObject().put("is_follow", 0).put("is_fans", 0).put("is_show", 1));
        // One dynamic by u1 with 3 likes, not yet liked; after the like on its detail, the tab
        // must show 4.
        server.put("dynamics", new JSONArray().put(new JSONObject().put("nid", "d1").put("type", 2)
                .put("content", "a verse for the night").put("user_info", author).put("topic_info", new JSONArray())
                .put("image_list", new JSONArray().put(new JSONObject().put("pic_url", "").put("height", 100)
                        .put("wide", 100).put("pic_url_thumb", "")))
                .put("like_info", new JSONObject().put("is_like", 0).put("like_num", 3).put("like_num_str", "3"))
                .put("comment_info", new JSONObject().put("comment_num", 0).put("comment_num_str", "0"))));
        AppTestSetup.signInSdk();
        // A session is stored before either screen is built, so the detail's like tap runs as a
        // signed-in user.
        SapiAccountManager.getInstance().getSapiConfiguration().context
                .getSharedPreferences("sapi_account", Context.MODE_PRIVATE).edit()
                .putString("bduss", "session-of-mia").putString("uid", "100").commit();
        Activity mine = Robolectric.buildActivity(MineActivity.class,
                new Intent(context, MineActivity.class).putExtra("uk", "u1")).setup().get();
        ScreenPrinter.waitForTexts(mine, t -> t.contains("Alba"));
        ArrayList<View> tabs = new ArrayList<>();
        mine.getWindow().getDecorView().findViewsWithText(tabs, context.getString(R.string.mine_dynamic),
                View.FIND_VIEWS_WITH_TEXT);
        // Other views also carry the tab's text; only the tab title view is kept and tapped.
        tabs.removeIf(tab -> !(tab instanceof FanleTabTitleView));
        UserTaps.tap(tabs.get(0));
        // Advances the main looper by one second, so the tab switch and the load it starts can
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the tab's list, as its adapter holds it: the views of a page the profile's pager keeps
        // at no height are never laid out here
        Supplier<String> likes = () -> {
            ArrayDeque<View> views = new ArrayDeque<>(List.of(mine.getWindow().getDecorView()));
            while (!views.isEmpty()) {
                View view = views.poll();
                // Breadth-first walk of the view tree; the first RecyclerView with a
                // FollowMoreAdapter is taken.
                if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof FollowMoreAdapter) {
                    List<DynamicItemModel> items = ((FollowMoreAdapter) ((RecyclerView) view).getAdapter()).getDataList();
                    // Returns null while the list is empty, so waitFor keeps polling until data
                    // arrives.
                    return items.isEmpty() ? null : String.valueOf(items.get(0).getLike_info().getLike_num());
                }
                for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
            return null;
        };
        AppTestSetup.waitFor(() -> likes.get() != null, "the dynamic in the 动态 tab");
        assertEquals("3", likes.get());

        // Opened for nid d1 while the profile activity stays alive, so the profile's adapter can
        // still be read after the like.
        Activity detail = Robolectric.buildActivity(DynamicDetailActivity.class, new Intent(context,
                DynamicDetailActivity.class).putExtra(DynamicDetailActivity.Companion.getNidKey(), "d1")
                .putExtra("dynamicType", "1").putExtra(DynamicDetailActivity.Companion.getFromTypeKey(), 2))
                .setup().get();
        ScreenPrinter.waitForTexts(detail, t -> t.contains("Alba"));
        UserTaps.tap(detail.findViewById(R.id.like));
        // Both conditions must hold: the like request was recorded, and the profile's item moved
        // from 3 to 4 without the profile being reopened.
        AppTestSetup.waitFor(() -> server.apisCalled().contains("praise/like") && "4".equals(likes.get()),
                "the new like count in the profile");
    }

    @Test
    public void aWorkWhosePlayInfoHasNoClarityStillShows() throws Exception {
        // a work the server lists before its clarities are ready
        ((JSONArray) server.get("works")).getJSONObject(0).getJSONObject("play_info").remove("clarity_info");
        Activity mine = Robolectric.buildActivity(MineActivity.class,
                new Intent(context, MineActivity.class).putExtra("uk", "u1")).setup().get();
        // Passes only if the work without clarity_info is still listed with its title.
        ScreenPrinter.waitForTexts(mine, t -> t.contains("Alba") && t.contains("Night Cypher"));
    }
}
