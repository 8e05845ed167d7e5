package com.baidu.live.mix

import org.json.JSONObject

/**
 * One room of the list as the mix-live implementation gets it: the list item's ids and addresses,
 * its stream info and extend info (with the item's ext), and where the list was opened from.
 */
data class MixLiveItemModel(
    val roomId: String?,
    val sid: String?,
    val ssid: String?,
    val templateId: String?,
    val token: String?,
    val recommend: String?,
    val anchorUid: String?,
    val thumb: String?,
    val from: String?,
    val tpl: String?,
    val streamInfo: JSONObject?,
    val extendInfo: JSONObject?,
    val cover: String?,
    val liveType: String?,
    val scheme: String?,
    val playUrl: String?,
    val fromSource: String?,
    val otherParams: String?
)
