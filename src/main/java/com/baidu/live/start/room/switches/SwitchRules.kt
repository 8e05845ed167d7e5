/*
 * Declares a switch event with one default rule, and a shared Boolean value key.
 */
package com.baidu.live.start.room.switches

import com.baidu.live.start.arch.Assemble
import com.baidu.live.start.arch.Component
import com.baidu.live.start.arch.ValueKeys

interface SwitchRules {
    interface SwitchEvent : Component.Event<Assemble<*>> {
        class DefaultSwitchRule : SwitchEvent
    }

    companion object {
        /**
         * The lazy initializer makes false the default.
         */
        val key: Component.ValueMapper<Assemble<*>, Boolean> =
            ValueKeys.lazyKey { false }
    }
}
