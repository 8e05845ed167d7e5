/*
 * Shows the end-of-broadcast panel of an audio live room and fills it with the anchor's avatar and
 * name and the session's duration, listener count and comment count. The view inflates its layout
 * once, pushes the close button below the status bar and warms the image cache for the header
 * picture. After that, it reacts to each LiveState passed to render. Three actions can show the
 * panel: a close-room success, a resource load whose room status is already 2, and an IM close
 * push. Each of these shows the panel and dispatches OnEndShow through the store set by bindStore.
 * The IM path reuses author details cached during the resource load, so that load must come first
 * for the IM push to fill the fields.
 */
package com.baidu.searchbox.live.audio.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Snap
import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest

class AudioMasterEndView constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    private var ivClose: ImageView? = null
    private var tvLiveCenter: TextView? = null
    private var iVAvator: SimpleDraweeView? = null
    private var tvUsername: TextView? = null
    private var tvWarning: TextView? = null
    private var tvLiveTime: TextView? = null
    private var tvWatcherNum: TextView? = null
    private var tvCommentNum: TextView? = null
    /**
     * Author fields are written only by the ResSuccess branch of render, and are read later by
     * updateByIm.
     */
    private var mAuthorNameStr: String? = null
    private var mAuthorScheme: String? = null
    private var mAuthorPortraitUrl: String? = null
    var listener: ClickListener? = null
    private var mAudioLiveHeadEnd: SimpleDraweeView? = null
    /**
     * Holds the status bar height when immersion is usable, and stays 0 otherwise.
     */
    private var topMargin: Int = 0
    /**
     * Stays null until bindStore is called, so any OnEndShow dispatch before then is silently
     * skipped.
     */
    private var store: LiveStore? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.liveaudio_room_master_end, this, true)
        if (ImmersionUtils.canUseImmersion()) {
            topMargin = ImmersionUtils.getStatusBarHeight()
        }
        ivClose = findViewById(R.id.live_master_end_close)
        tvLiveCenter = findViewById(R.id.liveaudio_liveend_livecenter)
        iVAvator = findViewById(R.id.liveaudio_liveend_avator)
        tvUsername = findViewById(R.id.live_audio_username_textview)
        tvWarning = findViewById(R.id.liveaudio_liveend_warning)
        tvLiveTime = findViewById(R.id.liveaudio_liveend_tvliveendusetime)
        tvWatcherNum = findViewById(R.id.liveaudio_liveend_tvliveendwatchnum)
        tvCommentNum = findViewById(R.id.liveaudio_liveend_tvliveendcommentnum)

        ivClose?.setOnClickListener {
            listener?.onCloseClick()
        }

        tvLiveCenter?.setOnClickListener {
            listener?.onLiveCenterClick()
        }
        mAudioLiveHeadEnd = findViewById(R.id.audio_room_master_head)
        setTopMargin()

        // Prefetching puts the header image in the bitmap cache, so the setImageURI calls with the
        // same URI in render and updateByIm can show it without a fresh download.
        val imageRequest = ImageRequest.fromUri("https://static.example/resource/android/liveaudio_pic_live_end_head.png")
        val imagePipeline = Fresco.getImagePipeline()
        imagePipeline.prefetchToBitmapCache(imageRequest, null)

    }

    fun bindStore(store: LiveStore) {
        this.store = store
    }

    private fun setTopMargin() {
        val rePa = ivClose?.layoutParams as RelativeLayout.LayoutParams
        // Sets the top margin to 10 dp converted to pixels plus the status bar offset, which adds
        // nothing when immersion is unavailable.
        rePa.topMargin = LiveUIUtils.dp2px(10f) + topMargin
    }

    override fun render(state: LiveState) {
        val action = state.action
        // A close-room success always shows the panel, with no owner or host check, and takes its
        // numbers from the action's closeData rather than from the live bean.
        if (action is AudioAction.AudioCoreAction.CloseRoomSuccess) {
            visibility = View.VISIBLE
            state.liveBean?.let {
                if (it.isAudioLive()) {
                    // Setting status to 2 marks the room ended, which is the value the ResSuccess
                    // branch checks before it shows this panel.
                    it.liveRoomDetailInfo.apply {
                        status = 2
                    }
                }
            }
            store?.dispatch(LiveAction.PanelVisibleAction.OnEndShow)
            iVAvator?.setImageURI(action.closeData?.avatar)
            tvUsername?.setText(action.closeData?.nickname)
            tvLiveTime?.setText(action.closeData?.duartion)
            tvWatcherNum?.setText(action.closeData?.total_users)
            tvCommentNum?.setText(action.closeData?.comment)
            mAudioLiveHeadEnd?.setImageURI("https://static.example/resource/android/liveaudio_pic_live_end_head.png")
        } else if (action is LiveAction.CoreAction.ResSuccess) {
            // Any snapshot other than Success hides the panel.
            if (state.liveSnap is Snap.Success) {
                state.liveBean?.let { liveBean ->
                    mAuthorPortraitUrl = liveBean.anchorUserInfo?.portraitInfo?.image33
                    mAuthorNameStr = liveBean.anchorUserInfo?.nickname
                    mAuthorScheme = liveBean.anchorUserInfo?.homePage
                    // Author details are cached before this status check, so they are available to
                    // the IM path even when the room is still live.
                    if (liveBean.status == 2) {
                        val audioExtraBean = liveBean.audioExtraBean
                        val loginUser = audioExtraBean?.loginUser;
                        //当前房间不是主播，不展示结束页面
                        if (loginUser?.isOwnerOrHost() == false) {
                            return
                        }
                        iVAvator?.setImageURI(mAuthorPortraitUrl)
                        tvUsername?.setText(mAuthorNameStr)

                        tvLiveTime?.setText(liveBean.audioExtraBean?.closeStatusData?.duration)
                        tvWatcherNum?.setText(liveBean.audioExtraBean?.closeStatusData?.total_users)
                        tvCommentNum?.setText(liveBean.audioExtraBean?.closeStatusData?.msg_num_format)
                        mAudioLiveHeadEnd?.setImageURI("https://static.example/resource/android/liveaudio_pic_live_end_head.png")
                        visibility = View.VISIBLE
                        store?.dispatch(LiveAction.PanelVisibleAction.OnEndShow)
                    } else {
                        visibility = View.GONE;
                    }
                }
            } else {
                visibility = View.GONE
            }
        } else if (action is LiveAction.IMAction.IMPushLiveClose) {
            // Like the ResSuccess check, a null result here does not stop the panel from showing.
            val isOwnerOrHost = state.liveBean?.audioExtraBean?.loginUser?.isOwnerOrHost()
            state.liveBean?.let {
                if (it.isAudioLive()) {
                    it.liveRoomDetailInfo.apply {
                        status = 2
                    }
                }
            }
            //当前房间不是主播，不展示结束页面
            if (isOwnerOrHost == false) {
                return
            }
            // The room status is updated before this snapshot check, so the bean is marked ended
            // even when the panel is not shown.
            if (state.liveSnap is Snap.Success) {
                updateByIm(action.data)
            }
        }
    }

    /**
     * Only the first message is read, and it counts only when its data is present and its type
     * equals the string "102".
     */
    private fun updateByIm(msgList: List<LiveMessageBean>?) {
        if (msgList != null && msgList.isNotEmpty()) {
            val bean = msgList[0]
            if (bean.data != null && TextUtils.equals(
                    bean.type,
                    102.toString()
                )
            ) {
                // The panel is shown and OnEndShow is dispatched before the field check below, so
                // the panel can appear with its previous contents.
                visibility = View.VISIBLE
                store?.dispatch(LiveAction.PanelVisibleAction.OnEndShow)
                // The fields are filled only when both the pushed duration and the cached portrait
                // URL are non-empty, so if no ResSuccess render came first, nothing is updated.
                if (!TextUtils.isEmpty(bean.data.durationFormat) && !TextUtils.isEmpty(
                        mAuthorPortraitUrl
                    )
                ) {
                    iVAvator?.setImageURI(mAuthorPortraitUrl)
                    tvUsername?.setText(mAuthorNameStr)
                    mAudioLiveHeadEnd?.setImageURI("https://static.example/resource/android/liveaudio_pic_live_end_head.png")
                    bean.data?.let {
                        tvLiveTime?.setText(it.durationFormat)
                        tvWatcherNum?.setText(it.totalUsers)
                        tvCommentNum?.setText(it.msgNumFormat)
                    }
                }
            }
        }
    }

    /**
     * Receives the close and live-center taps that the init block forwards from the two buttons.
     */
    interface ClickListener {
        fun onCloseClick()

        fun onLiveCenterClick()
    }
}
