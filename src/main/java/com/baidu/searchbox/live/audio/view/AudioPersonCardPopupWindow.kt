/*
 * Builds a full-width popup card, anchored to the bottom of the screen, that shows one voice-room
 * user's avatar, nickname, signature and fan and follow counts, plus the actions the current
 * viewer may take on that user. Construction inflates the layout, binds the views and routes the
 * tappable controls to onClick. onClick forwards each tap to the registered OnItemClickListener
 * with the data stored by the last updateInfo. updateInfo hides every optional section, stores the
 * card data and, when a user is present, picks one open* method from the viewer's role and the
 * target's wheat and apply state. setApplyingState and setInvitingState later switch the apply and
 * invite controls to a loading look; the next updateInfo hides or resets them.
 */
package com.baidu.searchbox.live.audio.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.searchbox.live.audio.data.AudioPersonCardInfo
import com.baidu.searchbox.live.audio.data.AudioUserBean
import com.baidu.searchbox.live.audio.utils.AudioUserBeanUtil
import com.baidu.searchbox.live.audio.utils.CustomOnTouchListener
import com.baidu.searchbox.live.business.R
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 语音人员卡片
 */
class AudioPersonCardPopupWindow(private val context: Context) : AudioCommonPopWindow(context),
    View.OnClickListener {

    /**
     * Receives the button taps. It stays null until setListener, and onClick uses safe calls, so
     * taps before then do nothing.
     */
    private var listener: OnItemClickListener? = null
    private lateinit var ll_mute: LinearLayout
    private lateinit var ivMute: ImageView
    private lateinit var liveaudioAvatar: SimpleDraweeView
    private lateinit var tvMute: TextView
    private lateinit var tvNoTalking: TextView
    private lateinit var tvReport: TextView
    private lateinit var rlPersonManagerContaner: RelativeLayout
    private lateinit var liveaudioName: TextView
    private lateinit var liveaudioLabel: TextView
    private lateinit var tvFan: TextView
    private lateinit var tvFollow: TextView
    private lateinit var tvRemoveToAudience: TextView
    private lateinit var tvCancelHost: TextView
    private lateinit var llOnWheat: LinearLayout
    private lateinit var llOutWheatHost: RelativeLayout
    private lateinit var lineDiver: View
    private lateinit var llOutWheatAudience: RelativeLayout
    private lateinit var llApplyWheat: LinearLayout
    private lateinit var tvApplyWheat: TextView
    private lateinit var tvCancelApplyWheat: TextView
    private lateinit var tvAgreeApplyWheat: TextView
    private lateinit var tvAtTa: TextView
    private lateinit var tvHomePage: TextView
    private lateinit var tvAttention: TextView

    private lateinit var bottomContainer: LinearLayout

    // 左侧icon及加载动画布局
    private lateinit var leftIconContainer: RelativeLayout
    private lateinit var applyLoadingProgress: ProgressBar
    private lateinit var ivPutHungIcon: ImageView
    private lateinit var ivInviteIcon: ImageView
    private lateinit var inviteLoadingProgress: ProgressBar

    private lateinit var tvHadInvitedConnectWheat: TextView
    private lateinit var tvInviteConnectWheat: TextView
    private lateinit var llInviteConnectWheat: LinearLayout

    /**
     * Read only by openAudienceAndUnOnWheat, where only true swaps the invite button for the
     * already-invited label, so null and false behave alike. updateInfo never resets it, so a
     * value set while one user's card was shown still holds when the card is refreshed for another
     * user unless it is changed.
     */
    var isSendInvite: Boolean? = false
    var isAapplying: Boolean? = false

    /**
     * The last card data passed to updateInfo. The follow-bar branches read
     * relationInfo.follow_status from it, and onAttention receives it whole. Assigning it directly
     * does not change liveUserInfo, which only updateInfo sets.
     */
    var audioPersonCardInfo: AudioPersonCardInfo? = null
    /**
     * The user bean taken from the card data in updateInfo and passed to each listener callback
     * except onAttention. When it is null, updateInfo stopped after the reset, so only the header
     * is filled.
     */
    private var liveUserInfo: AudioUserBean? = null

    /**
     * The order matters. The content view must be inflated and assigned before initView looks up
     * its children, and initView must run before initListener, because reading an unassigned
     * lateinit field throws UninitializedPropertyAccessException. The empty ColorDrawable gives
     * the popup a transparent, non-null background, which PopupWindow needs on older Android
     * versions for outside touches and Back to dismiss it.
     */
    init {
        isTouchable = true
        isFocusable = true
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable())
        contentView =
            View.inflate(context, R.layout.liveaudio_popwindow_person_card, null)
        animationStyle = R.style.liverecord_layer_bottom_anim
        initView(contentView)
        initListener()
    }

    /**
     * Each bound control sends clicks to this class's onClick. All of them except the avatar,
     * tvNoTalking and tvReport also get their own new CustomOnTouchListener instance.
     */
    private fun initListener() {
        liveaudioAvatar.setOnClickListener(this)
        ivMute.setOnClickListener(this)
        ivMute.setOnTouchListener(CustomOnTouchListener())
        tvNoTalking.setOnClickListener(this)
        tvReport.setOnClickListener(this)
        tvRemoveToAudience.setOnClickListener(this)
        tvRemoveToAudience.setOnTouchListener(CustomOnTouchListener())
        tvCancelHost.setOnClickListener(this)
        tvCancelHost.setOnTouchListener(CustomOnTouchListener())
        llInviteConnectWheat.setOnClickListener(this)
        llInviteConnectWheat.setOnTouchListener(CustomOnTouchListener())
        tvAgreeApplyWheat.setOnClickListener(this)
        tvAgreeApplyWheat.setOnTouchListener(CustomOnTouchListener())
        tvAtTa.setOnClickListener(this)
        tvAtTa.setOnTouchListener(CustomOnTouchListener())
        tvHomePage.setOnClickListener(this)
        tvHomePage.setOnTouchListener(CustomOnTouchListener())
        tvAttention.setOnClickListener(this)
        tvAttention.setOnTouchListener(CustomOnTouchListener())
        llApplyWheat.setOnClickListener(this)
        llApplyWheat.setOnTouchListener(CustomOnTouchListener())
        tvCancelApplyWheat.setOnClickListener(this)
        tvCancelApplyWheat.setOnTouchListener(CustomOnTouchListener())
    }

    /**
     * Binds each lateinit view field to its layout id. Every lookup here must succeed before any
     * other method touches the views.
     */
    private fun initView(view: View) {
        liveaudioAvatar = view.findViewById(R.id.liveaudio_avatar)
        ll_mute = view.findViewById(R.id.ll_mute)
        ivMute = view.findViewById(R.id.iv_mute)
        tvMute = view.findViewById(R.id.tv_mute)
        tvNoTalking = view.findViewById(R.id.tv_no_talking)
        tvReport = view.findViewById(R.id.tv_report)
        rlPersonManagerContaner = view.findViewById(R.id.rl_person_manager_contaner)
        liveaudioName = view.findViewById(R.id.liveaudio_name)
        liveaudioLabel = view.findViewById(R.id.liveaudio_label)
        tvFan = view.findViewById(R.id.tv_fan)
        tvFollow = view.findViewById(R.id.tv_follow)
        tvRemoveToAudience = view.findViewById(R.id.tv_remove_to_audience)
        tvCancelHost = view.findViewById(R.id.tv_cancel_host)
        llInviteConnectWheat = view.findViewById(R.id.ll_invite_connect_wheat)
        tvInviteConnectWheat = view.findViewById(R.id.tv_invite_connect_wheat)
        tvHadInvitedConnectWheat = view.findViewById(R.id.tv_had_invited_connect_wheat)
        tvAgreeApplyWheat = view.findViewById(R.id.tv_agree_apply_wheat)
        tvAtTa = view.findViewById(R.id.tv_at_ta)
        tvHomePage = view.findViewById(R.id.tv_home_page)
        tvAttention = view.findViewById(R.id.tv_attention)
        llOnWheat = view.findViewById(R.id.ll_on_wheat)
        llOutWheatHost = view.findViewById(R.id.ll_out_wheat_host)
        lineDiver = view.findViewById(R.id.line_diver)
        llOutWheatAudience = view.findViewById(R.id.ll_out_wheat_audience)
        llApplyWheat = view.findViewById(R.id.ll_apply_wheat)
        tvApplyWheat = view.findViewById(R.id.tv_apply_wheat)
        tvCancelApplyWheat = view.findViewById(R.id.tv_cancel_apply_wheat)
        bottomContainer = view.findViewById(R.id.bottom_container)
        leftIconContainer = view.findViewById(R.id.left_icon_container)
        applyLoadingProgress = view.findViewById(R.id.apply_loading_progress)
        ivPutHungIcon = view.findViewById(R.id.iv_put_hung_icon)
        ivInviteIcon = view.findViewById(R.id.iv_invite_icon)
        inviteLoadingProgress = view.findViewById(R.id.invite_loading_progress)


    }

    /**
     * Anchors the popup to the bottom edge with zero offsets, spanning the width set in init. It
     * shows whatever state the last updateInfo, setApplyingState or setInvitingState left, so
     * refresh it before showing if the data has changed.
     */
    fun show() {
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Maps the tapped view's id to one callback. The avatar and the home page button both call
     * onHomePage. Attention is the only tap that passes the whole card info, so the listener can
     * see the relation data; every other tap passes liveUserInfo, which is null if updateInfo got
     * no user.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.liveaudio_avatar -> { // 点击头像
                listener?.onHomePage(liveUserInfo)
            }
            R.id.iv_mute -> { // 点击静音
                listener?.onMute(liveUserInfo)
            }
            R.id.tv_no_talking -> { // 点击禁言
                listener?.onNoTalking(liveUserInfo)
            }
            R.id.tv_report -> { // 点击举报
                listener?.onReport(liveUserInfo)
            }
            R.id.tv_remove_to_audience -> { // 点击回到听众席
                listener?.onRemoveToAudience(liveUserInfo)
            }
            R.id.tv_cancel_host -> { // 是否设为主持人
                listener?.setHost(liveUserInfo)
            }
            R.id.ll_invite_connect_wheat -> { // 点击邀请用户连麦
                listener?.onInviteConnectWheat(liveUserInfo)
            }
            R.id.tv_agree_apply_wheat -> { // 同意发言申请
                listener?.onAgreeApplyWheat(liveUserInfo)
            }
            R.id.tv_at_ta -> { // @ TA
                listener?.onAtTa(liveUserInfo)
            }
            R.id.tv_home_page -> { // 进入个人主页
                listener?.onHomePage(liveUserInfo)
            }
            R.id.tv_attention -> { // 关注
                listener?.onAttention(audioPersonCardInfo)
            }
            R.id.ll_apply_wheat -> { // 申请上麦
                listener?.onApplyWheat(liveUserInfo)
            }
            R.id.tv_cancel_apply_wheat -> { // 取消上麦申请
                listener?.onCancelApplyWheat(liveUserInfo)
            }
        }
    }


    /**
     * Fills the header, hides every optional section, then re-shows only the sections for one
     * case. The hiding step matters because the popup is reused: without it, buttons left over
     * from a previous user's case would stay visible. The nested safe calls mean a null card still
     * clears the views and shows the default signature.
     */
    fun updateInfo(audioPersonCardInfo: AudioPersonCardInfo?) {
        liveaudioAvatar.setImageURI(audioPersonCardInfo?.liveUserInfo?.userBean?.avatar)
        liveaudioName.text = audioPersonCardInfo?.liveUserInfo?.userBean?.nickName
        val signature = audioPersonCardInfo?.liveUserInfo?.description
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank description falls back
        // to the default signature string.
        if (!TextUtils.isEmpty(signature)) {
            liveaudioLabel.text = signature
        } else {
            liveaudioLabel.text =
                context.getString(R.string.liveaudio_user_default_sign_text)
        }
        // Kotlin's toString on a nullable value renders a missing count as the text null instead
        // of throwing.
        tvFan.text = audioPersonCardInfo?.liveUserInfo?.fans.toString()
        tvFollow.text = audioPersonCardInfo?.liveUserInfo?.follows.toString()
        // 初始化设置
        ll_mute.setVisibility(View.GONE)
        tvNoTalking.setVisibility(View.GONE)
        tvReport.setVisibility(View.GONE)
        rlPersonManagerContaner.setVisibility(View.GONE)
        llOnWheat.setVisibility(View.GONE)

        tvRemoveToAudience.setVisibility(View.GONE)
        tvCancelHost.setVisibility(View.GONE)
        llOutWheatHost.setVisibility(View.GONE)
        lineDiver.setVisibility(View.GONE)
        llInviteConnectWheat.setVisibility(View.GONE)
        tvAgreeApplyWheat.setVisibility(View.GONE)
        llOutWheatAudience.setVisibility(View.GONE)
        llApplyWheat.setVisibility(View.GONE)
        tvCancelApplyWheat.setVisibility(View.GONE)
        bottomContainer.setVisibility(View.GONE)
        tvHadInvitedConnectWheat.setVisibility(View.GONE)

        // Stored only after the reset, so even a null card leaves the action area fully cleared;
        // the early return below then skips every open* method.
        this.audioPersonCardInfo = audioPersonCardInfo
        liveUserInfo = audioPersonCardInfo?.liveUserInfo
        if (liveUserInfo == null) {
            return
        }

        // The branches are tested top to bottom, and the first match wins. Given the same answers
        // from AudioUserBeanUtil on each call, the first five cover every target for a host
        // viewer: self, another host, then a non-host split into on-wheat, applying and not
        // applying. A non-host viewer gets actions only on their own card; anyone else reaches
        // openCommon. Example: a non-host who is off the wheat and has not applied opens their own
        // card, fails the first six tests, matches the seventh and sees 举手说话.
        if (AudioUserBeanUtil.isHost() && AudioUserBeanUtil.isSelf(liveUserInfo)) {
            // 当前是主持人，查看自己
            openHostSelf()
        } else if (AudioUserBeanUtil.isHost() &&
            AudioUserBeanUtil.isHost(liveUserInfo)
        ) {
            // 当前是主持人，查看其他主持人
            openOtherHost()
        } else if (AudioUserBeanUtil.isHost() &&
            !AudioUserBeanUtil.isHost(
                liveUserInfo
            ) && AudioUserBeanUtil.isOnWheat(liveUserInfo)
        ) {
            // 当前是主持人，查看在麦上的非主持人
            openAudienceAndOnWheat()
        } else if (AudioUserBeanUtil.isHost() &&
            !AudioUserBeanUtil.isOnWheat(
                liveUserInfo
            ) && AudioUserBeanUtil.isApply(liveUserInfo)
        ) {
            // 当前是主持人，查看申请上麦的听众
            openAudienceAndApplying()
        } else if (AudioUserBeanUtil.isHost() &&
            !AudioUserBeanUtil.isOnWheat(
                liveUserInfo
            ) && !AudioUserBeanUtil.isApply(liveUserInfo)
        ) {
            // 当前是主持人，查看未申请上麦的听众
            openAudienceAndUnOnWheat()
        } else if (!AudioUserBeanUtil.isHost() &&
            !AudioUserBeanUtil.isHost(
                liveUserInfo
            ) && AudioUserBeanUtil.isOnWheat(liveUserInfo) && AudioUserBeanUtil.isSelf(liveUserInfo)
        ) {
            // 当前非主持人，查看在麦上的自己
            openAudienceSelfAndOnWheat()
        } else if (!AudioUserBeanUtil.isHost() &&
            !AudioUserBeanUtil.isHost(
                liveUserInfo
            ) && !AudioUserBeanUtil.isOnWheat(liveUserInfo)
            && AudioUserBeanUtil.isSelf(liveUserInfo) && !AudioUserBeanUtil.isApply(liveUserInfo)
        ) {
            // 当前非主持人，查看未上麦且未申请的自己
            openAudienceSelfAndUnOnWheatAndUnApply()
        } else if (!AudioUserBeanUtil.isHost() &&
            !AudioUserBeanUtil.isHost(
                liveUserInfo
            ) && !AudioUserBeanUtil.isOnWheat(liveUserInfo)
            && AudioUserBeanUtil.isSelf(liveUserInfo) && AudioUserBeanUtil.isApply(liveUserInfo)
        ) {
            // 当前非主持人，查看未上麦且已申请的自己
            openAudienceSelfAndUnOnWheatAndApplying()
        } else {
            // 其他情况
            openCommon()
        }
    }

    /**
     * 主持人查看自己：显示管理容器、在麦布局、[回到听众席]、[取消主持人]
     */
    fun openHostSelf() {
        // Shows no report button, ban button, divider or follow bar: a host viewing their own card
        // gets only the two self-management buttons. Both labels are set here because the other
        // branches reuse these same views with different text.
        rlPersonManagerContaner.setVisibility(View.VISIBLE)
        llOnWheat.setVisibility(View.VISIBLE)
        tvRemoveToAudience.setVisibility(View.VISIBLE)
        tvCancelHost.setVisibility(View.VISIBLE)
        tvRemoveToAudience.text = "回到听众席"
        tvCancelHost.text = "取消主持人"
    }

    /**
     * 主持人查看其他主持人：显示举报、禁言、底部关注栏；管理容器包括在麦布局、[请回听众席]、[取消主持人]
     */
    fun openOtherHost() {
        // The ban label reflects the target's current ban state. A tap calls onNoTalking either
        // way, so any toggling is left to the listener.
        tvReport.setVisibility(View.VISIBLE)
        tvNoTalking.setVisibility(View.VISIBLE)
        if (AudioUserBeanUtil.isBan(liveUserInfo)) {
            tvNoTalking.text = "已禁言"
        } else {
            tvNoTalking.text = "禁言"
        }
        rlPersonManagerContaner.setVisibility(View.VISIBLE)
        llOnWheat.setVisibility(View.VISIBLE)
        lineDiver.setVisibility(View.VISIBLE)
        tvRemoveToAudience.setVisibility(View.VISIBLE)
        tvCancelHost.setVisibility(View.VISIBLE)
        tvRemoveToAudience.text = "请回听众席"
        tvCancelHost.text = "取消主持人"
        bottomContainer.setVisibility(View.VISIBLE)
        // A follow_status of 1 is the only followed case. A missing relationInfo or status gives
        // null, which counts as not followed. Example: with relationInfo null, status is null, so
        // the button reads + 关注 in #FF3355.
        val rInfo = audioPersonCardInfo?.relationInfo
        val status = rInfo?.follow_status
        if (status != 1) {
            tvAttention.setText("+ 关注")
            tvAttention.setTextColor(Color.parseColor("#FF3355"))
        } else {
            tvAttention.setText("已关注")
            tvAttention.setTextColor(Color.parseColor("#D4D4D4"))
        }
    }

    /**
     * 主持人查看在麦上的非主持人：显示举报、禁言、底部关注栏；管理容器包括在麦布局、[请回听众席]、[设为主持人]
     */
    fun openAudienceAndOnWheat() {
        tvReport.visibility = View.VISIBLE
        tvNoTalking.visibility = View.VISIBLE
        if (AudioUserBeanUtil.isBan(liveUserInfo)) {
            tvNoTalking.text = "已禁言"
        } else {
            tvNoTalking.text = "禁言"
        }

        rlPersonManagerContaner.visibility = View.VISIBLE
        llOnWheat.visibility = View.VISIBLE
        lineDiver.visibility = View.VISIBLE
        tvRemoveToAudience.visibility = View.VISIBLE
        tvCancelHost.visibility = View.VISIBLE
        tvRemoveToAudience.text = "请回听众席"

        // This is the same tvCancelHost button as in the host branches, with a different label.
        // Its tap always calls setHost, so the callback gets no hint of which label was shown.
        tvCancelHost.text = "设为主持人"

        bottomContainer.visibility = View.VISIBLE
        val rInfo = audioPersonCardInfo?.relationInfo
        val status = rInfo?.follow_status
        if (status != 1) {
            tvAttention.setText("+ 关注")
            tvAttention.setTextColor(Color.parseColor("#FF3355"))
        } else {
            tvAttention.setText("已关注")
            tvAttention.setTextColor(Color.parseColor("#D4D4D4"))
        }
    }

    /**
     * 主持人查看未申请上麦的听众：显示举报、禁言、底部关注栏；管理容器包括[邀请加入聊天]或已邀请状态
     */
    fun openAudienceAndUnOnWheat() {
        tvReport.visibility = View.VISIBLE
        tvNoTalking.visibility = View.VISIBLE

        if (AudioUserBeanUtil.isBan(liveUserInfo)) {
            tvNoTalking.text = "已禁言"
        } else {
            tvNoTalking.text = "禁言"
        }
        rlPersonManagerContaner.visibility = View.VISIBLE
        llOutWheatHost.visibility = View.VISIBLE
        lineDiver.visibility = View.VISIBLE
        // Resets the invite control to its idle icon and text, undoing any earlier
        // setInvitingState spinner, before the check below decides whether the control is shown at
        // all.
        ivInviteIcon.visibility = View.VISIBLE
        inviteLoadingProgress.visibility = View.GONE
        tvInviteConnectWheat.text = "邀请加入聊天"
        bottomContainer.visibility = View.VISIBLE
        val rInfo = audioPersonCardInfo?.relationInfo
        val status = rInfo?.follow_status
        if (status != 1) {
            tvAttention.setText("+ 关注")
            tvAttention.setTextColor(Color.parseColor("#FF3355"))
        } else {
            tvAttention.setText("已关注")
            tvAttention.setTextColor(Color.parseColor("#D4D4D4"))
        }
        // Exactly one of the invite button and the already-invited label is visible after this
        // check.
        if (isSendInvite == true) {
            tvHadInvitedConnectWheat.visibility = View.VISIBLE
            llInviteConnectWheat.visibility = View.GONE
        } else {
            tvHadInvitedConnectWheat.visibility = View.GONE
            llInviteConnectWheat.visibility = View.VISIBLE
        }
    }

    /**
     * 主持人查看申请上麦的听众：显示举报、禁言、底部关注栏；管理容器包括[同意发言申请]
     */
    fun openAudienceAndApplying() {
        tvReport.visibility = View.VISIBLE
        tvNoTalking.visibility = View.VISIBLE
        if (AudioUserBeanUtil.isBan(liveUserInfo)) {
            tvNoTalking.text = "已禁言"
        } else {
            tvNoTalking.text = "禁言"
        }
        rlPersonManagerContaner.visibility = View.VISIBLE
        llOutWheatHost.visibility = View.VISIBLE
        lineDiver.visibility = View.VISIBLE
        // Sits inside the same out-of-wheat host area as the invite control, but only the agree
        // button is shown here; the invite button stays hidden from the reset.
        tvAgreeApplyWheat.visibility = View.VISIBLE
        tvAgreeApplyWheat.text = "同意发言申请"
        bottomContainer.visibility = View.VISIBLE
        val rInfo = audioPersonCardInfo?.relationInfo
        val status = rInfo?.follow_status
        if (status != 1) {
            tvAttention.setText("+ 关注")
            tvAttention.setTextColor(Color.parseColor("#FF3355"))
        } else {
            tvAttention.setText("已关注")
            tvAttention.setTextColor(Color.parseColor("#D4D4D4"))
        }
    }

    /**
     * 非主持人查看在麦上的自己：显示管理容器、在麦布局、[回到听众席]
     */
    fun openAudienceSelfAndOnWheat() {
        // Unlike openHostSelf, no host button is shown, because this branch is reached only by a
        // non-host viewer.
        rlPersonManagerContaner.visibility = View.VISIBLE
        llOnWheat.visibility = View.VISIBLE
        tvRemoveToAudience.visibility = View.VISIBLE
        tvRemoveToAudience.text = "回到听众席"
    }

    /**
     * 非主持人查看未上麦且未申请的自己：显示管理容器及[举手说话]
     */
    fun openAudienceSelfAndUnOnWheatAndUnApply() {
        rlPersonManagerContaner.visibility = View.VISIBLE
        llOutWheatAudience.visibility = View.VISIBLE
        llApplyWheat.visibility = View.VISIBLE
        // tvApplyWheat is not part of the reset in updateInfo, so it is made visible explicitly
        // here. The icon and spinner lines undo an earlier setApplyingState.
        tvApplyWheat.visibility = View.VISIBLE
        ivPutHungIcon.visibility = View.VISIBLE
        applyLoadingProgress.visibility = View.GONE
        tvApplyWheat.text = "举手说话"
    }

    /**
     * 非主持人查看未上麦且已申请的自己：显示管理容器及[取消举手]
     */
    fun openAudienceSelfAndUnOnWheatAndApplying() {
        rlPersonManagerContaner.visibility = View.VISIBLE
        llOutWheatAudience.visibility = View.VISIBLE
        // llApplyWheat stays hidden from the reset, so only the cancel control shows inside the
        // audience area.
        tvCancelApplyWheat.visibility = View.VISIBLE
        tvCancelApplyWheat.text = "取消举手"
    }

    /**
     * 其他情况：显示举报及底部关注栏
     */
    fun openCommon() {
        // Reached when no earlier branch matched, such as a non-host viewing someone else. Only
        // report and the follow bar are shown; the ban button and the management container stay
        // hidden.
        tvReport.visibility = View.VISIBLE
        lineDiver.visibility = View.VISIBLE
        bottomContainer.visibility = View.VISIBLE
        val rInfo = audioPersonCardInfo?.relationInfo
        val status = rInfo?.follow_status
        if (status != 1) {
            tvAttention.setText("+ 关注")
            tvAttention.setTextColor(Color.parseColor("#FF3355"))
        } else {
            tvAttention.setText("已关注")
            tvAttention.setTextColor(Color.parseColor("#D4D4D4"))
        }
    }

    /**
     * Replaces any earlier listener; only one listener is held at a time.
     */
    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Re-shows the whole apply path itself, so it takes effect even if the card is currently in
     * another case. It then swaps the hand icon for the spinner and changes the label. Only a
     * later updateInfo restores the idle look.
     */
    fun setApplyingState() {
        rlPersonManagerContaner.visibility = View.VISIBLE
        llOutWheatAudience.visibility = View.VISIBLE
        llApplyWheat.visibility = View.VISIBLE
        tvApplyWheat.visibility = View.VISIBLE
        tvApplyWheat.text = "申请中"
        ivPutHungIcon.visibility = View.GONE
        applyLoadingProgress.visibility = View.VISIBLE
    }

    /**
     * Changes only the icon, spinner and label inside the invite button, not its visibility. The
     * effect is therefore seen only while openAudienceAndUnOnWheat has left that button visible,
     * which happens when isSendInvite is not true.
     */
    fun setInvitingState() {
        ivInviteIcon.visibility = View.GONE
        inviteLoadingProgress.visibility = View.VISIBLE
        tvInviteConnectWheat.text = "邀请中"
    }

    /**
     * Callbacks fired from onClick, one per action. Each one takes the user bean, which may be
     * null, except onAttention, which takes the card info.
     */
    interface OnItemClickListener {
        fun onClickAvatar(liveUserInfo: AudioUserBean?)
        fun onMute(liveUserInfo: AudioUserBean?)
        fun onNoTalking(liveUserInfo: AudioUserBean?)
        fun onReport(liveUserInfo: AudioUserBean?)
        fun onHomePage(liveUserInfo: AudioUserBean?)
        fun onAttention(audioPersonCardInfo: AudioPersonCardInfo?)
        fun setHost(liveUserInfo: AudioUserBean?)
        fun onRemoveToAudience(liveUserInfo: AudioUserBean?)
        fun onAtTa(liveUserInfo: AudioUserBean?)
        fun onAgreeApplyWheat(liveUserInfo: AudioUserBean?)
        fun onInviteConnectWheat(liveUserInfo: AudioUserBean?)
        fun onApplyWheat(liveUserInfo: AudioUserBean?)
        fun onCancelApplyWheat(liveUserInfo: AudioUserBean?)
    }
}
