package common.log;

import static org.junit.Assert.assertEquals;

import com.baidu.hao123.framework.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Page events go to the logging service (the logging SDK's own, which writes each event to the log),
 * as event 1189 with the page fields.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EventLoggerTest {

    /** The events the logging service wrote: id, then content. */
    private static List<String[]> logged() {
        List<String[]> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UBC")) {
            events.add(item.msg.split(" ", 2));
        }
        return events;
    }

    @Test
    public void pageEventReachesTheLoggingServiceWithItsFields() throws Exception {
        UbcHelper.recordStartTime();

        EventLogger.sendEvent(RuntimeEnvironment.getApplication(), "detail", "comment", "feed", "");
        EventLogger.sendEvent(RuntimeEnvironment.getApplication(), "", "x", "y", "z");

        List<String[]> events = logged();
        assertEquals(1, events.size());
        assertEquals("1189", events.get(0)[0]);
        JSONObject entry = new JSONObject(events.get(0)[1]);
        assertEquals("detail", entry.getString("page"));
        assertEquals("access", entry.getString("type"));
        JSONObject ext = entry.getJSONObject("ext");
        assertEquals(String.valueOf(UbcHelper.getStartTime()), ext.getString("sid"));
    }
}
