/*
 * Builds a display event as JSON, with the source in "v" plus the previous tab and tag, and sends
 * it through UbcHelper.
 */
package com.pridatec.outcomment;

import android.content.Context;

import common.log.UbcHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class OutCommentLogger {

    public static void sendDisplayLog(Context context, String from, String preTab, String preTag) {
        JSONObject object = new JSONObject();
        try {
            object.put("k", "display");
            object.put("v", from);
            object.put("tab", "detail");
            object.put("tag", "");
            object.put("pretab", preTab);
            object.put("pretag", preTag);
        } catch (JSONException e) {
            // ignore
        }
        // The event is sent even if building the JSON failed part way.
        UbcHelper.logLegacy(context, object, true, false);
    }
}
