/*
 * Immutable set of six string fields describing a share: two URLs, title, content, icon, type.
 */
package com.baidu.rap.app.repository.model

data class ShareModel(
        val share_url: String,
        val title: String,
        val content: String,
        val icon: String,
        val type: String,
        val url: String
)
