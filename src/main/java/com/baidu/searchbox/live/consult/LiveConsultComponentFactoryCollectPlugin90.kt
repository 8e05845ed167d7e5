/*
 * Zero-argument factory object; each invoke returns a fresh LiveRedEnvelopeDialogPlugin, sharing
 * no state between calls.
 */
package com.baidu.searchbox.live.consult

import com.baidu.searchbox.live.redenvelope.LiveRedEnvelopeDialogPlugin

private object LiveConsultComponentFactoryCollectPlugin90 : Function0<LiveRedEnvelopeDialogPlugin> {
    override fun invoke(): LiveRedEnvelopeDialogPlugin {
        return LiveRedEnvelopeDialogPlugin()
    }
}
