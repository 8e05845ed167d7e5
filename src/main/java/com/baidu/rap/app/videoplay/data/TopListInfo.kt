/*
 * Gson maps this block from the "top_list_info" object in MegnetInfo: display flag, total count,
 * command string and the list of MegnetTopListInfo entries.
 */
package com.baidu.rap.app.videoplay.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class TopListInfo(@SerializedName("show_megnet") var showMegnet: String,
                        @SerializedName("megnet_total_num") var megnetTotalNum: Int,
                        @SerializedName("top_list_cmd") var topListCmd: String,
                        @SerializedName("megnet_top_list_info") var megnetTopListInfo: ArrayList<MegnetTopListInfo>) : Serializable
