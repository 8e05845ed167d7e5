/*
 * Holds an author's name, avatar, sign and uk as immutable strings.
 */
package com.baidu.rap.app.repository.source

data class AuthorInfoEntity(
    val name: String,
    val avatar: String,
    val sign: String,
    val uk: String
)
