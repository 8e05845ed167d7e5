/*
 * Shows a vote list in a popup over the live room when the store reports a click on the voting
 * entrance, and fills it with vote list results that arrive later through the same store. On
 * create the plugin subscribes to the store and builds one reusable popup. Its dismiss listener
 * frees the exclusion slot, shows the other panels again and destroys the page. Each opening
 * creates a fresh page, sizes the popup for the screen mode, queues it with the popup exclusion
 * manager and dispatches a fetch. Results reach the page only while the popup is showing.
 */
package com.baidu.searchbox.live.component

import android.app.Activity
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.domain.LiveVoteItemInfo
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.vote.VoteAction
import com.baidu.searchbox.live.frame.vote.VoteListAction
import com.baidu.searchbox.live.frame.vote.VoteListParams
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.view.LiveVoteListPage
import com.baidu.searchbox.live.widget.LivePopupWindow
import kotlin.math.roundToInt

class LiveVoteListPlugin : AbsPlugin(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null
    private var popWindow: LivePopupWindow? = null
    private var voteListPage: LiveVoteListPage? = null

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
        popWindow = LivePopupWindow()
        popWindow?.isFocusable = true
        popWindow?.isTouchable = true
        popWindow?.isOutsideTouchable = true
        // A transparent background drawable is set because PopupWindow relies on having a
        // background to handle outside touches and the back key on older Android versions.
        popWindow?.setBackgroundDrawable(ColorDrawable(0x00000000))
        // Runs on every dismissal, whether by an outside touch, the back key or dismissVoteList;
        // the nested dismissVoteList call then finds the popup already hidden and only destroys
        // the page.
        popWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                PopupExclusionManagerMap.getInstance().removePopup(
                    "live_home",
                    PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL
                )
                store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
                dismissVoteList()
            }
        })
    }

    /**
     * Any other action is ignored.
     */
    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is VoteAction.ClickVotingEntrance -> {
                showPopList()
            }
            is VoteListAction.VoteListResultSuccess -> {
                val voteListInfo = action.voteListModel
                // Results that arrive after the popup has closed are dropped, because voteListPage
                // may still point at a page that has already been destroyed.
                if (popWindow?.isShowing == true) {
                    voteListPage?.setResult(voteListInfo)
                }
            }
            is VoteListAction.VoteListResultError -> {
                if (popWindow?.isShowing == true) {
                    voteListPage?.setOnError()
                }
            }
        }
    }

    private fun showPopList() {
        val liveRoomId = store?.state?.liveBean?.roomId
        // Without a room id the click does nothing: no page is built and no request is sent.
        if (!TextUtils.isEmpty(liveRoomId)) {
            // A second click while the list is open is ignored, so the visible page is never
            // replaced.
            if (popWindow?.isShowing == true) {
                return
            }

            // A new page is built for each opening because the previous one was destroyed on
            // dismiss.
            voteListPage = LiveVoteListPage(context)

            val isFullScreen = store?.state?.screen == Screen.HFull
            voteListPage?.isScreenHFull(isFullScreen)

            voteListPage?.showLoading()
            popWindow?.contentView = voteListPage?.rootViewLayout
            if (isFullScreen) {
                // In horizontal full screen the popup is a 360dp-wide column at full height.
                popWindow?.width = DeviceUtil.ScreenInfo.dp2px(context, 360f)
                popWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
                popWindow?.animationStyle = R.style.liveshow_goods_list_full_ani
            } else {
                popWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Otherwise it spans the full width at 65% of the display height, e.g. 1920 px
                // gives 1248 px.
                val dialogHeight = (DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.65f).roundToInt()
                popWindow?.height = dialogHeight
                popWindow?.animationStyle = R.style.liveshow_goods_list_half_ani
            }

            // The popup is shown only when the exclusion manager calls onShow, so it can appear
            // later than this method runs; the early return keeps a second show from being
            // attempted.
            val callback = object : PopupExclusionManagerMap.PopupCallback(PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL, 3, true, true, true, System.currentTimeMillis()) {
                override fun onShow(haveWaited: Boolean) {
                    if (popWindow?.isShowing == true) return
                    // Slides in from the right in horizontal full screen, otherwise from the bottom
                    popWindow?.showAtLocation(
                        (context as? Activity)?.window?.decorView,
                        if (isFullScreen) Gravity.RIGHT else Gravity.BOTTOM,
                        0,
                        0
                    )
                }
            }

            PopupExclusionManagerMap.getInstance().addPopup(
                "live_home",
                callback
            )

            // The request is still sent without a network, so the page stays in its loading state
            // until an error result arrives.
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtils.show(R.string.liveshow_shopping_list_no_network)
            }
            voteListPage?.setOnPageEventListener(onPageEventListener)

            requestVoteList()
            // Hides the other panels while the list is open; the dismiss listener shows them
            // again.
            store?.dispatch(LiveAction.PanelVisibleAction.Show(false))
        }
    }

    private val onPageEventListener = object : LiveVoteListPage.OnPageEventListener {
        override fun onClickClose() {
        }

        // Casts a vote for the chosen option, sending an empty string for a missing room id or
        // source, then logs the click.
        override fun onClickItemOption(itemInfo: LiveVoteItemInfo, itemOption: LiveVoteItemInfo.VoteItemOption, position: Int) {
            store?.dispatch(
                LiveAction.RequestAction(
                    VoteListParams.RequestVoteInfo(
                        store?.state?.liveBean?.roomId ?: "",
                        store?.state?.liveBean?.source ?: "",
                        itemInfo.voteId,
                        itemOption.optionId
                    )
                )
            )
            store?.dispatch(
                LiveUbcExtAction.ClickVoteItem(
                    "button_toupiao",
                    itemInfo
                )
            )
        }

        // Only logs the click: isFold selects the expand or collapse event name.
        override fun onClickItem(itemInfo: LiveVoteItemInfo, position: Int, isFold: Boolean) {
            store?.dispatch(
                LiveUbcExtAction.ClickVoteItem(
                    if (isFold) "button_zhankai" else "button_shouqi",
                    itemInfo
                )
            )
        }

        // Called by the page to fetch the list again, for example after an error.
        override fun loadDataAction() {
            requestVoteList()
        }

    }

    /**
     * The answer comes back through subscribe as VoteListResultSuccess or VoteListResultError.
     */
    private fun requestVoteList() {
        store?.dispatch(
            LiveAction.RequestAction(
                VoteListParams.FetchVoteListInfo(
                    store?.state?.liveBean?.roomId ?: "",
                    store?.state?.liveBean?.source ?: ""
                )
            )
        )
    }

    private fun dismissVoteList() {
        // Show(true) is dispatched by the dismiss listener whenever the popup closes. The
        // page is destroyed in either case.
        if (popWindow?.isShowing == true) {
            popWindow?.dismiss()
        }
        voteListPage?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // While the popup is showing, its animation style is cleared and applied with update(), so
        // a later dismissal runs without the slide animation; the device model matched by
        // isHuaWeiMate9 keeps its animation.
        if (popWindow?.isShowing == true && !DeviceUtil.OSInfo.isHuaWeiMate9()) {
            popWindow?.animationStyle = 0
            popWindow?.update()
        }
    }

    /**
     * Closes the list on any configuration change, because its size and gravity were fixed for the
     * screen mode at opening.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        dismissVoteList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The popup is closed before the plugin unsubscribes.
        dismissVoteList()
        store?.unsubscribe(this)
    }
}
