package com.baidu.searchbox.live.frame

import android.content.Intent
import com.baidu.live.arch.frame.Action

open class LiveAction : Action {
    
    /**
     * Sealed, so a `when` expression over BuyTBeanAction must name every subtype; adding one
     * breaks those expressions until handled.
     */
    sealed class BuyTBeanAction : LiveAction() {
        
        /**
         * Data classes compare by field values, and these fields are var, so changing one after
         * storing the action in a set or map changes its hash.
         */
        data class dialogClickQuit(var chargeId: Int) : BuyTBeanAction()
        
        data class dialogClickContinue(var chargeId: Int) : BuyTBeanAction()
        
        data class dialogClickClose(var chargeId: Int) : BuyTBeanAction()
        
        data class clickNotice(var chargeId: Int) : BuyTBeanAction()
        
        data class openWallet(
                var chargeId: Int,
                var success: Boolean,
                var isFirstCharge: Boolean,
        ) : BuyTBeanAction()
        
        
        
        data class confirmPay(
                var payChannel: String,//充值渠道
                var isFirstCharge: Boolean,//是否是首充用户
        ) : BuyTBeanAction()
        
        data class paySuccess(
                var payChannel: String,//充值渠道
                var orderId: String,//支付完成后返回的订单id
                var isFirstCharge: Boolean,//是否是首充用户
        ) : BuyTBeanAction()

        data class payResult(
                var payChannel: String,//充值渠道
                var isFirstCharge: Boolean,//是否是首充用户
        ) : BuyTBeanAction()
        
        data class payDone(
                var payChannel: String,//充值渠道
                var isFirstCharge: Boolean,//是否是首充用户
        ) : BuyTBeanAction()

        data class showPayResultView(
                var isFirstCharge: Boolean,//是否是首充用户
        ) : BuyTBeanAction()


        /**
         * Intent does not override equals, so two of these are equal only when they share the same
         * Intent object.
         */
        data class FirstChargeOperatePositionClick(
                var intent: Intent
        ) : BuyTBeanAction()
    }
    
}
