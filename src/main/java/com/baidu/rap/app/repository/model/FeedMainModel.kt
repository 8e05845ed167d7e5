/*
 * Mutable page holder: all three fields are var, so callers may replace them.
 */
package com.baidu.rap.app.repository.model

data class FeedMainModel(
    var list: ArrayList<FeedMainItemModel>,
    var has_more: Int,
    var next_pn: Int
)
