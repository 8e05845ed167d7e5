/*
 * Groups the tokens parsed from one inner array of the response.
 */
package com.baidu.rap.app.songedit.search.tokens

class TokenList {
    val tokens = mutableListOf<Token>()
}
