/*
 * Shows the live host's card in a top bar, driven by LiveState: avatar, nickname, follow button,
 * fans-group entry, and optional advisory rows (sign info, good-at text, star rating with answer
 * count) that can later rotate in a ViewFlipper. render() reacts to store actions and calls
 * setData, which fills texts and visibilities and ends in layoutCard. layoutCard calls
 * getViewWidth to set cardWidth from the widest measured text row, capped by a maximum that
 * depends on follow state, then sizes the name and advisory TextViews from it, while onMeasure
 * applies the same width as an AT_MOST limit. Clicks dispatch follow, fans-group and info-card
 * actions to liveStore, so nothing is dispatched until liveStore is assigned. isFollow, isFirstIn,
 * isFullScreen and cardWidth are the state these steps share.
 */
package com.baidu.searchbox.live.view.commonbar.topbar.consult

import android.animation.Animator
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.annotation.StringRes

import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.consult.ConsultAction
import com.baidu.searchbox.live.consult.action.FansGroupAction
import com.baidu.searchbox.live.consult.model.LiveJoinFansGroupResult
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveUserInfo
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.LiveSdkPreferenceUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.view.FollowType
import com.baidu.searchbox.live.view.commonbar.topbar.FansGroupEntryView
import com.baidu.searchbox.live.view.commonbar.topbar.RatingStarView.RatingStarView
import com.baidu.searchbox.live.widget.LiveBaseLottieView
import com.facebook.drawee.view.SimpleDraweeView

import org.json.JSONObject

/**
 * Implements Renderer<LiveState>, so it is fed states through render(); subclasses can swap the
 * layout by overriding inflateLayout, but it must still contain every id that initView looks up.
 */
open class ConsultTopBarAuthorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    /**
     * Non-text width of an authentication or good-at row. getViewWidth adds it to the measured
     * text width, and layoutCard subtracts it from cardWidth to get those TextViews' width.
     */
    private val AUTHENTICATION_AND_GOODAT_NOT_TEXTVIEW_WIDTH =
        context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_authorview_goodat_icon)
    /**
     * Horizontal margins added to the measured answer-count text to give the rating row's width in
     * getViewWidth.
     */
    private val STAR_VIEW_NOT_TEXTVIEW_WIDTH =
        context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_authorview_marginleft) +
                context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_authorview_marginright)
    /**
     * Non-text width of the name row when the follow button is hidden: card margins, avatar and
     * the name's left margin. For example, with cardWidth 500 and this sum 180, the name gets 320
     * px.
     */
    private val FOLLOWED_CARD_IS_MAX_AUTHOR_NAME_MAX_WIDTH =
        context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_authorview_marginleft) +
                context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_authorview_marginright) +
                context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_host_avatar_width) +
                context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_host_name_marginleft)
    /**
     * Fixed name width used when a followed card has reached IS_FOLLOW_MAX_WIDTH.
     */
    private val FOLLOWED_CARD_NOT_MAX_AUTHOR_NAME_MAX_WIDTH =
        context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_followed_card_not_max_author_name_max_width)
    /**
     * Same sum as the followed case plus the follow button and its margin, because the name row of
     * a card that is not followed also holds the button.
     */
    private val NOT_FOLLOWED_CARD_IS_MAX_AUTHOR_NAME_MAX_WIDTH =
        context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_authorview_marginleft) +
                context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_authorview_marginright) +
                context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_host_avatar_width) +
                context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_host_name_marginleft) +
                context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_host_follow_width) +
                context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_host_follow_marginleft)

    /**
     * Holds the same sum as NOT_FOLLOWED_CARD_IS_MAX_AUTHOR_NAME_MAX_WIDTH; only getViewWidth uses
     * it, for the fans-group case.
     */
    private val FANS_GROUP_MAX_WIDTH =
        context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_authorview_marginleft) +
                context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_authorview_marginright) +
                context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_host_avatar_width) +
                context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_host_name_marginleft) +
                context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_host_follow_width) +
                context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_host_follow_marginleft)

    /**
     * Fixed name width used once the card is clamped to NOT_FOLLOW_MAX_WIDTH, in both the
     * not-followed and the fans-group branches of layoutCard.
     */
    private val NOT_FOLLOWED_CARD_NOT_MAX_AUTHOR_NAME_MAX_WIDTH =
        context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_not_followed_card_not_max_author_name_max_width)
    /**
     * Upper bound for cardWidth while followed without an open fans group.
     */
    private val IS_FOLLOW_MAX_WIDTH =
        context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_is_follow_max_width)
    /**
     * Upper bound for cardWidth when not followed, or when followed with an open fans group.
     */
    private val NOT_FOLLOW_MAX_WIDTH =
        context.resources.getDimensionPixelSize(R.dimen.liveshow_consult_not_follow_max_width)

    private lateinit var container: RelativeLayout
    /**
     * Layout params of the right arrow, captured once in initView.
     */
    internal lateinit var rightArrowPrams: RelativeLayout.LayoutParams
    private lateinit var authorContainer: View
    private lateinit var authorAvatar: SimpleDraweeView
    private lateinit var avatarVipIcon: SimpleDraweeView
    private lateinit var authorName: TextView

    internal lateinit var authenticationView: View
    private lateinit var authenticationTv: TextView
    internal lateinit var goodAtView: View
    private lateinit var goodAtTv: TextView

    internal lateinit var ratingStarTotalView: View
    private lateinit var ratingStarView: RatingStarView
    private lateinit var ratingStarViewTv: TextView
    private lateinit var ratingStarConsultTv: TextView

    private lateinit var describeLl: LinearLayout
    /**
     * Carries the flipper copies of the authentication, good-at and rating rows.
     */
    internal lateinit var describeViewFlipper: ViewFlipper

    /**
     * While true, setData shows the static advisory rows; the ten-second callback in setData sets
     * it to false, and clearData sets it back to true.
     */
    var isFirstIn: Boolean = true
    /**
     * Sent with ClickInfoCardItem: "2" when the flipper was flipping at click time, else "1".
     */
    var template:String = "1"

    internal lateinit var rightArrow: SimpleDraweeView

    internal lateinit var authenticationFlipperItemView: View
    internal lateinit var authenticationFlipperItemTv: TextView

    internal lateinit var goodAtFlipperItemView: View
    internal lateinit var goodAtFlipperItemTv: TextView

    internal lateinit var flipperRatingStarTotalView: View
    internal lateinit var flipperRatingStar: RatingStarView
    internal lateinit var flipperRatingStarTv: TextView
    internal lateinit var flipperConsultTv: TextView

    /**
     * While null, every dispatch in this view is skipped and getViewWidth/layoutCard treat the
     * fans group as not open.
     */
    var liveStore: LiveStore? = null

    /**
     * One-time tip image; showPayGroupTips shows it at most once per uid-scoped preference key.
     */
    private var payGroupAnim: SimpleDraweeView? = null

    private var fansGroupAnimView: LiveBaseLottieView? = null

    private var fansGroupEntryView: FansGroupEntryView? = null



    private lateinit var followBtn: View
    private lateinit var followBtnText: TextView
    private lateinit var followProgress: View
    /**
     * Follow identity fields copied from anchorUserInfo in setData and passed along with follow
     * and click actions, each falling back to "" when null.
     */
    private var uk: String? = null
    private var followName: String? = null
    private var followId: String? = null
    private var followType: String? = null
    private var hostId:String? = null
    /**
     * Card-level follow flag read by layoutCard and getViewWidth; written by setFollowState
     * (states 0 and 1) and again at the end of setData.
     */
    var isFollow: Boolean = false

    var portraitImage: String? = null

    /**
     * Set by setData and cleared by clearData; Orientation actions are ignored while it is false.
     */
    private var isShow: Boolean = false

    /**
     * True only in Screen.HFull; while true, setData switches to flipper mode at once instead of
     * after the ten-second delay.
     */
    private var isFullScreen: Boolean = false

    /**
     * Written only by getViewWidth and read by layoutCard, so layoutCard must call getViewWidth
     * first.
     */
    private var cardWidth: Int = 0

    /**
     * initView must come first: updateRes reads authorAvatar and followProgress, which initView
     * assigns.
     */
    init {
        initView()
        updateRes()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops and hides the flipper so a reattached view starts hidden until setData chooses
        // again.
        describeViewFlipper.stopFlipping()
        fansGroupAnimView?.clearAnimation()
        describeViewFlipper.visibility = View.GONE
        // Drops the callbacks this view posted with itself as token (the ten-second flipper switch
        // and the five-second tip hide), so neither runs after detach. The window's handler is
        // shared, so other views' posted work stays.
        handler?.removeCallbacksAndMessages(this)
    }

    /**
     * Binds views from the inflated layout and wires the click handlers. The flipper items reuse
     * the child ids of the static rows, so their TextViews are looked up inside each item view,
     * while the unscoped lookups return whichever match comes first in the tree.
     */
    private fun initView() {
        orientation = LinearLayout.VERTICAL
        authorContainer = inflateLayout()
        rightArrow = findViewById(R.id.right_arrow_icon)
        rightArrowPrams = rightArrow.layoutParams as RelativeLayout.LayoutParams
        describeLl = findViewById(R.id.liveshow_consult_host_avatar_describe_ll)
        authorAvatar = findViewById(R.id.liveshow_consult_host_avatar_iv)
        container = findViewById(R.id.liveshow_consult_live_host_container)
        avatarVipIcon = findViewById(R.id.liveshow_consult_host_avatar_vip_icon)
        authorName = findViewById(R.id.liveshow_consult_host_name_iv)
        authenticationView = findViewById(R.id.authorview_authentication_layout)
        authenticationTv = findViewById(R.id.liveshow_consult_authentication_tv)
        goodAtView = findViewById(R.id.good_at_layout)
        goodAtTv = findViewById(R.id.liveshow_consult_good_at_tv)
        describeViewFlipper = findViewById(R.id.avatar_describe_viewflipper)
        // With auto-start off, attaching the view does not start flipping by itself.
        describeViewFlipper.isAutoStart = false
        authenticationFlipperItemView =
            findViewById(R.id.authorview_authentication_layout_viewflipper_item)
        authenticationFlipperItemTv =
            authenticationFlipperItemView.findViewById(R.id.liveshow_consult_authentication_tv)
        goodAtFlipperItemView = findViewById(R.id.good_at_layout_viewflipper_item)
        goodAtFlipperItemTv =
            goodAtFlipperItemView.findViewById(R.id.liveshow_consult_good_at_tv)
        ratingStarTotalView = findViewById(R.id.rating_layout)
        ratingStarView = findViewById(R.id.consult_rating_star)
        ratingStarViewTv = findViewById(R.id.consult_rating_soc)
        ratingStarConsultTv = findViewById(R.id.consult_times)

        flipperRatingStarTotalView = findViewById(R.id.rating_layout_viewflipper_item)
        flipperRatingStar = flipperRatingStarTotalView.findViewById(R.id.consult_rating_star)
        flipperRatingStarTv = flipperRatingStarTotalView.findViewById(R.id.consult_rating_soc)
        flipperConsultTv = flipperRatingStarTotalView.findViewById(R.id.consult_times)

        followBtn = findViewById(R.id.liveshow_consult_host_follow_btn)
        followBtnText = findViewById(R.id.liveshow_consult_host_follow_tv)
        fansGroupAnimView = findViewById(R.id.liveshow_consult_fansgroup_anim)
        fansGroupEntryView = findViewById(R.id.liveshow_consult_fansgroup_entry)
        // The image click opens the privilege popup and logs fans_clk. The level click opens the
        // task panel and logs with loc=liveroom, under a key chosen by rightStatus.
        fansGroupEntryView?.callBack = object : FansGroupEntryView.Callback {
            override fun onGroupImgClick(liveBean: LiveBean?) {
                liveStore?.dispatch(FansGroupAction.OpenPrivilegePopupsAction())
                LiveUbc.getInstance()
                    .reportCommonEvent(
                        "3750",
                        "click",
                        "fans_clk",
                        null,
                        liveStore?.state
                    )
            }

            override fun onGroupLevelClick(liveBean: LiveBean?) {
                liveStore?.dispatch(FansGroupAction.ShowTaskPanel)
                val extJson = JSONObject()
                extJson.putOpt("loc","liveroom")
                val rightStatus = liveBean?.liveFansGroup?.rightStatus
                // A rightStatus of "1" logs fans_level_clk; any other value, including null, logs
                // fans_level_dark. JoinFansGroupSuccessAction in render sets it to "1".
                if(rightStatus == "1"){
                    LiveUbc.getInstance()
                        .reportCommonEvent(
                            "3750",
                            "click",
                            "fans_level_clk",
                            extJson,
                            liveStore?.state
                        )
                }else{
                    LiveUbc.getInstance()
                        .reportCommonEvent(
                            "3750",
                            "click",
                            "fans_level_dark",
                            extJson,
                            liveStore?.state
                        )
                }
            }

        }
        payGroupAnim = findViewById(R.id.liveshow_consult_pay_group_anim)
        followProgress = findViewById(R.id.liveshow_consult_following)
        // Follow click: debounced, requests the toggled state, shows the spinner, then reports UBC
        // events.
        followBtn.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                if (FastClickHelper.isFastClick()) {
                    return
                }

                // setFollow writes isSelected on the button text, and it serves as the current
                // followed flag; the request asks for the opposite.
                val isSelect = followBtnText.isSelected
                liveStore?.dispatch(LiveAction.FollowAction.Follow(followId ?: "", uk ?: "", followType ?: "", !isSelect))
                // The spinner shows at once; render replaces it with state 0 or 1 when a matching
                // Result, Error or Intercept arrives.
                setFollowState(2)
                liveStore?.dispatch(
                    LiveAction.FollowBtnUbcAction.FollowBtnClick(
                        hostId ?: "",
                        isSelect,
                        1
                    )
                )
                // The extra join-group event is reported only when the current bean has
                // isShowFanBaseChat set.
                liveStore?.let {
                    it.state?.let{state->
                        state.liveBean?.let { bean->
                            if(bean.isShowFanBaseChat) {
                               liveStore?.dispatch(LiveAction.FollowBtnUbcAction.FollowBtnClickJoinGrroup(hostId ?: ""))
                            }
                        }
                    }
                }


            }
        })

        // inflateLayout attaches to this view, so authorContainer is this view itself and the
        // handler covers the whole card. Consult lives with an info card take the info-card path
        // and return; every other case dispatches Clicked.
        authorContainer.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (FastClickHelper.isFastClick()) {
                    return
                }

                val isConsultLive = liveStore?.state?.liveBean?.isConsultLive ?: false
                if (isConsultLive){
                    val infoCard =
                        liveStore?.state?.liveBean?.anchorUserInfo?.advisoryInfo?.infoCard
                    if (!TextUtils.isEmpty(infoCard)){
                        val isNegativeOneScreenOpen =
                            liveStore?.state?.liveBean?.isNegativeOneScreenOpen ?: false
                        val hostID = hostId ?: ""
                        val anchorUid = liveStore?.state?.liveBean?.anchorUserInfo?.uid
                        // When the host is the room's anchor and the negative-one screen is open,
                        // Clicked is dispatched instead of opening the info card page.
                        if (TextUtils.equals(hostID,anchorUid)&&isNegativeOneScreenOpen){
                            liveStore?.dispatch(
                                LiveAction.FollowAction.Clicked(
                                    hostID, followName ?: "",
                                    false, null, followId,
                                    followType, uk
                                )
                            )
                        }else{
                            // Re-reads the same infoCard value checked above and opens it through
                            // CommonWebAction.
                            val consultSkipInfoCard =
                                liveStore?.state?.liveBean?.anchorUserInfo?.advisoryInfo?.infoCard
                            consultSkipInfoCard?.let {
                                liveStore?.dispatch(
                                    LiveAction.CommonWebAction(
                                        "",1,it,
                                        true,true
                                    )
                                )
                            }
                        }
                        // Records whether the card was in flipper mode at click time; after the
                        // delayed switch has started flipping, this gives "2".
                        template = if (describeViewFlipper.isFlipping) "2" else "1"
                        liveStore?.dispatch(
                            LiveAction.ClickInfoCardItem("introduction",template)
                        )
                        return
                    }

                }

                liveStore?.dispatch(
                    LiveAction.FollowAction.Clicked(
                        hostId ?: "", followName ?: "",
                        false, null, followId,
                        followType, uk
                    )
                )
            }
        })
        // At this point the texts are empty, so cardWidth comes from the fixed non-text widths
        // alone.
        layoutCard()
    }

    /**
     * Sizes the name TextView for the current follow state, then every advisory TextView from
     * cardWidth. When getViewWidth has clamped cardWidth to the cap, the name gets a fixed width;
     * otherwise it gets cardWidth minus the row's non-text width. For example, not followed with
     * cardWidth 500 and a non-text sum of 180 gives 320 px.
     */
    fun layoutCard() {
        getViewWidth()
        if (LiveSdkRuntime.isDebug()) {
            Log.i(
                "ConsultTopBarAuthorView",
                "ViewWidth: $width"
            )
        }
        val liveBean = liveStore?.state?.liveBean
        // Followed with an open fans group uses the not-followed constants; setFansGroup makes
        // followBtn INVISIBLE, not GONE, so the button's space is still taken.
        if(isFollow && liveBean?.hasOpenFansGroup() == true){
            // getViewWidth never returns more than this cap, so >= holds only when the width was
            // clamped.
            if (cardWidth >= NOT_FOLLOW_MAX_WIDTH) {
                val anchorNameParam = authorName.layoutParams
                if (anchorNameParam != null) {
                    anchorNameParam.width = NOT_FOLLOWED_CARD_NOT_MAX_AUTHOR_NAME_MAX_WIDTH
                    authorName.maxWidth = NOT_FOLLOWED_CARD_NOT_MAX_AUTHOR_NAME_MAX_WIDTH
                    authorName.layoutParams = anchorNameParam
                }
            } else {
                val anchorNameParam = authorName.layoutParams
                if (anchorNameParam != null) {
                    anchorNameParam.width = cardWidth - NOT_FOLLOWED_CARD_IS_MAX_AUTHOR_NAME_MAX_WIDTH
                    authorName.maxWidth =
                        cardWidth - NOT_FOLLOWED_CARD_IS_MAX_AUTHOR_NAME_MAX_WIDTH
                    authorName.layoutParams = anchorNameParam
                }

            }
        }else if (isFollow) {
            if (cardWidth >= IS_FOLLOW_MAX_WIDTH) {
                val anchorNameParam = authorName.layoutParams
                if (anchorNameParam != null) {
                    anchorNameParam.width = FOLLOWED_CARD_NOT_MAX_AUTHOR_NAME_MAX_WIDTH
                    authorName.maxWidth = FOLLOWED_CARD_NOT_MAX_AUTHOR_NAME_MAX_WIDTH
                    authorName.layoutParams = anchorNameParam
                }
            } else {
                val anchorNameParam = authorName.layoutParams
                if (anchorNameParam != null) {
                    anchorNameParam.width = cardWidth - FOLLOWED_CARD_IS_MAX_AUTHOR_NAME_MAX_WIDTH
                    authorName.maxWidth =
                        cardWidth - FOLLOWED_CARD_IS_MAX_AUTHOR_NAME_MAX_WIDTH
                    authorName.layoutParams = anchorNameParam
                }

            }
        } else {
            // Not followed: the follow button shares the name row, so the larger non-text sum is
            // subtracted.
            if (cardWidth >= NOT_FOLLOW_MAX_WIDTH) {
                val anchorNameParam = authorName.layoutParams
                if (anchorNameParam != null) {
                    anchorNameParam.width = NOT_FOLLOWED_CARD_NOT_MAX_AUTHOR_NAME_MAX_WIDTH
                    authorName.maxWidth = NOT_FOLLOWED_CARD_NOT_MAX_AUTHOR_NAME_MAX_WIDTH
                    authorName.layoutParams = anchorNameParam
                }
            } else {
                val anchorNameParam = authorName.layoutParams
                if (anchorNameParam != null) {
                    anchorNameParam.width = cardWidth - NOT_FOLLOWED_CARD_IS_MAX_AUTHOR_NAME_MAX_WIDTH
                    authorName.maxWidth =
                        cardWidth - NOT_FOLLOWED_CARD_IS_MAX_AUTHOR_NAME_MAX_WIDTH
                    authorName.layoutParams = anchorNameParam
                }

            }
        }

        // Static and flipper copies of the good-at and authentication texts all get cardWidth
        // minus the icon width, so a row looks the same in either mode.
        val goodAtParam = goodAtTv.layoutParams as RelativeLayout.LayoutParams
        goodAtParam.width = cardWidth - AUTHENTICATION_AND_GOODAT_NOT_TEXTVIEW_WIDTH
        goodAtTv.maxWidth = cardWidth - AUTHENTICATION_AND_GOODAT_NOT_TEXTVIEW_WIDTH
        goodAtTv.layoutParams = goodAtParam

        val authenticationFlipperItemParam =
            authenticationFlipperItemTv.layoutParams as RelativeLayout.LayoutParams
        authenticationFlipperItemParam.width =
            cardWidth - AUTHENTICATION_AND_GOODAT_NOT_TEXTVIEW_WIDTH
        authenticationFlipperItemTv.maxWidth =
            cardWidth - AUTHENTICATION_AND_GOODAT_NOT_TEXTVIEW_WIDTH
        authenticationFlipperItemTv.layoutParams = authenticationFlipperItemParam

        val authenticationParam = authenticationTv.layoutParams as RelativeLayout.LayoutParams
        authenticationParam.width = cardWidth - AUTHENTICATION_AND_GOODAT_NOT_TEXTVIEW_WIDTH
        authenticationTv.maxWidth = cardWidth - AUTHENTICATION_AND_GOODAT_NOT_TEXTVIEW_WIDTH
        authenticationTv.layoutParams = authenticationParam

        val goodAtFlipperItemParam =
            goodAtFlipperItemTv.layoutParams as RelativeLayout.LayoutParams
        goodAtFlipperItemParam.width = cardWidth - AUTHENTICATION_AND_GOODAT_NOT_TEXTVIEW_WIDTH
        goodAtFlipperItemTv.maxWidth = cardWidth - AUTHENTICATION_AND_GOODAT_NOT_TEXTVIEW_WIDTH
        goodAtFlipperItemTv.layoutParams = goodAtFlipperItemParam
        // Assigning layoutParams already requests a layout; invalidate only adds a redraw.
        invalidate()
    }

    /**
     * Replaces the parent's width spec with AT_MOST of the computed card width, so the card never
     * measures wider than getViewWidth allows; this call also refreshes cardWidth as a side
     * effect.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (LiveSdkRuntime.isDebug()) {
            Log.i(
                "ConsultTopBarAuthorView",
                "size: " + MeasureSpec.getSize(widthMeasureSpec) + "ViewWidth: " + width
            )
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(getViewWidth().toInt(), MeasureSpec.AT_MOST),
            heightMeasureSpec
        )
    }

    /**
     * Turns each text row into a row width (text plus its fixed parts), takes the widest and
     * clamps it to the cap for the follow state. Example: name 300 + 180 = 480 and good-at 350 +
     * 40 = 390 with a cap of 600 gives 480; a name of 500 would give 680, clamped to 600.
     */
    private fun getViewWidth(): Float {
        val authorNameWidth = measureAuthorNameWidth() + FANS_GROUP_MAX_WIDTH
        val followNameWidth = measureAuthorNameWidth() + FOLLOWED_CARD_IS_MAX_AUTHOR_NAME_MAX_WIDTH
        val notFollowedName =
            measureAuthorNameWidth() + NOT_FOLLOWED_CARD_IS_MAX_AUTHOR_NAME_MAX_WIDTH
        val goodAtWidth = measureGoodAtWidth() + AUTHENTICATION_AND_GOODAT_NOT_TEXTVIEW_WIDTH
        val authenticationWidth =
            measureAuthenticationWidth() + AUTHENTICATION_AND_GOODAT_NOT_TEXTVIEW_WIDTH
        val ratingStarWidth = measureLineStarWidth() + STAR_VIEW_NOT_TEXTVIEW_WIDTH
        var finalWidth: Float
        // The fans-group case needs both the followed flag and an open fans group on the current
        // bean.
        val isFansGroup = isFollow && liveStore?.state?.liveBean?.hasOpenFansGroup() == true
        // 取最宽的一行，但不超过卡片最大宽度
        if (isFansGroup) {    //有粉丝团
            // sortedArrayDescending()[0] is the largest of the four row widths.
            finalWidth = Math.min(
                NOT_FOLLOW_MAX_WIDTH.toFloat(),
                arrayOf(
                    authorNameWidth,
                    authenticationWidth,
                    goodAtWidth,
                    ratingStarWidth
                ).sortedArrayDescending()[0]
            )
        }else if (isFollow) {
            finalWidth = Math.min(
                IS_FOLLOW_MAX_WIDTH.toFloat(),
                arrayOf(
                    followNameWidth,
                    authenticationWidth,
                    goodAtWidth,
                    ratingStarWidth
                ).sortedArrayDescending()[0]
            )
        }
        else {
            finalWidth = Math.min(
                NOT_FOLLOW_MAX_WIDTH.toFloat(),
                arrayOf(
                    notFollowedName,
                    authenticationWidth,
                    goodAtWidth,
                    ratingStarWidth
                ).sortedArrayDescending()[0]
            )

        }
        // Truncates toward zero; layoutCard relies on this value being set before it runs.
        cardWidth = finalWidth.toInt()
        return finalWidth
    }

    /**
     * Measures the whole text as one line with the view's own paint, ignoring maxWidth, so long
     * text can exceed the cap and getViewWidth clamps it.
     */
    private fun measureAuthorNameWidth(): Float {
        var width: Float = 0F
        authorName.text ?: return width
        authorName.paint ?: return width
        authorName.text.toString() ?: return width
        val tp = authorName.paint
        width = tp.measureText(authorName.text.toString())
        return width
    }

    private fun measureGoodAtWidth(): Float {
        var width: Float = 0F
        goodAtTv.text ?: return width
        goodAtTv.paint ?: return width
        goodAtTv.text.toString() ?: return width
        val tp = goodAtTv.paint
        width = tp.measureText(goodAtTv.text.toString())
        return width
    }

    private fun measureAuthenticationWidth(): Float {
        var width: Float = 0F
        authenticationTv.text ?: return width
        authenticationTv.paint ?: return width
        authenticationTv.text.toString() ?: return width
        val tp = authenticationTv.paint
        width = tp.measureText(authenticationTv.text.toString())
        return width
    }

    /**
     * Measures only the answer-count text; the stars and score are covered by the fixed margins in
     * STAR_VIEW_NOT_TEXTVIEW_WIDTH.
     */
    private fun measureLineStarWidth(): Float {
        var width: Float = 0F
        ratingStarConsultTv.text ?: return width
        ratingStarConsultTv.paint ?: return width
        ratingStarConsultTv.text.toString() ?: return width
        val tp = ratingStarConsultTv.paint
        width = tp.measureText(ratingStarConsultTv.text.toString())
        return width
    }

    /**
     * With attachToRoot true, inflate returns this view (the root), not the layout's top view.
     */
    protected open fun inflateLayout(): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.liveshow_consult_topbar_authorview_layout, this, true)
    }

    /**
     * Loads portraitImage, which setData assigns; called after setData so the new portrait is
     * used, and before any setData it loads null. Also resets the spinner drawable.
     */
    fun updateRes() {
        AvatarViewUtils.applyAvatarStyle(authorAvatar, false)
        val avatarIv = authorAvatar.drawable
        avatarIv?.setColorFilter(null)
        authorAvatar.setImageURI(portraitImage)
        LiveUIUtils.setImageResource(
            followProgress as? ImageView,
            R.drawable.liveshow_follow_loading
        )
    }

    /**
     * Routes store actions. Data arrives through Created and ResSuccess, follow outcomes through
     * Result, Error and Intercept, and fans-group changes mutate the bean in place and re-apply
     * setFansGroup.
     */
    override fun render(state: LiveState) {
        val action = state.action

        when (action) {
            is LiveAction.PlayerAction.Created -> {
                // Renders from the state's bean; the introduction-shown event is dispatched even
                // when there is no bean.
                state.liveBean?.let {
                    setData(it)
                    updateRes()
                }
                liveStore?.dispatch(LiveAction.ShowInfoCardItem("introduction"))
            }
            is LiveAction.CoreAction.ResSuccess -> {
                // Uses the response's own data rather than state.liveBean; a followStatus of 1 is
                // reported as followed.
                setData(action.data)
                showPayGroupTips(state.liveBean)
                liveStore?.dispatch(
                    LiveAction.FollowBtnUbcAction.FollowBtnShow(
                        hostId ?: "",
                        (1 == action.data.liveRelationInfo?.followStatus),
                        1
                    )
                )
            }
            is LiveAction.CoreAction.Detach -> {
                clearData()
            }
            is LiveAction.FollowAction.Result -> {
                // Only results for this host's followId change the button, so follow results for
                // other users leave it alone.
                if (followId.orEmpty() == action.action.id) {
                    setFollowState(if (action.action.isFollow) 1 else 0)
                }
                // Writes followStatus into the bean whatever the id, because setFansGroup decides
                // from that field.
                state.liveBean?.liveRelationInfo?.followStatus =  if (action.action.isFollow) 1 else 0
                setFansGroup(state.liveBean)
            }
            is LiveAction.FollowAction.Error -> {
                // Reverts the spinner: a failed follow request shows 0, a failed unfollow shows 1.
                if (followId.orEmpty() == action.action.id) {//修改为用户最终状态
                    setFollowState(if (action.action.isFollow) 0 else 1)
                }
            }
            is LiveAction.Intercept -> {
                // An intercepted follow request restores the state from before the click, using
                // the same mapping as Error.
                when (val inner = action.action) {
                    is LiveAction.FollowAction.Follow -> {
                        if (followId.orEmpty() == inner.id) {// 修改为用户的初始状态
                            setFollowState(if (inner.isFollow) 0 else 1)
                        }
                    }
                }
            }
            is LiveAction.Orientation -> {
                if (isShow) {
                    onOrientationChange(state)
                }
            }
            is FansGroupAction.JoinFansGroupSuccessAction ->{
                // Marks the user as joined at level 1 with rightStatus "1", so the next level
                // click logs fans_level_clk.
                state.liveBean?.liveFansGroup?.userStatus = "2"
                state.liveBean?.liveFansGroup?.level = "1"
                state.liveBean?.liveFansGroup?.rightStatus = "1"
                setFansGroup(state.liveBean)
            }
            is FansGroupAction.ExitFansGroupSuccess -> {
                // Marks the user as exited and resets the level; rightStatus is left as it was.
                state.liveBean?.liveFansGroup?.userStatus = "3"
                state.liveBean?.liveFansGroup?.level = "1"
                setFansGroup(state.liveBean)
            }
            is FansGroupAction.ReportTaskSuccess -> {
                // Only raises the level. Unparsable values count as 0; for example, a stored "2"
                // with a new "3" becomes "3", while a new "1" changes nothing.
                val data: LiveJoinFansGroupResult? = action.data
                val currentLevel = NumberUtils.parseInt(data?.level, 0)
                val levelState = NumberUtils.parseInt(state.liveBean?.liveFansGroup?.level,0)
                if (levelState < currentLevel) {
                    state.liveBean?.liveFansGroup?.level = currentLevel.toString()
                    setFansGroup(state.liveBean)
                }
            }
        }

    }

    /**
     * During orientation re-renders it returns early and leaves the entry as it is. It shows the
     * entry only when the fans group is open and followStatus is 1; a user who has not joined
     * first gets the join animation unless the entry is already showing, and the animation reveals
     * the entry when it ends.
     */
    private fun setFansGroup(liveBean: LiveBean?,isOrientation: Boolean = false){
        if(isOrientation){
            return
        }
        if (liveBean?.hasOpenFansGroup() == true && 1 == liveBean.liveRelationInfo?.followStatus) {
            if (!liveBean.hasJoinedFansGroup() ) {
                if(fansGroupEntryView?.isShowing() != true){
                    playJoinFansGroup(liveBean)
                    return
                }
            }
            fansGroupEntryView?.showFansGroup(liveBean)
            fansGroupAnimView?.visibility = GONE
            followBtn.visibility = View.INVISIBLE
            return
        }else{
            fansGroupEntryView?.visibility = GONE
        }
        fansGroupEntryView?.visibility = GONE
    }

    /**
     * A second call while the animation is running returns at once. The animation end and cancel
     * both hide the animation view and reveal the entry, so the entry appears even if playback is
     * cancelled.
     */
    private fun playJoinFansGroup(liveBean: LiveBean){
        try {
            if(fansGroupAnimView?.isAnimating == true){
                return
            }
            fansGroupAnimView?.visibility = VISIBLE
            if (LiveSdkRuntime.getLiveContext().isNightMode) {
                fansGroupAnimView?.setAnimationFromUrl("https://animations.example/lottie/android/new_liveshow_consult_join_fansfroup_v3.json")
            } else {
                fansGroupAnimView?.setAnimationFromUrl("https://animations.example/lottie/android/new_liveshow_consult_join_fansfroup_v3.json")
            }

            fansGroupAnimView?.addAnimatorListener(object :Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    fansGroupAnimView?.visibility = GONE
                    followBtn.visibility = View.INVISIBLE
                    fansGroupEntryView?.showFansGroup(liveBean)
                }

                override fun onAnimationCancel(animation: Animator?) {
                    fansGroupAnimView?.visibility = GONE
                    followBtn.visibility = View.INVISIBLE
                    fansGroupEntryView?.showFansGroup(liveBean)
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
            fansGroupAnimView?.playAnimation()
        }catch (e:Exception){

        }
    }

    /**
     * isFullScreen is set before setData runs, so in HFull setData switches to flipper mode
     * without the ten-second delay. Both branches pass isOrientation so the fans-group entry is
     * left untouched.
     */
    private fun onOrientationChange(state: LiveState) {
        if (state.screen == Screen.HFull) {
            isFullScreen = true
            authenticationView.visibility = View.GONE
            goodAtView.visibility = View.GONE
            ratingStarTotalView.visibility = View.GONE
            describeViewFlipper.visibility = View.VISIBLE
            state.liveBean?.let {
                setData(it,true)
                updateRes()
            }
        } else {
            isFullScreen = false
            state.liveBean?.let {
                setData(it,true)
                updateRes()
            }
        }
    }

    /**
     * Copies host fields, sets follow and fans-group state, then picks advisory rows: static rows
     * while isFirstIn, and flipper mode once more than one row exists and the switch has happened.
     * It ends with layoutCard so widths match the new texts.
     */
    private fun setData(bean: LiveBean,isOrientation: Boolean = false) {
        isShow = true
        val hostBean = bean.anchorUserInfo
        portraitImage = hostBean?.portraitInfo?.image33
        followId = hostBean?.followId
        followType = hostBean?.followType
        uk = hostBean?.uk
        followName = hostBean?.userName
        hostId = hostBean?.uid
        // A null nickname gives empty text, which measures 0 in getViewWidth.
        authorName.text = hostBean?.nickname?.trim()
        // This local shadows the field; the field is set from it at the end of the method.
        val isFollow = bean.liveRelationInfo != null &&
                1 == bean.liveRelationInfo?.followStatus
        setFollowState(if (isFollow) 1 else 0)

        setFansGroup(bean,isOrientation)

        //顾问数据
        describeViewFlipper.visibility = View.GONE
        val advisoryInfo: LiveUserInfo.AdvisoryInfo? = bean.anchorUserInfo?.advisoryInfo
        // The advisory section needs sign info or good-at text; a rating alone is not enough, and
        // in that case everything is hidden and the ranking entrance starts.
        if (advisoryInfo == null || (TextUtils.isEmpty(advisoryInfo.beGoodAt) && TextUtils.isEmpty(
                advisoryInfo.signInfo
            ))
        ) {
            describeLl.visibility = View.GONE
            rightArrow.visibility = View.GONE
            authenticationView.visibility = View.GONE
            goodAtView.visibility = View.GONE
            describeViewFlipper.visibility = View.GONE
            ratingStarTotalView.visibility = View.GONE
            flipperRatingStarTotalView.visibility = View.GONE
            liveStore?.dispatch(ConsultAction.TopBarAction.StartShowRankingEntrance)
        } else {
            container.visibility = View.VISIBLE
            describeLl.visibility = View.VISIBLE
            rightArrow.visibility = View.VISIBLE
            // Each static row needs non-empty data and isFirstIn, so after the switch to flipper
            // mode all static rows stay hidden.
            if (!TextUtils.isEmpty(advisoryInfo.avatarVip)&&isFirstIn) {
                avatarVipIcon.visibility = View.VISIBLE
                avatarVipIcon.setImageURI(advisoryInfo.avatarVip)
            } else {
                avatarVipIcon.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(advisoryInfo.beGoodAt)&&isFirstIn) {
                goodAtView.visibility = View.VISIBLE
                goodAtTv.text = BE_GOOD_AT + advisoryInfo.beGoodAt
            } else {
                goodAtView.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(advisoryInfo.signInfo)&&isFirstIn) {
                authenticationView.visibility = View.VISIBLE
                authenticationTv.text = AUTHENTICATE + advisoryInfo.signInfo
            } else {
                authenticationView.visibility = View.GONE
            }

            // The rating row needs starInfo absent or isDisplay not 0, a non-empty starRating and
            // answerNum other than "0"; with starInfo null, starRating is null too, so the row
            // stays hidden.
            if ((advisoryInfo.starInfo==null||advisoryInfo.starInfo?.isDisplay != 0 )&& !TextUtils.isEmpty(advisoryInfo.starInfo?.starRating)&&advisoryInfo.answerNum!="0"&&isFirstIn) {
                ratingStarTotalView.visibility = View.VISIBLE
                ratingStarConsultTv.text = resources.getString(
                    R.string.liveshow_topbar_consult_answer_num_text,
                    advisoryInfo.answerNum
                )
                ratingStarViewTv.text = advisoryInfo.starInfo?.starRating
                ratingStarView.setRating(advisoryInfo.starInfo?.starRating!!.toFloat())
            } else {
                ratingStarTotalView.visibility = View.GONE
            }


            // Example: sign info and good-at present with no rating gives a count of 2, so flipper
            // mode is used; with one row only, the ranking entrance starts instead. The delayed
            // callback uses this view as its token, so onDetachedFromWindow can remove it, and
            // re-running setData then takes the else branch.
            if (getFlipperCount(advisoryInfo) > 1) {
                // 首次进入时延迟后切换为轮播展示
                if(!isFullScreen &&isFirstIn) {
                    handler?.postAtTime({
                        isFirstIn = false
                        setData(bean)
                    }, this, SystemClock.uptimeMillis() + 10 * 1000L)
                }else {
                    isFirstIn = false
                    // In flipper mode the static rows are hidden and the flipper is filled with
                    // the same content.
                    SetDataRunnable(this, bean).run()
                }
            }else{
                liveStore?.dispatch(ConsultAction.TopBarAction.StartShowRankingEntrance)
            }


        }
        // Syncs the field with this bean's follow status; requestLayout makes onMeasure recompute
        // the width for the new texts.
        if (isFollow) {
            this.isFollow = true
            requestLayout()
            invalidate()
        }else{
            this.isFollow = false
            requestLayout()
            invalidate()
        }
        layoutCard()
    }

    /**
     * Counts the advisory rows that can rotate, from 0 to 3. The rating row counts under the same
     * rule as in setData, plus a non-empty answerNum; for example, a starRating with answerNum "0"
     * adds nothing.
     */
    private fun getFlipperCount(advisoryInfo: LiveUserInfo.AdvisoryInfo?): Int {
        var count = 0
        advisoryInfo ?: return count
        if (!TextUtils.isEmpty(advisoryInfo.signInfo)) {
            count++
        }
        if (!TextUtils.isEmpty(advisoryInfo.beGoodAt)) {
            count++
        }
        if ((advisoryInfo.starInfo == null || advisoryInfo.starInfo?.isDisplay != 0) && !TextUtils.isEmpty(
                advisoryInfo.starInfo?.starRating
            )&&!TextUtils.isEmpty(advisoryInfo.answerNum)&&advisoryInfo.answerNum != "0"
        ) {
            count++
        }
        return count

    }

    /**
     * Resetting isFirstIn makes the next setData show the static rows again and reschedule the
     * delayed switch; the follow identity fields are kept.
     */
    private fun clearData() {
        isShow = false
        isFirstIn = true
        authorName.text = ""
        followBtnText.visibility = View.VISIBLE
        authorAvatar.setImageResource(R.drawable.liveshow_menu_login_portrait)
    }

    /**
     * 0 shows the follow button unselected and clears isFollow, 1 hides the button and sets
     * isFollow, 2 starts the spinner and leaves isFollow unchanged. Every state first stops any
     * running spin.
     */
    private fun setFollowState(@FollowType state: Int) {
        followProgress.clearAnimation()
        followAnim.cancel()
        when (state) {
            0 -> {
                setFollow(R.string.liveshow_follow, false)
                followBtn.visibility = View.VISIBLE
                isFollow = false
                layoutCard()
            }
            1 -> {
                followBtn.visibility = View.GONE
                isFollow = true
                layoutCard()
            }
            2 -> {
                layoutCard()
                setFollowing()

            }
        }
    }

    /**
     * The text's selected flag doubles as the followed marker read by the follow click handler.
     */
    private fun setFollow(@StringRes text: Int, follow: Boolean) {
        followBtnText.setText(text)
        followBtnText.isSelected = follow
        followBtn.isSelected = follow
        followBtnText.visibility = View.VISIBLE
        followProgress.visibility = View.GONE
    }

    /**
     * Only swaps the label for the spinning progress view; followBtn's own visibility is left
     * unchanged.
     */
    private fun setFollowing() {
        followBtnText.visibility = View.GONE
        followProgress.visibility = View.VISIBLE
        followProgress.startAnimation(followAnim)
        followBtn.isSelected = false
    }

    /**
     * @param isOrientation 是否由屏幕方向变化触发
     */
    private fun showPayGroupTips(bean: LiveBean?, isOrientation: Boolean = false) {
        // Needs the "group_first_buy" switch on the bean; otherwise the tip stays hidden.
        if (bean == null || bean.funcSwitchInfo?.isSwitchOpen("group_first_buy") != true) {
            payGroupAnim?.visibility = View.GONE
            return
        }
        // The shown flag is per-uid and is written as soon as the tip is shown, so it never
        // appears twice for that uid even if the view detaches before the five-second hide.
        val isHasShowed =
            LiveSdkPreferenceUtils.getBoolean(LiveSdkPreferenceUtils.getKeyWithUid("live_pay_group_tips_showed"))
        if (isHasShowed) {
            payGroupAnim?.visibility = View.GONE
        } else if (!isOrientation) {
            payGroupAnim?.visibility = View.VISIBLE
            LiveSdkPreferenceUtils.putBoolean(LiveSdkPreferenceUtils.getKeyWithUid("live_pay_group_tips_showed"), true)
            payGroupAnim?.setImageURI(IMG_URL)
            handler?.postAtTime({
                payGroupAnim?.visibility = View.GONE
            }, this, SystemClock.uptimeMillis() + 5 * 1000L)
        }
    }


    /**
     * Created on first use; it spins about the view's center from 0 to 330 degrees every 1.5 s and
     * repeats until setFollowState cancels it.
     */
    private val followAnim by lazy {
        RotateAnimation(
            0f,
            330f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 1500
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }
    }

    /**
     * Prefixes put before the good-at and sign texts in setData, and the image shown by
     * showPayGroupTips.
     */
    companion object {
        const val BE_GOOD_AT = "擅长："
        const val AUTHENTICATE = "认证："
        const val IMG_URL =
            "https://images.example/gift/2021-7/1627457493436/live_pay_group_pop_tips.png"
    }
}
