/*
 * Shows the live host's chip in the top bar: avatar, shortened nickname, a follow button with a
 * spinning progress state, a fans group entry and a single-group entry. Taps on the chip become
 * actions dispatched through liveStore. As a Renderer, render() receives each LiveState and
 * switches on its action. It then calls setData, setFollowState, setFansGroup and setSingleGroup
 * so the child views match the LiveBean. A follow tap shows the spinner at once, and the later
 * Result, Error or Intercept action for the same followId settles the button. setData caches the
 * anchor ids that the click handlers send, so those handlers send empty strings until a Created or
 * ResSuccess action has been rendered.
 */
package com.baidu.searchbox.live.view.commonbar.topbar

import android.animation.Animator
import android.app.Activity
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
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.live.utils.AvatarViewUtils
import com.baidu.live.utils.MainHandler
import com.baidu.searchbox.live.consult.action.FansGroupAction
import com.baidu.searchbox.live.consult.model.LiveJoinFansGroupResult
import com.baidu.searchbox.live.data.UserParams
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.date.DateAction
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.scheme.LiveSchemeWebView
import com.baidu.searchbox.live.scheme.business.BaseAbstractCallback
import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback
import com.baidu.searchbox.live.scheme.business.SchemeActionMannager
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.view.FollowType
import com.baidu.searchbox.live.widget.LiveBaseLottieView
import com.facebook.drawee.view.SimpleDraweeView

import org.json.JSONObject

import java.util.HashMap

/**
 *标题栏主播信息展示类
 */
open class TopBarAuthorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    private lateinit var authorContainer: View
    private lateinit var rootContainer: View
    private lateinit var authorAvatar: SimpleDraweeView
    private lateinit var authorName: TextView
    private lateinit var followBtn: View
    private lateinit var followBtnText: TextView
    /**
     * Filled by setData and read only by updateRes, so a new avatar appears only once updateRes
     * runs after setData. render does that for Created but not for ResSuccess.
     */
    var portraitImage: String? = null
    private lateinit var followProgress: View
    /**
     * Compared with the id inside follow Result, Error and Intercept actions so that only outcomes
     * for this anchor change the button; a null value is compared as an empty string.
     */
    private var followId: String? = null
    private var followType: String? = null
    /**
     * Copied from anchorUserInfo.uk in setData and passed unchanged into the follow and click
     * actions.
     */
    private var uk: String? = null
    private var followName: String? = null
    /**
     * The anchor uid from setData; the author click compares it with the current anchor uid and
     * sends it in follow button events.
     */
    private var hostId: String? = null

    /**
     * Assigned from outside after construction. Every dispatch and state read goes through ?., so
     * while it is null, taps and render branches change only local views.
     */
    var liveStore: LiveStore? = null
    private var fansGroupAnimView: LiveBaseLottieView? = null
    private var fansGroupEntryView: FansGroupEntryView? = null
    private var joinSingleGroupAnim: LiveBaseLottieView? = null
    private var joinSingleGroupText: TextView? = null

    /**
     * 是否全屏
     */
    private var isFullScreen = false

    /**
     * One full turn about the view's center every 500 ms, repeating until cancelled. It is created
     * only on the first spinner.
     */
    private val followAnim: RotateAnimation by lazy {
        RotateAnimation(
            0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 500
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }
    }

    /**
     * initView must run before updateRes, because updateRes touches authorAvatar and
     * followProgress, which are lateinit and only assigned in initView; the reverse order would
     * throw UninitializedPropertyAccessException.
     */
    init {
        initView()
        updateRes()
    }

    /**
     * Inflates the layout into this view through the overridable inflateLayout, looks up each
     * child by id on this view and wires the three click paths (fans group entry, follow button,
     * author chip).
     */
    private fun initView() {
        authorContainer = inflateLayout()
        rootContainer = findViewById(R.id.liveshow_live_host_container)
        authorAvatar = findViewById(R.id.liveshow_host_avatar_iv)
        authorName = findViewById(R.id.liveshow_host_name_iv)
        followBtn = findViewById(R.id.liveshow_host_follow_btn)
        followBtnText = findViewById(R.id.liveshow_host_follow_tv)
        followProgress = findViewById(R.id.liveshow_following)
        fansGroupAnimView = findViewById(R.id.liveshow_consult_fansgroup_anim)
        fansGroupEntryView = findViewById(R.id.liveshow_consult_fansgroup_entry)
        // Image taps open the privilege popups; level taps open the task panel and log one of two
        // events depending on rightStatus.
        fansGroupEntryView?.callBack = object : FansGroupEntryView.Callback {
            override fun onGroupImgClick(liveBean: LiveBean?) {
                liveStore?.dispatch(FansGroupAction.OpenPrivilegePopupsAction())

                LiveUbc.getInstance().reportCommonEvent(
                    "3750",
                    "click",
                    "fans_clk",
                    null,
                    liveStore?.state
                )
            }

            override fun onGroupLevelClick(liveBean: LiveBean?) {
                liveStore?.dispatch(FansGroupAction.ShowTaskPanel)
                val ext = JSONObject()
                ext.putOpt("loc", "liveroom")
                val rightStatus = liveBean?.liveFansGroup?.rightStatus
                // The literal is on the left, so a null rightStatus simply falls to the else
                // branch and logs fans_level_dark.
                if ("1" == rightStatus) {
                    LiveUbc.getInstance().reportCommonEvent(
                        "3750",
                        "click",
                        "fans_level_clk",
                        ext,
                        liveStore?.state
                    )
                } else {
                    LiveUbc.getInstance().reportCommonEvent(
                        "3750",
                        "click",
                        "fans_level_dark",
                        ext,
                        liveStore?.state
                    )
                }
            }

        };
        joinSingleGroupAnim = findViewById(R.id.liveshow_consult_host_join_single_group)
        joinSingleGroupText = findViewById(R.id.liveshow_consult_host_join_single_group_text)
        // The follow button background depends on LiveSdkRuntime.isHaokan();
        // setFollowBtnBackground can replace it later.
        if (LiveSdkRuntime.isHaokan()) {
            followBtn.background = resources.getDrawable(R.drawable.liveshow_topbar_item_bg_14dp_hk)
        } else {
            followBtn.background = resources.getDrawable(R.drawable.liveshow_topbar_item_bg_14dp)
        }
        followBtn.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                // FastClickHelper.isFastClick() gates every handler here, so rapid repeated taps
                // dispatch nothing.
                if (FastClickHelper.isFastClick()) {
                    return
                }

                // Null ids become empty strings so the Follow action always gets non-null values.
                val id = followId ?: ""
                val type = followType ?: ""
                // The current followed flag is read from the text's selected state, which only
                // setFollow writes; the action requests the opposite of it.
                val isFollow = followBtnText.isSelected
                liveStore?.dispatch(
                    LiveAction.FollowAction.Follow(
                        id,
                        uk ?: "",
                        type,
                        !isFollow
                    )
                )
                // 2: following in progress
                setFollowState(2, isFansGroup = false)
                // The click event is dispatched after the spinner starts and carries the followed
                // flag as it was before the tap.
                liveStore?.dispatch(
                    LiveAction.FollowBtnUbcAction.FollowBtnClick(
                        hostId ?: "",
                        isFollow,
                        1
                    )
                )
                // When the room shows fan-base chat, one more event records the tap as a
                // join-group click as well.
                liveStore?.state?.liveBean?.let { liveBean ->
                    if (liveBean.isShowFanBaseChat) {
                        liveStore?.dispatch(
                            LiveAction.FollowBtnUbcAction.FollowBtnClickJoinGrroup(
                                hostId ?: ""
                            )
                        )
                    }
                }
            }
        })
        // With the default inflateLayout, authorContainer is this view itself, so a tap anywhere
        // on the chip lands here unless a child such as the follow button takes it first.
        authorContainer.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (FastClickHelper.isFastClick()) {
                    return
                }

                // Consult rooms with an info card take a special path; every other room falls
                // through to the plain Clicked action at the end.
                if (liveStore?.state?.liveBean?.isConsultLive == true) {
                    val infoCard = liveStore?.state?.liveBean?.anchorUserInfo?.advisoryInfo?.infoCard
                    // TextUtils.isEmpty treats null and "" alike, so a missing card also falls
                    // through to Clicked.
                    if (!TextUtils.isEmpty(infoCard)) {
                        val hostID = hostId ?: ""
                        val userName = followName ?: ""
                        val liveBean = liveStore?.state?.liveBean
                        val anchorId = liveBean?.anchorUserInfo?.uid
                        val isNegativeOneScreen = liveBean?.isNegativeOneScreenOpen ?: false
                        // TextUtils.equals is null-safe. hostID is "" when unset, so a null anchor
                        // uid never matches and the info card opens instead.
                        if (TextUtils.equals(
                                hostID,
                                anchorId
                            ) && isNegativeOneScreen
                        ) {

                            liveStore?.dispatch(
                                LiveAction.FollowAction.Clicked(
                                    hostID,
                                    userName,
                                    false,
                                    null,
                                    followId,
                                    followType,
                                    uk
                                )
                            )
                            return

                        }
                        // The card is read again from state, and apply hands it to CommonWebAction
                        // as this; return then skips the plain Clicked dispatch.
                        liveStore?.state?.liveBean?.anchorUserInfo?.advisoryInfo?.infoCard?.apply {
                            liveStore?.dispatch(
                                LiveAction.CommonWebAction(
                                    "",
                                    1,
                                    this,
                                    true,
                                    true
                                )
                            )
                        }
                        return
                    }
                }

                liveStore?.dispatch(
                    LiveAction.FollowAction.Clicked(
                        hostId ?: "",
                        followName ?: "",
                        false,
                        null,
                        followId,
                        followType,
                        uk
                    )
                )
            }
        })

        // Builds the request from the logged-in user's uid, room id, anchor uid and group id. Each
        // id falls back to an empty string except the group id, which may stay null.
        liveStore?.apply {
            if (state?.liveBean?.isShowFanBaseChat == true) {
                val hostUK = state?.liveBean?.loginUserInfo?.uid ?: ""
                val roomID = state?.liveBean?.roomId ?: ""
                val liveUK = state?.liveBean?.anchorUserInfo?.uid ?: ""
                val mGroupID = state?.liveBean?.groupId
                val params = UserParams(
                    hostUK,
                    0,
                    1,
                    10,
                    roomID,
                    liveUK,
                    mGroupID
                )
                liveStore?.dispatch(LiveAction.RequestAction(params))
            }
        }
    }

    var web: LiveSchemeWebView? = null

    /**
     * inflate一个布局
     */
    protected open fun inflateLayout(): View = LayoutInflater.from(context)
        .inflate(getLayoutId(), this, true)

    /**
     * Reapplies the avatar style, drops any color filter on the current drawable, loads
     * portraitImage (null before setData) and sets the loading icon when followProgress is an
     * ImageView.
     */
    fun updateRes() {
        AvatarViewUtils.applyAvatarStyle(authorAvatar, false)
        authorAvatar.drawable?.apply {
            colorFilter = null
        }
        authorAvatar.setImageURI(portraitImage)
        LiveUIUtils.setImageResource(followProgress as? ImageView,
            R.drawable.liveshow_follow_loading)
    }

    /**
     * Only the actions listed below change this view; any other action passes through with no
     * effect.
     */
    override fun render(state: LiveState) {
        val action = state.action
        when (action) {
            is LiveAction.PlayerAction.Created -> {
                // The player-created case both caches the bean data and reloads resources, because
                // the avatar URL is known only after setData.
                state.liveBean?.let {
                    setData(it)
                    updateRes()
                }
            }
            is LiveAction.CoreAction.ResSuccess -> {
                // Logs a follow-button show event that counts as followed only when followStatus
                // is exactly 1; null or any other value counts as not followed.
                setData(action.data)
                liveStore?.dispatch(
                    LiveAction.FollowBtnUbcAction.FollowBtnShow(
                        hostId ?: "",
                        if (1 == action.data.liveRelationInfo?.followStatus) {
                            true
                        } else {
                            false
                        },
                        1
                    )
                )
            }
            is LiveAction.CoreAction.Detach -> {
                // clearData resets the visible fields but keeps the cached ids, and any open
                // single-group web page is dismissed.
                clearData()
                web?.dismiss()
            }
            is LiveAction.FollowAction.Result -> {
                // The button only settles when the result is for this anchor. With a fans group
                // open, followed hides the button as INVISIBLE so it keeps its space; otherwise it
                // becomes GONE.
                if ((followId ?: "") == action.action.id) {
                    val result = if (action.action.isFollow) {
                        1
                    } else {
                        0
                    }
                    setFollowState(result, state.liveBean?.hasOpenFansGroup() == true)
                }
                // The bean's followStatus is written for any id before setFansGroup and
                // setSingleGroup run, because both show their entries only when followStatus is 1.
                state.liveBean?.liveRelationInfo?.followStatus = if (action.action.isFollow) 1 else 0
                setFansGroup(state.liveBean)
                setSingleGroup()
            }
            is LiveAction.FollowAction.Error -> {
                if ((followId ?: "") == action.action.id) {
                    // On failure the button returns to the state before the request: a failed
                    // follow (isFollow true) gives 0, so the follow text shows again.
                    val isFollow = !action.action.isFollow
                    var result =
                        if (isFollow) {
                            1
                        } else {
                            0
                        }
                    setFollowState(result, state.liveBean?.hasOpenFansGroup() == true)
                    setFansGroup(state.liveBean)
                }
            }
            is LiveAction.Intercept -> {
                val intercept = action.action
                if (intercept is LiveAction.FollowAction.Follow) {
                    // An intercepted Follow is undone the same way as an error, but only for this
                    // anchor's id.
                    if ((followId ?: "") == intercept.id) {
                        val isFollow = !intercept.isFollow
                        var result =
                            if (isFollow) {
                                1
                            } else {
                                0
                            }
                        setFollowState(result, state.liveBean?.hasOpenFansGroup() == true)
                        setFansGroup(state.liveBean)
                    }
                }
            }
            is FansGroupAction.JoinFansGroupSuccessAction -> {
                // let runs even when liveFansGroup is null; the safe calls inside then skip every
                // write, and setFansGroup still runs.
                state.liveBean?.liveFansGroup.let {
                    it?.userStatus = "2"
                    it?.level = "1"
                    it?.rightStatus = "1"
                }
                setFansGroup(state.liveBean)
            }
            is FansGroupAction.ExitFansGroupSuccess -> {
                state.liveBean?.liveFansGroup?.userStatus = "3"
                state.liveBean?.liveFansGroup?.level = "1"
                setFansGroup(state.liveBean)
            }
            is FansGroupAction.ReportTaskSuccess -> {
                val result: LiveJoinFansGroupResult? = action.data
                // Both levels parse with a fallback of 0, so the stored level only ever rises.
                // With a stored "2", a reported "3" stores "3", while "1" or an unparsable value
                // leaves "2".
                val level = NumberUtils.parseInt(result?.level, 0)
                val currentLevel = NumberUtils.parseInt(state.liveBean?.liveFansGroup?.level, 0)
                if (currentLevel < level) {
                    state.liveBean?.liveFansGroup?.level = level.toString()
                    setFansGroup(state.liveBean)
                }
            }
            is DateAction.Response.JoinSingleGroupSuccess -> {
                // Marks the bean as joined so that setSingleGroup switches the entry to the
                // already-joined text.
                state.liveBean?.funPlugin?.singleGroup?.isJoined = "1"
                ToastUtils.show(context?.resources?.getString(R.string.liveshow_date_join_single_group_success) ?: "", Toast.LENGTH_SHORT)
                setSingleGroup()
            }
            is DateAction.Response.JoinSingleGroupFail -> {
                ToastUtils.show(context?.resources?.getString(R.string.liveshow_date_join_single_group_fail) ?: "", Toast.LENGTH_SHORT)
            }
            is DateAction.Response.ExitSingleGroupSuccess -> {
                // Marks the bean as not joined so that setSingleGroup plays the join animation
                // again.
                state.liveBean?.funPlugin?.singleGroup?.isJoined = "0"
                ToastUtils.show(context?.resources?.getString(R.string.liveshow_date_exit_single_group_success) ?: "", Toast.LENGTH_SHORT)
                setSingleGroup()
            }
            is DateAction.Response.ExitSingleGroupFail -> {
                ToastUtils.show(context?.resources?.getString(R.string.liveshow_date_exit_single_group_fail) ?: "", Toast.LENGTH_SHORT)
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                //下播关闭单身团弹层
                web?.dismiss()
            }
            is LiveAction.LiveRankAction.CloseRankWindow -> {
                //关闭单身团弹层
                web?.dismiss()
            }
        }
    }

    /**
     * 设置粉丝团展示信息 入口控件区域
     * isOrientation 该参数控制粉丝团的动画播放，只在竖屏进行播放
     */
    private fun setFansGroup(liveBean: LiveBean?, isOrientation: Boolean = false) {
        // A true isOrientation returns before any view changes; setData passes false by default.
        if (isOrientation) return
        // The entry appears only when the room has a fans group and the user follows the host.
        // Otherwise both fans views hide and the follow button is left as setFollowState set it.
        if (liveBean?.hasOpenFansGroup() == true && 1 == liveBean.liveRelationInfo?.followStatus) {
            //有粉丝团入口，且已关注，粉丝团才展示
            //如果有粉丝团,且已关注 则不显示关注按钮
            //首先判断用户是否已经加团，有加团不展示动画，没有加团再展示动画，动画播放期间不展示
            //如果粉丝团没有加团，且动画还没有播放过，则要播放动画
            val needPlayAnim =
                (!liveBean.hasJoinedFansGroup()) && (fansGroupEntryView?.isShowing() != true)
            // Not joined and entry not yet showing plays the join animation first, and its
            // listener reveals the entry afterwards. Otherwise the entry shows at once and the
            // follow button goes INVISIBLE so its space stays reserved.
            if (needPlayAnim) {
                playJoinFansGroup(liveBean)
            } else {
                fansGroupEntryView?.apply {
                    this.showFansGroup(liveBean)
                }
                fansGroupAnimView?.visibility = GONE
                followBtn.visibility = INVISIBLE
            }
        } else {
            fansGroupEntryView?.visibility = GONE
            fansGroupAnimView?.visibility = GONE
        }
    }

    /**
     * 播放用户加入粉丝团动画
     */
    private fun playJoinFansGroup(liveBean: LiveBean) {
        // Returns early while an animation is already running, so repeated renders do not restart
        // it.
        try {
            if (fansGroupAnimView?.isAnimating == true) {
                return
            }
            // The Lottie view becomes visible right away but starts playing only when the delayed
            // task posted below runs.
            fansGroupAnimView?.visibility = VISIBLE
            if (LiveSdkRuntime.liveContext.isNightMode()) {
                fansGroupAnimView?.setAnimationFromUrl(
                    "https://cdn.example/lottie/android/new_liveshow_consult_join_fansfroup_v3.json"
                )
            } else {
                fansGroupAnimView?.setAnimationFromUrl(
                    "https://cdn.example/lottie/android/new_liveshow_consult_join_fansfroup_v3.json"
                )
            }
            fansGroupAnimView?.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // End and cancel do the same swap: hide the animation, keep the follow button
                // invisible and show the entry for the captured bean.
                override fun onAnimationEnd(animation: Animator) {
                    fansGroupAnimView?.visibility = GONE
                    followBtn.visibility = INVISIBLE
                    fansGroupEntryView?.showFansGroup(liveBean)
                }

                override fun onAnimationCancel(animation: Animator) {
                    fansGroupAnimView?.visibility = GONE
                    followBtn.visibility = INVISIBLE
                    fansGroupEntryView?.showFansGroup(liveBean)
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            val task = object : Runnable {
                override fun run() {
                    fansGroupAnimView?.playAnimation()
                }
            }
            // Playback starts 1000 ms later on the main handler.
            MainHandler.getHandler().postDelayed(task, 1000)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Caches the anchor fields that the click handlers and result matching read, then refreshes
     * the name, follow button, fans group and single group in that order.
     */
    private fun setData(bean: LiveBean, isOrientation: Boolean = false) {
        portraitImage = bean.anchorUserInfo?.portraitInfo?.image33
        followId = bean.anchorUserInfo?.followId
        followType = bean.anchorUserInfo?.followType
        uk = bean.anchorUserInfo?.uk
        followName = bean.anchorUserInfo?.userName
        hostId = bean.anchorUserInfo?.uid

        if (bean.isDateLive) {
            // Date rooms show the nickname after a fixed prefix, and the combined string is then
            // shortened like any other name.
            authorName.text = getShowNameString("爱神 " + bean.anchorUserInfo?.nickname)
        } else {
            authorName.text = getShowNameString(bean.anchorUserInfo?.nickname)
        }
        val hasFansGroup = bean.hasOpenFansGroup()
        val state =
            if (bean.liveRelationInfo != null && 1 == bean.liveRelationInfo?.followStatus) {
                1
            } else {
                0
            }
        // setFollowState runs first because setFansGroup and setSingleGroup may then force the
        // follow button to INVISIBLE.
        setFollowState(state, hasFansGroup)
        setFansGroup(bean, isOrientation)
        //单身团处理
        setSingleGroup()
        if (bean.isDateLive) {
            // Only date rooms change the container background, and nothing here resets it for
            // other rooms.
            rootContainer.setBackgroundResource(R.drawable.live_date_topbar_item_bg_20dp)
        }
    }

    /**
     * Resets the name, shows the follow text again and puts the placeholder avatar back; the
     * cached ids and follow selection are kept.
     */
    private fun clearData() {
        authorName.text = ""
        followBtnText.visibility = VISIBLE
        authorAvatar.setImageResource(R.drawable.liveshow_menu_login_portrait)
    }

    /**
     * Names longer than 7 characters become the first 6 plus "...", so "abcdefgh" shows as
     * "abcdef..." while a 7-character name is kept whole; null stays null.
     */
    private fun getShowNameString(name: String?): String? {
        return name?.let {
            if (it.length > 7) {
                it.substring(0, 6) + "..."
            } else {
                it
            }
        }
    }

    /**
     * 设置关注按钮状态，可能有粉丝团，能需要动态调整其关注按钮
     * state: 0 未关注, 1 已关注, 2 关注中
     */
    private fun setFollowState(@FollowType state: Int, isFansGroup: Boolean = false) {
        followProgress.clearAnimation()
        followAnim.cancel()
        when (state) {
            0 -> {
                setFollow(R.string.liveshow_follow, false)
                followBtn.visibility = VISIBLE
            }
            1 -> {
                // INVISIBLE keeps the button's space for the fans group entry drawn there; GONE
                // lets the layout close up.
                followBtn.visibility = if (isFansGroup) {
                    INVISIBLE
                } else {
                    GONE
                }
            }
            2 -> {
                setFollowing()
            }
        }
    }

    /**
     * 播放单身团入口动画
     */
    private fun playJoinSingleGroup() {
        // Shows the Lottie view, hides the text and loads the animation, then plays it 1000 ms
        // later; when it ends or is cancelled, the join text replaces it.
        try {
            joinSingleGroupAnim?.visibility = VISIBLE
            joinSingleGroupText?.visibility = GONE
            joinSingleGroupAnim?.setAnimationFromUrl(
                    "https://cdn.example/lottie/android/liveshow_single_group_new.json"
            )
            // Earlier listeners are removed before a new one is added, so repeated calls leave
            // only one end/cancel handler.
            joinSingleGroupAnim?.removeAllAnimatorListeners()
            joinSingleGroupAnim?.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    joinSingleGroupAnim?.visibility = GONE
                    joinSingleGroupText?.visibility = VISIBLE
                    joinSingleGroupText?.setText(R.string.liveshow_date_join_single_group)
                }

                override fun onAnimationCancel(animation: Animator) {
                    joinSingleGroupAnim?.visibility = GONE
                    joinSingleGroupText?.visibility = VISIBLE
                    joinSingleGroupText?.setText(R.string.liveshow_date_join_single_group)
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            val task = object : Runnable {
                override fun run() {
                    joinSingleGroupAnim?.playAnimation()
                }
            }
            MainHandler.getHandler().postDelayed(task, 1000)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * 设置单身团
     */
    private fun setSingleGroup() {
        // Reads the bean from liveStore rather than from a parameter, so it needs liveStore set
        // and shows nothing otherwise.
        val liveBean = liveStore?.state?.liveBean
        // All four checks must hold: single group enabled, data present, relation info present and
        // host followed.
        if (liveBean?.isSingleGroupEnable == true && liveBean.hasSingleGroupData() && liveBean.liveRelationInfo != null && 1 == liveBean.liveRelationInfo?.followStatus) {
            if (liveBean.hasJoinSingleGroup()) {
                joinSingleGroupAnim?.visibility = GONE
                joinSingleGroupText?.visibility = VISIBLE
                joinSingleGroupText?.setText(R.string.liveshow_date_already_join_single_group)
                LiveUbc.getInstance().reportCommonEvent(
                    "3748",
                    "display",
                    "hl_added_icon_show",
                    null,
                    liveStore?.state
                )
            } else {
                playJoinSingleGroup()
                LiveUbc.getInstance().reportCommonEvent(
                    "3748",
                    "display",
                    "hl_add_icon_show",
                    null,
                    liveStore?.state
                )
            }
            // Whenever the single-group entry shows, the follow button is hidden but keeps its
            // space.
            followBtn.visibility = INVISIBLE
            // The listener is replaced on each call and checks joined state at tap time, so a tap
            // after a join or exit takes the current branch.
            joinSingleGroupText?.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    if (liveBean.hasJoinSingleGroup()) {
                        // Registers the quit-scheme handler before opening the page. When the page
                        // invokes it, it dispatches the exit request, closes the page and answers
                        // the page's callback with code 0.
                        SchemeActionMannager.register("/match/quitSingleGroup", object : BaseAbstractCallback() {
                            override fun action(paramsMap: HashMap<String, String>, jsCallback: CallJsFunctionCallback) {
                                liveStore?.apply {
                                    dispatch(
                                        DateAction.Request.ExitSingleGroupAction(
                                            state?.id ?: "",
                                            state?.liveBean?.anchorUserInfo?.uid ?: ""
                                        )
                                    )
                                }
                                web?.dismiss()
                                jsCallback.call(0, "success", JSONObject())
                            }
                        })
                        // The cast requires the view's context to be an Activity, and the page
                        // loads the bean's singleGroupH5 URL.
                        web =
                            LiveSchemeWebView.Builder()
                                .setActivityContext(context as Activity)
                                .isShowTitle(false)
                                .setH5Url(liveStore?.state?.liveBean?.singleGroupH5)
                                .build()
                        web?.show()
                        LiveUbc.getInstance().reportCommonEvent(
                            "3750",
                            "click",
                            "hl_added_icon_clk",
                            null,
                            liveStore?.state
                        )
                    } else {
                        // Only dispatches the join request; the toast and the view update come
                        // later through the JoinSingleGroupSuccess or JoinSingleGroupFail branches
                        // of render.
                        liveStore?.apply {
                            dispatch(
                                DateAction.Request.JoinSingleGroupAction(
                                    state?.id ?: "",
                                    state?.liveBean?.anchorUserInfo?.uid ?: ""
                                )
                            )
                        }
                        LiveUbc.getInstance().reportCommonEvent(
                            "3750",
                            "click",
                            "hl_add_icon_clk",
                            null,
                            liveStore?.state
                        )
                    }
                }
            })
        } else {
            // When any condition fails, both single-group views hide and the follow button keeps
            // whatever state was set before.
            joinSingleGroupAnim?.visibility = GONE
            joinSingleGroupText?.visibility = GONE
        }
    }

    /**
     * Shows the text with the given label, hides the spinner and puts the same selected flag on
     * the text and the button, so their drawables change together.
     */
    private fun setFollow(@StringRes id: Int, isFollowed: Boolean) {
        followBtnText.setText(id)
        followBtnText.isSelected = isFollowed
        followBtn.isSelected = isFollowed
        followBtnText.visibility = VISIBLE
        followProgress.visibility = GONE
    }

    /**
     * Hides the text, shows the progress view spinning with followAnim and clears the button's
     * selected state; setFollowState stops the spin on its next call.
     */
    private fun setFollowing() {
        followBtnText.visibility = GONE
        followProgress.visibility = VISIBLE
        followProgress.startAnimation(followAnim)
        followBtn.isSelected = false
    }

    /**
     * Replaces the background picked in initView; public so that a host screen can restyle the
     * button.
     */
    fun setFollowBtnBackground(@DrawableRes drawableId: Int) {
        followBtn.background = ContextCompat.getDrawable(context, drawableId)
    }

    /**
     * The default layout must contain every id that initView looks up; subclasses returning
     * another layout need the same ids.
     */
    open fun getLayoutId(): Int {
        return R.layout.liveshow_topbar_authorview_layout
    }

    /**
     * Shows a centred, cancelable confirmation. Confirm dispatches the exit request with the room
     * id and anchor uid, then closes the dialog and any single-group page; cancel only closes the
     * dialog.
     */
    private fun showCancelDialog() {
        val builder = ConfirmDialog(context as Activity)
        builder.reset()
        builder.setCancelable(true)
        builder.setMessageShowCenter(true)
        builder.setMessage("是否要退出单身团？")
        builder.setPositiveButton("确定", object : ConfirmDialog.OnClickListener {
            override fun onClick(confirmDialog: ConfirmDialog) {
                liveStore?.apply {
                    dispatch(
                        DateAction.Request.ExitSingleGroupAction(
                            liveStore?.state?.id ?: "",
                            liveStore?.state?.liveBean?.anchorUserInfo?.uid ?: ""
                        )
                    )
                }
                confirmDialog.dismiss()
                web?.dismiss()
            }
        })
        builder.setNegativeButton("取消", object : ConfirmDialog.OnClickListener {
            override fun onClick(confirmDialog: ConfirmDialog) {
                confirmDialog.dismiss()
            }
        })
        builder.create().show()
    }

    /**
     * Calls clearAnimation on both Lottie views when the chip leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        fansGroupAnimView?.clearAnimation()
        joinSingleGroupAnim?.clearAnimation()
    }
}
