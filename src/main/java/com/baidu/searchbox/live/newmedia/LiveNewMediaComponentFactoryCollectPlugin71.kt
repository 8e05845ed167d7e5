/*
 * Singleton factory function: each invoke builds and returns a fresh LiveRedEnvelopeDialogPlugin,
 * never a cached one, on every call.
 */
package com.baidu.searchbox.live.newmedia

import com.baidu.searchbox.live.redenvelope.LiveRedEnvelopeDialogPlugin

internal object LiveNewMediaComponentFactoryCollectPlugin71 : () -> LiveRedEnvelopeDialogPlugin {

    override fun invoke(): LiveRedEnvelopeDialogPlugin {
        return LiveRedEnvelopeDialogPlugin()
    }
}
