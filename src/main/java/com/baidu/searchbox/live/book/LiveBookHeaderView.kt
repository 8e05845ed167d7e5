/*
 * Shows an anchor header with a cover image, avatar, nickname, optional identification text, a
 * follow button and an optional inline video preview. The view stays hidden until `bindData` fills
 * it from a `LiveBean`, sets the follow state and, when a video URL is usable, creates or reuses a
 * `LiveBookPlayer` attached to the inner container. The host forwards lifecycle through
 * `onResume`, `onPause` and `release`. Player callbacks in `mPlayerListener` call
 * `updatePlayerState` to switch between the video container and the play button. User actions
 * leave through `listener`.
 */
package com.baidu.searchbox.live.book

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.cyberplayer.sdk.CyberPlayerManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.utils.ColorParserHelper
import com.baidu.searchbox.live.utils.FastDoubleClickUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.FollowType
import com.baidu.searchbox.player.callback.IVideoPlayerCallback
import com.facebook.drawee.view.SimpleDraweeView

class LiveBookHeaderView : LinearLayout {

    /**
     * Avatar and follow clicks are dropped when `FastDoubleClickUtils` reports a fast double
     * click, while long presses on the name or description always pass the pressed view.
     */
    interface OnBookHeaderViewClickListener {

        fun onAvatarClick(homePageScheme: String?)

        fun onFollowClick(hasFollowed: Boolean)

        fun onTextViewLongClick(view: View)

    }

    private lateinit var rootView: LinearLayout

    private lateinit var videoContainerView: RelativeLayout

    private lateinit var videoRealContainerView: FrameLayout

    private lateinit var videoCover: SimpleDraweeView

    private lateinit var playBtn: ImageView

    private lateinit var avatarView: SimpleDraweeView

    private lateinit var authorNameView: TextView

    private lateinit var authorDescView: TextView

    private lateinit var authorFollowBtn: TextView

    /**
     * Mirrors the last `setFollow` call with 0 or 1 and is handed to `onFollowClick`, so the host
     * learns the state before the tap.
     */
    private var hasFollowed: Boolean = false

    /**
     * Null before the first bind; `bindData` stores an empty string when the anchor has no home
     * page, so `onAvatarClick` may receive either.
     */
    private var homePage: String? = null

    /**
     * Created on the first bind that has a playable video, reused by later binds, and set back to
     * null by `release`, which makes the next video bind build a fresh player.
     */
    private var player: LiveBookPlayer? = null

    /**
     * Read once at construction; it only sizes the video container in `initView`.
     */
    private var screenWidth = LiveUIUtils.getScreenMinLen()

    var listener: OnBookHeaderViewClickListener? = null

    /**
     * Recomputed on every bind from the URL check; it is not cleared by `release`.
     */
    private var hasVideo: Boolean = false

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_book_header_layout, this)
        rootView = this.findViewById(R.id.liveshow_book_head_root)
        videoContainerView = findViewById(R.id.liveshow_book_video_container)
        videoRealContainerView = findViewById(R.id.liveshow_book_video_real_container)
        // The height is 9/16 of the screen's shorter side. For example, 1080 gives 607.5, which
        // truncates to 607 px. If the params are not this layout's `LayoutParams`, the inflated
        // height is kept.
        val layoutPara = videoContainerView.layoutParams
        if (layoutPara is LayoutParams) {
            layoutPara.height = (0.5625f * screenWidth).toInt()
            videoContainerView.layoutParams = layoutPara
        }
        videoCover = findViewById(R.id.liveshow_book_video_cover)
        playBtn = findViewById(R.id.liveshow_book_video_play_btn)
        avatarView = findViewById(R.id.liveshow_book_author_info_avatar)
        avatarView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (FastDoubleClickUtils.isFastDoubleClick()) {
                    return
                }
                listener?.onAvatarClick(homePage)
            }
        })
        authorNameView = findViewById(R.id.liveshow_book_author_info_name)
        // Haptics are off for these long presses, and returning true consumes the event so no
        // click fires afterwards.
        authorNameView.isHapticFeedbackEnabled = false
        authorNameView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                listener?.onTextViewLongClick(view)
                return true
            }
        })
        authorDescView = findViewById(R.id.liveshow_book_author_info_desc)
        authorDescView.isHapticFeedbackEnabled = false
        authorDescView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                listener?.onTextViewLongClick(view)
                return true
            }
        })
        authorFollowBtn = findViewById(R.id.liveshow_book_author_info_follow_btn)
        // The unfollowed background is set up front, so the button is styled before any
        // `setFollow` call.
        authorFollowBtn.setBackgroundDrawable(ColorParserHelper.generateDefaultBtnBg(context, 14))
        authorFollowBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (FastDoubleClickUtils.isFastDoubleClick()) {
                    return
                }
                listener?.onFollowClick(hasFollowed)
            }
        })
        // The header stays hidden until `bindData` makes it visible.
        visibility = View.GONE
    }

    fun bindData(bean: LiveBean) {
        videoCover.setImageURI(bean.liveRoomDetailInfo?.cover?.cover_100)
        avatarView.setImageURI(bean.anchorUserInfo?.portraitInfo?.image33)
        homePage = bean.anchorUserInfo?.homePage ?: ""
        authorNameView.text = bean.anchorUserInfo?.nickname
        val identifyStr = bean.anchorUserInfo?.identification ?: ""
        if (TextUtils.isEmpty(identifyStr)) {
            authorDescView.visibility = View.GONE
        } else {
            authorDescView.visibility = View.VISIBLE
            authorDescView.text = identifyStr
        }
        // Only a non-null relation info with `followStatus` exactly 1 counts as followed. Null
        // relation info and any other status map to 0.
        setFollow(if (bean.liveRelationInfo != null && 1
                == bean.liveRelationInfo?.followStatus) 1 else 0)
        // The listener is replaced on each bind. It does nothing when there is no player. A
        // finished video restarts from `start`, and a paused one continues through `resume`.
        playBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                player?.let {
                    if (!it.isPlaying()) {
                        if (it.isComplete()) {
                            it.start()
                        } else {
                            it.resume()
                        }
                    }
                }
            }
        })
        val url = bean.liveRoomDetailInfo?.subscriptionvideo_url ?: ""
        // A video needs both a non-empty URL and `CyberPlayerManager.isCoreLoaded(1)`. If either
        // fails, the view shows no video UI.
        if (!TextUtils.isEmpty(url)
                && CyberPlayerManager.isCoreLoaded(1)) {
            // hasVideo follows the current bind: set when this bind has a URL, cleared otherwise.
            hasVideo = true
        } else {
            hasVideo = false
        }
        if (hasVideo) {
            player = player ?: LiveBookPlayer(context)
            player?.let {
                // A player that is already playing keeps its current source, so a rebind during
                // playback does not load the new URL and only refreshes visibility.
                if (!it.isPlaying()) {
                    // Clearing the container first keeps repeated binds from stacking player views
                    // before `attachToContainer`.
                    videoRealContainerView.removeAllViews()
                    it.setVideoUrl(bean.liveRoomDetailInfo?.subscriptionvideo_url ?: "")
                    val coverMap = HashMap<Int, String>()
                    val cover = bean.liveRoomDetailInfo?.cover?.cover_100 ?: ""
                    coverMap[107] = cover
                    it.setPlayerListener(mPlayerListener)
                    it.attachToContainer(videoRealContainerView)
                    it.start()
                }
                // This shows the container and hides the play button right away, before any player
                // callback arrives.
                updatePlayerState(true, hasVideo)
            }
        } else {
            updatePlayerState(false, false)
        }
        visibility = View.VISIBLE
    }

    /**
     * There are three outcomes. With video and playing, only the container shows. With video and
     * not playing, only the play button shows. Without video, both are hidden and the cover image
     * alone remains.
     */
    private fun updatePlayerState(play: Boolean, hasVideo: Boolean) {
        if (hasVideo) {
            if (play) {
                videoRealContainerView.visibility = View.VISIBLE
                playBtn.visibility = View.GONE
            } else {
                videoRealContainerView.visibility = View.GONE
                playBtn.visibility = View.VISIBLE
            }
        } else {
            videoRealContainerView.visibility = View.GONE
            playBtn.visibility = View.GONE
        }
    }

    /**
     * Values other than 0 and 1 leave the text, colours, background and `hasFollowed` unchanged.
     */
    fun setFollow(@FollowType followStatus: Int) {
        when (followStatus) {
            0 -> {
                hasFollowed = false
                authorFollowBtn.setText(com.baidu.searchbox.live.sdk.R.string.liveshow_follow)
                authorFollowBtn.setTextColor(context.resources.getColor(R.color.liveshow_alc50))
                authorFollowBtn.setBackgroundDrawable(ColorParserHelper.generateDefaultBtnBg(context, 14))
            }
            1 -> {
                hasFollowed = true
                authorFollowBtn.setText(com.baidu.searchbox.live.sdk.R.string.liveshow_has_followed)
                authorFollowBtn.setTextColor(context.resources.getColor(R.color.liveshow_lc9))
                authorFollowBtn.setBackgroundDrawable(ColorParserHelper.generateStrokeBtnBg(context, 14, 0.5f, "#FF000000"))
            }
            else -> {
            }
        }
    }

    /**
     * After this call, `onResume`, `onPause` and the play button do nothing until a later bind
     * with video creates a new player.
     */
    fun release() {
        player?.release()
        player = null
    }

    /**
     * Uses the same start-or-resume choice as the play button, and does nothing if the player is
     * already playing.
     */
    fun onResume() {
        player?.let {
            if (!it.isPlaying()) {
                if (it.isComplete()) {
                    it.start()
                } else {
                    it.resume()
                }
            }
        }
    }

    /**
     * Only a playing player is paused, so calling this repeatedly is harmless.
     */
    fun onPause() {
        player?.let {
            if (it.isPlaying()) {
                player?.pause()
            }
        }
    }

    /**
     * Attached in `bindData` to each player that gets a new URL. Only the start, resume, pause and
     * end callbacks change the UI.
     */
    private val mPlayerListener = object : IVideoPlayerCallback {
        override fun onResume() {
            updatePlayerState(true, true)
        }

        override fun onPause() {
            updatePlayerState(false, true)
        }

        // Full-screen mode is left before the play button is shown again, so the user returns to
        // the half-size header view.
        override fun onEnd(state: Int) {
            if (player?.isFullMode()?:false) {
                player?.switchToHalf()
            }
            updatePlayerState(false, true)
        }

        override fun onStart() {
            updatePlayerState(true, true)
        }

        // The remaining callbacks, errors included, leave the visibility as it was.
        override fun onInfo(what: Int, extra: Int) {
        }

        override fun onBufferEnd() {

        }

        override fun onSeekEnd() {

        }

        override fun onUpdateProgress(position: Int, currentDecodePosition: Int, duration: Int) {

        }

        override fun onError(errorCode: Int, currentPosition: Int, why: String?) {

        }

        override fun onVideoSizeChanged(wigth: Int, height: Int) {

        }

        override fun onNetworkSpeedUpdate(role: Int) {

        }

        override fun onBufferStart() {

        }

        override fun onPrepared() {

        }

        override fun goBackOrForeground(broughtFront: Boolean) {

        }
    }

}
