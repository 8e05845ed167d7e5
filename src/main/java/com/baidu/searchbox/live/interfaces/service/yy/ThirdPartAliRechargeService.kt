/*
 * Declares one call that runs an Alipay recharge from an Activity for an order url and answers the
 * result as text, or null.
 */
package com.baidu.searchbox.live.interfaces.service.yy

import android.app.Activity
import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI

/**
 * The host's Alipay recharge; answers the pay result text.
 */
interface ThirdPartAliRechargeService {

    fun aliRecharge(activity: Activity, orderUrl: String, flag: Boolean): String?

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<ThirdPartAliRechargeService>("thirdPartAliRecharge")
    }
}
