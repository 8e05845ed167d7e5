/*
 * Pairs a main video with a battle group's details.
 */
package com.baidu.rap.app.repository.model

data class BattleRespondModel(val main_video: FeedMainItemModel, val group_info: BattleListItemModel)
