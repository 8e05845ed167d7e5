/*
 * Empty default callbacks that the visibility-tracking fragment calls when visibility changes.
 */
package com.baidu.rap.infrastructure.fragment.lazy

interface LazyVisibilityHook {
    fun notifyVisible() {}
    fun notifyInvisible() {}
    fun onFirstVisible() {}
    fun onVisibleAgain() {}
}
