/*
 * Store actions that also serve as states: a show/hide flag for the consult shopping card, and two
 * signals that one card showing should close the other.
 */
package com.baidu.searchbox.live.consult.action

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.State

open class ConsultShoopingAction : Action {
    data class ConsultShoopingShow(val isShow: Boolean) : ConsultShoopingAction(), State

    object ConsultShoopingCardWillShowToCloseOneToOneRecommendCard : ConsultShoopingAction(), State

    object ConsultOneToOneRecommendCardWillShowToCloseShoopingCard : ConsultShoopingAction(), State
}
