/*
 * Read-only pair of an Int has_more and a mutable ArrayList of BattleListItemModel entries.
 */
package com.baidu.rap.data.repository

import java.util.ArrayList

data class BattleListModel(
    val has_more: Int,
    val list: ArrayList<BattleListItemModel>
)
