/*
 * Wraps the gifts found under "list", which may be null, together with the megnet_info object.
 */
package com.baidu.rap.app.videoplay.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GiftModel(
    @SerializedName("list")
    var gitList: List<GiftList>?,
    @SerializedName("megnet_info")
    var megnetInfo: MegnetInfo):Serializable
