package com.baidu.searchbox.live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.baidu.live.arch.frame.State
import org.json.JSONObject

/**
 * The root view of one room of the list. It tells its listener when it comes onto and leaves the
 * window, and the list tells it when its room is selected, deselected or gets new data.
 */
open class LiveContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var attachListener: ViewAttachListener? = null

    /**
     * The room the list bound last, or null.
     */
    var model: LiveItemModel? = null
        private set

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachListener?.onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachListener?.onDetach()
    }

    fun bindData(model: LiveItemModel) {
        this.model = model
        attachListener?.onDataChanged(model)
    }

    fun select(position: Int, model: LiveItemModel, isFromUser: Boolean) {
        model.runtimeStatus.position = position
        attachListener?.onSelected(position, model, isFromUser)
    }

    fun deselect(position: Int, model: LiveItemModel) {
        attachListener?.onDeselected(position, model)
    }

    interface ViewAttachListener {
        fun onAttach()

        fun onDetach()

        fun onSelected(position: Int, model: LiveItemModel, isFromUser: Boolean)

        fun onDeselected(position: Int, model: LiveItemModel)

        fun onDataChanged(model: LiveItemModel)
    }

    /**
     * Where the room's list holds it now.
     */
    data class LiveRuntimeStatus(var position: Int)

    /**
     * What started the play of a room: the time of the click and where it came from; firstJump is
     * 2 when the user chose the room, 1 when the list did.
     */
    data class PlaySourceInfo(
        var clickTime: Long?,
        var clickFrom: String?,
        var firstJump: Int? = null
    )

    /**
     * One room of the list, as the slide list names it.
     */
    data class LiveItemModel(
        var roomId: String,
        var cover: String? = null,
        var liveType: String? = null,
        var scheme: String? = null,
        var playUrl: String? = null,
        var status: String? = null,
        var format: String? = null,
        var screen: String? = null,
        var template: String? = null,
        var feedId: String? = null,
        var templateId: String? = null,
        var playSource: PlaySourceInfo? = null,
        var bgCover: String? = null,
        var title: String? = null,
        var cRoomId: String? = null,
        var slog: String? = null,
        var runtimeStatus: LiveRuntimeStatus = LiveRuntimeStatus(-1),
        var jumpNewLiveRoomId: String? = null,
        var originJson: JSONObject? = null,
        var im: JSONObject? = null,
        var avcUrl: String? = null,
        var hevcUrl: String? = null,
        var rtcUrl: String? = null,
        var quic: String? = null,
        var hlReplay: JSONObject? = null
    ) : State {
        /**
         * Whether the room may start playing before it is shown: only living rooms (status 0)
         * that have a stream address.
         */
        fun canPrePlay(): Boolean = status == "0" && !playUrl.isNullOrEmpty()

        /**
         * Whether the item lacks what the player is laid out by before the room's data comes.
         */
        val isInValid: Boolean
            get() = screen.isNullOrEmpty() || template.isNullOrEmpty()

        /**
         * The layout flags as the room's data gives them (LiveBean): a dating room (template 7)
         * counts as landscape, screen 1 is landscape, template 1 the full template.
         */
        fun isDateLive(): Boolean = templateId == "7"

        /**
         * A consult room: template 3, as LiveBean.isConsultLive reads it from the room's data.
         */
        val isConsultLive: Boolean
            get() = templateId == "3"

        /**
         * An audio room: template 5, as LiveBean.isAudioLive reads it from the room's data.
         */
        val isAudioLive: Boolean
            get() = templateId == "5"

        /**
         * A highlight replay of the room: the item carries its replay (hlReplay), until the replay
         * is unbound on return to the live stream.
         */
        fun isHLReplay(): Boolean = hlReplay != null

        /** The same flag for the callers that read it as a property. */
        val isHLReplay: Boolean
            @JvmName("hlReplayFlag") get() = isHLReplay()

        val isVideoLand: Boolean
            get() = isDateLive() || screen == "1"

        val isFullTemplate: Boolean
            get() = template == "1"

        val isStarVertical: Boolean
            get() = !isVideoLand && isFullTemplate

        /**
         * Extra room params handed on to the mix-live implementation with the room.
         */
        var otherParams: String? = null

        /**
         * A room of the mix (YY) list: its list item says isMix 1.
         */
        val isYYLive: Boolean
            get() = originJson?.optInt("isMix") == 1

        /**
         * The room to jump to when this room's stream has moved.
         */
        fun bindJumpNewLiveRoomId(roomId: String?) {
            jumpNewLiveRoomId = roomId
        }
    }
}
