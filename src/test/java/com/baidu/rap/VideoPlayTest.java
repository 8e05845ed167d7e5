package com.baidu.rap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.baidu.rap.app.videoplay.VideoPlayActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Predicate;

import standin.api.ApiStandInServer;

/**
 * The video play landing, opened as a work's link opens it (VideoPlayActivity with the work's nid): it asks the
 * server for that work and plays it, its title on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    private ApiStandInServer server;
    private final Context context = RuntimeEnvironment.getApplication();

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
        server = new ApiStandInServer();
        String base = server.start();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("server_host", base).commit();
        server.put("works", new JSONArray()
                .put(work("w1", "Night Cypher", "u1", "Alba"))
                .put(work("w2", "Dawn Flow", "u2", "Bodhi")));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until the screen's visible texts pass the check (the answer came), or fails. */
    static List<String> waitForTexts(Activity activity, Predicate<List<String>> check) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        List<String> texts;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            texts = ScreenPrinter.visibleTexts(activity.getWindow().getDecorView());
            if (check.test(texts)) {
                return texts;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("screen shows " + texts);
    }

    @Test
    public void theLandingPlaysTheWorkOfItsNid() throws Exception {
        Activity play = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(context, VideoPlayActivity.class).putExtra("nid", "w2")).setup().get();
        List<String> shown = waitForTexts(play, t -> t.contains("Dawn Flow"));
        assertTrue(shown.toString(), !shown.contains("Night Cypher"));
        ApiStandInServer.Call call = server.calls().get(server.apisCalled().indexOf("resource/rapvideodetail"));
        assertEquals("w2", call.param("nid", ""));
    }

    /** A work whose beat isn't served yet: its beat row opens the feedback box, and "want" reports the work. */
    @Test
    public void wantingTheWorksBeatIsReported() throws Exception {
        server.put("works", new JSONArray().put(work("w3", "Rain Verse", "u1", "Alba")
                .put("beat_info", new JSONObject().put("name", "").put("cmd", "").put("is_want", 0))));
        Activity play = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(context, VideoPlayActivity.class).putExtra("nid", "w3")).setup().get();
        waitForTexts(play, t -> t.contains("Rain Verse"));
        play.findViewById(R.id.beatCons).performClick();
        play.findViewById(R.id.use_btn).performClick();
        waitForTexts(play, t -> t.contains(context.getString(R.string.get_feedback)));
        JSONObject report = ((JSONArray) server.get("reports")).getJSONObject(0);
        assertEquals("w3", report.getString("vid"));
        assertEquals("want_beat", report.getString("report_type"));
    }
}
