/*
 * Hands out the pay service by returning whatever LiveYYPayServiceImpl_Factory.get() supplies on
 * each call.
 */
package com.baidu.live.component.yypay

import com.baidu.live.yypay.LiveYYPayServiceImpl_Factory
import com.baidu.pyramid.annotation.Autowired
import com.baidu.pyramid.annotation.Inject

@Autowired
object LiveYYPay {

    @Inject(force = false)
    fun getLiveYYPayService(): LiveYYPayService = LiveYYPayServiceImpl_Factory.get()
}
