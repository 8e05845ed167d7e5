/*
 * Translates each chat call into a BLPAVUser, built from the logged-in account or from caller
 * data, and passes it to the engine reached through BLPAVService. The engine's completion
 * callbacks then update seat orders and connection records and dispatch app-wide messages through
 * MessageManager. Every engine access goes through BLPAVService.get()?.getEngine(), so if either
 * returns null the call does nothing and no callback fires. startLive ensures the engine exists
 * before using it, and closeRoom ends by destroying it, so the other engine calls depend on
 * running between the two.
 */
package com.baidu.live.master.rtc.service

import com.baidu.searchbox.live.rtc.BLPAVMediaLog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.baidu.android.imsdk.account.AccountManagerImpl
import com.baidu.android.imsdk.utils.Utility
import com.baidu.live.master.adp.framework.MessageManager
import com.baidu.live.master.adp.framework.message.CustomMessage
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage
import com.baidu.live.master.adp.lib.util.BdUtilHelper
import com.baidu.live.master.command.CommandIds
import com.baidu.live.master.date.util.UserConnectManager
import com.baidu.live.master.rtc.state.RtcConnectStatusChanged
import com.baidu.live.master.tbadk.core.TbadkCoreApplication
import com.baidu.live.stream.core.BLPAVEngine
import com.baidu.live.stream.core.model.config.BLPAVLiveConfig
import com.baidu.live.stream.core.model.message.BLPAVMessageInfo
import com.baidu.live.stream.core.model.user.BLPAVIMRTCUserBuilder
import com.baidu.live.stream.core.model.user.BLPAVUser
import com.baidu.live.stream.core.model.user.BLPAVUserAttrBuilder
import com.baidu.live.stream.core.service.media.BLPAVMediaDevice

import org.json.JSONObject

class BLPAVChatServiceImpl : BLPAVChatService{

    /**
     * Lazily created on first use and bound to the main looper, so runnables posted through
     * runOnUIThread run on the main thread whatever thread posted them.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Builds the local user from the current account and device, then starts the live session; the
     * completion's response map becomes the data of a CMD_LIVE_RTC_CAMERA_VIEW_READY message.
     */
    override fun startLive(role: Int, beautySource: Boolean, roomId: String?, rtcRoomId: String?, rtmpUrl: String?) {
        //初始化BLPAV引擎
        BLPAVService.get()?.ensureBLPAVEngine()
        // Set on the engine that ensureBLPAVEngine just prepared, before startLiveWithConfig is
        // called on it below.
        BLPAVService.get()?.getEngine()?.setLiveRoomId(roomId)
        //构建用户
        val mAccountManager: AccountManagerImpl = AccountManagerImpl.getInstance(
            TbadkCoreApplication.getInst()
        )
        // A null UK falls back to an empty string, so the builder always receives non-null
        // strings.
        val imuk: String = (mAccountManager.getUK()?: "").toString()
        // The uk is derived from the current account id through transBDUID, while accountId below
        // keeps the raw id.
        val uk: String = Utility.transBDUID(TbadkCoreApplication.getCurrentAccountId().toString() ?: "")
        val appId: String = (Utility.getAppId(TbadkCoreApplication.getInst()) ?: "").toString()
        val cuid: String = getCuid()
        val accountId: String = TbadkCoreApplication.getCurrentAccountId().toString() ?: ""
        val userBuild = BLPAVIMRTCUserBuilder(imuk, uk, appId, "", cuid, accountId)
        val attrBuilder = BLPAVUserAttrBuilder(101, "0", "")
        val blPAVUser = BLPAVUser.userWithBuilder(userBuild, attrBuilder)

        BLPAVService.get()?.getEngine()?.startLiveWithConfig(
            BLPAVLiveConfig(blPAVUser, false, rtmpUrl, "", rtcRoomId),
            object : BLPAVEngine.BLPAVEngineCompletionHandler {
                override fun onCompletion(response: Map<String, Any>, error: Int) {
                    Log.d("BLPAVChatService", "startLiveWithConfig complete")

                    // The message is sent from the main thread rather than from the callback's
                    // thread.
                    runOnUIThread {
                        MessageManager.getInstance().sendMessage(CustomMessage<Any>(CommandIds.CMD_LIVE_RTC_CAMERA_VIEW_READY).apply {
                            setData(response)
                        })
                    }
                }
            }
        )

        BLPAVMediaLog.log("fun_name = startLive, role = $role, roomId = $roomId, rtcRoomId = $rtcRoomId, rtmpUrl = $rtmpUrl, imuk = $imuk, uk = $uk")
    }

    override fun prepareBeautyResource() {

    }

    override fun prepareRtcRoom() {
        BLPAVService.get()?.getEngine()?.prepareRtcRoomWithCompletion(
            object : BLPAVEngine.BLPAVEngineCompletionHandler {
                override fun onCompletion(response: Map<String, Any>, error: Int) {

                }
            }
        )
    }

    override fun apply(roomId: String, isFree: String?, price: String?, rtcType: String?, bimUk: String?) {

    }

    override fun cancelApply() {

    }

    override fun acceptInvite() {

    }

    override fun rejectInvite() {

    }

    /**
     * Only uid and appId are set on the rejected user before ext is handed to the engine with it.
     */
    override fun rejectApply(uid: String?, bduid: String?, appId: String?, ext: JSONObject?) {
        val blPAVUser = BLPAVUser()
        blPAVUser.setUserId(uid)
        blPAVUser.setAppId(appId)
        BLPAVService.get()?.getEngine()?.rejectApplyWithExt(blPAVUser, ext, object : BLPAVEngine.BLPAVEngineCompletionHandler {
            override fun onCompletion(response: Map<String, Any>, error: Int) {

            }
        })
    }

    /**
     * Reserves a seat order keyed by bimUk before inviting; if no order is available it shows a
     * toast and stops, and if the engine later reports an error it releases the order and
     * broadcasts the failure.
     */
    override fun inviteUser(
        context: Context?,
        uid: String?,
        uk: String?,
        bimUk: String?,
        bduid: String?,
        appId: String?,
        cuid: String?,
        ext: JSONObject?
    ) {
        val blPAVUser = BLPAVUser()
        blPAVUser.setUserId(uid)
        blPAVUser.setCuid(cuid)
        blPAVUser.setAppId(appId)
        blPAVUser.setUk(uk)
        blPAVUser.setBimuk(bimUk)
        blPAVUser.setRole(102)
        // Falls back to "-1" when the order service is missing or returns null; a null bimUk is
        // looked up under an empty key.
        blPAVUser.setOrder(BLPAVService.get()?.getBLPAVChatOrderService()?.getChatOrder(bimUk ?: "")?:"-1")
        // A null ext becomes the string "null" here, because Kotlin's toString on a nullable
        // receiver does not throw.
        blPAVUser.setExt(ext.toString())
        // "-1" is the fallback from above; returning here skips the engine call, so no order was
        // reserved and none needs recycling.
        if (blPAVUser.getOrder() == "-1") {
            BdUtilHelper.showToast(context, "麦位异常，请联系客服反馈或退出直播重连")
            BLPAVMediaLog.log("fun_name = inviteUser, uid = $uid, uk = $uk, bimUk = $bimUk, bduid = $bduid, appid = $appId, cuid = $cuid, ext = $ext, order error")
            return
        }

        BLPAVService.get()?.getEngine()?.inviteUser(
            blPAVUser, ext, object : BLPAVEngine.BLPAVEngineCompletionHandler {
                override fun onCompletion(response: Map<String, Any>, error: Int) {
                    BLPAVMediaLog.log("fun_name = inviteUser.onCompletion, error = $error")
                    // Any non-zero error releases the order reserved under the same bimUk key and
                    // dispatches RtcConnectStatusChanged with code 4 carrying the invited user.
                    if (error != 0) {
                        BLPAVService.get()?.getBLPAVChatOrderService()?.recycleChatOrder(bimUk ?: "")
                        MessageManager.getInstance().dispatchResponsedMessage(CustomResponsedMessage<Any>(CommandIds.CMD_LIVE_RTC_CONNECT_STATUS_UPDATE, RtcConnectStatusChanged(4, blPAVUser)))
                    }
                }
            }
        )

        BLPAVMediaLog.log("fun_name = inviteUser, uid = $uid, uk = $uk, bimUk = $bimUk, bduid = $bduid, appid = $appId, cuid = $cuid, ext = $ext")
    }

    /**
     * The invitee is identified by uid and appId, but the cuid set on it comes from getCuid, the
     * local device, not from the caller.
     */
    override fun cancelInviteUser(uid: String?, bduid: String?, appId: String?, ext: JSONObject?) {
        val blPAVUser = BLPAVUser()
        blPAVUser.setUserId(uid)
        blPAVUser.setCuid(getCuid())
        blPAVUser.setAppId(appId)
        BLPAVService.get()?.getEngine()?.cancelInviteUser(
            blPAVUser,
            ext,
            object : BLPAVEngine.BLPAVEngineCompletionHandler {
                override fun onCompletion(response: Map<String, Any>, error: Int) {

                }
            }
        )
    }

    /**
     * Builds the removed user from caller data, deriving uk from uid through transBDUID; the
     * cleanup happens only when the engine's completion arrives.
     */
    override fun kickOffUser(
        uid: String?,
        bimUk: String?,
        appId: String?,
        cuid: String?,
        appVer: String?,
        ext: JSONObject?
    ) {
        if (BLPAVService.DEBUG) {
            Log.d(BLPAVService.TAG, "kickOffUser")
        }

        val blPAVUser = BLPAVUser()
        blPAVUser.setAppId(appId)
        blPAVUser.setAppVer(appVer)
        blPAVUser.setCuid(cuid)
        blPAVUser.setBimuk(bimUk)
        blPAVUser.setUserId(uid)
        blPAVUser.setUk(Utility.transBDUID(uid))

        BLPAVService.get()?.getEngine()?.kickoffUser(blPAVUser, ext, object : BLPAVEngine.BLPAVEngineCompletionHandler {
            override fun onCompletion(response: Map<String, Any>, error: Int) {
                // Runs whatever the error code: removes the connection record, recycles the seat
                // order for bimUk, then dispatches CMD_DATE_GUEST_INFO_UPDATE with the user.
                UserConnectManager.getInstance().removeConnectByBimUk(bimUk ?: "")
                BLPAVService.get()?.getBLPAVChatOrderService()?.recycleChatOrder(bimUk ?: "")
                MessageManager.getInstance().dispatchResponsedMessage(CustomResponsedMessage(CommandIds.CMD_DATE_GUEST_INFO_UPDATE, blPAVUser));
                BLPAVMediaLog.log("fun_name = kickoffUser.onCompletion, uid = $uid, bimUk = $bimUk, appId = $appId, cuid = $cuid, appVer = $appVer, ext = $ext")
            }
        })
        BLPAVMediaLog.log("fun_name = kickoffUser, uid = $uid, bimUk = $bimUk, appId = $appId, cuid = $cuid, appVer = $appVer, ext = $ext")
    }

    override fun shutUpUser() {

    }

    override fun joinRoom() {

    }

    /**
     * Only logs the call; the engine is not contacted.
     */
    override fun leaveRoom(ext: JSONObject?) {
        BLPAVMediaLog.log("fun_name = leaveRoom, ext = $ext")
    }

    /**
     * A null ext is replaced with an empty JSONObject, so closeWithExt always receives an object.
     */
    override fun closeRoom(ext: JSONObject?) {
        BLPAVService.get()?.getEngine()?.closeWithExt(ext?:JSONObject(), object : BLPAVEngine.BLPAVEngineCompletionHandler {
            override fun onCompletion(response: Map<String, Any>, error: Int) {
                BLPAVMediaLog.log("fun_name = closeRoom.closeLiveWithCompletion.onCompletion, ext = $ext")
            }
        })
        BLPAVService.get()?.getEngine()?.closeLiveWithCompletion(object : BLPAVEngine.BLPAVEngineCompletionHandler {
            override fun onCompletion(response: Map<String, Any>, error: Int) {
                BLPAVMediaLog.log("fun_name = closeRoom.closeLiveWithCompletion.onCompletion, ext = $ext")
            }
        })
        // Called right after both close requests are issued, without waiting for either completion
        // callback.
        BLPAVService.get()?.getEngine()?.destroyEngine()
        BLPAVMediaLog.log("fun_name = closeRoom, ext = $ext")
    }

    override fun getChattingUserCount(): Int {
        return 1
    }

    /**
     * Logs the message, then forwards it unchanged, null included, to the engine.
     */
    override fun onReceiveIMB2CMsgInfo(msg: BLPAVMessageInfo?) {
        BLPAVMediaLog.log("fun_name = onReceiveIMB2CMsgInfo, msg = $msg")
        BLPAVService.get()?.getEngine()?.onReceiveIMB2CMsgInfo(msg)
    }

    override fun muteMicrophone(isMute: Boolean) {
        // Mute is a no-op if the service, the engine or the media device is null.
        val mediaDevice: BLPAVMediaDevice? = BLPAVService.get()?.getEngine()?.getMediaDevice()
        mediaDevice?.muteMicrophone(isMute);
    }

    fun createBLPAVUser(): BLPAVUser {
        return BLPAVUser()
    }

    /**
     * The device's cuid from the application instance; startLive and cancelInviteUser both take it
     * from here.
     */
    fun getCuid() : String {
        return TbadkCoreApplication.getInst().cuid
    }

    /**
     * Handler.post queues the runnable and returns at once, so it runs later even when the caller
     * is already on the main thread.
     */
    fun runOnUIThread(runnable: Runnable) {
        handler.post(runnable)
    }
}
