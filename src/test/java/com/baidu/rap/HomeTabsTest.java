/*
 * Drives MainActivity against a test server whose config names the home tabs (recommend,
 * selection) and the dynamic tabs (follow, world). The server also holds works for the stage,
 * choice cards and dynamics. startMain asks ConfigUpdater for an update and waits until the home
 * tab list is stored in preferences before building the activity, so the tabs come from the server
 * config; the colour test skips it. Text and type searches walk the view tree, and waitForTextsOf
 * reads the texts of a single child fragment. The swipe test pauses Choreographer frames and steps
 * the looper clock 16 ms at a time, and tearDown puts both frame settings back.
 */
package com.baidu.rap;

import static com.baidu.rap.AppTestSetup.waitFor;
import static com.baidu.rap.ScreenPrinter.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.app.config.ConfigUpdater;
import com.baidu.rap.app.main.MainActivity;
import com.baidu.rap.app.main.home.StageFragment;
import com.baidu.rap.app.main.magnet.ClubhouseListFragment;
import com.baidu.rap.app.main.magnet.FollowFragment;
import com.baidu.rap.app.main.magnet.MagnetFragment;
import com.baidu.rap.app.main.widget.BattleItemLayout;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.api.ApiStandInServer;

/**
 * The main screen's home tabs as the server's config (system/update, home_page_tab_list and dynamic_tab_list) lays
 * them out: the default tab opens on the selection feed with the cards the server holds, "recommend" is the stage
 * with the works of recommend/mainfeed, "party" lists the live rooms of room/onlineparty, and the magnet field tab
 * shows the dynamic world, on its follow tab only the dynamics of the users one follows, and on a magnet tab the web
 * page its config names. Without a tab config the titles 推荐 and 精选 show white when shown, else their normal colour.
 * A battle on the stage shows its challengers; dragged on to its second challenger it settles on Dex's work and name.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Read when the test instance is built, before any test changes them. ShadowChoreographer
     * keeps these settings statically, so tearDown restores them for later tests.
     */
    private final boolean framesPaused = ShadowChoreographer.isPaused();
    private final Duration frameDelay = ShadowChoreographer.getFrameDelay();

    @Before
    public void setUp() throws Exception {
        // selection is the default home tab (is_default 1), so the first screen is the choice
        // feed; world is the default dynamic tab.
        server.put("config", new JSONObject()
                .put("home_page_tab_list", new JSONArray()
                        .put(tab("recommend", "Battles", 0)).put(tab("selection", "Picks", 1)))
                .put("dynamic_tab_list", new JSONArray()
                        .put(tab("follow", "Following", 0)).put(tab("world", "World", 1))));
        // Two works; the stage test expects its adapter to hold exactly two items.
        server.put("works", new JSONArray().put(work("w1", "Night rhymes")).put(work("w2", "Morning bars")));
        server.put("choices", new JSONArray().put(new JSONObject().put("feed_type", "video").put("nid", "c1")
                .put("title", "Pick of the week").put("author_info", author("u1", "Alba")))
                .put(new JSONObject().put("feed_type", "video").put("nid", "c2")
                .put("title", "Harbour bars").put("author_info", author("u1", "Alba"))));
        // d1 is by u2; the follow test lets only dynamics of followed users through, and there u2
        // is the one followed.
        server.put("dynamics", new JSONArray().put(new JSONObject().put("nid", "d1").put("type", 1)
                .put("tpl_name", "dynamic").put("content", "fresh verse out now")
                .put("user_info", author("u2", "Bodhi"))));
    }

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(framesPaused);
        ShadowChoreographer.setFrameDelay(frameDelay);
    }

    /**
     * Every tab is shown (is_show 1); isDefault marks the default one.
     */
    private static JSONObject tab(String id, String name, int isDefault) throws Exception {
        return new JSONObject().put("tab_id", id).put("tab_name", name).put("is_show", 1).put("is_default", isDefault);
    }

    private static JSONObject author(String uk, String name) throws Exception {
        return new JSONObject().put("uk", uk).put("name", name).put("avatar", "")
                .put("follow_info", new JSONObject().put("is_follow", 0).put("is_fans", 0).put("is_show", 1));
    }

    /**
     * id and nid both take the given value. battle_type starts at 0, and putBattle puts 1 over it
     * for b1, since put replaces the value.
     */
    private static JSONObject work(String nid, String title) throws Exception {
        return new JSONObject().put("tpl_name", "video").put("id", nid).put("nid", nid).put("title", title)
                .put("battle_type", 0).put("comment_count", "0")
                .put("play_info", new JSONObject().put("nid", nid).put("duration", 30).put("url", ""))
                .put("author_info", author("u1", "Alba"))
                .put("vote_info", new JSONObject().put("show_vote", 0))
                .put("megnet_info", new JSONObject().put("show_megnet", "0").put("megnet_total_num", 0))
                .put("battle_btn_info", new JSONObject().put("btn_type", 0).put("btn_status", 0));
    }

    /**
     * Searches depth-first and returns the first shown TextView whose text equals the given one,
     * or null. contentEquals compares characters, so a styled CharSequence from getText still
     * matches a String. Callers wait for the text before clicking the result.
     */
    private static View findText(View view, String text) {
        // isShown skips texts hidden on a page not on screen, so a title found here is one a user
        // could tap.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private MainActivity startMain() throws Exception {
        ConfigUpdater.getInstance(context).requestUpdate();
        // Building the activity only after the tab config is in preferences makes its tabs follow
        // the server's config.
        waitFor(() -> !TextUtils.isEmpty(PreferenceUtils.getString3("home_page_tab_list")), "home tab config");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Searches only the direct children of the parent's child fragment manager and returns the
     * first of the given type, or null.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Polls for up to ten seconds. Each round idles the main looper, then tests the texts of the
     * child page of the given type alone, so texts on other pages cannot satisfy the check. Fails
     * with the last texts seen.
     */
    private static List<String> waitForTextsOf(Fragment parent, Class<? extends Fragment> type,
            Predicate<List<String>> check) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        List<String> texts = List.of();
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = child(parent, type);
            // The page or its view may not exist yet while the parent is still adding it.
            if (page != null && page.getView() != null) {
                texts = ScreenPrinter.visibleTexts(page.getView());
                if (check.test(texts)) {
                    return texts;
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError(type.getSimpleName() + " shows " + texts);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void homeTabsFollowTheConfigAndShowTheirFeeds() throws Exception {
        MainActivity main = startMain();
        // Waiting for both cards shows that the default selection tab opened on the choice feed.
        List<String> shown = waitForTexts(main, t -> t.containsAll(List.of("Pick of the week", "Harbour bars")));
        assertTrue(shown.toString(), shown.containsAll(List.of("Battles", "Picks")));
        ScreenPrinter.screenshot(main.getWindow().getDecorView(), "home-selection-cards");
        assertTrue(server.apisCalled().contains("choice/feedlist"));

        findText(main.getWindow().getDecorView(), "Battles").performClick();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("home");
        // The fragment, its view and the adapter may each still be missing while the stage is set
        // up, so each is checked for null before the count is read.
        waitFor(() -> {
            StageFragment stage = child(home, StageFragment.class);
            RecyclerView list = stage == null || stage.getView() == null ? null
                    : stage.getView().findViewById(R.id.stage_recyclerview);
            // Two items, one for each work stored in setUp.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        }, "stage feed");
        assertTrue(server.apisCalled().contains("recommend/mainfeed"));
    }

    /** A battle b1 answered by two challengers, Cleo (work c1) and Dex (work c2). */
    private void putBattle() throws Exception {
        // Replaces setUp's works: b1 is the battle (battle_type 1, with a topic), and c1 and c2
        // are the challengers' works.
        server.put("works", new JSONArray().put(work("b1", "Battle opener").put("battle_type", 1)
                .put("topic_info", new JSONObject().put("name", "Harbour cypher")))
                .put(work("c1", "Cleo answers")).put(work("c2", "Dex answers")));
        // The battles map keys b1 to two groups, each with one work and the user who made it.
        server.put("battles", new JSONObject().put("b1", new JSONArray()
                .put(new JSONObject().put("group_id", "g1").put("video_list", new JSONArray().put("c1"))
                        .put("user_info", new JSONObject().put("uk", "u3").put("avatar", "").put("nick_name", "Cleo")))
                .put(new JSONObject().put("group_id", "g2").put("video_list", new JSONArray().put("c2"))
                        .put("user_info", new JSONObject().put("uk", "u4").put("avatar", "").put("nick_name", "Dex")))));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theStageShowsABattleWithItsChallengers() throws Exception {
        putBattle();
        MainActivity main = startMain();
        waitForTexts(main, t -> t.contains("Battles"));
        findText(main.getWindow().getDecorView(), "Battles").performClick();
        // "2人" is expected with the two groups stored for b1.
        waitForTexts(main, t -> t.containsAll(List.of("Battle opener", "2人")));
        assertTrue(server.apisCalled().contains("battle/battlelist"));
        ScreenPrinter.screenshot(main.getWindow().getDecorView(), "stage-battle-challengers");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aBattleSwipedToItsSecondChallengerSettlesOnIt() throws Exception {
        putBattle();
        // With frames paused and a 16 ms frame delay, frames come only as the looper clock moves,
        // and framesUntil and swipeLeft move it in 16 ms steps.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        MainActivity main = startMain();
        View root = main.getWindow().getDecorView();
        framesUntil(() -> findText(root, "Battles") != null, "Battles tab");
        findText(root, "Battles").performClick();
        framesUntil(() -> findText(root, "2人") != null, "the battle's challengers");
        // The battle's pager is the RecyclerView inside the first BattleItemLayout found.
        RecyclerView pager = ((BattleItemLayout) find(root, BattleItemLayout.class)).getRecyclerView();

        // The first swipe settles on the first challenger and the second on the next one. After
        // the second, that challenger's texts must be the only challenger texts shown.
        swipeLeft(pager);
        List<String> shown = ScreenPrinter.visibleTexts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("Cleo answers", "Cleo")));
        swipeLeft(pager);
        shown = ScreenPrinter.visibleTexts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("Dex answers", "Dex")));
        assertFalse(shown.toString(), shown.contains("Cleo answers") || shown.contains("Cleo"));
        ScreenPrinter.screenshot(root, "stage-battle-second-challenger");
    }

    /** Lets the frames come as the clock goes, until the check holds, or fails after ten seconds. */
    private static void framesUntil(BooleanSupplier check, String what) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!check.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(5);
        }
    }

    /** A user's drag across the pager from its right to its left, then the frames until the pager settles. */
    private static void swipeLeft(RecyclerView pager) {
        // Drags at mid-height from three quarters to one quarter of the width: for a 1080 px
        // pager, that is from 810 to 270 in six moves of 90 px.
        int y = pager.getHeight() / 2;
        int from = pager.getWidth() * 3 / 4;
        int to = pager.getWidth() / 4;
        // Every event shares this down time. idleFor moves SystemClock, so each move comes 16 ms
        // after the last and the pager reads a steady speed.
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    from - (from - to) * i / 6, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, y, 0));
        // At most 300 frames, or 4.8 s of looper time, stopping as soon as the pager is idle.
        for (int frame = 0; frame < 300 && pager.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void theTitleOfTheTabNotShownHasItsNormalColour() throws Exception {
        // Without a home tab list, and built without startMain, the main screen shows the titles
        // 推荐 and 精选.
        server.getObject("config").remove("home_page_tab_list");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForTexts(main, t -> t.containsAll(List.of("推荐", "精选")));
        TextView recommend = (TextView) findText(main.getWindow().getDecorView(), "推荐");
        TextView selection = (TextView) findText(main.getWindow().getDecorView(), "精选");
        // At first 精选 is the one shown and is white, while 推荐 has the normal colour; after the
        // click on 推荐 they swap.
        int normal = context.getColor(R.color.color_b3ffffff);
        assertEquals(normal, recommend.getCurrentTextColor());
        assertEquals(Color.WHITE, selection.getCurrentTextColor());

        recommend.performClick();
        // Runs what the click queued before the colours are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.WHITE, recommend.getCurrentTextColor());
        assertEquals(normal, selection.getCurrentTextColor());
    }

    @Test
    public void theMagnetFieldTabShowsTheDynamicWorld() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.tab_magnet).performClick();
        List<String> shown = waitForTexts(main, t -> t.contains("fresh verse out now"));
        assertTrue(shown.toString(), shown.containsAll(List.of("Following", "World", "Bodhi")));
        // The current tab itself is asserted to be the magnet tab, not only the texts on screen.
        assertEquals(MainActivity.TAB_MAGNET, main.getCurrentTab());
        assertTrue(server.apisCalled().contains("dynamic/world"));
    }

    @Test
    public void theFollowTabShowsOnlyTheDynamicsOfFollowedUsers() throws Exception {
        ((JSONArray) server.get("dynamics")).put(new JSONObject().put("nid", "d2").put("type", 1)
                .put("tpl_name", "dynamic").put("content", "a stranger's verse").put("user_info", author("u3", "Cleo")));
        // Only u2 is followed now, so d1 (by u2) qualifies and d2 (by u3) must not show.
        server.put("following", new JSONArray().put("u2"));
        MainActivity main = startMain();
        main.findViewById(R.id.tab_magnet).performClick();
        waitForTexts(main, t -> t.contains("Following"));
        findText(main.getWindow().getDecorView(), "Following").performClick();
        // Only FollowFragment's texts are read, so a dynamic shown on another page of the magnet
        // tab cannot pass or fail the check.
        Fragment magnet = main.getSupportFragmentManager().findFragmentByTag("magnet");
        List<String> shown = waitForTextsOf(magnet, FollowFragment.class, t -> t.contains("fresh verse out now"));
        assertFalse(shown.toString(), shown.contains("a stranger's verse"));
        assertTrue(server.apisCalled().contains("dynamic/follow"));
    }

    @Test
    public void thePartyTabListsTheLiveRooms() throws Exception {
        // Party is listed but not default, so it must be clicked; selection stays the default.
        server.getObject("config").put("home_page_tab_list", new JSONArray()
                .put(tab("selection", "Picks", 1)).put(tab("party", "Party", 0)));
        server.put("rooms", new JSONArray().put(new JSONObject().put("room_id", "r1").put("room_name", "Cypher One")
                .put("user_num", "12").put("cover_image", "").put("is_official", false)
                .put("user_list", new JSONArray().put(new JSONObject().put("uk", "u1").put("nickname", "MC1")))));
        MainActivity main = startMain();
        waitForTexts(main, t -> t.contains("Party"));
        findText(main.getWindow().getDecorView(), "Party").performClick();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("home");
        // Reads only the room list page under the home fragment.
        waitForTextsOf(home, ClubhouseListFragment.class, t -> t.contains("Cypher One"));
        assertTrue(server.apisCalled().contains("room/onlineparty"));
    }

    @Test
    public void theMagnetTabOpensThePageItsConfigNames() throws Exception {
        String page = server.baseUrl() + "summer/page";
        // A webview command whose params are the URL-encoded JSON holding url_key set to the page.
        String cmd = "bdhiphop://webview?params="
                + URLEncoder.encode(new JSONObject().put("url_key", page).toString(), "UTF-8");
        // summer is the default dynamic tab and carries the cmd, so opening the magnet tab lands
        // on it.
        server.getObject("config").put("dynamic_tab_list", new JSONArray()
                .put(tab("follow", "Following", 0)).put(tab("summer", "Summer", 1).put("cmd", cmd)));
        MainActivity main = startMain();
        main.findViewById(R.id.tab_magnet).performClick();
        Fragment magnet = main.getSupportFragmentManager().findFragmentByTag("magnet");
        waitFor(() -> {
            MagnetFragment summer = child(magnet, MagnetFragment.class);
            View web = summer == null || summer.getView() == null ? null : find(summer.getView(), WebView.class);
            // Passes once a MagnetFragment child holds a WebView whose last loaded URL, as
            // Robolectric records it, is the page.
            return web != null && page.equals(shadowOf((WebView) web).getLastLoadedUrl());
        }, "magnet page");
    }

    /**
     * Searches depth-first and returns the root itself, or the first descendant of the given type,
     * or null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
