package com.baidu.searchbox.live.interfaces.service.yy

import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI

/**
 * The host's WeChat recharge.
 */
interface ThirdPartWxRechargeService {

    fun initWx()

    fun isWxInstalled(): Boolean

    fun wxRecharge(payload: String, payType: WxPayType)

    /**
     * Which YY business a WeChat payment is for.
     */
    enum class WxPayType {
        WxPayYYPay,
        WxPayYYLive
    }

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<ThirdPartWxRechargeService>("thirdPartWxRecharge")
    }
}
