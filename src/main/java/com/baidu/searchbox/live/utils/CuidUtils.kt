@file:JvmName("CuidUtils")

package com.baidu.searchbox.live.utils

import com.baidu.android.common.util.DeviceId
import com.baidu.searchbox.live.di.LiveSdkRuntime
import java.net.URLEncoder

fun getCuid(): String = DeviceId.getCUID(LiveSdkRuntime.appContext)

/**
 * The value is UTF-8 URL-encoded so it can go into query strings.
 */
fun getEncodeCuid(): String = URLEncoder.encode(getCuid(), "UTF-8")
