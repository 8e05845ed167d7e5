/*
 * Immutable holder of three strings: fans_follow, follow and default.
 */
package com.baidu.rap.data.repository

data class FollowInfoTextModel(
    val fans_follow: String,
    val follow: String,
    val default: String
)
