/*
 * Serializable envelope pairing an error number and message with a payload of any type T.
 */
package com.baidu.rap.app.beat.data

import java.io.Serializable

data class BaseResult<T>(
    var errno: Int,
    var errmsg: String,
    var data: T
) : Serializable
