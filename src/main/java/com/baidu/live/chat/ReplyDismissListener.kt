/*
 * Removes the live_home mid-insert popup entry when the invitation dialog closes. Its parameter is
 * nullable, and the interface is never read anyway.
 */
package com.baidu.live.chat

import android.content.DialogInterface

import com.baidu.live.exclusion.PopupExclusionManagerMap

internal object ReplyDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        PopupExclusionManagerMap.getInstance()
            .removePopup(
                "live_home",
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP
            )
    }
}
