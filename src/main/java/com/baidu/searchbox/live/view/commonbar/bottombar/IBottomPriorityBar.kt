package com.baidu.searchbox.live.view.commonbar.bottombar

import android.view.View
import com.baidu.searchbox.live.frame.LiveState
import org.json.JSONObject

/**
 * Contract for one bottom-bar item. It decides visibility per LiveState, carries a priority and an
 * overflow title and icon, and says whether it sits in the overflow list.
 */
interface IBottomPriorityBar {

    fun needShow(state: LiveState): Boolean

    val view: View

    val type: BarType

    val viewTitle: String

    val iconIdForMore: Int

    val priority: Long

    var isShowInMore: Boolean

    fun moreItemClick()

    var moreBarView: View?

    sealed class BarType {
        // Both subtypes are singleton objects, so compare them with == or is.
        object LINE : BarType()
        object SURFACE : BarType()
    }

    interface ClickHook {
        fun onClick()
    }

    companion object {

        /**
         * The *_KEY strings are JSON field names read by parseBottom. Some differ from their
         * constant names, such as "PRIORITY_SHOW_MYSELF" and "PRIORITY_TAB_PENDANT". Editing a
         * string changes which field is read.
         */
        const val PRIORITY_MORE_KEY = "PRIORITY_MORE"
        const val PRIORITY_MORE = 0L
        const val PRIORITY_HIDE_ALL_KEY = "PRIORITY_HIDE_ALL"
        const val PRIORITY_HIDE_ALL = 4L
        const val PRIORITY_REPORT_KEY = "PRIORITY_REPORT"
        const val PRIORITY_REPORT = 5L
        const val PRIORITY_SETTINGS_KEY = "PRIORITY_SETTINGS"
        const val PRIORITY_SETTINGS = 10L
        const val PRIORITY_SELF_PRESENTATION_KEY = "PRIORITY_SHOW_MYSELF"
        const val PRIORITY_SELF_PRESENTATION = 11L
        const val PRIORITY_DEFINITION = 8L
        const val PRIORITY_DEFINITION_KEY = "PRIORITY_DEFINITION"
        const val PRIORITY_AUDIDO_VOTE = 16L
        const val PRIORITY_AUDIO_SEND_MESSAGE = 15L
        const val PRIORITY_AUDIDO_SHARE_SCREEN = 17L
        const val PRIORITY_AUDIDO_OPEN_MESSAGE = 19L
        const val PRIORITY_AUDIDO_FORBID_MESSAGE = 18L
        const val PRIORITY_SHRINK = 20L
        const val PRIORITY_SHRINK_KEY = "PRIORITY_SHRINK"
        const val PRIORITY_ASK = 50L
        const val PRIORITY_ASK_KEY = "PRIORITY_ASK"

        const val PRIORITY_COLLECT = 40L
        const val PRIORITY_COLLECT_KEY = "PRIORITY_COLLECT"

        const val PRIORITY_SHARE = 45L
        const val PRIORITY_SHARE_KEY = "PRIORITY_SHARE"

        const val PRIORITY_VOICE = 60L
        const val PRIORITY_VOICE_KEY = "PRIORITY_VOICE"

        const val PRIORITY_GOODS = 70L
        const val PRIORITY_GOODS_KEY = "PRIORITY_GOODS"

        const val PRIORITY_CAR_TAB_PENDANT = 75L
        const val PRIORITY_CAR_TAB_PENDANT_KEY = "PRIORITY_TAB_PENDANT"

        const val PRIORITY_GIFT = 80L
        const val PRIORITY_GIFT_KEY = "PRIORITY_GIFT"

        const val PRIORITY_SPEED = 90L
        const val PRIORITY_SPEED_KEY = "PRIORITY_SPEED"

        const val PRIORITY_BARRAGE = 95L
        const val PRIORITY_BARRAGE_KEY = "PRIORITY_BARRAGE"

        const val PRIORITY_IM = 97L
        const val PRIORITY_CHAT = 100L
        const val PRIORITY_CHAT_KEY = "PRIORITY_CHAT"

        /**
         * 解析底部bar的优先级，未处理按默认处理
         * */
        fun parseBottom(priorityJson: JSONObject?): Map<String, Long>? = priorityJson?.let {
            // Returns null for a null JSON. Otherwise the map keeps this insertion order. optLong
            // yields 0 for an absent or non-numeric field, the same value as PRIORITY_MORE. Only
            // self-presentation falls back to its constant, 11. HIDE_ALL, REPORT, SETTINGS and
            // SHRINK are never read.
            linkedMapOf(
                    Pair(
                            PRIORITY_CHAT_KEY,
                            priorityJson.optLong(PRIORITY_CHAT_KEY)
                    ), Pair(
                    PRIORITY_BARRAGE_KEY,
                    priorityJson.optLong(PRIORITY_BARRAGE_KEY)
            ), Pair(
                    PRIORITY_SPEED_KEY,
                    priorityJson.optLong(PRIORITY_SPEED_KEY)
            ), Pair(
                    PRIORITY_SHARE_KEY,
                    priorityJson.optLong(PRIORITY_SHARE_KEY)
            ), Pair(
                    PRIORITY_MORE_KEY,
                    priorityJson.optLong(PRIORITY_MORE_KEY)
            ), Pair(
                    PRIORITY_GIFT_KEY,
                    priorityJson.optLong(PRIORITY_GIFT_KEY)
            ), Pair(
                    PRIORITY_GOODS_KEY,
                    priorityJson.optLong(PRIORITY_GOODS_KEY)
            ), Pair(
                    PRIORITY_VOICE_KEY,
                    priorityJson.optLong(PRIORITY_VOICE_KEY)
            ), Pair(
                    PRIORITY_ASK_KEY,
                    priorityJson.optLong(PRIORITY_ASK_KEY)
            ), Pair(
                    PRIORITY_COLLECT_KEY,
                    priorityJson.optLong(PRIORITY_COLLECT_KEY)
            ), Pair(
                    PRIORITY_DEFINITION_KEY,
                    priorityJson.optLong(PRIORITY_DEFINITION_KEY)
            ), Pair(
                    PRIORITY_SELF_PRESENTATION_KEY,
                    priorityJson.optLong(
                            PRIORITY_SELF_PRESENTATION_KEY,
                            PRIORITY_SELF_PRESENTATION
                    )
            ), Pair(
                    PRIORITY_CAR_TAB_PENDANT_KEY,
                    priorityJson.optLong(
                            PRIORITY_CAR_TAB_PENDANT_KEY
                    )
            )
            )
        }
    }
}
