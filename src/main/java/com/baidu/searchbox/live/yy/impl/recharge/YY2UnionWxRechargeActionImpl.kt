/*
 * Connects the YY WeChat recharge action to the host's ThirdPartWxRechargeService, which is
 * resolved once at construction. recharge stores the caller's callback and starts payment, and the
 * result arrives separately through notifyWxRechargeResult. That method turns the raw params map
 * into a PayResp and hands it to the stored callback. Only one callback is held, so a second
 * recharge before a result replaces the first.
 */
package com.baidu.searchbox.live.yy.impl.recharge

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.yy.ThirdPartWxRechargeService
import com.yy.mobile.internal.yy2union.PayResp
import com.yy.mobile.internal.yy2union.RechargeCallback
import com.yy.mobile.internal.yy2union.YY2UnionWXRechargeAction

class YY2UnionWxRechargeActionImpl : YY2UnionWXRechargeAction {
    private val thirdPartWxRechargeService: ThirdPartWxRechargeService? =
        ServiceManager.getService(ThirdPartWxRechargeService.SERVICE_REFERENCE) as ThirdPartWxRechargeService?

    private var rechargeCallback: RechargeCallback? = null

    override fun initWXSdk() {
        thirdPartWxRechargeService?.initWx()
    }

    override fun isWXAppInstalled(): Boolean {
        return thirdPartWxRechargeService?.isWxInstalled() ?: false
    }

    override fun recharge(payUrl: String, callback: RechargeCallback) {
        // The callback is stored even when the service is absent, and it then stays pending until
        // a later notify or recharge.
        rechargeCallback = callback
        thirdPartWxRechargeService?.wxRecharge(payUrl, ThirdPartWxRechargeService.WxPayType.WxPayYYLive)
    }

    fun notifyWxRechargeResult(params: Map<String, Any?>) {
        rechargeCallback?.onWXPayRsp(generateResult(params))
        // Clearing after delivery means each result reaches the callback once; a notify with
        // nothing pending is ignored.
        rechargeCallback = null
    }

    private fun generateResult(params: Map<String, Any?>): PayResp {
        return PayResp().also {
            // Missing or differently typed values fall back to 0 or an empty string, e.g. an error
            // code stored as a Long becomes 0.
            it.errCode = params[KEY_WX_RECHARGE_RESULT_ERROR_CODE] as? Int ?: 0
            it.errStr = params[KEY_WX_RECHARGE_RESULT_ERROR_STR] as? String ?: ""
            it.transaction = params[KEY_WX_RECHARGE_RESULT_TRANSACTION] as? String ?: ""
            it.openId = params[KEY_WX_RECHARGE_RESULT_OPENID] as? String ?: ""
        }
    }

    companion object {
        private const val KEY_WX_RECHARGE_RESULT_ERROR_CODE = "_wxapi_baseresp_errcode"
        private const val KEY_WX_RECHARGE_RESULT_ERROR_STR = "_wxapi_baseresp_errstr"
        private const val KEY_WX_RECHARGE_RESULT_OPENID = "_wxapi_baseresp_openId"
        private const val KEY_WX_RECHARGE_RESULT_TRANSACTION = "_wxapi_baseresp_transaction"
    }
}
