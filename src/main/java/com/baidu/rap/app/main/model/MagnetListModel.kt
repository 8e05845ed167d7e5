/*
 * Wraps a list of gift entries together with a next_time value.
 */
package com.baidu.rap.app.main.model

import java.util.ArrayList

data class MagnetListModel(
    val list: ArrayList<MagnetItemModel>,
    val next_time: Int,
)
