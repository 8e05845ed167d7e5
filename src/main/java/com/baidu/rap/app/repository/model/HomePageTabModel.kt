/*
 * Immutable value for one home page tab; both flags are Int values.
 */
package com.baidu.rap.app.repository.model

data class HomePageTabModel(
    val tab_name: String,
    val tab_id: String,
    val is_show: Int,
    val is_default: Int,
    val cmd: String
)
