/*
 * Immutable wrapper around a single string field, channel_id.
 */
package com.baidu.rap.data.repository

data class GrExtModel(
    val channel_id: String
)
