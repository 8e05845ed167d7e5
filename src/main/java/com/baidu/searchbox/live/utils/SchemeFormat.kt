@file:JvmName("SchemeFormat")

package com.baidu.searchbox.live.utils

import android.net.Uri

/**
 * A jump scheme as the server may send it, URL-encoded as a whole ("xxx%3A%2F%2F..."), made usable:
 * decoded once when it is encoded that way, otherwise kept; null stays null.
 */
fun formatScheme(scheme: String?): String? {
    if (scheme.isNullOrEmpty()) {
        return scheme
    }
    return if (!scheme.contains("://") && scheme.contains("%3A%2F%2F", ignoreCase = true)) Uri.decode(scheme) else scheme
}
