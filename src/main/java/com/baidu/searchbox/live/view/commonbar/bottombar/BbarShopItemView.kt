/*
 * Drives the shopping entry of the bottom bar and loops its Lottie icon with a pause between
 * plays. When an animation ends, the runnable is posted on a WeakHandler to play it again
 * intervalTime seconds later. intervalTime comes from the live bean when resources load. render
 * starts the loop when the sale service is open, resumes or reschedules it on orientation changes,
 * and dispatches the show statistic at most once per orientation. Detaching from the window stops
 * the animation and removes any pending replay.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import android.os.Message
import android.util.Log
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveSdkAbUtils
import com.baidu.searchbox.live.utils.WeakHandler

class BbarShopItemView : BaseShopGiftLottieAnimationView, WeakHandler.IWeakHandleMsg {

    constructor(context: Context) : super(context)

    private var shopHandler = WeakHandler(this)
    /**
     * Plays the animation again; its end callback posts this runnable once more, which forms the
     * repeating cycle.
     */
    private var runnable = object : Runnable{
        override fun run() {
            if (LiveSdkRuntime.isDebug()) {
                Log.d(BbarShopItemView::class.java.simpleName , "startAnimation3")
            }
            startAnimation()
        }
    }
    /**
     * Delay in seconds before a replay; for example, 5 gives 5000 ms, and 0 posts the replay with
     * no delay.
     */
    private var intervalTime: Int = 0
    private var verticalLog = false
    private var landLog = false
    /**
     * True between the Lottie start and end callbacks.
     */
    private var isAnimating: Boolean = false

    override fun getViewTitle(): String {
        return "购物"
    }

    override fun getClickEvent() {
        liveStore?.dispatch(LiveAction.BottomBarAction.ShopActionClicked)
        liveStore?.dispatch(LiveAction.CommonbarUbcAction.ShopCarClick)
    }

    override fun render(state: LiveState) {
        super.render(state)
        if(state.action is LiveAction.CoreAction.ResSuccess) {
            setImageSrc(getItemSrcId())
            val liveBean = state.liveBean
            if(liveBean != null) {
                // Updated before the animation starts, so the next end callback already uses the
                // new delay.
                intervalTime = liveBean.goodsEnterBtnAnimTime
                if (liveBean.isSaleServiceOpen) {
                    if (LiveSdkRuntime.isDebug()) {
                        Log.d(BbarShopItemView::class.java.simpleName , "startAnimation1")
                    }
                    // Removes any queued replay so it cannot fire while this play is running.
                    shopHandler.removeCallbacks(runnable)
                    startAnimation()
                    ubcShowLog(state)
                }
            }
        } else if (state.action is LiveAction.Orientation) {
            // A running animation is restarted; otherwise any pending replay is replaced by a full
            // new delay. For example, with 5 s, rotating 3 s into the wait moves the replay to 5 s
            // after the rotation.
            if (isAnimating) {
                if (LiveSdkRuntime.isDebug()) {
                    Log.d(BbarShopItemView::class.java.simpleName , "startAnimation2")
                }
                startAnimation()
            } else {
                shopHandler.removeCallbacks(runnable)
                shopHandler.postDelayed(runnable, intervalTime * 1000L)
            }
            val liveBean = state.liveBean
            if(liveBean != null) {
                if (liveBean.isSaleServiceOpen) {
                    ubcShowLog(state)
                }
            }
        } else if (state.action is LiveAction.CoreAction.Detach || state.action is LiveAction.IMAction.IMPushLiveClose) {
            // Clearing the show-log flags lets the next room dispatch ShopCarShow again.
            verticalLog = false
            landLog = false
        }
    }

    override fun animationEnd() {
        isAnimating = false
        // Each end schedules the next play, which keeps the loop going.
        shopHandler.postDelayed(runnable, intervalTime * 1000L)
    }

    override fun animationStart() {
        isAnimating = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
        // Removes a pending replay so the runnable does not start the animation after the view has
        // left the window.
        shopHandler.removeCallbacks(runnable)
    }

    override fun handleMsg(msg: Message?) {
    }

    override fun getPriority(): Long {
        // Stays 70 when there is no priority map or the map is empty; a non-empty map without
        // PRIORITY_GOODS gives 0.
        var priority : Long = 70
        liveStore?.state?.liveBean?.bottomBarPriority?.let {
            if (it.isNotEmpty()) {
                priority = it["PRIORITY_GOODS"] ?: 0L
            }
        }
        return priority
    }

    override fun getType(): IBottomPriorityBar.BarType = IBottomPriorityBar.BarType.SURFACE

    override fun isForHFullScreenUse(): Boolean {
        return false
    }

    override fun needShow(state: LiveState): Boolean {
        // Hidden when liveBean is null or the sale service is closed.
        return state.liveBean?.let {
            return@let it.isSaleServiceOpen
        } ?: false
    }

    override fun getIconIdForMore(): Int {
        // The A/B switch picks between two drawables; this method and getItemSrcId return the same
        // id for each branch.
        return if (LiveSdkAbUtils.liveShopGiftIconAnimSwitcherEnable()) {
            R.drawable.liveshow_bottom_more_goods_testa
        } else {
            R.drawable.liveshow_bottom_more_goods_testb
        }
    }

    override fun getItemSrcId(): Int {
        return if (LiveSdkAbUtils.liveShopGiftIconAnimSwitcherEnable()) {
            R.drawable.liveshow_bottom_more_goods_testa
        } else {
            R.drawable.liveshow_bottom_more_goods_testb
        }
    }

    override fun getLottieSrcJson(): String {
        return if (LiveSdkAbUtils.liveShopGiftIconAnimSwitcherEnable()) {
            "lottie/liveshow_shopping_testa.json"
        } else {
            "lottie/liveshow_shopping_testb.json"
        }
    }

    override fun getLottieImageFolder(): String {
        return if (LiveSdkAbUtils.liveShopGiftIconAnimSwitcherEnable()) {
            "lottie/testa/shopimages"
        } else {
            "lottie/testb/shopimages"
        }
    }

    private fun ubcShowLog(state: LiveState) {
        // Dispatches ShopCarShow only when the sale service is open, and at most once for
        // horizontal full screen and once for every other screen until the flags are reset.
        state.liveBean?.let {
            if (it.isSaleServiceOpen) {
                if (state.screen == Screen.HFull) {
                    if (!landLog) {
                        landLog = true
                        liveStore?.dispatch(LiveAction.CommonbarUbcAction.ShopCarShow)
                    }
                } else {
                    if (!verticalLog) {
                        verticalLog = true
                        liveStore?.dispatch(LiveAction.CommonbarUbcAction.ShopCarShow)
                    }
                }
            }
        }
    }
}
