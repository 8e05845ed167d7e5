/*
 * Immutable video option record; url alone is nullable and has a default, so it can be omitted.
 */
package com.baidu.rap.app.repository.model

data class ClarifyInfoModel(
        val key: String,
        val rank: String,
        val title: String,
        val url: String? = "",
        val videoBps: Int,
        val vodVideoHW: String,
        val videoSize: Float
)
