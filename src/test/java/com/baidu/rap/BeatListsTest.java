package com.baidu.rap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.app.beat.BeatStyleActivity;
import com.baidu.rap.app.beat.BeatsActivity;
import com.baidu.rap.app.config.ConfigUpdater;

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

import static org.robolectric.Shadows.shadowOf;

/**
 * The beat lists: the beat choice screen (BeatStyleActivity, bdhiphop://rap/videoPublic) shows the beat styles of the
 * server config and, under a style, the beats the server lists for it; the beat list (BeatsActivity) shows the beats
 * of its creation mode.
 */
@RunWith(RobolectricTestRunner.class)
public class BeatListsTest {

    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSetup.signInSdk();
        server.put("beats", new JSONArray()
                .put(beat("b1", "Boom Bap", 2, 7))
                .put(beat("b2", "Lo-fi Night", 2, 7))
                .put(beat("b3", "Free Drill", 1, 1)));
    }

    private static JSONObject beat(String id, String name, int mode, int style) throws Exception {
        return new JSONObject().put("beat_id", id).put("beat_name", name).put("beat_duration", "01:30")
                .put("beat_author_name", "DJ " + id)
                .put("mode", mode).put("style_id", style);
    }

    @Test
    public void theBeatChoiceShowsTheConfiguredStylesAndTheirBeats() throws Exception {
        server.put("config", new JSONObject().put("beat_style_info", new JSONArray().put(new JSONObject()
                .put("style_id", 7).put("style_text", "Old School").put("style_type", "1")
                .put("log_tltle", "oldschool").put("can_filter", "0"))));
        ConfigUpdater.getInstance(context).requestUpdate();
        long end = System.currentTimeMillis() + 10_000;
        while (PreferenceUtils.getString3("beat_style_info") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        Activity choice = Robolectric.buildActivity(BeatStyleActivity.class,
                new Intent(context, BeatStyleActivity.class).putExtra("record_module", "2")
                        .putExtra("tab", "create")).setup().get(); // as BeatStyleActivity.start hands it on
        List<String> shown = ScreenPrinter.waitForTexts(choice,
                t -> t.contains("Old School") && t.contains("Boom Bap") && t.contains("Lo-fi Night"));
        assertFalse(shown.toString(), shown.contains("Free Drill"));
    }

    @Test
    public void theBeatListShowsTheBeatsOfItsMode() throws Exception {
        Activity list = Robolectric.buildActivity(BeatsActivity.class,
                new Intent(context, BeatsActivity.class).putExtra("createType", "1")).setup().get();
        List<String> shown = ScreenPrinter.waitForTexts(list, t -> t.contains("Free Drill"));
        assertFalse(shown.toString(), shown.contains("Boom Bap"));
        assertTrue(server.calls().stream().anyMatch(c -> c.api.equals("resource/getbeatlist")
                && "1".equals(c.param("mode", ""))));
    }
}
