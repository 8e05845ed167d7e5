/*
 * Factory for value keys; each call builds a new key instance, so two calls give distinct keys.
 */
package com.baidu.live.start.arch

object ValueKeys {
    fun <BindT, ValueT> identityKey(): Component.ValueFallback<BindT, ValueT> {
        return IdentityFallback()
    }

    fun <BindT, ValueT> lazyKey(defVal: () -> ValueT): Component.ValueFallback<BindT, ValueT> {
        return LazyFallback(defVal)
    }

}
