/*
 * Reads the beat_list array of a response into a new BeatsInfoEntity holding a single BeatInfo,
 * and returns null for null input.
 */
package com.baidu.rap.app.record.bean

import org.json.JSONException
import org.json.JSONObject

class BeatsInfoEntity {

    var beatInfo: BeatInfo? = BeatInfo()

    fun parseFromJson(jsonObject: JSONObject?): BeatsInfoEntity? {
        val beatsInfoEntity = BeatsInfoEntity()
        jsonObject?.let {
            try {
                val beatListArray = it.optJSONArray("beat_list")

                // Each element overwrites beatInfo, so with three beats only the last is kept. An
                // empty or missing list leaves the default BeatInfo in place.
                for (i in 0 until (beatListArray?.length() ?: 0)) {
                    val beatObject = beatListArray.getJSONObject(i)

                    beatObject?.let { it->
                        beatsInfoEntity.beatInfo = BeatInfo().parseFromJson(it)
                    }
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return beatsInfoEntity
        }

        return null
    }
}
