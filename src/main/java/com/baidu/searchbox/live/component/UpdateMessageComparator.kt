/*
 * Orders live messages by ascending msgId.
 */
package com.baidu.searchbox.live.component

import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean

internal object UpdateMessageComparator : Comparator<LiveMessageBean> {

    override fun compare(bean: LiveMessageBean?, other: LiveMessageBean?): Int {
        // A null argument throws NullPointerException. Ids 3 and 5 give -1, 5 and 3 give 1, and
        // equal ids give 0.
        if (bean!!.msgId < other!!.msgId) {
            return -1
        } else {
            return if (bean.msgId > other.msgId) {
                1
            } else {
                0
            }
        }
    }
}
