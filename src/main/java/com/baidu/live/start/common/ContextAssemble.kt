/*
 * Stores the Context given to the constructor under one shared key, so components of any Assemble
 * subtype can read it back through getContextKey.
 */
package com.baidu.live.start.common

import android.content.Context
import com.baidu.live.start.arch.Assemble
import com.baidu.live.start.arch.Component
import com.baidu.live.start.arch.ValueKeys

open class ContextAssemble<AssembleT : Assemble<AssembleT>>(context: Context) :
    Assemble<AssembleT>() {

    companion object {
        /**
         * The default lambda throws NullPointerException if it is ever evaluated, so reads depend
         * on the value put in init.
         */
        private val CONTEXT =
            ValueKeys.lazyKey<Assemble<*>, Context> { null!! }

        fun getContextKey(): Component.ValueMapper<in Assemble<*>, Context> {
            return CONTEXT
        }
    }

    init {
        putValue(CONTEXT as Component.ValueFallback<in AssembleT, Context>, context)
    }
}
