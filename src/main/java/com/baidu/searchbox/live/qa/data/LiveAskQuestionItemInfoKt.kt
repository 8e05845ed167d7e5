@file:JvmName("LiveAskQuestionItemInfoKt")

package com.baidu.searchbox.live.qa.data

import com.baidu.haokan.time.DateUtils2

/**
 * A time of 0, the parse default, shows "刚刚"; other values (seconds) are shown relative to now.
 */
fun convertPublishTime(time: Int): String {
    return if (time == 0) {
        "刚刚"
    } else {
        DateUtils2.formatRelativeTime(time * 1000L)
    }
}
