/*
 * Runs the goods and follow-guide logic for highlight-replay mode by listening to the LiveState
 * store. When a resource load succeeds in that mode, it requests the goods list tagged with its
 * own source and starts a 15-second timer. Results carrying that tag update the shopping bar count
 * and the local list, and the first item is sent on as a goods pop model. When the timer ends, a
 * follow guide is shown at most once per anchor per day, tracked in shared preferences. The guide
 * appearing, the back-to-live card being hidden, or a detach all cancel the timer, and the last
 * two also leave the mode and reset state. onCreate must run first, since it sets the store that
 * every dispatch goes through.
 */
package com.baidu.searchbox.live.goods.hlreply

import android.os.CountDownTimer
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.goods.GoodsAction
import com.baidu.searchbox.live.goods.data.GoodsListModel
import com.baidu.searchbox.live.goods.data.GoodsParams
import com.baidu.searchbox.live.goods.data.LiveGoodsPopModel
import com.baidu.searchbox.live.widget.LiveContainer
import java.util.Calendar

class LiveGoodsHLReplyPlugin : AbsPlugin(), Subscriber<LiveState> {
    companion object {
        const val KEY_LAST_DAY_SHOW_HLREPLAY_FOLLOW = "live_hly_rd"
        const val KEY_HLREPLAY_RECORD_AUTHOR = "live_hly_rd_author"
        const val SOURCE_FROM_HLREPLAY = "HLReplay"
        /**
         * In seconds; watchTimer multiplies it by 1000.
         */
        private const val COUNT_DOWN_TIME = 15L

        /**
         * Counts sent to the shopping bar: one for any non-empty list, none otherwise.
         */
        private const val ONE_ITEM = 1
        private const val NONE_ITEM = 0
    }

    private var currentProgress = 0
    /**
     * Taken from slice video meta info; it stays empty until that arrives, and the default string
     * is used at timer end.
     */
    private var followDescription = ""

    private var store: Store<LiveState>? = null

    private var isFollowShow = false

    private var mWatchTimer: CountDownTimer? = null

    /**
     * Once true, updateRecordDay never resets the anchor record again for this plugin instance.
     */
    private var isTimeChange = false

    override fun onCreate() {
        store = getManager().getStore()
        store?.subscribe(this)
    }

    private fun getDeftFollowStr(): String {
        return context.resources?.getString(R.string.liveshow_highlight_follow_def_des) ?: ""
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // isHighLightMode may also copy the item model from the states map into liveBean,
                // which getNid later reads.
                if (isHighLightMode(state)) {
                    fetchGoodsInfo(state)
                    watchTimer()
                }
            }

            is LiveAction.PlayerAction.Created -> {
            }

            is GoodsAction.GoodsListResultSuccess -> {
                // The source check skips goods list results requested by other parts of the room.
                if (action.source == SOURCE_FROM_HLREPLAY) {
                    notifyShopBar(action.goodsListModel)
                    // Only the first item becomes a pop model; a null or empty list dispatches
                    // nothing here.
                    action.goodsListModel.shoppingItemList?.getOrNull(0)?.let { entity ->
                        val bean = LiveGoodsPopModel().apply {
                            this.image = entity.image
                            this.title = entity.title
                            this.cmd = entity.cmd
                            this.currentPrice = entity.price
                            this.originPrice = entity.originPrice
                            this.coupon = entity.coupon
                            this.index = entity.index
                            this.source = entity.source
                            zhuanlan_id = entity.zhuanlanId
                            shop_id = entity.shopId
                            this.introduceStatus = entity.introduceStatus
                            this.resource = entity.resource
                            // The room id comes from the current store state, not from the list
                            // entry.
                            roomId = store?.getState()?.liveBean?.roomId
                            this.isMultiSpec = entity.isMultiSpec
                            this.promotionType = entity.promotionType
                            this.actionName = entity.actionName
                            this.remainTime = entity.remainTime
                            this.skuUrl = entity.skuUrl
                            this.orderUrl = entity.orderUrl
                        }
                        store?.dispatch(LiveAction.OnGetGoodsInfo(bean))
                    }
                }
            }

            is GoodsAction.GoodsListResultError -> {
            }

            is LiveAction.SliceVideoMetaInfoAction.Result -> {
                action.data.videoMetaInfo?.followMsg?.let {
                    // An empty follow message is ignored, so an earlier message or the default is
                    // kept.
                    if (it.isNotEmpty()) {
                        followDescription = it
                    }
                }
            }

            is LiveAction.FollowAction.DidShowGuide -> {
                isFollowShow = true
                // The guide is already showing, so the pending timer must not fire it again.
                cancelTimer()
            }

            is LiveAction.GoodsCardSection.ShowBackToLiveDone -> {
                // Only hiding the card (isShow false) ends the mode; unlike Detach, this also
                // drops hlReplay from the item model in the states map.
                if (!action.isShow) {
                    exitHighLightMode()
                    cancelTimer()
                    clear(state)
                    unBindHLReplayInfo(state)
                }
            }

            is LiveAction.CoreAction.Detach -> {
                exitHighLightMode()
                cancelTimer()
                clear(state)
            }
        }
    }

    private fun notifyShopBar(goodsListModel: GoodsListModel?) {
        goodsListModel?.shoppingItemList?.let {
            // A null list sends no count update, but RefreshListInLocal is still dispatched, even
            // with a null model.
            if (it.size > 0) {
                store?.dispatch(LiveAction.ShoppingGoodsAction.RefreshShoppingBbarCount(ONE_ITEM))
            } else {
                store?.dispatch(LiveAction.ShoppingGoodsAction.RefreshShoppingBbarCount(NONE_ITEM))
            }
        }
        store?.dispatch(GoodsAction.RefreshListInLocal(goodsListModel))
    }

    private fun clear(state: LiveState) {
        isFollowShow = false
        currentProgress = 0
        state.intent?.model?.hlReplyIntoLive = null
    }

    private fun unBindHLReplayInfo(state: LiveState) {
        val liveItemModel =
            state.states["LiveItemModel"] as LiveContainer.LiveItemModel
        liveItemModel.hlReplay = null
    }

    private fun isHighLightMode(state: LiveState): Boolean {
        if (state.liveBean?.liveItemModel == null) {
            state.liveBean?.liveItemModel = state.states["LiveItemModel"] as? LiveContainer.LiveItemModel
        }
        return state.liveBean?.liveItemModel?.isHLReplay() == true
    }

    private fun exitHighLightMode() {
        store?.dispatch(LiveAction.HighLightReplyAction.ExitReplyModel)
    }

    private fun fetchGoodsInfo(state: LiveState) {
        store?.let {
            // Arguments are the room id, the intent ext as a string (empty when absent), an empty
            // third value, this plugin's source tag and the replay nid.
            val params = GoodsParams.FetchGoodsListInfo(
                store?.getState()?.liveBean?.roomId!!, store?.getState()?.intent?.model?.ext?.toString()
                    ?: "", "", source = SOURCE_FROM_HLREPLAY, nid = getNid(state)
            )
            it.dispatch(LiveAction.RequestAction(params))
        }
    }

    private fun watchTimer() {
        // Any earlier timer is cancelled first, so at most one countdown runs.
        cancelTimer()
        // 15 × 1000 = 15000 ms in total with 1000 ms ticks; onTick does nothing, so only onFinish
        // matters.
        mWatchTimer = object : CountDownTimer(COUNT_DOWN_TIME * 1000, 1000) {
            override fun onFinish() {
                // checkNeedFollow also records the anchor, so the next finish for the same anchor
                // shows nothing.
                if (checkNeedFollow()) {
                    if (followDescription.isEmpty()) {
                        followDescription = getDeftFollowStr()
                    }
                    store?.dispatch(LiveAction.HighLightReplyAction.ShowFollowGuide(followDescription))
                }
            }

            override fun onTick(millisUntilFinished: Long) {}
        }
        mWatchTimer?.start()
    }

    fun cancelTimer() {
        if (mWatchTimer != null) {
            mWatchTimer?.cancel()
            mWatchTimer = null
        }
    }

    private fun getNid(state: LiveState): String {
        val liveItemModel: LiveContainer.LiveItemModel
        if (state.liveBean?.liveItemModel == null) {
            state.liveBean?.liveItemModel = state.states["LiveItemModel"] as? LiveContainer.LiveItemModel
        }
        state.liveBean?.liveItemModel?.let { model ->
            liveItemModel = model
            // optString gives an empty nid when the hlReplay JSON has no "nid" key; a missing
            // hlReplay also gives an empty nid.
            val nid = liveItemModel.hlReplay?.optString("nid", "") ?: ""
            return nid
        }
        return ""
    }

    // Shows the follow guide at most once per anchor; shown anchors are kept as a '#'-joined record.
    private fun checkNeedFollow(): Boolean {
        updateRecordDay()
        // Without an anchor uid or shared preferences, the guide is allowed and nothing is
        // recorded.
        val mid = store?.getState()?.liveBean?.anchorUserInfo?.uid ?: return true
        val record = LiveSdkRuntime.liveContext.liveSharedPreference?.getString(KEY_HLREPLAY_RECORD_AUTHOR, "") ?: return true
        // For example, record "#a" and mid "b": "b" is not in the split, so "#a#b" is stored and
        // true returned; a second call for "b" returns false.
        return if (record.split("#").contains(mid)) {
            false
        } else {
            val newVlue = "$record#$mid"
            LiveSdkRuntime.liveContext.liveSharedPreference?.putString(KEY_HLREPLAY_RECORD_AUTHOR, newVlue)
            true
        }
    }

    // Clears the anchor record once when the day of month changes.
    private fun updateRecordDay() {
        val day = LiveSdkRuntime.liveContext.liveSharedPreference?.getInt(KEY_LAST_DAY_SHOW_HLREPLAY_FOLLOW, 0)
        val calendar = Calendar.getInstance()
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        // The stored day is compared with today's day of month. For example, the default 0 or
        // yesterday's 4 against today's 5 stores 5 and empties the record. This happens at most
        // once per instance.
        if ((day == null || currentDay != day) && !isTimeChange) {
            LiveSdkRuntime.liveContext.liveSharedPreference?.putInt(KEY_LAST_DAY_SHOW_HLREPLAY_FOLLOW, currentDay)
            LiveSdkRuntime.liveContext.liveSharedPreference?.putString(KEY_HLREPLAY_RECORD_AUTHOR, "")
            isTimeChange = true
        }
    }
}
