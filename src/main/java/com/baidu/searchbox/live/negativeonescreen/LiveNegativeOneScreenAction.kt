/*
 * Defines actions for the live room's negative-one screen: one carries a show flag and doubles as
 * State, and a singleton closes it.
 */
package com.baidu.searchbox.live.negativeonescreen

import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.PopSchemeAction

/**
 * 直播间负一屏Action
 */
sealed class LiveNegativeOneScreenAction: LiveAction() {
    /**
     * Being a data class, two instances with the same isShow value compare equal.
     */
    data class ShowNegativeOneScreenView(val isShow: Boolean): LiveAction(), State

    //关闭负一屏
    object LiveNegativeOneScreenActionHide : PopSchemeAction()
}
