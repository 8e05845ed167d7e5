/*
 * Handles the open-gift-panel scheme by posting an EventData on the default EventBus, tagged with
 * a fixed type and carrying the nid extra. No view work happens in this handler.
 */
package com.baidu.rap.app.scheme.handlers

import android.content.Context
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler
import com.baidu.rap.meta.annotation.RouteTarget
import common.message.EventData
import org.greenrobot.eventbus.EventBus

@RouteTarget(module = "/openGiftPannel", page = "webview")
class GiftPanelMatcher : BaseSchemeHandler() {
    override fun handle(context: Context?, builder: SchemeBuilder?): Boolean {
        if (context == null || builder == null) {
            return false
        }
        val bundle = builder.extras
        val nid = bundle.getString("nid")
        // Without nid nothing is posted, yet the method still returns true.
        nid?.let {
            val eventData = EventData().apply {
                type = 100013
                setObject(it)
            }
            EventBus.getDefault().post(eventData)
        }

        return true
    }

}
