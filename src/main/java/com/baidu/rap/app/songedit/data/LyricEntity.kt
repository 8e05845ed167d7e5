package com.baidu.rap.app.songedit.data

import java.io.Serializable

/**
 * One example lyric of the examples list ("list" of LyricsExampleEntity): its title, author and
 * the text, whose line breaks may come as literal "\n" pairs.
 */
class LyricEntity(
    var title: String? = null,
    var author: String? = null,
    var content: String? = null
) : Serializable
