package com.baidu.rap.app.vote.listener

/**
 * 投票的发放的回调
 */
interface VoteStatusCallback {
    /**
     * 投票发放成功
     */
    fun onSuccess(magnetNum: Int)

    /**
     * 投票发放失败
     */
    fun onFailure(msg: String, magnetNum: Int, voteNum: Int)

}
