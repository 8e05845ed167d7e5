/*
 * Listens for toast payloads on the component bus and shows each one with the context taken from
 * the assemble's context key.
 */
package com.baidu.live.start.common.toast

import com.baidu.live.master.adp.lib.util.BdUtilHelper
import com.baidu.live.start.arch.AbstractComponent
import com.baidu.live.start.common.ContextAssemble

class ToastPresenter<T : ContextAssemble<T>> : AbstractComponent<T>() {
    init {
        subscribeTo(ToastMessage.Payload::class) { event ->
            val context = getValue(ContextAssemble.getContextKey())
            // Literal text takes precedence over a resource id. If both fields are null, the event
            // is dropped silently.
            if (event.text != null) {
                BdUtilHelper.showToast(context, event.text)
            } else if (event.textRes != null) {
                BdUtilHelper.showToast(context, event.textRes)
            }
        }
    }
}
