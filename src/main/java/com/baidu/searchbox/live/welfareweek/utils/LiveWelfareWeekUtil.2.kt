package com.baidu.searchbox.live.welfareweek.utils

import android.text.TextUtils
import com.baidu.live.utils.prefs.PrefsStore
import org.json.JSONArray

private const val TAG = "LiveWelfareWeekUtil"

/**
 * Reads the stored value for [spKey] as a JSON array; an unparsable value is removed.
 */
internal fun parseSpVal2JSONArr(spKey: String): JSONArray {
    val spVal = PrefsStore.getInstance().getString(spKey, "")
    if (TextUtils.isEmpty(spVal)) {
        return JSONArray()
    }
    return try {
        JSONArray(spVal)
    } catch (e: Exception) {
        // A value that fails to parse is deleted, so later reads return an empty array instead of
        // failing on the same data again.
        PrefsStore.getInstance().remove(spKey)
        JSONArray()
    }
}
