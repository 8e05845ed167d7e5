/*
 * Function0 singleton that creates a new LivePayLivePaymentPlugin each time invoke is called.
 */
package com.baidu.searchbox.live.consult

import com.baidu.searchbox.live.component.paylive.LivePayLivePaymentPlugin

private object LiveConsultComponentFactoryCollectPlugin88 : Function0<LivePayLivePaymentPlugin> {
    override fun invoke(): LivePayLivePaymentPlugin {
        return LivePayLivePaymentPlugin()
    }
}
