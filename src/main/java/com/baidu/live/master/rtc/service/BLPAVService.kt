/*
 * Keeps one shared service that lazily builds a single AV engine and connects it to the room,
 * stream, network, log and heartbeat callbacks defined here. Room and stream callbacks keep the
 * UserConnectManager lists and the chat order service in step with who is applying, connected or
 * gone. They also post MessageManager messages so other screens can refresh guest info and connect
 * status. Callers get the service from get() and create the engine with ensureBLPAVEngine(),
 * directly or through setIRecorderEntry(), before reading getEngine(). release() destroys the
 * engine and drops the shared service.
 */
package com.baidu.live.master.rtc.service

import com.baidu.searchbox.live.rtc.BLPAVMediaLog
import com.baidu.searchbox.live.rtc.BLPAVRenderService
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.baidu.live.master.ObjectStore
import com.baidu.live.master.adp.framework.MessageManager
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage
import com.baidu.live.master.command.CommandIds
import com.baidu.live.master.date.connect.DateConnectGuestInfo
import com.baidu.live.master.date.util.UserConnectManager
import com.baidu.live.master.rtc.BIMLoadPluginManager
import com.baidu.live.master.rtc.listener.YYRTCPluginLoadListener
import com.baidu.live.master.rtc.state.RtcConnectStatusChanged
import com.baidu.live.master.sdk.LiveConfigKeys
import com.baidu.live.master.events.StatisticsHelper
import com.baidu.live.master.tbadk.core.TbadkCoreApplication
import com.baidu.live.stream.core.BLPAVEngine
import com.baidu.live.stream.core.delegate.BLPAVEngineHeartBeatDelegate
import com.baidu.live.stream.core.delegate.BLPAVEngineLogEventDelegate
import com.baidu.live.stream.core.delegate.BLPAVEngineNetworkDelegate
import com.baidu.live.stream.core.delegate.BLPAVEngineRoomEventDelegate
import com.baidu.live.stream.core.delegate.BLPAVEngineStreamEventDelegate
import com.baidu.live.stream.core.model.config.BLPAVEngineConfig
import com.baidu.live.stream.core.model.stream.BLPAVStream
import com.baidu.live.stream.core.model.user.BLPAVUser
import com.baidu.live.stream.recorder.IRecorderEntry
import com.baidu.live.indicator.report.ReportData
import org.json.JSONObject
import java.util.ArrayList

class BLPAVService {
    companion object {
        /**
         * Read once when the companion object is first touched; it gates only the Log.d calls,
         * while every BLPAVMediaLog line below is written whether or not it is set.
         */
        val DEBUG = ObjectStore.getValue(LiveConfigKeys.DEBUG)
        var instance: BLPAVService? = null
        var TAG: String = "BLPAVServicePlugin"
            private set
        /**
         * Builds the service on the first call, and again after release() has set instance back to
         * null; between those points every caller gets the same object, so the engine and the lazy
         * sub-services are shared.
         */
        public fun get(): BLPAVService? {
            if (instance == null) {
                instance = BLPAVService()
            }
            return instance
        }

        const val ROLE_101: Int = 101
        const val ROLE_102: Int = 102
    }

    /**
     * Stays null until ensureBLPAVEngine() runs; a service made by get() after release() starts
     * with its own null engine.
     */
    private var blpAVEngine: BLPAVEngine? = null

    private val serviceLocator: ServiceLocator by lazy {
        return@lazy ServiceLocator()
    }

    private val netProxy: BLPAVNetProxy by lazy {
        return@lazy BLPAVNetProxy()
    }

    private val chatService by lazy { BLPAVChatServiceImpl() }

    private val renderService by lazy { BLPAVRenderServiceImpl() }

    private val charOrderService by lazy { BLPAVChatOrderServiceImpl() }

    /**
     * Cancel, timeout, reject, leave and kick events clear the user's entry by bimuk and recycle
     * its chat order; apply, ring, invite, join, mute and room-close events only log.
     */
    private val blpEventRoomDelegate: BLPAVEngineRoomEventDelegate by lazy {
        return@lazy object : BLPAVEngineRoomEventDelegate {
            override fun onRemoteUserListSynced(
                roomId: String,
                rtcRoomId: String,
                list: ArrayList<BLPAVUser>,
                ext: JSONObject?
            ) {
                BLPAVMediaLog.log("fun_name = onRemoteUserListSynced, roomId = $roomId, rtcRoomId = $rtcRoomId, user = [ $list ], ext = $ext")
            }

            override fun onRoomReceivedApply(
                roomId: String,
                rtcRoomId: String,
                user: BLPAVUser,
                ext: JSONObject?
            ) {
                BLPAVMediaLog.log("fun_name = onRoomReceivedApply, roomId = $roomId, rtcRoomId = $rtcRoomId, user = [ $user ], ext = $ext")
            }

            override fun onRoomReceivedApplyCancel(
                roomId: String,
                rtcRoomId: String,
                user: BLPAVUser,
                ext: JSONObject?
            ) {
                // Same removal used in the stream delegate to drop a user's pending entry once it
                // has moved to the connected list.
                UserConnectManager.getInstance().removeByBimUk(user.bimuk)
                // Reaches the chat order service through get() rather than this instance, so if
                // release() has cleared the singleton this call builds a fresh service first.
                BLPAVService.get()?.getBLPAVChatOrderService()?.recycleChatOrder(user.bimuk)
                BLPAVMediaLog.log("fun_name = onRoomReceivedApplyCancel, roomId = $roomId, rtcRoomId = $rtcRoomId, user = [ $user ], ext = $ext")
            }

            override fun onRoomReceivedRing(
                roomId: String,
                rtcRoomId: String,
                user: BLPAVUser,
                ext: JSONObject?
            ) {
                BLPAVMediaLog.log("fun_name = onRoomReceivedRing, roomId = $roomId, rtcRoomId = $rtcRoomId, user = [ $user ], ext = $ext")
            }

            override fun onRoomReceivedInvite(
                roomId: String,
                rtcRoomId: String,
                user: BLPAVUser,
                ext: JSONObject?
            ) {
                if (DEBUG) {
                    Log.d(TAG, "onRoomReceivedInvite")
                }
                BLPAVMediaLog.log("fun_name = onRoomReceivedInvite, roomId = $roomId, rtcRoomId = $rtcRoomId, user = [ $user ], ext = $ext")
            }

            override fun onRoomReceivedInviteCancel(
                roomId: String,
                rtcRoomId: String,
                user: BLPAVUser,
                ext: JSONObject?
            ) {
                UserConnectManager.getInstance().removeByBimUk(user.bimuk)
                BLPAVService.get()?.getBLPAVChatOrderService()?.recycleChatOrder(user.bimuk)
                BLPAVMediaLog.log("fun_name = onRoomReceivedInviteCancel, roomId = $roomId, rtcRoomId = $rtcRoomId, user = [ $user ], ext = $ext")
            }

            override fun onRoomReceivedInviteTimeout(
                roomId: String,
                rtcRoomId: String,
                user: BLPAVUser,
                ext: JSONObject?
            ) {
                UserConnectManager.getInstance().removeByBimUk(user.bimuk)
                // The status code sent with the user tells listeners which callback fired: 3 from
                // timeout here, 2 from reject and 1 from accept.
                MessageManager.getInstance().dispatchResponsedMessage(
                    CustomResponsedMessage<Any>(
                        CommandIds.CMD_LIVE_RTC_CONNECT_STATUS_UPDATE,
                        RtcConnectStatusChanged(3, user)
                    )
                )
                BLPAVService.get()?.getBLPAVChatOrderService()?.recycleChatOrder(user.bimuk)
                BLPAVMediaLog.log("fun_name = onRoomReceivedInviteTimeout, roomId = $roomId, rtcRoomId = $rtcRoomId, user = [ $user ], ext = $ext")
            }

            override fun onRoomReceivedInviteAccept(
                roomId: String,
                rtcRoomId: String,
                user: BLPAVUser,
                ext: JSONObject?
            ) {
                // If no pending entry matches user.bimuk, toConnectInfo is null and the guest info
                // carries null in both slots; accepted entries are flagged but stay in the pending
                // list.
                val findApplyByBimUk = UserConnectManager.getInstance().findApplyByBimUk(user.bimuk)
                findApplyByBimUk?.isAccepted = true
                val toConnectInfo = findApplyByBimUk?.toConnectInfo()
                // user.order picks the slot: "1" fills the first slot and leaves the second null,
                // "2" does the reverse, and any other value leaves both null.
                val dateConnectGuestInfo = DateConnectGuestInfo("dating_connect", if (user.order == "1") toConnectInfo else null, if (user.order == "2") toConnectInfo else null)
                MessageManager.getInstance().dispatchResponsedMessage(CustomResponsedMessage<Any>(CommandIds.CMD_DATE_GUEST_INFO_UPDATE, dateConnectGuestInfo))
                MessageManager.getInstance().dispatchResponsedMessage(
                    CustomResponsedMessage<Any>(
                        CommandIds.CMD_LIVE_RTC_CONNECT_STATUS_UPDATE,
                        RtcConnectStatusChanged(1, user)
                    )
                )
                BLPAVMediaLog.log("fun_name = onRoomReceivedInviteAccept, roomId = $roomId, rtcRoomId = $rtcRoomId, user = [ $user ], ext = $ext")
            }

            override fun onRoomReceivedInviteReject(
                roomId: String,
                rtcRoomId: String,
                user: BLPAVUser,
                ext: JSONObject?
            ) {
                UserConnectManager.getInstance().removeByBimUk(user.bimuk)
                MessageManager.getInstance().dispatchResponsedMessage(
                    CustomResponsedMessage<Any>(
                        CommandIds.CMD_LIVE_RTC_CONNECT_STATUS_UPDATE,
                        RtcConnectStatusChanged(2, user)
                    )
                )
                BLPAVService.get()?.getBLPAVChatOrderService()?.recycleChatOrder(user.bimuk)
                BLPAVMediaLog.log("fun_name = onRoomReceivedInviteReject, roomId = $roomId, rtcRoomId = $rtcRoomId, user = [ $user ], ext = $ext")
            }

            override fun onRoomUserJoined(
                roomId: String,
                rtcRoomId: String,
                user: BLPAVUser,
                ext: JSONObject?
            ) {
                BLPAVMediaLog.log("fun_name = onRoomUserJoined, roomId = $roomId, rtcRoomId = $rtcRoomId, user = [ $user ], ext = $ext")
            }

            override fun onRoomUserLeaved(
                roomId: String,
                rtcRoomId: String,
                user: BLPAVUser,
                ext: JSONObject?
            ) {
                // Connected users are removed with removeConnectByBimUk, not removeByBimUk.
                // CMD_DATE_GUEST_INFO_UPDATE then carries the BLPAVUser itself, while accept sends
                // a DateConnectGuestInfo and the stream path a BLPAVStream, so listeners must
                // handle all three payload types.
                UserConnectManager.getInstance().removeConnectByBimUk(user.bimuk)
                BLPAVService.get()?.getBLPAVChatOrderService()?.recycleChatOrder(user.bimuk)
                MessageManager.getInstance()
                    .dispatchResponsedMessage(CustomResponsedMessage<Any>(CommandIds.CMD_DATE_GUEST_INFO_UPDATE, user))
                BLPAVService.get()?.getBLPAVChatOrderService()?.recycleChatOrder(user.bimuk)
                BLPAVMediaLog.log("fun_name = onRoomUserLeaved, roomId = $roomId, rtcRoomId = $rtcRoomId, user = [ $user ], ext = $ext")
            }

            override fun onRoomUserKickoffed(
                roomId: String,
                rtcRoomId: String,
                user: BLPAVUser,
                ext: JSONObject?
            ) {
                // A kicked user is cleared the same way as one who left, but no guest update
                // message is posted.
                UserConnectManager.getInstance().removeConnectByBimUk(user.bimuk)
                BLPAVService.get()?.getBLPAVChatOrderService()?.recycleChatOrder(user.bimuk)
                BLPAVMediaLog.log("fun_name = onRoomUserKickoffed, roomId = $roomId, rtcRoomId = $rtcRoomId, user = [ $user ], ext = $ext")
            }

            override fun onRoomUserShutuped(
                roomId: String,
                rtcRoomId: String,
                user: BLPAVUser,
                ext: JSONObject?
            ) {
                BLPAVMediaLog.log("fun_name = onRoomUserShutuped, roomId = $roomId, rtcRoomId = $rtcRoomId, user = [ $user ], ext = $ext")
            }

            override fun onRoomUserDisShutuped(
                roomId: String,
                rtcRoomId: String,
                user: BLPAVUser,
                ext: JSONObject?
            ) {
                BLPAVMediaLog.log("fun_name = onRoomUserDisShutuped, roomId = $roomId, rtcRoomId = $rtcRoomId, user = [ $user ], ext = $ext")
            }

            override fun onRtcRoomClosed(roomId: String, rtcRoomId: String, user: BLPAVUser, ext: JSONObject?) {
                BLPAVMediaLog.log("fun_name = onRtcRoomClosed, roomId = $roomId, rtcRoomId = $rtcRoomId, user = [ $user ], ext = $ext")
            }

            override fun stateChangedFrom(user: BLPAVUser, state: Int, toState: Int) {
                BLPAVMediaLog.log("fun_name = stateChangedFrom, user = $user, state = $state, toState = $toState")
            }

        }
    }

    private val blpAVEngineStreamEventDelegate: BLPAVEngineStreamEventDelegate by lazy {
        return@lazy object : BLPAVEngineStreamEventDelegate {
            override fun onStreamStateChanged(stream: BLPAVStream) {
                // Only state 1 is handled; for any other state the method returns without logging,
                // because the log call sits inside this branch.
                if (stream.state == 1) {
                    // Moves the pending entry for stream.imuk into the connected list by adding it
                    // there and then removing it from the pending one; if no entry matches, both
                    // lists stay unchanged.
                    val findApplyByBimUk = UserConnectManager.getInstance().findApplyByBimUk(stream.imuk)
                    findApplyByBimUk?.let { connectUserBean ->
                        UserConnectManager.getInstance().addConnectUser(connectUserBean)
                        UserConnectManager.getInstance().removeByBimUk(connectUserBean.bimUk)
                    }
                    // When the manager is active the guest update goes out at once. Otherwise the
                    // stream's order is recorded first and the same update is posted later.
                    if (UserConnectManager.getInstance().active) {
                        MessageManager.getInstance()
                            .dispatchResponsedMessage(CustomResponsedMessage<Any>(CommandIds.CMD_DATE_GUEST_INFO_UPDATE, stream))
                    } else {
                        // The order is stored before the delayed message, so it is already in the
                        // chat order service when listeners handle that update.
                        BLPAVService.get()?.getBLPAVChatOrderService()?.setChatOrder(stream.imuk, stream.order)
                        // Dispatch the guest update on the main thread after a 5 s delay
                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            MessageManager.getInstance()
                                .dispatchResponsedMessage(CustomResponsedMessage<Any>(CommandIds.CMD_DATE_GUEST_INFO_UPDATE, stream))
                        }, 5000L)
                    }
                    BLPAVMediaLog.log("fun_name = onStreamStateChanged, stream = $stream")
                }
            }

            override fun onStreamVideoRendered(stream: BLPAVStream) {
                BLPAVMediaLog.log("fun_name = onStreamVideoRendered, stream = $stream")
            }

        }
    }

    private val blpAVEngineNetworkDelegate: BLPAVEngineNetworkDelegate by lazy {
        return@lazy object : BLPAVEngineNetworkDelegate {
            override fun avEngineDownloadDataWithApi(
                api: String,
                localPath: String,
                callback: BLPAVEngineNetworkDelegate.OnDataLoaded<Any?>
            ) {
                TODO("Not yet implemented")
            }

            override fun avEngineGetDataWithApi(
                api: String,
                params: Map<String, String>,
                callback: BLPAVEngineNetworkDelegate.OnDataLoaded<Any?>
            ) {
                if (DEBUG) {
                    Log.d(TAG, "avEngineGetDataWithApi")
                }
            }

            /**
             * POST requests go to netProxy with the engine's own callback, so the engine gets its
             * result from there; netProxy is created on the first POST.
             */
            override fun avEnginePostDataWithApi(
                api: String,
                params: Map<String, String>,
                callback: BLPAVEngineNetworkDelegate.OnDataLoaded<Any?>
            ) {
                if (DEBUG) {
                    Log.d(TAG, "avEnginePostDataWithApi")
                }
                netProxy.request(api, params, callback)
            }

        }
    }

    private val blpAVEngineLogEventDelegate: BLPAVEngineLogEventDelegate by lazy {
        return@lazy object : BLPAVEngineLogEventDelegate {

            override fun avEngineVerboseLogReport(log: String) {
                if (DEBUG) {
                    Log.d(TAG, "avEngineVerboseLogReport")
                }
            }

            /**
             * Converts an engine statistics event into a ReportData and hands it to
             * StatisticsHelper.
             */
            override fun avEngineUBCLogWithID(ubcid: String, type: String, page: String, value: String, ext: String) {
                if (DEBUG) {
                    Log.d(TAG, "avEngineUBCLogWithID")
                }
                // If ext is not valid JSON, for example "abc", the constructor throws, the
                // exception is swallowed and extJson stays a new empty object, so the event is
                // still reported with {} as its extension.
                var extJson: JSONObject = JSONObject()
                try {
                    extJson = JSONObject(ext)
                } catch (e: Exception) {
                }
                // Each engine event is reported with its four string fields unchanged and with
                // "liveshow" as its source.
                StatisticsHelper.onEventReceive(
                    ReportData(ubcid, type, page, value)
                        .setFrom("liveshow")
                        .setExt(extJson)
                )
            }

        }
    }

    private val blpAVEngineIMEventDelegate: BLPAVEngineHeartBeatDelegate by lazy {
        return@lazy object : BLPAVEngineHeartBeatDelegate {
            override fun changedHeartBeat(
                status: Boolean,
                ext: String?,
                completion: BLPAVEngine.BLPAVEngineCompletionHandler?
            ) {
                if (DEBUG) {
                    Log.d(TAG, "sendCommonIMMessage")
                }
            }
        }
    }

    /**
     * The answer comes straight from BIMLoadPluginManager; this class keeps no flag of its own.
     */
    public fun isYYRTCPluginLoaded(): Boolean {
        val isYYRTCPluginLoaded = BIMLoadPluginManager.getInstance().isYYRTCPluginLoaded()
        return isYYRTCPluginLoaded
    }

    /**
     * Loading is asynchronous and its result is only written to BLPAVMediaLog, so callers get no
     * callback and must check isYYRTCPluginLoaded() later.
     */
    public fun loadYYRtc() {
        // When the plugin is already loaded nothing is requested; the method only logs.
        if (!BIMLoadPluginManager.getInstance().isYYRTCPluginLoaded()) {
            BIMLoadPluginManager.getInstance().loadYYRRTCPlugin(object : YYRTCPluginLoadListener {
                override fun onYYRtcPluginLoadResult(isLoad: Boolean) {
                    if (!isLoad) {
                        BLPAVMediaLog.log("loadYYRtc begin load [yy-rtc] plugin")
                    } else {
                        BLPAVMediaLog.log("loadYYRtc success")
                    }
                }
            })
        } else {
            BLPAVMediaLog.log("loadYYRtc succ")
        }
    }

    /**
     * Safe to call more than once because the engine is created only while the field is null. The
     * first call passes all five delegates, which builds each lazy delegate at that moment.
     */
    public fun ensureBLPAVEngine() {
        if (DEBUG) {
            Log.d(TAG, "onCreate")
        }
        if (blpAVEngine == null) {
            // The engine is configured with "media_date", an empty JSON object, false and an empty
            // string as they stand here.
            val config = BLPAVEngineConfig(
                "media_date", "", JSONObject(), false
            )
            blpAVEngine = BLPAVEngine.createEngineWithConfig(
                TbadkCoreApplication.getInst().context,
                config,
                blpEventRoomDelegate,
                blpAVEngineStreamEventDelegate,
                blpAVEngineNetworkDelegate,
                blpAVEngineLogEventDelegate,
                blpAVEngineIMEventDelegate
            )
        }
    }

    /**
     * Returns null if ensureBLPAVEngine() has not run on this instance yet, so callers must handle
     * null.
     */
    public fun getEngine(): BLPAVEngine? {
        return blpAVEngine
    }

    /**
     * Creates the engine first, so an entry can be set before any explicit ensureBLPAVEngine()
     * call; if creation gives no engine, the safe call skips setting the entry.
     */
    public fun setIRecorderEntry(entry: IRecorderEntry) {
        ensureBLPAVEngine()
        blpAVEngine?.setIRecorderEntry(entry)
    }

    /**
     * Returns the same lazily created object on every call for this service instance; a service
     * made after release() gets a new one.
     */
    public fun getBLPAVDateChatService(): BLPAVChatService {
        return chatService
    }

    public fun getBLPAVRenderService(): BLPAVRenderService {
        return renderService
    }

    public fun getBLPAVChatOrderService(): BLPAVChatOrderService {
        return charOrderService
    }

    /**
     * Destroys the engine if one exists and clears the singleton. blpAVEngine itself is not set to
     * null, so code holding this old object still gets the destroyed engine from getEngine(),
     * while the next get() builds a new service.
     */
    public fun release() {
        blpAVEngine?.destroyEngine()
        instance = null
    }
}
