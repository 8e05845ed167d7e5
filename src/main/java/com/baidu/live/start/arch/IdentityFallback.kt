/*
 * Key whose transform returns the value unchanged, so null stays null.
 */
package com.baidu.live.start.arch

class IdentityFallback<AssembleT, ValueT> internal constructor() : Component.ValueFallback<AssembleT, ValueT> {
    override fun transform(value: ValueT): ValueT {
        return value
    }

}
