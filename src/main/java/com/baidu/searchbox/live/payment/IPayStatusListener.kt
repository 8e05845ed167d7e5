/*
 * Callback contract for payment start, result and panel show or dismiss.
 */
package com.baidu.searchbox.live.payment

interface IPayStatusListener {
    fun payStart()
    fun payEnd(isPaysucess: Boolean)
    fun panelShow()
    fun panelDismiss()
}
