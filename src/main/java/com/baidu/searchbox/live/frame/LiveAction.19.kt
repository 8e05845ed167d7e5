package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.view.IPriorityPendant

open class LiveAction : Action {

    /**
     * Marker with no members; an action carries it by also implementing this interface.
     */
    interface Login : Action

    /**
     * the action when click button from bottom bar
     */
    sealed class BottomBarAction : LiveAction() {

        /**
         * shop button clicked
         */
        data class ShopActionClicked(val couPonType: Int = 0) : BottomBarAction()
        /**
         * Also implements Login, so any check for a Login action matches this one too.
         */
        object AudioChatActionClicked : BottomBarAction(), Login
        object ShrinkActionClicked : BottomBarAction()
        data class StarActionClicked(val isStar: Boolean) : BottomBarAction()
        object BottomBarRefresh : BottomBarAction()
        object BottomBarSettings : BottomBarAction()
        object BottomBarReport : BottomBarAction()
    }

    /**
     * click button from top bar
     */
    sealed class TopbarLiveInfoAction : LiveAction() {
        /**
         * click the title
         */
        data class TitleClicked(val isShow: Boolean) : TopbarLiveInfoAction()

        /**
         * click the collections button
         */
        data class CollectionsClicked(val isShow: Boolean) : TopbarLiveInfoAction()

        /**
         * click the more live button
         */
        data class MoreLiveClicked(val isShow: Boolean) : TopbarLiveInfoAction()

        /**
         * click the authentication info button
         */
        data class AuthenInfoClicked(val isShow: Boolean) : TopbarLiveInfoAction()
    }

    /**
     * Sealed, so a when over layout actions can be exhaustive without an else branch.
     */
    sealed class LayoutAction : LiveAction() {
        data class ImmersiveModeSwitch(val isImmersive: Boolean) : LayoutAction()
        object DelayImmersiveModeSwitch : LayoutAction()
        data class LockModeSwitch(val isLock: Boolean) : LayoutAction()
        object SwipeClickBgClicked : LayoutAction()
        object forcePortrait : LayoutAction()
        data class AutoRotateScreen(val enable: Boolean) : LayoutAction()
    }

    /**
     * Sealed like the groups above, so a when over pendant actions can be exhaustive.
     */
    sealed class PendantAction : LiveAction() {
        data class PendantRefresh @JvmOverloads constructor(val position: IPriorityPendant.PendantPosition,
                                  val reload: Boolean = false,
                                  val selectPriority: Int = -1): PendantAction()
        object ShowPendant:PendantAction()
        object HidePendant:PendantAction()
    }
}
