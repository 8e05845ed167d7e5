/*
 * Hides where the runtime gets its Application, so implementations such as AppInfoProvider can
 * supply it.
 */
package com.baidu.live.runtime.provider

import android.app.Application

interface ApplicationProvider {

    fun getApplication(): Application

}
