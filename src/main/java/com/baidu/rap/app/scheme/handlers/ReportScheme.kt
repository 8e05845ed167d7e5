/*
 * Opens a report and feedback web page for a link's "params" value. It builds a URL that carries
 * the app version, cuid, package name, user uid and nick, with the params as extras. The page
 * opens in WebViewActivity.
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

/**
 * 房间内举报/反馈路由
 *
 */
@RouteTarget(
        module = "/report",
        page = "clubHouse")
class ReportScheme : BaseSchemeHandler() {

    override fun handle(context: Context, builder: SchemeBuilder): Boolean {
        val uri = builder.uri
        val params = uri.getQueryParameter(KEY_PARAMS)
        // A null or empty params value returns false and nothing is opened.
        if (TextUtils.isEmpty(params)) {
            return false
        }
        openReportPage(context, params)
        return true
    }

    /**
     * Uid, nick and extras go through Uri.encode, and a null user field becomes "". The version
     * name and cuid are appended without encoding.
     */
    private fun openReportPage(context: Context, params: String?) {
        val builder = StringBuilder()
                .append("https://ufosdk.baidu.com/ufosdk/report/YOUR_REPORT_KEY/YOUR_APP_ID")
                .append("?appid=YOUR_APP_ID")
                .append("&appvn=${AppUtil.getVersionName(context)}")
                .append("&os=android")
                .append("&baiducuid=${RequestParams.getCuid()}")
                .append("&pkgname=com.baidu.rap")
                .append("&uid=${Uri.encode(UserEntity.get().uid ?: "")}")
                .append("&user=${Uri.encode(UserEntity.get().nick ?: "")}")
                .append("&extras=${Uri.encode(params ?: "")}")
        WebViewActivity.openWebView(context, builder.toString(), "举报/反馈")
    }

    companion object {
        const val KEY_PARAMS = "params"
    }

}
