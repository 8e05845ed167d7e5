/*
 * Singleton function object; each invoke() call builds a fresh
 * ConsultShareHelpWatchTaskPendantComponent from its no-argument constructor, so callers never
 * share an instance.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.consult.pendant.ConsultShareHelpWatchTaskPendantComponent

internal object LiveComponentFactoryCollectComponent87 : () -> ConsultShareHelpWatchTaskPendantComponent {
    override fun invoke(): ConsultShareHelpWatchTaskPendantComponent {
        return ConsultShareHelpWatchTaskPendantComponent()
    }
}
