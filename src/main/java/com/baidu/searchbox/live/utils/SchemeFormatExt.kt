package com.baidu.searchbox.live.utils

/**
 * The scheme made usable (see [formatScheme]).
 */
fun String?.formatScheme(): String? = formatScheme(this)
