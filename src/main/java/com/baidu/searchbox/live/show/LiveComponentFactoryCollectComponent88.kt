/*
 * Stateless singleton factory whose every invoke() returns a newly constructed
 * ConsultGaokaoWatchTaskPendantComponent, with no arguments and no cached instance.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.consult.pendant.ConsultGaokaoWatchTaskPendantComponent

internal object LiveComponentFactoryCollectComponent88 : () -> ConsultGaokaoWatchTaskPendantComponent {
    override fun invoke(): ConsultGaokaoWatchTaskPendantComponent {
        return ConsultGaokaoWatchTaskPendantComponent()
    }
}
