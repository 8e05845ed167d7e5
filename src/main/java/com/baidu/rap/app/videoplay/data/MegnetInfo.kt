package com.baidu.rap.app.videoplay.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Megnet info
 *
 */
data class MegnetInfo(@SerializedName("show_top_list") var showTopList: String,
                 @SerializedName("show_megnet_center") var showMegnetCenter: String,
                 @SerializedName("user_megnet_center_addr") var userMegnetCenterAddr: String,
                 @SerializedName("user_total_megnet") var userTotalMegnet: String,
                 @SerializedName("top_list_info") var topListInfo: TopListInfo,
                 @SerializedName("user_nick_name") var userNickName: String) : Serializable
