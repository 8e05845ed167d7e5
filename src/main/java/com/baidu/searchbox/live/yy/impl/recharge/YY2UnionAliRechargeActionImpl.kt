/*
 * Connects the YY Alipay recharge action to the host's ThirdPartAliRechargeService, which is
 * looked up once from ServiceManager when the instance is built, and forwards each recharge call
 * to it.
 */
package com.baidu.searchbox.live.yy.impl.recharge

import android.app.Activity
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.yy.ThirdPartAliRechargeService
import com.yy.mobile.internal.yy2union.YY2UnionAliRechargeAction

class YY2UnionAliRechargeActionImpl : YY2UnionAliRechargeAction {
    private val thirdPartAliRechargeService: ThirdPartAliRechargeService? =
        ServiceManager.getService(ThirdPartAliRechargeService.SERVICE_REFERENCE) as ThirdPartAliRechargeService?

    override fun recharge(activity: Activity, orderUrl: String, flag: Boolean): String {
        // An empty string comes back both when no service is registered and when the service
        // returns null.
        return if (thirdPartAliRechargeService != null) {
            thirdPartAliRechargeService.aliRecharge(activity, orderUrl, flag) ?: ""
        } else {
            ""
        }
    }
}
