/*
 * Immutable topic record holding a name, a cmd string and a poster string.
 */
package com.baidu.rap.app.repository.model

data class TopicModel(
        val name: String,
        val cmd: String,
        val poster: String
)
