/*
 * Shopping-cart item in the live bottom bar that reacts to the action carried by each rendered
 * state. When room data loads, it starts the entry animation and logs a show event; it also
 * updates the label with the goods count. Two flags make sure the show event is sent at most once
 * per orientation mode. The flags are cleared only on detach or live-close, so a later room logs
 * again. Clicks dispatch a shop-click action and a click-log action through liveStore, and the
 * animation stops when the view leaves the window.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar.shopping

import android.content.Context
import android.os.Message
import android.util.Log
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.WeakHandler
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseShoppingCloudIconBbarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar

/**
 * 底栏购物车
 */
class ShoppingBbarShopItemView(context: Context) : BaseShoppingCloudIconBbarItemView(context),
        WeakHandler.IWeakHandleMsg {

    /**
     * 直播数据下发的商品入口动画时间
     */
    private var intervalTime = 0

    /**
     * 是否已经上报过横屏模式的ubc
     */
    private var landLog = false

    /**
     * 是否已经上报过竖屏模式的ubc
     */
    private var verticalLog = false

    override fun render(state: LiveState) {
        super.render(state)

        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // Outside horizontal full-screen, the right divider is hidden.
                if (state.screen != Screen.HFull) {
                    hideRightDivider()
                }
                var liveBean = state.liveBean
                if (liveBean != null) {
                    // Stores the animation time supplied with the live data before the animation
                    // starts.
                    intervalTime = liveBean.goodsEnterBtnAnimTime
                    if (LiveSdkRuntime.isDebug) {
                        Log.d("BbarShopItemView", "startAnimation1")
                    }
                    startAnimation()
                    ubcShowLog(state)
                }
            }
            is LiveAction.ShoppingGoodsAction.RefreshShoppingBbarCount -> {
                // 更新购物车的商品
                /** 商品数量更新**/
                if (state.action.count > 0) {
                    // For example, a count of 3 shows "3", while a count of zero or less falls
                    // back to the default label.
                    itemText.setText(state.action.count.toString())
                } else {
                    itemText.setText("商品")
                }
            }
            is LiveAction.Orientation -> {
                if (state.liveBean != null) {
                    // Logging only happens once room data exists, and because the flags are kept
                    // per orientation, rotating to landscape after a portrait show sends one more
                    // event.
                    ubcShowLog(state)
                }
            }
            // 重置上报标记，并将文案复原为默认样式
            is LiveAction.CoreAction.Detach, is LiveAction.IMAction.IMPushLiveClose -> {
                // Clearing both flags lets the next room send its show events again.
                verticalLog = false
                landLog = false
                itemText.setText("商品")
            }
        }
    }

    override fun getClickEvent() {
        // The click action is dispatched before the log action, and nothing is sent while
        // liveStore is null.
        liveStore?.dispatch(LiveAction.BottomBarAction.ShopActionClicked())
        liveStore?.dispatch(LiveAction.CommonbarUbcAction.ShopCarClick)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping the animation here keeps it from running once the view is off the window.
        stopAnimation()
    }

    override fun isForHFullScreenUse(): Boolean {
        return false
    }

    override fun handleMsg(msg: Message?) {
    }

    override fun needShow(state: LiveState): Boolean {
        // The item is shown for every state.
        return true
    }

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    override fun getPriority(): Long {
        // Uses the largest Long as its priority value, so no other item can report a higher one.
        return java.lang.Long.MAX_VALUE
    }

    override fun getViewTitle(): String {
        return "购物"
    }

    override fun getItemSrcId(): Int {
        return R.drawable.liveshow_bottombar_shopping_shop
    }

    override fun getIconIdForMore(): Int {
        return R.drawable.liveshow_bottombar_shopping_shop
    }

    /**
     * Picks the landscape or portrait flag from the screen mode and sends ShopCarShow only when
     * that flag is unset. For example, a second ResSuccess in portrait sends nothing, while a
     * switch to HFull sends one event.
     */
    private fun ubcShowLog(state: LiveState) {
        when (state.screen) {
            Screen.HFull -> {
                if (!landLog) {
                    landLog = true
                    liveStore?.dispatch(LiveAction.CommonbarUbcAction.ShopCarShow)
                }
            }
            else -> {
                if (!verticalLog) {
                    verticalLog = true
                    liveStore?.dispatch(LiveAction.CommonbarUbcAction.ShopCarShow)
                }
            }
        }

    }

    override fun animationStart() {

    }

    override fun animationEnd() {

    }

    override fun getLottieSrcJson(): String {
        return "https://assets.example/lottie/android/new_liveshow_bottombar_shopping_new.json"
    }

    override fun getLottieImageFolder(): String {
        return "lottie/bbar/shopping/images"
    }

    override fun getCloudIconCode(): String {
        return "100021"
    }
}
