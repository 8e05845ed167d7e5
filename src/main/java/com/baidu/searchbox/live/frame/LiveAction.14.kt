package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.data.bean.LiveRecommendStatParams
import com.baidu.searchbox.live.data.pojo.LiveAdPlace

/**
 * Open so the sealed groups below can extend it.
 */
open class LiveAction : Action {

    /**
     * Each group is sealed, so a `when` over its subtypes can be exhaustive without else, and a
     * new subtype must be handled there.
     */
    sealed class RecommendMoreUbcAction : LiveAction() {

        data class RecommenMoreEvent(val type: String) : RecommendMoreUbcAction()

        object RecommenMoreFloatShowEvent : RecommendMoreUbcAction()

        object RecommenMoreFloatCloseEvent : RecommendMoreUbcAction()

        /**
         * Data class events compare equal when all fields match, while payload-free events are
         * single object instances.
         */
        data class RecommendMoreItemEvent(
            val type: String,
            val pos: Int,
            val roomId: String,
            val nid: String,
            val value: String,
            val liveStatus: Int,
            val statParams: LiveRecommendStatParams
        ) : RecommendMoreUbcAction()

        object RecommendMoreFlingEvent : RecommendMoreUbcAction()
    }

    sealed class ActiveBannerUbcAction : LiveAction() {

        data class ActiveBannerShowClick(
            val type: String,
            val data: LiveAdPlace,
            val id: String,
            val value: String
        ) : ActiveBannerUbcAction()

        object ActiveBannerClickClose : ActiveBannerUbcAction()
    }

    sealed class FristChargeUbcAction : LiveAction() {
        object FristChargeActiveShow : FristChargeUbcAction()
        object FristChargeActiveClick : FristChargeUbcAction()
        object FristChargeGiftPanelEntranceShow : FristChargeUbcAction()
        object FristChargeGiftPanelEntranceClick : FristChargeUbcAction()
    }

    sealed class WelfareWidgetUbcAction : LiveAction() {

        /**
         * url may be null.
         */
        data class WelfareWidgetShowClick(
                val type: String,
                val url: String?
        ) : WelfareWidgetUbcAction()
    }

    sealed class PersonCardUbcAction : LiveAction() {
        data class PersonCardShow(
                val uid: String
        ) : PersonCardUbcAction()

        data class PersonCardAteClick(
                val uid: String
        ) : PersonCardUbcAction()

        data class PersonCardDismiss(
                val uid: String
        ) : PersonCardUbcAction()
    }

    /**
     * Not under a group ending in UbcAction, so a `when` over those groups never matches
     * HidePersonCard.
     */
    sealed class ExtAction : LiveAction() {
        object HidePersonCard : ExtAction()
    }

}
