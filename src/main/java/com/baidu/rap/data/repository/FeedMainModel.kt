/*
 * Pairs a list of FeedMainItemModel entries with the has_more and next_pn integers.
 */
package com.baidu.rap.data.repository

import java.util.ArrayList

data class FeedMainModel(
    val list: ArrayList<FeedMainItemModel>,
    val has_more: Int,
    val next_pn: Int
)
