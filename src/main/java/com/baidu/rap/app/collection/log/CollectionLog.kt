/*
 * Sends analytics events for the collection page, all tagged my_collect: a page-show access event
 * that records the previous page under code 3094, and click events under code 3100. Every event is
 * built and sent in a single call chain, so nothing is stored between calls.
 */
package com.baidu.rap.app.collection.log

import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import common.log.LogParamBuilder

class CollectionLog {
    companion object {
        //点击事件后缀
        const val CLICK_END = "_clk"
        fun sendPageShow(logPrepage: String) {
            AppLog.with(LogProvider.create("my_collect"))
                .asAccess().ext(LogParamBuilder.create().withPageFrom(logPrepage))
                .value("page_show").send("3094")
        }

        fun sendBeatClick(id: String?, isClose: Boolean) {
            // A null id sends nothing; isClose true logs collect_clk and false logs uncollect_clk,
            // both with the beat id attached.
            id?.let {
                AppLog.with(LogProvider.create("my_collect"))
                    .asClick()
                    .ext(LogParamBuilder.create().put("beat_id", id))
                    .value(
                        if (isClose) {
                            "collect_clk"
                        } else {
                            "uncollect_clk"
                        }
                    ).send("3100")
            }

        }

        fun sendTabClick(position: Int) {
            // Only tab positions 0 and 1 are logged, as the free and AI tabs; any other position
            // sends no event.
            when (position) {
                0 -> AppLog.with(LogProvider.create("my_collect"))
                    .asClick()
                    .value("freetab_clk")
                    .send("3100")
                1 -> AppLog.with(LogProvider.create("my_collect"))
                    .asClick()
                    .value("aitab_clk")
                    .send("3100")
            }
        }
    }


}
