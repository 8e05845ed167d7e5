/*
 * Builds the bottom-bar item for an audio room that lets the logged-in user manage their own mic,
 * open the apply list, or raise and cancel a raised hand, depending on whether they are host, on
 * the mic, or in the audience. The base class inflates the layout and runs initViews, which binds
 * the views, attaches click and touch handlers, and registers a mute listener on the shared
 * chat-room manager; release must be called to unregister it. Store actions arriving in render
 * trigger updateUi, update the apply count, or load custom button labels. onClick starts chat-room
 * requests whose success callbacks change mikeStatus or isOnApply on the shared audio bean and
 * then call updateUi to redraw.
 */
package com.baidu.searchbox.live.audio.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.live.arch.ServiceManager
import com.baidu.live.thor.ThorChatRoomManager
import com.baidu.live.thor.model.ThorRoom
import com.baidu.live.thor.model.ThorUser
import com.baidu.live.utils.CollectionUtils
import com.baidu.live.utils.PermissionUtils
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.data.CustomResultListenerImpl
import com.baidu.searchbox.live.audio.data.InteractManagerListenerImpl
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.audio.service.IAudioBeanService
import com.baidu.searchbox.live.audio.utils.AudioUserBeanUtil
import com.baidu.searchbox.live.audio.utils.CustomOnTouchListener
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBgBbarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

class BbarConnectionWheatManagerView(context: Context) : BaseBgBbarItemView(context),
    View.OnClickListener {
    /**
     * Returned as-is by needShow(state), so whether the bar is shown depends only on this field,
     * never on the state passed in.
     */
    var needShow: Boolean = true

    /**
     * Container for the host and on-mic controls; updateUi makes it and llPutHung mutually
     * exclusive, so exactly one is visible once a room bean exists.
     */
    private lateinit var llOnWheat: LinearLayout

    private lateinit var userAvatar: SimpleDraweeView
    private lateinit var rlMute: RelativeLayout
    private lateinit var ivMute: ImageView
    private lateinit var rlApplyList: RelativeLayout
    private lateinit var ivApplyList: ImageView

    /**
     * Raise-hand button shown only to audience members; its label, icon and spinner are switched
     * by updateUi and by the raise-hand request in onClick.
     */
    private lateinit var llPutHung: LinearLayout
    private lateinit var ivPutHungIcon: ImageView
    private lateinit var leftIconContainer: RelativeLayout
    private lateinit var tvPutHungTxt: TextView
    private lateinit var tvApplyNums: TextView
    private lateinit var loadingProgress: ProgressBar

    /**
     * Server-provided labels for the raise-hand and cancel buttons, filled from PreLoadRoomAction;
     * while null or empty, updateUi and the failure path fall back to built-in text.
     */
    private var applyLinkBtn: String? = null
    private var cancelApplyBtn: String? = null

    /** Set in initViews, which runs inside the base constructor, so it has no initializer. */
    private lateinit var muteListener: InteractManagerListenerImpl

    /**
     * Called by the base class after inflation; every lateinit view field must be assigned here
     * before initListener runs, because initListener dereferences them.
     */
    override fun initViews() {
        llOnWheat = findViewById(R.id.ll_on_wheat)

        userAvatar = findViewById(R.id.user_avatar)
        rlMute = findViewById(R.id.rl_mute)
        ivMute = findViewById(R.id.iv_mute)
        rlApplyList = findViewById(R.id.rl_apply_list)
        ivApplyList = findViewById(R.id.iv_apply_list)

        llPutHung = findViewById(R.id.ll_put_hung)
        ivPutHungIcon = findViewById(R.id.iv_put_hung_icon)
        leftIconContainer = findViewById(R.id.left_icon_container)
        tvPutHungTxt = findViewById(R.id.tv_put_hung_txt)
        tvApplyNums = findViewById(R.id.tv_apply_nums)
        loadingProgress = findViewById(R.id.loading_progress)
        initListener()
    }

    /**
     * The same handler serves all four clickable views; onClick tells them apart by comparing the
     * clicked view with each field.
     */
    private fun initListener() {
        userAvatar.setOnClickListener(this)
        rlMute.setOnClickListener(this)
        rlMute.setOnTouchListener(CustomOnTouchListener())
        rlApplyList.setOnClickListener(this)
        rlApplyList.setOnTouchListener(CustomOnTouchListener())
        llPutHung.setOnClickListener(this)
        llPutHung.setOnTouchListener(CustomOnTouchListener())
        // The listener is added to the singleton manager each time initViews runs and removed by
        // release. It only shows a toast and does not touch mikeStatus or the mute icon.
        muteListener = object : InteractManagerListenerImpl() {
                override fun onMuteByOther(
                    room: ThorRoom?,
                    user: ThorUser?,
                    mute: Boolean,
                    `object`: JSONObject?
                ) {
                    super.onMuteByOther(room, user, mute, `object`)
                    if (mute) {
                        ToastUtils.show("主持已将你静音")
                    } else {
                        ToastUtils.show("主持已将你取消静音")
                    }
                }
            }
        ThorChatRoomManager.instance.addInteractListener(muteListener)
    }

    /**
     * Must be called when this view is discarded, or the mute listener stays registered with the
     * singleton manager and keeps this view alive.
     */
    fun release() {
        ThorChatRoomManager.instance.removeInteractListener(muteListener)
    }

    override fun inflateLayout(): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.liveaudio_bottom_bar_connection_wheat_manager, this, true)
    }

    /**
     * Only three action types are handled; any other action leaves the view unchanged.
     */
    override fun render(state: LiveState) {
        val action = state.action
        if (action is AudioAction.CurrentLoginUserInfoChangedAction) {
            // 更新连麦管理区域UI
            updateUi()
        } else if (action is AudioAction.ApplyListChangedAction) {
            // 更新申请人数
            setApplySize(action.size)
        } else if (action is AudioAction.AudioCoreAction.PreLoadRoomAction) {
            // 更新文案
            if (action.data.appExtra?.applyLinkBtn != null) {
                // Each label is replaced only when the new value is non-null, so a later preload
                // without a label keeps the earlier label rather than clearing it.
                applyLinkBtn = action.data.appExtra?.applyLinkBtn
            }
            if (action.data.appExtra?.cancelApplyBtn != null) {
                cancelApplyBtn = action.data.appExtra?.cancelApplyBtn
            }
        }
    }

    override fun getPriority(): Long {
        // The largest Long value, so no other bar item can report a higher priority than this one.
        return Long.MAX_VALUE
    }

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    override fun isForHFullScreenUse(): Boolean {
        return false
    }

    override fun getIconIdForMore(): Int {
        return 0
    }

    override fun getViewTitle(): String {
        return ""
    }

    override fun needShow(state: LiveState): Boolean {
        return needShow
    }

    override fun getClickEvent() {

    }

    /**
     * Each branch first dispatches a click event with a fixed name, then does its work; a click on
     * any other view does nothing.
     */
    override fun onClick(v: View?) {
        if (v == userAvatar) {
            // 点击自己头像，拉取个人信息
            liveStore?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioMyAvatarClick("myhead_clk"))
            // The user-info request is sent only if the bean and its login user exist; bdUK itself
            // may still be null and is passed through unchanged.
            val audioBean = ServiceManager.getService(IAudioBeanService::class.java)?.audioBean
            if (audioBean?.loginUserInfo != null) {
                liveStore?.dispatch(
                    LiveAction.RequestAction(
                        AudioRoomParams.FetchUserInfoParams(
                            audioBean.loginUserInfo!!.userBean?.bdUK
                        )
                    )
                )
            }
        } else if (v == rlMute) {
            // 静音
            liveStore?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioMicPhoneClick("micphone_clk"))
            // Acts only on mikeStatus 0, 1 or 2; a null bean, null status or any other value makes
            // the click do nothing beyond the click event.
            val audioBean = ServiceManager.getService(IAudioBeanService::class.java)?.audioBean
            if (audioBean != null) {
                when (audioBean.loginUserInfo?.userBean?.mikeStatus) {
                    0 -> {    // 未静音，点击静音
                        // Mutes the mic; mikeStatus becomes 1 only after the manager reports
                        // success, so on failure the stored status and icon stay at 0.
                        ThorChatRoomManager.instance.toggleMic(true,
                            object : CustomResultListenerImpl<String>() {
                                override fun success(result: String) {
                                    audioBean.loginUserInfo?.userBean?.mikeStatus = 1
                                    ToastUtils.show("静音成功")
                                    // 更新UI
                                    updateUi()
                                }

                                override fun failed(errorCode: Long, errorMsg: String) {
                                    ToastUtils.show("静音失败，请重试")
                                }
                            })
                    }
                    1 -> {  // 已静音，点击取消静音
                        ThorChatRoomManager.instance.toggleMic(false,
                            object : CustomResultListenerImpl<String>() {
                                override fun success(result: String) {
                                    ToastUtils.show("已取消静音")
                                    audioBean.loginUserInfo?.userBean?.mikeStatus = 0
                                    // 更新UI
                                    updateUi()
                                }

                                override fun failed(errorCode: Long, errorMsg: String) {
                                    ToastUtils.show("取消静音失败，请重试")
                                }
                            })
                    }
                    // A status of 2 is undone only for the host; for everyone else the click does
                    // nothing.
                    2 -> {     // 已被禁麦，（主播才有取消）
                        if (audioBean.loginUserInfo?.isHost == true) {
                            ThorChatRoomManager.instance.toggleMic(false,
                                object : CustomResultListenerImpl<String>() {
                                    override fun success(result: String) {
                                        ToastUtils.show("已取消静音")
                                        audioBean.loginUserInfo?.userBean?.mikeStatus = 0
                                        // 更新UI
                                        updateUi()
                                    }

                                    override fun failed(errorCode: Long, errorMsg: String) {
                                        ToastUtils.show("取消静音失败，请重试")
                                    }
                                })
                        }
                    }
                }
            }
        } else if (v == rlApplyList) {
            // 申请列表
            liveStore?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioApplyBtnClick("applybtn_clk"))
            liveStore?.dispatch(AudioAction.WheatApplyListAction())
        } else if (v == llPutHung) {
            // 申请连麦
            if (!AccountManager.isLogin()) {
                liveStore?.dispatch(object : LiveAction.Login {})
                return
            }
            val audioBean = ServiceManager.getService(IAudioBeanService::class.java)?.audioBean
            if (audioBean != null) {
                // isOnApply == 1 means the user has already raised a hand, so the click cancels;
                // any other value, including null, is treated as not raised.
                if (audioBean.loginUserInfo?.userBean?.isOnApply == 1) {
                    // 如果当前是已举手状态
                    if (AudioUserBeanUtil.isOnWheat(AudioUserBeanUtil.getCurrentLoginUserInfo())) {
                        ToastUtils.show("你已在麦上")
                        return
                    } else {
                        val extJson = JSONObject()
                        extJson.put("loc", "room")
                        liveStore?.dispatch(
                            LiveAction.AudioWheatPersonCardAction.AudioApplyChat(
                                "cancel_risehand_clk",
                                extJson
                            )
                        )
                        // On success isOnApply is cleared before updateUi runs, so the redraw
                        // shows the raise-hand label; on failure nothing was changed, so only a
                        // toast is needed.
                        ThorChatRoomManager.instance
                            .fetchAudienceList(object : CustomResultListenerImpl<String>() {
                                override fun success(result: String) {
                                    audioBean.loginUserInfo?.userBean?.isOnApply = 0
                                    // 更新UI
                                    updateUi()
                                    ToastUtils.show("发言申请已取消")
                                    // 通知申请状态变化
                                    liveStore?.dispatch(AudioAction.OnApplyStatusChange)
                                }

                                override fun failed(errorCode: Long, errorMsg: String) {
                                    ToastUtils.show("取消失败，请重试")
                                }
                            })
                    }
                } else {
                    // 如果当前是未举手状态
                    if (PermissionUtils.hasPermission(LiveSdkRuntime.getAppContext())) {
                        val extJson = JSONObject()
                        extJson.put("loc", "room")
                        liveStore?.dispatch(
                            LiveAction.AudioWheatPersonCardAction.AudioApplyChat(
                                "risehand_clk",
                                extJson
                            )
                        )
                        // Shows a pending state before the request returns; success replaces it
                        // through updateUi and failure restores it directly below.
                        tvPutHungTxt.text = "申请中"
                        leftIconContainer.visibility = View.VISIBLE
                        loadingProgress.visibility = View.VISIBLE
                        ivPutHungIcon.visibility = ImageView.GONE
                        ThorChatRoomManager.instance
                            .fetchLinkList(object : CustomResultListenerImpl<String>() {
                                override fun success(result: String) {
                                    // isOnApply is set to 1 before updateUi, so the redraw takes
                                    // the raised-hand branch and shows the cancel label.
                                    audioBean.loginUserInfo?.userBean?.isOnApply = 1
                                    // 更新UI
                                    updateUi()
                                    ToastUtils.show("举手成功，戴上耳机发言更清晰哦")
                                    // 通知申请状态变化
                                    liveStore?.dispatch(AudioAction.OnApplyStatusChange)
                                }

                                // The manager's message is shown as-is, then the button is put
                                // back to exactly the not-raised state that updateUi draws.
                                override fun failed(errorCode: Long, errorMsg: String) {
                                    ToastUtils.show(errorMsg)
                                    if (TextUtils.isEmpty(applyLinkBtn)) {
                                        tvPutHungTxt.text = "举手说话"
                                    } else {
                                        tvPutHungTxt.text = applyLinkBtn
                                    }
                                    leftIconContainer.visibility = View.VISIBLE
                                    loadingProgress.visibility = View.GONE
                                    ivPutHungIcon.visibility = ImageView.VISIBLE
                                }
                            })
                    } else {
                        // 否则发起录音请求
                        liveStore?.dispatch(AudioAction.RequestAudioRecordAction())
                    }
                }
            }
        }
    }

    /**
     * Reads the room bean from AudioUserBeanUtil and does nothing if it is null, so calls made
     * before the room loads leave the bar as inflated.
     */
    fun updateUi() {
        val audioBean = AudioUserBeanUtil.getRoomInfo()
        if (audioBean != null) {
            // The host check comes first, so a host who also counts as on-mic gets the host
            // layout, which adds the apply-list button.
            if (AudioUserBeanUtil.isHost(audioBean.loginUserInfo)) {
                // 主持布局
                llOnWheat.visibility = View.VISIBLE
                llPutHung.visibility = View.GONE
                rlMute.visibility = View.VISIBLE
                rlApplyList.visibility = View.VISIBLE
                // Statuses 1 and 2 share the muted icon; a null or unknown status leaves whatever
                // icon was set last.
                when (audioBean.loginUserInfo?.userBean?.mikeStatus) {
                    0 -> {      // 未静音
                        ivMute.setImageResource(R.drawable.liveshow_auddio_bottombar_mute_icon)
                    }
                    1 -> {      // 自己静音
                        ivMute.setImageResource(R.drawable.liveshow_auddio_bottombar_muted_by_self_icon)
                    }
                    2 -> {      // 已被禁麦
                        ivMute.setImageResource(R.drawable.liveshow_auddio_bottombar_muted_by_self_icon)
                    }
                }
            } else if (AudioUserBeanUtil.isOnWheat(audioBean.loginUserInfo)) {
                // 连麦者布局
                llOnWheat.visibility = View.VISIBLE
                llPutHung.visibility = View.GONE
                rlMute.visibility = View.VISIBLE
                rlApplyList.visibility = View.GONE
                when (audioBean.loginUserInfo?.userBean?.mikeStatus) {
                    0 -> {      // 未静音
                        ivMute.setImageResource(R.drawable.liveshow_auddio_bottombar_mute_icon)
                    }
                    1 -> {      // 自己静音
                        ivMute.setImageResource(R.drawable.liveshow_auddio_bottombar_muted_by_self_icon)
                    }
                    2 -> {      // 已被禁麦
                        ivMute.setImageResource(R.drawable.liveshow_auddio_bottombar_muted_by_self_icon)
                    }
                }
            } else {
                // 观众
                llOnWheat.visibility = View.GONE
                llPutHung.visibility = View.VISIBLE
                // Only isOnApply == 1 shows the cancel label; for example null or 0 falls to the
                // raise-hand label.
                if (audioBean.loginUserInfo?.userBean?.isOnApply == 1) {
                    // 如果当前是已举手状态
                    if (TextUtils.isEmpty(cancelApplyBtn)) {
                        tvPutHungTxt.text = "取消举手"
                    } else {
                        tvPutHungTxt.text = cancelApplyBtn
                    }
                    leftIconContainer.visibility = View.GONE
                } else {
                    // 如果当前是未举手状态
                    if (TextUtils.isEmpty(applyLinkBtn)) {
                        tvPutHungTxt.text = "举手说话"
                    } else {
                        tvPutHungTxt.text = applyLinkBtn
                    }
                    leftIconContainer.visibility = View.VISIBLE
                    loadingProgress.visibility = View.GONE
                    ivPutHungIcon.visibility = ImageView.VISIBLE
                }
            }
            // The avatar is set in all three layouts; a null avatar value is passed to the image
            // view unchanged.
            userAvatar.setImageURI(audioBean.loginUserInfo?.userBean?.avatar)

            // 第一次加载，需要更新一下举手列表人数
            if (!isFirstShow) {
                isFirstShow = true
                ThorChatRoomManager.instance
                    .fetchWheatListInfo(object : CustomResultListenerImpl<List<ThorUser>>() {
                        override fun success(result: List<ThorUser>) {
                            // CollectionUtils.size gives the list length, which setApplySize turns
                            // into the badge text.
                            setApplySize(CollectionUtils.size(result))
                        }

                        override fun failed(errorCode: Long, errorMsg: String) {}
                    })
            }
        }
    }

    /**
     * Zero hides the badge; any other value shows it, capped at 99: for example 5 shows "5" and
     * 150 shows "99".
     */
    private fun setApplySize(size: Int) {
        if (size == 0) {
            tvApplyNums.visibility = View.GONE
        } else {
            tvApplyNums.visibility = View.VISIBLE
            if (size > 99) {
                tvApplyNums.text = "99"
            } else {
                tvApplyNums.text = size.toString()
            }
        }
    }

    /**
     * False until the first updateUi with a loaded room, which sets it to true before sending the
     * one-time fetch.
     */
    private var isFirstShow = false
}
