/*
 * One page of battle groups, with has_more given as an Int rather than a Boolean.
 */
package com.baidu.rap.app.repository.model

data class BattleListModel(val has_more: Int, val list: ArrayList<BattleListItemModel>)
