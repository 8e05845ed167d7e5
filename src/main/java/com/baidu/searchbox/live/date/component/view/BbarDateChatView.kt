/*
 * A bottom-bar button for date chat that shows one of three states (0 apply, 1 wait, 2 stop), each
 * with its own Lottie animation and label, plus a corner tag. setData stores the server's button
 * texts and the user's data, and setExemptiontTag then picks the tag text from them. changeStatus
 * records the state and redraws the button, and getClickEvent hands that state to the listener.
 * The background container must be a ScanningConstraintLayout, because it is cast to one to start,
 * stop or cancel its scanning effect. Screens at or below xhdpi density get a layout without the
 * animated icon.
 */
package com.baidu.searchbox.live.date.component.view

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveDateChatBean
import com.baidu.searchbox.live.data.pojo.LiveFuncSwitchInfo
import com.baidu.searchbox.live.date.chat.LiveDateChatViewListener
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBgBbarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar
import com.baidu.searchbox.live.widget.LiveBaseLottieView

/**
 * 约聊btn
 */
class BbarDateChatView(context: Context) : BaseBgBbarItemView(context) {

    /**
     * 约聊Btn 状态
     */
    private var nowChatState: Int = 0
    private var nowState: Int = 0
    private var mChatInfo: LiveFuncSwitchInfo.LiveDatingConnect? = null
    private var mChatUserInfo: LiveDateChatBean.DatingUser? = null
    /**
     * Assigned in initViews, so initViews must run before setData, usedFree or changeStatus, since
     * reading a lateinit field before it is set throws.
     */
    private lateinit var mExemptiontTag: TextView

    private lateinit var mShowText: TextView

    /** 动画按钮*/
    private var mShowIcon: LiveBaseLottieView? = null
    private var listener: LiveDateChatViewListener? = null
    /**
     * needShow(state) returns this for every state, and reset() sets it back to true.
     */
    private var needShow = true

    /**
     * Button labels sent by the server; when one is null, changeStatus falls back to a string
     * resource.
     */
    private var applyButtonText: String? = null
    private var cancelButtonText: String? = null
    private var waitButtonText: String? = null

    /**
     * 填充区域
     * 如果是小屏手机则使用小屏布局
     */
    override fun inflateLayout(): View {
        // attachToRoot is true, so the inflated layout is added to this view and the returned view
        // is this view itself.
        val view = LayoutInflater.from(context).inflate(if (isSmallScreen()) R.layout.liveshow_bottom_bar_date_small else R.layout.liveshow_bottom_bar_date, this, true)
        return view
    }

    /**
     * 布局加载后初始化各图层
     */
    override fun initViews() {
        mContainerView = findViewById(R.id.liveshow_bottombar_date_layout)
        // Only the large layout has the Lottie icon, so on small screens mShowIcon stays null and
        // every call on it uses ?. to skip it.
        if (!isSmallScreen()){
            mShowIcon=findViewById(R.id.liveshow_bottombar_date_icon)
            mShowIcon?.setImageAssetsFolder("images/")
        }
        mShowText = findViewById(R.id.liveshow_bottombar_date_text)
        mExemptiontTag = findViewById(R.id.liveshow_bottombar_date_exemption)
        hideRightDivider()
    }

    /**
     * 点击按钮时触发
     */
    override fun getClickEvent() {
        // The listener gets the current state so it can decide whether the click means apply, wait
        // or cancel.
        listener?.onClick(nowChatState)
    }


    /**
     * 设置监听
     */
    fun setViewListener(viewListener: LiveDateChatViewListener) {
        listener = viewListener
    }

    /**
     * 设置用户数据
     */
    fun setData(chatInfo: LiveFuncSwitchInfo.LiveDatingConnect, chatUserInfo: LiveDateChatBean.DatingUser?) {
        applyButtonText = chatInfo.applyButton
        waitButtonText = chatInfo.waitButton
        cancelButtonText = chatInfo.stopButton
        mChatInfo = chatInfo
        mChatUserInfo = chatUserInfo
        setExemptiontTag()
    }

    fun usedFree() {
        // Takes one coupon off and redraws the tag, so 3 becomes 2. A null count becomes 0, and
        // with no user data the safe-call assignment does nothing.
        mChatUserInfo?.numFreeCoupon = mChatUserInfo?.numFreeCoupon?.minus(1) ?: mChatUserInfo?.numFreeCoupon ?: 0
        setExemptiontTag()
    }

    /**
     * 设置免费权利角标
     */
    private fun setExemptiontTag() {

//      1.优先使用otherText
        if (mChatInfo?.isUseOtherText() == true) {
            // otherText wins over every per-user rule and is shown even when no user data has been
            // set.
            mExemptiontTag.visibility = View.VISIBLE
            mExemptiontTag.text = mChatInfo?.otherText
            return
        }

        // Without user data the tag keeps whatever text and visibility it had before.
        if (mChatUserInfo == null) return

        // Branch order matters: male is checked first, then female, then coupons for any other
        // user. A male whose isInWhitelist is 1 gets no tag. Otherwise, with a coupon, each "X" in
        // maleText becomes the count (so "X left" with 2 coupons shows "2 left"); without one,
        // priceText is shown.
        when {
//            男士角标规则： 1.白名单隐藏 2.有免费 maleText  无 priceText
            mChatUserInfo?.isMale() == true -> {
                when (mChatUserInfo?.isInWhitelist) {
                    1 -> {

//                        免费
                        mExemptiontTag.visibility = View.GONE
                    }
                    else -> {

//                        付费
                        if (mChatUserInfo?.hasFreeCoupon() == true) mExemptiontTag.text = mChatInfo?.maleText?.replace("X", mChatUserInfo?.numFreeCoupon.toString())
                        else mExemptiontTag.text = mChatInfo?.priceText
                        mExemptiontTag.visibility = View.VISIBLE
                    }
                }
            }
//            女士角标规则： femaleText
            mChatUserInfo?.isFeMale() == true -> {
                // Female users always see femaleText, whatever their coupon count.
                mExemptiontTag.text = mChatInfo?.femaleText
                mExemptiontTag.visibility = View.VISIBLE
            }
//            其他角标规则：有免费 freeText  无  隐藏角标
            mChatUserInfo?.hasFreeCoupon() == true -> {
                // Same "X" substitution as the male branch, but using freeText.
                mExemptiontTag.text = mChatInfo?.freeText?.replace("X", mChatUserInfo?.numFreeCoupon.toString())
                mExemptiontTag.visibility = View.VISIBLE
            }
            else -> mExemptiontTag.visibility = View.GONE
        }
    }

    /**
     * 切换按钮状态
     */
    fun changeStatus(chatState: Int) {
        // Stored before redrawing, so that getClickEvent and setBgContainerViewBg use the new
        // state.
        this.nowChatState = chatState
        when (chatState) {
            // Only the apply state runs the scanning effect and shows the tag, so the tag rules
            // are applied again here.
            0 -> {
                (mbgContainerView as ScanningConstraintLayout).start()
                mShowIcon?.setAnimation("lottie/chat_apply.json")
                mShowText.text = applyButtonText ?: resources.getText(R.string.liveshow_date_apply_chat_text)
                mbgContainerView.setBackgroundResource(R.drawable.liveshow_bottombar_consult_bg)
                setExemptiontTag()
            }
            // While waiting, scanning stops and the tag is hidden.
            1 -> {
                (mbgContainerView as ScanningConstraintLayout).stop()
                mShowIcon?.setAnimation("lottie/chat_wait.json")
                mShowText.text = waitButtonText ?: resources.getText(R.string.liveshow_date_wait_chat_text)
                mbgContainerView.setBackgroundResource(R.drawable.liveshow_bottombar_consult_bg)
                mExemptiontTag.visibility = View.GONE
            }
            2 -> {
                (mbgContainerView as ScanningConstraintLayout).stop()
                mShowIcon?.setAnimation("lottie/chat_stop.json")
                mShowText.text = cancelButtonText ?: resources.getText(R.string.liveshow_date_stop_chat_text)
                mbgContainerView.setBackgroundResource(R.drawable.liveshow_bottombar_consult_bg)
                mExemptiontTag.visibility = View.GONE
            }
            else -> {
            }
        }
        // For a state outside 0 to 2 nothing is changed, and the animation already loaded is
        // simply played again.
        mShowIcon?.playAnimation()
    }

    /**
     * 获取当前状态
     */
    fun getChatStatus() = nowChatState

    /**
     *  恢复状态
     */
    fun reset() {
        needShow = true
    }

    /**
     * Any density of 320 dpi or less counts as a small screen.
     */
    private fun isSmallScreen (): Boolean = context.resources.displayMetrics.densityDpi <= DisplayMetrics.DENSITY_XHIGH

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    override fun needShow(state: LiveState): Boolean {
        return needShow
    }

    override fun getIconIdForMore(): Int {
        return 0
    }

    override fun getViewTitle(): String? {
        // The liveBean's consultButtonText replaces the resource title when
        // isConsultButtonTextOpen is true. If the chosen value is null, the fixed literal is used.
        var title = LiveSdkRuntime.getAppContext()?.getString(R.string.liveshow_date_apply_chat_text)
        if (liveStore?.state?.liveBean?.isConsultButtonTextOpen == true) {
            title = liveStore?.state?.liveBean?.consultButtonText
        }
        return title ?: "申请连线"
    }

    override fun isForHFullScreenUse(): Boolean {
        return false
    }

    override fun getPriority(): Long {
        // The highest value a Long can hold.
        return Long.MAX_VALUE
    }

    override fun setBgContainerViewBg() {
        // Replays the stored state through changeStatus, so the background, label and animation
        // are all set again.
        changeStatus(nowChatState)
    }

    fun clear() {
        (mbgContainerView as ScanningConstraintLayout).cancel()
    }

}
