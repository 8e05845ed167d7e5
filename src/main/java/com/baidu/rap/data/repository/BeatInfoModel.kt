/*
 * Beat details; is_want alone is a var, so it can change after construction.
 */
package com.baidu.rap.data.repository

data class BeatInfoModel(
    val name: String,
    val cmd: String,
    val poster: String,
    var is_want: Int
)
