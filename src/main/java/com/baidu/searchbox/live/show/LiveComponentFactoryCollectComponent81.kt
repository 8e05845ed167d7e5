/*
 * Singleton function object whose invoke() builds a new GuoChaoCouponPendantComponent on each
 * call, never reusing a previous instance.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.shopping.guochao.pendant.GuoChaoCouponPendantComponent

internal object LiveComponentFactoryCollectComponent81 : () -> GuoChaoCouponPendantComponent {
    override fun invoke(): GuoChaoCouponPendantComponent {
        return GuoChaoCouponPendantComponent()
    }
}
