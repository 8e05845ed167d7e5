/*
 * Declares the action types that describe events in an audio live room, each one a LiveAction
 * subclass. Core room results sit in the sealed AudioCoreAction: room preload, the wheat list, and
 * the success or failure of leaving, closing and editing the title. The other actions carry UI
 * switches, dialog requests and share-video RTC state.
 */
package com.baidu.searchbox.live.audio.action

import com.baidu.searchbox.live.audio.data.AudioPersonCardInfo
import com.baidu.searchbox.live.audio.data.AudioUserBean
import com.baidu.searchbox.live.audio.data.CloseRoomBean
import com.baidu.searchbox.live.audio.data.InitAudioRoomBean
import com.baidu.searchbox.live.data.pojo.AudioExtraBean
import com.baidu.searchbox.live.frame.LiveAction
import org.json.JSONObject

/**
 * AudioAction is itself a LiveAction and mostly serves as a namespace for the nested action types.
 */
class AudioAction : LiveAction() {

    /**
     * Because the class is sealed, a when over its subtypes can be exhaustive without an else
     * branch.
     */
    sealed class AudioCoreAction : LiveAction() {
        data class PreLoadRoomAction(val data: InitAudioRoomBean) : AudioCoreAction()

        /**
         * Every field is nullable, so handlers must cope with missing lists, counts or login user.
         */
        data class GetWheatListAction(
            val onWheatList: List<AudioUserBean>?,
            val followList: List<AudioUserBean>?,
            val audienceList: List<AudioUserBean>?,
            val followCount: Int?,
            val audienceCount: Int?,
            val loginUser: AudioUserBean?
        ) : AudioCoreAction()

        /**
         * Payload-free results are objects, so one shared instance is used and equality is by
         * identity.
         */
        object CloseRoomWhenNotOnWheat : AudioCoreAction()

        data class GetWheatListFailAction(
            val errorCode: Long,
            val errMsg: String
        ) : AudioCoreAction()

        object LeaveRoomSuccess : AudioCoreAction()

        data class LeaveRoomFail(
            val errorCode: Long?,
            val errMsg: String?
        ) : AudioCoreAction()

        data class CloseRoomSuccess(val closeData: CloseRoomBean?) : AudioCoreAction()

        data class CloseRoomFail(
            val errorCode: Long?,
            val errMsg: String?
        ) : AudioCoreAction()

        object EditRoomTitleSuccess : AudioCoreAction()

        data class EditRoomTitleFail(
            val errorCode: Long?,
            val errMsg: String?
        ) : AudioCoreAction()
    }

    /**
     * The field is var, so it can be changed after the action is built, and that also changes its
     * equals and hashCode.
     */
    data class ShowProjectAction(var isShow: Boolean) : LiveAction()
    //设置 project 是否可以滑动
    data class ScrollableProjectAction(var isScrollable: Boolean) : LiveAction()
    data class ShowEditTitleAction(val title: String?, val desc: String?) : LiveAction()
    data class ShowTitleAction(
        val title: String?,
        val desc: String?,
        val hotList: ArrayList<JSONObject>?
    ) : LiveAction()

    data class PersonCardInfoAction(val audioPersonCardInfo: AudioPersonCardInfo?) : LiveAction()
    class WheatApplyListAction : LiveAction()
    data class ShowShareVideoDialogAction(val token: String?, val clipContent: String?) :
        LiveAction()

    data class EarningsAction(val earnings: String?) : LiveAction()
    data class BanRoomAction(val isSuccess: Boolean, val isBanRoom: Boolean) : LiveAction()
    class CurrentLoginUserInfoChangedAction : LiveAction()
    /**
     * Only status is required; each ID defaults to an empty string, yet can still be given null
     * explicitly.
     */
    data class ShareVideoStatusAction(
        var status: Int,
        var roomID: String? = "",
        var rtcRoomID: String? = "",
        var shareVideoRtcRoomID: String? = "",
        var currentImUK: String? = "",
        var shareVideoImuk: String? = "",
        var shareVideoBduk: String? = ""
    ) : LiveAction()

    class ShareVideoContainerClickAction : LiveAction()
    /**
     * This is a plain class, so two instances are never equal unless they are the same object;
     * shareVideoBean defaults to null, so rtcRoomID must be passed by name when it is left out.
     */
    class JoinRtcRoomSuccess(
        var shareVideoBean: AudioExtraBean.ShareVideoBean? = null,
        var rtcRoomID: String?
    ) : LiveAction() {}

    class JoinRtcRoomFail(
        var errorCode: Long,
        var errorMsg: String
    ) : LiveAction()

    class ClosePersonCardDialogAction : LiveAction()
    class CloseApplyDialogAction : LiveAction()

    class SetTopUiVisableAction(val isVisable: Boolean) : LiveAction()


    class TitleDetailStatusAction(val isVisable: Boolean) : LiveAction()
    class RequestAudioRecordAction : LiveAction()
    class HasPendantAction(val has: Boolean) : LiveAction()
    class UpdateApplyListDialogAction : LiveAction()
    /**
     * Unlike the other payload-free actions here, this one is an object, so it is a single shared
     * instance.
     */
    object OnApplyStatusChange : LiveAction()

    data class ApplyListChangedAction(val size:Int) : LiveAction()
}
