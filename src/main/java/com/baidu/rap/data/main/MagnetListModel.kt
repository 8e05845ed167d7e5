/*
 * Wraps a list of magnet entries with an integer next_time.
 */
package com.baidu.rap.data.main

import java.util.ArrayList

data class MagnetListModel(
    val list: ArrayList<MagnetItemModel>,
    val next_time: Int
)
