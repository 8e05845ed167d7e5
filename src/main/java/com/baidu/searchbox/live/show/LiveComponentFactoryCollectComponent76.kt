/*
 * Stateless singleton factory; each invoke() call constructs a new LiveQACardComponent with no
 * arguments.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.qacard.LiveQACardComponent

internal object LiveComponentFactoryCollectComponent76 : () -> LiveQACardComponent {
    override fun invoke(): LiveQACardComponent {
        return LiveQACardComponent()
    }
}
