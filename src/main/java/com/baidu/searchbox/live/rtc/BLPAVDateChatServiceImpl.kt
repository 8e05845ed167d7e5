/*
 * Bridges the live room's date-chat actions to a BLPAVEngine. It issues apply, cancel, accept,
 * reject and leave requests with their ext JSON and logs them through BLPAVMediaLog. Connection
 * changes reach the rest of the live frame as BLPAVChatAction values dispatched into the shared
 * Store<LiveState>: connected on accept, and disconnected when leaving completes. The engine and
 * the store may both be null, and any call they guard is then skipped silently.
 */
package com.baidu.searchbox.live.rtc

import android.util.Log
import com.baidu.live.arch.frame.Store
import com.baidu.live.stream.core.BLPAVEngine
import com.baidu.live.stream.core.model.error.BLPAVError
import com.baidu.live.stream.core.model.user.BLPAVUser
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.service.AccountManagerService
import com.baidu.searchbox.live.lib.imx.utils.UiThreadUtil
import org.json.JSONObject

class BLPAVDateChatServiceImpl(val blpAVEngine: BLPAVEngine?, val store: Store<LiveState>?) : BLPAVDateChatService {
    private val accountManagerService by lazy {
        ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE) as AccountManagerService
    }

    override fun prepareRtcRoom() {

    }

    override fun joinRoom() {

    }

    override fun inviteUser() {
    }

    override fun cancelInviteUser() {
    }

    /**
     * Applies with a newly constructed BLPAVUser; the completion only writes a debug log, whatever
     * error code it receives.
     */
    override fun applyMySelf(ext: JSONObject?) {
        val user = BLPAVUser()
        blpAVEngine?.applyMyself(user, object : BLPAVEngine.BLPAVEngineCompletionHandler {
            override fun onCompletion(response: Map<String, Any>, error: Int) {
                if (BLPAVServicePlugin.DEBUG) {
                    Log.d(TAG, "apply onCompletion")
                }
            }
        })
    }

    override fun cancelApply(ext: JSONObject?) {
        blpAVEngine?.cancelApplyWithExt(ext, object : BLPAVEngine.BLPAVEngineCompletionHandler {
            override fun onCompletion(response: Map<String, Any>, error: Int) {
                if (BLPAVServicePlugin.DEBUG) {
                    Log.d(TAG, "cancelApply onCompletion")
                }
            }
        })
    }

    override fun rejectApply() {
    }

    /**
     * Issues the accept and, without waiting for its completion, dispatches
     * LiveDateVideoChatConnected; a null user, order or bimuk becomes an empty string.
     */
    override fun acceptInvite(blpavUser: BLPAVUser?,ext: JSONObject?) {
        blpAVEngine?.acceptWithExt(ext, object : BLPAVEngine.BLPAVEngineCompletionHandler {
            override fun onCompletion(response: Map<String, Any>, error: Int) {
                if (BLPAVServicePlugin.DEBUG) {
                    Log.d(BLPAVServicePlugin.TAG, "acceptInvite onCompletion $error")
                }
                // Any error other than BLPAVErrorNone tears the live session down, and that close
                // is posted to the UI thread.
                if (error != BLPAVError.BLPAVErrorNone.error) {
                    UiThreadUtil.runOnUiThread {
                        blpAVEngine?.closeLiveWithCompletion()
                    }
                }
            }
        })
        store?.dispatch(
                BLPAVChatAction.LiveDateVideoChatConnected(blpavUser?.order
                        ?: "", blpavUser?.bimuk ?: ""
                )
        )
        BLPAVMediaLog.log("fun_name = acceptInvite" + ", blpavUser = $blpavUser" + ", ext = $ext", store)
    }

    /**
     * The rejection result is only logged; ext is echoed both in the request log and in the
     * completion log.
     */
    override fun rejectInvite(ext: JSONObject?) {
        blpAVEngine?.rejectWithExt(ext, object : BLPAVEngine.BLPAVEngineCompletionHandler {
            override fun onCompletion(response: Map<String, Any>, error: Int) {
                BLPAVMediaLog.log("fun_name = rejectWithExt.onCompletion"
                    + ", ext = ${ext.toString()}", store)
            }
        })
        BLPAVMediaLog.log("fun_name = rejectInvite" + ", ext = $ext", store)
    }

    /**
     * 离开房间
     */
    override fun leaveRoom(blpavUser: BLPAVUser?, ext: JSONObject?) {
        BLPAVMediaLog.log("fun_name = leaveRoom" + ", ext = $ext", store)
        //1、leaveWithExt 2、closeLiveWithCompletion 都传回调
        blpAVEngine?.leaveWithExt(ext, object : BLPAVEngine.BLPAVEngineCompletionHandler {
            override fun onCompletion(response: Map<String, Any>, error: Int) {
                BLPAVMediaLog.log("fun_name = leaveRoom.leaveWithExt.onCompletion"
                    + ", ext = ${ext.toString()}", store)
                // Disconnected is dispatched only from the leave completion, whatever its error; a
                // missing order falls back to "-1", unlike the empty string used on accept.
                store?.dispatch(
                        BLPAVChatAction.LiveDateVideoChatDisConnected(blpavUser?.order
                    ?: "-1", blpavUser?.bimuk ?: "")
                )
            }
        })
        // Closing is requested right after leaveWithExt returns rather than from its completion,
        // so it does not wait for the leave result.
        blpAVEngine?.closeLiveWithCompletion(object : BLPAVEngine.BLPAVEngineCompletionHandler {
            override fun onCompletion(response: Map<String, Any>, error: Int) {
                BLPAVMediaLog.log("fun_name = leaveRoom.closeLiveWithCompletion.onCompletion"
                    + ", ext = ${ext.toString()}", store)
            }
        })
    }

    override fun closeRoom() {
    }

    /**
     * 禁言/解禁指定用户
     */
    override fun shutUpUser() {
    }

    /**
     * 踢出房间
     */
    override fun kickOffUser() {
    }

    override fun isInChatting(): Boolean {
        // Chatting means the engine's current user reports state 4; a null engine or null user
        // yields false.
        if (blpAVEngine?.currentUser()?.state == 4) {
            return true
        }
        return false
    }

    override fun isBeautyResourceReady(): Boolean {
        BLPAVMediaLog.log("fun_name = isBeautyResourceReady", store)
        // Comparing with true makes a null engine count as not ready.
        return blpAVEngine?.isBeautyResourceReady() == true
    }

    companion object {
        private const val TAG = "BLPAVDateChatService"
    }

}
