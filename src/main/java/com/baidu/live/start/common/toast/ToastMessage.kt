/*
 * Defines the toast event that components publish. The payload carries either literal text or a
 * string resource id, and the other field is left null.
 */
package com.baidu.live.start.common.toast

import androidx.annotation.StringRes
import com.baidu.live.start.arch.Assemble
import com.baidu.live.start.arch.Component

interface ToastMessage {
    class Payload : Component.Event<Assemble<*>> {
        val text: String?
        val textRes: Int?

        constructor(@StringRes textRes: Int) {
            this.text = null
            this.textRes = textRes
        }

        /**
         * A null text leaves both fields null, so the presenter shows nothing for this payload.
         */
        constructor(text: String?) {
            this.text = text
            this.textRes = null
        }
    }
}
