/*
 * Key that replaces a null value with defVal(); it calls defVal again on every null read.
 */
package com.baidu.live.start.arch

class LazyFallback<AssembleT, ValueT> internal constructor(
        private val defVal: () -> ValueT
) : Component.ValueFallback<AssembleT, ValueT> {
    override fun transform(value: ValueT): ValueT {
        return value ?: defVal()
    }


}
