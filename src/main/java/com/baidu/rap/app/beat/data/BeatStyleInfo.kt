/*
 * Holds one beat style that Gson reads from JSON, taking each field's key from the constants in
 * DataKey, and is Serializable.
 */
package com.baidu.rap.app.beat.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BeatStyleInfo(
    @SerializedName(DataKey.STYLE_ID)
    var styleId: Int,
    @SerializedName(DataKey.STYLE_TEXT)
    var styleText: String,
    @SerializedName(DataKey.STYLE_TYPE)
    var styleType: String,
    @SerializedName(DataKey.LOG_TITLE)
    var logTitle: String,
    @SerializedName(DataKey.CAN_FILTER)
    var canFilter: String
) : Serializable {

    /**
     * Keeps the JSON keys as compile-time constants, because the SerializedName annotations above
     * can only take constant values.
     */
    object DataKey {
        const val STYLE_ID = "style_id"

        const val STYLE_TEXT = "style_text"

        const val STYLE_TYPE = "style_type"

        const val LOG_TITLE = "log_tltle"

        const val CAN_FILTER = "can_filter"
    }
}
