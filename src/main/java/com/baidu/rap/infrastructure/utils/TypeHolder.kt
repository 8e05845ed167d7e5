/*
 * A generic holder whose nested function object always returns null.
 */
package com.baidu.rap.infrastructure.utils

class TypeHolder<T> {
    object NullProvider : Function0<Nothing?> {
        override fun invoke(): Nothing? = null
    }
}
