/*
 * Receives the result of VoteApi's user magnet query.
 */
package com.baidu.rap.app.vote.listener

/**
 * Vote 的用户信息的回调
 */
interface VoteResultListener {
    fun onVoteSuccess(voteRemaining: Int, magnetNum: Int)

    fun onVoteFailure(msg: String)
}
