package com.baidu.searchbox.live.view

import android.content.Context
import org.json.JSONObject

/**
 * The "joined the fans group" tip: the user's name and the group's badge name slip in like the
 * shopping tip.
 */
class LiveFansGroupTipView(context: Context) : ShoppingTipsView(context) {

    interface AnimListener : ShoppingTipsView.AnimListener

    fun executeSlip(listener: AnimListener?, userName: String, markInfo: JSONObject) {
        val badge = markInfo.optString("name").ifEmpty { markInfo.optString("text") }
        executeSlip(listener, markInfo.optString("url").ifEmpty { null }, if (badge.isEmpty()) userName else "$userName $badge")
    }
}
