/*
 * Open base action for scheme-driven panels; the object subtypes are payload-free singletons, so
 * they compare by identity.
 */
package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.component.goback.LiveGoBackBean

open class PopSchemeAction : Action {

    object OpenConsultListPanelScheme : PopSchemeAction()

    object OpenLiveGoodsListScheme : PopSchemeAction()

    object OpenLivePayLivePaymentPanelScheme : PopSchemeAction()

    object OpenExclusiveConsultListPanel : PopSchemeAction()

    /**
     * The flag defaults to false when no value is passed.
     */
    data class LiveShowWebTopBarAction(val show: Boolean = false) : PopSchemeAction()

    /**
     * The go-back bean may be null, and null is also its default.
     */
    data class LiveAddGoBackAction(val data: LiveGoBackBean? = null) : PopSchemeAction()

    object LiveNegativeOneScreenActionHide: PopSchemeAction()

}
