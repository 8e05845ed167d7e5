/*
 * Links store actions to the in-app coin purchase flow. Opening the pay panel requires login: a
 * logged-in user gets a purchase intent dispatched at once, while anyone else sees a toast and is
 * sent to login, and a flag makes the next successful login result open the panel. A startBuy
 * action becomes a StartPay action that carries an optional shortage tip and an amount read from
 * the intent extras. A payment success makes TdouService refresh the score.
 */
package com.baidu.searchbox.live.component

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.component.resource.common.text.Strings
import com.baidu.live.msgext.router.BuyTBeanActivityConfig
import com.baidu.live.tdou.TdouService
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.CommonRoomAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ToastUtils

class LiveYYPayPlugin : AbsPlugin(), Subscriber<LiveState> {
    var store: Store<LiveState>? = null
    /**
     * Set only when a login was started from the pay panel. It is cleared on every login result,
     * so a failed login cannot open the panel at a later time.
     */
    var needMonitorLogin = false

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.BuyTBeanAction.startBuy -> {
                startBuyYYCoin(state)
            }
            is LiveAction.YYPayAction.YYPaySuccess -> {
                TdouService().requestRefreshScore()
            }
            is CommonRoomAction.OpenYYPayPanel -> {
                if (AccountManager.isLogin()) {
                    openYYPay()
                    return
                }
                val unloginTips = context.resources.getString(Strings.live_yy_pay_unlogin_tips_text)
                ToastUtils.show(unloginTips, 0)
                needMonitorLogin = true
                // In horizontal full screen the layout is forced to portrait before the login is
                // requested.
                if (state.screen is Screen.HFull) {
                    store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                }
                store?.dispatch(LiveAction.LoginAction.GoLogin(state.action))
            }
            is LiveAction.LoginAction.Result -> {
                if (needMonitorLogin && AccountManager.isLogin()) {
                    openYYPay()
                }
                needMonitorLogin = false
            }
        }
    }

    private fun openYYPay() {
        // The config is built only for its intent, which is dispatched again as startBuy and
        // handled by this same plugin in startBuyYYCoin.
        val config = BuyTBeanActivityConfig(context, 0L, "", true, "scheme", false)
        store?.dispatch(LiveAction.BuyTBeanAction.startBuy(config.intent))
    }

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        // Resets TdouService when the plugin is destroyed.
        TdouService().reset()
    }

    private fun startBuyYYCoin(state: LiveState) {
        // The cast holds because this method is only called from the startBuy branch of subscribe.
        val startBuy = state.action as LiveAction.BuyTBeanAction.startBuy
        val intent = startBuy.intent
        val notEnough = intent.getBooleanExtra("t_bean_not_enough", false)
        // A missing extra gives 0, and the tip stays null unless t_bean_not_enough is true.
        val smallBalanceTbean = intent.getLongExtra("gift_tbean", 0)
        var tips: String? = null
        if (notEnough) {
            tips = context.resources.getString(R.string.sdk_tbn_get_yycoin_not_enough)
        }
        store?.dispatch(
                LiveAction.YYPayAction.StartPay(
                        tips,
                        smallBalanceTbean
                )
        )
    }
}
