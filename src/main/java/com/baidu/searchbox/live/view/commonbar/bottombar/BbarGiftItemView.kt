/*
 * Drives the gift entry of the live-room bottom bar from store state. render handles a few action
 * types: it shows or hides a free-gift badge, starts the Lottie icon once resources load, and
 * dispatches the show statistic at most once per orientation. The animation plays only when the
 * present service is open and the sale service is closed. isAnimating follows the Lottie listener,
 * so an orientation change can restart an animation that was still running. A detach or live-close
 * action resets all three flags.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import android.util.Log
import android.view.View
import com.baidu.live.giftdata.GiftAction
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveSdkAbUtils

class BbarGiftItemView : BaseShopGiftLottieAnimationView {

    constructor(context: Context) : super(context){
        // Lets child views draw past this item's bounds.
        clipChildren = false
    }

    /**
     * Set in initViews, so render must not run before the views are initialized.
     */
    private lateinit var freeGiftBadge: View
    /**
     * Whether the gift show statistic has been dispatched in portrait and in horizontal full
     * screen, respectively.
     */
    private var verticalLog = false
    private var landLog = false
    /**
     * True between the Lottie start and end callbacks.
     */
    private var isAnimating: Boolean = false

    override fun getViewTitle(): String {
        return "礼物"
    }

    override fun initViews() {
        super.initViews()
        freeGiftBadge = findViewById(R.id.liveshow_bottombar_item_badge)
    }

    override fun getClickEvent() {
        // Each dispatch is skipped when no store is attached; otherwise the bar click,
        // TScoreAction.TDouInit and the click statistic are sent in that order.
        val liveStore = liveStore
        liveStore?.dispatch(GiftAction.BarClick)
        liveStore?.dispatch(LiveAction.TScoreAction.TDouInit)
        liveStore?.dispatch(LiveAction.CommonbarUbcAction.GiftBarClick)
    }

    override fun render(state: LiveState) {
        super.render(state)
        // The badge shows only when free-gift data exists, is enabled and the pushed count is
        // positive; a count of 0 or missing data hides it.
        if (state.action is GiftAction.FreeGiftCount) {
            state.liveBean?.liveFreeGiftData?.let {
                if (it.enable && (state.action as GiftAction.FreeGiftCount).mCount > 0){
                    freeGiftBadge.visibility = View.VISIBLE
                } else {
                    freeGiftBadge.visibility = View.GONE
                }
            } ?: apply {
                freeGiftBadge.visibility = View.GONE
            }
        } else if(state.action is LiveAction.CoreAction.ResSuccess) {
            // A resource load resets the static icon and always hides the badge, whatever count
            // came before.
            setImageSrc(getItemSrcId())
            val liveBean = state.liveBean
            if(liveBean != null && liveBean.isPresentServiceOpen) {
                if (!liveBean.isSaleServiceOpen) {
                    if (LiveSdkRuntime.isDebug()) {
                        Log.d(BbarGiftItemView::class.java.simpleName, "startAnimation1")
                    }
                    startAnimation()
                }
                ubcShowLog(state)
            }
            freeGiftBadge.visibility = View.GONE
        } else if (state.action is LiveAction.Orientation) {
            // Restarts only if a start was seen without a matching end, and only under the same
            // service conditions as the first start.
            if (isAnimating) {
                val liveBean = state.liveBean
                if (liveBean != null && liveBean.isPresentServiceOpen && !liveBean.isSaleServiceOpen) {
                    if (LiveSdkRuntime.isDebug()) {
                        Log.d(BbarGiftItemView::class.java.simpleName, "startAnimation2")
                    }
                    startAnimation()
                }
            }
            // Logs a show on entering horizontal full screen; landLog stops repeat dispatches.
            if(state.screen is Screen.HFull) {
                val liveBean = state.liveBean
                if(liveBean != null && liveBean.isPresentServiceOpen) {
                    ubcShowLog(state)
                }
            }
        } else if (state.action is LiveAction.CoreAction.Detach || state.action is LiveAction.IMAction.IMPushLiveClose) {
            // Clearing these lets the next room log its shows again.
            verticalLog = false
            landLog = false
            isAnimating = false
        }
    }

    override fun animationEnd() {
        isAnimating = false
    }

    override fun animationStart() {
        isAnimating = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun getPriority(): Long {
        // Stays 80 when there is no priority map or the map is empty; a non-empty map without
        // PRIORITY_GIFT gives 0, not 80.
        var priority : Long = 80
        liveStore?.state?.liveBean?.bottomBarPriority?.let {
            if (it.isNotEmpty()) {
                priority = it["PRIORITY_GIFT"] ?: 0L
            }
        }
        return priority
    }

    override fun getType(): IBottomPriorityBar.BarType = IBottomPriorityBar.BarType.SURFACE

    override fun isForHFullScreenUse(): Boolean = false

    override fun needShow(state: LiveState): Boolean {
        // Hidden when liveBean is null or the present service is closed.
        return state.liveBean?.let {
            it.isPresentServiceOpen
        } ?: false
    }

    override fun getIconIdForMore(): Int {
        // The A/B switch picks between two drawables; this method and getItemSrcId return the same
        // id for each branch.
        return if (LiveSdkAbUtils.liveShopGiftIconAnimSwitcherEnable()) {
            R.drawable.liveshow_bottom_more_gift_testa
        } else {
            R.drawable.liveshow_bottom_more_gift_testb
        }
    }

    override fun getItemSrcId(): Int {
        return if (LiveSdkAbUtils.liveShopGiftIconAnimSwitcherEnable()) {
            R.drawable.liveshow_bottom_more_gift_testa
        } else {
            R.drawable.liveshow_bottom_more_gift_testb
        }
    }

    override fun getLottieSrcJson(): String {
        // The JSON path and the image folder follow the same switch, so both come from the same
        // variant.
        return if (LiveSdkAbUtils.liveShopGiftIconAnimSwitcherEnable()) {
            "lottie/liveshow_gift_testa.json"
        } else {
            "lottie/liveshow_gift_testb.json"
        }
    }

    override fun getLottieImageFolder(): String {
        return if (LiveSdkAbUtils.liveShopGiftIconAnimSwitcherEnable()) {
            "lottie/testa/giftimages"
        } else {
            "lottie/testb/giftimages"
        }
    }

    /**
     * Dispatches GiftBarShow once for horizontal full screen and once for every other screen until
     * the flags are reset; for example, portrait, then landscape, then portrait again logs two
     * shows.
     */
    private fun ubcShowLog(state: LiveState) {
        if (state.screen == Screen.HFull) {
            if (!landLog) {
                landLog = true
                liveStore?.dispatch(LiveAction.CommonbarUbcAction.GiftBarShow)
            }
        } else {
            if (!verticalLog) {
                verticalLog = true
                liveStore?.dispatch(LiveAction.CommonbarUbcAction.GiftBarShow)
            }
        }
    }
}
