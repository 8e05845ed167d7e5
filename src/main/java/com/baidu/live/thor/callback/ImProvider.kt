/*
 * Supplies the current IM uk as a Long to callers.
 */
package com.baidu.live.thor.callback

interface ImProvider {
    fun getCurrentImUk(): Long
}
