/*
 * Private Function0 object; invoke returns a freshly constructed MessageHandlePlugin on each call.
 */
package com.baidu.searchbox.live.consult

import com.baidu.searchbox.live.component.MessageHandlePlugin

private object LiveConsultComponentFactoryCollectPlugin89 : Function0<MessageHandlePlugin> {
    override fun invoke(): MessageHandlePlugin {
        return MessageHandlePlugin()
    }
}
