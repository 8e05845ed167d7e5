package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import android.view.View
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.widget.LiveContainer

abstract class BaseBgBbarItemView(context: Context): BaseBarItemView(context) {

    protected lateinit var mbgContainerView: View

    override fun initBgView() {
        super.initBgView()
        // This runs from the base constructor, so the inflated layout must already contain this
        // id.
        mbgContainerView = findViewById(R.id.liveshow_bottombar_item_bg)
    }

    fun notifyRefresh() {
        liveStore?.dispatch(LiveAction.BottomBarAction.BottomBarRefresh)
    }

    override fun render(state: LiveState) {
        // Only a successful load of a date live swaps in the date background; nothing here resets
        // it.
        if (state.action is LiveAction.CoreAction.ResSuccess
                && (state.action as LiveAction.CoreAction.ResSuccess).data.isDateLive) {
            setBgContainerViewBg()
        }
    }

    open fun setBgContainerViewBg() {
        mbgContainerView.background = SkinUtils.getDrawable(context.resources, R.drawable.live_date_bottombar_item_bg)
    }

    protected fun isHLReplay(state: LiveState): Boolean {
        // Fill in the item model from the state map when the bean lacks it
        if (state.liveBean?.liveItemModel == null) {
            // Copies the model from the state map into the bean so later reads find it there; the
            // entry is used only when it is a LiveItemModel.
            state.liveBean?.liveItemModel = state.states["LiveItemModel"] as? LiveContainer.LiveItemModel
        }

        state.liveBean?.let {
            // A missing bean or model counts as not a replay.
            if (it.liveItemModel != null && it.liveItemModel!!.isHLReplay) {
                return true
            }
        }
        return false
    }
}
