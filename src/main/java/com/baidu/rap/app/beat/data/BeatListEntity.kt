/*
 * Holds one page of beats from a list response, with hasMore as an integer defaulting to 0, plus
 * describe entries.
 */
package com.baidu.rap.app.beat.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BeatListEntity(
    @SerializedName("beat_list")
    var beatList: List<BeatEntity>?,

    @SerializedName("has_more")
    var hasMore: Int = 0,

    @SerializedName("model_describe")
    var modelDescribe: List<DescribeEntity>?
) : Serializable
