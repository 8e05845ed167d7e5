/*
 * Singleton factory function: each invoke builds and returns a fresh LivePayLivePaymentPlugin,
 * never a cached one.
 */
package com.baidu.searchbox.live.newmedia

import com.baidu.searchbox.live.component.paylive.LivePayLivePaymentPlugin

internal object LiveNewMediaComponentFactoryCollectPlugin70 : () -> LivePayLivePaymentPlugin {

    override fun invoke(): LivePayLivePaymentPlugin {
        return LivePayLivePaymentPlugin()
    }
}
