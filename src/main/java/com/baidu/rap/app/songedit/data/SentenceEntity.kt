/*
 * Holds one sentence's word count and time ranges, parsed from a JSON array of [start, end] pairs,
 * and formats their overall span as text. copy returns a new entity with its own list that holds
 * the same immutable TimeRange objects.
 */
package com.baidu.rap.app.songedit.data

import com.baidu.rap.infrastructure.utils.TimeUtils
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

class SentenceEntity : Serializable {

    var text: String? = null

    var wordCount = 0

    var timestamps: MutableList<TimeRange> = ArrayList()

    /**
     * The span runs from the first range's start to the last range's end; an empty timestamps list
     * throws NoSuchElementException.
     */
    fun toTextRange(): TextRange {
        val start = TimeUtils.formatMinuteSecondMillis(timestamps.first().start)
        val end = TimeUtils.formatMinuteSecondMillis(timestamps.last().end)
        return TextRange(start, end)
    }

    fun copy(): SentenceEntity {
        val copy = SentenceEntity()
        copy.text = text
        copy.wordCount = wordCount
        copy.timestamps.addAll(timestamps)
        return copy
    }

    class TimeRange(val start: Long, val end: Long) : Serializable

    class TextRange(val start: String, val end: String)

    companion object {
        fun parse(jsonObject: JSONObject): SentenceEntity {
            val sentence = SentenceEntity()
            sentence.wordCount = jsonObject.optInt("num_words")
            // Each "timestap" element must itself be a JSON array or the cast throws; a missing
            // start or end position reads as 0 through optLong.
            val timestamps = jsonObject.optJSONArray("timestap")
            if (timestamps != null) {
                val length = timestamps.length()
                for (i in 0 until length) {
                    val timestampArray = timestamps[i] as JSONArray
                    val timeRange = TimeRange(timestampArray.optLong(0), timestampArray.optLong(1))
                    sentence.timestamps.add(timeRange)
                }
            }
            return sentence
        }
    }

}
