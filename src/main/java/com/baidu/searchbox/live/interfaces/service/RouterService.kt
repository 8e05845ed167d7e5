package com.baidu.searchbox.live.interfaces.service

import android.content.Context
import android.net.Uri
import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI

/**
 * Opens schemes through the host's router.
 */
interface RouterService {

    fun invoke(context: Context?, scheme: String?)

    fun invokeScheme(context: Context?, scheme: String?)

    fun invokeScheme(uri: Uri, source: String?, callBack: LiveShowSchemeCallBack?): Boolean

    fun openScheme(scheme: String?)

    /**
     * Told what the page opened by a scheme answers.
     */
    interface LiveShowSchemeCallBack {
        fun onSchemeCallBack(status: Int, message: Any?)
    }

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<RouterService>("router")
    }
}
