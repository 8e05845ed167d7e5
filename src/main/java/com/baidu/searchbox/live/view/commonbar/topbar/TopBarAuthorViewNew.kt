/*
 * Shows the live-room anchor's avatar, a shortened nickname, a follow button and an optional
 * collection entry, and updates them from LiveState renders pushed by the store. Player creation
 * and core resource success copy the anchor fields from LiveBean. Follow results, errors and
 * intercepts move the button between its states, and detach blanks the text and avatar. Clicks on
 * the button, the author area and the collection entry dispatch actions to liveStore, and each
 * click is dropped when FastClickHelper reports a fast click. The ids cached by setData are what
 * these click handlers send and what later follow actions are matched against.
 */
package com.baidu.searchbox.live.view.commonbar.topbar

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes

import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.view.FollowType
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 主播相关View，用于直播间状态的改变
 */
open class TopBarAuthorViewNew @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    private lateinit var authorContainer: View//作者Layout

    private lateinit var authorAvatar: SimpleDraweeView//主播头像Ui
    private lateinit var authorName: TextView//主播头像名称

    private lateinit var followBtn: View//主播关注按钮容器
    private lateinit var followBtnText: TextView//主播关注按钮文案
    private lateinit var followProgress: View//主播关注按钮进行中

    private lateinit var liveCollectionTv: TextView

    private lateinit var liveCollectionLy: View

    private var isFullScreen = false
    /**
     * Every dispatch goes through a safe call, so while this is null, clicks and renders update
     * only the view and send nothing.
     */
    var liveStore: LiveStore? = null

    /**
     * Stays null until setData runs, and it is reloaded into the avatar by updateRes().
     */
    var portraitImage: String? = null

    /**
     * A null followId is sent as "" and also compared as "", so follow replies are matched on the
     * same value the click sent.
     */
    private var followId: String? = null
    private var followType: String? = null
    private var uk: String? = null
    private var followName: String? = null

    private var hostId: String? = null

    /**
     * 关注进行中的旋转动画
     */
    private val followAnim by lazy {
        // Spins the progress view about its own centre, one turn every 500 ms, and repeats until
        // setFollowState clears it.
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 500
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }
    }

    /**
     * initView must come first because updateRes reads the lateinit avatar and progress views it
     * assigns. Both run inside the base constructor, so an overridden inflateLayout runs before
     * the subclass's own properties are initialised.
     */
    init {
        initView()
        updateRes()
    }

    private fun initView() {
        authorContainer = inflateLayout()

        authorAvatar = findViewById(R.id.liveshow_host_avatar_iv)
        authorName = findViewById(R.id.liveshow_host_name_iv)

        followBtn = findViewById(R.id.liveshow_host_follow_btn)
        followBtnText = findViewById(R.id.liveshow_host_follow_tv)
        followProgress = findViewById(R.id.liveshow_following)
        // Requests the opposite of the text's selected flag. setFollow is only called with false,
        // so the visible button always requests a follow.
        followBtn.setOnClickListener { view ->
            //过滤快速点击
            if (FastClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            val isFollow = followBtnText.isSelected
            liveStore?.dispatch(LiveAction.FollowAction.Follow(followId
                ?: "", uk ?: "", followType ?: "", !isFollow))
            // The spinner stays up until a matching Result, Error or Intercept reaches render.
            setFollowState(2)

            liveStore?.dispatch(LiveAction.FollowBtnUbcAction.FollowBtnClick(
                hostId ?: "",
                isFollow,
                1
            ))
            // The extra join-group report is sent only when isShowFanBaseChat is exactly true; a
            // null bean or null flag skips it.
            if (liveStore?.state?.liveBean?.isShowFanBaseChat == true){
                liveStore?.dispatch(LiveAction.FollowBtnUbcAction.FollowBtnClickJoinGrroup(
                    hostId ?: ""
                ))
            }
        }

        authorContainer.setOnClickListener {
            if (FastClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            liveStore?.dispatch(LiveAction.FollowAction.Clicked(hostId ?: "", followName ?: "", false))
        }

        liveCollectionTv = findViewById<TextView>(R.id.liveCollectionTv)
        liveCollectionLy = findViewById<View>(R.id.liveCollectionLy)
        liveCollectionLy.setOnClickListener {
            if (FastClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            LiveUbc.getInstance().reportCollectionEntry("click", liveStore?.state?.liveBean)
            liveStore?.dispatch(LiveAction.TopbarLiveInfoAction.CollectionsClicked(true))
        }
    }

    /**
     * 设置UI样式以及ResId、ColorId等
     */
    fun updateRes() {
        // Resets the avatar style, removes any colour filter left on the current drawable and
        // reloads portraitImage. The loading drawable is applied only when the progress view is an
        // ImageView; otherwise null is passed.
        AvatarViewUtils.applyAvatarStyle(authorAvatar, false)
        authorAvatar.drawable?.colorFilter = null
        authorAvatar.setImageURI(portraitImage)
        LiveUIUtils.setImageResource(if (followProgress is ImageView) followProgress as ImageView else null, R.drawable.liveshow_follow_loading)
    }

    protected open fun inflateLayout(): View {
        return LayoutInflater.from(getContext()).inflate(R.layout.liveshow_topbar_authorview_layout_new, this, true)
    }

    override fun render(state: LiveState) {
        // Only the listed actions change this view. Any other action leaves it as it is.
        when (state.action) {
            //初始化主播相关View内容
            is LiveAction.PlayerAction.Created -> {
                state.liveBean?.run {
                    setData(this)
                    updateRes()
                }
            }
            //更新主播相关View内容
            is LiveAction.CoreAction.ResSuccess -> {
                // Here updateRes() is not called, so a new portrait URL is cached but not loaded
                // until the next Created render.
                setData(state.action.data)
                liveStore?.dispatch(LiveAction.FollowBtnUbcAction.FollowBtnShow(
                    hostId ?: "",
                    state.action.data.liveRelationInfo?.followStatus == 1,
                    1
                ))
                changeVisibleState(state)
            }
            is LiveAction.CoreAction.Detach -> {
                clearData()
            }
            is LiveAction.FollowAction.Result -> {
                // Actions for other follow ids are ignored. A confirmed follow hides the button
                // (1), and a confirmed unfollow shows it again (0).
                if ((followId ?: "") == state.action.action.id) {
                    setFollowState(if (state.action.action.isFollow) 1 else 0)
                }
            }
            is LiveAction.FollowAction.Error -> {
                // On failure the requested change is undone. For example, a failed follow request
                // (isFollow true) shows the button again.
                if ((followId ?: "") == state.action.action.id) {
                    setFollowState(if (state.action.action.isFollow) 0 else 1)
                }
            }
            is LiveAction.Intercept -> {
                // An intercepted Follow never completes, so it gets the same rollback as an Error.
                if (state.action.action is LiveAction.FollowAction.Follow) {
                    if ((followId ?: "") == state.action.action.id) {
                        setFollowState(if (state.action.action.isFollow) 0 else 1)
                    }
                }
            }
            //屏幕旋转横竖屏
            is LiveAction.Orientation -> {
                changeVisibleState(state)
            }
        }
    }

    private fun changeVisibleState(state: LiveState) {
        // In HFull the collection entry keeps whatever visibility it had before.
        if (state.screen != Screen.HFull) {
            state.liveBean?.run { updateRes(this) }
        }
    }


    private fun setData(it: LiveBean) {
        // The display name comes from nickname, while the author-click action sends userName.
        portraitImage = it.anchorUserInfo?.portraitInfo?.image33

        followId = it.anchorUserInfo?.followId
        followType = it.anchorUserInfo?.followType
        uk = it.anchorUserInfo?.uk
        followName = it.anchorUserInfo?.userName
        hostId = it.anchorUserInfo?.uid

        authorName.text = getShowNameString(it.anchorUserInfo?.nickname)
        // A followStatus of 1 counts as followed; any other value, including null, shows the
        // button.
        setFollowState(if (it.liveRelationInfo?.followStatus == 1) 1 else 0)
    }

    private fun clearData() {
        // The cached ids and portrait are kept; the next setData overwrites them.
        authorName.text = ""

        followBtnText.visibility = View.VISIBLE
        authorAvatar.setImageResource(R.drawable.liveshow_menu_login_portrait)

        liveCollectionTv.text = ""
        liveCollectionLy.visibility = View.GONE
    }

    private fun getShowNameString(userName: String?): String? {
        // Names longer than 7 characters keep their first 6. For example, "abcdefgh" becomes
        // "abcdef...", while a 7-character name is shown whole.
        return if (userName != null && userName.length > 7) {
            val newUserName = userName.substring(0, 6)
            "$newUserName..."
        } else {
            userName
        }
    }

    /**
     * The spinner is stopped first, so states 0 and 1 never keep rotating. Values other than 0, 1
     * and 2 only stop it.
     */
    private fun setFollowState(@FollowType state: Int) {
        followProgress.clearAnimation()
        followAnim.cancel()
        when (state) {
            0 -> {
                setFollow(R.string.liveshow_follow, false)
                followBtn.visibility = View.VISIBLE
            }
            1 -> {
                followBtn.visibility = View.GONE
            }
            2 -> {
                setFollowing()
            }
        }
    }

    /**
     * Clears the progress view so that only the text is shown.
     */
    private fun setFollow(@StringRes text: Int, isFollow: Boolean) {
        followBtnText.setText(text)
        followBtnText.isSelected = isFollow
        followBtn.isSelected = isFollow
        followBtnText.visibility = View.VISIBLE
        followProgress.visibility = View.GONE
    }

    /**
     * The text is hidden and the progress view spins in its place.
     */
    private fun setFollowing() {
        followBtnText.visibility = View.GONE
        followProgress.visibility = View.VISIBLE
        followProgress.startAnimation(followAnim)
        followBtn.isSelected = false
    }


    private fun setLiveConnections(roomBean: LiveBean) {
        // A null or empty title hides the entry whatever the open flag says.
        if (TextUtils.isEmpty(roomBean.compilationTitle)) {
            liveCollectionLy.visibility = View.GONE
            return
        }
        if (roomBean.isCompilationOpen) {
            // Screens denser than 320 dpi allow 8 characters, others 5. For example, at 480 dpi a
            // 10-character title becomes its first 7 characters plus "...".
            val char_length = if (context.resources.displayMetrics.densityDpi > 320) 8 else 5
            liveCollectionLy.visibility = View.VISIBLE
            liveCollectionTv.setText(
                getMaxString(
                    roomBean.compilationTitle
                , char_length)
            )
            // A "show" report is sent each time a render makes the entry visible, so repeated
            // ResSuccess or Orientation renders report again.
            LiveUbc.getInstance().reportCollectionEntry("show", liveStore?.state?.liveBean)
        } else {
            liveCollectionLy.visibility = View.GONE
        }
    }

    /**
     * @param character   被处理的字符串
     * @param charLength  想要保留的字符长度
     */
    private fun getMaxString(character: String, charLength: Int): String {
        // The result keeps charLength - 1 characters before the ellipsis, so it ends up longer
        // than charLength. For example, "abcdefghij" with 8 gives "abcdefg...".
        return if (character.length > charLength) {
            character.substring(0, charLength - 1) + "..."
        } else {
            character
        }
    }

    /**
     * Unlike updateRes(), this overload only refreshes the collection entry and leaves the avatar
     * alone.
     */
    fun updateRes(roomBean: LiveBean) {
        setLiveConnections(roomBean)
    }
}
