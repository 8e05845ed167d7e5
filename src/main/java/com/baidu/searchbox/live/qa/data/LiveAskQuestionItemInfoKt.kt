@file:JvmName("LiveAskQuestionItemInfoKt")

package com.baidu.searchbox.live.qa.data

import com.baidu.live.utils.import_

/**
 * A time of 0, the parse default, shows "刚刚"; other values go to import_.do__6 as a Long.
 */
fun convertPublishTime(time: Int): String {
    return if (time == 0) {
        "刚刚"
    } else {
        import_.do__6(time.toLong())
    }
}
