/*
 * Singleton function object that creates a fresh LiveCouponPendantComponent on every invoke(),
 * keeping no state.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.coupon.LiveCouponPendantComponent

internal object LiveComponentFactoryCollectComponent84 : () -> LiveCouponPendantComponent {
    override fun invoke(): LiveCouponPendantComponent {
        return LiveCouponPendantComponent()
    }
}
