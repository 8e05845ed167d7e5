/*
 * Shows the anchor's avatar, name, follow button and fans-group badge in a shopping live room's
 * top bar, and keeps them in step with a LiveStore. render reads the action carried in each
 * LiveState. Player creation and core success load the anchor fields through setData. Follow
 * results, errors and intercepts move the button between followed, not followed and a spinner.
 * Fans-group actions change the bean's liveFansGroup in place and then redraw the badge through
 * setFansGroup. Clicks work the other way and dispatch follow, profile or info-card actions.
 * liveStore must be assigned before any of this does anything, because every dispatch is null-safe
 * and is skipped when the store is null.
 */
package com.baidu.searchbox.live.view.commonbar.topbar.shopping

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.consult.action.FansGroupAction
import com.baidu.searchbox.live.data.UserParams
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.view.FollowType
import com.baidu.searchbox.live.widget.LiveBaseLottieView
import com.facebook.drawee.view.SimpleDraweeView

import org.json.JSONObject

class ShoppingTopBarAuthorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    /**
     * Loaded into the avatar only by updateRes: setData stores it, but render calls updateRes only
     * on PlayerAction.Created, not on ResSuccess.
     */
    var portraitImage: String? = null
    /**
     * Target of every dispatch here, and the source of the state that the click handlers read when
     * they fire.
     */
    var liveStore: LiveStore? = null

    private lateinit var authorContainer: View
    private lateinit var authorAvatar: SimpleDraweeView
    private lateinit var authorName: TextView
    private lateinit var followBtn: View
    private lateinit var followProgress: View
    private lateinit var followBtnText: TextView
    private var joinFansGroupAnim: LiveBaseLottieView? = null
    private var joinFansGroupImg: ImageView? = null
    private var joinFansGroupLevelLayout: ViewGroup? = null
    private var joinFansGroupLevel: TextView? = null
    private  var joinFansGroupLevelBg: ImageView? = null
    /**
     * followId, followType, uk, followName and hostId are copied from anchorUserInfo by setData.
     * followId is compared with the id in follow actions so that results for other users leave
     * this button alone.
     */
    private var followId: String? = null
    private var followType: String? = null
    private var uk: String? = null
    private var followName: String? = null
    private var hostId: String? = null
    private var isFullScreen = false

    /**
     * One full turn about the view's own centre every 500 ms, repeated until cancelled, created
     * on first use.
     */
    private val followAnim: RotateAnimation by lazy {
        RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 500
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }
    }

    /**
     * initView must run first, because updateRes touches the lateinit avatar and progress views.
     * portraitImage is still null here, so the first avatar load gets a null URI.
     */
    init {
        initView()
        updateRes()
    }

    private fun initView() {
        // Because the layout is inflated with attachToRoot true, the inflater returns this view
        // itself, so the container click handler covers the whole view.
        authorContainer = inflateLayout()
        authorAvatar = findViewById(R.id.liveshow_host_avatar_iv)
        authorName = findViewById(R.id.liveshow_host_name_iv)
        followBtn = findViewById(R.id.liveshow_host_follow_btn)
        followBtnText = findViewById(R.id.liveshow_host_follow_tv)
        followProgress = findViewById(R.id.liveshow_following)
        joinFansGroupAnim = findViewById(R.id.liveshow_consult_host_join_fansgroup)
        joinFansGroupImg = findViewById(R.id.liveshow_consult_host_join_fansgroup_img)
        joinFansGroupLevelLayout = findViewById(R.id.liveshow_consult_host_join_level_rl)
        joinFansGroupLevel = findViewById(R.id.liveshow_consult_host_join_level)
        joinFansGroupLevelBg = findViewById(R.id.liveshow_consult_host_join_img)
        // The Haokan runtime gets its own rounded background; setFollowBtnBackground can replace
        // either one later.
        if (LiveSdkRuntime.isHaokan()) {
            followBtn.background = resources.getDrawable(R.drawable.liveshow_topbar_item_bg_14dp_hk)
        } else {
            followBtn.background = resources.getDrawable(R.drawable.liveshow_topbar_item_bg_14dp)
        }
        followBtn.setOnClickListener {
            if (FastClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            val id = followId ?: ""
            val type = followType ?: ""
            // The current state is read from the text's selected flag, and the Follow action asks
            // for the opposite of it.
            val followed: Boolean = followBtnText.isSelected
            liveStore?.dispatch(
                LiveAction.FollowAction.Follow(
                    id,
                    uk ?: "",
                    type,
                    !followed, "ShoppingTopBarAuthorView"
                )
            )
            // Shows the spinner right away. It stays until a Result, Error or Intercept carrying
            // the same followId calls setFollowState again.
            setFollowState(2)
            // The click event is reported with the state from before the click, not the requested
            // one.
            liveStore?.dispatch(LiveAction.FollowBtnUbcAction.FollowBtnClick(hostId ?: "", followed, 1))
            if (liveStore?.state?.liveBean?.isShowFanBaseChat == true) {
                liveStore?.dispatch(LiveAction.FollowBtnUbcAction.FollowBtnClickJoinGrroup(hostId ?: ""))
            }
        }

        authorContainer.setOnClickListener {
            if (FastClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            // In consult live rooms with a non-empty info card, a tap opens the anchor's profile
            // only when the host is the anchor and the negative-one screen is open. Otherwise it
            // opens the card as a web page. Every other case dispatches the profile Clicked
            // action.
            if (liveStore?.state?.liveBean?.isConsultLive == true) {
                val infoCard = liveStore?.state?.liveBean?.anchorUserInfo?.advisoryInfo?.infoCard
                if (!TextUtils.isEmpty(infoCard)) {
                    val id = hostId ?: ""
                    val name = followName ?: ""
                    val anchorId = liveStore?.state?.liveBean?.anchorUserInfo?.uid
                    val showIntroCard = liveStore?.state?.liveBean?.isNegativeOneScreenOpen ?: false
                    if (id == anchorId && showIntroCard) {
                        liveStore?.dispatch(LiveAction.FollowAction.Clicked(id, name, false, null, followId, followType, uk))
                    } else {
                        infoCard?.let {liveStore?.dispatch(LiveAction.CommonWebAction("", 1, it, true, true))}
                    }
                } else {
                    val id = hostId ?: ""
                    val name = followName ?: ""
                    liveStore?.dispatch(LiveAction.FollowAction.Clicked(id, name, false, null, followId, followType, uk))
                }
            } else {
                val id = hostId ?: ""
                val name = followName ?: ""
                liveStore?.dispatch(LiveAction.FollowAction.Clicked(id, name, false, null, followId, followType, uk))
            }
        }

        if (liveStore?.state?.liveBean?.isShowFanBaseChat == true) {
            liveStore?.dispatch(LiveAction.RequestAction(
                UserParams(
                    liveStore?.state?.liveBean?.loginUserInfo?.uid ?: "",
                    0, 1, 10,
                    liveStore?.state?.liveBean?.roomId ?: "",
                    liveStore?.state?.liveBean?.anchorUserInfo?.uid ?: "",
                    liveStore?.state?.liveBean?.groupId
                )
            ))
        }
    }

    /**
     * layoutId is a getter with no backing field, so it already returns its value here during init
     * even though it is declared at the end of the class.
     */
    protected fun inflateLayout() : View = LayoutInflater.from(context).inflate(layoutId, this, true)

    /**
     * Public so callers can reapply the avatar style and reload portraitImage. Clearing the colour
     * filter on the current drawable undoes any tint left by the style.
     */
    fun updateRes() {
        AvatarViewUtils.applyAvatarStyle(authorAvatar, false)
        authorAvatar.drawable?.setColorFilter(null)
        authorAvatar.setImageURI(portraitImage)
        LiveUIUtils.setImageResource(followProgress as? ImageView, R.drawable.liveshow_follow_loading)
    }

    override fun render(state: LiveState) {
        when(val action = state.action) {
            is LiveAction.PlayerAction.Created -> {
                if (state.liveBean != null) {
                    setData(state.liveBean!!)
                    updateRes()
                }
            }
            is LiveAction.CoreAction.ResSuccess -> {
                // After loading the data, the follow button's show event is reported, with
                // followed true only when followStatus is exactly 1.
                setData(action.data)
                liveStore?.dispatch(
                    LiveAction.FollowBtnUbcAction.FollowBtnShow(
                        hostId ?: "",
                        action.data.liveRelationInfo?.followStatus == 1,
                        1
                    )
                )
            }
            is LiveAction.CoreAction.Detach -> clearData()
            is LiveAction.FollowAction.Result -> {
                // A null followId becomes "", so the button changes only when the result's id
                // matches. The bean's followStatus, the badge and the popup are updated even when
                // it does not match.
                val followId = followId ?: ""
                if (followId == action.action!!.id) {
                    setFollowState(if (action.action!!.isFollow) 1 else 0)
                }
                if (state.liveBean?.liveRelationInfo != null) {
                    // The result is written back into the shared bean so that setFansGroup and
                    // showPopView below see the new follow status.
                    state.liveBean?.liveRelationInfo!!.followStatus = if (action.action!!.isFollow) 1 else 0
                }

                setFansGroup(state.liveBean)
                showPopView(state.liveBean, action.action!!.from)
            }
            is LiveAction.FollowAction.Error -> {
                // Rolls back a failed request: if follow (isFollow true) fails, the state goes
                // back to 0, not followed; if unfollow fails, it goes back to 1.
                val followId = followId ?: ""
                if (followId == action.action!!.id) {
                    setFollowState(if (!action.action!!.isFollow) 1 else 0)
                }
            }
            is LiveAction.Intercept -> {
                // An intercepted Follow is rolled back the same way as an Error.
                if (action.action is LiveAction.FollowAction.Follow) {
                    val followId = followId ?: ""
                    val intercept: LiveAction.FollowAction.Follow = action.action as LiveAction.FollowAction.Follow
                    if (followId == intercept.id) {
                        setFollowState(if (!intercept.isFollow) 1 else 0)
                    }
                }
            }
            is FansGroupAction.JoinFansGroupSuccessAction -> {
                // Marks the bean as joined at level 1 with rights lit, then redraws the badge. The
                // popup call uses the default source, so it passes showPopView's source check.
                state.liveBean?.liveFansGroup?.userStatus = "2"
                state.liveBean?.liveFansGroup?.level = "1"
                state.liveBean?.liveFansGroup?.rightStatus = "1"
                setFansGroup(state.liveBean)
                showPopView(state.liveBean)
            }
            is FansGroupAction.ExitFansGroupSuccess -> {
                // Leaving resets the level to "1" but leaves rightStatus as it was.
                state.liveBean?.liveFansGroup?.userStatus = "3"
                state.liveBean?.liveFansGroup?.level = "1"
                setFansGroup(state.liveBean)
            }
            is FansGroupAction.ReportTaskSuccess -> {
                // The level only ever rises. For example, an old "3" with a new 5 becomes "5", but
                // a new 2 leaves "3" in place.
                val level = NumberUtils.parseInt(action.data?.level, 0)
                val oldLevel = state.liveBean?.liveFansGroup?.level
                val cOldLevel = NumberUtils.parseInt(oldLevel, 0)
                if (cOldLevel < level) {
                    state.liveBean?.liveFansGroup?.level = level.toString()
                    setFansGroup(state.liveBean)
                }
            }
        }
    }

    /**
     * Each check returns early. A popup opens only outside HFull, only for the two listed sources,
     * and only when the fans group is open and the user follows (status 1). A member gets the task
     * panel; anyone else gets the privilege popup.
     */
    private fun showPopView(liveBean: LiveBean? , from: String? = "ShoppingTopBarAuthorView") {
        val screen = liveStore?.state?.screen
        if (screen == Screen.HFull) {
            return
        }
        if (from != "LiveCommonSchemePlugin" && from != "ShoppingTopBarAuthorView") {
            return
        }
        if (liveBean == null) {
            return
        }
        if (!liveBean.hasOpenFansGroup()) {
            return
        }
        if (liveBean.liveRelationInfo == null) {
            return
        }
        if (1 != liveBean.liveRelationInfo?.followStatus) {
            return
        }
        if (liveBean.hasJoinedFansGroup()) {
            liveStore?.dispatch(FansGroupAction.ShowTaskPanel)
        } else {
            liveStore?.dispatch(FansGroupAction.OpenPrivilegePopupsAction())
        }
    }

    /**
     * With isOrientation true, setFansGroup returns at once and the badge keeps its previous look;
     * every call shown here uses false.
     */
    private fun setData(bean: LiveBean, isOrientation: Boolean = false) {
        portraitImage = bean.anchorUserInfo?.portraitInfo?.image33
        followId = bean.anchorUserInfo?.followId
        followType = bean.anchorUserInfo?.followType
        uk = bean.anchorUserInfo?.uk
        followName = bean.anchorUserInfo?.userName
        hostId = bean.anchorUserInfo?.uid
        authorName.text = getShowNameString(bean.anchorUserInfo?.nickname)
        // Any followStatus other than 1, including a missing relation, shows the Follow button.
        setFollowState(if (bean.liveRelationInfo?.followStatus == 1) 1 else 0)
        // Runs after setFollowState, so in the followed branch its INVISIBLE overrides the GONE
        // set just above.
        setFansGroup(bean, isOrientation)
    }

    private fun clearData() {
        authorName.text = ""
        // Only the text is made visible again; the follow button's own visibility is left as it
        // was.
        followBtnText.visibility = View.VISIBLE
        authorAvatar.setImageResource(R.drawable.liveshow_menu_login_portrait)
    }

    /**
     * Names longer than 7 UTF-16 units are cut to their first 6 plus "...": "abcdefgh" (8) becomes
     * "abcdef...". A name of exactly 7 is kept whole.
     */
    private fun getShowNameString(text: String?): String? {
        return if (text != null && text.length > 7) {
            text.substring(0, 6) + "..."
        } else text
    }

    // 0: not followed, 1: followed, 2: follow request in progress
    private fun setFollowState(@FollowType state: Int) {
        // The spinner is stopped for every state, and state 2 starts it again. Values other than
        // 0, 1 and 2 only stop it.
        followProgress.clearAnimation()
        followAnim.cancel()
        when (state) {
            0 -> {
                setFollow(R.string.liveshow_follow, false)
                followBtn.visibility = View.VISIBLE
            }
            // Followed hides the button fully; setFansGroup may later change it to INVISIBLE,
            // which keeps its space.
            1 -> followBtn.visibility = View.GONE
            2 -> setFollowing()
        }
    }

    /**
     * Shows the join animation in place of the level badge and the static image. When the
     * animation ends or is cancelled, the static join image takes its place.
     */
    private fun playJoinFansGroup() {
        try {
            joinFansGroupAnim?.visibility = View.VISIBLE
            joinFansGroupLevelLayout?.visibility = View.GONE
            joinFansGroupImg?.visibility = View.GONE
            if (LiveSdkRuntime.getLiveContext().isNightMode) {
                joinFansGroupAnim?.setAnimationFromUrl("https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_liveshow_consult_join_fansfroup_v3.json")
            } else {
                joinFansGroupAnim?.setAnimationFromUrl("https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_liveshow_consult_join_fansfroup_v3.json")
            }
            // Listeners are cleared before one is added, so repeated calls do not stack end
            // handlers.
            joinFansGroupAnim?.removeAllAnimatorListeners()
            joinFansGroupAnim?.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}
                override fun onAnimationEnd(animation: Animator?) {
                    joinFansGroupAnim?.visibility = View.GONE
                    joinFansGroupImg?.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator?) {
                    joinFansGroupAnim?.visibility = View.GONE
                    joinFansGroupImg?.visibility = View.VISIBLE
                }

                override fun onAnimationStart(animation: Animator?) {}
            })
            joinFansGroupAnim?.playAnimation()
        } catch (e: Exception) {
            //动画报错，保护一下
        }
    }


    /**
     * The badge has three outcomes. It is hidden when the fans group is closed, the relation is
     * missing or the user does not follow. A followed member sees the level badge. A follower who
     * has not joined sees the join animation.
     */
    fun setFansGroup(liveBean: LiveBean?, isOrientation: Boolean = false) {
        if (isOrientation) {
            return
        }
        if (liveBean == null || !liveBean.hasOpenFansGroup()) {
            //主播还未开通团
            joinFansGroupLevelLayout?.visibility = View.GONE
            joinFansGroupAnim?.visibility = View.GONE
            joinFansGroupImg?.visibility = View.GONE
        } else {
            if (liveBean.liveRelationInfo == null) {
                //未关注，未加入
                joinFansGroupLevelLayout?.visibility = View.GONE
                joinFansGroupAnim?.visibility = View.GONE
                joinFansGroupImg?.visibility = View.GONE
            } else {
                //已关注
                if (1 == liveBean.liveRelationInfo?.followStatus) {
                    if (liveBean.hasJoinedFansGroup()) {
                        //已关注，已加入
                        joinFansGroupLevelLayout?.visibility = View.VISIBLE
                        joinFansGroupLevel?.text = liveBean.liveFansGroup?.level
                        joinFansGroupAnim?.visibility = View.GONE
                        joinFansGroupImg?.visibility = View.GONE
                        // Only the string "1" counts as lit; every other rightStatus, including
                        // null, gets the grey style.
                        if (liveBean.liveFansGroup?.rightStatus == "1") {
                            lightedFansStyle()
                        } else {
                            notLightedFansStyle()
                        }
                    } else {
                        playJoinFansGroup()
                    }

                    //取消关注状态
                    followBtn.visibility = View.INVISIBLE
                    // Handlers are replaced on every call. They open the privilege popup and
                    // report a fans click.
                    joinFansGroupImg?.setOnClickListener {
                        liveStore?.dispatch(FansGroupAction.OpenPrivilegePopupsAction())
                        LiveUbc.getInstance().reportCommonEvent("3750", "click", "fans_clk",
                            null, liveStore?.state)
                    }
                    joinFansGroupAnim?.setOnClickListener {
                        liveStore?.dispatch(FansGroupAction.OpenPrivilegePopupsAction())
                        LiveUbc.getInstance().reportCommonEvent("3750", "click", "fans_clk",
                            null, liveStore?.state)
                    }
                    // The captured bean is read when the badge is clicked, so in-place changes to
                    // rightStatus made by render pick the reported event name.
                    joinFansGroupLevelLayout?.setOnClickListener {
                        liveStore?.dispatch(FansGroupAction.ShowTaskPanel)

                        val value = JSONObject()
                        value.putOpt("loc", "liveroom")
                        if (liveBean?.liveFansGroup?.rightStatus == "1") {
                            LiveUbc.getInstance().reportCommonEvent("3750", "click", "fans_level_clk",
                                value, liveStore?.state)
                        } else {
                            LiveUbc.getInstance().reportCommonEvent("3750", "click", "fans_level_dark",
                                value, liveStore?.state)
                        }
                    }
                } else {
                    //未关注，未加入
                    joinFansGroupLevelLayout?.visibility = View.GONE
                    joinFansGroupAnim?.visibility = View.GONE
                    joinFansGroupImg?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * levelColor must be a string Color.parseColor accepts, or it throws. The first drawable goes
     * into the level image and the second becomes the badge background.
     */
    protected fun setFansBackground(
        levelColor: String,
        levelBgDrawable: Int,
        levelLayoutBg: Int
    ) {
        joinFansGroupLevel?.setTextColor(Color.parseColor(levelColor))
        joinFansGroupLevelBg?.setImageDrawable(context.resources?.getDrawable(levelBgDrawable))
        joinFansGroupLevelLayout?.setBackgroundResource(levelLayoutBg)
    }

    /**
     * Lit style, used when rightStatus is "1".
     */
    fun lightedFansStyle() {
        setFansBackground(
            "#FFFF593B",
            R.drawable.liveshow_fans_group_join_level_bg,
            R.drawable.liveshow_fans_group_join_bg
        )
    }

    /**
     * Grey style for fans whose rights are not lit.
     */
    fun notLightedFansStyle() {
        setFansBackground(
            "#FF888888",
            R.drawable.liveshow_fans_group_join_level_gray_bg,
            R.drawable.liveshow_fans_group_join_gray_bg
        )
    }

    /**
     * Shows the text, hides the spinner and sets the same selected flag on both the text and the
     * button; the click handler later reads this flag back.
     */
    private fun setFollow(@StringRes text: Int, follow: Boolean) {
        followBtnText.setText(text)
        followBtnText.isSelected = follow
        followBtn.isSelected = follow
        followBtnText.visibility = View.VISIBLE
        followProgress.visibility = View.GONE
    }

    /**
     * The spinner replaces the text, and the button is deselected while the request is pending.
     */
    private fun setFollowing() {
        followBtnText.visibility = View.GONE
        followProgress.visibility = View.VISIBLE
        followProgress.startAnimation(followAnim)
        followBtn.isSelected = false
    }

    /**
     * Replaces the background chosen in initView.
     */
    fun setFollowBtnBackground(@DrawableRes drawableId: Int) {
        followBtn.background = ContextCompat.getDrawable(context, drawableId)
    }

    val layoutId: Int
        get() = R.layout.liveshow_shopping_topbar_authorview_layout
}
