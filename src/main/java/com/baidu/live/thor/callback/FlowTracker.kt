/*
 * Hooks for tracking a FlowItem: flow begin and end, named slots within it with optional extra
 * JSON, and UBC events by item or id.
 */
package com.baidu.live.thor.callback

import com.baidu.live.thor.flow.FlowItem
import org.json.JSONObject

interface FlowTracker {
    fun beginFlow(item: FlowItem)
    fun endFlow(item: FlowItem)
    fun doSlotStart(item: FlowItem, slotName: String, extraInfo: JSONObject?)
    fun doSlotEnd(item: FlowItem, slotName: String)
    fun doUbcEvent(item: FlowItem)
    fun doUbcEvent(id: String, content: JSONObject)
}
