package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.data.SliceVideoMetaInfoParams
import com.baidu.searchbox.live.data.bean.LiveVideoMetaInfoModel
import com.baidu.searchbox.live.goods.data.LiveGoodsPopModel
import org.json.JSONObject

/**
 * Open so that ungrouped actions can extend it directly. The sealed groups below keep a `when`
 * over one group exhaustive without an else branch.
 */
open class LiveAction : Action {

    sealed class SliceVideoMetaInfoAction : LiveAction() {
        data class Result(val data: LiveVideoMetaInfoModel) : SliceVideoMetaInfoAction()
        /**
         * Carries the request parameters instead of an exception, so the receiver can tell which
         * request failed.
         */
        data class Error(val params: SliceVideoMetaInfoParams) : SliceVideoMetaInfoAction()
    }

    data class OnGetGoodsInfo(val model: LiveGoodsPopModel) : LiveAction()

    data class OnClickGoToBuy(val isBtnClick: Boolean, val model: LiveGoodsPopModel) : LiveAction()

    sealed class FanBaseInviteCardAction : LiveAction() {
         /**
          * Singleton objects hold no state, so matching them with `is` or `==` gives the same
          * result.
          */
         object FanBaseInviteCardShow : com.baidu.searchbox.live.frame.LiveAction.FanBaseInviteCardAction()
         object FanBaseInviteCardHide : com.baidu.searchbox.live.frame.LiveAction.FanBaseInviteCardAction()
         object JoinFanBaseImClick : com.baidu.searchbox.live.frame.LiveAction.FanBaseInviteCardAction()
    }

    data class InvestReport(val convertType: Int) : com.baidu.searchbox.live.frame.LiveAction()


    sealed class AuidoCommonUbcAction : LiveAction() {
        data class BtnClick(val value: String) : AuidoCommonUbcAction()
        data class PageShow(val value: String) : AuidoCommonUbcAction()
        data class PageDisplay(val value: String) : AuidoCommonUbcAction()
    }

    object EnterAudioRoomUbcAction : LiveAction()
    object AudioRoomVoteSuccessUbcAction : LiveAction()

    sealed class AudioWheatPersonCardAction : LiveAction() {
        /**
         * JSONObject does not override equals, so two of these actions are equal only when they
         * share the same ext instance.
         */
        data class AudioClickWheatAvatar(val value: String, val ext: JSONObject) : AudioWheatPersonCardAction()
        data class AudioLike(val value: String) : AudioWheatPersonCardAction()
        data class AudioApplyChat(val value: String, val ext: JSONObject) : AudioWheatPersonCardAction()
    }
}
