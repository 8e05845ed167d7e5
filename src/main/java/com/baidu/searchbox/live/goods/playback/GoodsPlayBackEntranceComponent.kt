/*
 * Drives a floating entrance for the goods explained during a live replay by subscribing to the
 * LiveState store and reacting to its actions. It collects goods items from several actions into
 * one list, tracks the item being explained, and switches the view between a titled fold container
 * and a fast container. When it shows or hides the entrance outside HFull screen, it dispatches
 * GoodsPlayBackEntranceShow. That keeps the rest of the store in step. onCreate must subscribe
 * before any action is handled, and onDestroy unsubscribes. A replay toast is shown a limited
 * number of times, counted in shared preferences.
 */
package com.baidu.searchbox.live.goods.playback

import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.goods.ubc.LiveGoodsCardUbc
import com.baidu.searchbox.live.goods.view.GoodsPlayBackEntranceView
import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate
import com.baidu.searchbox.live.utils.ToastUtils

/**
 * 回放讲解商详列表入口浮层
 */
class GoodsPlayBackEntranceComponent : Subscriber<LiveState>, UiComponent() {

    /**
     * Null until onCreate, so any dispatch before that is skipped silently.
     */
    var store: Store<LiveState>? = null
    /**
     * Only grows from three actions and is cleared only on Detach. The Orientation branch needs it
     * to be non-empty.
     */
    var shoppingItemList: MutableList<LiveShoppingItemDate> = mutableListOf()
    var playingShoppingItem: LiveShoppingItemDate? = null
    /**
     * The check elsewhere compares with false, so a null value blocks NoSelectIntroducingItem just
     * as true does.
     */
    var isPlayBackGoodsListShow: Boolean? = false
    /**
     * Replaced by explainData.times on every ClickReplay that has explain data.
     */
    var maxNum = SHOW_GOODS_PLAYBACK_TOAST_MAX_TIME

    override fun onCreate() {
        store = getManager().getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    override fun createView(): View {
        // The first access builds the lazy view.
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_goods_playback_entrance
    }

    override fun subscribe(state: LiveState) {
        when(val action = state.action) {
            is LiveAction.GoodsCardSection.RequestGoodsIntroduceSuccess -> {
                val list = action.list
                // A null or empty list adds nothing.
                if (!list.isNullOrEmpty()) {
                    shoppingItemList.addAll(list)
                }
            }
            is LiveAction.GoodsCardSection.ClickSectionItem -> {
                // A non-null item with a title shows the fold container. A null item shows the
                // fast container. A non-null item with an empty title changes nothing, because the
                // let block returns Unit and run is skipped.
                playingShoppingItem = action.item
                playingShoppingItem?.let {
                    val title = it.title
                    if (!TextUtils.isEmpty(title)) {
                        view.setTitle(title!!)
                        view.showFoldContainer()
                    }
                } ?: run {
                    view.showFastContainer()
                }
            }
            is LiveAction.GoodsCardSection.ClickReplay -> {
                action.list?.let {
                    shoppingItemList.addAll(it)
                }
                view.visibility = View.GONE
                // The view is hidden in every screen mode, but the hide is announced only outside
                // HFull.
                if (store?.state?.screen != Screen.HFull) {
                    store?.dispatch(LiveAction.GoodsCardSection.GoodsPlayBackEntranceShow(false))
                }
                // The toast count read in needShowToast is compared against this replay's times
                // value.
                state.liveBean?.explainData?.let {
                    maxNum = it.times
                    if (needShowToast()) {
                        ToastUtils.show(it.content)
                    }
                }
            }
            is LiveAction.GoodsCardSection.BackToLive -> {
                view.visibility = View.GONE
                if (store?.state?.screen != Screen.HFull) {
                    store?.dispatch(LiveAction.GoodsCardSection.GoodsPlayBackEntranceShow(false))
                }
            }
            is LiveAction.CoreAction.Detach -> {
                // Resets all state so the next room starts with an empty list and no current item.
                playingShoppingItem = null
                shoppingItemList.clear()
                view.visibility = View.GONE
            }
            is LiveAction.GoodsCardSection.HideSectionPanel -> {
                // Reopens the entrance when the section panel closes. Outside HFull it shows the
                // fold container for a titled item, or the fast container for a null item.
                playingShoppingItem = action.shopItem
                playingShoppingItem?.let {
                    val title = it.title
                    if (!TextUtils.isEmpty(title)) {
                        if (store?.state?.screen != Screen.HFull) {
                            view.visibility = View.VISIBLE
                            view.showFoldContainer()
                            view.setTitle(title!!)
                            LiveGoodsCardUbc.reportGoodsCardFoldShow("open_playback")
                            store?.dispatch(LiveAction.GoodsCardSection.GoodsPlayBackEntranceShow(true))
                        }
                    }
                } ?: run {
                    if (store?.state?.screen != Screen.HFull) {
                        view.visibility = View.VISIBLE
                        view.showFastContainer()
                        store?.dispatch(LiveAction.GoodsCardSection.GoodsPlayBackEntranceShow(true))
                        LiveGoodsCardUbc.reportGoodsCardFoldShow("open_playback")
                    }
                }
            }
            is LiveAction.GoodsCardSection.UpdateIntroducingItem -> {
                playingShoppingItem = action.item
                playingShoppingItem?.let {
                    val title = it.title
                    if (!TextUtils.isEmpty(title)) {
                        view.setTitle(title!!)
                        view.showFoldContainer()
                    }
                } ?: run {
                    view.showFastContainer()
                }
            }
            is LiveAction.GoodsCardSection.ShowSectionPanelDone -> {
                isPlayBackGoodsListShow = action.isShow
            }
            is LiveAction.GoodsCardSection.NoSelectIntroducingItem -> {
                // The entrance is forced visible only when the goods list panel is known to be
                // closed.
                if (isPlayBackGoodsListShow == false) {
                    playingShoppingItem = null
                    view.showFastContainer()
                    view.visibility = View.VISIBLE
                }
            }
            is LiveAction.GoodsCardSection.InsertGoodsIntroduce -> {
                action.list?.let {
                    shoppingItemList.addAll(it)
                }
            }
            is LiveAction.Orientation -> {
                state.liveBean?.let {
                    // All of these must hold: status equal to 3, explain open, explain data
                    // present, and answer section closed. The list must also be non-empty, and the
                    // new orientation must be portrait. Nothing is hidden here when rotating to
                    // landscape.
                    if (it.status == 3 && it.isLiveExplainOpen && it.hasExplainData() && !it.isAnswerSectionOpen) {
                        if (shoppingItemList.size > 0) {
                            if (action.ori == Configuration.ORIENTATION_PORTRAIT) {
                                view.visibility = View.VISIBLE
                                store?.dispatch(LiveAction.GoodsCardSection.GoodsPlayBackEntranceShow(true))
                                LiveGoodsCardUbc.reportGoodsCardFoldShow("open_playback")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Lazy creation defers reading onEntranceClickListener, which is declared below. By first
     * access it is already set, so the listener is not null.
     */
    private val view by lazy { GoodsPlayBackEntranceView(context).apply {
            listener = onEntranceClickListener
        }
    }

    private val onEntranceClickListener = object : GoodsPlayBackEntranceView.OnEntranceClickListener {
        override fun unFoldEntrance() {
            // In HFull the click is ignored. Otherwise it hides the entrance flag and asks the
            // store to open the section panel with an empty argument.
            if (store?.state?.screen != Screen.HFull) {
                store?.dispatch(LiveAction.GoodsCardSection.GoodsPlayBackEntranceShow(false))
                store?.dispatch(LiveAction.GoodsCardSection.ShowSectionPanel(""))
                LiveGoodsCardUbc.reportGoodsCardFoldClick("open_playback")
            }
        }
    }

    private fun needShowToast() : Boolean {
        // A missing preference store reads as 0 and the put below is skipped, so the toast shows
        // on every replay while maxNum is above 0.
        val showGoodsPlayBackToastTime = LiveSdkRuntime.liveContext.liveSharedPreference?.getInt(KEY_SHOW_GOODS_PLAYBACK_TOAST_MAX_TIME, 0)?:0
        // Example: with maxNum 1, the first call reads 0, stores 1 and returns true. Later calls
        // read 1 and return false.
        return if (showGoodsPlayBackToastTime < maxNum) {
            LiveSdkRuntime.liveContext.liveSharedPreference?.putInt(KEY_SHOW_GOODS_PLAYBACK_TOAST_MAX_TIME, showGoodsPlayBackToastTime + 1)
            true
        } else {
            false
        }
    }

    companion object {
        /**
         * The count is saved under this key, so the limit holds across sessions.
         */
        private const val KEY_SHOW_GOODS_PLAYBACK_TOAST_MAX_TIME = "show_goods_playback_toast_max_time"
        private const val SHOW_GOODS_PLAYBACK_TOAST_MAX_TIME = 1
    }
}
