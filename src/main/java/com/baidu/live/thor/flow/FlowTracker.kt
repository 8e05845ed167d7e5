/*
 * Singleton that forwards each flow, slot and event call to one replaceable reporter; until
 * setReporter receives a non-null reporter, or after it is cleared with null, every call is
 * silently dropped.
 */
package com.baidu.live.thor.flow

import org.json.JSONObject

/**
 * 运行流程事件上报管理
 */
object FlowTracker {

    private var reporter: com.baidu.live.thor.callback.FlowTracker? = null

    fun setReporter(reporter: com.baidu.live.thor.callback.FlowTracker?) {
        this.reporter = reporter
    }

    fun reportEvent(item: FlowItem) {
        reporter?.doUbcEvent(item)
    }

    /**
     * Raw variant that takes an event key and a JSON body instead of a FlowItem.
     */
    fun reportEvent(s: String, content: JSONObject) {
        reporter?.doUbcEvent(s, content)
    }

    fun startFlow(item: FlowItem) {
        reporter?.beginFlow(item)
    }

    fun startSlot(item: FlowItem, category: String, obj: JSONObject?) {
        reporter?.doSlotStart(item, category, obj)
    }

    fun endSlot(item: FlowItem, category: String) {
        reporter?.doSlotEnd(item, category)
    }
    fun endFlow(item: FlowItem) {
        reporter?.endFlow(item)
    }
}
