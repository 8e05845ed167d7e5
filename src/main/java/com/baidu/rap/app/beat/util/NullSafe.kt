/*
 * Runs a two-argument block only when both arguments are non-null and returns its result,
 * otherwise null.
 */
package com.baidu.rap.app.beat.util

class NullSafe {
    companion object {
        fun <T1 : Any, T2 : Any, R : Any> applyIfNotNull(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? {
            if (p1 != null && p2 != null) {
                    return block(p1, p2)
            } else {
                return null
            }
        }
    }
}
