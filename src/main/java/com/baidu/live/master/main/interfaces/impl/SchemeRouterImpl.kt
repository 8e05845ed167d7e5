/*
 * Opens a URL through the host router after fitting it to a scheme chosen by the live app id.
 * Three ids each have their own scheme and wrapping prefix, and any other id uses the same pair as
 * the first branch.
 */
package com.baidu.live.master.main.interfaces.impl

import android.content.Context
import android.text.TextUtils
import com.baidu.live.master.main.interfaces.SchemeRouter
import com.baidu.live.master.main.interfaces.SdkRuntime
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.RouterService

class SchemeRouterImpl : SchemeRouter {
    override fun open(context: Context?, url: String?) {
        var scheme: String
        var urlPrefix: String
        if (SdkRuntime.getAppInfo().getLiveAppId() == "mobilebaidu") {
            scheme = "baiduboxapp://"
            urlPrefix = scheme + "v1/easybrowse/open?url="
        } else if (SdkRuntime.getAppInfo().getLiveAppId() == "haokan") {
            scheme = "baiduhaokan://"
            urlPrefix = scheme + "webview/?url_key="
        } else if (SdkRuntime.getAppInfo().getLiveAppId() == "bdhiphop") {
            scheme = "bdhiphop://"
            urlPrefix = scheme + "webview/?url_key="
        } else {
            scheme = "baiduboxapp://"
            urlPrefix = scheme + "v1/easybrowse/open?url="
        }
        if (context != null) {
            if (TextUtils.isEmpty(url)) {
                return
            }
            // A null context or an empty url returns early. A URL that already starts with the
            // scheme is routed as it is, and any other URL, such as a plain web address, is
            // appended to the prefix without encoding.
            val finalUrl = if (url!!.startsWith(scheme)) url else urlPrefix + url
            val routerService = ServiceManager.getService(RouterService.SERVICE_REFERENCE) as RouterService?
            routerService?.invoke(context, finalUrl)
        }
    }
}
