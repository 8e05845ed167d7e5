package com.baidu.live.data

import java.io.Serializable

/**
 * PK 情况
 */
data class VoteStatusBean(

        /*投票进行状态*/
        var vote_status:Int? = null,

        /*投票id*/
        var vote_id:String? = null,

        /*是否结束*/
        var is_end:Int? = null,

        /*room_id（房间号）*/
        var room_id:String? = null,

        /*投票开始时间戳*/
        var begin_time:Long? = null,

        /*投票结束时间戳*/
        var end_time:Long? = null,

        var now_time:Long? = null,

        /*已获得票数*/
        var vote_num:Int? = null,

        /*投票用户List*/
        var user_info:MutableList<BattleUser> =MutableList(0) { i -> BattleUser() }
) :Serializable
