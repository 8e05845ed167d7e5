/*
 * Singleton factory: each invoke() call creates and returns a new LiveRedEnvelopeComponent with no
 * arguments.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.redenvelope.LiveRedEnvelopeComponent

internal object LiveComponentFactoryCollectComponent91 : () -> LiveRedEnvelopeComponent {
    override fun invoke(): LiveRedEnvelopeComponent {
        return LiveRedEnvelopeComponent()
    }
}
