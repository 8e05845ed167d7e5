/*
 * Describes one filter group read by Gson: its name, type, two integer flags and the options it
 * offers.
 */
package com.baidu.rap.app.beat.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FilterEntity(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("type")
    var typeName: String? = null,
    @SerializedName("filter_type")
    var isMultiple: Int,
    @SerializedName("is_open")
    var needOpen: Int? = 0,
    @SerializedName("option_list")
    var filters: List<FilterTitleEntity>? = null
) : Serializable
