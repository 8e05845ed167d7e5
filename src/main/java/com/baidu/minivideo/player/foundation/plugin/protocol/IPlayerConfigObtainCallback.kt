/*
 * Lets a plugin ask its host for the current PlayerConfig on demand.
 */
package com.baidu.minivideo.player.foundation.plugin.protocol

import com.baidu.minivideo.player.engine.PlayerConfig

interface IPlayerConfigObtainCallback {
    fun obtainPlayerConfig(): PlayerConfig
}
