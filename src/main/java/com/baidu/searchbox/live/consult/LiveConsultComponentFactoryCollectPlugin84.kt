/*
 * A private Function0 object whose invoke builds a new FansGroupTaskReportPlugin on every call.
 */
package com.baidu.searchbox.live.consult

import com.baidu.searchbox.live.consult.component.FansGroupTaskReportPlugin

private object LiveConsultComponentFactoryCollectPlugin84 : Function0<FansGroupTaskReportPlugin> {
    override fun invoke(): FansGroupTaskReportPlugin {
        return FansGroupTaskReportPlugin()
    }
}
