/*
 * Receives each loaded barrage JSON object; BarrageLoader always passes next as true.
 */
package com.baidu.rap.app.danmu.loader.callback

import org.json.JSONObject

interface ResponseCallback {
    fun onData(data: JSONObject, next: Boolean)
}
