package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.component.PrePlayerComponent
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * Being open, a when over LiveAction cannot be exhaustive; each sealed group below can be matched
 * exhaustively on its own.
 */
open class LiveAction : Action {

    /**
     *回到直播间按钮Action
     */
    sealed class BackToLive : LiveAction() {
        object SHOW : BackToLive()

        object HIDE : BackToLive()
    }

    /**
     *播放器组件相关
     */
    sealed class PlayerAction : LiveAction() {
        // 刷新清晰度选择页面的数据请求
        object RefreshBarDefinitionItemView : PlayerAction()
    }

    /**
     *页面滑动相关
     */
    sealed class PageAction : LiveAction() {

        /**
         * Compared by field values, so two scrolls with equal fields are equal actions.
         */
        data class PageScrolledAction(
            val position: Int,
            // 是否是向上滑动
            val isUp: Boolean,
            // 是否滑动超过一页
            val isScrollAway: Boolean
        ) : PageAction()

        data class PageScrolledStateChangedAction(val state: Int, val position: Int) : PageAction()

        data class PageStartScrolledOffsetAction(
            // 是否是向上滑动
            val isUp: Boolean,
            // 即将显示的副屏index
            val position: Int
        ) : PageAction()
    }

    sealed class PrePlayerAction : LiveAction() {
        // 副屏获取数据成功
        object ResSuccess : PrePlayerAction()

        data class Created(val inLive: Boolean) : PrePlayerAction()

        data class PlayAction(val playerBean: PrePlayerComponent.LivePlayerBean) : PrePlayerAction()

        data class LayoutPlayerAction(
            // 是否是横屏
            val videoLand: Boolean,
            // 是否是类似直播间铺满
            val fullTemplate: Boolean,
            val starVertical: Boolean
        ) : PrePlayerAction()

        /**
         * Both fields are nullable, so handlers must cope with a missing source or room id.
         */
        data class PagePrePlayAction(
            // 资源位的播放源
            val mediaSource: LiveContainer.PlaySourceInfo?,
            // 直播间 Id
            val roomId: String?
        ) : PrePlayerAction()

        data class ChangePlayUrl(
            val playUrl: String
        ) : PrePlayerAction()

        data class ChangePlayBackUrl(
            val playUrl: String
        ) : PrePlayerAction()

        data class SeekTs(
            val seekTs: Long
        ) : PrePlayerAction()

        data class SeekByUrl(val url: String) : PrePlayerAction()

        /**
         * Shares its simple name with LiveAction.BackToLive; inside PrePlayerAction the bare name
         * resolves to this object, so the outer one needs qualifying.
         */
        object BackToLive : PrePlayerAction()

        object Error : PrePlayerAction()

        // 开始播放副屏视频
        object FirstDisplay : PrePlayerAction()

    }
}
