/*
 * Builds and fills a profile card for a user tapped in a live room. The card appears as a frame
 * layout. On construction it inflates its layout, binds and wires every child view, then applies
 * skin colours and backgrounds; setScreen re-applies those per screen mode. setData is the main
 * entry: it stores the live bean and user bean, then fills the name, avatar, medal, counts,
 * gender, signature, detail entry, follow button, badges and mute button, and shows or hides whole
 * zones depending on who the user is. Every click is forwarded to one external listener. The
 * subscribe callback caches group-join fields from user-info update actions.
 */
package com.baidu.searchbox.live.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.ui.span.ViewSpan
import com.baidu.live.utils.AvatarViewUtils
import com.baidu.live.utils.LinkageEntity
import com.baidu.searchbox.live.adapter.holder.AlaMarkImageSpan
import com.baidu.searchbox.live.author.AuthorLevelBadgeView
import com.baidu.searchbox.live.author.getAuthorLevel
import com.baidu.searchbox.live.consult.model.LiveFansGroupBadgeData
import com.baidu.searchbox.live.data.ala.AlaLiveMarkData
import com.baidu.searchbox.live.data.bean.UserInfoBean
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveUserInfo
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.fansgroup.widget.LiveFansGroupBadgeView
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.service.ILiveDateChatStatusService
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.view.commonbar.topbar.FansGroupEntryView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import org.json.JSONObject

/**
 * Because the base init calls the open inflateLayout, an override in a subclass runs before that
 * subclass's own property initializers have run.
 */
open class AuthorPopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, Subscriber<LiveState> {

    /**
     * Stays null until setScreen is called, so the initRes call made from init always takes the
     * non-HFull branch.
     */
    private var screen: Screen? = null
    private lateinit var mRealRootView: View
    private lateinit var mLayerRootView: View
    private lateinit var mUserIconView: SimpleDraweeView
    private lateinit var mUserIconViewPatent: View
    private lateinit var mUserNameTextView: TextView
    private lateinit var mFollowBtnView: TextView
    private lateinit var mFollowProgress: View
    private lateinit var mGoToDetailTextView: TextView
    private lateinit var mSignatureTextView: TextView
    private lateinit var mFansNumTextView: TextView
    private lateinit var mFansNumTextViewTag: TextView
    private lateinit var mFollowNumTextView: TextView
    private lateinit var mFollowNumTextViewTag: TextView
    private lateinit var mDuValueTextView: TextView
    private lateinit var mDuValueTextViewTag: TextView
    private lateinit var mChatBtnView: TextView
    private lateinit var mHomepageBtn: TextView
    private lateinit var mSplitLine_1: TextView
    private lateinit var mSplitLine_2: TextView
    private lateinit var mSplitLine: TextView
    private lateinit var mSilentView: TextView  //禁言

    //角标
    private lateinit var mMarksView: TextView
    private lateinit var mRoomManagerIv: SimpleDraweeView
    private lateinit var mAuthorLevelBadge: AuthorLevelBadgeView

    private lateinit var mActionZones: View      //关注等区域
    private lateinit var mActionZonesView: View  //关注之间的竖线
    private lateinit var mActionZonesMask1: View  //关注之间的竖线
    /**
     * Kept nullable and public, unlike the other view fields; setFansGroup only touches it through
     * safe calls.
     */
    var mFansGroupEntryView: FansGroupEntryView? = null
    private lateinit var mFollowZones: View//关注按钮区域
    private lateinit var mChatZones: View//私信区域
    private lateinit var mHomepageBtnParent: View//主页区域
    private lateinit var mMyHomepageBtnParent: View//主页区域
    private lateinit var mReleationZones: View//相关区域
    private lateinit var mFollowNumZones: View//关注区域
    private lateinit var mFansNumZones: View//粉丝区域
    private lateinit var mDuValueZones: View//du值区域
    private lateinit var mUserInfoView: View//个人信息区域
    private lateinit var mUserInfoBottomView: View//个人信息区域
    private lateinit var mReportZones: View//举报区域
    private lateinit var personCardBlank: View//空白占位区域
    private lateinit var mBadges: View
    private lateinit var mPlusVipView: ImageView//plus

    private lateinit var mGenderView: ImageView//性别
    var fromLiveChatView = true

    //勋章
    private lateinit var mIvMedal: SimpleDraweeView
    /**
     * Placeholder text that badge spans draw over; each badge appends this tag plus one space, and
     * the span covers the tag but not the space.
     */
    private val imgTag = "[img]"

    /**
     * Receives every click from onClick and from the follow button, so the caller tells actions
     * apart by the view passed in.
     */
    internal var listener: OnClickListener? = null
    /**
     * Written only by subscribe, from the latest UserInfoUpdate action; each such action replaces
     * both fields together.
     */
    private var groupScheme: String? = null
    private var groupStatus: String? = null
    /**
     * Read only by setCommonUi, where "1_hour" switches the follow slot to the content count; the
     * rankType parameter of setDuValue is separate and does not change this.
     */
    var rankType = ""
    /**
     * Both beans are set at the start of setData; before the first setData, setFollow sees null
     * and takes its plain-follow branch.
     */
    internal var mLiveBean: LiveBean? = null
    internal var mUserInfoBean: UserInfoBean? = null
    private var reportListener: OnReportOperatorListener? = null

    /**
     * When this is null, setData keeps the date-chat button disabled and does not hide the
     * my-homepage zone, and setGoToDetail disables the detail entry.
     */
    var dateChatService: ILiveDateChatStatusService? = null

    /**
     * initView must run first because initRes styles the lateinit views that initView binds.
     */
    init {
        initView()
        initRes()
    }

    /**
     * Only UserInfoUpdate actions are handled; all other live states leave the cached group fields
     * as they were.
     */
    override fun subscribe(liveState: LiveState) {
        if (liveState.action is LiveAction.MedalAction.UserInfoUpdate) {
            groupScheme = (liveState.action as LiveAction.MedalAction.UserInfoUpdate).bean.joinScheme
            groupStatus = (liveState.action as LiveAction.MedalAction.UserInfoUpdate).bean.joinStatus
        }
    }

    /**
     * Binds every child view once. It relies on inflateLayout having attached the layout to this
     * view, because all lookups go through this view's findViewById.
     */
    private fun initView() {
        inflateLayout()

        setId(R.id.liveshow_cmp_author_pop)

        mActionZones = findViewById(R.id.account_action_zones)
        mActionZonesView = findViewById(R.id.account_action_zones_view)
        mActionZonesMask1 = findViewById(R.id.account_action_zones_mask_1)
        mFollowZones = findViewById(R.id.account_follow_zones)
        mFansGroupEntryView = findViewById(R.id.liveshow_consult_fansgroup_entry)
        mFollowBtnView = findViewById(R.id.account_follow_view)
        mFollowProgress = findViewById(R.id.account_follow_progress_bar)
        mChatZones = findViewById(R.id.account_chat_zones)
        mChatBtnView = findViewById(R.id.account_chat_view)
        mHomepageBtnParent = findViewById(R.id.account_homepage)
        mMyHomepageBtnParent = findViewById(R.id.account_my_homepage)
        mHomepageBtn = findViewById(R.id.account_homepage_view)
        mSplitLine = findViewById(R.id.split_line)
        mSplitLine_1 = findViewById(R.id.split_vertical_line_1)
        mSplitLine_2 = findViewById(R.id.split_vertical_line_2)
        mFollowNumTextView = findViewById(R.id.relation_follow_num)
        mFollowNumTextViewTag = findViewById(R.id.relation_follow_text)
        mFansNumTextView = findViewById(R.id.relation_fans_num)
        mFansNumTextViewTag = findViewById(R.id.relation_fans_text)
        mDuValueTextView = findViewById(R.id.relation_du_value_num)
        mDuValueTextViewTag = findViewById(R.id.relation_du_value_text)
        mReleationZones = findViewById(R.id.releation_zones)
        mFollowNumZones = findViewById(R.id.relation_follow_zones)
        mFansNumZones = findViewById(R.id.relation_fans_zones)
        mDuValueZones = findViewById(R.id.relation_du_value_zones)

        // The blank placeholder starts hidden; setData shows it only when the card is the viewer's
        // own and the self action row is dropped.
        personCardBlank = findViewById(R.id.account_action_zones_mask_blank)
        personCardBlank.visibility = View.GONE

        mUserInfoView = findViewById(R.id.account_user_info_zones)
        // Bound to the same id as mActionZones, so both fields point at one view and initRes
        // styles that view twice.
        mUserInfoBottomView = findViewById(R.id.account_action_zones)
        mUserNameTextView = findViewById(R.id.account_user_name)

        mSignatureTextView = findViewById(R.id.account_signature_text)
        mGoToDetailTextView = findViewById(R.id.live_date_go_to_detail)

        mUserIconViewPatent = findViewById(R.id.account_user_img_parent)
        mUserIconView = findViewById(R.id.account_user_img)

        mBadges = findViewById(R.id.liveshow_badges)
        mPlusVipView = findViewById(R.id.plus_V_max)
        mReportZones = findViewById(R.id.account_report_zones)
        mSilentView = findViewById(R.id.account_mute_text)
        mGenderView = findViewById(R.id.account_gender)
        mIvMedal = findViewById(R.id.liveshow_account_user_medal_iv)
        mRoomManagerIv = findViewById(R.id.liveshow_room_manager_badge)
        mAuthorLevelBadge = findViewById(R.id.liveshow_author_level_badge)
        mMarksView = findViewById(R.id.liveshow_marks_badge)

        mRealRootView = findViewById(R.id.liveshow_author_pop_view)
        mLayerRootView = findViewById(R.id.liveshow_author_pop_view_bg)

        // All of these go through onClick, which forwards to listener; the follow button below
        // reaches the same listener directly without going through onClick.
        mReportZones.setOnClickListener(this)
        mSilentView.setOnClickListener(this)
        mUserNameTextView.setOnClickListener(this)
        mLayerRootView.setOnClickListener(this)
        mChatBtnView.setOnClickListener(this)
        mFollowNumZones.setOnClickListener(this)
        mFansNumZones.setOnClickListener(this)
        mUserIconView.setOnClickListener(this)
        mRealRootView.setOnClickListener(this)
        mAuthorLevelBadge.setOnClickListener(this)
        mHomepageBtn.setOnClickListener(this)
        mGoToDetailTextView.setOnClickListener(this)
        mMyHomepageBtnParent.setOnClickListener(this)

        mFollowBtnView.setOnClickListener { v -> listener?.onClick(v) }
    }

    /**
     * Only HFull differs: it sets the landscape background on the root, while every other value,
     * including null, uses the vertical backgrounds and split lines. Text colours and the avatar
     * style follow in either case.
     */
    private fun initRes() {
        when (screen) {
            Screen.HFull -> {
                SkinUtils.setBackgroundResource(mRealRootView, R.drawable.liveshow_account_user_layer_land_bg)
            }
            else -> {
                SkinUtils.setBackgroundResource(mUserInfoView, R.drawable.liveshow_account_user_layer_vertical_bg)
                SkinUtils.setBackgroundResource(mUserInfoBottomView, R.drawable.liveshow_account_user_layer_vertical_bg)
                SkinUtils.setBackgroundResource(mSplitLine, R.drawable.liveshow_author_pop_view_line_bg)
                SkinUtils.setBackgroundResource(mRealRootView, R.drawable.liveshow_liveroom_bottom_mask_bg)
                SkinUtils.setBackgroundResource(mSplitLine_1, R.drawable.liveshow_author_pop_view_line_bg)
                SkinUtils.setBackgroundResource(mSplitLine_2, R.drawable.liveshow_author_pop_view_line_bg)
            }

        }

        SkinUtils.setBackgroundColor(mActionZones, R.color.liveshow_alc50)
        SkinUtils.setViewTextColor(mUserNameTextView, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(mSignatureTextView, R.color.liveshow_alc78)
        SkinUtils.setImageResource(mPlusVipView, R.drawable.liveshow_plus_v_max)
        SkinUtils.setViewTextColor(mFansNumTextView, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(mFansNumTextViewTag, R.color.liveshow_alc78)
        SkinUtils.setViewTextColor(mFollowNumTextView, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(mFollowNumTextViewTag, R.color.liveshow_alc78)
        SkinUtils.setViewTextColor(mDuValueTextView, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(mDuValueTextViewTag, R.color.liveshow_alc78)

        // Gives the avatar border a skin colour; if the hierarchy or its rounding params are null,
        // the border is left as it is.
        mUserIconView.hierarchy?.let {
            it.roundingParams?.setBorderColor(SkinUtils.getColor(resources, R.color.liveshow_host_avatar_border))
        }

        AvatarViewUtils.applyAvatarStyle(mUserIconView, false)

        // Clears any colour filter left on the current avatar drawable after the avatar style is
        // applied.
        mUserIconView.drawable?.let {
            it.setColorFilter(null)
        }

        SkinUtils.setViewTextColor(mChatBtnView, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(mHomepageBtn, R.color.liveshow_alc51)

    }

    /**
     * Switches the layer behind the card between fully transparent and a dim overlay.
     */
    fun setLayerRootViewBg(isTransparent: Boolean) {
        if (isTransparent) {
            SkinUtils.setBackgroundResource(mLayerRootView, R.color.liveshow_transparent)
        } else {
            SkinUtils.setBackgroundResource(mLayerRootView, R.color.liveshow_black_transparent20)
        }
    }

    /**
     * Attaches the inflated layout to this view (attachToRoot true). initView ignores the returned
     * view and looks children up from this view instead.
     */
    protected open fun inflateLayout(): View {
        return LayoutInflater.from(getContext()).inflate(R.layout.liveshow_cmp_author_pop, this, true)
    }

    /**
     * The two beans are stored first because setGender, setSignature, setGoToDetail and setFollow
     * read mLiveBean and mUserInfoBean rather than their arguments.
     */
    fun setData(liveState: LiveState, userInfoBean: UserInfoBean) {
        mUserInfoBean = userInfoBean
        mLiveBean = liveState.liveBean
        mUserNameTextView.setText(userInfoBean.displayName)

        // Hidden first, then each badge that does get shown (medal, admin, author level, marks,
        // room manager) turns it back on; it stays hidden only if none is shown.
        mBadges.visibility = View.GONE

        setAvatar(userInfoBean)

        val medalList = userInfoBean.medalList
        // Only the first medal is used, and only when its url is non-empty; other entries are
        // ignored.
        if (medalList.size > 0 && !TextUtils.isEmpty(medalList[0].url)) {
            mIvMedal.visibility = View.VISIBLE
            mBadges.visibility = View.VISIBLE
            val draweeControllerBuilder = Fresco.newDraweeControllerBuilder()
            val controller = draweeControllerBuilder.setOldController(mIvMedal.controller)
                    .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                        // Height is fixed at 14dp and width scales with the image. For a 60x20
                        // image the ratio is 3, so if 14dp converts to 42px the width becomes
                        // 126px.
                        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                            if (imageInfo != null && imageInfo.height > 0 && imageInfo.width > 0) {
                                val aspectRatio = imageInfo.width.toFloat() / imageInfo.height
                                mIvMedal.layoutParams.height = LinkageEntity.dp2px(context, 14f)
                                mIvMedal.layoutParams.width = (LinkageEntity.dp2px(context, 14f) * aspectRatio).toInt()
                                mIvMedal.aspectRatio = aspectRatio
                            } else {
                                // A missing image or one with zero size hides only the medal;
                                // mBadges was already made visible above and stays visible.
                                mIvMedal.visibility = View.GONE
                            }
                        }
                    })
                    .setUri(Uri.parse(medalList[0].url))
                    .build()
            mIvMedal.setController(controller)
        } else {
            mIvMedal.visibility = View.GONE
        }

        mFansNumTextView.setText(NumberUtils.convertNumber(userInfoBean.fansNum))
        setGender(userInfoBean)
        setSignature(userInfoBean)
        setGoToDetail(userInfoBean, liveState)
        // Elvis binds tighter than &&, so a null live bean counts as false for both flags; the
        // date-chat label also needs a card with a non-empty chat scheme.
        if (mLiveBean?.isDateChatOpen ?: false && mLiveBean?.isDateLive ?: false && userInfoBean.mUserCardInfo != null && !TextUtils.isEmpty(userInfoBean.mUserCardInfo?.chatScheme)) {
            mHomepageBtn.text = "私信"
            // Enabled only when the service exists and reports not applied or chatting; a null
            // service compares unequal to false, so the button is disabled and dimmed.
            if (dateChatService?.isAppliedOrChatting == false && liveState.liveBean?.isDateChatOpen ?: false) {
                mHomepageBtn.isEnabled = true
                mHomepageBtn.setTextColor(context.resources.getColor(R.color.liveshow_alc51))
            } else {
                mHomepageBtn.isEnabled = false
                mHomepageBtn.setTextColor(context.resources.getColor(R.color.liveshow_alc51_alpha50))
            }
        } else {
            mHomepageBtn.text = "主页"
        }

        // Maps the stored follow flag to status 1 or 0; the loading status 2 is only ever set by
        // callers of setFollow.
        setFollow(if (userInfoBean.hasFollowed) 1 else 0)

        // Admins also get the room-manager icon here, but a type-2 mark handled later in
        // updateBadge can still hide that icon or load a different image into it.
        if (userInfoBean.isAdmin) {
            setAdminUi(userInfoBean)
            mRoomManagerIv.visibility = View.VISIBLE
            mBadges.visibility = View.VISIBLE
        } else {
            mRoomManagerIv.visibility = View.GONE
            setCommonUi(userInfoBean)
        }

        if (LiveSdkRuntime.isDebug) {
            Log.d(">>>>>>", "userInfoBean.isAdmin:" + userInfoBean.isAdmin)
        }

        // For the viewer's own card, report and mute stay hidden. Only a date live in the mobile
        // host keeps the action row, with just the my-homepage entry; otherwise the row is
        // replaced by the blank placeholder.
        if (LiveUtils.isSelfByUid(userInfoBean.uid)) {
            if (mLiveBean?.isDateLive ?: false && LiveSdkRuntime.isMobileBaidu) {
                mActionZones.visibility = View.VISIBLE
                mActionZonesView.visibility = View.GONE
                mActionZonesMask1.visibility = View.GONE
                mReportZones.visibility = View.GONE //点击自己 不显示举报
                mSplitLine.visibility = View.VISIBLE
                mMyHomepageBtnParent.visibility = View.VISIBLE
            } else {
                mActionZones.visibility = View.GONE
                mReportZones.visibility = View.GONE //点击自己 不显示举报
                mSplitLine.visibility = View.GONE
                mMyHomepageBtnParent.visibility = View.GONE
                personCardBlank.visibility = View.VISIBLE
            }

        } else {
            mActionZones.visibility = View.VISIBLE
            mActionZonesView.visibility = View.VISIBLE
            mActionZonesMask1.visibility = View.VISIBLE
            mReportZones.visibility = View.VISIBLE
            mSplitLine.visibility = View.VISIBLE
            mMyHomepageBtnParent.visibility = View.GONE
            personCardBlank.visibility = View.GONE
        }

        // This check runs after the self branch, so during an active date application it hides
        // my-homepage even in the self date-live case.
        if (mLiveBean?.isDateLive ?: false && (dateChatService?.isAppliedOrChatting ?: false)) {
            mMyHomepageBtnParent.visibility = View.GONE
        }

        // The report listener fires on every bind where the report zone ends up visible, which is
        // each card not owned by the viewer.
        if (mReportZones.visibility == View.VISIBLE) {
            if (null != reportListener) {
                reportListener!!.onReportShow(userInfoBean)
            }
        }

        // Badges are handled after the admin branch so that mark data decides the final state of
        // the room-manager icon.
        updateBadge(liveState, userInfoBean)

        handleRoomManager(liveState, userInfoBean)
    }

    /**
     * An open fans group with followStatus 1 replaces the follow zone with the group entry.
     * INVISIBLE keeps the follow zone's space. Any other case hides the entry and shows the follow
     * zone again.
     */
    fun setFansGroup(liveBean: LiveBean?) {
        if (liveBean != null && liveBean.hasOpenFansGroup()) {
            val relationInfo = liveBean.liveRelationInfo
            if (null != relationInfo && 1 == relationInfo.followStatus) {
                mFansGroupEntryView?.showFansGroup(liveBean)
                mFollowZones.visibility = View.INVISIBLE
                return
            }
        }
        mFansGroupEntryView?.visibility = View.GONE
        mFollowZones.visibility = View.VISIBLE
    }

    /**
     * The mute button needs a viewed user who is not the anchor, not an admin and not the viewer,
     * and a logged-in viewer who is an admin; every other case hides it.
     */
    private fun handleRoomManager(liveState: LiveState?, userInfoBean: UserInfoBean) {
        val uid = liveState?.liveBean?.anchorUserInfo?.uid
        val isAdmin: Boolean
        if (userInfoBean.uid != uid && !userInfoBean.isAdmin && !LiveUtils.isSelfByUid(userInfoBean.uid)) {
            //当前登录用户是管理员时，同步到直播间的登录用户信息
            isAdmin = userInfoBean.loginUserIsAdmin
            if (isAdmin) {
                // Writes the admin flag into the shared live bean so other readers of
                // loginUserInfo see it; a false value here never resets it to 0.
                liveState?.liveBean?.loginUserInfo?.isAdmin = 1
            }
            if (LiveSdkRuntime.isDebug) {
                Log.d(">>>>>>", "handleRoomManager:admin:$isAdmin userInfoBean:hasbaned:${userInfoBean.hasBaned}")
            }
            if (isAdmin) {
                updateSilentViewTextAndColor(userInfoBean.hasBaned)
                mSilentView.visibility = VISIBLE
            } else {
                mSilentView.visibility = GONE
            }
        } else {
            mSilentView.visibility = GONE //主播、管理员或自己 不显示禁言
        }
    }

    /**
     * A banned user gets the unsilent label and one text colour; otherwise the silent label and
     * the other colour.
     */
    private fun updateSilentViewTextAndColor(hasBaned: Boolean) {
        if (hasBaned) {
            mSilentView.setTextColor(Color.parseColor("#FF3355"))
            mSilentView.text = resources.getString(R.string.liveshow_unsilent)
        } else {
            mSilentView.setTextColor(Color.parseColor("#666666"))
            mSilentView.text = resources.getString(R.string.liveshow_silent)
        }
    }

    /**
     * Overrides the button text; the next setData resets it to one of its two fixed labels.
     */
    fun setHomePageBtn(text: String) {
        mHomepageBtn.text = text
    }

    private fun updateBadge(liveState: LiveState, userInfo: UserInfoBean) {
        updateAuthorLevelBadge(liveState, userInfo)
        updateFansGroupBadge(liveState, userInfo)
    }

    /**
     * 解析粉丝群角标并显示
     */
    private fun updateFansGroupBadge(liveState: LiveState, userInfo: UserInfoBean) {
        // A fresh builder on each call, with the marks view hidden first, so badges from an
        // earlier user never carry over.
        val ssb = SpannableStringBuilder()
        val markInfo = userInfo.markInfo
        mMarksView.visibility = View.GONE
        if (markInfo != null) {
            // Each array entry is dispatched by its "type": 1 is drawn as a fans-group view span,
            // 2 updates the room-manager icon, and any other value is drawn as an image span.
            // Non-object entries give null and are skipped.
            for (i in 0 until markInfo.length()) {
                val item = markInfo.optJSONObject(i)
                item?.let {
                    if (item.optInt("type") == 1) {
                        //粉丝群
                        renderMarkAsFansGroup(mMarksView, ssb, it)
                        // The emptiness check is cumulative: once any badge has been appended,
                        // later items keep the view visible even if they add nothing.
                        if (ssb.isNotEmpty()) {
                            mMarksView.visibility = View.VISIBLE
                            mBadges.visibility = View.VISIBLE
                        }
                    } else if (item.optInt("type") == 2) {
                        //房管
                        updateRoomManagerBadge(it)
                    } else {
                        //其他角标
                        renderMarkAsImage(mMarksView, ssb, it)
                        if (ssb.isNotEmpty()) {
                            mMarksView.visibility = View.VISIBLE
                            mBadges.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // The text is set even when the builder is empty; visibility was already decided
            // inside the loop.
            mMarksView.text = ssb
        }
    }

    /**
     * The availability check guards the ext!! dereferences below, which assume that a mark passing
     * the check has ext data.
     */
    private fun renderMarkAsFansGroup(tvName: TextView, contentBuilder: SpannableStringBuilder, mark: JSONObject) {
        val markData = LiveFansGroupBadgeData(mark)
        if (!markData.checkAvailability()) {
            return
        }
        //粉丝群角标以 view span 的形式渲染到 tvName
        val imageSpannable = SpannableStringBuilder(imgTag + " ")
        val fansGroupBadgeView = LiveFansGroupBadgeView(tvName.context)
        fansGroupBadgeView.setBackgroundColor(markData.ext!!.background_color)
        fansGroupBadgeView.setText(markData.ext!!.fans_group_name)
        // The icon may load after the text is laid out, so the callback invalidates the host
        // TextView to redraw the span.
        fansGroupBadgeView.setSpanIcon(markData.mark_pic) { tvName.invalidate() }
        val viewSpan = ViewSpan(fansGroupBadgeView)
        // The span covers [0, length - 1). For "[img] " (length 6) that is indices 0 to 4, so only
        // the tag is replaced and the space stays as a gap between badges.
        imageSpannable.setSpan(viewSpan, 0, imageSpannable.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentBuilder.append(imageSpannable)
    }

    /**
     * Unlike the fans-group path, only the time window is checked. A missing ext leaves width and
     * height at their defaults, and a missing key reads as 0 through optInt.
     */
    private fun renderMarkAsImage(tvName: TextView, contentBuilder: SpannableStringBuilder, mark: JSONObject) {
        val otherMarkData = LiveFansGroupBadgeData(mark)
        if (!otherMarkData.checkTimeAvailability()) {
            return
        }
        val alaLiveMarkData = AlaLiveMarkData()
        alaLiveMarkData.mark_pic = mark.optString("mark_pic")
        val ext = mark.optJSONObject("ext")
        ext?.let {
            alaLiveMarkData.width = ext.optInt("width")
            alaLiveMarkData.height = ext.optInt("height")
        }
        // Asks the span to size its width from the image instead of a fixed width.
        alaLiveMarkData.isWidthAutoFit = true

        val span = AlaMarkImageSpan(tvName.context, alaLiveMarkData, false, AlaMarkImageSpan.OnResourceCallback { tvName.invalidate() })
        val spannable = SpannableStringBuilder("$imgTag ")
        spannable.setSpan(span, 0, spannable.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentBuilder.append(spannable)
    }

    /**
     * 解析房管角标
     */
    private fun updateRoomManagerBadge(mark: JSONObject?) {
        if (mark == null) {
            mRoomManagerIv.visibility = View.GONE
            return
        }
        val url = mark.optString("mark_pic")
        if (!TextUtils.isEmpty(url)) {
            mRoomManagerIv.visibility = View.VISIBLE
            mBadges.visibility = View.VISIBLE
            val draweeControllerBuilder = Fresco.newDraweeControllerBuilder()
            val controller = draweeControllerBuilder.setOldController(mRoomManagerIv.controller)
                    .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                            if (imageInfo != null && imageInfo.height > 0 && imageInfo.width > 0) {
                                val aspectRatio = imageInfo.width.toFloat() / imageInfo.height
                                mRoomManagerIv.layoutParams.height = LinkageEntity.dp2px(context, 14f)
                                mRoomManagerIv.layoutParams.width = (LinkageEntity.dp2px(context, 14f) * aspectRatio).toInt()
                                mRoomManagerIv.aspectRatio = aspectRatio
                            } else {
                                // On a failed or zero-size image only the icon is hidden; mBadges
                                // stays visible.
                                mRoomManagerIv.visibility = View.GONE
                            }
                        }
                    })
                    .setUri(Uri.parse(url))
                    .build()
            mRoomManagerIv.controller = controller
        } else {
            mRoomManagerIv.visibility = View.GONE
        }
    }

    //主播等级角标
    private fun updateAuthorLevelBadge(liveState: LiveState, userInfo: UserInfoBean) {
        // The level is looked up only for the host's own card; every other user has no level
        // badge.
        val level = if (userInfo.isHost) {
            liveState.getAuthorLevel()
        } else {
            null
        }
        if (level != null) {
            mAuthorLevelBadge.setImageUrl(level.levelImg)
            mAuthorLevelBadge.visibility = View.VISIBLE
            mBadges.visibility = View.VISIBLE
        } else {
            mAuthorLevelBadge.visibility = View.GONE
        }
    }

    /**
     * 不是管理员相关的ui
     */
    private fun setCommonUi(userInfoBean: UserInfoBean) {

        if (userInfoBean.isHost || TextUtils.equals(rankType, "1_hour")) {    //对主播的卡片显示处理
            mActionZones.visibility = View.VISIBLE
            mChatZones.visibility = View.VISIBLE
            var contentNumStr: CharSequence? = null
            // For a host or the "1_hour" rank the slot shows the content count instead of the
            // follow count, with "0" when the converted text is empty.
            contentNumStr = NumberUtils.convertNumber(userInfoBean.contentNum)
            if (!TextUtils.isEmpty(contentNumStr)) {
                mFollowNumTextView.text = contentNumStr
            } else {
                mFollowNumTextView.text = "0"
            }
            mFollowNumTextViewTag.text = context.getString(R.string.liveshow_user_layer_contentnum_tag)
        } else {
            mActionZones.visibility = View.VISIBLE
            mChatZones.visibility = View.VISIBLE
            mFollowNumTextView.text = NumberUtils.convertNumber(userInfoBean.followNum)
            mFollowNumTextViewTag.text = context.getString(R.string.liveshow_user_layer_follows_tag)
        }
    }

    /**
     * 对管理员的处理
     */
    private fun setAdminUi(userInfoBean: UserInfoBean) {
        if (userInfoBean.isHost) { //主播的卡片
            mActionZones.visibility = View.VISIBLE
            mChatZones.visibility = View.VISIBLE
        } else {    //非主播的卡片
            mActionZones.visibility = View.VISIBLE
            mChatZones.visibility = View.VISIBLE
        }
    }

    /**
     * 设置用户头像
     */
    private fun setAvatar(userInfoBean: UserInfoBean) {
        // An empty avatar url falls back to the bundled default image instead of loading an empty
        // uri.
        if (!TextUtils.isEmpty(userInfoBean.avatar)) {
            mUserIconView.setImageURI(Uri.parse(userInfoBean.avatar))
        } else {
            mUserIconView.setImageResource(R.drawable.account_user_login_img)
        }
    }

    /**
     * 设置签名数据
     */
    private fun setSignature(userInfoBean: UserInfoBean) {
        if ((mLiveBean?.isDateLive ?: false) && userInfoBean.mUserCardInfo != null && !TextUtils.isEmpty(getDescText(userInfoBean.mUserCardInfo))) {
            mSignatureTextView.text = getDescText(userInfoBean.mUserCardInfo)
        } else if (mLiveBean?.isDateLive ?: false) {
            if (userInfoBean.isHost) {
                mSignatureTextView.setText(R.string.liveshow_host_signature)
            } else {
                mSignatureTextView.setText(R.string.liveshow_account_other_user_default_sign)
            }
        } else if (TextUtils.isEmpty(userInfoBean.signature)) {
            if (userInfoBean.isHost) {
                mSignatureTextView.setText(R.string.liveshow_host_signature)
            } else {
                mSignatureTextView.setText(R.string.liveshow_account_other_user_default_sign)
            }
        } else {
            mSignatureTextView.text = userInfoBean.signature
        }
    }

    /**
     * Only date lives with a card show gender: 1 and 2 pick their two drawables, and -1 or any
     * other value hides the icon.
     */
    private fun setGender(userInfoBean: UserInfoBean) {
        if ((mLiveBean?.isDateLive ?: false) && userInfoBean.mUserCardInfo != null && userInfoBean.mUserCardInfo?.gender != -1) {
            mGenderView.visibility = View.VISIBLE
            when (userInfoBean.mUserCardInfo?.gender) {
                1 -> mGenderView.background = context.resources.getDrawable(R.drawable.live_date_author_gender_male)
                2 -> mGenderView.background = context.resources.getDrawable(R.drawable.live_date_author_gender_female)
                else -> mGenderView.visibility = View.GONE
            }
        } else {
            mGenderView.visibility = View.GONE
        }
    }

    /**
     * Joins the non-empty parts of age, height and location with " | ". For example, age "25",
     * height "170cm" and an empty location give "25 | 170cm"; all parts empty give "".
     */
    private fun getDescText(userCardInfo: LiveUserInfo.UserCardInfo?): String {
        var desc: String = ""
        userCardInfo?.let {
            if (!TextUtils.isEmpty(userCardInfo.age)) {
                desc = userCardInfo.age
                if (!TextUtils.isEmpty(userCardInfo.height) || !TextUtils.isEmpty(userCardInfo.location)) {
                    desc += " | "
                }
            }
            if (!TextUtils.isEmpty(userCardInfo.height)) {
                desc += userCardInfo.height
                if (!TextUtils.isEmpty(userCardInfo.location)) {
                    desc += " | "
                }
            }
            if (!TextUtils.isEmpty(userCardInfo.location)) {
                desc += userCardInfo.location
            }
        }
        return desc
    }


    /**
     * 设置个人详情
     */
    private fun setGoToDetail(userInfoBean: UserInfoBean, liveState: LiveState) {
        if (mLiveBean?.isDateLive ?: false) {
            mReleationZones.visibility = View.INVISIBLE
            mGoToDetailTextView.visibility = View.VISIBLE
            LiveUtils.isSelfByUid(userInfoBean.uid)?.run {
                if (this) {
                    if (!TextUtils.isEmpty(mLiveBean?.dateSelfText)) {
                        mGoToDetailTextView.text = mLiveBean?.dateSelfText
                    } else {
                        mGoToDetailTextView.setText(R.string.liveshow_date_go_to_detail_host_text)
                    }
                    // Enabled only when the date-chat service exists and reports not applied, and
                    // the live bean allows showing oneself; a null service disables the entry.
                    mGoToDetailTextView.isEnabled = dateChatService?.isAppliedOrChatting == false && liveState.liveBean?.isShowMySelfOpen ?: false
                    LiveUbc.getInstance().reportCommonEvent("3748", "display", "hl_self_entry_show", null, liveState)
                } else {
                    if (!TextUtils.isEmpty(mLiveBean?.dateCardText)) {
                        mGoToDetailTextView.text = mLiveBean?.dateCardText
                    } else {
                        mGoToDetailTextView.setText(R.string.liveshow_date_go_to_detail_text)
                    }
                    mGoToDetailTextView.isEnabled = dateChatService?.isAppliedOrChatting == false && liveState.liveBean?.isShowMySelfOpen ?: false
                }
            }
        } else {
            mReleationZones.visibility = View.VISIBLE
            mGoToDetailTextView.visibility = View.GONE
        }
    }


    @SuppressLint("ResourceAsColor")
    internal fun setFollow(@FollowType followStatus: Int) {
        if ((mLiveBean?.isShowFanBaseChat ?: false)) {
            when (followStatus) {
                0 -> {
                    mFollowBtnView.setText(R.string.liveshow_unfollow)
                    SkinUtils.setViewTextColor(mFollowBtnView, R.color.liveshow_alc86)
                    mFollowProgress.visibility = View.GONE
                }
                1 -> if (mUserInfoBean?.joinStatus == "0") {
                    mFollowBtnView.setText(R.string.liveshow_join_group_chat)
                    SkinUtils.setViewTextColor(mFollowBtnView, R.color.liveshow_alc86)
                    mFollowProgress.visibility = View.GONE
                } else {
                    mFollowBtnView.setText(R.string.liveshow_goto_group_chat)
                    SkinUtils.setViewTextColor(mFollowBtnView, R.color.liveshow_alc86)
                    mFollowProgress.visibility = View.GONE
                }
                2 -> {
                    mFollowBtnView.text = ""
                    mFollowProgress.visibility = View.VISIBLE
                }
            }
        } else {
            when (followStatus) {
                0 -> {
                    mFollowBtnView.setText(R.string.liveshow_unfollow)
                    SkinUtils.setViewTextColor(mFollowBtnView, R.color.liveshow_alc86)
                    mFollowProgress.visibility = View.GONE
                }
                1 -> {
                    mFollowBtnView.setText(R.string.liveshow_has_followed)
                    SkinUtils.setViewTextColor(mFollowBtnView, R.color.liveshow_lc46)
                    mFollowProgress.visibility = View.GONE
                }
                2 -> {
                    mFollowBtnView.text = ""
                    mFollowProgress.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * An empty du value hides the whole zone. Otherwise the tag is chosen from the rankType
     * parameter: null or empty gives the du tag, the two consult types give the consult tag, and
     * anything else gives the hot tag. The avatar styling below runs in every case.
     */
    fun setDuValue(rank: Int, duValue: String?, rankType: String?) {
        if (!TextUtils.isEmpty(duValue)) {
            mDuValueZones.visibility = View.VISIBLE
            mDuValueTextView.text = duValue

            if (rankType.isNullOrEmpty()) {
                mDuValueTextViewTag.setText(R.string.liveshow_user_layer_du_value_tag)
            } else if (TextUtils.equals(rankType, "online_consult") ||
                    TextUtils.equals(rankType, "1_consult")) {
                mDuValueTextViewTag.setText(R.string.liveshow_user_layer_hot_consult_tag)
            } else {
                mDuValueTextViewTag.setText(R.string.liveshow_user_layer_hot_tag)

            }

        } else {
            mDuValueZones.visibility = View.GONE
        }
        // Clears the avatar parent's background and sets a 2dp avatar border whether or not a
        // value was shown.
        mUserIconViewPatent.background = ColorDrawable(Color.TRANSPARENT)
        mUserIconView.hierarchy?.run {
            val roundingParams = this.roundingParams
            roundingParams?.run {
                setBorderWidth(LiveUIUtils.dp2px(2f).toFloat())
            }
        }
    }

    /**
     * Must be called for the landscape background to apply, since the init call saw a null screen.
     */
    fun setScreen(screen: Screen) {
        this.screen = screen
        initRes()
    }

    fun setClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    /**
     * Only forwards the click; a null listener makes every card click a no-op.
     */
    override fun onClick(v: View) {
        if (null != listener) {
            listener!!.onClick(v)
        }
    }


    /**
     * Called from setData each time the report zone ends up visible for the bound user.
     */
    interface OnReportOperatorListener {
        fun onReportShow(userBean: UserInfoBean)
    }

    fun setOnReportOperatorListener(listener: OnReportOperatorListener?) {
        this.reportListener = listener
    }

    /**
     * 更新房管状态
     */
    fun updateRoomManagerStatus(status: Int) {
        if (LiveSdkRuntime.isDebug) {
            Log.d(">>>>>>", " 3 updateRoomManagerStatus:status:${status}")
        }

        if (status == 1) {
            updateSilentViewTextAndColor(false)
        } else {
            updateSilentViewTextAndColor(true)
        }
    }
}
