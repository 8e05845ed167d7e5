/*
 * Defines the consult coupon pendant and dialog show and click actions, each a data class that
 * carries one string value and is also a State.
 */
package com.baidu.searchbox.live.consult

import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.frame.LiveAction

sealed class ConsultCouponUbcAction : LiveAction() {
    data class ConsultCouponPendantShow(val value: String) : LiveAction(), State
    data class ConsultCouponPendantClick(val value: String) : LiveAction(), State
    data class ConsultCouponDialogShow(val value: String) : LiveAction(), State
    data class ConsultCouponDialogClick(val value: String) : LiveAction(), State
}
