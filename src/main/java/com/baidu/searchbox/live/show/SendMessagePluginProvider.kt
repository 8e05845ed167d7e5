/*
 * Singleton Function0 factory; every invoke builds and returns a separate SendMessagePlugin
 * instance.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.component.SendMessagePlugin

internal object SendMessagePluginProvider : Function0<SendMessagePlugin> {
    override fun invoke(): SendMessagePlugin {
        return SendMessagePlugin()
    }
}
