/*
 * Models a flow template read from JSON: a flow id, a declared sentence count and the sentences
 * built by SentenceEntity.parse from the "flow_template" array, in array order. textRanges turns
 * those sentences into formatted start and end text.
 */
package com.baidu.rap.app.songedit.data

import org.json.JSONObject

class FlowEntity2 {

    var flowId: String? = null
    var numSentences = 0
    var sentences: MutableList<SentenceEntity> = ArrayList()

    /**
     * Rebuilt on every read, so it reflects later changes to sentences; each sentence needs at
     * least one timestamp or toTextRange throws.
     */
    val textRanges: List<SentenceEntity.TextRange>
        get() {
            var textRanges: MutableList<SentenceEntity.TextRange> = ArrayList()
            for (sentence in sentences) {
                textRanges.add(sentence.toTextRange())
            }
            return textRanges
        }

    companion object {

        @JvmStatic
        fun parse(jsonObject: JSONObject?): FlowEntity2 {
            val flowEntity2 = FlowEntity2()
            if (jsonObject != null) {
                flowEntity2.flowId = jsonObject.optString("flow_id")
                flowEntity2.numSentences = jsonObject.optInt("num_sentens")
                val flowTemplate = jsonObject.optJSONArray("flow_template")
                val sentenceNum = flowTemplate?.length() ?: 0
                if (sentenceNum != 0) {
                    for (i in 0 until sentenceNum) {
                        val subJsonObject = flowTemplate.getJSONObject(i)
                        val sentence = SentenceEntity.parse(subJsonObject)
                        flowEntity2.sentences.add(sentence)
                    }
                }
            }
            return flowEntity2
        }
    }


}
