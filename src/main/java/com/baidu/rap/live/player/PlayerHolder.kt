/*
 * Keeps one process-wide PlayerHolder whose nullable player slot any caller may set or read.
 */
package com.baidu.rap.live.player

class PlayerHolder {
    companion object {
        private var instance: PlayerHolder = PlayerHolder()
        fun getInstance(): PlayerHolder {
            return instance
        }
    }

    var player: PlayerReleasable? = null
}
