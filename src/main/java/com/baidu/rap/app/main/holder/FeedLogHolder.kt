/*
 * Creates one LogProvider when the file loads and returns that same instance to every caller.
 */
@file:JvmName("FeedLogHolder")

package com.baidu.rap.app.main.holder

import com.baidu.rap.app.applog.LogProvider

private val logProvider: LogProvider = LogProvider.create(
    "stage",
    "select",
    "select",
    ""
)

fun getLogProvider(): LogProvider {
    return logProvider
}
