/*
 * Has the same shape as NidFlagCallback, a boolean paired with a nid, under a different method
 * name.
 */
package com.baidu.rap.app.videoplay.listener

interface NidFlagListener {
    fun onFlagChanged(flag:Boolean, nid:String)
}
