package com.baidu.rap.app.beat.data

import com.google.gson.do_.for_

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class DescribeEntity(
    @for_(do__5 = "model_name")
    var modelName: String = "",
    @for_(do__5 = "model_text")
    var modelText: String = ""
) : Serializable
