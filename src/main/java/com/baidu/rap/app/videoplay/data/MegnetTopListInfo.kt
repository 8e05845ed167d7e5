package com.baidu.rap.app.videoplay.data

import com.google.gson.annotations.SerializedName

/**
 * Megnet Infos
 *
 */
data class MegnetTopListInfo(@SerializedName("uk") var uk: String,
                                  @SerializedName("avatar") var avatar: String,
                                  @SerializedName("nick_name") var nickName: String,
                                  @SerializedName("megnet_num") var megnetNum: Int)
