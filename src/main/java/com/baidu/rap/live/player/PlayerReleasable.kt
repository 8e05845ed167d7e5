/*
 * Single-method contract for a player that can be released, the type PlayerHolder stores.
 */
package com.baidu.rap.live.player

interface PlayerReleasable  {
    fun release()
}
