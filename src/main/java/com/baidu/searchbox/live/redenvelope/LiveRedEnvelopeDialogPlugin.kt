/*
 * Shows the live room's red-envelope dialog and connects its user actions to the room's shared
 * store. The plugin subscribes to the store in onCreate, reacts to red-envelope, follow,
 * orientation and close actions in subscribe, and forwards results into a single
 * LiveRedEnvelopeDialog instance. Taps inside the dialog come back through the
 * LiveRedEnvelopeListener callbacks, which dispatch requests or follow, chat and statistic actions
 * to the store. The plugin keeps some state between calls: a cached list used while the screen is
 * landscape, the envelope whose luck list was last requested, and whether a grab succeeded, which
 * decides the pendant refresh on dismiss.
 */
package com.baidu.searchbox.live.redenvelope

import android.content.res.Configuration
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.giftdata.PendingGift
import com.baidu.livegift.GiftSendQueue
import com.baidu.livegift.GiftEvent
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.ActionReportRedEnvelopeParams
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.RedEnvelopeAction
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeInfo
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeListModel
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeParams
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeSenderInfo
import com.baidu.searchbox.live.utils.LiveUIUtils
import org.json.JSONException
import org.json.JSONObject

class LiveRedEnvelopeDialogPlugin : AbsPlugin(), Subscriber<LiveState>, LiveRedEnvelopeListener {
    companion object {
        private const val TAG_RED_PACKET = "tag_red_packet"
    }

    /**
     * One dialog instance is reused for every list that arrives; code that dismisses it also
     * clears this field, so the next list builds a new dialog.
     */
    private var mDialog: LiveRedEnvelopeDialog? = null
    /**
     * Set once a grab response arrives while the dialog is showing, including error responses;
     * onDismiss reads it to decide whether the red-envelope pendant is reloaded.
     */
    private var hasGrabbed = false
    /**
     * Holds a list that arrived in horizontal full screen until the orientation action for
     * vertical full screen shows it.
     */
    private var cacheData: LiveRedEnvelopeListModel? = null
    /**
     * The id from the latest clickUserLuck; a user-list response for any other id is ignored.
     */
    private var userLuckRedEnvelopeId: String? = null
    var store: Store<LiveState>? = null

    override fun onCreate() {
        super.onCreate()
        // The store comes from the plugin manager, so every dispatch below is a no-op until
        // onCreate has run.
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        // Each branch handles one action type; actions this plugin does not handle fall through to
        // the empty else.
        when (val action = state.action) {
            is LiveRedEnvelopeAction.RedEnvelopeListResultSuccess -> {
                //横屏时先切竖屏，缓存数据待旋转后展示
                if (state.screen is Screen.HFull) {
                    // The list is not shown in landscape; the plugin forces portrait and keeps the
                    // data for the Orientation branch.
                    store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                    cacheData = action.data
                } else {
                    if (store?.state?.liveBean == null) {
                        return
                    }
                    // A null or empty list shows nothing and keeps no cached data.
                    if (action.data.redEnvelopeList.isNullOrEmpty()) {
                        return
                    }
                    handleListData(action.data.redEnvelopeList)
                    showDialog(action.data.redEnvelopeList)
                }
            }
            is LiveAction.Orientation -> {
                // The cached list is shown only when the screen is vertical full, the room is a
                // landscape video and a cache exists; it is cleared only after it is shown.
                if (state.screen is Screen.VFull && state.liveBean?.isVideoLand == true && cacheData != null) {
                    if (!cacheData!!.redEnvelopeList.isNullOrEmpty()) {
                        showDialog(cacheData!!.redEnvelopeList)
                        cacheData = null
                    }
                }
            }

            is LiveRedEnvelopeAction.RedEnvelopeUserListResultSuccess -> {
                val userListModel = action.data
                // Matching against userLuckRedEnvelopeId keeps a late response for an earlier
                // envelope out of the dialog.
                if (userListModel.redEnvelopeId != null && userListModel.redEnvelopeId == userLuckRedEnvelopeId) {
                    if (mDialog != null && mDialog?.dialog != null && mDialog?.dialog?.isShowing == true) {
                        mDialog!!.showUserLuck(userListModel)
                    }
                }
            }

            is LiveRedEnvelopeAction.RedEnvelopeUserListResultError -> {
                LiveUIUtils.showToast(R.string.sdk_net_fail_tip)
            }

            is LiveAction.FollowAction.Result -> {
                if (action.action.isFollow && mDialog != null && mDialog?.dialog != null && mDialog?.dialog?.isShowing == true) {
                    // The second argument tells the dialog whether the followed uk is the
                    // anchor's.
                    mDialog!!.followSec(
                        action.action.uk,
                        action.action.uk == store?.state?.liveBean?.anchorUserInfo?.uk
                    )
                }
            }

            is LiveAction.FollowAction.Error -> {
                LiveUIUtils.showToast(R.string.sdk_net_fail_tip)
            }

            is LiveRedEnvelopeAction.GrabRedEnvelopeResultSuccess -> {
                if (mDialog != null && mDialog?.dialog != null && mDialog?.dialog?.isShowing == true) {
                    hasGrabbed = true
                    // A null errno counts as failure, so only errno 0 passes the data on; for
                    // example, errno 5 makes the dialog show its error state with null data.
                    if (action.data.errno == null || action.data.errno != 0) {
                        //errorData
                        mDialog!!.showGrabResult(action.redEnvelopeId, null)
                    } else {
                        mDialog!!.showGrabResult(action.redEnvelopeId, action.data)
                    }
                }
            }

            is LiveRedEnvelopeAction.GrabRedEnvelopeResultError -> {
                if (mDialog != null && mDialog?.dialog != null && mDialog?.dialog?.isShowing == true) {
                    mDialog!!.grabFailed(action.redEnvelopeId)
                }
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                cacheData = null
                //关闭页面 dialog消失
                if (mDialog != null && mDialog?.dialog != null && mDialog?.dialog?.isShowing == true) {
                    // hasGrabbed is reset only when a showing dialog is closed here, so no pendant
                    // reload follows this close.
                    hasGrabbed = false
                    mDialog?.dismissAllowingStateLoss()
                }
                mDialog = null
            }
            is LiveAction.CoreAction.Detach -> {
                cacheData = null
                if (mDialog != null && mDialog?.dialog != null && mDialog?.dialog?.isShowing == true) {
                    mDialog?.dismissAllowingStateLoss()
                }
                mDialog = null
            }
            is GiftEvent.GiftDismiss -> {
                // Missing room or anchor values become empty strings, so the report is still sent.
                val roomId = store?.state?.liveBean?.roomId ?: ""
                val hostUk = store?.state?.liveBean?.anchorUserInfo?.uid ?: ""
                store?.dispatch(
                    LiveAction.RequestAction(
                        ActionReportRedEnvelopeParams(
                            roomId, hostUk, "9", ""
                        )
                    )
                )
            }
            else -> {

            }
        }
    }

    /**
     * Marks every envelope whose anchorId differs from the anchor uid as not sent by the anchor;
     * this code never sets the flag to true, and any exception stops the loop without an error.
     */
    private fun handleListData(list: List<LiveRedEnvelopeInfo>) {
        try {
            for (item in list) {
                val hostUk = store?.state?.liveBean?.anchorUserInfo?.uid ?: ""
                if (hostUk != item.anchorId) {
                    //不是主播的红包
                    item.isAuthorSendGift = false
                }
            }
        } catch (e: Exception) {
        }

    }

    @Suppress("DEPRECATION")
    private fun showDialog(redEnvelopeList: MutableList<LiveRedEnvelopeInfo>) {
        // Nothing is shown unless the plugin's context is a FragmentActivity.
        val context = context
        if (context is FragmentActivity) {
            val fm = context.supportFragmentManager
            // Running pending transactions first lets isAdded reflect a show that is still queued,
            // so the same fragment is not added twice.
            fm.executePendingTransactions()
            if (mDialog == null) {
                mDialog = LiveRedEnvelopeDialog(redEnvelopeList, this)
            } else {
                // An existing dialog is given the new list instead of being rebuilt.
                mDialog!!.setData(redEnvelopeList)
            }
            val dialogFragment = mDialog
            if (dialogFragment != null && !dialogFragment.isAdded) {
                val transaction = fm.beginTransaction().apply {
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                }
                try {
                    // Exceptions from show, such as committing after the activity saved its state,
                    // are ignored and the dialog stays unshown.
                    dialogFragment.show(transaction, TAG_RED_PACKET)
                } catch (e: Exception) {
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun clickFollowUser(userInfo: LiveRedEnvelopeSenderInfo?) {
        val tid: String
        val type: String
        val uk: String
        // A null sender means the anchor is followed, using the anchor's follow id, follow type
        // and uk; missing fields become empty strings.
        if (userInfo != null) {
            tid = userInfo.thirdId ?: ""
            type = userInfo.type ?: ""
            uk = userInfo.uk ?: ""
        } else {
            tid = store?.state?.liveBean?.anchorUserInfo?.followId ?: ""
            type = store?.state?.liveBean?.anchorUserInfo?.followType ?: ""
            uk = store?.state?.liveBean?.anchorUserInfo?.uk ?: ""
        }
        store?.dispatch(
            LiveAction.FollowAction.Follow(
                tid,
                uk,
                type,
                true
            )
        )
    }

    override fun clickCompleteTask(type: String, value: String, redEnvelopeId: String) {
        // Type 8 sends the task text as a chat message, 9 opens the gift panel and closes the
        // dialog, and 4 follows the anchor; other types do nothing.
        when (type) {
            "8" -> {
                // An empty value sends nothing, updates nothing and reports nothing.
                if (!TextUtils.isEmpty(value)) {
                    store?.dispatch(
                        LiveAction.InputAction.SendInput(value, 0, null, null)
                    )
                    if (mDialog != null && mDialog?.dialog != null && mDialog?.dialog?.isShowing == true) {
                        mDialog!!.followGiftTaskSec(type)
                    }
                    val roomId = store?.state?.liveBean?.roomId ?: ""
                    val hostUk = store?.state?.liveBean?.anchorUserInfo?.uid ?: ""
                    store?.dispatch(
                        LiveAction.RequestAction(
                            ActionReportRedEnvelopeParams(
                                roomId, hostUk, type, "", redEnvelopeId
                            )
                        )
                    )
                }
            }

            "9" -> {
                store?.dispatch(
                    LiveAction.LiveRankAction.ShowGiftPanel
                )
                // The dialog is dropped so that the gift panel is not covered.
                mDialog?.dismissAllowingStateLoss()
                mDialog = null
                //打开礼物栏
            }

            "4" -> {
                clickFollowUser(null)
            }
        }
    }

    override fun onDismiss() {
        //领取成功了才更新
        if (hasGrabbed) {
            //更新红包角标
            store?.dispatch(
                RedEnvelopeAction.RedEnvelopePendantReload(0, System.currentTimeMillis().toString())
            )
        }
    }

    override fun clickUserLuck(redEnvelopeId: String) {
        val roomId = store?.state?.liveBean?.roomId
        // A null or empty room id sends no request and leaves the remembered envelope id
        // unchanged.
        if (roomId.isNullOrEmpty()) {
            return
        }
        // The id is stored before the request so the response can be matched in subscribe.
        userLuckRedEnvelopeId = redEnvelopeId
        store?.dispatch(
            LiveAction.RequestAction(
                LiveRedEnvelopeParams.FetchRedEnvelopeUserListParams(
                    roomId, redEnvelopeId
                )
            )
        )
    }

    override fun clickGrabRedEnvelope(redEnvelopeId: String) {
        val roomId = store?.state?.liveBean?.roomId
        // Without a room id no grab request is sent, so the dialog gets no result for this tap.
        if (roomId.isNullOrEmpty()) {
            return
        }
        store?.dispatch(
            LiveAction.RequestAction(
                LiveRedEnvelopeParams.GrabRedEnvelopeParams(
                    roomId, redEnvelopeId
                )
            )
        )
    }

    override fun showEnvelopeEvent() {
        store?.dispatch(
            RedEnvelopeAction.RedEnvelopeClkShowEvent(
                false,
                "hbtc"
            )
        )
    }

    @Throws(JSONException::class)
    override fun onStatisticEvent(id: String, type: String, value: String, ext: JSONObject?, senderUk: String?) {
        // pocketer is 1 when the sender uk equals the anchor's uk and 3 otherwise, including a
        // null sender; a null ext is dispatched as it is, without the field.
        ext?.put("pocketer", if (senderUk != null) (if (senderUk == store?.state?.liveBean?.anchorUserInfo?.uk) 1 else 3) else 3)
        store?.dispatch(RedEnvelopeAction.RedEnvelopeStatisticEvent(id, type, value, ext))
    }

    override fun closeAllDialog() {
        //关闭全部弹层
        mDialog?.dismissAllowingStateLoss()
        mDialog = null
    }

    override fun sendIMMessage(message: String) {
        store?.dispatch(
            LiveAction.InputAction.SendInput(message, 0, null, null)
        )
    }

    override fun sendGiftImmdiately(giftId: String?, giftNumber: Int?) {
        val liveBean = store?.state?.liveBean
        // A missing template id or login uid becomes an empty string; roomId is passed as it is
        // and may be null.
        val templateId = liveBean?.liveRoomDetailInfo?.templateId ?: ""
        val roomId = liveBean?.roomId
        val uk = liveBean?.loginUserInfo?.uid ?: ""
        GiftSendQueue.getInstance().addGift(
            PendingGift(
                templateId,
                roomId,
                uk,
                giftId ?: "",
                giftNumber ?: 1
            )
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Turning to landscape drops the dialog; it is not shown again when the screen returns to
        // portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mDialog?.dismissAllowingStateLoss()
            mDialog = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing stops later store actions from reaching this plugin after it is destroyed.
        store?.unsubscribe(this)
        if (mDialog?.dialog != null && mDialog?.dialog?.isShowing == true) {
            mDialog?.dismissAllowingStateLoss()
        }
        mDialog = null
    }
}
