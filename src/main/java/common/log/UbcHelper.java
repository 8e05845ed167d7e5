/*
 * Wraps the UBC statistics service for logging one-off events and timed flows. The UBCManager is
 * fetched lazily from ServiceManager on first use, and every record gets a "sid" equal to the
 * recorded start time. beginFlow stores each open flow with its entry in flowMap so endFlow can
 * serialise that entry, send it with its duration and forget the flow; recordStartTime should run
 * before logging so sid is not "0".
 */
package common.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBCManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UBC统计系统功能封装类
 */
public class UbcHelper {

    private static Boolean debuggable;
    private static UBCManager ubcManager;
    /**
     * Concurrent map because flows may be begun and ended from different threads; entries are
     * removed when a flow ends.
     */
    private static Map<Flow, LogEntry> flowMap = new ConcurrentHashMap<Flow, LogEntry>();

    public static boolean isDebuggable() {
        // Reports false until initDebugFlag has run.
        return (debuggable == null ? false : debuggable.booleanValue());
    }

    public static void initDebugFlag(Context context) {
        // Only the first call computes the flag; later calls with another context change nothing.
        if (debuggable == null) {
            debuggable =
                    (context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    /**
     * 记录程序启动时间
     */
    private static long startTime;

    public static long getStartTime() {
        return startTime;
    }

    /**
     * Until this runs startTime is 0, which logs sid as "0"; serializeRecord patches that case for
     * flows.
     */
    public static void recordStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * 纪录一次事件日志
     *
     * @param eventId  在UBC上创建的事件ID
     * @param logEntry 日志实体
     */
    public static void logEvent(String eventId, LogEntry logEntry) {
        if (TextUtils.isEmpty(eventId) || logEntry == null) {
            return;
        }
        if (ubcManager == null) {
            ubcManager = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        }

        if (logEntry != null) {
            JSONObject extJson = logEntry.getExt();
            if (extJson != null) {
                try {
                    // Any sid already in ext, such as one from withSid, is overwritten with the
                    // current start time.
                    extJson.put("sid", String.valueOf(getStartTime()));
                } catch (JSONException e) {
                }
            } else {
                // An entry without ext gets one holding only sid.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("sid", String.valueOf(getStartTime()));
                } catch (JSONException e) {
                }
                logEntry.setExt(jsonObject);
            }
        }

        ubcManager.onEvent(eventId, logEntry);
    }

    /**
     * 开启一个新Flow
     */
    public static Flow beginFlow(String flowId, LogEntry logEntry) {
        if (logEntry == null) {
            return null;
        }

        if (ubcManager == null) {
            ubcManager = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        }

        if (logEntry != null) {
            JSONObject extJson = logEntry.getExt();
            // Unlike logEvent, no ext is created here when the entry has none.
            if (extJson != null) {
                try {
                    extJson.put("sid", String.valueOf(getStartTime()));
                } catch (JSONException e) {
                }
            }
        }

        Flow flow = ubcManager.beginFlow(flowId, logEntry);
        flowMap.put(flow, logEntry);
        return flow;
    }

    public static void endFlow(Flow flow) {
        if (flow == null) {
            return;
        }
        // Flows not begun through beginFlow, or already ended, are ignored.
        LogEntry entity = flowMap.get(flow);
        if (entity == null) {
            return;
        }
        if (ubcManager == null) {
            ubcManager = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        }

        String value = serializeRecord(entity);
        ubcManager.flowSetValueWithDuration(flow, value);
        ubcManager.flowEnd(flow);
        flowMap.remove(flow);
    }

    public static void endFlowWith(Flow flow, LogEntry logRecord) {
        if (flow == null) {
            return;
        }
        if (ubcManager == null) {
            ubcManager = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        }

        // The given record is sent even if the flow was begun with a different entry.
        String value = serializeRecord(logRecord);
        ubcManager.flowSetValueWithDuration(flow, value);
        ubcManager.flowEnd(flow);
        flowMap.remove(flow);
    }

    private static String serializeRecord(LogEntry logRecord) {
        JSONObject extJson = logRecord.getExt();
        if (extJson != null) {
            try {
                // getString throws when ext has no sid, and the catch leaves ext unchanged.
                String sid = extJson.getString("sid");
                // A sid of "0" means the flow began before recordStartTime; it is replaced with
                // the start time now known.
                if (TextUtils.equals(sid, "0")) {
                    extJson.put("sid", String.valueOf(getStartTime()));
                }
            } catch (JSONException e) {
            }
        }
        return logRecord.toString();
    }

    @Deprecated
    public static void logLegacy(Context context, JSONObject jsonObject, boolean enableIO, boolean isExt) {
        if (context != null && jsonObject != null) {
            return;


        }
    }


}
