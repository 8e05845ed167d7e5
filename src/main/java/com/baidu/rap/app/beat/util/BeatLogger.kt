/*
 * Sends click and display events for the beat choice screen through AppLog, all under the
 * beat_choice provider. Click values are built by appending CLICK_END to an action name and sent
 * with APP_ID, while the screen display event is sent with a different id and a plain value.
 * logSubmitFilters attaches the chosen filters as extra parameters, grouped by their type name.
 */
package com.baidu.rap.app.beat.util

import android.text.TextUtils
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.beat.data.FilterTitleEntity
import common.log.LogParamBuilder

class BeatLogger {
    companion object {

        private val BEAT_CHOICE = "beat_choice"
        const val CLICK_END = "_clk"
        private val APP_ID = "3100"

        fun logTabClick(tabIndex: Int) {
            // Only tab indexes 0 and 1 are logged; any other index sends nothing.
            when (tabIndex) {
                0 -> AppLog.with(LogProvider.create(BEAT_CHOICE)).asClick().value("freetab$CLICK_END").send(APP_ID)
                1 -> AppLog.with(LogProvider.create(BEAT_CHOICE)).asClick().value("aitab$CLICK_END").send(APP_ID)
                else -> { }
            }
        }

        /**
         * A null value sends nothing; otherwise a value such as play is sent as play_clk.
         */
        fun logClickByValue(value: String?) {
            value?.let {
                AppLog.with(LogProvider.create(BEAT_CHOICE)).asClick().value(it + CLICK_END).send(APP_ID)
            }
        }

        fun logScreenClick() {
            AppLog.with(LogProvider.create(BEAT_CHOICE)).asClick().value("screen$CLICK_END").send(APP_ID)
        }

        fun logCollectClick(beatId: String?, isCollect: Boolean) {
            // Nothing is logged without a beat id; isCollect picks collect_clk or uncollect_clk.
            beatId?.let {
                val param = LogParamBuilder.create().put("beat_id", beatId)
                AppLog.with(LogProvider.create(BEAT_CHOICE)).asClick().ext(param).value((if (isCollect) "collect"  else "uncollect") + CLICK_END).send(APP_ID)
            }
        }

        fun logToastClick() {
            AppLog.with(LogProvider.create(BEAT_CHOICE)).asClick().value("toast$CLICK_END").send(APP_ID)
        }

        fun logBeatBarClick() {
            AppLog.with(LogProvider.create(BEAT_CHOICE)).asClick().value("beatbar$CLICK_END").send(APP_ID)
        }

        fun logScreenShow() {
            AppLog.with(LogProvider.create(BEAT_CHOICE)).asDisplay().value("screen_show").send("3099")
        }

        fun logScreenReset() {
            AppLog.with(LogProvider.create(BEAT_CHOICE)).asClick().value("screen_reset").send(APP_ID)
        }

        fun logClickByName(name: String?) {
            AppLog.with(LogProvider.create(BEAT_CHOICE)).asClick().value(name + CLICK_END).send(APP_ID)
        }

        /**
         * Each type name becomes one ext key whose value is the list of chosen names; with no
         * filters an empty builder is still sent.
         */
        fun logSubmitFilters(filters: ArrayList<FilterTitleEntity>) {
            val paramMap: Map<String, List<String>> = buildFilterMap(filters)
            val logBuilder = LogParamBuilder.create()
            if (paramMap.isNotEmpty()) {
                for (item in paramMap) {
                    logBuilder.put(item.key, item.value)
                }
            }
            AppLog.with(LogProvider.create(BEAT_CHOICE)).asClick().ext(logBuilder).value("screen_submit").send(APP_ID)
        }

        /**
         * Groups names by typeName and skips entries with empty names; null or empty input gives
         * an empty map. Example: names A and B of type bpm become bpm=[A, B].
         */
        private fun buildFilterMap(filters: ArrayList<FilterTitleEntity>?) : Map<String, List<String>> {
            if (filters.isNullOrEmpty()) {
                return HashMap()
            }
            val paramMap : HashMap<String, ArrayList<String>> = HashMap()
            for (item in filters) {
                if (!TextUtils.isEmpty(item.name)) {
                    if (paramMap.containsKey(item.typeName)) {
                        paramMap[item.typeName]?.add(item.name.toString())
                    }
                    else {
                        val nameList: ArrayList<String> = ArrayList()
                        nameList.add(item.name.toString())
                        paramMap[item.typeName] = nameList
                    }
                }
            }
            return paramMap
        }
    }
}
