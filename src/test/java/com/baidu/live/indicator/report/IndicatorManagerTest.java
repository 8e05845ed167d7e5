/*
 * Tests that indicator reports go through the UBC callback set in setUp and come out as log lines
 * under the "UBC" tag. Robolectric's ShadowLog captures those lines, and the tests parse them back
 * to check the report's fields. One test checks the fields of a single event: from, source, type,
 * page, value and the ext object. The other checks that a tracked item is committed each minute of
 * the main looper's clock and once more on flush. After that flush the item is no longer tracked.
 */
package com.baidu.live.indicator.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.runtime.TbadkCoreApplication;
import com.baidu.live.ubc.UbcEventServiceImpl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Indicator reports go through UbcEventServiceImpl to the UBC statistics service. */
@RunWith(RobolectricTestRunner.class)
public class IndicatorManagerTest {

    @Before
    public void setUp() {
        TbadkCoreApplication.init(RuntimeEnvironment.getApplication());
        HashMap<com.baidu.live.master.sdk.ConfigKey<?>, Object> config = new HashMap<>();
        // The sub-app type set here is what each event carries as its "source" ("rap").
        config.put(ConfigKeys.SUB_APP_TYPE, "rap");
        ObjectStore.getInstance().setValues(config);
        // Without this callback reports would not reach the UBC service, and no "UBC" lines would
        // appear.
        IndicatorManager.getInstance().setCallback(new UbcEventServiceImpl());
        // Drops log lines from earlier tests so each count starts at zero.
        ShadowLog.clear();
    }

    /** the UBC lines written so far for an id (a flow's id carries "#" and its handle), without the id */
    private static List<String> ubc(String id) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UBC")) {
            // Both prefixes are accepted so a plain id ("3764 {...}") and a flow id ("4001#handle
            // ...") both match; everything up to the first space is cut off, leaving only the
            // payload.
            if (item.msg.startsWith(id + " ") || item.msg.startsWith(id + "#")) {
                lines.add(item.msg.substring(item.msg.indexOf(' ') + 1));
            }
        }
        return lines;
    }

    @Test
    public void eventIsReportedWithCommonAndRoomParameters() throws Exception {
        JSONObject ext = new JSONObject().put("room_id", "r9");
        // The ext passed in holds only room_id; the checks below show the report adds common and
        // room parts beside it without replacing it.
        IndicatorManager.getInstance().report(new ReportData("3764", "display", "author_live", "hongbao_pendent").setExt(ext));

        List<String> lines = ubc("3764");
        assertEquals(1, lines.size());
        JSONObject event = new JSONObject(lines.get(0));
        assertEquals("live_indicators", event.getString("from"));
        assertEquals("rap", event.getString("source"));
        assertEquals("display", event.getString("type"));
        assertEquals("author_live", event.getString("page"));
        assertEquals("hongbao_pendent", event.getString("value"));
        assertEquals("5.1.5.0", event.getJSONObject("ext").getJSONObject("common").getString("sdk_version"));
        // the caller's room id stays; the sdk version is added
        assertEquals("r9", event.getJSONObject("ext").getString("room_id"));
        assertEquals("5.1.5.0", event.getJSONObject("ext").getJSONObject("room").getString("livesdk"));
    }

    @Test
    public void trackedItemIsCommittedEveryMinuteAndWhenFlushed() {
        ReportData watch = new ReportData("4001", "duration", "live_room", "watch");
        // stop() starts tracking the item, but nothing is logged until the clock moves.
        IndicatorManager.getInstance().stop(watch);
        assertTrue(ubc("4001").isEmpty());

        // Advancing the main looper's clock by 61 seconds runs the once-a-minute commit exactly
        // once, giving one line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(1, ubc("4001").size());
        assertTrue(ubc("4001").get(0).contains("duration="));

        // flush commits at once, adding a second line.
        IndicatorManager.getInstance().flush(watch);
        assertEquals(2, ubc("4001").size());
        // a flushed item is not tracked any more
        IndicatorManager.getInstance().flush(watch);
        assertEquals(2, ubc("4001").size());
    }
}
