/*
 * Private Function0 object; invoke returns a freshly constructed PaymentRulePlugin on each call.
 */
package com.baidu.searchbox.live.consult

import com.baidu.searchbox.live.payrule.PaymentRulePlugin

private object LiveConsultComponentFactoryCollectPlugin91 : Function0<PaymentRulePlugin> {
    override fun invoke(): PaymentRulePlugin {
        return PaymentRulePlugin()
    }
}
