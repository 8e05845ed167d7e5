/*
 * Declares one call that shows the host's nickname guide dialog from an Activity.
 */
package com.baidu.searchbox.live.interfaces.service

import android.app.Activity
import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI

/**
 * Asks the user to set a nickname before taking part.
 */
interface LiveNickNameService {

    fun showNickNameGuideDialog(activity: Activity, dialogType: Int, source: String, requestCode: Int)

    companion object {
        // The only dialog type constant declared here; pass it as dialogType.
        const val NICKNAME_DIALOG_TYPE_DISTRIBUTE = 1

        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<LiveNickNameService>("liveNickName")
    }
}
