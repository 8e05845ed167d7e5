package com.baidu.rap.app.dynamic

import androidx.fragment.app.Fragment

/**
 * The detail fragments read what DynamicDetailActivity put into their arguments (the keys of its
 * companion); a missing value reads as null, 0 or false.
 */
internal fun Fragment.getStringArg(key: String): String? = arguments?.getString(key)

internal fun Fragment.getIntArg(key: String): Int = arguments?.getInt(key) ?: 0

internal fun Fragment.getBooleanArg(key: String): Boolean = arguments?.getBoolean(key) ?: false
