/*
 * Holds one immutable channel_id string; value-based equals and toString.
 */
package com.baidu.rap.app.repository.model

data class GrExtModel(
    val channel_id: String//房间号
)
