/*
 * Builds a list of red envelopes from the red_envelope_list array in parsed repository data,
 * parsing each element into a fresh LiveRedEnvelopeInfo.
 */
package com.baidu.searchbox.live.redenvelope.data

import com.baidu.searchbox.live.redenvelope.model.LiveRedEnvelopeRepository

class LiveRedEnvelopeListModel(pendantData: LiveRedEnvelopeRepository.ParsedData) {

    var redEnvelopeList = ArrayList<LiveRedEnvelopeInfo>()

    init {
        pendantData.data?.run {
            val redEnvelopeArray = optJSONArray("red_envelope_list")
            redEnvelopeArray?.run {
                for (i in 0 until length()) {
                    // Non-object entries are skipped, so the list can be shorter than the array.
                    optJSONObject(i)?.let {
                        redEnvelopeList.add(LiveRedEnvelopeInfo().apply {
                            parseData(it)
                        })
                    }
                }
            }
        }
    }
}
