/*
 * Holds a beat's name, cmd and poster; only is_want can change.
 */
package com.baidu.rap.app.repository.model

data class BeatInfoModel(
        val name: String,
        val cmd: String,
        val poster: String,
        var is_want: Int//1 想投资 0 不想投资 ,-1 没有投资，不显示
)
