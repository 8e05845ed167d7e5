package common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.hao123.framework.handler.AppContextHolder;

/**
 * Named preference files of the app.
 */
public class PrefsUtils {

    public static SharedPreferences getPrefs(String name) {
        return AppContextHolder.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The long stored under key in the preference file name; 0 when there is none.
     */
    public static long getLong3(String name, String key) {
        return getPrefs(name).getLong(key, 0L);
    }

    public static void putLong(String name, String key, long value) {
        commitAsync(getPrefs(name).edit().putLong(key, value));
    }

    /**
     * Writes the edit in the background (apply).
     */
    public static void commitAsync(SharedPreferences.Editor editor) {
        if (editor != null) {
            editor.apply();
        }
    }
}
