/*
 * Stores the recent-emotion JSON string in a private SharedPreferences file named after the
 * package plus "_emotion_icon". The key is built from the encoded display name of the logged-in
 * user. Both methods do nothing for users who are not logged in, and the read then returns "".
 */
package com.pridatec.emoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.hao123.framework.handler.TextFormatter;
import com.pridatec.actions.LoginHelper;

public class EmotionPrefs {

    private static SharedPreferences prefs;

    /**
     * The file is opened once and cached, so the context and versionFlag of later calls are
     * ignored once prefs is set.
     */
    private static SharedPreferences getPrefs(Context context, String versionFlag) {
        if (null == prefs) {
            synchronized (EmotionPrefs.class) {
                if (null == prefs) {
                    prefs = context.getSharedPreferences(context.getPackageName() + versionFlag, Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }

    public static void saveEmotionString(Context context, String emotions) {
        // An empty string is never written, so this method cannot blank a saved list; commit
        // writes synchronously.
        if (TextUtils.isEmpty(emotions) || !LoginHelper.isLoggedIn()) {
            return;
        }
        String displayName = TextFormatter.encode(LoginHelper.getDisplayName());
        SharedPreferences prefs = getPrefs(context, "_emotion_icon");
        prefs.edit().putString("emotion_string_" + displayName, emotions).commit();
    }

    public static String getEmotionString(Context context) {
        if (!LoginHelper.isLoggedIn()) {
            return "";
        }
        String displayName = TextFormatter.encode(LoginHelper.getDisplayName());
        SharedPreferences prefs = getPrefs(context, "_emotion_icon");
        return prefs.getString("emotion_string_" + displayName, "");
    }
}
