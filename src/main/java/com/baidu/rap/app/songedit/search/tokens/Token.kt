/*
 * Holds one token string from the rhyme tokenization response.
 */
package com.baidu.rap.app.songedit.search.tokens

data class Token(
    val tagName: String?
) {
    override fun toString(): String = "SplitsLyricEntity(tagName=$tagName)"
}
