/*
 * Gson type token for deserializing a list of lyric styles.
 */
package com.baidu.rap.app.editvideo.view

import com.baidu.rap.app.editvideo.entity.LyricStyle
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class LyricStyleListToken : TypeToken<ArrayList<LyricStyle>>()
