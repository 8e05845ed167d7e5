/*
 * Groups one FeedMainItemModel main_video with one BattleListItemModel group_info; neither may be
 * null.
 */
package com.baidu.rap.data.repository

data class BattleRespondModel (
    val main_video: FeedMainItemModel,
    val group_info: BattleListItemModel
)
