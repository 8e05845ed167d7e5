/*
 * Declares the LiveAction subtypes that carry recharge results, first-charge outcomes and the
 * recharge guide setting. tbeanNum is an Int in TbeanResult but a String in
 * FirstChargePaySucceedResult.
 */
package com.baidu.searchbox.live.frame.action

import android.content.Intent
import com.baidu.searchbox.live.frame.LiveAction

/**
 * The base and every nested class are open, and all fields are var, so values can be changed after
 * construction.
 */
open class RechargeAction : LiveAction() {

    /**
     * 充值 Action 回调结果返回
     */
    open class Result(var resultCode: Int, var resultIntent: Intent) : RechargeAction()

    /**
     * 充值活动：送贝引导
     */
    open class RechargeGuideConfig(var guideNum: Int, var isFirstRecharge: Boolean) : RechargeAction()

    /**
     * 充值充够后，返回结果
     */
    open class TbeanResult(var tbeanNum: Int) : RechargeAction()

    /**
     * 首充活动：余额不足结果回调
     */
    open class FirstChargeNotEnoughResult(var errorStr: String, var errorNum: Int) : RechargeAction()

    /**
     * 首充活动：充值成功
     */
    open class FirstChargePaySucceedResult(var tbeanNum: String) : RechargeAction()
}
