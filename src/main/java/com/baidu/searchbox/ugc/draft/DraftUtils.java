package com.baidu.searchbox.ugc.draft;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.ugc.webjs.UgcSchemeModel;
import com.google.gson.Gson;

/**
 * The publisher's drafts, one for each kind of post and where it came from, kept as JSON in the app's
 * preferences.
 */
public class DraftUtils {
    private static final String PREFS = "ugc_publish_drafts";

    /** The key of the draft a publisher page opened with this model saves and restores. */
    public static String getDraftKey(UgcSchemeModel info) {
        return "draft_" + info.publishType + "_" + info.sourceFrom;
    }

    /** The saved draft, or null. */
    public static DraftData getDraft(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String json = prefs().getString(key, null);
        return json == null ? null : new Gson().fromJson(json, DraftData.class);
    }

    public static void saveDraft(String key, DraftData data) {
        if (TextUtils.isEmpty(key) || data == null) {
            return;
        }
        prefs().edit().putString(key, new Gson().toJson(data)).apply();
    }

    public static void deleteDraft(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        prefs().edit().remove(key).apply();
    }

    private static SharedPreferences prefs() {
        return AppRuntime.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
