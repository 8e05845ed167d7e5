/*
 * Gives Gson the generic List<BeatStyleInfo> type, so parseStyleInfos can deserialize the stored
 * styles.
 */
package com.baidu.rap.app.beat

import com.baidu.rap.app.beat.data.BeatStyleInfo
import com.google.gson.reflect.TypeToken

class BeatStyleListTypeToken : TypeToken<List<BeatStyleInfo>>()
