/*
 * Bridges the host live module and the embedded YY live SDK. Loading the class runs the
 * companion's one-time setup: it registers a host implementation for each YY2Union* interface with
 * InternalApiBridge, initialises the YY entry plugin, and installs payment proxies when no
 * YYPayService exists. After that, the instance methods work in the other direction. They parse
 * scheme URLs or host events and forward them to Union2YY* actions that they fetch from the same
 * bridge. The only shared mutable state is the companion's Wx recharge instance, the pending Wx
 * pay callback, and the per-instance load type that is fed into start-page logging.
 */
package com.baidu.searchbox.live.yy.impl

import android.app.Activity
import android.content.Context
import android.util.Log

import com.baidu.live.commgt.log.LiveComponentLogger
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.chainlog.NpsLoadChainLog
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.interfaces.callback.ILiveDiskClearCacheCallback
import com.baidu.searchbox.live.interfaces.callback.ILiveFileSizeCallback
import com.baidu.searchbox.live.interfaces.callback.LiveLoadStatusCallback
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.interfaces.service.YYPayService
import com.baidu.searchbox.live.interfaces.service.yy.ThirdPartAliRechargeService
import com.baidu.searchbox.live.interfaces.service.yy.ThirdPartDxmRechargeService
import com.baidu.searchbox.live.interfaces.service.yy.ThirdPartWxRechargeService
import com.baidu.searchbox.live.interfaces.yy.IYYLiveNPSPlugin
import com.baidu.searchbox.live.interfaces.yy.YYStatInfo
import com.baidu.searchbox.live.yy.impl.account.YY2UnionLoginActionImpl
import com.baidu.searchbox.live.yy.impl.auth.YYUnionAuthServiceImpl
import com.baidu.searchbox.live.yy.impl.disk.YY2UnionDiskActionImpl
import com.baidu.searchbox.live.yy.impl.floating.YY2UnionSmallWindowActionImpl
import com.baidu.searchbox.live.yy.impl.follow.YY2UnionSubscribeActionImpl
import com.baidu.searchbox.live.yy.impl.info.YY2UnionBasicInfoActionImpl
import com.baidu.searchbox.live.yy.impl.info.YY2UnionCommonInfoActionImpl
import com.baidu.searchbox.live.yy.impl.info.YY2UnionDeviceInfoActionImpl
import com.baidu.searchbox.live.yy.impl.internal.YY2UnionTestActionImpl
import com.baidu.searchbox.live.yy.impl.lib.YY2UnionLibraryActionImpl
import com.baidu.searchbox.live.yy.impl.location.YY2UnionLiveLocationActionImpl
import com.baidu.searchbox.live.yy.impl.notify.YY2UnionNotifyActionImpl
import com.baidu.searchbox.live.yy.impl.plugin.YY2UnionPluginInstallActionImpl
import com.baidu.searchbox.live.yy.impl.plugin.YY2UnionPluginLoadActionImpl
import com.baidu.searchbox.live.yy.impl.recharge.YY2UnionAliRechargeActionImpl
import com.baidu.searchbox.live.yy.impl.recharge.YY2UnionWxRechargeActionImpl
import com.baidu.searchbox.live.yy.impl.router.YY2UnionPersonalPageActionImpl
import com.baidu.searchbox.live.yy.impl.share.YY2UnionShareActionImpl
import com.baidu.searchbox.live.yy.impl.slideview.YY2UnionSlideViewActionImpl
import com.baidu.searchbox.live.yy.impl.slip.YY2UnionSlipChannelInfoImpl
import com.baidu.searchbox.live.yy.impl.sofile.YY2UnionSoPathActionImpl
import com.baidu.searchbox.live.yy.impl.sourceinfo.YY2UnionLiveSourceInfoActionImpl
import com.baidu.searchbox.live.yy.impl.statistic.YY2UnionStatisticActionImpl
import com.baidu.searchbox.live.yy.impl.statistic.YY2UnionThunderLogActionImpl
import com.baidu.searchbox.live.yy.impl.toast.YY2UnionToastActionImpl
import com.baidu.searchbox.live.yy.impl.utils.getParamsStr
import com.baidu.searchbox.live.yy.impl.utils.stringToMap
import com.baidu.searchbox.live.yy.impl.yalog.YY2UnionYalogActionImpl
import com.baidu.searchbox.live.yy.log.YYPluginLogger
import com.baidu.ubc.UBCManager
import com.yy.mobile.framework.revenuesdk.payapi.payproxy.IAlipayProxyCallback
import com.yy.mobile.framework.revenuesdk.payapi.payproxy.IAlipaySdkServiceProxy
import com.yy.mobile.framework.revenuesdk.payapi.payproxy.IDxmProxyCallback
import com.yy.mobile.framework.revenuesdk.payapi.payproxy.IDxmSdkServiceProxy
import com.yy.mobile.framework.revenuesdk.payapi.payproxy.IWechatProxyCallback
import com.yy.mobile.framework.revenuesdk.payapi.payproxy.IWechatSdkServiceProxy
import com.yy.mobile.internal.EntryPluginInitial
import com.yy.mobile.internal.InternalApiBridge
import com.yy.mobile.internal.union2yy.Union2YYJoinChannelAction
import com.yy.mobile.internal.union2yy.Union2YYMemoryAction
import com.yy.mobile.internal.union2yy.Union2YYPluginLoadAction
import com.yy.mobile.internal.union2yy.Union2YYRouteAction
import com.yy.mobile.internal.union2yy.Union2YYSubscribeAction
import com.yy.mobile.internal.union2yy.Union2YYTestAction
import com.yy.mobile.internal.union2yy.UnionJoinChannelIntent
import com.yy.mobile.internal.yy2union.YY2UnionAliRechargeAction
import com.yy.mobile.internal.yy2union.YY2UnionAuthAction
import com.yy.mobile.internal.yy2union.YY2UnionBasicInfoAction
import com.yy.mobile.internal.yy2union.YY2UnionCommonInfoAction
import com.yy.mobile.internal.yy2union.YY2UnionDeviceInfoAction
import com.yy.mobile.internal.yy2union.YY2UnionDiskAction
import com.yy.mobile.internal.yy2union.YY2UnionLibraryAction
import com.yy.mobile.internal.yy2union.YY2UnionLiveLocationAction
import com.yy.mobile.internal.yy2union.YY2UnionLoginAction
import com.yy.mobile.internal.yy2union.YY2UnionNotifyAction
import com.yy.mobile.internal.yy2union.YY2UnionPersonalPageAction
import com.yy.mobile.internal.yy2union.YY2UnionPluginInstallAction
import com.yy.mobile.internal.yy2union.YY2UnionPluginLoadAction
import com.yy.mobile.internal.yy2union.YY2UnionShareAction
import com.yy.mobile.internal.yy2union.YY2UnionSlideViewAction
import com.yy.mobile.internal.yy2union.YY2UnionSlipChannelInfo
import com.yy.mobile.internal.yy2union.YY2UnionSmallWindowAction
import com.yy.mobile.internal.yy2union.YY2UnionSoPathAction
import com.yy.mobile.internal.yy2union.YY2UnionSourceInfoAction
import com.yy.mobile.internal.yy2union.YY2UnionStatisticAction
import com.yy.mobile.internal.yy2union.YY2UnionSubscribeAction
import com.yy.mobile.internal.yy2union.YY2UnionTestAction
import com.yy.mobile.internal.yy2union.YY2UnionThunderLogAction
import com.yy.mobile.internal.yy2union.YY2UnionToastAction
import com.yy.mobile.internal.yy2union.YY2UnionWXRechargeAction
import com.yy.mobile.internal.yy2union.YY2UnionYalogAction

import org.json.JSONException
import org.json.JSONObject

import tv.athena.revenue.payui.YYPayUIKit

/**
 * Host-side entry point for the YY plugin; every call that reaches YY goes through
 * InternalApiBridge.getApi, and a null API silently turns the call into a no-op.
 */
class YYLiveNPSPluginImpl : IYYLiveNPSPlugin {
    /**
     * Set by updateStatInfo and read only in startYYLiveActivity, so updateStatInfo must run on
     * the same instance first for the value to reach the start-page log; until then it is empty.
     */
    private var liveRoomLoadType = ""

    companion object {
        /**
         * Declared before the init block, so it is resolved before any registration runs; it may
         * be null, in which case logCancelJoinLiveByAction sends nothing.
         */
        private val ubcManager: UBCManager? =
            ServiceManager.getService(UBCManager.SERVICE_REFERENCE)
        const val LOG_TAG = "YYLiveNPSPluginImpl"

        /**
         * Keys looked up in the launch parameter map built by startYYLiveActivity.
         */
        const val ROOM_ID = "roomId"
        const val THUMB = "thumb"
        const val TEMPLATE_ID = "templateId"
        const val SID = "sid"
        const val SSID = "ssid"
        const val ANCHOR_UID = "anchorUid"
        const val EXTEND_INFO = "extendInfo"
        const val STREAM_INFO = "streamInfo"
        const val DESC = "desc"
        const val SOURCE = "source"
        const val TAB = "tab"
        const val TAG = "tag"

        /**
         * Copied verbatim into the extend-info map, after the JSON extend info, so they overwrite
         * a same-named key coming from extendInfo.
         */
        const val EXT = "ext"
        const val EXT_LOG = "extLog"

        /**
         * Private key, so this event name is only matched inside dispatchHostEvent.
         */
        private const val KEY_HOST_EVENT_ATTENTION_CHANGED = "setAttentionChanged"

        /**
         * Keys that dispatchHostEvent switches on; a key that matches none of these is ignored.
         */
        const val KET_HOST_EVENT_USER_CANCEL_LOAD_PROGRESS = "user_cancel_load_progress"
        const val HOST_DISPATCH_KEY_WX_RECHARGE_RESULT = "wx_pay_result"
        const val KEY_YY_WX_PAY_RESULT = "yy_wx_pay_result"

        /**
         * One shared instance; the bridge supplier for the Wx recharge action returns this field,
         * so the object YY calls is the same one that dispatchHostEvent notifies with recharge
         * results.
         */
        var yy2UnionWxRechargeActionImpl: YY2UnionWxRechargeActionImpl =
            YY2UnionWxRechargeActionImpl()

        /**
         * Holds the callback of the Wx pay request in flight; it is stored by the Wx proxy's
         * sendPay and consumed and cleared by the KEY_YY_WX_PAY_RESULT event.
         */
        private var payCallback: IWechatProxyCallback? = null

        /**
         * Runs once, when the class is first initialised, before any instance method can be
         * called; the fields above are already set because Kotlin initialises companion members in
         * declaration order.
         */
        init {
            // Each registration pairs a YY-side interface with a supplier lambda that builds the
            // host implementation.
            InternalApiBridge.register(YY2UnionTestAction::class.java) { YY2UnionTestActionImpl() }
            InternalApiBridge.register(YY2UnionLoginAction::class.java) { YY2UnionLoginActionImpl() }
            // Unlike the others, this supplier returns the shared field instead of constructing a
            // new object, and it reads the field at call time.
            InternalApiBridge.register(
                YY2UnionWXRechargeAction::class.java,
                { yy2UnionWxRechargeActionImpl }
            )
            InternalApiBridge.register(
                YY2UnionAliRechargeAction::class.java,
                { YY2UnionAliRechargeActionImpl() }
            )
            InternalApiBridge.register(
                YY2UnionStatisticAction::class.java,
                { YY2UnionStatisticActionImpl() }
            )
            InternalApiBridge.register(
                YY2UnionPluginInstallAction::class.java,
                { YY2UnionPluginInstallActionImpl() }
            )
            InternalApiBridge.register(
                YY2UnionPluginLoadAction::class.java,
                { YY2UnionPluginLoadActionImpl() }
            )
            InternalApiBridge.register(
                YY2UnionBasicInfoAction::class.java,
                { YY2UnionBasicInfoActionImpl() }
            )
            InternalApiBridge.register(
                YY2UnionDeviceInfoAction::class.java,
                { YY2UnionDeviceInfoActionImpl() }
            )
            InternalApiBridge.register(
                YY2UnionPersonalPageAction::class.java,
                { YY2UnionPersonalPageActionImpl() }
            )
            InternalApiBridge.register(
                YY2UnionSourceInfoAction::class.java,
                { YY2UnionLiveSourceInfoActionImpl() }
            )
            InternalApiBridge.register(
                YY2UnionToastAction::class.java,
                { YY2UnionToastActionImpl() }
            )
            InternalApiBridge.register(
                YY2UnionLiveLocationAction::class.java,
                { YY2UnionLiveLocationActionImpl() }
            )
            InternalApiBridge.register(
                YY2UnionThunderLogAction::class.java,
                { YY2UnionThunderLogActionImpl() }
            )
            InternalApiBridge.register(
                YY2UnionSubscribeAction::class.java,
                { YY2UnionSubscribeActionImpl() }
            )
            InternalApiBridge.register(YY2UnionAuthAction::class.java, { YYUnionAuthServiceImpl() })
            InternalApiBridge.register(
                YY2UnionNotifyAction::class.java,
                { YY2UnionNotifyActionImpl() }
            )
            InternalApiBridge.register(
                YY2UnionLibraryAction::class.java,
                { YY2UnionLibraryActionImpl() }
            )
            InternalApiBridge.register(
                YY2UnionShareAction::class.java,
                { YY2UnionShareActionImpl() }
            )
            InternalApiBridge.register(
                YY2UnionSlipChannelInfo::class.java,
                { YY2UnionSlipChannelInfoImpl() }
            )
            InternalApiBridge.register(YY2UnionDiskAction::class.java, { YY2UnionDiskActionImpl() })
            InternalApiBridge.register(
                YY2UnionSoPathAction::class.java,
                { YY2UnionSoPathActionImpl() }
            )
            // These four registrations are each wrapped separately, so a Throwable from one is
            // printed and the remaining registrations, SDK init and pay proxies still run.
            try {
                InternalApiBridge.register(
                    YY2UnionYalogAction::class.java,
                    { YY2UnionYalogActionImpl() }
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            try {
                InternalApiBridge.register(
                    YY2UnionSlideViewAction::class.java,
                    { YY2UnionSlideViewActionImpl() }
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            try {
                InternalApiBridge.register(
                    YY2UnionCommonInfoAction::class.java,
                    { YY2UnionCommonInfoActionImpl() }
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            try {
                InternalApiBridge.register(
                    YY2UnionSmallWindowAction::class.java,
                    { YY2UnionSmallWindowActionImpl() }
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Without an AppInfoService there is no Application to pass, so the YY entry plugin is
            // not initialised at all.
            val appInfoService =
                ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as? AppInfoService
            if (appInfoService != null) {
                NpsLoadChainLog.getInstance().dLog("初始化YYSDK")
                NpsLoadChainLog.getInstance().startInitYY()
                try {
                    // On success only a debug line is written and endInitYY is not called; only
                    // the failure branch records an end mark with the error message.
                    EntryPluginInitial.init(appInfoService.application)
                    NpsLoadChainLog.getInstance().dLog("YYSDK初始化结束~成功，约定不打点")
                } catch (ex: Exception) {
                    NpsLoadChainLog.getInstance()
                        .dLog("YYSDK初始化结束~失败 e.msg = ${ex.message}")
                    // Only Exception is caught here, so an Error thrown by init propagates out of
                    // the companion initialiser.
                    NpsLoadChainLog.getInstance().endInitYY(false, ex.message)
                }
            }
            // The three pay proxies are installed only when the host has no YYPayService
            // registered.
            if (ServiceManager.getService<Any>(YYPayService.SERVICE_REFERENCE) == null) {

                YYPayUIKit.setWechatSdkProxy(object : IWechatSdkServiceProxy {
                    override fun onWxPayResult(code: Int, msg: String?) {

                    }

                    // Forwards the payload to the host Wx recharge service and keeps the YY
                    // callback until the host dispatches KEY_YY_WX_PAY_RESULT.
                    override fun sendPay(
                        uid: Long,
                        activity: Activity,
                        payload: String?,
                        callback: IWechatProxyCallback
                    ) {
                        // With a null payload nothing is sent and the callback is never invoked.
                        if (payload != null) {
                            try {
                                ServiceManager.getService<Any>(ThirdPartWxRechargeService.SERVICE_REFERENCE)
                                    ?.let {
                                        (it as? ThirdPartWxRechargeService)?.wxRecharge(
                                            payload,
                                            ThirdPartWxRechargeService.WxPayType.WxPayYYPay
                                        )
                                    }
                                // Stored even when the service lookup or cast yields null, in
                                // which case no recharge was started.
                                payCallback = callback
                            } catch (e: Throwable) {
                                // On a thrown error the pending callback is dropped and YY is told
                                // at once through onFail.
                                payCallback = null
                                callback.onFail(e.message)
                            }
                        }
                    }
                })
                YYPayUIKit.setAlipaySdkProxy(object : IAlipaySdkServiceProxy {
                    override fun sendPay(
                        uid: Long,
                        activity: Activity?,
                        payload: String?,
                        callback: IAlipayProxyCallback
                    ) {
                        // Both the activity and the payload are required; if either is null the
                        // callback is never invoked.
                        if (activity != null && payload != null) {
                            try {
                                val alipaySdkService =
                                    ServiceManager.getService<Any>(ThirdPartAliRechargeService.SERVICE_REFERENCE)
                                // The recharge result is passed back synchronously; if the service
                                // is absent or of another type, the safe cast yields null and
                                // onSuccess receives null.
                                callback.onSuccess(
                                    (alipaySdkService as? ThirdPartAliRechargeService)
                                        ?.aliRecharge(activity, payload, false)
                                )
                            } catch (e: Throwable) {
                                // Any Throwable from the service is reported as a failure with its
                                // message.
                                callback.onFail(e.message)
                            }
                        }
                    }
                })
                // Unlike the Ali proxy, the result arrives asynchronously through the service
                // callback, whose success and failure are forwarded with their codes unchanged.
                YYPayUIKit.setDxmPaySdkProxy(object : IDxmSdkServiceProxy {
                    override fun sendPay(
                        uid: Long,
                        activity: Activity?,
                        payload: String?,
                        callback: IDxmProxyCallback
                    ) {
                        if (activity != null && payload != null) {
                            try {
                                ServiceManager.getService<Any>(ThirdPartDxmRechargeService.SERVICE_REFERENCE)
                                    ?.let {
                                        (it as? ThirdPartDxmRechargeService)
                                            ?.dxmRecharge(
                                                activity,
                                                payload,
                                                object :
                                                    ThirdPartDxmRechargeService.ThirdPartDxmRechargeCallback {
                                                    override fun onSuccess(
                                                        state: Int,
                                                        msg: String?
                                                    ) {
                                                        callback.onSuccess(state, msg)
                                                    }

                                                    override fun onFail(
                                                        code: Int,
                                                        failReason: String?
                                                    ) {
                                                        callback.onFail(code, failReason)
                                                    }
                                                })
                                    }
                            } catch (e: Throwable) {
                                // A thrown error is reported with code -1, which lets it be told
                                // apart from codes sent by the service.
                                callback.onFail(-1, e.message)
                            }
                        }
                    }
                })
            }
        }
    }

    override fun loadPlugin(context: Context, callback: LiveLoadStatusCallback?) {}

    override fun cancelLoad() {}

    /**
     * Turns a scheme URL into a join-channel request: extract the query string, map it, optionally
     * unwrap a nested "params" JSON, fill the builder, log, then ask YY to join.
     */
    override fun startYYLiveActivity(context: Context, url: String) {
        // Any null stage along the way (no param string, unmappable string, bad nested JSON) ends
        // the method without joining or logging.
        val intentParam = getParamsStr(url)
        if (intentParam != null) {
            val paramMap = intentParam.stringToMap()
            if (paramMap != null) {
                // When a "params" entry exists, only its JSON content is used and the other
                // top-level entries are ignored.
                val launchParamsMap = if (paramMap.containsKey("params")) {
                    try {
                        val nestLaunchParamsStr = paramMap["params"]
                        // Example: params={"roomId":"r1","sid":"12","ssid":"34"} yields roomId
                        // "r1", sid 12 and ssid 34; malformed JSON lands in the catch and aborts
                        // the launch.
                        paramsJsonToMap(JSONObject(nestLaunchParamsStr))
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    // Without "params", the flat query map itself serves as the launch parameters.
                    paramMap
                }
                if (launchParamsMap != null) {
                    // Missing room id becomes ""; a sid or ssid that is missing or not numeric,
                    // e.g. "abc", becomes 0L through toLongOrNull.
                    val builder =
                        UnionJoinChannelIntent.Builder(
                            launchParamsMap[ROOM_ID] ?: "",
                            launchParamsMap[SID]?.toLongOrNull() ?: 0L,
                            launchParamsMap[SSID]?.toLongOrNull() ?: 0L
                        )
                    // 设置主播Uid
                    if (launchParamsMap.containsKey(ANCHOR_UID)) {
                        // A key present with a non-numeric value still calls anchorUid, with 0.
                        val anchorUid = launchParamsMap[ANCHOR_UID]?.toLongOrNull() ?: 0L
                        builder.anchorUid(anchorUid)
                    }

                    // 设置房间封面图
                    if (launchParamsMap.containsKey(THUMB)) {
                        builder.thumb(launchParamsMap[THUMB] ?: "")
                    }

                    // 设置loading模板ID
                    if (launchParamsMap.containsKey(TEMPLATE_ID)) {
                        builder.templateId(launchParamsMap[TEMPLATE_ID] ?: "")
                    }

                    if (launchParamsMap.containsKey(DESC)) {
                        builder.desc(launchParamsMap[DESC] ?: "")
                    }
                    // Whether a stream info key exists is kept separately because the start-page
                    // log reports it.
                    val hasStreamInfo = launchParamsMap.containsKey(STREAM_INFO)
                    if (hasStreamInfo) {
                        builder.streamInfo(launchParamsMap[STREAM_INFO] ?: "")
                    }

                    // 设置扩展信息
                    val extendInfo = LinkedHashMap<String, String>()
                    // Always set, even to "" when no source was given, and it is inserted first; a
                    // same-named key inside extendInfo JSON would overwrite it.
                    extendInfo["ENTER_CHANNEL_SOURCE"] = launchParamsMap[SOURCE] ?: ""
                    // The extendInfo value is parsed as a JSON object, and each of its keys is
                    // copied into the map.
                    if (launchParamsMap.containsKey(EXTEND_INFO)) {
                        val extendInfoStr = launchParamsMap[EXTEND_INFO]
                        if (extendInfoStr != null) {
                            try {
                                val extendInfoJson = JSONObject(extendInfoStr)
                                val keysItr: MutableIterator<String> = extendInfoJson.keys()
                                while (keysItr.hasNext()) {
                                    val key: String = keysItr.next()
                                    // Only string values are kept as they are; numbers, booleans
                                    // or nested objects become "", e.g. {"a":1} gives a="".
                                    val value = extendInfoJson.get(key) as? String ?: ""
                                    extendInfo[key] = value
                                }
                            } catch (e: JSONException) {
                                // A malformed extendInfo string is printed and skipped, and the
                                // launch continues with whatever entries were already added.
                                e.printStackTrace()
                            }
                        }
                    }
                    // Checked against null rather than with containsKey, so a key that exists with
                    // a null value is not copied.
                    if (launchParamsMap[EXT] != null) {
                        extendInfo[EXT] = launchParamsMap[EXT]!!
                    }
                    if (launchParamsMap[EXT_LOG] != null) {
                        extendInfo[EXT_LOG] = launchParamsMap[EXT_LOG]!!
                    }
                    // The entry is built as tab-tag-source with "" for missing parts, so tab "t",
                    // no tag and source "feed" gives "t--feed".
                    builder.extendInfo(extendInfo)

                    // 设置入口
                    builder.entry(
                        (launchParamsMap[TAB] ?: "") + "-" + (launchParamsMap[TAG] ?: "") + "-" + (launchParamsMap[SOURCE]
                            ?: "")
                    )

                    // The sid and ssid logged here are the builder's parsed values, so bad input
                    // shows up as "0" rather than the raw text.
                    val statSource = launchParamsMap[SOURCE] ?: ""
                    YYPluginLogger.getInstance()
                        .updateStartPageInfo(
                            builder.sid.toString(),
                            builder.ssid.toString(),
                            statSource,
                            hasStreamInfo,
                            liveRoomLoadType
                        )
                    // Both loggers are updated before the join call, so start-page data is
                    // recorded even when the join API is unavailable.
                    LiveComponentLogger.updateStatInfo(statSource)
                    YYPluginLogger.getInstance().logYYLiveRoomStartPage()
                    InternalApiBridge.getApi(Union2YYJoinChannelAction::class.java)
                        ?.joinChannel(context, builder.build())
                }
            }
        }
    }

    /**
     * Flattens one level of a JSON object into string values in key order: strings stay as they
     * are, a number 5 becomes "5", a nested object becomes its JSON text, and a JSON null becomes
     * the text of JSONObject.NULL.
     */
    private fun paramsJsonToMap(paramsJson: JSONObject?): MutableMap<String, String?>? {
        if (paramsJson == null) return null
        val paramsMap = LinkedHashMap<String, String?>()
        val it = paramsJson.keys()
        while (it.hasNext()) {
            val key = it.next()
            val value = paramsJson.opt(key)
            if (value is String) {
                paramsMap[key] = value
            } else {
                paramsMap[key] = value?.toString()
            }
        }
        return paramsMap
    }

    /**
     * These start methods ignore their url argument and open fixed YY pages through the bridge.
     */
    override fun startYYActivity(context: Context) {
        InternalApiBridge.getApi(Union2YYTestAction::class.java)?.startYYActivity(context)
    }

    override fun startYYFeedbackActivity(context: Context, url: String) {
        InternalApiBridge.getApi(Union2YYRouteAction::class.java)?.openFeedbackPage(context)
    }

    override fun startYYCustomerServiceActivity(context: Context, url: String) {
        InternalApiBridge.getApi(Union2YYRouteAction::class.java)?.openCustomerServicePage(context)
    }

    /**
     * Routes host events by key to YY-side actions or to the pending pay callback; an unknown key
     * does nothing.
     */
    override fun dispatchHostEvent(
        context: Context,
        key: String,
        params: MutableMap<String, Any?>
    ) {
        when (key) {
            KET_HOST_EVENT_USER_CANCEL_LOAD_PROGRESS -> {
                InternalApiBridge.getApi(Union2YYPluginLoadAction::class.java)
                    ?.notifyLoadingPageDismiss()
            }

            // Passes the raw params to the shared Wx recharge instance that YY obtained from the
            // bridge.
            HOST_DISPATCH_KEY_WX_RECHARGE_RESULT -> yy2UnionWxRechargeActionImpl?.notifyWxRechargeResult(
                params
            )

            // Completes the Wx proxy request: the callback receives the params as strings, and a
            // null value becomes "".
            KEY_YY_WX_PAY_RESULT -> {
                payCallback?.let {
                    val wxPayMap = LinkedHashMap<String, String>()
                    params.keys.forEach {
                        wxPayMap[it] = params[it]?.toString() ?: ""
                    }
                    it.onSuccess(wxPayMap)
                }
                // Cleared even when no callback was pending, so a repeated result event after
                // completion is ignored.
                payCallback = null
            }

            // Expects params to carry "uid" as a String and "isSubscribe" as a Boolean.
            KEY_HOST_EVENT_ATTENTION_CHANGED -> setAttentionChanged(params)
        }
    }

    /**
     * The size is delivered asynchronously through the YY memory action; with no API or no
     * callback, nothing is reported.
     */
    override fun getLiveResourceSize(packageContext: Context, callback: ILiveFileSizeCallback?) {
        InternalApiBridge.getApi(Union2YYMemoryAction::class.java)
            ?.getMemorySize(packageContext) { size ->
                callback?.getFileSize(size)
            }
    }

    override fun clearLiveResourceSize(packageContext: Context) {
        InternalApiBridge.getApi(Union2YYMemoryAction::class.java)?.clear(packageContext)
    }

    /**
     * The load type set here is used only by later startYYLiveActivity calls on this instance,
     * while the flow object goes straight to the shared plugin logger.
     */
    override fun updateStatInfo(stateInfo: YYStatInfo) {
        try {
            liveRoomLoadType = stateInfo.loadType
        } catch (e: Throwable) {

        }
        YYPluginLogger.getInstance().updateLaunchFlowObj(stateInfo.flowObj)
    }

    override fun onDiskClearCacheChange(
        quota: Long,
        oldState: Int,
        newState: Int,
        callback: ILiveDiskClearCacheCallback?,

    ) {
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun isLoaded(): Boolean {
        return false
    }

    /**
     * Uses the same URL and nested "params" unwrapping as startYYLiveActivity, but here a null
     * "params" value simply yields no map; only the "url" entry is used and passed to YY as a
     * route.
     */
    override fun dispatchYYLiveRouter(context: Context, url: String) {
        val intentParam = getParamsStr(url)
        if (null != intentParam) {
            val paramMap = intentParam.stringToMap()
            val launchParamsMap = if (paramMap != null && paramMap.containsKey("params")) {
                try {
                    val nestLaunchParamsStr = paramMap["params"]
                    if (nestLaunchParamsStr != null) {
                        paramsJsonToMap(JSONObject(nestLaunchParamsStr))
                    } else {
                        null
                    }
                } catch (e: JSONException) {
                    null
                }
            } else {
                paramMap
            }

            if (launchParamsMap != null) {
                // A map without "url" ends the call with nothing opened.
                launchParamsMap["url"]?.let { routeUrl ->
                    InternalApiBridge.getApi(Union2YYRouteAction::class.java)
                        ?.openRoutePage(context, routeUrl)
                }
            }
        }
    }

    /**
     * Cancels through the bridge and then always records the cancel event, even when the join API
     * is unavailable.
     */
    override fun cancelStartYYLiveActivity() {
        InternalApiBridge.getApi(Union2YYJoinChannelAction::class.java)?.cancelJoinChannel()
        logCancelJoinLiveByAction()

        if (LiveSdkRuntime.isDebug()) {
            Log.d("YYLiveNPSPluginImpl", "cancel JoinChannel")
        }
    }

    /**
     * Unlike dispatchYYLiveRouter, the scheme is passed to YY unparsed.
     */
    override fun dispatchYYRawLiveRouter(context: Context, scheme: String) {
        InternalApiBridge.getApi(Union2YYRouteAction::class.java)?.openRoutePage(context, scheme)
    }

    /**
     * A null map or a null uid leaves the subscribe state unchanged.
     */
    private fun setAttentionChanged(params: Map<String, Any?>?) {
        params?.let {
            val uid = params["uid"] as String?
            val isSubscribe = params["isSubscribe"] as Boolean

            if (uid != null) {
                InternalApiBridge.getApi(Union2YYSubscribeAction::class.java)
                    ?.updateSubscribeState(uid, isSubscribe)
            }
        }
    }

    /**
     * 取消加入YY直播间的动作打点
     */
    private fun logCancelJoinLiveByAction() {
        // Builds the fixed payload for the cancel event; put only throws for invalid values such
        // as non-finite numbers, so the catch does not fire for these strings.
        val valueObj = JSONObject()
        try {
            valueObj.put("from", "live")
            valueObj.put("type", "start_yy")
            valueObj.put("value", "unknown")
            valueObj.put("page", "yyshow")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Sent only when a UBCManager was found at class init; otherwise the event is dropped.
        ubcManager?.onEvent("4417", valueObj)
    }

}
