/*
 * Renders the screen shown when a live room ends, driven by LiveState through render(). render
 * copies the anchor's details into fields with updateData and decides when the view appears.
 * updateEndStatus and refreshView then push the audience count, close reason, avatar, name and
 * follow state onto the views. The follow button moves between not followed, followed and a
 * spinning in-progress state as clicks and follow results arrive. For consult rooms with the
 * one-to-one switch on, one of two ViewStub panels (portrait or landscape) is inflated and filled
 * from a LiveConsultListResp, and rotation rebuilds that layout. All user actions go out through
 * ClickListener.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.content.res.Configuration
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Group
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.consult.paylink.ConsultAction
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveConsultListResp
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.Snap
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import java.math.RoundingMode

/**
 * Starts GONE and becomes visible only on a status-2 core result or an IM close push, and never
 * for the room's owner or host.
 */
class LiveEndView(context: Context) : FrameLayout(context), Renderer<LiveState> {

    private lateinit var mBackBtn: ImageView
    private lateinit var mCloseBtn: ImageView
    private lateinit var mContentLayout: LinearLayout
    private lateinit var mAuthorPortrait: SimpleDraweeView
    private lateinit var mAuthorName: TextView
    private lateinit var mLiveEndTitle: TextView
    private lateinit var mLiveEndTip: TextView
    private lateinit var mFollowLayout: FrameLayout
    private lateinit var mFollowText: TextView
    private lateinit var mFollowProgress: ImageView
    private lateinit var mLiveAudienceCount: TextView

    private lateinit var mOneToOneViewStub: ViewStub
    private lateinit var mOneToOneLsViewStub: ViewStub
    /**
     * Null until the matching stub is inflated; the null check in setOneToOneViewVisibility keeps
     * each stub from being inflated twice.
     */
    private var mOneToOneViewInflate: View? = null
    private var mOneToOneLsViewInflate: View? = null

    /**
     * Anchor details cached by updateData and read later by refreshView, the click handlers and
     * the one-to-one panels.
     */
    private var mAuthorPortraitUrl: String? = null
    private var mAuthorNameStr: String? = null
    private var mAuthorScheme: String? = null
    private var mFollowId: String? = null
    private var mFollowType: String? = null
    private var mUk: String? = null
    private var mLiveCoverUrl : String? = null
    /**
     * 0 means not followed. refreshView treats null and every other value as followed, and the
     * follow click sends isFollow = true only when this is 0.
     */
    private var mFollowStatus: Int? = 0
    private var mIsConsultLive : Boolean? = false
    private var mIsOneToOneSwitchOpen = false

    private lateinit var mOneToOneBuyTitleTextView: TextView
    private lateinit var mOneToOneBuySummaryTextView: TextView

    private lateinit var mOneToOneUnansweredGroup : Group
    private lateinit var mOneToOneBuySalesTextView: TextView
    private lateinit var mOneToOneBuyPraiseTextView : TextView
    private lateinit var mOneToOneAuthorPortrait : SimpleDraweeView
    private lateinit var mOneToOneBuyAuthorPortrait : SimpleDraweeView
    private lateinit var mOneToOneUnansweredTextView : TextView
    private lateinit var mOneToOneMoreTextView: TextView
    private lateinit var mOneToOneBuyTextView: TextView
    private lateinit var mOneToOneBuyLsTextView: TextView
    private lateinit var mOneToOneUnansweredLsTextView: TextView

    /**
     * Last consult list for the end screen, kept so configurationChanged can redraw the panel
     * after rotation.
     */
    private  var mResp: LiveConsultListResp? = null
    private var mScreen : Screen? = null

    /**
     * Status bar height when immersion is available, else 0; it is added to the close button's top
     * margin so the button clears the status bar.
     */
    private var topMargin = 0

    /**
     * 0 means not computed yet; see setPortraitStyle.
     */
    private var mPortraitTopMargin = 0

    /**
     * Fraction of the display height used as the content's portrait top margin.
     */
    private var mContentTopMarginCoefficient = 0.24F

    /**
     * Properties are initialised in declaration order, so followAnim and listener, declared below,
     * are not ready while initView runs. initView only stores lambdas that read listener later and
     * never starts the animation.
     */
    init {
        initView()
    }

    private val followAnim: RotateAnimation by lazy {
        // Turns 0 to 360 degrees around the view center in 500ms and repeats until it is
        // cancelled.
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 500
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }
    }


    /**
     * Inflates the layout into this view, binds the fixed views and wires clicks to listener. It
     * then picks the follow background, hides the view and applies the portrait layout; the
     * one-to-one stubs stay uninflated.
     */
    private fun initView() {
        if (ImmersionUtils.canUseImmersion()) {
            topMargin = ImmersionUtils.getStatusBarHeight()
        }
        LayoutInflater.from(context).inflate(R.layout.liveshow_end_layout, this)

        mBackBtn = findViewById(R.id.live_end_back)
        mBackBtn.setOnClickListener {
            listener?.onBackClick()
        }
        mCloseBtn = findViewById(R.id.live_end_close)
        mCloseBtn.setOnClickListener {
            listener?.onCloseClick()
        }
        mContentLayout = findViewById(R.id.live_end_content)
        mAuthorPortrait = findViewById(R.id.live_end_author_portrait)
        setAuthorConfig(mAuthorPortrait)
        mAuthorName = findViewById(R.id.live_end_author_name)
        mAuthorName.setOnClickListener {
            mAuthorScheme?.let { scheme ->
                listener?.onAuthorClick(scheme)
            }
        }
        mLiveEndTitle = findViewById(R.id.live_end_title)
        // The title is drawn with fake bold on its Paint.
        mLiveEndTitle.paint?.let {  mLiveEndTitle.paint.setFakeBoldText(true) }
        mLiveEndTip = findViewById(R.id.live_end_tip)
        mFollowLayout = findViewById(R.id.live_end_follow_btn)
        mFollowLayout.setOnClickListener {
            // `and` does not short-circuit, but the result is the same: all three ids must be
            // non-empty. The spinner is shown at once; render later settles it from the follow
            // result, error or intercept.
            if (!mFollowId.isNullOrEmpty() and !mFollowType.isNullOrEmpty() and !mUk.isNullOrEmpty()) {
                setFollowState(2)
                listener?.onFollowClick(
                    mFollowId.orEmpty(), mUk.orEmpty(),
                    mFollowType.orEmpty(),
                    mFollowStatus?.let {
                        it == 0
                    } ?: false)
            }
        }
        // Second follow button, used for consult rooms while not followed (see setFollow). It runs
        // exactly the same handler as mFollowLayout.
        mConsultFollowLayout = findViewById(R.id.live_end_follow_consult_layout)
        mConsultFollowLayout.setOnClickListener {
            if (!mFollowId.isNullOrEmpty() and !mFollowType.isNullOrEmpty() and !mUk.isNullOrEmpty()) {
                setFollowState(2)
                listener?.onFollowClick(
                    mFollowId.orEmpty(), mUk.orEmpty(),
                    mFollowType.orEmpty(),
                    mFollowStatus?.let {
                        it == 0
                    } ?: false)
            }
        }
        mFollowText = findViewById(R.id.live_end_follow_tv)
        mFollowProgress = findViewById(R.id.live_end_following)
        mLiveAudienceCount = findViewById(R.id.live_end_audience_count)
        // The Haokan runtime gets its own background selector; both selectors depend on the
        // selected state that setFollow and setFollowing set.
        if(LiveSdkRuntime.isHaokan()){
            mFollowLayout.background = resources.getDrawable(R.drawable.liveshow_end_follow_bg_selector_hk)
        } else {
            mFollowLayout.background = resources.getDrawable(R.drawable.liveshow_end_follow_bg_selector)
        }
        // Hidden until render or updateByIm decides the room has ended.
        visibility = View.GONE

        mOneToOneViewStub = findViewById(R.id.live_end_one_to_one_vs)
        mOneToOneLsViewStub = findViewById(R.id.live_end_one_to_one_landscape_vs)
        setPortraitStyle()
    }

    /**
     * Top-centred, full-size content with the close button shown and the back button hidden.
     */
    private fun setPortraitStyle() {
        (mContentLayout.layoutParams as LayoutParams).gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        // Computed once and cached; setOneToOneViewVisibility clears the cache when it changes
        // mContentTopMarginCoefficient. For example, a 2000px display with 0.24 gives 480px.
        if (mPortraitTopMargin == 0) {
            mPortraitTopMargin = (DeviceUtil.ScreenInfo.getDisplayHeight(context) *  mContentTopMarginCoefficient).toInt()
        }
        (mContentLayout.layoutParams as LayoutParams).topMargin = mPortraitTopMargin
        mContentLayout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        mContentLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        mBackBtn.visibility = View.GONE
        // Close button sits 10dp below the status bar; for example, a 72px status bar plus 10dp.
        mCloseBtn.visibility = View.VISIBLE
        (mCloseBtn.layoutParams as LayoutParams).topMargin =
            LiveUIUtils.dp2px(10f) + topMargin
    }

    /**
     * Centred, wrap-content content with the back button shown instead of close; the status bar
     * offset is not needed here.
     */
    private fun setLandscapeStyle() {
        (mContentLayout.layoutParams as LayoutParams).gravity = Gravity.CENTER
        (mContentLayout.layoutParams as LayoutParams).topMargin = 0
        mContentLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mContentLayout.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mBackBtn.visibility = View.VISIBLE
        mCloseBtn.visibility = View.GONE
    }


    /**
     * Does nothing unless the end screen is visible. Any orientation other than portrait is
     * handled as landscape.
     */
    fun configurationChanged(newConfig: Configuration?) {
        if (visibility == View.VISIBLE && newConfig != null) {
            val isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
            mScreen = if (isPortrait) Screen.VFull else Screen.HFull
            // With the one-to-one panel, it swaps panels, redraws the stored list for the new
            // orientation and nudges the title margin. loadOneToOneData is a no-op while mResp is
            // still null.
            if (mIsOneToOneSwitchOpen) {
                setOneToOneViewVisibility(isPortrait)
                loadOneToOneData(mResp, isPortrait)
                viewAdjustmentOnConfigurationChanged(isPortrait)
            } else {
                if (isPortrait) {
                    setPortraitStyle()
                } else {
                    setLandscapeStyle()
                }
            }
        }
    }

    private lateinit var mConsultFollowLayout : LinearLayout

    /**
     * Acts only on a non-empty list whose first message has data and type "102"; later messages
     * are ignored.
     */
    private fun updateByIm(msgList: List<LiveMessageBean>?) {
        if (!msgList.isNullOrEmpty() && msgList[0].data != null && TextUtils.equals(msgList[0].type, 102.toString())) {
            visibility = View.VISIBLE
            // A totalUsers that does not parse becomes 0. closeReason is null, so the previous tip
            // text is kept.
            updateEndStatus(msgList[0].data.totalUsers.toLongOrNull() ?: 0L, null)
            refreshView()
            listener?.onEndShow()
            // The panel is chosen from the current configuration, not from state.screen. render
            // fills it once a ConsultListResultSuccess with source "consult_end" arrives.
            if (mIsOneToOneSwitchOpen) {
                setOneToOneViewVisibility(context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                listener?.onRequestList()
            }
        }
    }

    /**
     * A null count clears the audience text, because let yields null. An empty conversion gives
     * "". Otherwise the count is formatted with HALF_UP rounding. The tip text changes only when
     * closeReason is non-null.
     */
    private fun updateEndStatus(audienceCount: Long?, closeReason : String?) {
        mLiveAudienceCount.text = audienceCount?.let {
            if (TextUtils.isEmpty(NumberUtils.convertNumber(it))) {
                ""
            } else {
                String.format(context.getString(R.string.liveshow_end_audience_tip), NumberUtils.convertNumber(it, RoundingMode.HALF_UP))
            }
        }
        closeReason?.let {
            mLiveEndTip.text = it
        }
    }

    /**
     * Pushes the cached anchor fields onto the views. For example, status 0 gives state 0 (follow
     * button), and status 1 or null gives state 1.
     */
    private fun refreshView() {
        mAuthorPortrait.setImageURI(mAuthorPortraitUrl)
        mAuthorName.text = mAuthorNameStr

        if (mFollowStatus == null || mFollowStatus != 0) {
            setFollowState(1)
        } else {
            setFollowState(0)
        }
    }

    /**
     * Dispatches on the action type; action types not listed leave the view unchanged.
     */
    override fun render(state: LiveState) {
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // updateData runs before the owner check, so the cached anchor data is refreshed
                // even when the view stays hidden.
                if (state.liveSnap is Snap.Success) {
                    state.liveBean?.let { bean ->
                        updateData(bean)
                        // Status 2 is the same value the IM close branch writes for audio rooms.
                        // Any other status hides the view.
                        if (bean.status == 2) {
                            var isOwner = bean.audioExtraBean?.loginUser?.isOwnerOrHost()

                            isOwner?.let {
                                // An owner or host returns without changing visibility; a null
                                // owner flag lets the end screen show.
                                if (it) return
                            }

                            visibility = View.VISIBLE
                            // The audience count comes from the action's payload, not from the
                            // cached bean.
                            val count = (state.action as LiveAction.CoreAction.ResSuccess)
                                .data.liveRoomDetailInfo?.joinCount
                            updateEndStatus(count?.toLong(), (state.action as LiveAction.CoreAction.ResSuccess).data.liveRoomDetailInfo?.closeReason)
                            refreshView()
                        } else {
                            visibility = View.GONE
                        }
                    }
                } else {
                    visibility = View.GONE
                }
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                // The owner flag is read before the bean is changed. Audio rooms have their detail
                // status set to 2 on the shared bean even when the viewer is the owner.
                var isOwner = state.liveBean?.audioExtraBean?.loginUser?.isOwnerOrHost()
                state.liveBean?.let {
                    if (it.isAudioLive()){
                        it.liveRoomDetailInfo.status = 2
                    }
                }

                isOwner?.let {
                    if (it) return
                }

                if (state.liveSnap is Snap.Success) {
                    state.liveBean?.let {
                        updateData(it)
                    }
                    // updateByIm may already have laid out the one-to-one panel. The style call
                    // below then redoes the content layout from state.screen, where HFull gives
                    // landscape and anything else gives portrait.
                    updateByIm((state.action as LiveAction.IMAction.IMPushLiveClose).data)
                    mScreen = state.screen
                    if (mScreen == Screen.HFull) {
                        setLandscapeStyle()
                    } else {
                        setPortraitStyle()
                    }
                }
            }

            is LiveAction.FollowAction.Result -> {
                // mFollowId is compared through orEmpty, so a null cached id matches only an empty
                // action id. A successful follow shows 1 and an unfollow shows 0.
                if (mFollowId.orEmpty() == (state.action as LiveAction.FollowAction.Result).action.id) {
                    setFollowState(if ((state.action as LiveAction.FollowAction.Result).action.isFollow) 1 else 0)
                }
            }
            is LiveAction.FollowAction.Error -> {
                if (mFollowId.orEmpty() == (state.action as LiveAction.FollowAction.Error).action.id) {
                    // On error the button goes back to the state before the request: a failed
                    // follow shows 0 and a failed unfollow shows 1.
                    setFollowState(if ((state.action as LiveAction.FollowAction.Error).action.isFollow) 0 else 1)
                }
            }
            is LiveAction.Intercept -> {
                // An intercepted follow request also goes back to the state before the request.
                if ((state.action as LiveAction.Intercept).action is LiveAction.FollowAction.Follow) {
                    if (mFollowId.orEmpty() == ((state.action as LiveAction.Intercept).action as LiveAction.FollowAction.Follow).id) {
                        setFollowState(if (((state.action as LiveAction.Intercept).action as LiveAction.FollowAction.Follow).isFollow) 0 else 1)
                    }
                }
            }
            is LiveAction.CoreAction.Detach -> {
                visibility = View.GONE
            }
            is ConsultAction.ConsultListResultSuccess -> {
                // Only lists requested for the end screen are used. loadOneToOneData reads views
                // bound only after setOneToOneViewVisibility has inflated the panel for that
                // orientation.
                if ("consult_end" == (state.action as ConsultAction.ConsultListResultSuccess).source) {
                    mResp = (state.action as ConsultAction.ConsultListResultSuccess).liveConsultListResp
                    loadOneToOneData(mResp, context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                }
            }
        }
    }

    /**
     * Copies anchor and room fields from the bean; each may be null when its parent object is
     * null. The one-to-one switch is read from isCousultLiveOpen.
     */
    private fun updateData(liveBean: LiveBean) {
        mAuthorPortraitUrl = liveBean.anchorUserInfo?.portraitInfo?.image33
        mAuthorNameStr = liveBean.anchorUserInfo?.nickname
        mAuthorScheme = liveBean.anchorUserInfo?.homePage
        mFollowId = liveBean.anchorUserInfo?.followId
        mFollowType = liveBean.anchorUserInfo?.followType
        mUk = liveBean.anchorUserInfo?.uk
        mFollowStatus = liveBean.liveRelationInfo?.followStatus
        mLiveCoverUrl = liveBean.liveRoomDetailInfo?.cover?.cover_100
        mIsConsultLive = liveBean.isConsultLive()
        mIsOneToOneSwitchOpen = liveBean.isCousultLiveOpen()
    }

    // state: 0 not followed, 1 followed, 2 follow request in progress
    private fun setFollowState(@FollowType state: Int) {
        // The spinner is stopped before every change, so it only keeps turning while state 2 is
        // current. Values other than 0, 1 and 2 only stop it.
        mFollowProgress.clearAnimation()
        followAnim.cancel()
        when (state) {
            0 -> run {
                mFollowStatus = 0
                setUnFollowRes()
                setFollow(R.string.liveshow_follow, isFollow = false)
            }
            1 -> run {
                mFollowStatus = 1
                setFollowRes()
                setFollow(R.string.liveshow_has_followed, isFollow = true)
            }
            2 -> setFollowing()
            else -> {
            }
        }
    }

    private fun setFollowRes() {
        SkinUtils.setViewTextColor(mFollowText, R.color.liveshow_alc14)
    }

    private fun setUnFollowRes() {
        LiveUIUtils.setTextColor(mFollowText, R.color.liveshow_alc12)
    }

    /**
     * For consult rooms, not followed shows only the consult button, and followed shows only the
     * normal button, selected, with the "followed" text. Other rooms use one button whose selected
     * state tracks isFollow. The spinner is hidden in both cases.
     */
    private fun setFollow(@StringRes resId: Int, isFollow: Boolean) {
        if (mIsConsultLive == true) {
            mConsultFollowLayout.setVisibility(
                if (isFollow)
                    GONE
                else
                    VISIBLE
            )
            mFollowLayout.setVisibility(
                if (isFollow)
                    VISIBLE
                else
                    GONE
            )
            if (isFollow) {
                mFollowText.setText(resId)
                mFollowText.setSelected(true)
                mFollowLayout.setSelected(true)
                mFollowText.visibility = View.VISIBLE
            }
        } else {
            mFollowText.setText(resId)
            mFollowText.setSelected(isFollow)
            mFollowLayout.setSelected(isFollow)
            mFollowText.visibility = View.VISIBLE
        }

        mFollowProgress.visibility = View.GONE
    }

    /**
     * The spinner always runs inside mFollowLayout, so consult rooms swap back to it first. The
     * layout is selected only for consult rooms, which picks that selector's state.
     */
    private fun setFollowing() {
        if (mIsConsultLive == true) {
            mConsultFollowLayout.setVisibility(GONE)
            mFollowLayout.setVisibility(VISIBLE)
        }
        mFollowText.visibility = View.GONE
        mFollowProgress.visibility = View.VISIBLE
        mFollowProgress.startAnimation(followAnim)
        mFollowLayout.setSelected(mIsConsultLive == true)
    }

    private fun setOneToOneViewVisibility(isPortrait: Boolean) {
        if (isPortrait) {
            // Halves the portrait coefficient to make room for the one-to-one panel. The cached
            // portrait margin is cleared so the new coefficient is applied.
            mContentTopMarginCoefficient = 0.12F
            // Nothing here sets the coefficient back to 0.24, so later portrait styling keeps the
            // smaller margin.
            mPortraitTopMargin = 0
            setPortraitStyle()
        } else {
            setLandscapeStyle()
        }
        if (isPortrait) {
            // A ViewStub can be inflated only once; the cached view guards that, and the panel's
            // fields are bound right after the first inflate.
            if (mOneToOneViewInflate == null) {
                mOneToOneViewInflate = mOneToOneViewStub.inflate()
                initOneToOnePortraitView()
            }
        } else {
            if (mOneToOneLsViewInflate == null) {
                mOneToOneLsViewInflate = mOneToOneLsViewStub.inflate()
                initOneToOneLandscapeView()
            }
        }
        // Only the panel for the current orientation is visible; a panel never inflated stays null
        // and is skipped.
        mOneToOneViewInflate?.visibility = if (isPortrait) View.VISIBLE else View.GONE
        mOneToOneLsViewInflate?.visibility = if (isPortrait) View.GONE else View.VISIBLE
    }

    /**
     * Gives an avatar the head frame and a circular crop when a hierarchy exists. A click opens
     * the anchor's page when a scheme is cached. The avatar colour filter is applied only if a
     * drawable is already set.
     */
    private fun setAuthorConfig(authorView: SimpleDraweeView) {
        AvatarViewUtils.makeHeadFrameView(authorView, true)
        val hierarchy = authorView.hierarchy
        if (hierarchy != null) {
            val roundingParams = RoundingParams.asCircle()
            hierarchy.roundingParams = roundingParams
        }
        authorView.setOnClickListener {
            mAuthorScheme?.let { it1 -> listener?.onAuthorClick(it1) }
        }
        authorView.drawable?.colorFilter = AvatarViewUtils.getAvatarColorFilter()
    }

    /**
     * Binds the portrait panel's views through this view, since the inflated stub becomes its
     * child. The buy-card avatar is loaded from the URL cached by updateData.
     */
    private fun initOneToOnePortraitView() {
        mOneToOneUnansweredTextView = findViewById(R.id.live_end_one_to_one_question_no_answer_tv)
        mOneToOneBuyTitleTextView = findViewById(R.id.live_consult_end_bottom_bar_goods_text)
        mOneToOneBuySummaryTextView = findViewById(R.id.live_consult_end_bottom_bar_goods_info_name)
        mOneToOneBuySalesTextView = findViewById(R.id.live_consult_end_bottom_bar_goods_info_sales)
        mOneToOneBuyPraiseTextView = findViewById(R.id.live_consult_end_bottom_bar_goods_info_praise)
        mOneToOneAuthorPortrait = findViewById(R.id.live_end_one_to_one_question_author_portrait)
        mOneToOneBuyAuthorPortrait = findViewById(R.id.live_end_one_to_one_buy_author_portrait)
        mOneToOneMoreTextView = findViewById(R.id.live_consult_end_bottom_bar_goods_more)
        mOneToOneBuyTextView = findViewById(R.id.live_consult_end_bottom_bar_goods_info_buy)
        mOneToOneUnansweredGroup = findViewById(R.id.live_end_one_to_one_question_no_answer_layout)

        setAuthorConfig(mOneToOneBuyAuthorPortrait)
        mOneToOneBuyAuthorPortrait.setImageURI(mAuthorPortraitUrl)
    }

    /**
     * A null response does nothing. The portrait branch fills the goods card, wires "all" and
     * "reserve", and reports exposures. The landscape branch wires only "all". Both show the
     * unanswered-question hint when the current user has waiting questions.
     */
    private fun loadOneToOneData(resp: LiveConsultListResp?, isPortrait: Boolean) {
        resp?.let {
            if (isPortrait) {
                mOneToOneBuyTitleTextView.text = resp.consultWidget.name
                mOneToOneBuySummaryTextView.text = resp.goodsInfo.name
                // A sale count that does not parse counts as 0. Zero or less hides sales and
                // praise and centres the summary vertically; for example "1500" shows the
                // formatted sales text.
                val saleCount = resp.goodsInfo.saleCount.toDoubleOrNull() ?: 0.0
                if (saleCount <= 0) {
                    mOneToOneBuySalesTextView.visibility = View.GONE
                    mOneToOneBuyPraiseTextView.visibility = View.GONE
                    val params = mOneToOneBuySummaryTextView.layoutParams
                    if (params is RelativeLayout.LayoutParams) {
                        params.addRule(RelativeLayout.CENTER_VERTICAL)
                    }
                } else {
                    mOneToOneBuySalesTextView.visibility = View.VISIBLE
                    mOneToOneBuyPraiseTextView.visibility = View.VISIBLE
                    mOneToOneBuySalesTextView.text = getResources()?.getString(
                        com.baidu.searchbox.live.business.R.string.liveshow_consultlist_bottom_bar_goods_info_sales,
                        NumberUtils.convertNumberMaxHunThousand(saleCount.toLong())
                    )
                    mOneToOneBuyPraiseTextView.text = resp.goodsInfo.goodRateInfo
                }
                mOneToOneMoreTextView.setOnClickListener {
                    listener?.onAll(resp)
                }
                mOneToOneBuyTextView.setOnClickListener {
                    listener?.onReserve(resp)
                }
                listener?.onUbcExtShow("allone")
                listener?.onUbcExtShow("one")
                // When the count is 0 the hint's visibility is left as it was.
                val askNumber = countMyWaitingAsk(resp)
                if (askNumber > 0) {
                    mOneToOneUnansweredGroup.visibility = View.VISIBLE
                    setAuthorConfig(mOneToOneAuthorPortrait)
                    mOneToOneAuthorPortrait.setImageURI(mAuthorPortraitUrl)
                    val builder = SpannableStringBuilder(
                        String.format(context.getString(R.string.liveshow_consult_end_question_no_answer), askNumber)
                    )
                    // Colours characters 14 to 23 of the formatted text; setSpan needs the
                    // formatted string to be at least 23 characters long.
                    builder.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.liveshow_end_unanswered_content_color)), 14, 23, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    mOneToOneUnansweredTextView.text = builder
                    listener?.onUbcExtShow("unexplain")
                }
            } else {
                mOneToOneBuyLsTextView.setOnClickListener {
                    listener?.onAll(resp)
                }
                listener?.onUbcExtShow("allone")
                val askNumber = countMyWaitingAsk(resp)
                if (askNumber > 0) {
                    mOneToOneUnansweredLsTextView.visibility = View.VISIBLE
                    val builder = SpannableStringBuilder(String.format(context.getString(R.string.liveshow_consult_end_question_no_answer), askNumber))
                    builder.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.liveshow_end_unanswered_content_color)), 14, 23, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    mOneToOneUnansweredLsTextView.text = builder
                    listener?.onUbcExtShow("unexplain")
                }
            }
        }
    }

    /**
     * Inside run, topMargin resolves to the LayoutParams receiver, not this view's status-bar
     * field. The title moves 5dp from its current value: for example, 20dp becomes 25dp in
     * portrait, and landscape subtracts 5dp the same way.
     */
    private fun viewAdjustmentOnConfigurationChanged(isPortrait: Boolean) {
        if (isPortrait) {
            (mLiveEndTitle.layoutParams as LinearLayout.LayoutParams).run {
                (mLiveEndTitle.layoutParams as LinearLayout.LayoutParams).let {
                    topMargin = it.topMargin + LiveUIUtils.dp2px(5f)
                }
            }
        } else {
            (mLiveEndTitle.layoutParams as LinearLayout.LayoutParams).run {
                (mLiveEndTitle.layoutParams as LinearLayout.LayoutParams).let {
                    topMargin = it.topMargin - LiveUIUtils.dp2px(5f)
                }
            }
        }
    }

    /**
     * Binds the landscape panel's two text views after its stub is inflated.
     */
    private fun initOneToOneLandscapeView() {
        mOneToOneUnansweredLsTextView = findViewById(R.id.live_end_one_to_one_question_no_answer_landscape_tv)
        mOneToOneBuyLsTextView = findViewById(R.id.live_end_one_to_one_buy_landscape_tv)
    }

    /**
     * Counts the waiting entries whose user_id equals the logged-in uid. For example, 3 waiting
     * entries with 2 from this user gives 2.
     */
    private fun countMyWaitingAsk(resp: LiveConsultListResp) : Int {
        val uid = AccountManager.getUid()
        return resp.waitingList.filter {
            it.user_id == uid
        }.size
    }

    /**
     * While null, every click and exposure callback is dropped.
     */
    var listener: ClickListener? = null

    /**
     * Clicks, follow requests, list requests and exposure events leave the view here;
     * onFollowClick's isFollow is true when the request is to follow.
     */
    interface ClickListener {
        fun onBackClick()
        fun onCloseClick()
        fun onFollowClick(followid: String, uk: String, type: String, isFollow: Boolean)
        fun onAuthorClick(scheme: String)
        fun onEndShow()
        fun onRequestList()
        fun onAll(resp: LiveConsultListResp)
        fun onReserve(resp: LiveConsultListResp)
        fun onUbcExtShow(value: String)
    }
}
