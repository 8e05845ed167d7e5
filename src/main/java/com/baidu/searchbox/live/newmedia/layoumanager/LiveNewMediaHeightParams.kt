/*
 * Holds screen-derived sizes as companion fields, each computed once when the companion is first
 * initialised, so dependent values do not follow later changes.
 */
package com.baidu.searchbox.live.newmedia.layoumanager

import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUtils

/**
 * 存放竖屏竖排样式的一些高度变量
 */
class LiveNewMediaHeightParams {
    companion object {
        var playerStubTopMargin = LiveUIUtils.dp2px(159f)
        var playerStubTopMarginWithStatusBarHeight = playerStubTopMargin +(if(ImmersionUtils.canUseImmersion()) ImmersionUtils.getStatusBarHeight() else 0)
        /**
         * This is the bottom edge of a 16:9 player below the top margin. For example, a width of
         * 1080 gives 1080*9/16 = 607 after integer division, plus playerStubTopMargin.
         */
        var playerStubBottomTopScreenTop  = LiveUtils.getDisplayWidth() * 9 / 16 + playerStubTopMargin
        var newMediaTitleHeight = LiveUIUtils.dp2px(69.6f)
        var newMediaTitleWidth = LiveUtils.getDisplayWidth() - LiveUIUtils.dp2px(30f)
        var softKeyBoardOpenTopMargin = playerStubTopMargin +  LiveUIUtils.dp2px(24f)
    }
}
