/*
 * Gson model for the lyric list payload, read from the "list" key.
 */
package com.baidu.rap.app.songedit.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LyricsExampleEntity(@SerializedName("list")
                          var lyricList: List<LyricEntity>?) : Serializable
