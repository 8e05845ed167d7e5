package com.baidu.searchbox.live.player.utils

import android.net.Uri

/**
 * Sets query parameters on a scheme: each pair is added; a parameter the scheme already has is
 * replaced when [replace] is true and kept otherwise. A scheme that is no hierarchical URI gives
 * null.
 */
fun setSchemeParam(scheme: String?, params: List<Pair<String, String>>, replace: Boolean): String? {
    if (scheme.isNullOrEmpty()) {
        return scheme
    }
    val uri = Uri.parse(scheme)
    if (!uri.isHierarchical) {
        return null
    }
    val names = uri.queryParameterNames
    val builder = uri.buildUpon().clearQuery()
    for (name in names) {
        if (replace && params.any { it.first == name }) {
            continue
        }
        for (value in uri.getQueryParameters(name)) {
            builder.appendQueryParameter(name, value)
        }
    }
    for ((name, value) in params) {
        if (replace || name !in names) {
            builder.appendQueryParameter(name, value)
        }
    }
    return builder.build().toString()
}
