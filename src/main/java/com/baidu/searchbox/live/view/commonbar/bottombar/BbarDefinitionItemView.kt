/*
 * Bottom-bar item that opens a stream definition picker for a live room. needShow stores the
 * latest LiveState and decides visibility from the stream's clarity flags, screen mode and rate
 * lists. render flips backToLiveNeedShow from incoming actions, and needShow reads that flag. A
 * click either shows a toast while a date chat is running or queues the popup through
 * PopupExclusionManagerMap under "live_home"; the popup's dismiss listener removes that entry
 * again. getIconIdForMore and the popup read state, so needShow must run before them.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import android.util.Log
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.service.ILiveDateChatStatusService
import com.baidu.searchbox.live.utils.ToastUtils

class BbarDefinitionItemView(context: Context) : BaseCloudIconBbarItemView(context) {

    var state: LiveState? = null

    /**
     * Set true by BackToLive.SHOW and false by Detach or PrePlayerAction.BackToLive; while true,
     * needShow hides the item.
     */
    var backToLiveNeedShow = false

    var dateChatService: ILiveDateChatStatusService? = null

    /**
     * Built on first access. Dismissing it removes the definition panel's entry from the
     * "live_home" exclusion group, pairing with addPopup in showPopWindow.
     */
    private val popWindow by lazy {
        BbarDefinitionPopWindow(context).apply {
            setOnDismissListener {
                PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL_DEFINITION)
            }
        }
    }

    override fun getItemSrcId(): Int = R.drawable.liveshow_bottombar_definition

    /**
     * Ranks 1, 2 and 3 map to standard, high and super; any other rank falls to auto, each in a
     * night or light variant. For example, rank 2 in night mode gives the high night drawable. A
     * null state, bean or currRank throws TypeCastException.
     */
    override fun getIconIdForMore(): Int = when (state?.liveBean?.liveStreamBean?.currRank ?: throw TypeCastException("null cannot be cast to non-null type kotlin.Int")) {
            1 -> {
                if (LiveSdkRuntime.getLiveContext().isNightMode) {
                    R.drawable.liveshow_b_bar_pop_definition_standard_night
                } else {
                    R.drawable.liveshow_b_bar_pop_definition_standard_light
                }
            }
            2 -> {
                if (LiveSdkRuntime.getLiveContext().isNightMode) {
                    R.drawable.liveshow_b_bar_pop_definition_high_night
                } else {
                    R.drawable.liveshow_b_bar_pop_definition_high_light
                }
            }
            3 -> {
                if (LiveSdkRuntime.getLiveContext().isNightMode) {
                    R.drawable.liveshow_b_bar_pop_definition_super_night
                } else {
                    R.drawable.liveshow_b_bar_pop_definition_super_light
                }
            }
            else -> {
                if (LiveSdkRuntime.getLiveContext().isNightMode) {
                    R.drawable.liveshow_b_bar_pop_definition_auto_night
                } else {
                    R.drawable.liveshow_b_bar_pop_definition_auto_light
                }
            }
        }

    override fun getViewTitle(): String? = "清晰度"

    override fun getCloudIconCode(): String = "0"

    /**
     * A null service never blocks; only a service reporting an active date chat stops the popup.
     */
    override fun getClickEvent() {
        dateChatService?.let {
            if (it.isDateChatting()) { //连麦期间暂时不能切换
                ToastUtils.show("您在连麦中暂时无法切换")
                return
            }
        }
        showPopWindow()
    }

    private fun showPopWindow() {
        val callback: PopupExclusionManagerMap.PopupCallback = object : PopupExclusionManagerMap.PopupCallback(
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL_DEFINITION,
                3,
                true,
                true,
                false,
                System.currentTimeMillis()
        ) {
            // The exclusion manager calls this when the panel may appear; an already showing popup
            // is left alone rather than shown twice.
            override fun onShow(hasWaited: Boolean) {
                if ((popWindow == null || !popWindow.isShowing)) {
                    popWindow.show(liveStore, state)
                }

            }
        }
        PopupExclusionManagerMap.getInstance().addPopup("live_home", callback)
    }

    /**
     * Reading popWindow here creates the lazy popup if it did not exist yet.
     */
    fun dismiss() {
        if (popWindow.isShowing) {
            popWindow.dismiss()
        }
    }

    override fun isForHFullScreenUse(): Boolean {
        return false
    }

    override fun getPriority(): Long {
        return 8
    }

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    /**
     * state is stored before any check, so the icon lookup sees it even when the item is hidden.
     */
    override fun needShow(state: LiveState): Boolean {
        this.state = state
        if (isHLReplay(state)) {
            return false
        }
        Log.i("testdefinition", "@@ claritySupport definition itemView liveStreamBean.isClaritySupport=" + state.liveBean?.liveStreamBean?.isClaritySupport)
        Log.i("testdefinition", "@@ claritySupport definition itemView enable=" + state.liveBean?.liveStreamBean?.multirateInfo?.enable)
        Log.i("testdefinition", "@@ claritySupport definition itemView display=" + state.liveBean?.liveStreamBean?.multirateInfo?.display)
        Log.i("testdefinition", "@@ claritySupport definition itemView List=" + (state.liveBean?.liveStreamBean?.multirateInfo?.multirateList?.isEmpty() == false
                || state.liveBean?.liveStreamBean?.multirateInfo?.multirateHevcList?.isEmpty() == false))
        Log.i("testdefinition", "@@ claritySupport definition itemView backToLiveNeedShow=$backToLiveNeedShow")
        if (backToLiveNeedShow) {
            return false
        }

        // All conditions must hold, and at least one list must be non-empty. A null list compares
        // unequal to false, so it counts as empty. For example, enable 1 and display 0 hides the
        // item.
        return state.liveBean?.liveStreamBean?.isClaritySupport == true && state.screen != Screen.HFull &&
                (state.liveBean?.liveStreamBean?.multirateInfo?.enable == 1 && (state.liveBean?.liveStreamBean?.multirateInfo?.display == 1)) &&
                (state.liveBean?.liveStreamBean?.multirateInfo?.multirateList?.isEmpty() == false ||
                        state.liveBean?.liveStreamBean?.multirateInfo?.multirateHevcList?.isEmpty() == false)
    }

    override fun render(state: LiveState) {
        // Other actions leave backToLiveNeedShow unchanged.
        when (state.action) {
            is LiveAction.BackToLive.SHOW -> backToLiveNeedShow = true
            is LiveAction.CoreAction.Detach -> backToLiveNeedShow = false
            is LiveAction.PrePlayerAction.BackToLive -> backToLiveNeedShow = false
        }
    }
}
