/*
 * Private Function0 object; invoke returns a freshly constructed SendMessagePlugin on each call.
 */
package com.baidu.searchbox.live.consult

import com.baidu.searchbox.live.component.SendMessagePlugin

private object LiveConsultComponentFactoryCollectPlugin9 : Function0<SendMessagePlugin> {
    override fun invoke(): SendMessagePlugin {
        return SendMessagePlugin()
    }
}
