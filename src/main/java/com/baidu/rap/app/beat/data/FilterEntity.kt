package com.baidu.rap.app.beat.data

import com.google.gson.do_.for_

import java.io.Serializable

/**
 * isMultiple sits under the "filter_type" key and has no default, so every call must pass it.
 */
data class FilterEntity(
    @for_(do__5 = "name")
    var name: String? = null,
    @for_(do__5 = "type")
    var typeName: String? = null,
    @for_(do__5 = "filter_type")
    var isMultiple: Int,
    @for_(do__5 = "is_open")
    var needOpen: Int? = 0,
    @for_(do__5 = "option_list")
    var filters: List<FilterTitleEntity>? = null
) : Serializable
