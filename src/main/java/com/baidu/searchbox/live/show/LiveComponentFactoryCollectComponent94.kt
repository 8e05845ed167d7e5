/*
 * Singleton factory function: each invoke() call constructs a new LiveGoBackComponent with no
 * arguments.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.component.goback.LiveGoBackComponent

internal object LiveComponentFactoryCollectComponent94 : () -> LiveGoBackComponent {
    override fun invoke(): LiveGoBackComponent {
        return LiveGoBackComponent()
    }
}
