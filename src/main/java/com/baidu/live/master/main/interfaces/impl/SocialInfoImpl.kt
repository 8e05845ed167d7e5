/*
 * Forwards social encryption, decryption, zid and user-agent requests to the host account and app
 * info services, each looked up once when the object is built. A missing service makes the
 * matching methods return null instead of failing.
 */
package com.baidu.live.master.main.interfaces.impl

import com.baidu.live.master.main.interfaces.SocialInfo
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AccountManagerService
import com.baidu.searchbox.live.interfaces.service.AppInfoService

class SocialInfoImpl : SocialInfo {

    private val accountService = ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE) as AccountManagerService?

    private val appInfoService = ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?

    override fun decrypt(text: String, tag: String): String? {
        return accountService?.getSocialDecrypt(text, tag)
    }

    override fun encrypt(text: String, tag: String): String? {
        return accountService?.getSocialEncryption(text, tag)
    }

    override fun getZid(): String? {
        return appInfoService?.getZid()
    }

    override fun getUA(): String? {
        return appInfoService?.getUA()
    }
}
