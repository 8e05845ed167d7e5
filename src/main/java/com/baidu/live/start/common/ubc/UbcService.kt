/*
 * Declares the analytics post event and the standard event type strings that callers pass as its
 * `type`.
 */
package com.baidu.live.start.common.ubc

import com.baidu.live.start.arch.Assemble
import com.baidu.live.start.arch.Component

interface UbcService {
    class Post @JvmOverloads constructor(
            val id: String,
            val type: String,
            val value: String,
            val page: String? = null,
            val ext: Map<String, String>? = null
    ) : Component.Event<Assemble<*>>

    companion object {
        const val TYPE_SHOW = "show"
        const val TYPE_CLICK = "click"
        const val TYPE_STATUS = "status"
    }
}
