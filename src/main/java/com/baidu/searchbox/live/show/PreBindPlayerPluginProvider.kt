/*
 * Acts as a shared no-argument factory that returns a new PreBindPlayerPlugin per call.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.component.PreBindPlayerPlugin

internal object PreBindPlayerPluginProvider : Function0<PreBindPlayerPlugin> {
    override fun invoke(): PreBindPlayerPlugin {
        return PreBindPlayerPlugin()
    }
}
