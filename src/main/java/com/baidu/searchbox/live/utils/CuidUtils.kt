/*
 * Returns the device CUID for the app context, either raw or URL-encoded as UTF-8 so it can be
 * used in query strings.
 */
package com.baidu.searchbox.live.utils

import com.baidu.android.common.util.DeviceId
import com.baidu.searchbox.live.di.LiveSdkRuntime
import java.net.URLEncoder

object CuidUtils {

    @JvmStatic
    fun getCuid(): String = DeviceId.getCUID(LiveSdkRuntime.appContext)

    @JvmStatic
    fun getEncodeCuid(): String = URLEncoder.encode(getCuid(), "UTF-8")
}
