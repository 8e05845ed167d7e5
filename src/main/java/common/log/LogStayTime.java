/*
 * Times video plays and page stays with UBC flows. A start or resume call builds a LogEntry,
 * begins a flow through UbcHelper and keeps it in items; the matching end or pause call finds it
 * by the same key, ends the flow and drops it. Videos are keyed by their id and pages by
 * generatorKey(page, source, subPage), so begin and end calls must pass identical arguments for a
 * flow to be closed.
 */
package common.log;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.hao123.framework.data.BaseData;
import com.baidu.ubc.Flow;

import java.util.HashMap;

import org.json.JSONObject;

public class LogStayTime extends BaseData {

    private static final long serialVersionUID = -7241192966157773023L;

    private Context mContext;

    private static LogStayTime _instance;

    // 存放计时中的Flow

    private HashMap<String, Flow> items = new HashMap<String, Flow>();

    private static final String TAG = "LogStayTime";

    private static final String VIDEO_PLAYTIME = "playtime";

    private static final String PAGE_STAYTIME = "staytime";//页面停留时长

    private LogStayTime(Context context) {
        mContext = context;
    }

    /**
     * Lazily creates the single instance with the application context, so it holds no Activity.
     */
    public static LogStayTime get(Context context) {
        if (null == _instance) {
            synchronized (LogStayTime.class) {
                if (null == _instance) {
                    _instance = new LogStayTime(context.getApplicationContext());
                }
            }
        }
        return _instance;
    }

    /**
     * Joins the non-empty parts in order: ("home", "feed", null) gives "homefeed". Parts are not
     * separated, so ("ab", "c") and ("a", "bc") give the same key.
     */
    private String generatorKey(String value, String page, String subPage) {
        StringBuffer sb = new StringBuffer();

        if (!TextUtils.isEmpty(value)) {
            sb.append(value);
        }

        if (!TextUtils.isEmpty(page)) {
            sb.append(page);
        }

        if (!TextUtils.isEmpty(subPage)) {
            sb.append(subPage);
        }

        return sb.toString();
    }

    /**
     * 视频开始
     *
     * @param vvId      视频id
     */
    public void parceVideoStart(Context context, String page, String subPage, String prePage, String preSubPage, String source, String vvId, JSONObject extJson, String pos, String duration) {
        if (context == null)
            return;

        LogParamBuilder builder = LogParamBuilder.create()
                .withVid(vvId)
                .withMvId(vvId)
                .withSubPage(subPage)
                .withPrePage(prePage)
                .withPreSubPage(preSubPage)
                .withGrExt(extJson)
                .withPos(pos)
                .withVideoDuration(duration);

        LogEntry logEntry = new LogEntry();
        logEntry.setPage(page);
        logEntry.setSource(source);
        logEntry.setValue(VIDEO_PLAYTIME);
        logEntry.setType("notice");
        logEntry.setExt(builder.toJson());
        Flow flow = UbcHelper.beginFlow("3096", logEntry);

        // A second start with the same vvId replaces the stored flow without ending it.
        items.put(vvId, flow);

    }

    /**
     * 视频结束
     */
    public void parceVideoEnd(String vvId) {
        synchronized (items) {
            // An unknown id ends nothing; the remove runs either way.
            if (items.containsKey(vvId)) {
                Flow flow = items.get(vvId);
                UbcHelper.endFlow(flow);
            }
            items.remove(vvId);
        }
    }

    /**
     * 切回页面
     */
    public void parceResume(Context context, String page, String source, String subPage, String prePage, String preSubPage, String vvId) {
        if (context == null)
            return;

        LogParamBuilder builder = LogParamBuilder.create()
                .withSubPage(subPage)
                .withPrePage(prePage)
                .withPreSubPage(preSubPage);

        LogEntry logEntry = new LogEntry();
        // The "page" field is filled from the source argument, not from page.
        logEntry.setPage(source);
        logEntry.setValue(PAGE_STAYTIME);
        logEntry.setType("notice");
        logEntry.setExt(builder.toJson());

        Flow flow = UbcHelper.beginFlow("3095", logEntry);

        // Must match the key parcePause builds from the same arguments.
        String key = generatorKey(page, source, subPage);

        items.put(key, flow);
    }

    /**
     * 切出页面
     */
    public void parcePause(Context context, String page, String source, String subPage, String prePage, String preSubPage
    ) {
        // An empty page is ignored, leaving any flow under its key open.
        if (TextUtils.isEmpty(page)) {
            return;
        }

        synchronized (items) {
            String key = generatorKey(page, source, subPage);
            if (items.containsKey(key)) {
                // Runs before the remove because sendStayTimeLog looks the flow up again by the
                // same key.
                sendStayTimeLog(context, source, subPage, prePage, preSubPage, page);
            }
            items.remove(key);
        }
    }

    /**
     * 发送页面停留时长
     */
    private void sendStayTimeLog(Context context, String source, String subPage, String prePage, String preSubPage, String page) {
        String key = generatorKey(page, source, subPage);

        Flow flow = items.get(key);

        UbcHelper.endFlow(flow);
    }

}
