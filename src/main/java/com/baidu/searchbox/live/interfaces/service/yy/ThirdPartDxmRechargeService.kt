/*
 * Declares one recharge call that takes an Activity and a payload string and reports through an
 * optional ThirdPartDxmRechargeCallback.
 */
package com.baidu.searchbox.live.interfaces.service.yy

import android.app.Activity
import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI

/**
 * The host's Du Xiaoman wallet recharge.
 */
interface ThirdPartDxmRechargeService {

    fun dxmRecharge(activity: Activity, payload: String, callback: ThirdPartDxmRechargeCallback?)

    /**
     * Success carries a state and message, failure a code and reason; both texts may be null.
     */
    interface ThirdPartDxmRechargeCallback {
        fun onSuccess(state: Int, msg: String?)

        fun onFail(code: Int, failReason: String?)
    }

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<ThirdPartDxmRechargeService>("thirdPartDxmRecharge")
    }
}
