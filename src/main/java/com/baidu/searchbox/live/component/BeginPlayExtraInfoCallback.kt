/*
 * Forwards player info events into the component's store, but only for code 10103. A String
 * payload becomes an IM SEI message action, logged first in debug builds. A PlayloadData payload
 * becomes a play-tip action carrying the same code. Other payload types and other codes are
 * ignored.
 */
package com.baidu.searchbox.live.component

import android.util.Log
import com.baidu.searchbox.live.data.LiveFormat
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.player.OnExtraInfoCallback
import com.baidu.searchbox.live.player.PlayloadData
import com.baidu.searchbox.live.widget.LiveContainer

class BeginPlayExtraInfoCallback(
    private val playerBean: PrePlayerComponent.LivePlayerBean,
    private val liveFormat: LiveFormat,
    private val roomId: String?,
    private val component: PrePlayerComponent,
    private val playSourceInfo: LiveContainer.PlaySourceInfo?
) : OnExtraInfoCallback {

    override fun onInfo(what: Int, arg1: Int, obj: Any?): Boolean {
        when (what) {
            10103 -> {
                if (obj is String) {
                    if (LiveSdkRuntime.isDebug()) {
                        Log.d("lp_SEIProcessor", "IMsend sei msg... $obj")
                    }
                    component.store?.dispatch(LiveAction.IMAction.SeiImMessage(0, obj))
                } else if (obj is PlayloadData) {
                    component.store?.dispatch(LiveAction.PlayerAction.OnPlayTipInfo(what, 0, obj))
                }
            }
        }
        // Returns false for every code and payload, whether or not it was dispatched.
        return false
    }

}
