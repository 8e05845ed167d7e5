/*
 * Request parameters the vote middleware recognises: one set loads a vote list, the other submits
 * a chosen option for a vote.
 */
package com.baidu.searchbox.live.frame.vote

import com.baidu.searchbox.live.data.BaseParams

sealed class VoteListParams : BaseParams() {
    data class FetchVoteListInfo(val id: String, val source: String): BaseParams()

    data class RequestVoteInfo(val id: String, val source: String, val voteId: String, val optionId: Int): BaseParams()
}
