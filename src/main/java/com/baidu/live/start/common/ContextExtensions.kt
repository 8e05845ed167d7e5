/*
 * Resolves a string resource through the Context stored by ContextAssemble.
 */
package com.baidu.live.start.common

import androidx.annotation.StringRes
import com.baidu.live.start.arch.Component

fun <T : ContextAssemble<T>> Component<T>.getString(@StringRes res: Int): String {
    return getValue(ContextAssemble.getContextKey()).getString(res)
}
