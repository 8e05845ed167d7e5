/*
 * Result actions the vote middleware dispatches into the store once its repository calls finish:
 * the loaded vote list, a load failure, or a vote's success flag.
 */
package com.baidu.searchbox.live.frame.vote

import com.baidu.live.arch.frame.LinkageEntity
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.model.LiveVoteListModel

sealed class VoteListAction : LiveAction(){

    data class VoteListResultSuccess(val voteListModel: LiveVoteListModel) : LiveAction(), LinkageEntity

    data class VoteResult(val result: Boolean) : LiveAction(), LinkageEntity

    object VoteListResultError : LiveAction(), LinkageEntity
}
