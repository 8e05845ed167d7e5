/*
 * Holds one shared, nullable LiveBean that any caller can read or replace.
 */
package com.baidu.searchbox.live.data

import com.baidu.searchbox.live.data.pojo.LiveBean

object LiveViewModel {
    var liveBean: LiveBean? = null
}
