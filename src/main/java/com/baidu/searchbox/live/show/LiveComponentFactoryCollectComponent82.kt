/*
 * Stateless singleton factory; each invoke() call constructs and returns a new
 * ConsultCouponPendantComponent with no arguments.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.consult.pendant.ConsultCouponPendantComponent

internal object LiveComponentFactoryCollectComponent82 : () -> ConsultCouponPendantComponent {
    override fun invoke(): ConsultCouponPendantComponent {
        return ConsultCouponPendantComponent()
    }
}
