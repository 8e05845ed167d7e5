/*
 * Turns a repository result's data object into an envelope id and a list of lucky users, both
 * filled once in the constructor.
 */
package com.baidu.searchbox.live.redenvelope.data

import com.baidu.searchbox.live.redenvelope.model.LiveRedEnvelopeRepository

class LiveRedEnvelopeUserListModel(pendantData: LiveRedEnvelopeRepository.ParsedData) {
    var redEnvelopeId: String? = null
    var luckyUserList: ArrayList<LiveLuckyUser> = ArrayList()

    init {
        // When data is null, both fields keep their defaults: a null id and an empty list.
        pendantData.data?.let {
            redEnvelopeId = it.optString("red_envelope_id")
            it.optJSONArray("userlist")?.apply {
                for (i in 0 until this.length()) {
                    val userObj = this.optJSONObject(i)
                    // Entries that are not JSON objects are skipped, so luckyUserList can be
                    // shorter than userlist.
                    userObj?.let {
                        luckyUserList.add(LiveLuckyUser(it))
                    }
                }
            }
        }
    }
}
