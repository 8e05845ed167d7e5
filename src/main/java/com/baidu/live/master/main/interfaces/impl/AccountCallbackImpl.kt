/*
 * Bridges the host account service into the SDK's AccountCallback. getSdkProvider hands out a
 * provider that copies the current account into a new UserAccount2 on each getAccount call and
 * sends refresh to the host login flow. The service is looked up once, when the object is built.
 */
package com.baidu.live.master.main.interfaces.impl

import android.content.Context
import com.baidu.live.master.main.interfaces.AccountCallback
import com.baidu.live.master.sdk.callback.SdkProvider
import com.baidu.live.master.sdk.user.UserAccount2
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AccountManagerService

class AccountCallbackImpl(private val context: Context?) : AccountCallback {

    private val accountService: AccountManagerService?
            = ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE) as AccountManagerService?

    override fun getSdkProvider(): SdkProvider {
        return object : SdkProvider{
            override fun getAccount(): UserAccount2 {
                val account = UserAccount2()
                // If the service or its account is null, every field below is set to null and an
                // empty UserAccount2 is still returned.
                val userAccount = accountService?.getAccount()
                account.userName = userAccount?.getDisplayname()
                account.userId = userAccount?.getUid()
                account.portrait = userAccount?.getProtrait()
                account.bduss = userAccount?.getBduss()
                account.nickName = userAccount?.getNickName()
                return account
            }

            override fun refresh() {
                // Login needs a Context, so without one refresh does nothing.
                if (context == null) {
                    return
                }
                accountService?.login(context, null)
            }

        }
    }
}
