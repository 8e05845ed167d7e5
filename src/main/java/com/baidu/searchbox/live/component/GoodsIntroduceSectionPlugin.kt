/*
 * Works out which goods section is being explained at the current playback position and keeps the
 * store told about it. The plugin subscribes to the LiveState store in onCreate. For a status-3
 * room with explain data, player creation attaches a progress listener and resource success
 * dispatches a request for the goods introduce section list. Results fill a local item list, first
 * in full and later by shopId deduplication. Each progress tick then matches start time plus
 * progress against item windows, while IM pushes may schedule a delayed re-request and Detach
 * resets everything.
 */
package com.baidu.searchbox.live.component

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.goods.GoodsAction
import com.baidu.searchbox.live.goods.data.GoodsParams
import com.baidu.searchbox.live.goods.data.LiveGoodsPopModel
import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.widget.LiveContainer
import org.json.JSONObject

class GoodsIntroduceSectionPlugin : AbsPlugin(), Subscriber<LiveState> {

    companion object {
        private const val TAG = "goods_introduce"
        /**
         * Compared as the string "107" against each pushed message's type.
         */
        private const val COMMAND = 107
        /**
         * 15000 ms.
         */
        private const val RESHOW_TIME: Long = 1000 * 15 // 收到推送后延迟重新请求讲解列表的时间
    }

    /**
     * Null until onCreate, so every dispatch before then is skipped through the safe calls.
     */
    private var store: Store<LiveState>? = null

    //记录介绍中或讲解中的id
    private var currentIntroducingGid: String? = null
    /**
     * Set by ClickReplay and cleared by BackToLive and Detach; IM pushes lead to a re-request only
     * while it is true.
     */
    private var isReplaying = false

    /**
     * Items in arrival order, appended only by the section result handler, scanned on every
     * progress tick and cleared on Detach.
     */
    private var shoppingItemList: MutableList<LiveShoppingItemDate>? = mutableListOf()

    /**
     * Bound to the main looper so delayed requests run on the main thread; onDestroy and Detach
     * drop every pending post.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private var liveBean: LiveBean? = null

    override fun onCreate() {
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
    }

    /**
     * Removing pending posts keeps a queued re-request from dispatching into the store after the
     * plugin is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        mHandler.removeCallbacksAndMessages(null)
    }

    private val progressListener = object : LivePlayer.OnProgressChangeListener {
        override fun onUpdateProgress(progress: Int, buffer: Int, max: Int) {
            if (LiveSdkRuntime.isDebug()) {
                Log.d(TAG, "progress $progress, max = $max")
            }
            shoppingItemList?.let {
                var hasSelected = false
                // A null start time counts as 0, so progress alone is compared against the item
                // timestamps.
                val startTs = liveBean?.liveRoomDetailInfo?.liveStartTime
                for (item in it) {
                    // Both bounds are strict, so a position exactly at an item's start or end does
                    // not match it; with start 1000, progress 500 and an item spanning 1200 to
                    // 1800, position 1500 matches.
                    if ((startTs ?: 0L) + progress > item.startTimeTs && (startTs ?: 0L) + progress < item.endTimeTs) {
                        //当前正处于该item时正在介绍中
                        hasSelected = true
                        // An item that is already current is not re-dispatched, but the loop keeps
                        // going, so a later overlapping item with another shopId can still take
                        // over.
                        if (currentIntroducingGid != null && currentIntroducingGid == item.shopId) continue
                        currentIntroducingGid = item.shopId
                        store?.dispatch(LiveAction.GoodsCardSection.UpdateIntroducingItem(item))
                        if (LiveSdkRuntime.isDebug()) {
                            Log.d(TAG, "update introduce item gid = ${item.shopId}")
                        }
                        // Only the first newly matched item is dispatched per tick.
                        break
                    }
                }
                // Outside every window, the selection is cleared only when the position comes
                // before the earliest start; gaps between items and time after the last item keep
                // the current id. On an empty list the fold yields Long.MAX_VALUE, so any position
                // clears.
                if (!hasSelected && currentIntroducingGid != null) {
                    val bestTs = it.fold(Long.MAX_VALUE) { minTs, it1 ->
                        minOf(it1.startTimeTs, minTs)
                    }
                    if ((startTs ?: 0L) + progress < bestTs) {
                        currentIntroducingGid = null
                        store?.dispatch(LiveAction.GoodsCardSection.NoSelectIntroducingItem)
                        if (LiveSdkRuntime.isDebug()) {
                            Log.d(TAG, "no selected item")
                        }
                    }
                }
            }
        }
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.PlayerAction.Created -> {
                liveBean = state.liveBean
                // A status-3 room with an open answer section and at least one QA card gets no
                // progress listener at all.
                if (liveBean?.status == 3
                        && liveBean?.isAnswerSectionOpen == true
                        && (liveBean?.liveQaCardInfoBeans != null && (liveBean?.liveQaCardInfoBeans?.size
                                ?: 0) > 0)) {
                    return
                }
                if (liveBean?.status == 3
                        && liveBean?.isLiveExplainOpen == true
                        && liveBean?.hasExplainData() == true) {
                    // This is the only place the listener is attached; Detach removes it.
                    manager.getService(LivePlayerService::class.java)?.getPlayer()?.addProgressListener(progressListener)
                }
            }

            is LiveAction.CoreAction.ResSuccess -> {
                liveBean = state.liveBean
                if (liveBean?.status == 3
                        && liveBean?.isAnswerSectionOpen == true
                        && (liveBean?.liveQaCardInfoBeans != null && (liveBean?.liveQaCardInfoBeans?.isNotEmpty() == true))) {
                    return
                }
                // HL replays never request the section list.
                if (state.isHLReplay()) return
                if (liveBean?.status == 3
                        && liveBean?.isLiveExplainOpen == true
                        && liveBean?.hasExplainData() == true) {
                    // The intent model's ext, or an empty string when any part is missing.
                    val ext = store?.state?.intent?.model?.ext?.toString() ?: ""
                    val requestAction = LiveAction.RequestAction(GoodsParams.FetchGoodsIntroduceSectionInfo(liveBean?.roomId, ext))
                    store?.dispatch(requestAction)
                    if (LiveSdkRuntime.isDebug()) {
                        Log.d(TAG, "begin request goods introduce section")
                    }
                }
            }

            is GoodsAction.GoodsIntroduceSectionResultSuccess -> {
                // When the list itself is null the check is false and the merge branch runs, where
                // every safe call then does nothing.
                if (shoppingItemList?.isNullOrEmpty() == true) {
                    val model = action.goodsListModel
                    model?.shoppingItemList?.let {
                        // The full list is dispatched first and then copied into the local list
                        // that the progress listener reads.
                        val requestAction = LiveAction.GoodsCardSection.RequestGoodsIntroduceSuccess(it)
                        store?.dispatch(requestAction)
                        shoppingItemList?.addAll(it)
                    }
                    if (LiveSdkRuntime.isDebug()) {
                        Log.d(TAG, "request goods introduce section success")
                    }
                } else {
                    val model = action.goodsListModel
                    model?.shoppingItemList?.let {
                        // Only items whose shopId is not stored yet are inserted; with A and B
                        // stored and B and C arriving, only C is dispatched and added.
                        val addSections = mutableListOf<LiveShoppingItemDate>()
                        it.forEach {
                            var contain = false
                            shoppingItemList?.forEach { ls ->
                                if (it.shopId == ls.shopId) {
                                    contain = true
                                }
                            }
                            if (!contain) {
                                addSections.add(it)
                            }
                        }
                        if (addSections.size > 0) {
                            val requestAction = LiveAction.GoodsCardSection.InsertGoodsIntroduce(addSections)
                            store?.dispatch(requestAction)
                            shoppingItemList?.addAll(addSections)
                        }
                        if (LiveSdkRuntime.isDebug()) {
                            Log.d(TAG, "insert goods size = ${addSections.size}")
                        }
                    }
                }
            }

            is LiveAction.GoodsCardSection.BackToLive -> {
                isReplaying = false
            }

            is LiveAction.CoreAction.Detach -> {
                // Detach detaches the listener, cancels pending re-requests and resets the list,
                // the current id and the replay flag, so a later attach starts clean.
                manager.getService(LivePlayerService::class.java)?.getPlayer()?.removeProgressListener(progressListener)
                mHandler.removeCallbacksAndMessages(null)
                shoppingItemList?.clear()
                currentIntroducingGid = null
                isReplaying = false
            }

            is LiveAction.GoodsCardSection.ClickSectionItem -> {
                // Recording the clicked id stops the next progress tick from dispatching that same
                // item again.
                currentIntroducingGid = action.item?.shopId
            }

            is LiveAction.GoodsCardSection.ClickReplay -> {
                currentIntroducingGid = action.item?.shopId
                isReplaying = true
            }

            is LiveAction.IMAction.IMPushServer -> {
                (state.action as LiveAction.IMAction.IMPushServer).data.forEach {
                    // Only a command-107 message with service type 400 and task info, outside an
                    // HL replay, is handled; any other entry is skipped and the entries after it
                    // in the same batch are still examined.
                    if (it != null && TextUtils.equals(COMMAND.toString(), it.type) && it.data?.serviceType == 400 && it.data?.taskServiceInfo != null && !state.isHLReplay()) {
                        // This returns from subscribe, so the remaining entries of the batch are
                        // not examined.
                        if (action.actionType is LiveAction.IMAction.FetchFirstMessage) {
                            return
                        }
                        if (liveBean?.status == 3
                                && liveBean?.isAnswerSectionOpen == true
                                && (liveBean?.liveQaCardInfoBeans != null && liveBean?.liveQaCardInfoBeans?.isNotEmpty() == true)) {
                            return
                        }
                        // Any other case also returns and abandons the rest of the batch, as does
                        // the replay check below.
                        if (liveBean?.isLiveExplainOpen == true && liveBean?.isInLive == true) {
                            if (!isReplaying) return
                            try {
                                // Bad JSON or a parse failure lands in the catch and drops only
                                // this message.
                                val jsonObject = JSONObject(it.data?.taskServiceInfo)
                                val model = LiveGoodsPopModel.parseFromImToModel(jsonObject)
                                if (LiveGoodsPopModel.checkValidate(model)) {
                                    // Every valid push posts its own delayed request, so several
                                    // pushes within 15 s each trigger a fetch.
                                    mHandler.postDelayed(object : Runnable {
                                        override fun run() {
                                            val requestAction = LiveAction.RequestAction(
                                                    GoodsParams.FetchGoodsIntroduceSectionInfo(liveBean?.roomId
                                                            ?: "", store?.state?.intent?.model?.ext?.toString()
                                                            ?: ""))
                                            store?.dispatch(requestAction)
                                        }
                                    }, RESHOW_TIME)
                                }
                            } catch (e: Exception) {
                                // 推送内容解析失败时忽略该条消息
                            }
                        } else return
                    } else return@forEach
                }
            }
        }
    }

    /**
     * The item model is looked up in the state map only once and then cached on liveBean; a null
     * liveBean yields false.
     */
    private fun LiveState.isHLReplay(): Boolean {
        if (liveBean?.liveItemModel == null) {
            liveBean?.liveItemModel = states["LiveItemModel"] as? LiveContainer.LiveItemModel
        }
        return liveBean?.liveItemModel?.isHLReplay ?: false
    }
}
