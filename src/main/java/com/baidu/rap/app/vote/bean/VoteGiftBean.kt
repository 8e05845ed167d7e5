/*
 * Holds one gift tier; VOTE_GIFT is the preferences key under which it is stored.
 */
package com.baidu.rap.app.vote.bean

class VoteGiftBean(val id: Int, val title: String, val megnet_num: Int, val pic_url: String) {
    companion object {
        const val VOTE_GIFT = "vote_gift"
    }
}
