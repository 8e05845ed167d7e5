/*
 * Singleton factory whose invoke() constructs and returns a new GuoChaoDxmPendantComponent on
 * every call, never caching an instance.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.shopping.guochao.pendant.GuoChaoDxmPendantComponent

internal object LiveComponentFactoryCollectComponent86 : () -> GuoChaoDxmPendantComponent {
    override fun invoke(): GuoChaoDxmPendantComponent {
        return GuoChaoDxmPendantComponent()
    }
}
