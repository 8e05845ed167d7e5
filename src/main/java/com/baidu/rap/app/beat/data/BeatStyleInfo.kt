package com.baidu.rap.app.beat.data

import com.google.gson.do_.for_

import java.io.Serializable

data class BeatStyleInfo(
    @for_(do__5 = DataKey.STYLE_ID)
    var styleId: Int,
    @for_(do__5 = DataKey.STYLE_TEXT)
    var styleText: String,
    @for_(do__5 = DataKey.STYLE_TYPE)
    var styleType: String,
    @for_(do__5 = DataKey.LOG_TITLE)
    var logTitle: String,
    @for_(do__5 = DataKey.CAN_FILTER)
    var canFilter: String
) : Serializable {

    /**
     * Each constant is the key passed to the annotation on its matching property. All five
     * properties are non-null and have no default.
     */
    object DataKey {
        const val STYLE_ID = "style_id"

        const val STYLE_TEXT = "style_text"

        const val STYLE_TYPE = "style_type"

        const val LOG_TITLE = "log_tltle"

        const val CAN_FILTER = "can_filter"
    }
}
