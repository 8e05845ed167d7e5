/*
 * Shows a member's profile card in a chat room. setCardData stores the room state and two users,
 * lays out the action buttons at once, and then fetches the card details. The response fills in
 * the avatar, nickname, id, sex, linked platforms, signature, operation items and follow state.
 * Calls must go in that order: the fetch reads the uk and roomId that setCardData stores, and
 * later clicks read personInfo from the response. Button roles are kept as string tags on the
 * middle and bottom buttons, and click dispatch reads those tags back to pick an ActionListener
 * callback.
 */
package com.baidu.live.clubhouse.view

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.live.arch.frame.FrameStore
import com.baidu.live.clubhouse.ClubhouseResources
import com.baidu.live.clubhouse.ClubhouseStat
import com.baidu.live.clubhouse.data.PersonCardData
import com.baidu.live.clubhouse.data.bean.ClStateBean
import com.baidu.live.clubhouse.data.bean.UserInfo
import com.baidu.live.clubhouse.util.DimenUtils
import com.baidu.live.clubhouse.manager.UserApiManager
import com.baidu.live.clubhouse.middleware.ResponseCallback
import com.baidu.live.utils.ListUtils
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

/**
 * 个人卡片view
 * 通过setCardData绑定数据并加载名片信息
 */
class PersonCardView : LinearLayout, View.OnClickListener {
    /**
     * Receives close, more and button-role callbacks. While it is null, those clicks do nothing.
     */
    private var listener: ActionListener? = null

    // 聊天室 id
    private var roomId: String? = null

    // 名片所展示的用户信息
    private var currentUser: UserInfo? = null

    // 当前用户自己在房间中的信息
    private var targetUser: UserInfo? = null
    /**
     * Room state from setCardData. updateButtons reads its invite state to enable or disable the
     * invite button.
     */
    private var cardData: ClStateBean? = null
    /**
     * Parsed card details. They are set only by a non-null result in setPersonInfo, and every
     * update method and click handler returns early while this is null.
     */
    private var personInfo: PersonCardData? = null

    private var topDialog: RelativeLayout? = null
    private var contentLayout: LinearLayout? = null
    private var closeButton: ImageView? = null // 关闭
    private var moreButton: ImageView? = null // 更多操作

    private var loadingView: LottieAnimationView? = null
    private var rootView: View? = null // 实例化后的根view
    private var avatarImage: SimpleDraweeView? = null// 头像image
    private var nicknameView: TextView? = null // 昵称
    private var tagImage: SimpleDraweeView? = null // 身份标识
    private var weiboText: TextView? = null // 绑定的微博昵称
    private var bilibiliText: TextView? = null // 绑定的b站昵称
    private var idText: TextView? = null // id
    private var thirdPlatformLayout: LinearLayout? = null // 第三方平台布局
    private var sexLayout: LinearLayout? = null // 性别布局
    private var sexIcon: ImageView? = null // 性别icon
    private var sexText: TextView? = null // 性别文案
    private var hostIcon: ImageView? = null // 房主身份标识
    private var followCheckBox: CheckBox? = null // 关注
    private var signText: TextView? = null // 个性签名
    private var signArrow: ImageView? = null // 个性签名箭头
    private var topButton: TextView? = null // 顶部按钮
    private var middleButton: TextView? = null // 中部按钮
    private var bottomButton: TextView? = null // 底部部按钮
    private var signLayout: LinearLayout?= null // 个人签名区域
    private var operationLayout: LinearLayout? = null // 操作区域

    companion object {}

    /**
     * This is the only constructor, so the card is built in code. Inflating it from XML would need
     * a (Context, AttributeSet) constructor.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    private fun initView() {
        // The layout is inflated into this view itself, so rootView is the attached layout root
        // and every later lookup goes through it.
        rootView = inflate(context, ClubhouseResources.ClubhouseLayouts.cl_person_card_view, this)
        bindViews()
        setClickListeners()
    }

    /**
     * 查找view
     */
    private fun bindViews() {
        topDialog = rootView?.findViewById(ClubhouseResources.ClubhouseIds.rl_top_dialog)
        contentLayout = rootView?.findViewById(ClubhouseResources.ClubhouseIds.cl_person_card_content_view)
        moreButton = rootView?.findViewById(ClubhouseResources.ClubhouseIds.person_card_iv_more)
        closeButton = rootView?.findViewById(ClubhouseResources.ClubhouseIds.person_card_iv_close)
        loadingView = rootView?.findViewById(ClubhouseResources.ClubhouseIds.person_card_loading)
        avatarImage = rootView?.findViewById(ClubhouseResources.ClubhouseIds.person_card_iv_avatar)
        nicknameView = rootView?.findViewById(ClubhouseResources.ClubhouseIds.person_card_tv_nickname)
        tagImage = rootView?.findViewById(ClubhouseResources.ClubhouseIds.person_card_iv_tag)
        weiboText = rootView?.findViewById(ClubhouseResources.ClubhouseIds.tv_weibo)
        thirdPlatformLayout = rootView?.findViewById(ClubhouseResources.ClubhouseIds.bind_third_platform)
        bilibiliText = rootView?.findViewById(ClubhouseResources.ClubhouseIds.tv_bilibili)
        idText = rootView?.findViewById(ClubhouseResources.ClubhouseIds.tv_id_userinfo)
        sexLayout = rootView?.findViewById(ClubhouseResources.ClubhouseIds.ll_sex_userinfo)
        sexIcon = rootView?.findViewById(ClubhouseResources.ClubhouseIds.iv_sex_userinfo)
        sexText = rootView?.findViewById(ClubhouseResources.ClubhouseIds.tv_sex_userinfo)
        hostIcon = rootView?.findViewById(ClubhouseResources.ClubhouseIds.person_card_iv_host)
        followCheckBox = rootView?.findViewById(ClubhouseResources.ClubhouseIds.person_card_tv_follow)
        signText = rootView?.findViewById(ClubhouseResources.ClubhouseIds.person_card_tv_sign)
        signArrow = rootView?.findViewById(ClubhouseResources.ClubhouseIds.person_card_iv_sign_arrow)
        topButton = rootView?.findViewById(ClubhouseResources.ClubhouseIds.person_card_btn_top)
        middleButton = rootView?.findViewById(ClubhouseResources.ClubhouseIds.person_card_btn_middle)
        bottomButton = rootView?.findViewById(ClubhouseResources.ClubhouseIds.person_card_btn_bottom)
        signLayout = rootView?.findViewById(ClubhouseResources.ClubhouseIds.person_card_sign_layout)
        operationLayout = rootView?.findViewById(ClubhouseResources.ClubhouseIds.person_card_operation_layout)
    }

    private fun setClickListeners() {
        signArrow?.setOnClickListener(this)
        topButton?.setOnClickListener(this)
        middleButton?.setOnClickListener(this)
        bottomButton?.setOnClickListener(this)
        moreButton?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)
        // Registering the root makes the whole card clickable, so touches on empty areas are
        // consumed. onClick has no branch for it, so these clicks trigger nothing.
        rootView?.setOnClickListener(this)
        followCheckBox?.setOnClickListener(this)
    }

    /**
     * Entry point. It stores the room and both users before calling updateButtons and
     * loadPersonInfo, because both read these fields. Calling it again re-lays out the buttons and
     * starts another fetch.
     */
    fun setCardData(data: ClStateBean?, server: UserInfo?) {
        cardData = data
        targetUser = data?.selfUserInfo()
        currentUser = server
        roomId = data?.getRoomId()
        // The more button and top dialog appear only when targetUser, the user from selfUserInfo,
        // is the host. The host badge reflects currentUser, the user passed in as server.
        moreButton?.visibility = if (targetUser?.isHost == true) View.VISIBLE else View.GONE
        topDialog?.visibility = if (targetUser?.isHost == true) View.VISIBLE else View.GONE
        val hostIsCurrentUser = currentUser?.isHost
        hostIcon?.visibility = if (hostIsCurrentUser == true) View.VISIBLE else View.GONE
        updateButtons()
        loadPersonInfo()
    }

    /**
     * 设置用户名片信息
     */
    fun setPersonInfo(info: PersonCardData?) {
        // A null result is ignored, so the previous details and views stay as they were.
        if (info == null) {
            return
        }

        // The field is set before the update calls because each of them reads personInfo rather
        // than taking a parameter.
        personInfo = info
        updateAvatar()
        updateNickname()
        updateSex()
        updateBindPlatforms() // 绑定的第三方平台
        updateSignature()
        updateOperations()
        updateFollowState()
    }

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    /**
     * 请求名片信息
     */
    fun loadPersonInfo() {
        // The loading animation stays up and the content stays invisible until onSuccess runs.
        showLoading()
        val param = HashMap<String, String>()
        // Missing values are sent as empty strings rather than leaving the keys out.
        param["uk"] = currentUser?.uk ?: ""
        param["room_id"] = roomId ?: ""
        UserApiManager.getPersonCard(param, object : ResponseCallback() {

            override fun onSuccess(response: NetResponse, data: JSONObject) {
                // The content is revealed even when the callback is no longer active. Only the
                // parsing and binding are skipped in that case.
                showContent()
                if (isActive()) {
                    setPersonInfo(PersonCardData.Parser.parse(data))
                }
            }

            override fun getStore(): FrameStore<*>? {
                return null
            }

        })
    }

    private fun showLoading() {
        loadingView?.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the content's space reserved, so the card does not
        // change size when the details arrive.
        contentLayout?.visibility = View.INVISIBLE
        loadingView?.playAnimation()
    }

    private fun showContent() {
        loadingView?.visibility = View.GONE
        contentLayout?.visibility = View.VISIBLE
        loadingView?.clearAnimation()
    }

    /**
     * 更新头像
     */
    private fun updateAvatar() {
        // Each update method returns early without personInfo, so it is safe to call before the
        // fetch completes.
        val info = personInfo ?: return
        if (!TextUtils.isEmpty(info.avatarUrl())) {
            val imagePipeline = Fresco.getImagePipeline()
            val uri = Uri.parse(info.avatarUrl())
            // The URL is evicted from memory, disk and the combined cache before it is set. This
            // way a changed avatar at the same URL is fetched fresh instead of shown from cache.
            imagePipeline.evictFromMemoryCache(uri)
            imagePipeline.evictFromDiskCache(uri)
            imagePipeline.evictFromCache(uri)
            avatarImage?.setImageURI(info.avatarUrl())
        }

        // The tag image is only ever made visible here. An empty tagUrl leaves its earlier
        // visibility and image untouched.
        if (!TextUtils.isEmpty(info.tagUrl())) {
            tagImage?.setImageURI(info.tagUrl())
            tagImage?.visibility = View.VISIBLE
        }
    }

    /**
     * 更新昵称
     */
    private fun updateNickname() {
        val info = personInfo ?: return
        // An empty nickname keeps whatever text the view already shows.
        if (!TextUtils.isEmpty(info.nickname())) {
            nicknameView?.text = info.nickname()
        }
    }

    /**
     * id,性别
     */
    private fun updateSex() {
        val info = personInfo ?: return

        if (!TextUtils.isEmpty(info.displayId())) {
            idText?.setText(info.displayId())
        }

        // Sex 1 selects the male icon and text, and 0 the female ones. Any other value, for
        // example -1 or 2, hides the whole sex layout.
        val sex = info.sex()
        if (sex == 1) {
            // 男
            sexIcon?.setBackgroundResource(ClubhouseResources.DrawableIds.icon_man_user_card_ch)
            sexText?.text = "男"
        } else if (sex == 0) {
            // 女
            sexIcon?.setBackgroundResource(ClubhouseResources.DrawableIds.icon_woman_user_card_ch)
            sexText?.text = "女"
        } else {
            sexLayout?.visibility = View.GONE
        }
    }

    /**
     * 绑定的第三方平台: 微博，b站
     */
    private fun updateBindPlatforms() {
        // Both labels are hidden first so a card with no platforms shows neither. Type 1 fills and
        // shows the Weibo text and type 2 the Bilibili text. Other types are ignored, and a later
        // entry of the same type overwrites an earlier one.
        weiboText?.visibility = View.GONE
        bilibiliText?.visibility = View.GONE
        val info = personInfo ?: return
        // An empty or null list returns here, with both labels already hidden above.
        if (ListUtils.getCount(info.bindPlatforms()) == 0) {
            return
        }

        info.bindPlatforms()?.let {
            for (platformData in it) {
                val platform = platformData.platformType()
                if (platform == 1) {
                    weiboText?.text = platformData.platformName()
                    weiboText?.visibility = View.VISIBLE
                } else if (platform == 2) {
                    bilibiliText?.text = platformData.platformName()
                    bilibiliText?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 操作项
     */
    private fun updateOperations() {
        val info = personInfo ?: return
        val operations = info.operations()
        // A null list hides the area. An empty non-null list still shows the area, with no items
        // in it.
        if (operations == null) {
            operationLayout?.visibility = View.GONE
            return
        } else {
            operationLayout?.visibility = View.VISIBLE
            // The old items are cleared first, so repeated calls to setPersonInfo do not stack
            // duplicate operation views.
            operationLayout?.removeAllViews()
            for (i in operations.indices) {
                // One operation view is created per entry, in list order.
                val operationView = PersonCardOperationView(context)
                operationView.bindInfo(operations[i])
                operationLayout?.addView(operationView)
            }
        }
    }

    /**
     * 设置"关注"数据
     */
    private fun updateFollowState() {
        val info = personInfo ?: return
        // TextUtils.equals treats two null uks as equal. So the follow box is hidden when the two
        // users match, and also when both uks are missing.
        val equalsCheck = TextUtils.equals(targetUser?.uk, currentUser?.uk)
        followCheckBox?.visibility = if (equalsCheck) View.GONE else View.VISIBLE

        val followText = if (info.isFollowed()) ClubhouseResources.ClubhouseStrings.followed else ClubhouseResources.ClubhouseStrings.follow
        followCheckBox?.setText(context.getText(followText))
        // The checked state is forced from the data, which undoes the CheckBox's own toggle on
        // click until a follow request succeeds.
        followCheckBox?.isChecked = info.isFollowed()

        // A stat event is sent on every call, both after a fetch and after each successful follow
        // toggle.
        val builder = ClubhouseStat.StatBuilder()

        builder.uk(currentUser?.uk)
                .followed(info.isFollowed())
                .send()

    }

    /**
     *  设置签名
     */
    private fun updateSignature() {
        val info = personInfo ?: return
        if (TextUtils.isEmpty(info.signature())) {
            signLayout?.visibility = View.GONE
        } else {
            signText?.text = info.signature()
            signLayout?.visibility = View.VISIBLE

            // The arrow is shown when an estimated text width exceeds the screen width. The
            // estimate is textSize times the character count. For example, 30 characters at a text
            // size of 42 px give 1260 px, which beats a 1080 px screen and shows the arrow.
            val measureWidth = LiveUIUtils.getScreenWidth()
            val leftMargin = LiveUIUtils.dp2px(16F)
            val rightMargin = LiveUIUtils.dp2px(14F)
            val viewTextPaint: TextPaint? = signText?.paint
            val textLength: Int? = info.signature()?.length
            if (textLength != null && viewTextPaint != null) {
                val textWidth = viewTextPaint.textSize * textLength
                signArrow?.visibility = if (textWidth > measureWidth) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     *  "查看资料", "邀请", "设为主持人", "移到听众", "转为听众"
     */
    private fun updateButtons() {
        // The top button is always shown. The branches below decide only its text and margin, and
        // the middle and bottom buttons' text, visibility, margin and role tag.
        topButton?.visibility = View.VISIBLE
        when {
            // 我是host
            targetUser?.isHost == true -> {
                // A host's card gets a content height of 428 dp. The speaker case below overrides
                // it to 480 dp to fit a third button.
                val layoutParams: ViewGroup.LayoutParams? = contentLayout?.layoutParams
                layoutParams?.height = DimenUtils.dp2px(context, 428F)
                contentLayout?.layoutParams = layoutParams
                topButton?.text = context.getString(ClubhouseResources.ClubhouseStrings.check_whole_profile)
                when {
                    // host查看host
                    currentUser?.isHost == true -> {
                        setButtonBottomMargin(topButton, 79F)
                        setButtonBottomMargin(middleButton, 19F)
                        middleButton?.visibility = View.VISIBLE
                        bottomButton?.visibility = View.GONE
                        middleButton?.text = context.getString(ClubhouseResources.ClubhouseStrings.move_to_audience)
                        // The tag key is the same id used to find the button. dispatchButtonClick
                        // reads it back with view.getId(), so key and id must stay identical.
                        middleButton?.setTag(
                                ClubhouseResources.ClubhouseIds.person_card_btn_middle,
                                "move_to_audience"
                        )
                    }

                    // 查看台上用户
                    currentUser?.isSpeaker == true -> {
                        val layoutParams: ViewGroup.LayoutParams? = contentLayout?.layoutParams
                        layoutParams?.height = DimenUtils.dp2px(context, 480F)
                        contentLayout?.layoutParams = layoutParams

                        setButtonBottomMargin(topButton, 136F)
                        setButtonBottomMargin(middleButton, 76F)
                        setButtonBottomMargin(bottomButton, 19F)

                        middleButton?.visibility = View.VISIBLE
                        bottomButton?.visibility = View.VISIBLE
                        middleButton?.text = context.getString(ClubhouseResources.ClubhouseStrings.set_as_host)
                        bottomButton?.text = context.getString(ClubhouseResources.ClubhouseStrings.move_to_audience)

                        middleButton?.setTag(
                                ClubhouseResources.ClubhouseIds.person_card_btn_middle,
                                "set_as_host"
                        )
                        bottomButton?.setTag(
                                ClubhouseResources.ClubhouseIds.person_card_btn_bottom,
                                "move_to_audience"
                        )
                    }

                    else -> {
                        // This is the host viewing a listener. The middle button invites them to
                        // speak and is enabled only when the room's invite state says canInvite. A
                        // null state disables it.
                        setButtonBottomMargin(topButton, 76F)
                        setButtonBottomMargin(middleButton, 19F)
                        middleButton?.visibility = View.VISIBLE
                        bottomButton?.visibility = View.GONE
                        middleButton?.text = context.getString(ClubhouseResources.ClubhouseStrings.invite_chat)
                        middleButton?.setTag(
                                ClubhouseResources.ClubhouseIds.person_card_btn_middle,
                                "invite_chat"
                        )
                        // 是否可邀请上台
                        middleButton?.isEnabled = cardData?.inviteState?.canInvite == true
                    }
                }
            }

            // 我在台上
            targetUser?.isSpeaker == true -> {
                topButton?.text = context.getString(ClubhouseResources.ClubhouseStrings.check_profile)
                bottomButton?.visibility = View.GONE
                // For a speaker, the change_to_audience button appears only on their own card,
                // when the two uks match. On anyone else's card only the top button remains.
                val uk = targetUser?.uk
                val isEqual = TextUtils.equals(uk, currentUser?.uk)
                if (isEqual) {
                    setButtonBottomMargin(topButton, 76F)
                    setButtonBottomMargin(middleButton, 19F)
                    middleButton?.visibility = View.VISIBLE
                    middleButton?.text = context.getString(ClubhouseResources.ClubhouseStrings.change_to_audience)
                    middleButton?.setTag(
                            ClubhouseResources.ClubhouseIds.person_card_btn_middle,
                            "change_to_audience"
                    )
                } else {
                    setButtonBottomMargin(topButton, 19F)
                    middleButton?.visibility = View.GONE
                }
            }

            // 其他场景
            else -> {
                // A listener sees just the top profile button, with a 19 dp margin at the bottom
                // of the card.
                setButtonBottomMargin(topButton, 19F)
                topButton?.text = context.getString(ClubhouseResources.ClubhouseStrings.check_profile)
                bottomButton?.visibility = View.GONE
                middleButton?.visibility = View.GONE
            }
        }
    }

    // 设置底部按钮距离
    private fun setButtonBottomMargin(v: TextView?, bottomDp: Float) {
        // The button must be non-null and sit in a RelativeLayout, otherwise this cast throws. The
        // margin is converted from dp, so 19F becomes 19 dp in pixels.
        val layoutParams = v?.layoutParams as RelativeLayout.LayoutParams
        layoutParams.bottomMargin = DimenUtils.dp2px(context, bottomDp)
        v?.setLayoutParams(layoutParams)
    }

    override fun onClick(v: View) {
        when (v) {
            // The signature arrow and the top button both open the profile scheme.
            signArrow, topButton -> openProfileScheme()

            followCheckBox -> {
                toggleFollow()
            }

            moreButton -> {
                listener?.onMore()
            }

            closeButton -> {
                listener?.onClose()
            }
            middleButton, bottomButton -> {
                // Middle and bottom clicks are routed by tag rather than by view, because their
                // roles change with updateButtons.
                dispatchButtonClick(v as TextView)
            }

        }
    }

    private fun openProfileScheme() {
        val info = personInfo ?: return
        // An empty profile scheme leaves the click with no effect.
        if (!TextUtils.isEmpty(info.profileScheme())) {
            val schemeService: RouterService = ServiceManager.getService(RouterService.SERVICE_REFERENCE)
            schemeService.invokeScheme(context, info.profileScheme() ?: "")
        }
    }

    private fun dispatchButtonClick(view: TextView?) {
        // A button without a tag, or with an unrecognised one, returns here or falls through the
        // when without a callback.
        val tag = view?.getTag(view.getId()) as String? ?: return
        when (tag) {
            "invite_chat" -> {
                listener?.onInviteChat()
            }
            "move_to_audience" -> {
                listener?.onMoveToAudience()
            }

            "set_as_host" -> {
                listener?.onSetAsHost()
            }

            "change_to_audience" -> {
                listener?.onChangeToAudience()
            }
        }
    }

    /**
     * 关注
     */
    private fun toggleFollow() {
        val info = personInfo ?: return
        // op_type "2" is sent when the user is already followed, and "1" when not, so each click
        // requests the opposite of the current state.
        val optype = if (info.isFollowed()) "2" else "1"
        val param = HashMap<String, String>()
        // The request pairs targetUser's uk with the relation uk from the card data. Missing
        // values are sent as empty strings.
        param["uk"] = targetUser?.uk ?: ""
        param["relation_uk"] = info.relationUk() ?: ""
        param["op_type"] = optype
        UserApiManager.updateFollow(param, object : ResponseCallback() {
            @SuppressLint("ShowToast")
            override fun onSuccess(response: NetResponse, data: JSONObject) {
                // Nothing changes if the callback is inactive. In that case the checkbox keeps
                // whatever checked state the click gave it.
                if (!isActive()) return
                personInfo?.let {
                    // The local flag is flipped rather than refetched, then updateFollowState
                    // redraws the text and checked state and sends the stat event.
                    it.setFollowed(!it.isFollowed())
                    updateFollowState()
                }
            }

            override fun getStore(): FrameStore<*>? {
                return null
            }
        })
    }

    /**
     * Callbacks the card raises for its host. onClose and onMore come from the icons, and the
     * other four come from the tag of the middle or bottom button.
     */
    interface ActionListener {
        fun onClose()
        fun onMore()
        fun onMoveToAudience()
        fun onSetAsHost()
        fun onInviteChat()
        fun onChangeToAudience()
    }
}
