/*
 * Serializable, so instances can pass through Java object serialization unchanged.
 */
package com.baidu.rap.app.repository.model

import java.io.Serializable

data class ClubHouseControl(
    val is_show: Int,//1 展示
    val cmd: String//跳转地址
) : Serializable
