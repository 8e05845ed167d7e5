/*
 * Holds one gift as Gson maps it from JSON: the id, the title, the megnet_num count and the
 * pic_url image; the title defaults to empty.
 */
package com.baidu.rap.app.videoplay.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GiftList(
    @SerializedName("id")
    var id: Int,
    @SerializedName("title")
    var title: String = "",
    @SerializedName("megnet_num")
    var megnetNum: Int,
    @SerializedName("pic_url")
    var url: String) : Serializable
