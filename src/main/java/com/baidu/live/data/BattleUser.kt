/*
 * Serializable per-user record of name, avatar, uk and vote count, filled by parseVoteStatusBean.
 */
package com.baidu.live.data

import java.io.Serializable

data class BattleUser(
        var name: String? = null,
        var avatar: String? = null,
        var uk: String? = null,
        /**
         * 已获得的票数
         */
        var get_vote_num: Int? = null
) :Serializable
