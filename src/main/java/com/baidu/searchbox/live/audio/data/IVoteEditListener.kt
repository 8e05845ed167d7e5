package com.baidu.searchbox.live.audio.data

/**
 * Single-method callback interface that receives a LiveVoteEditEvent.
 */
interface IVoteEditListener {

    //发起投票成功回调
    fun onEditVoteSuccess(event: LiveVoteEditEvent)

}
