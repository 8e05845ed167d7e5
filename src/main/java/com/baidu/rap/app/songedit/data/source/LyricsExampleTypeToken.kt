/*
 * Captures the full generic type so Gson can build BaseResult with LyricsExampleEntity data
 * despite erasure.
 */
package com.baidu.rap.app.songedit.data.source

import com.baidu.rap.app.beat.data.BaseResult
import com.baidu.rap.app.songedit.data.LyricsExampleEntity
import com.google.gson.reflect.TypeToken

internal class LyricsExampleTypeToken : TypeToken<BaseResult<LyricsExampleEntity>>()
