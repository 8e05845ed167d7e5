/*
 * Places the gift panel component so it fills the gift ConstraintLayout. After the base class
 * handles each orientation switch, it applies the shared constraintSet again. Soft-keyboard
 * changes leave the layout as it is.
 */
package com.baidu.searchbox.live.show

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.widget.LiveContainer

class GiftPanelLayoutManager : AbstractLayoutManager {

    var componentManager: ComponentArchManager

    constructor(giftLayout: ConstraintLayout,
                componentManager: ComponentArchManager,
                liveShowLayoutManager: AbsLayoutManager<LiveContainer>) : super(giftLayout, componentManager, liveShowLayoutManager) {
        this.componentManager = componentManager
    }

    /**
     * 切换到竖屏布局
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)
        // The apply runs after super, so it is the last step of the orientation switch.
        applyConstraintSet(constraintSet)
    }


    /**
     * 切换到横屏布局
     */
    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
        applyConstraintSet(constraintSet)
    }

    fun layoutGiftLayoutComponent(state: LiveState) {
        val constraintSet = constraintSet
        inflate("gift_panel_component", R.id.liveshow_cmp_gift_show_panel)
        // Earlier constraints on the panel are cleared first, so only the MATCH_PARENT width and
        // height below apply and the panel covers the whole gift layout.
        constraintSet.clear(R.id.liveshow_cmp_gift_show_panel)
        constraintSet.constrainWidth(R.id.liveshow_cmp_gift_show_panel, ViewGroup.LayoutParams.MATCH_PARENT)
        constraintSet.constrainHeight(R.id.liveshow_cmp_gift_show_panel, ViewGroup.LayoutParams.MATCH_PARENT)
        applyConstraintSet(constraintSet)
    }

    /**
     * 软键盘显示时不调整布局
     */
    override fun softInputShow(state: LiveState) {
    }

    /**
     * 软键盘隐藏时不调整布局
     */
    override fun softInputHide(state: LiveState) {
    }

}
