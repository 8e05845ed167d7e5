/*
 * Two logging entry points: logStat sends a named event through LogEventSender with tag as the
 * value and cmd as the page, and sendClickLog posts a click record as JSON through
 * UbcHelper.logLegacy.
 */
package com.pridatec.stats;

import android.content.Context;
import android.text.TextUtils;

import com.pridatec.logevent.LogEventSender;

import common.log.LogParamBuilder;
import common.log.UbcHelper;

import org.json.JSONObject;

public class StatHelper {

    public static void logStat(String logName, String cmd, String tag, String vid, String preTab, String ext) {
        LogParamBuilder builder = new LogParamBuilder();
        // The session id is the UbcHelper start time as a string; ext is attached only when
        // non-null.
        builder.withVid(vid)
                .withSid(String.valueOf(UbcHelper.getStartTime()))
                .withPageFrom(preTab);
        if (ext != null){
            builder.withExt(ext);
        }
        LogEventSender.getInstance().getBuilder()
                .withValue(tag)
                .withPage(cmd)
                .withParamBuilder(builder)
                .send(logName);
    }

    public static void sendClickLog(Context context, String source, String tab, String tag,
                                    String preTab, String preTag, String vid, String loc) {
        JSONObject ubcObj = new JSONObject();
        try {
            ubcObj.put("k", "click");
            ubcObj.put("v", source);
            ubcObj.put("tab", tab);
            ubcObj.put("tag", tag);
            ubcObj.put("pretab", preTab);
            ubcObj.put("pretag", preTag);
            ubcObj.put("vid", vid);

            // loc is added only when non-empty; for null arguments above, JSONObject.put drops the
            // key instead of storing null.
            if (!TextUtils.isEmpty(loc)) {
                ubcObj.put("loc", loc);
            }
            if ("duanshipin".equals(tag)) {
                ubcObj.put("video_type", "video");
            }
        } catch (Exception e) {
        }
        // Sent even if building the JSON threw, carrying whatever keys were added before the
        // failure.
        UbcHelper.logLegacy(context, ubcObj, false, false);
    }

}
