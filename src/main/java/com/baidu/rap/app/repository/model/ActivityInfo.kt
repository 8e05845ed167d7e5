/*
 * Immutable value holder that pairs a picture URL with a cmd string, with value equality.
 */
package com.baidu.rap.app.repository.model

data class ActivityInfo(
    val pic_url: String,
    val cmd: String
)
