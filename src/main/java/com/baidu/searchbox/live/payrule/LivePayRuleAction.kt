/*
 * Actions for the live-room pay rule result: failure, success carrying the model, and showing the
 * bottom purchase dialog.
 */
package com.baidu.searchbox.live.payrule

import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.payrule.data.LivePayRuleModel

sealed class LivePayRuleAction : LiveAction() {

    /**
     * An object, since the failure case carries no data.
     */
    object LivePayRuleResultError:LiveAction()

    /**
     * 直播间收费规则返回成功
     * @param livePayRuleModel
     */
    data class LivePayRuleResultSuccess(val livePayRuleModel : LivePayRuleModel) : LiveAction()

    /**
     * 展示底部购买dialog
     */
    data class ShowAllowBuyDialog(val livePayRuleModel : LivePayRuleModel,val isBlueStyle : Boolean): LiveAction()
}
