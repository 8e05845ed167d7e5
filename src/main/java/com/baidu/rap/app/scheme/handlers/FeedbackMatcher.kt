/*
 * Handles the feedback scheme by reading a JSON string from the "params" query parameter. If it is
 * present, the handler opens WebViewActivity on a report page URL built from the app version, the
 * device cuid, the logged-in user's uid and nickname, and the JSON as extras.
 */
package com.baidu.rap.app.scheme.handlers

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler
import com.baidu.rap.app.webview.WebViewActivity
import com.baidu.rap.meta.annotation.RouteTarget
import com.im.impush.im.util.AppUtil
import common.network.RequestParams
import common.utils.LogUtils2

@RouteTarget(module = "/feedback", page = "author")
class FeedbackMatcher : BaseSchemeHandler() {
    /**
     * Here context and builder are declared non-null, so there is no null guard. Returns false
     * only when params is missing or empty.
     */
    override fun handle(context: Context, builder: SchemeBuilder): Boolean {
        val uri = builder.uri
        val json: String? = uri.getQueryParameter(KEY_PARAMS)
        LogUtils2.log("ClubPersonFeedbackMatcher", "json:$json")
        if (TextUtils.isEmpty(json)) {
            return false
        }
        openReportPage(context,json)
        return true
    }

    private fun openReportPage(context: Context,json: String?) {
        var url = "http://feedback.example/ufosdk/report/YOUR_FEEDBACK_KEY/YOUR_APP_ID?appid=YOUR_APP_ID"
        url +=  "&appvn=" +AppUtil.getAppVersion(context) + "&os=android"
        // The nickname and JSON are URI-encoded because they can contain spaces, ampersands or
        // non-ASCII text, while uid is appended unencoded. A null uid or nick becomes an empty
        // string.
        url += "&baiducuid=" + RequestParams.getCuid() +  "&pkgname=com.baidu.rap" +"&uid=" +  (UserEntity.get().uid ?: "")+ "&user=" +  Uri.encode(UserEntity.get().nick ?: "") +"&extras=" + Uri.encode(json)
        WebViewActivity.openWebView(context,url,"举报/反馈")
    }


    companion object {
        const val KEY_PARAMS = "params"
    }
}
