package com.baidu.searchbox.live.player.utils

import android.net.Uri
import com.baidu.searchbox.live.widget.LiveContainer

private const val KEY_CLICK_TIME = "clickTime"

/**
 * Takes the time of the click that opened the room out of the scheme: it goes into the play
 * source (with "scheme" as where it came from) and the scheme is given back without it, so the same
 * click is counted once. A scheme without a click time gives null.
 */
fun parseClickTime(scheme: String?, playSource: LiveContainer.PlaySourceInfo?): String? {
    if (scheme.isNullOrEmpty()) {
        return null
    }
    val uri = Uri.parse(scheme)
    val clickTime = try {
        uri.getQueryParameter(KEY_CLICK_TIME)?.toLongOrNull()
    } catch (e: UnsupportedOperationException) {
        null
    } ?: return null
    playSource?.clickTime = clickTime
    playSource?.clickFrom = "scheme"
    val builder = uri.buildUpon().clearQuery()
    for (name in uri.queryParameterNames) {
        if (name != KEY_CLICK_TIME) {
            for (value in uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, value)
            }
        }
    }
    return builder.build().toString()
}
