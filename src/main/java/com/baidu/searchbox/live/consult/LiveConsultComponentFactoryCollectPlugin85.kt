/*
 * Zero-argument factory object; each invoke returns a fresh LiveFansGroupJoinPopPlugin, sharing no
 * state between calls.
 */
package com.baidu.searchbox.live.consult

import com.baidu.searchbox.live.consult.component.LiveFansGroupJoinPopPlugin

private object LiveConsultComponentFactoryCollectPlugin85 : Function0<LiveFansGroupJoinPopPlugin> {
    override fun invoke(): LiveFansGroupJoinPopPlugin {
        return LiveFansGroupJoinPopPlugin()
    }
}
