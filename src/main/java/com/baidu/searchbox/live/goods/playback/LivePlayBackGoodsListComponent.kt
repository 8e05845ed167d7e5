/*
 * Drives the playback goods section panel from store state. It subscribes to a LiveState store and
 * keeps a local copy of the goods list and the item being introduced. As goods-card actions
 * arrive, it binds, shows, hides or re-selects cards in a lazily built section container. Clicks,
 * touches and the fold arrow coming back from the container turn into store dispatches. A
 * main-looper handler hides the panel a set time after a list arrives, and user interaction
 * cancels that pending hide. In HFull screen most show and hide paths return early.
 */
package com.baidu.searchbox.live.goods.playback

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.arch.frame.Subscription
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.action.FansGroupAction
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.goods.GoodsAction
import com.baidu.searchbox.live.goods.handleTargetErrorMsg
import com.baidu.searchbox.live.goods.data.GoodsParams
import com.baidu.searchbox.live.goods.playback.view.LivePlayBackShoppingSectionContainer
import com.baidu.searchbox.live.goods.ubc.LiveGoodsCardUbc
import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate

class LivePlayBackGoodsListComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * Subscription handle taken in onCreate and cancelled in onDestroy.
     */
    private var unSubscribe: Subscription? = null
    /**
     * Set only when QuestionReplayClick asks for a fetch. A GoodsIntroduceSectionResultSuccess2 is
     * handled only while this is true, and handling clears it, so unrequested results are ignored.
     */
    private var gotoFetchGoodsListInfo = false
    /**
     * Built on first access, normally from createView, and shared by every subscribe branch.
     */
    private val shoppingSectionContainer: LivePlayBackShoppingSectionContainer by lazy {
        val view =
            LivePlayBackShoppingSectionContainer(context)
        view.goodsSelectionHandler = object : LivePlayBackShoppingSectionContainer.IGoodsSelectionHandlerProxy {
            override fun onShoppingItemClick(item: LiveShoppingItemDate, source: Int) {
                // Only source 1 dispatches the jump, invest report and fans-group task. The jump's
                // second argument is 1 when cmd starts with "http" and 0 otherwise, with a null
                // cmd sent as an empty string.
                if (source == 1) {
                    val cmd = item.cmd
                    if (!TextUtils.isEmpty(cmd) && cmd!!.startsWith("http")) {
                        store?.dispatch(GoodsAction.GoodsJumpAction(cmd, 1))
                    } else {
                        store?.dispatch(GoodsAction.GoodsJumpAction(cmd ?: "", 0))
                    }
                    store?.dispatch(LiveAction.InvestReport(83))
                    store?.dispatch(FansGroupAction.VisitGoodsTask)
                }
                // Selection, the store notice and the report run for every source. Removing
                // MSG_HIDE_PANEL keeps the panel open after the user picks a card.
                playingShoppingItem = item
                view.handleShoppingCardSelected(playingShoppingItem?.index)
                store?.dispatch(LiveAction.GoodsCardSection.ClickSectionItem(item))
                LiveGoodsCardUbc.reportGoodsCardSectionClick(item, source, "other_areas")
                mHandler.removeMessages(MSG_HIDE_PANEL)

            }

            override fun onTouch(event: MotionEvent?) {
                // Only ACTION_DOWN cancels the pending auto-hide, so any new touch on the panel
                // keeps it open.
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    mHandler.removeMessages(MSG_HIDE_PANEL)
                }
            }

            override fun onGoBuyClick() {
                store?.dispatch(FansGroupAction.VisitGoodsTask)
            }

            override fun onHideArrowClick() {
                // The visibility check keeps an already hidden panel from dispatching hide actions
                // or reporting a fold again.
                if (view.visibility == View.VISIBLE) {
                    hideGoodsSelection()
                    mHandler.removeMessages(MSG_HIDE_PANEL)
                    LiveGoodsCardUbc.reportGoodsCardFoldClick("close_playback")
                }

            }

        }

        view

    }
    var store: Store<LiveState>? = null
    /**
     * Replaced on request success, on ClickReplay carrying a list and on a fetched result,
     * appended by InsertGoodsIntroduce, and cleared on Detach.
     */
    var shoppingItemList: MutableList<LiveShoppingItemDate> = mutableListOf()
    /**
     * Looked up by index in shoppingItemList, so it becomes null when the index has no match.
     */
    var playingShoppingItem: LiveShoppingItemDate? = null


    override fun getViewId() = R.id.liveshow_playback_shopping_intor

    override fun onCreate() {
        super.onCreate()
        // Until this runs, store is null and every store?.dispatch in the component does nothing.
        store = manager.getStore()
        unSubscribe = manager.getStore<LiveState>()?.subscribe(this)
    }

    override fun createView(): View {
        return shoppingSectionContainer
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.GoodsCardSection.RequestGoodsIntroduceSuccess -> {
                (state.action as? LiveAction.GoodsCardSection.RequestGoodsIntroduceSuccess)?.list?.let {
                    // An empty list is ignored and the previous list and panel stay as they are.
                    if (it.isNotEmpty()) {
                        shoppingItemList.clear()
                        shoppingItemList.addAll(it)
                        showGoodsSelection(shoppingItemList, null)
                        // Outside HFull an auto-hide is scheduled. If a list arrives at time t,
                        // the panel hides at t + 5000 ms unless a touch or click cancels it first.
                        if (store?.getState()?.screen != Screen.HFull) {
                            mHandler.removeMessages(MSG_HIDE_PANEL)
                            mHandler.sendEmptyMessageDelayed(MSG_HIDE_PANEL, DELAY_HIDE)
                        }
                    }
                }
            }
            is LiveAction.GoodsCardSection.ClickReplay -> {
                // In HFull the replay click is dropped entirely, including any list it carries.
                if (state.screen == Screen.HFull) {
                    return
                }
                val clickReplay = state.action as? LiveAction.GoodsCardSection.ClickReplay
                clickReplay?.let {
                    clickReplay.list?.let {
                        shoppingItemList.clear()
                        shoppingItemList.addAll(it)
                    }
                    // Re-resolving by index makes playingShoppingItem point at the instance in the
                    // local list. It is null if no entry matches.
                    var clickReplayItem = shoppingItemList.firstOrNull { it.index == clickReplay.item.index }
                    playingShoppingItem = clickReplayItem

                    // The panel is re-shown with animation only when the action carried a list.
                    // Otherwise only the selected reference changes.
                    clickReplay.list?.let {
                        showGoodsSelection(shoppingItemList, playingShoppingItem?.index, true)
                        mHandler.removeMessages(MSG_HIDE_PANEL)
                    }

                }
            }
            is LiveAction.GoodsCardSection.ShowSectionPanel -> {
                val localList = shoppingItemList
                if (localList.isNotEmpty()) {
                    mHandler.removeMessages(MSG_HIDE_PANEL)
                    showGoodsSelection(shoppingItemList, playingShoppingItem?.index, true)
                }
            }
            is LiveAction.GoodsCardSection.BackToLive -> {
                // The container is hidden on every screen, but ShowSectionPanelDone(false) is sent
                // only outside HFull.
                shoppingSectionContainer.visibility = View.GONE
                mHandler.removeMessages(MSG_HIDE_PANEL)
                if (state.screen == Screen.HFull) {
                    return
                }
                store?.dispatch(LiveAction.GoodsCardSection.ShowSectionPanelDone(false))
            }
            is LiveAction.GoodsCardSection.UpdateIntroducingItem -> {
                val item =
                    (state.action as? LiveAction.GoodsCardSection.UpdateIntroducingItem)?.item
                // A matching index skips the update. This includes the case where both the current
                // and the new item are null.
                if (playingShoppingItem?.index == item?.index) {
                    return
                }

                item?.let {
                    // If the index is not in the list, selection becomes null and the container
                    // receives a null index.
                    playingShoppingItem = shoppingItemList.firstOrNull { it.index == item.index }
                    shoppingSectionContainer.handleShoppingCardSelected(playingShoppingItem?.index)
                }
            }
            is LiveAction.GoodsCardSection.NoSelectIntroducingItem -> {
                playingShoppingItem = null
                shoppingSectionContainer.handleQACardUnSelected()
            }
            is LiveAction.CoreAction.Detach -> {
                playingShoppingItem = null
                shoppingItemList.clear()
                shoppingSectionContainer.visibility = View.GONE
            }
            is LiveAction.GoodsCardSection.InsertGoodsIntroduce -> {
                // beforeSize - 1 is the last existing position. For example, with 4 items and 3
                // inserted, map appends each item and yields size 3, giving notifyTailInsert(3,
                // 3).
                val beforeSize = shoppingItemList.size
                val targetSize =
                    (state.action as? LiveAction.GoodsCardSection.InsertGoodsIntroduce)?.list?.map {
                        shoppingItemList.add(it)
                    }?.size

                targetSize?.apply {
                    shoppingSectionContainer.notifyTailInsert(beforeSize - 1, targetSize)
                }
            }
            is GoodsAction.GoodsIntroduceSectionResultSuccess2 -> {

                if (gotoFetchGoodsListInfo) {
                    gotoFetchGoodsListInfo = false
                    val model = (state.action as GoodsAction.GoodsIntroduceSectionResultSuccess2).goodsListModel
                    // When handleTargetErrorMsg returns true for the model's error fields, the
                    // result is dropped. The flag is already cleared at that point.
                    if(handleTargetErrorMsg(model.errNo,model.errMsg,291111)){
                        return
                    }
                    // A null or empty list keeps the current list. Either way no card stays
                    // selected, and the entrance is shown outside HFull.
                    model.shoppingItemList?.let {
                        if (it.isNotEmpty()) {
                            shoppingItemList.clear()
                            shoppingItemList.addAll(it)
                        }
                    }
                    store?.dispatch(LiveAction.GoodsCardSection.NoSelectIntroducingItem)
                    if (store?.getState()?.screen != Screen.HFull) {
                        store?.dispatch(LiveAction.GoodsCardSection.GoodsPlayBackEntranceShow(true))
                    }
                }
            }
            is LiveAction.LiveAskAnswerPageAction.QuestionReplayClick -> {
                // With no local list, the work is deferred to GoodsIntroduceSectionResultSuccess2
                // through the flag. The fetch sends the room id and the ext string, each
                // defaulting to empty. With a list, the same deselect and entrance steps run at
                // once.
                hideGoodsSelection()
                val list = shoppingItemList
                if (list.isEmpty()) {
                    gotoFetchGoodsListInfo = true
                    store?.let {
                        val params = store?.getState()?.liveBean?.roomId ?: ""
                        val extLiveSource = store?.getState()?.intent?.model?.ext?.toString() ?: ""
                        store?.dispatch(
                            LiveAction.RequestAction(
                                GoodsParams.FetchGoodsIntroduceSectionInfo2(
                                    params, extLiveSource
                                )
                            )
                        )
                    }
                } else {
                    store?.dispatch(LiveAction.GoodsCardSection.NoSelectIntroducingItem)
                    if (store?.getState()?.screen != Screen.HFull) {
                        store?.dispatch(LiveAction.GoodsCardSection.GoodsPlayBackEntranceShow(true))
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Does nothing in HFull. HideSectionPanel carries the current item and is sent before the view
     * is hidden, then ShowSectionPanelDone(false) follows.
     */
    internal fun hideGoodsSelection() {
        if (store?.getState()?.screen == Screen.HFull) {
            return
        }
        store?.dispatch(LiveAction.GoodsCardSection.HideSectionPanel(playingShoppingItem))
        shoppingSectionContainer.visibility = View.GONE
        store?.dispatch(LiveAction.GoodsCardSection.ShowSectionPanelDone(false))
    }

    /**
     * Data is bound even in HFull, so the container always holds the latest list while visibility
     * stays unchanged there. With animation, 300 is passed to showWithAnimation; otherwise the
     * view is made visible at once. Each actual show reports a fold-show event.
     */
    private fun showGoodsSelection(mShoppingSection: List<LiveShoppingItemDate>, index: Int?, animation: Boolean= false) {
        shoppingSectionContainer.bindDataList(mShoppingSection, index)
        if (store?.getState()?.screen == Screen.HFull) {
            return
        }
        store?.dispatch(LiveAction.GoodsCardSection.ShowSectionPanelDone(true))
        if (animation) {
            shoppingSectionContainer.showWithAnimation(300)
        } else {
            shoppingSectionContainer.visibility = View.VISIBLE
        }

        LiveGoodsCardUbc.reportGoodsCardFoldShow("close_playback")

    }

    /**
     * Removing the pending message stops the handler from calling hideGoodsSelection after the
     * component is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        unSubscribe?.cancel()
        mHandler.removeMessages(MSG_HIDE_PANEL)
    }

    /**
     * Runs on the main looper and handles only MSG_HIDE_PANEL. It hides the panel and reports the
     * same fold click as the arrow.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_HIDE_PANEL -> {
                    hideGoodsSelection()
                    LiveGoodsCardUbc.reportGoodsCardFoldClick("close_playback")
                }
            }
        }
    }

    companion object {
        const val MSG_HIDE_PANEL = 1
        /**
         * Delay in milliseconds, as taken by sendEmptyMessageDelayed, before the auto-hide.
         */
        const val DELAY_HIDE = 5000L
    }
}
