/*
 * Drives a pendant whose background and click target come from the "act_guochaoji" function
 * switch, and relays coupon pushes from IM messages to a coupon popup. After onCreate subscribes
 * to the store, each state change is routed by its action. A successful resource load can show the
 * pendant. IM pushes parse coupon JSON and dispatch a popup action. Login results finish a click
 * that needed login first. Detach or live close hides the pendant and clears the fields. The
 * isComponentClicked flag links a click made while logged out to the later login result.
 */
package com.baidu.searchbox.live.shopping.guochao.pendant

import android.text.TextUtils
import android.view.View

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.coupon.data.LiveCouponItemInfo
import com.baidu.searchbox.live.data.pojo.LiveFuncSwitchInfo
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.shopping.guochao.action.GuoChaoCouponAction
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LiveContainer

import org.json.JSONObject

class GuoChaoDxmPendantComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * Assigned in onCreate; until then every dispatch through it is skipped by the safe calls.
     */
    private var store: Store<LiveState>? = null
    /**
     * Last coupon parsed from an IM push; cleared on detach, live close and destroy.
     */
    private var mLiveCouponData: LiveCouponItemInfo? = null

    /**
     * Built on first access, after construction has finished, so onClickListener, declared below,
     * is already set when it is assigned here.
     */
    private val view by lazy {
        GuoChaoDxmPendantView(context).also {
            it.listener = onClickListener
        }
    }
    /**
     * A logged-in user opens the half-screen page at once; otherwise a login is dispatched and the
     * flag set here lets the LoginAction.Result branch open the page afterwards.
     */
    private val onClickListener = object : GuoChaoDxmPendantView.OnClickListener {
        override fun onClickOpen() {
            isComponentClicked = true

            if (AccountManager.isLogin()) {
                showClickComponentH5()
            } else {
                // 登录后点击展示
                store?.dispatch(object : LiveAction.Login {})
            }
        }
    }
    /**
     * True only between a click and the next showClickComponentH5 call or login result.
     */
    private var isComponentClicked: Boolean = false
    private var mCurrentCouponInfo: LiveCouponItemInfo? = null

    private fun showClickComponentH5() {
        // Cleared before any check, so a failed network check still ends the pending click and
        // later login results do not reopen the page.
        isComponentClicked = false
        //检查网络情况
        if (!NetWorkUtils.isNetworkConnected()) {
            val hintString = context.resources.getString(R.string.liveshow_shopping_list_no_network)
            ToastUtils.show(hintString, 1)
            return
        }

        // The switch is read from the current state at click time; if it is absent or of another
        // type, no page opens and no click event is logged.
        val style = store?.getState()?.liveBean?.funcSwitchInfo?.getLiveSwitch("act_guochaoji") as? LiveFuncSwitchInfo.GuoChaoCouponPopStyle
        if (style != null) {
            store?.dispatch(LiveAction.RouterActivityConfigAction.showHalfH5(style.duxiaomanJumpUrl))
            store?.dispatch(LiveUbcExtAction.DXMCouponPendant("click", "duxiaoman_guajian", style.duxiaomanJumpUrl))
        }
    }

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                if (state.liveBean?.isGuoChaoShoppingLive() != true) {
                    return
                }
                // Only reached for GuoChao shopping lives; replays flagged by isHLReplay never
                // show the pendant.
                if (isHLReplay(state)) {
                    return
                }
                if (!LiveSdkRuntime.isMobileBaidu()) {
                    return
                }
                try {
                    // Any exception in this block ends the branch without showing the pendant.
                    val style = store?.getState()?.liveBean?.funcSwitchInfo?.getLiveSwitch("act_guochaoji") as? LiveFuncSwitchInfo.GuoChaoCouponPopStyle

                    // Both URLs are required; a null style makes both checks count as empty, so
                    // the pendant stays hidden.
                    if (TextUtils.isEmpty(style?.duxiaomanImgUrl) || TextUtils.isEmpty(style?.duxiaomanJumpUrl)) {
                        return
                    }
                    style?.let {
                        view.initCouponPendantStyle(it.duxiaomanImgUrl)
                    }
                    store?.dispatch(LiveUbcExtAction.DXMCouponPendant("show", "duxiaoman_guajian", style?.duxiaomanJumpUrl))
                    showGuoChaoDxmPendant()
                } catch (e: Exception) {
                }
            }
            is LiveAction.IMAction.IMPushServer -> {
                // Messages fetched on entry are skipped, so only server pushes can open the coupon
                // popup.
                if (action.actionType is LiveAction.IMAction.FetchFirstMessage) {
                    // IM是主动Fetch的不处理，只处理PUSH
                    return
                }

                if (state.liveBean?.isGuoChaoShoppingLive() != true) {
                    return
                }

                if (!LiveSdkRuntime.isMobileBaidu()) {
                    return
                }

                // Every matching message dispatches its own popup action, and mLiveCouponData ends
                // up holding the last one parsed.
                action.data.forEach { liveMessage ->
                    if (liveMessage != null && liveMessage.data != null && liveMessage.data.serviceInfo != null) {
                        val type = liveMessage.data.serviceType
                        // Only messages whose serviceType is 477 and whose type string equals
                        // "107" are handled; all others are ignored.
                        if (type == 477 &&
                                TextUtils.equals(107.toString(), liveMessage.type)) {
                            try {
                                val jsonObject = JSONObject(liveMessage.data.serviceInfo)
                                // A malformed serviceInfo throws and is skipped for this message
                                // only; the remaining messages are still processed.
                                mLiveCouponData = LiveCouponItemInfo.parseJson(jsonObject,false)
                                mLiveCouponData?.isDXM = true
                                // Pushed coupons are marked as DXM and always treated as in stock,
                                // whatever the parsed JSON says.
                                mLiveCouponData?.inStock = 1
                                val fullPrice = jsonObject.optString("coupon_full_price")
                                mLiveCouponData?.couponDXMFullPrice = fullPrice
                                store?.dispatch(GuoChaoCouponAction.ShowCouponInfoPopAction(mLiveCouponData, true))
                            } catch (e: Exception) {
                            }
                        }
                    }

                }
            }

            is LiveAction.LoginAction.Result -> {
                // 登录结果
                if (state.isLogin && isComponentClicked) {
                    // 点击状态才跳转
                    showClickComponentH5()
                } else {
                    // Any login result that does not follow a pending click clears the flag, so a
                    // later unrelated login cannot open the page.
                    isComponentClicked = false
                }
            }
            is LiveAction.CoreAction.Detach,
            is LiveAction.IMAction.IMPushLiveClose -> {
                // Hides the pendant, sets its show flag to false and refreshes the pendant slot
                // before the fields are reset.
                dismissGuoChaoCouponPendent()
                mLiveCouponData = null
                mCurrentCouponInfo = null
                isComponentClicked = false
            }
        }
    }

    /**
     * If the live bean has no item model yet, one is copied from the "LiveItemModel" entry of
     * state.states; this side effect stays in place for later readers.
     */
    private fun isHLReplay(state: LiveState): Boolean {
        // liveItemModel 尚未赋值时从 states 中取
        if (state.liveBean?.liveItemModel == null) {
            state.liveBean?.liveItemModel =
                    state.states["LiveItemModel"] as? LiveContainer.LiveItemModel
        }
        val model = state.liveBean?.liveItemModel
        if (model != null) {
            if (model.isHLReplay()) {
                return true
            }
        }
        return false
    }

    /**
     * Makes the view visible, sets the show flag to true, and then asks for the pendant slot at
     * the view's position to be refreshed.
     */
    private fun showGuoChaoDxmPendant() {
        // 显示胶囊
        view.visibility = View.VISIBLE
        view.requireShowStatus(true)
        store?.dispatch(LiveAction.PendantAction.PendantRefresh(view.getPosition()))
    }

    private fun dismissGuoChaoCouponPendent() {
        // 隐藏胶囊，下次不展示
        view.visibility = View.GONE
        view.requireShowStatus(false)
        store?.dispatch(LiveAction.PendantAction.PendantRefresh(view.getPosition()))
    }

    /**
     * Unsubscribes so no further actions reach this component, and resets the click flag and the
     * cached coupon.
     */
    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        isComponentClicked = false
        mLiveCouponData = null
        mCurrentCouponInfo = null
    }
}
