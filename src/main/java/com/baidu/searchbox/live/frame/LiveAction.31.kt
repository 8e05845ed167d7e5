package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.data.bean.LiveRecommendFollowData
import com.baidu.searchbox.live.data.bean.LiveRecommendRoomData

open class LiveAction : Action {

    /**
     * Sealed, so a when over this type can list all twelve cases without an else branch. Each case
     * is a data class, so two actions carrying the same value are equal.
     */
    sealed class AudioWheatPersonCardAction : LiveAction() {

        data class AudioPersonCardAvatar(val value: String) : AudioWheatPersonCardAction()

        data class AudioSetNormal(val value: String) : AudioWheatPersonCardAction()

        data class AudioBackNormal(val value: String) : AudioWheatPersonCardAction()

        data class AudioSetHost(val value: String) : AudioWheatPersonCardAction()

        data class AudioAtClick(val value: String) : AudioWheatPersonCardAction()

        data class AudioHomePage(val value: String) : AudioWheatPersonCardAction()

        data class AudioFollowClick(val value: String) : AudioWheatPersonCardAction()

        data class AudioFollow(val value: String) : AudioWheatPersonCardAction()

        data class AudioGetClick(val value: String) : AudioWheatPersonCardAction()

        data class AudioMyAvatarClick(val value: String) : AudioWheatPersonCardAction()

        data class AudioMicPhoneClick(val value: String): AudioWheatPersonCardAction()

        data class AudioApplyBtnClick(val value:String) :AudioWheatPersonCardAction()

    }

    // Groups the "more live" actions; the nested actions extend LiveAction directly.
    sealed class AudioRoomMoreLiveAction {

        /**
         * These are plain classes, so actions with equal fields are still unequal. itemInfo may be
         * null here and in SwitchMoreLiveItem, unlike data in the follow variants.
         */
        class ClickMoreLiveItem(val itemInfo: LiveRecommendRoomData?,
                                val position: Int) : LiveAction()

        class ClickMoreLiveFollowItem(val data: LiveRecommendFollowData,
                                      val position: Int) : LiveAction()

        class SwitchMoreLiveItem(val itemInfo: LiveRecommendRoomData?,
                                 val position: Int) : LiveAction()

        class SwitchMoreFollowItem(val data: LiveRecommendFollowData,
                                   val position: Int) : LiveAction()
    }
}
