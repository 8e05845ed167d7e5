/*
 * Walks the user through the conditions for joining the anchor's fans group before dispatching the
 * join request: login, enough T-beans unless time-limited, and following the anchor. Each unmet
 * condition leads to a store action (login, recharge, follow) or a toast. All store access
 * tolerates a null store. The bean score comes from the injected TdouService, which is reset only
 * on the recharge and follow-request paths.
 */
package com.baidu.searchbox.live.consult.fansgroup

import android.content.Context
import com.baidu.live.arch.frame.Store
import com.baidu.live.msgext.router.BuyTBeanActivityConfig
import com.baidu.live.tdou.TdouService
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.action.FansGroupAction
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ToastUtils

class JoinFansGroup ( private var context: Context,
                      private var store: Store<LiveState>?,
                      private var liveTDouManagerService: TdouService = TdouService()) {

    fun joinFansGroup(from : String = "") {
        val isLogin = AccountManager.isLogin()
        //进群前先判断有没有登录
        if (!isLogin) {
            // Horizontal full screen is switched to portrait before the login action is
            // dispatched.
            if (store?.state?.screen is Screen.HFull){
                    store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                }
            store?.dispatch(object : LiveAction.Login {})
            return
        }
        //判断有没有达到加群豆子数量
        val count = liveTDouManagerService.getRefreshScore()
        // The group amount is scaled by 100 before it is compared with the score; for example,
        // realAmount 3 becomes 300. A missing fans group counts as 0.
        val realAmount = (store?.state?.liveBean?.liveFansGroup?.realAmount ?: 0) * 100
        val isTimeLimit = store?.state?.liveBean?.liveFansGroup?.isTimeLimit ?: 0
        // isTimeLimit 2 skips the balance check, so the flow goes to the follow step even when the
        // score is short.
        if (realAmount  > count && isTimeLimit != 2) {
            showRecharge(realAmount)
        }else {
            //判断是否已关注
            if (store?.state?.followStatus == true) {
                // Returning here skips the reset at the end of the method.
                realJoin(from)
                return
            } else {
                val userInfo = store?.state?.liveBean?.anchorUserInfo
                if (userInfo == null) {
                    ToastUtils.show(R.string.liveshow_join_fans_group_follow_tip, 0)
                    return
                }

                // Missing ids are sent as empty strings, and the join happens only if the follow
                // callback reports success.
                store?.dispatch(LiveAction.FollowAction.Follow(userInfo.followId  ?: "",
                    userInfo.uk  ?: "", userInfo.followType  ?: "", true){success ->
                    if (success){
                        realJoin(from)
                    } else {
                        ToastUtils.show(R.string.liveshow_join_fans_group_follow_tip, 0)
                    }
                })
            }
        }
        liveTDouManagerService.reset()
    }

    private fun realJoin (from : String = "") {
        // Missing ids are sent as empty strings rather than blocking the request.
        store?.dispatch(FansGroupAction.Request.JoinFansGroupAction(
            store?.state?.liveBean?.anchorUserInfo?.uid ?: "",
            store?.state?.liveBean?.liveFansGroup?.fansGroupId ?: "",
            AccountManager.getUid() ?: "",
            store?.state?.liveBean?.roomId ?: "",
            from))
    }

    private fun showRecharge (realAmount: Long) {
        if (AccountManager.isLogin()) {
            if (store?.state?.screen is Screen.HFull){
                store?.dispatch(LiveAction.LayoutAction.forcePortrait)
            }
            val buyTBeanActivityConfig = BuyTBeanActivityConfig(context, realAmount, "", true, null, false)
            store?.dispatch(LiveAction.BuyTBeanAction.startBuy(buyTBeanActivityConfig.intent))
        }
    }

}
