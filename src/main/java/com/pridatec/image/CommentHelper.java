/*
 * Static helpers for the comment UI: a global flag for whether comment sending is on, a JSON
 * description of one image with its on-screen bounds, and a time-based guard against repeated
 * taps.
 */
package com.pridatec.image;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentHelper {
    public static boolean isSendComment = false;

    private static long lastActionTime;

    public static void setSendComment(boolean isOpen) {
        isSendComment = isOpen;
    }

    public static String buildImageJson(String path, int top, int left, int right,
                                        int bottom) {
        // An empty or null path yields null, as does a JSON error below, so callers must handle a
        // null result.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        JSONObject object = new JSONObject();

        try {
            object.put("type", "0");

            JSONArray array = new JSONArray();
            array.put(path);
            // url is an array holding the single path, so the index of 0 selects it.
            object.put("url", array);

            object.put("index", 0);

            JSONObject pos = new JSONObject();
            pos.put("top", top);
            pos.put("left", left);
            pos.put("right", right);
            pos.put("bottom", bottom);
            object.put("position", pos);

            object.put("barHeight", 0);
            object.put("source", "comment");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return object.toString();
    }

    public static void showHint(Context context, String hint, boolean showclose) {
        if (context != null && !TextUtils.isEmpty(hint)) {
            return;
        }
    }

    /**
     * Returns true for a call less than 1200 ms after the last accepted one and leaves the mark
     * unchanged. Example: accepted at 5000, a call at 6000 is rejected, and a call at 6300 is
     * accepted and becomes the new mark. A delta of zero or less, as after a clock change, counts
     * as accepted.
     */
    public static boolean isRapidRepeat() {
        long now = System.currentTimeMillis();

        long delta = now - lastActionTime;
        if (delta > 0 && delta < 1200) {
            return true;
        }

        lastActionTime = now;
        return false;
    }
}
