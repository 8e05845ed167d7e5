/*
 * A floating guide bubble that starts hidden and appears only after showView. It waits one second,
 * picks and plays an animation based on the health flags in the live state, places itself next to
 * the anchor view's position on screen, and becomes visible. Placement differs between the
 * vertical full screen and every other screen. Tapping the shown bubble hides it and stores a
 * preference flag. Hiding, whether from that tap, from detaching or from onDestroy, also stops the
 * animation and removes the bubble from the popup exclusion manager.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.widget.LiveBaseLottieView

/**
 * render is empty, so the bubble only reacts to showView and the hide calls, not to state updates.
 */
class BbarShopTipView : LinearLayout, Renderer<LiveState> {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Assigned in initView, which the constructor calls, so it is set before any other member can
     * use it.
     */
    lateinit var mBubbleLottie: LiveBaseLottieView

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_health_guide_tip, this)
        mBubbleLottie = findViewById(R.id.liveshow_bubble_lottie_root)
        // The view stays GONE until the delayed block in showHealthGuideView sets it to VISIBLE.
        visibility = View.GONE
        // 拦截点击,避免穿透到下层视图
        setOnClickListener {
        }
    }

    /**
     * The layout request runs at once, but the anchor position is read only when the posted block
     * runs, one second later.
     */
    fun showView(anchorView: ViewGroup?, state: LiveState) {
        requestLayout()
        invalidate()
        showHealthGuideView(anchorView, state)
    }

    private fun showHealthGuideView(anchorView: ViewGroup?, state: LiveState) {
        postDelayed({
            val location = IntArray(2)
            anchorView?.getLocationOnScreen(location)
            setBubbleLottieResource(mBubbleLottie, state)
            mBubbleLottie.playAnimation()
            // Measuring with UNSPECIFIED specs gives the bubble its natural size, and
            // measuredWidth below uses that size to center it.
            measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            // If the system status bar dimension cannot be found, statusBarHeight ends up as 0.
            val resourceId = try {
                resources.getIdentifier("status_bar_height", "dimen", "android")
            } catch (e: Exception) {
                0
            }
            val statusBarHeight = if (resourceId != 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }

            // Worked example: an anchor at x=100 with width 60 and a bubble 120 wide gives x = 100
            // + (60 - 120) / 2 = 70, which centers the bubble over the anchor. y sits one anchor
            // height plus 7 dp above the anchor's top.
            if (state.screen == Screen.VFull) {
                x =
                    (location[0] + (anchorView!!.width - measuredWidth) / 2).toFloat()
                y =
                    location[1] - anchorView.height - DeviceUtil.ScreenInfo.dp2px(context, 7f)
                        .toFloat()
            } else {
                // On other screens the bubble moves left of the anchor by the status bar height
                // plus 4 dp. Its bottom edge lines up with the anchor's vertical center.
                x = location[0].toFloat() - statusBarHeight - DeviceUtil.ScreenInfo.dp2px(context, 4f)
                y =
                    (location[1] - height + anchorView!!.height / 2).toFloat()
            }

            visibility = View.VISIBLE

            // This replaces the empty listener set in initView, so a tap dismisses the bubble and
            // sets the never-show flag only once it has been shown.
            setOnClickListener {
                hideView()
                setNeverShowPopView()
            }
        }, 1000)
    }

    /**
     * 动态设置引导气泡显示的引导模块
     *
     * 优先级:
     * 1. 二者都开启则展示两个模块气泡
     * 2. 仅注册码开启则仅展示注册码气泡
     * 3. 其他情况展示疫苗模块气泡
     */
    private fun setBubbleLottieResource(mBubbleLottie: LiveBaseLottieView?, state: LiveState) {
        val liveBean = state.liveBean
        val healthBottomBarInfo = liveBean?.healthBottomBarInfo
        // If liveBean or its health info is null, the code takes the else branch.
        when {
            healthBottomBarInfo?.isBothHealthOpen == true -> {
                mBubbleLottie?.setAnimationFromUrl("https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_liveshow_goods_guide_all_tip.json")
            }
            healthBottomBarInfo?.isRegisterNumberOpen == true -> {
                mBubbleLottie?.setAnimationFromUrl("https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_liveshow_goods_guide_register_number_tip.json")
            }
            else -> {
                mBubbleLottie?.setAnimationFromUrl("https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_liveshow_goods_guide_vaccines_tip.json")
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideView()
    }

    private fun stopAnimation() {
        // Progress is reset to 0 before cancelling, and only while an animation is running.
        if (mBubbleLottie.isAnimating) {
            mBubbleLottie.progress = 0f
            mBubbleLottie.cancelAnimation()
        }
    }

    fun onDestroy() {
        hideView()
    }

    fun hideView() {
        stopAnimation()
        visibility = View.GONE
        // The entry is removed under the "live_home" key with the health guide bubble type.
        PopupExclusionManagerMap.getInstance().removePopup(
            "live_home",
            PopupExclusionManagerMap.ExclusionType.LIVE_HOME_HEALTH_BAR_GUIDE_BUBBLE
        )
    }

    /**
     * If the runtime's shared preference is null, nothing is stored.
     */
    private fun setNeverShowPopView() {
        val liveSharedPreference =
            LiveSdkRuntime.liveContext.liveSharedPreference
        liveSharedPreference?.putBoolean(
            "key_showed_health_order_guide_tip",
            true
        )
    }

    override fun render(state: LiveState) {
    }
}
