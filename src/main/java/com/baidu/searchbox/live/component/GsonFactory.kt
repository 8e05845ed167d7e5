/*
 * Supplies a new default-configured Gson instance on each invoke call.
 */
package com.baidu.searchbox.live.component

import com.google.gson.Gson

import kotlin.jvm.functions.Function0

internal object GsonFactory : Function0<Gson> {

    override fun invoke(): Gson = Gson()
}
