/*
 * Tests the video play page in several scenarios against the server supplied by the PrepareServer
 * rule. Works are built by the static work helper, which VideoDownloadTest also uses. Each test
 * seeds works, plus profiles, magnets or gifts where it needs them. It opens VideoPlayActivity
 * either with a nid extra or through a topic link dispatched by SchemeBuilder, then waits for the
 * work's title. It then taps through the page and checks both the screen and the calls or data the
 * server recorded. Tests that sign in write a session into the account SDK's preferences and clear
 * it in finally. Several tests keep references to the JSON objects they seed and read the server's
 * changes back from those same objects.
 */
package com.baidu.rap;

import static com.baidu.rap.ScreenPrinter.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.app.config.ConfigManager;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.baidu.rap.app.main.utils.MagnetGiftManager;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.videoplay.VideoPlayActivity;
import com.baidu.sapi2.SapiAccountManager;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.api.ApiStandInServer;

/**
 * The video play landing, opened as a work's link opens it (VideoPlayActivity with the work's nid): it asks the
 * server for that work and plays it, its title on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    /**
     * The rule supplies the server. The field initializers below read api.server when the instance
     * is constructed.
     */
    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Package-private so VideoDownloadTest can reuse it. Only nid, title, uk and author vary; the
     * rest is fixed, including a 30-second play_info, beat_info with is_want -1, and an author
     * follow_info with is_show 1 and is_follow 0. The id is the nid prefixed with "id-", so "w2"
     * gives "id-w2".
     */
    static JSONObject work(String nid, String title, String uk, String author) throws Exception {
        return new JSONObject().put("tpl_name", "rap").put("id", "id-" + nid).put("nid", nid).put("title", title)
                .put("comment_count", "0").put("poster", "").put("beat_id", "b1").put("lyrics", "")
                .put("description", title).put("rap_source", 1).put("flow_pattern_address", "").put("c_time", "0")
                .put("battle_type", 0).put("is_private", 0).put("is_top", 0)
                .put("play_info", new JSONObject().put("duration", 30).put("first_frame_url", "").put("nid", nid)
                        .put("aspect_ratio", 0.56).put("clarity_info", new JSONObject()))
                .put("author_info", new JSONObject().put("uk", uk).put("name", author).put("avatar", "")
                        .put("sign", "").put("identity_label", "").put("identity_type", 0).put("cmd", "")
                        .put("follow_info", new JSONObject().put("id", uk).put("is_show", 1).put("is_fans", 0)
                                .put("is_follow", 0)))
                .put("beat_info", new JSONObject().put("name", "").put("cmd", "").put("is_want", -1))
                .put("megnet_info", new JSONObject().put("show_megnet", "0").put("megnet_total_num", 0));
    }

    @Before
    public void setUp() throws Exception {
        // Two works by different authors, so opening one can check that the other's title is
        // absent.
        server.put("works", new JSONArray()
                .put(work("w1", "Night Cypher", "u1", "Alba"))
                .put(work("w2", "Dawn Flow", "u2", "Bodhi")));
    }

    @Test
    public void theLandingPlaysTheWorkOfItsNid() throws Exception {
        Activity play = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(context, VideoPlayActivity.class).putExtra("nid", "w2")).setup().get();
        // w2's title is shown and w1's is not, so the page loaded exactly the nid it was given.
        List<String> shown = waitForTexts(play, t -> t.contains("Dawn Flow"));
        assertTrue(shown.toString(), !shown.contains("Night Cypher"));
        // The index in apisCalled is reused for calls, so the two lists must line up. The first
        // detail call has to name w2.
        ApiStandInServer.Call call = server.calls().get(server.apisCalled().indexOf("resource/rapvideodetail"));
        assertEquals("w2", call.param("nid", ""));
    }

    /** A work whose beat isn't served yet: its beat row opens the feedback box, and "want" reports the work. */
    @Test
    public void wantingTheWorksBeatIsReported() throws Exception {
        // Replaces the works with w3, whose beat_info has is_want 0 instead of the helper's -1.
        server.put("works", new JSONArray().put(work("w3", "Rain Verse", "u1", "Alba")
                .put("beat_info", new JSONObject().put("name", "").put("cmd", "").put("is_want", 0))));
        Activity play = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(context, VideoPlayActivity.class).putExtra("nid", "w3")).setup().get();
        waitForTexts(play, t -> t.contains("Rain Verse"));
        // A plain click on the beat row opens the box. Its use button is then tapped through
        // UserTaps, which first checks that it is fully on screen.
        play.findViewById(R.id.beatCons).performClick();
        UserTaps.tap(play.findViewById(R.id.use_btn));
        // The feedback string appearing on screen marks that the want was handled.
        waitForTexts(play, t -> t.contains(context.getString(R.string.get_feedback)));
        // server.get returns the stored reports, cast here to a JSONArray. Its first entry must
        // name w3 with report_type want_beat.
        JSONObject report = ((JSONArray) server.get("reports")).getJSONObject(0);
        assertEquals("w3", report.getString("vid"));
        assertEquals("want_beat", report.getString("report_type"));
    }

    /**
     * A signed-in viewer sends a danmaku from the landing's input dialog: it is stored for the work and scrolls in (on a
     * phone's screen: the landing scales its density to the screen's width in whole steps).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aSentDanmakuIsStoredAndShown() throws Exception {
        // The account SDK is initialised before a session is written into its preferences.
        AppTestSetup.signInSdk();
        SharedPreferences session = SapiAccountManager.getInstance().getSapiConfiguration().context
                .getSharedPreferences("sapi_account", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the session exists before the page is built. The
        // finally block clears it for later tests.
        session.edit().putString("bduss", "session-of-mia").putString("uid", "100").putString("displayname", "Mia")
                .commit();
        // the danmaku settings, as the config pull hands them over
        ConfigManager.getInstance().dispatchLazyConfig(new JSONObject().put("barrage_info", new JSONObject()
                .put("default_text_login", "say something").put("default_text_not_login", "sign in to say something")
                .put("frequently_words", new JSONArray().put("fire"))));
        try {
            FragmentActivity play = Robolectric.buildActivity(VideoPlayActivity.class,
                    new Intent(context, VideoPlayActivity.class).putExtra("nid", "w2")).setup().get();
            // waitForTexts is also used below with predicates that ignore the texts and check the
            // server's call log, as a general ten-second poll.
            waitForTexts(play, t -> t.contains("Dawn Flow"));
            // the work's danmaku list has come (a danmaku sent before it would be dropped when the list replaces them)
            waitForTexts(play, t -> server.apisCalled().contains("interact/barragelist"));
            // Keeps draining the looper for 500 ms of wall-clock time, 20 ms apart, so the list's
            // response can arrive and be applied before the send.
            for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            play.findViewById(R.id.sendDanmuBottom).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The input dialog is a DialogFragment found by its tag once the click has been
            // processed. Its dialog's decor view holds the edit text and the send button.
            DialogFragment input = (DialogFragment) play.getSupportFragmentManager().findFragmentByTag("danmuinputdialog");
            View box = input.getDialog().getWindow().getDecorView();
            ((EditText) box.findViewById(R.id.danmu_send_edittext)).setText("fire bars");
            // a fresh process has seen no tap yet (the guard against double taps is static, the clock starts anew per test)
            java.lang.reflect.Field lastTap = ScreenUtils2.class.getDeclaredField("lastClickTime");
            lastTap.setAccessible(true);
            // The field is static, hence the null receiver.
            lastTap.setLong(null, 0);
            UserTaps.tap(box.findViewById(R.id.send_btn));
            // Fails after ten seconds if the add call never reaches the server.
            waitForTexts(play, t -> server.apisCalled().contains("interact/barrageadd"));
            // The add call must carry the work's nid and the typed text as content.
            ApiStandInServer.Call call = server.calls().get(server.apisCalled().indexOf("interact/barrageadd"));
            assertEquals("w2", call.param("nid", ""));
            assertEquals("fire bars", call.param("content", ""));
            // The sent text must then appear on the screen.
            waitForTexts(play, t -> t.contains("fire bars"));
        } finally {
            session.edit().clear().commit();
        }
    }

    /** My work ("u1" signed in), as its page shows it to me: published, no battle, no link to share. */
    private JSONObject myWork(String nid, String title) throws Exception {
        // The same profile is stored under both "me" and "u1", so looking up the viewer and the
        // work's author gives one profile.
        JSONObject me = new JSONObject().put("uk", "u1").put("name", "Alba").put("nick_name", "Alba")
                .put("product_info", new JSONObject().put("audio_num", 0))
                .put("megnet_info", new JSONObject().put("show_megnet", 0))
                .put("interact_info", new JSONObject().put("fans_num", "0").put("follow_num", "0"));
        server.put("profiles", new JSONObject().put("me", me).put("u1", me));
        // Builds on work() and adds a published audit_info, empty share and download URLs, and
        // battle_info with total 0 and del_status 1.
        JSONObject work = work(nid, title, "u1", "Alba").put("audit_info", new JSONObject().put("audit_status", "publish")
                        .put("audit_status_text", "").put("failed_reason", ""))
                .put("share_info", new JSONObject().put("share_url", "").put("title", title).put("content", "")
                        .put("icon", "").put("type", "").put("url", ""))
                .put("download_info", new JSONObject().put("download_url", ""))
                .put("battle_info", new JSONObject().put("total", 0).put("del_status", 1));
        // Sets is_show to 0 on the follow_info nested in the returned work's author_info.
        work.getJSONObject("author_info").getJSONObject("follow_info").put("is_show", 0);
        return work;
    }

    /** Opens the page's more panel (its share button) and taps one of its items. */
    private static void more(Activity play, int item) {
        // UserTaps.tap fails unless the share button is on screen and answers the click.
        UserTaps.tap(play.findViewById(R.id.share));
        shadowOf(Looper.getMainLooper()).idle();
        // The panel is the dialog shown most recently.
        Dialog panel = ShadowDialog.getLatestDialog();
        UserTaps.tap(panel.findViewById(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * From my work's more panel: made private (its lock shows) and public again from the lock, pinned, then deleted,
     * the page closing.
     */
    @Test
    public void myWorkIsMadePrivateAndPublicPinnedAndDeletedFromItsPage() throws Exception {
        JSONObject mine = myWork("w4", "Own Bars");
        // Both objects are kept as references, because the waits below read changes the server
        // makes to them: mine's is_private and is_top, and the length of works.
        JSONArray works = new JSONArray().put(work("w2", "Dawn Flow", "u2", "Bodhi")).put(mine);
        server.put("works", works);
        Activity play = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(context, VideoPlayActivity.class).putExtra("nid", "w4")).setup().get();
        waitForTexts(play, t -> t.contains("Own Bars"));
        // the page's second load, the work's details, has come (it sets the lock again from what it read)
        AppTestSetup.waitFor(() -> play.findViewById(R.id.sendDanmuBottom).isShown(), "work's details");
        // The lock view is looked up only after the second load has come, since that load sets the
        // lock again.
        View lock = play.findViewById(R.id.icon_private);
        more(play, R.id.share_set_private);
        // Waits for the stored flag and the visible lock together, since either can lag the other.
        AppTestSetup.waitFor(() -> mine.optInt("is_private") == 1 && lock.isShown(), "private lock");
        UserTaps.tap(lock);
        // Tapping the lock opens a dialog, and its private_text item makes the work public again.
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.private_text));
        AppTestSetup.waitFor(() -> mine.optInt("is_private") == 0 && !lock.isShown(), "public work");
        more(play, R.id.share_top);
        AppTestSetup.waitFor(() -> mine.optInt("is_top") == 1, "pinned work");
        more(play, R.id.delete_works);
        // Deleting needs confirmation in a dialog. Afterwards only w2 is left in works (length 1)
        // and the page is finishing.
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        AppTestSetup.waitFor(play::isFinishing, "closed page");
        assertEquals(1, works.length());
    }

    /** A work already in a battle cannot go private: the page says so and asks the server nothing. */
    @Test
    public void aWorkInABattleIsNotMadePrivate() throws Exception {
        JSONObject mine = myWork("w5", "Battle Bars");
        // A battle_info total of 2 puts the work in a battle, the case where setting it private is
        // refused.
        mine.getJSONObject("battle_info").put("total", 2);
        server.put("works", new JSONArray().put(mine));
        Activity play = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(context, VideoPlayActivity.class).putExtra("nid", "w5")).setup().get();
        waitForTexts(play, t -> t.contains("Battle Bars"));
        more(play, R.id.share_set_private);
        // The toast's text view is found through an id from the framework's resource ids, and its
        // text is compared with the fixed message.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.baidu.hao123.framework.ResourceIds.IdRes2.toast_text);
        assertEquals("当前作品不能设置为私密作品", toast.getText().toString());
        // The set-private API was never called and the stored flag is still 0.
        assertFalse(server.apisCalled().contains("resource/setupasprivate"));
        assertEquals(0, mine.optInt("is_private"));
    }

    /** The page of topic "t1"'s works as its link opens it, at the work "w3". */
    private Activity openTopic() throws Exception {
        // The link's params JSON holds url topic/detail, nid w3, vertical_has_more "1", and
        // postData as a JSON string, not an object, holding topic_id t1.
        String params = new JSONObject().put("vertical_has_more", "1").put("url", "topic/detail").put("nid", "w3")
                .put("postData", new JSONObject().put("topic_id", "t1").toString()).toString();
        // The whole params string is URL-encoded into the scheme. dispatch starts an activity,
        // which Robolectric records instead of launching.
        new SchemeBuilder("bdhiphop://rap/rapPlayLanding?params=" + java.net.URLEncoder.encode(params, "UTF-8"))
                .dispatch(context);
        // The page is built from the intent the dispatch started, so it gets exactly the extras
        // the link produced.
        Activity topic = Robolectric.buildActivity(VideoPlayActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Every caller must seed a w3 titled "Rain Verse", or this wait fails after ten seconds.
        waitForTexts(topic, t -> t.contains("Rain Verse"));
        return topic;
    }

    /** A topic's link opens the stage of the topic's works, at the work it names. */
    @Test
    public void aTopicsLinkOpensItsWorks() throws Exception {
        // Three works, two of them in topic t1. The stage must list only those two.
        server.put("works", new JSONArray().put(work("w1", "Night Cypher", "u1", "Alba").put("topic_id", "t1"))
                .put(work("w2", "Dawn Flow", "u2", "Bodhi")).put(work("w3", "Rain Verse", "u1", "Alba").put("topic_id", "t1")));
        Activity topic = openTopic();
        RecyclerView stage = topic.findViewById(R.id.stage_recyclerview);
        assertEquals(2, stage.getAdapter().getItemCount());
        // The topic detail call must ask for topic t1, taken from the link's postData.
        ApiStandInServer.Call call = server.calls().get(server.apisCalled().indexOf("topic/detail"));
        assertEquals("t1", call.param("topic_id", ""));
    }

    /** A topic with more works than a page: scrolling down its stage asks the server for page 2 next. */
    @Test
    public void aTopicsStageLoadsItsSecondPageAfterItsFirst() throws Exception {
        JSONArray works = new JSONArray();
        // Fifteen works in topic t1, with w3 titled "Rain Verse" so the wait in openTopic
        // succeeds. The test relies on a first page holding fewer than fifteen, so that a second
        // page exists.
        for (int i = 1; i <= 15; i++) {
            works.put(work("w" + i, i == 3 ? "Rain Verse" : "Work " + i, "u1", "Alba").put("topic_id", "t1"));
        }
        server.put("works", works);
        Activity topic = openTopic();
        RecyclerView stage = topic.findViewById(R.id.stage_recyclerview);
        long end = System.currentTimeMillis() + 10_000;
        // Scrolls one stage height per round until a second topic/detail call is seen. The
        // assertion inside fails after ten seconds and shows the call log.
        while (server.apisCalled().stream().filter("topic/detail"::equals).count() < 2) {
            assertTrue(server.apisCalled().toString(), System.currentTimeMillis() < end);
            stage.scrollBy(0, stage.getHeight());
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Collects the topic/detail calls in order. The first must ask for pn "1" and the second
        // for pn "2".
        List<ApiStandInServer.Call> pages = new java.util.ArrayList<>();
        for (ApiStandInServer.Call c : server.calls()) {
            if (c.api.equals("topic/detail")) {
                pages.add(c);
            }
        }
        assertEquals("1", pages.get(0).param("pn", ""));
        assertEquals("2", pages.get(1).param("pn", ""));
    }

    /** A signed-in viewer gives a magnet gift from the video page: it is paid from their magnets and counts on the work. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aMagnetGivenFromTheVideoPageAddsToItsCount() throws Exception {
        AppTestSetup.signInSdk();
        SharedPreferences session = SapiAccountManager.getInstance().getSapiConfiguration().context
                .getSharedPreferences("sapi_account", Context.MODE_PRIVATE);
        session.edit().putString("bduss", "session-of-mia").putString("uid", "100").putString("displayname", "Mia")
                .commit();
        // The viewer's profile is u9, a different user from the work's author u1.
        server.put("profiles", new JSONObject().put("me", new JSONObject().put("uk", "u9").put("name", "Mia")));
        // Kept as a reference so the balance can be read after the gift: 50 magnets minus one
        // 5-magnet gift gives the expected 45.
        JSONObject magnet = new JSONObject().put("megnet", 50);
        server.put("magnet", magnet);
        server.put("megnet_gifts", new JSONArray().put(new JSONObject().put("id", 1).put("title", "Spark")
                .put("megnet_num", 5).put("pic_url", "")));
        // The work starts at a total of 10. Adding the 5-magnet gift gives 15, the count waited
        // for below.
        JSONObject work = work("w3", "Rain Verse", "u1", "Alba").put("topic_id", "t1")
                .put("megnet_info", new JSONObject().put("show_megnet", "1").put("megnet_total_num", 10));
        server.put("works", new JSONArray().put(work));
        try {
            Activity play = openTopic();
            // Tapping the count opens the gift list, and the gift's title appearing confirms that
            // it loaded.
            UserTaps.tap(play.findViewById(R.id.addMagnetTv));
            waitForTexts(play, t -> t.contains("Spark"));
            UserTaps.tap(play.findViewById(R.id.magnet_add_text));
            TextView count = play.findViewById(R.id.addMagnetTv);
            long end = System.currentTimeMillis() + 10_000;
            while (!"15".contentEquals(count.getText())) {
                assertTrue("count shows " + count.getText(), System.currentTimeMillis() < end);
                // idleFor moves the looper clock forward 200 ms each round, running delayed posts
                // and not only ready ones, so updates to the count that are timed can fire.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
                Thread.sleep(20);
            }
            // The server added the gift's 5 to the work's total of 10.
            assertEquals(15, work.getJSONObject("megnet_info").getInt("megnet_total_num"));
            assertEquals(45, magnet.getInt("megnet"));
        } finally {
            // Resets the MagnetGiftManager singleton, since its state would otherwise carry into
            // later tests in the same process.
            MagnetGiftManager.INSTANCE.reset();
            session.edit().clear().commit();
        }
    }
}
