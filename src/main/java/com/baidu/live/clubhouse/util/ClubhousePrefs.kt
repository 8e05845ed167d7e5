package com.baidu.live.clubhouse.util

import android.content.Context

/** The club-house rooms' stored settings (the RTC room configuration the server syncs). */
class ClubhousePrefs private constructor() {

    companion object {
        private const val NAME = "clubhouse_prefs"
        private val INSTANCE = ClubhousePrefs()

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    /** Stores [value] under [key]; without a context nothing is stored. */
    fun putInt(context: Context?, key: String, value: Int) {
        context?.getSharedPreferences(NAME, Context.MODE_PRIVATE)?.edit()?.putInt(key, value)?.apply()
    }
}
