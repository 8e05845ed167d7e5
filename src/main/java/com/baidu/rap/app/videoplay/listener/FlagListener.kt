/*
 * Declares a callback that receives a single boolean flag value.
 */
package com.baidu.rap.app.videoplay.listener

interface FlagListener {
    fun onToggled(flag:Boolean)
}
