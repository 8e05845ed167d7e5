/*
 * Describes one clarity option; videoSize is its only non-string field.
 */
package com.baidu.rap.app.repository.source

data class ClarityInfoEntity(
    val key: String,
    val rank: String,
    val title: String,
    val url: String,
    val videoBps: String,
    val vodVideoHW: String,
    val videoSize: Float
)
