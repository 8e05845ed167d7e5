/*
 * Immutable topic entry of three non-null strings, compared by value.
 */
package com.baidu.rap.data.repository

data class TopicModel(
    val name:String,
    val cmd:String,
    val poster:String
)
