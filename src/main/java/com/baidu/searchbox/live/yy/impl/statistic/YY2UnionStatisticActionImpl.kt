/*
 * Bridges a statistic interface to the UBC manager that ServiceManager returns when the instance
 * is created. Flows pass through as opaque Any handles. beginFlow returns whatever UBC returns,
 * and callers pass that handle back to the event, slot, value, cancel and end methods. Each of
 * those methods acts only when the handle is a Flow.
 */
package com.baidu.searchbox.live.yy.impl.statistic

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.ubc.Flow
import com.baidu.ubc.UBCManager
import com.yy.mobile.internal.yy2union.YY2UnionStatisticAction

import org.json.JSONObject

internal class YY2UnionStatisticActionImpl : YY2UnionStatisticAction {

    private var ubc: UBCManager = ServiceManager.getService(UBCManager.SERVICE_REFERENCE)

    /**
     * The returned handle is the one the flow methods below expect; it may be null.
     */
    override fun beginFlow(flowId: String): Any? {
        return ubc?.beginFlow(flowId)
    }

    override fun beginFlow(flowId: String, value: JSONObject): Any? {
        return ubc?.beginFlow(flowId, value)
    }

    /**
     * A handle that is not a Flow is ignored without error. The same cast guard wraps every flow
     * method in this class.
     */
    override fun flowAddEvent(flow: Any, eventId: String, value: String) {
        (flow as? Flow)?.let {
            ubc?.flowAddEvent((flow as? Flow), eventId, value)
        }
    }

    /**
     * eventDate is passed through unchanged with the event id and value.
     */
    override fun flowAddEventWithDate(flow: Any, eventId: String, value: String, eventDate: Long) {
        (flow as? Flow)?.let {
            ubc?.flowAddEventWithDate((flow as? Flow), eventId, value, eventDate)
        }
    }

    override fun flowCancel(flow: Any) {
        (flow as? Flow)?.let {
            ubc?.flowCancel((flow as? Flow))
        }
    }

    override fun flowEnd(flow: Any) {
        (flow as? Flow)?.let {
            ubc?.flowEnd((flow as? Flow))
        }
    }

    override fun flowEndSlot(flow: Any, category: String) {
        (flow as? Flow)?.let {
            ubc?.flowEndSlot((flow as? Flow), category)
        }
    }

    override fun flowSetValue(flow: Any, value: String) {
        (flow as? Flow)?.let {
            ubc?.flowSetValue((flow as? Flow), value)
        }
    }

    override fun flowSetValueWithDuration(flow: Any, value: String) {
        (flow as? Flow)?.let {
            ubc?.flowSetValueWithDuration((flow as? Flow), value)
        }
    }

    override fun flowStartSlot(flow: Any, category: String, option: JSONObject) {
        (flow as? Flow)?.let {
            ubc?.flowStartSlot((flow as? Flow), category, option)
        }
    }

    /**
     * Records a standalone event that needs no flow handle.
     */
    override fun onEvent(eventId: String, value: JSONObject) {
        ubc?.onEvent(eventId, value)
    }
}
