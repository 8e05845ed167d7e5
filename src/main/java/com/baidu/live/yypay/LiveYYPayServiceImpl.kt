/*
 * Wraps the YY pay UI kit as the live module's pay service. It builds one kit per logged-in
 * account from host-supplied settings and shows a recharge dialog. It reports the outcome through
 * the caller's callback. When the host has no pay service, the constructor points the kit's
 * WeChat, Alipay and Dxm payments at this module's own recharge services. WeChat results come back
 * later through onWxPayResult, which finishes the callback kept in payCallback.
 */
package com.baidu.live.yypay

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.baidu.live.component.yypay.LiveYYPayService
import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AccountManagerService
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.interfaces.service.YYPayHostInfoService
import com.baidu.searchbox.live.interfaces.service.YYPayService
import com.baidu.searchbox.live.interfaces.service.yy.ThirdPartAliRechargeService
import com.baidu.searchbox.live.interfaces.service.yy.ThirdPartDxmRechargeService
import com.baidu.searchbox.live.interfaces.service.yy.ThirdPartWxRechargeService
import com.yy.mobile.framework.revenuesdk.baseapi.IToken
import com.yy.mobile.framework.revenuesdk.baseapi.PayCallBackBean
import com.yy.mobile.framework.revenuesdk.baseapi.ProtocolType
import com.yy.mobile.framework.revenuesdk.baseapi.PurchaseStatus
import com.yy.mobile.framework.revenuesdk.baseapi.log.IRLogDelegate
import com.yy.mobile.framework.revenuesdk.baseapi.reporter.IReporter
import com.yy.mobile.framework.revenuesdk.payapi.IPayCallback
import com.yy.mobile.framework.revenuesdk.payapi.bean.CurrencyChargeMessage
import com.yy.mobile.framework.revenuesdk.payapi.payproxy.IAlipayProxyCallback
import com.yy.mobile.framework.revenuesdk.payapi.payproxy.IAlipaySdkServiceProxy
import com.yy.mobile.framework.revenuesdk.payapi.payproxy.IDxmProxyCallback
import com.yy.mobile.framework.revenuesdk.payapi.payproxy.IDxmSdkServiceProxy
import com.yy.mobile.framework.revenuesdk.payapi.payproxy.IWechatProxyCallback
import com.yy.mobile.framework.revenuesdk.payapi.payproxy.IWechatSdkServiceProxy

import java.util.LinkedHashMap

import tv.athena.revenue.RevenueManager
import tv.athena.revenue.api.MiddleReportConfig
import tv.athena.revenue.api.MiddleRevenueConfig
import tv.athena.revenue.payui.YYPayUIKit
import tv.athena.revenue.payui.model.PayUIKitConfig
import tv.athena.revenue.payui.view.AbsViewEventHandler
import tv.athena.revenue.payui.view.IYYPayAmountView
import tv.athena.revenue.payui.view.dialog.PayDialogType

@Service
@Singleton
class LiveYYPayServiceImpl : LiveYYPayService {

    /**
     * Fixed at false, so log() never writes anything. createPayKit also passes this value to
     * setTestEnv.
     */
    private val isDebug = false

    /**
     * Account uid that the cached kit in pay was built for. getPay compares it with the current
     * account to decide whether to rebuild.
     */
    private var uid: Long = 0

    /**
     * Cached kit, created lazily by getPay. It stays null while the host supplies no
     * YYPayHostInfoService, so each getPay call tries again.
     */
    private var pay: YYPayUIKit? = null

    /**
     * Pending WeChat callback, set in the WeChat proxy's sendPay and cleared by onWxPayResult.
     * Only one WeChat payment can be pending, so a second sendPay replaces the first callback.
     */
    private var payCallback: IWechatProxyCallback? = null

    /**
     * Looked up only on first use. A missing service gives null, and calls made through it are
     * then skipped.
     */
    private val thirdPartWxRechargeService: ThirdPartWxRechargeService? by lazy {
        ServiceManager.getService(ThirdPartWxRechargeService.SERVICE_REFERENCE) as ThirdPartWxRechargeService?
    }

    private val thirdPartAliRechargeService: ThirdPartAliRechargeService? by lazy {
        ServiceManager.getService(ThirdPartAliRechargeService.SERVICE_REFERENCE) as ThirdPartAliRechargeService?
    }

    private val thirdPartDxmRechargeService: ThirdPartDxmRechargeService? by lazy {
        ServiceManager.getService(ThirdPartDxmRechargeService.SERVICE_REFERENCE) as ThirdPartDxmRechargeService?
    }

    /**
     * Unlike the nullable lookups, these four cast to a non-null AppInfoService, so reading any of
     * them throws if that service is not registered.
     */
    private val packageName: String by lazy {
        (ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService).packageName
    }
    private val hostVersion: String by lazy {
        (ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService).versionName
    }
    private val appName: String by lazy {
        (ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService).liveAppId

    }
    private val cUid: String by lazy {
        (ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService).cuid
    }

    /**
     * Only checked in the init block. When present, it decides that the kit's own third-party
     * payment handling is left in place.
     */
    private val yyPayService: YYPayService? by lazy {
        ServiceManager.getService(YYPayService.SERVICE_REFERENCE) as YYPayService?
    }

    /**
     * Source of the context, app id, channel, currency, host id and GSLB app id that getHostData
     * copies into YYPayHostData.
     */
    private val yyPayHostService: YYPayHostInfoService? by lazy {
        ServiceManager.getService(YYPayHostInfoService.SERVICE_REFERENCE) as YYPayHostInfoService?
    }

    init {
        // Without a host pay service, route the SDK's third-party payments through our own recharge services
        if (yyPayService == null) {
            // The proxies are set on YYPayUIKit itself rather than on a kit, so they cover every
            // kit that getPay creates later.
            YYPayUIKit.setWechatSdkProxy(object : IWechatSdkServiceProxy {
                // Returns at once for a null payload without calling the callback, so the pay flow
                // gets no result for that attempt.
                override fun sendPay(uid: Long, activity: Activity, payload: String?, callback: IWechatProxyCallback) {
                    log("WxSendPay $payload")
                    if (payload == null) {
                        return
                    }
                    try {
                        // WeChat's answer does not come back from this call. The callback is kept
                        // so that onWxPayResult can finish it, and it is stored even when the
                        // recharge service is missing.
                        thirdPartWxRechargeService?.wxRecharge(payload, ThirdPartWxRechargeService.WxPayType.WxPayYYPay)
                        payCallback = callback
                    } catch (e: Throwable) {
                        payCallback = null
                        callback.onFail(e.message)
                    }
                }

                override fun onWxPayResult(code: Int, msg: String?) {
                    log("onWxPayResult $code  $msg")
                }
            })

            YYPayUIKit.setAlipaySdkProxy(object : IAlipaySdkServiceProxy {
                // A null activity or payload returns without calling the callback.
                override fun sendPay(uid: Long, activity: Activity?, payload: String?, callback: IAlipayProxyCallback) {
                    if (activity == null) {
                        return
                    }
                    if (payload == null) {
                        return
                    }
                    try {
                        // Alipay returns its result synchronously, and that result goes straight
                        // to onSuccess. If the recharge service is absent, ret is null and
                        // onSuccess(null) is still called.
                        val ret = thirdPartAliRechargeService?.aliRecharge(activity, payload, false)
                        log("aliRechargeResult $ret")

                        callback.onSuccess(ret)
                    } catch (e: Throwable) {
                        callback.onFail(e.message)
                    }
                }
            })

            YYPayUIKit.setDxmPaySdkProxy(object : IDxmSdkServiceProxy {
                override fun sendPay(uid: Long, activity: Activity?, payload: String?, callback: IDxmProxyCallback) {
                    if (activity == null) {
                        return
                    }
                    if (payload == null) {
                        return
                    }
                    try {
                        // Dxm answers asynchronously, so the recharge callback just forwards state
                        // or code and message to the kit's callback.
                        thirdPartDxmRechargeService?.dxmRecharge(activity, payload, object : ThirdPartDxmRechargeService.ThirdPartDxmRechargeCallback {
                            override fun onSuccess(state: Int, msg: String?) {
                                log("dxmRechargeResult onSuccess $state $msg")

                                callback.onSuccess(state, msg)
                            }

                            override fun onFail(code: Int, failReason: String?) {
                                log("dxmRechargeResult onFail $code $failReason")

                                callback.onFail(code, failReason)
                            }
                        })
                    } catch (e: Throwable) {
                        // An exception thrown while starting the Dxm payment is reported with code
                        // -1 and the exception's message.
                        callback.onFail(-1, e.message)
                    }
                }
            })
        }
    }

    /**
     * Reporter given to MiddleReportConfig. It supplies no device id, and every report call is a
     * no-op.
     */
    private val yyPayReporter = object : IReporter {
        override fun getHidoDeviceId(context: Context): String? {
            return null
        }

        override fun reportCount(scode: Int, uri: String?, countName: String?, count: Long) {

        }

        override fun reportCount(scode: Int, uri: String?, countName: String?, count: Long, times: Int) {

        }

        override fun reportReturnCode(scode: Int, uri: String?, timeConsumption: Long, code: String?) {

        }

        override fun reportStatisticContent(act: String, map: MutableMap<String, String>) {

        }
    }

    /**
     * Log delegate registered with RevenueManager. Each level formats the kit's message when a
     * format string is given, then forwards it to log(), which stays silent while isDebug is
     * false.
     */
    private val yyLogDelegate = object : IRLogDelegate {
        override fun verbose(obj: Any?, format: String?, vararg params: Any) {
            // A format string that does not fit its params is caught, and the exception itself is
            // logged instead of failing the kit's call.
            val msg = if (format != null) {
                try {
                    String.format(format, *params)
                } catch (e: Exception) {
                    log("Exception  $e")
                }
            } else null
            log("verbose1  ${obj?.toString() ?: null}  $msg")
        }

        override fun verbose(obj: Any?, msg: String?) {
            log("verbose2  ${obj?.toString() ?: null}  $msg")
        }

        override fun debug(obj: Any?, format: String?, vararg params: Any) {
            val msg = if (format != null) {
                try {
                    String.format(format, *params)
                } catch (e: Exception) {
                    log("Exception  $e")
                }
            } else null
            log("debug1 ${obj?.toString() ?: null}  $msg")
        }

        override fun debug(obj: Any?, msg: String?) {
            log("debug2 ${obj?.toString() ?: null}   $msg")
        }

        override fun debug(obj: Any?, msg: String?, t: Throwable?) {
            log("debug3 ${obj?.toString() ?: null}   $msg     ${t?.message ?: null}")
        }

        override fun info(obj: Any?, format: String?, vararg params: Any) {
            val msg = if (format != null) {
                try {
                    String.format(format, *params)
                } catch (e: Exception) {
                    log("Exception  $e")
                }
            } else null
            log("info1 ${obj?.toString() ?: null}   $msg")
        }

        override fun info(obj: Any?, msg: String?) {
            log("info2 ${obj?.toString() ?: null}   $msg")
        }

        override fun warn(obj: Any?, format: String?, vararg params: Any) {
            val msg = if (format != null) {
                try {
                    String.format(format, *params)
                } catch (e: Exception) {
                    log("Exception  $e")
                }
            } else null
            log("warn1 ${obj?.toString() ?: null}   $msg")
        }

        override fun warn(obj: Any?, msg: String?) {
            log("warn2 ${obj?.toString() ?: null}   $msg")
        }

        override fun error(obj: Any?, format: String?, vararg params: Any) {
            val msg = if (format != null) {
                try {
                    String.format(format, *params)
                } catch (e: Exception) {
                    log("Exception  $e")
                }
            } else null
            log("error1 ${obj?.toString() ?: null}   $msg")
        }

        override fun error(obj: Any?, msg: String?, t: Throwable?) {
            log("error2 ${obj?.toString() ?: null}   $msg  ${t?.message ?: null}")
        }
    }

    // Recreates the pay kit whenever the logged-in account changes
    private fun getPay(): YYPayUIKit? {
        // A missing account uid and a uid that is not numeric both become 0, so such sessions
        // share uid 0.
        var id = try {
            (ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE) as AccountManagerService).account.uid?.toLong() ?: 0L
        } catch (e: NumberFormatException) {
            0L
        }
        log("getPay $pay  $uid  $id")
        // A kit built for another account is destroyed first. For example, a cached kit for uid
        // 100 is discarded when the account now reports 200.
        if (pay != null && id != uid) {
            pay?.destroy()
            pay = null
            log("getPay destroy")
        }
        // Also reached after a failed build, since createPayKit can return null. The uid is
        // recorded before building, so a failed attempt is not followed by a destroy on the next
        // call.
        if (pay == null) {
            uid = id
            pay = createPayKit(uid)
            log("getPay createPayKit")
        }
        return pay
    }

    private fun createPayKit(uid: Long): YYPayUIKit? {
        val hostData = getHostData()

        // Called on every kit creation, including each rebuild after an account switch.
        RevenueManager.instance().addLogDelegate(yyLogDelegate)

        // A report ratio of 1f hands every report to yyPayReporter, which drops them all.
        val reportConfig = MiddleReportConfig(
                MiddleReportConfig.MiddleReportConfigBuilder()
                        .setAppName(appName)
                        .setDeviceId(cUid)
                        .setReportRatio(1f)
                        .setReporter(yyPayReporter)
        )
        // Without host data no config can be built, and null is returned. startPayment's
        // getPay()?. then shows nothing.
        if (hostData != null) {
            val account = (ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE) as AccountManagerService).account
            val config = MiddleRevenueConfig.MiddleRevenueConfigBuilder()
                    .setAppContext(hostData.context)
                    .setAppId(hostData.appId)
                    .setUseChannel(hostData.useChannel)
                    .setCurrencyType(hostData.currencyType)
                    .setPackageName(packageName)
                    .setVersion(hostVersion)
                    .setTestEnv(isDebug)
                    .setAuthType(6)
                    .setProtoType(ProtocolType.HTTP)
                    .setReportConfig(reportConfig)
                    .setUid(uid)
                    .setToken(account.bduss ?: "")
                    .setTokenCallback(object : IToken {
                        // Re-reads the account each time the kit asks for a token, so a changed
                        // bduss is picked up without rebuilding the kit. A null bduss becomes an
                        // empty string, as with the initial token.
                        override fun onUpdateToken(): String {
                            val account = (ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE) as AccountManagerService).account
                            return account.bduss ?: ""
                        }
                    })
                    .setHostId(hostData.hostId)
                    .setGslbAppId(hostData.gslbAppId)
                    .build()

            // The revenue config is set twice, once through the builder and once on the built
            // object.
            val payuiKitConfig = PayUIKitConfig.PayUIKitConfigBuilder()
                    .setRevenueConfig(config)
                    .builder()
                    .apply {
                        revenueConfig = config
                    }
            return YYPayUIKit.createNewKitWithConfigure(hostData.appId, hostData.useChannel, payuiKitConfig)
        }
        return null
    }

    /**
     * Returns null when no YYPayHostInfoService is registered. Otherwise it copies that service's
     * current values into a YYPayHostData.
     */
    private fun getHostData(): YYPayHostData? {
        return yyPayHostService?.let {
            YYPayHostData(
                    it.hostContext,
                    it.hostAppId,
                    it.hostLiveUserChannel,
                    it.hostCurrencyType,
                    it.host,
                    it.hostGslbAppId)
        }
    }

    /**
     * Only an Activity context opens the dialog. Any other context, or a missing kit, returns
     * without calling any callback method.
     */
    override fun startPayment(ctx: Context?, callback: LiveYYPayService.YYPayResultCallback, payTitle: String?, payAmount: Long?) {
        log("startPayment")

        if (ctx is Activity) {
            val holder = IYYPayAmountView.ViewParams()
            // A null or empty title leaves the dialog's own default title in place.
            if (!TextUtils.isEmpty(payTitle)) {
                holder.payAmountDialogTitle = payTitle
            }
            // Long to Int keeps only the low 32 bits. For example, 5,000,000,000 becomes
            // 705,032,704.
            if (payAmount != null) {
                holder.targetAmount = payAmount.toInt()
            }
            // The dialog changing to PAY_NONE_DIALOG is taken as the end of the flow, and onFinish
            // is called. This is separate from onSuccess or onFail, which may also be called.
            holder.viewEventListener = object : AbsViewEventHandler() {
                override fun onViewStateChange(payDialogType: PayDialogType?) {
                    super.onViewStateChange(payDialogType)
                    if (payDialogType != null) {
                        log("onViewStateChange $payDialogType")
                        if (payDialogType == PayDialogType.PAY_NONE_DIALOG) {
                            callback.onFinish()
                        }
                    }
                }
            }
            // getPay runs here, so an account switch since the last payment rebuilds the kit
            // before this dialog opens.
            getPay()?.startPayDialog(ctx, holder, object : IPayCallback<CurrencyChargeMessage> {
                override fun onPayStart() {}

                override fun onSuccess(result: CurrencyChargeMessage, payCallBackBean: PayCallBackBean?) {
                    log("PayResult $result $payCallBackBean")
                    // Copies the kit's charge message field by field into the service's own result
                    // type, so callers do not depend on the kit's classes.
                    val r = LiveYYPayService.YYPayResultMessage().apply {
                        status = result.status
                        appid = result.appid
                        uid = result.uid
                        usedChannel = result.usedChannel
                        currencyType = result.currencyType
                        amount = result.amount
                        currencyAmount = result.currencyAmount
                        orderId = result.orderId
                        expand = result.expand
                        // The kit's timeout field is exposed under the name pollingTimeout.
                        pollingTimeout = result.timeout
                    }
                    callback.onSuccess(r)
                }

                // Passes the kit's failure code and reason through unchanged, and drops
                // payCallBackBean.
                override fun onFail(code: Int, failReason: String?, payCallBackBean: PayCallBackBean?) {
                    log("PayResult $code $failReason")
                    callback.onFail(code, failReason)
                }

                override fun onPayStatus(status: PurchaseStatus?, payCallBackBean: PayCallBackBean?) {
                }
            })
        }
    }

    /**
     * Called by the host with WeChat's result. With no pending callback, the params are ignored.
     */
    override fun onWxPayResult(params: Map<String, Any?>) {
        payCallback?.run {
            val map = LinkedHashMap<String, String>()
            for (key in params.keys) {
                log("onWxPayResult $key ${params[key]}")
                // Every value becomes a string, and null becomes an empty string. The
                // LinkedHashMap keeps the host's key order.
                map[key] = params[key]?.toString() ?: ""
            }
            onSuccess(map)
        }
        // Cleared in every case, so a repeated or late result cannot complete the same payment
        // twice.
        payCallback = null
    }

    /**
     * All diagnostics in this class go through here, and they are dropped unless isDebug is true.
     */
    private fun log(msg: String) {
        if (isDebug) {
            Log.i("LiveYYPayServiceImpl", msg)
        }
    }
}
