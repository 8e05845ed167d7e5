/*
 * Shows a shared video stream inside an audio room, with the controls to confirm, cancel or mute
 * it and a tap action on the whole view. updateStatus is the single place that switches which
 * controls are visible. It also moves the chat room manager's view for the sharer, identified by
 * mShareVideoImUK, into the video container. Callers set the room and sharer identifiers first,
 * through initShareVideoInfo or updateShareVideoInfo and setShareVideoImUk. They also call
 * setLiveStore, since every click reaches the app only as a dispatch on that store, and with no
 * store clicks dispatch nothing. onDestroy detaches the video view.
 */
package com.baidu.searchbox.live.audio.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.live.thor.ThorChatRoomManager
import com.baidu.live.thor.model.ThorRoom
import com.baidu.live.thor.model.ThorUser
import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.data.CustomResultListenerImpl
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.utils.LiveUIUtils

class AudioShareScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Status values passed to updateStatus. Only PREPARE, PREVIEW, SHARING, GUEST and STOP have
     * their own branch. IDEL and INIT just record the status and refresh the mute icon, leaving
     * every control as it already is.
     */
    companion object {
        val SHARE_VIDEO_STATUS_IDEL = 0
        val SHARE_VIDEO_STATUS_INIT = 1
        val SHARE_VIDEO_STATUS_PREPARE = 2
        val SHARE_VIDEO_STATUS_PREVIEW = 3
        val SHARE_VIDEO_STATUS_SHARING = 4
        val SHARE_VIDEO_STATUS_GUEST = 5
        val SHARE_VIDEO_STATUS_STOP = 6
    }


    private val videoViewContainer: FrameLayout

    private val previewTitle: TextView
    private val videoMuteAudioBtn: ImageView
    private val waitingForVideoTv: TextView
    private val confirmSharevideoBtn: TextView
    private val cancelSharevideoBtn: TextView
    /**
     * Last value given to updateStatus. The cancel click reads it to decide whether to ask for
     * confirmation first.
     */
    private var shareVideoStatus: Int = SHARE_VIDEO_STATUS_IDEL
    private var mStore: LiveStore? = null
    var mRoomID: String = ""
    var mRtcRoomId: String = ""
    var mCurrentImUK: String = ""

    var mShareVideoRtcRoomID: String = ""
    /**
     * Turned into a number with toLong() whenever the video view is fetched or muted, so the
     * default "0" parses to 0. A non-numeric value throws NumberFormatException at those points.
     */
    var mShareVideoImUK: String = "0"
    var mShareVideoBdUK: String = ""
    /**
     * Drives which mute icon updateStatus and the mute click show. Only initShareVideoInfo resets
     * it to false.
     */
    var mIsMuteAudio: Boolean = false

    val status: Int
        get() = shareVideoStatus

    val shareVideoBdUk: String get() = mShareVideoBdUK

    /**
     * Inflating with attachToRoot true makes the layout's children findable here. The IDEL call
     * then only sets the unmuted icon, because the flag starts false.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.liveaudio_share_screen_view, this, true)
        videoViewContainer = findViewById(R.id.video_container)
        previewTitle = findViewById(R.id.preview_title)
        waitingForVideoTv = findViewById(R.id.waiting_for_video_tv)
        videoMuteAudioBtn = findViewById(R.id.video_mute_audio_btn)
        confirmSharevideoBtn = findViewById(R.id.confirm_sharevideo_btn)
        cancelSharevideoBtn = findViewById(R.id.cancel_sharevideo_btn)
        initListener()
        updateStatus(SHARE_VIDEO_STATUS_IDEL)
    }

    fun initListener() {
        confirmSharevideoBtn.setOnClickListener(this)
        cancelSharevideoBtn.setOnClickListener(this)
        videoMuteAudioBtn.setOnClickListener(this)
        this.setOnClickListener(this)
    }

    /**
     * Sets up a new share and clears the mute flag, so a new share starts unmuted.
     */
    fun initShareVideoInfo(
        roomID: String, rtcRoomId: String,
        shareVideoRtcRoomID: String, currentImUK: String,
        shareVideoBdUK: String
    ) {
        mRoomID = roomID
        mRtcRoomId = rtcRoomId
        mShareVideoRtcRoomID = shareVideoRtcRoomID
        mCurrentImUK = currentImUK
        mShareVideoBdUK = shareVideoBdUK
        mIsMuteAudio = false
    }

    /**
     * Same as initShareVideoInfo but keeps mIsMuteAudio, so the mute icon survives a refresh of
     * the identifiers.
     */
    fun updateShareVideoInfo(
        roomID: String, rtcRoomId: String,
        shareVideoRtcRoomID: String, currentImUK: String,
        shareVideoBdUK: String
    ) {
        mRoomID = roomID
        mRtcRoomId = rtcRoomId
        mShareVideoRtcRoomID = shareVideoRtcRoomID
        mCurrentImUK = currentImUK
        mShareVideoBdUK = shareVideoBdUK
    }

    fun setShareVideoImUk(imuk: String) {
        mShareVideoImUK = imuk
    }

    /**
     * Records the status, applies that status's visibility set, and attaches the sharer's view
     * where needed. Every call, whatever the status, ends by redrawing the mute icon.
     */
    fun updateStatus(status: Int) {
        shareVideoStatus = status
        if (status == SHARE_VIDEO_STATUS_PREPARE) {
            previewTitle.visibility = View.GONE
            videoMuteAudioBtn.visibility = View.GONE
            waitingForVideoTv.visibility = View.VISIBLE
            confirmSharevideoBtn.visibility = View.GONE
            cancelSharevideoBtn.visibility = View.VISIBLE
            videoViewContainer.visibility = View.GONE

        } else if (status == SHARE_VIDEO_STATUS_PREVIEW) {
            previewTitle.visibility = View.VISIBLE
            videoMuteAudioBtn.visibility = View.VISIBLE
            waitingForVideoTv.visibility = View.GONE
            confirmSharevideoBtn.visibility = View.VISIBLE
            cancelSharevideoBtn.visibility = View.VISIBLE
            videoViewContainer.visibility = View.VISIBLE
            // PREVIEW always clears the container and puts the current user view in it. If
            // getUserView returns null, the container keeps its old contents.
            val videoSurfaceView =
                ThorChatRoomManager.instance.getUserView(ThorUser("", imUK = mShareVideoImUK.toLong())); if (videoSurfaceView != null) {
                videoViewContainer.removeAllViews()
                val params =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                videoViewContainer.addView(videoSurfaceView, params)
            }
        } else if (status == SHARE_VIDEO_STATUS_SHARING) {
            previewTitle.visibility = View.GONE
            videoMuteAudioBtn.visibility = View.VISIBLE
            waitingForVideoTv.visibility = View.GONE
            confirmSharevideoBtn.visibility = View.GONE
            cancelSharevideoBtn.visibility = View.VISIBLE
            videoViewContainer.visibility = View.VISIBLE
            // SHARING attaches a view only when the container is empty, so a view already added
            // during PREVIEW stays in place.
            if (videoViewContainer.childCount <= 0) {
                val videoSurfaceView =
                    ThorChatRoomManager.instance.getUserView(ThorUser("", imUK = mShareVideoImUK.toLong())); if (videoSurfaceView != null) {
                    videoViewContainer.removeAllViews()
                    val params = FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    videoViewContainer.addView(videoSurfaceView, params)
                }
            }
        } else if (status == SHARE_VIDEO_STATUS_GUEST) {
            previewTitle.visibility = View.GONE
            videoMuteAudioBtn.visibility = View.VISIBLE
            waitingForVideoTv.visibility = View.GONE
            confirmSharevideoBtn.visibility = View.GONE
            cancelSharevideoBtn.visibility = View.GONE
            videoViewContainer.visibility = View.VISIBLE
            val videoSurfaceView =
                ThorChatRoomManager.instance.getUserView(ThorUser("", imUK = mShareVideoImUK.toLong()))
            if (videoSurfaceView != null) {
                // GUEST first detaches the view from any current parent, because a View can have
                // only one parent and addView throws IllegalStateException otherwise.
                if (videoSurfaceView!!.parent != null && videoSurfaceView!!.parent is ViewGroup) {
                    (videoSurfaceView!!.parent as ViewGroup).removeView(videoSurfaceView)
                }
                videoViewContainer.removeAllViews()
                val params =
                    FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                videoViewContainer.addView(videoSurfaceView, params)
            }
        } else if (status == SHARE_VIDEO_STATUS_STOP) {
            // STOP changes no visibility. It re-enters a room built from mRoomID and
            // mShareVideoRtcRoomID, passing no callback.
            ThorChatRoomManager.instance.reenterRoom(ThorRoom(mRoomID ?: "", mShareVideoRtcRoomID ?: ""), null)
        }
        // Picks the closed-voice icon when muted and the normal one otherwise.
        var icon = context.resources.getDrawable(R.drawable.bba_live_ic_tp_voice)
        if (mIsMuteAudio) {
            icon = context.resources.getDrawable(R.drawable.bba_live_ic_tp_voice_close)
        } else {
            icon = context.resources.getDrawable(R.drawable.bba_live_ic_tp_voice)
        }
        videoMuteAudioBtn.setImageDrawable(icon)
    }

    override fun onClick(v: View?) {
        // Confirm sends a click event, then a start-share request carrying the room, the RTC room
        // and the sharer's imUK.
        if (v != null && v.id == R.id.confirm_sharevideo_btn) {
            mStore?.dispatch(LiveAction.AuidoCommonUbcAction.BtnClick("public_cfm"))
            mStore?.dispatch(
                LiveAction.RequestAction(
                    AudioRoomParams.StartShareVideoParams(
                        mRoomID,
                        mRtcRoomId,
                        mShareVideoImUK
                    )
                )
            )
        } else if (v != null && v.id == R.id.cancel_sharevideo_btn) {
            mStore?.dispatch(LiveAction.AuidoCommonUbcAction.BtnClick("endpublic_clk"))
            // Cancelling while SHARING goes through a confirmation dialog. In every other status
            // the stop request is dispatched at once.
            if (shareVideoStatus == SHARE_VIDEO_STATUS_SHARING) {
                // The view's context must be an Activity here, or the cast throws
                // ClassCastException.
                var dialog = ConfirmDialog(context as Activity)
                dialog!!.setTitle(R.string.liveaudio_cancel_sharevideo_title)
                dialog!!.setMessage(
                    LiveUIUtils.getString(R.string.liveaudio_cancel_sharevideo_msg)
                )
                dialog!!.setTitleShowCenter(true)
                dialog!!.setMessageShowCenter(true)
                dialog!!.setNagetiveButtonTextColor(context.resources.getColor(R.color.liveshow_alc51))
                dialog!!.setPositiveButtonTextColor(context.resources.getColor(R.color.liveshow_alc51))
                dialog!!.setMessageTextColor(context.resources.getColor(R.color.liveshow_alc52))
                dialog!!.setTitleTextColor(context.resources.getColor(R.color.liveshow_alc51))
                dialog!!.setPositiveButton(
                    R.string.liveaudio_cancel_sharevideo_ok,
                    object : ConfirmDialog.OnClickListener {
                        // Confirming dismisses the dialog, then dispatches the same stop request
                        // that the non-SHARING path sends directly.
                        override fun onClick(dialog: ConfirmDialog?) {
                            if (dialog != null) {
                                dialog.dismiss()
                            }
                            mStore?.dispatch(
                                LiveAction.RequestAction(
                                    AudioRoomParams.StopShareVideoParams(
                                        mRoomID,
                                        mRtcRoomId,
                                        mShareVideoImUK
                                    )
                                )
                            )
                        }
                    })
                // Dismisses only; sharing continues.
                dialog!!.setNegativeButton(R.string.sdk_cancel, object : ConfirmDialog.OnClickListener {
                    override fun onClick(dialog: ConfirmDialog?) {
                        if (dialog != null) {
                            dialog.dismiss()
                        }
                    }
                });
                dialog!!.create().show()
            } else {
                mStore?.dispatch(
                    LiveAction.RequestAction(
                        AudioRoomParams.StopShareVideoParams(
                            mRoomID,
                            mRtcRoomId,
                            mShareVideoImUK
                        )
                    )
                )
            }
        } else if (v != null && v.id == R.id.video_mute_audio_btn) {
            // The flag and icon flip before the mute result arrives; a failed request flips them
            // back.
            mIsMuteAudio = !mIsMuteAudio
            // Records which mute state this request asks for, so the failure callback can tell
            // whether a later tap has already changed the flag.
            val requestedMute = mIsMuteAudio
            mStore?.dispatch(LiveAction.AuidoCommonUbcAction.BtnClick("volume_clk"))
            var icon: Drawable
            if (mIsMuteAudio) {
                icon = context.resources.getDrawable(R.drawable.bba_live_ic_tp_voice_close)
            } else {
                icon = context.resources.getDrawable(R.drawable.bba_live_ic_tp_voice)
            }
            videoMuteAudioBtn.setImageDrawable(icon)
            // The mute request targets the sharer's imUK with the new flag value. Success needs no
            // action, because the icon was already updated.
            ThorChatRoomManager.instance.setUserMute(
                ThorUser("", imUK = mShareVideoImUK.toLong()),
                mIsMuteAudio,
                object : CustomResultListenerImpl<String>() {

                    override fun failed(errorCode: Long, errorMsg: String) {
                        // Reverts only if no later tap changed the flag. For example, a tap mutes
                        // (true) and a second tap unmutes (false). When the first request fails,
                        // the flag is false, which does not equal requested true, so nothing is
                        // reverted and the newer choice stands.
                        if (mIsMuteAudio == requestedMute) {
                            mIsMuteAudio = !requestedMute
                            videoMuteAudioBtn.setImageDrawable(context.resources.getDrawable(
                                if (mIsMuteAudio) R.drawable.bba_live_ic_tp_voice_close else R.drawable.bba_live_ic_tp_voice))
                        }
                    }

                    override fun success(result: String) {
                    }
                })
        } else if (v == this) {
            // A tap on the view itself stops here when there is no store or no logged-in user uk.
            val uk = mStore?.state?.liveBean?.audioExtraBean?.loginUser?.uk ?: return
            // The tap goes on only when the logged-in uk is non-empty, equals mShareVideoBdUK and
            // belongs to the house host. In other words, only the host who is sharing can trigger
            // the container action.
            if (TextUtils.isEmpty(uk) || !TextUtils.equals(uk,
                    mShareVideoBdUK) || mStore?.state?.liveBean?.audioExtraBean?.loginUser?.isHouseHost() != true
            ) {
                return
            }
            mStore?.dispatch(AudioAction.ShareVideoContainerClickAction())
        }

    }

    /**
     * Without a store, every click dispatches nothing. Even so, the mute click still flips the
     * flag and icon and still calls the chat room manager.
     */
    fun setLiveStore(store: LiveStore?) {
        mStore = store
    }

    /**
     * Only removes the video view from the container. Leaving the room and other cleanup happen
     * elsewhere.
     */
    fun onDestroy() {
        videoViewContainer.removeAllViews()
    }
}
