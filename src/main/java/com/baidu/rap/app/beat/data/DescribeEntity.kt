/*
 * Gson-mapped pair of a model name and its text, both defaulting to empty strings.
 */
package com.baidu.rap.app.beat.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DescribeEntity(
    @SerializedName("model_name")
    var modelName: String = "",
    @SerializedName("model_text")
    var modelText: String = ""
) : Serializable
