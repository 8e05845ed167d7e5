package com.baidu.live.start.common

import android.content.Context
import com.baidu.live.start.arch.Assemble
import com.baidu.live.start.arch.IComponent
import com.baidu.live.start.arch.ValueKeys

open class ContextAssemble<AssembleT : Assemble<AssembleT>>(context: Context) :
    Assemble<AssembleT>() {

    companion object {
        /**
         * The lazy default always throws, so this key is readable only because the constructor
         * stores the context below.
         */
        private val CONTEXT =
            ValueKeys.lazyKey<Assemble<*>, Context> { null!! }

        fun getContextKey(): IComponent.ValueMapper<in Assemble<*>, Context> {
            return CONTEXT
        }
    }

    init {
        putValue(CONTEXT as IComponent.ISetKey<in AssembleT, Context>, context)
    }
}
