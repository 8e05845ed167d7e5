/*
 * Clears the live_home mid-insert popup entry from the exclusion manager when the queue-quit
 * dialog closes. One stateless instance serves every dialog built.
 */
package com.baidu.live.chat

import android.content.DialogInterface

import com.baidu.live.exclusion.PopupExclusionManagerMap

internal object QuitQueueDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        PopupExclusionManagerMap.getInstance()
            .removePopup(
                "live_home",
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_MID_INSERT_POP
            )
    }
}
