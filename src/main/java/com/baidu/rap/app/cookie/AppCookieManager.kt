/*
 * Supplies the HTTP cookie layer with a fixed set of identity cookies. getCookie builds them fresh
 * from CookiesManager on every call, whatever the URL. Incoming cookies are dropped, and every
 * cookie is accepted and sent.
 */
package com.baidu.rap.app.cookie

import com.baidu.searchbox.http.cookie.CookieManager
import com.baidu.util.Base64Encoder
import common.cookie.CookiesManager

/*
 * Cookie内容: BDUSS=$(bduss);BAIDUCUID=$(base64(baiducuid));BAIDUID=$(baiduid);BAIDUZID=$(baiduzid)
 */
class AppCookieManager : CookieManager {
    override fun storeCookie(url: String?, cookies: MutableList<String>?) {
    }

    override fun getCookie(url: String?): String {
        return "BDUSS=" + CookiesManager.getBduss() +
                ";BAIDUCUID=" + String(Base64Encoder.B64Encode(CookiesManager.getCuid().toByteArray())) +
                ";BAIDUID=" + CookiesManager.getUid() +
                ";BAIDUZID=" + CookiesManager.getZid()
    }

    override fun shouldAcceptCookie(url: String?, cookie: String?): Boolean {
        return true
    }

    override fun shouldSendCookie(url: String?, cookie: String?): Boolean {
        return true
    }
}
