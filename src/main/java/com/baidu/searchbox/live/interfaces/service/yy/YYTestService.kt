/*
 * Declares test calls for the YY side: opening a host screen from a Context, and reading the app
 * version name, which may be null.
 */
package com.baidu.searchbox.live.interfaces.service.yy

import android.content.Context
import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI

/**
 * The host's test hooks for the YY side.
 */
interface YYTestService {

    fun openHostUI(context: Context)

    fun getAppVersionName(): String?

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<YYTestService>("yyTest")
    }
}
