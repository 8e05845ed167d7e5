/*
 * Declares a callback that reports a boolean flag together with the nid it belongs to.
 */
package com.baidu.rap.app.videoplay.listener

interface NidFlagCallback {
    fun onNidFlagChanged(flag:Boolean, nid:String)
}
