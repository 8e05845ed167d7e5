package com.baidu.rap.app.repository.model

// 投票信息
data class VoteInfoModel(
    var show_vote: Int,
    var user_megnet_center_addr: String,
    var vote_remaining_num: Int,
    var vote_total_num: Int,
    var megnet_num: Int,
    var showType: Int = 0
)
