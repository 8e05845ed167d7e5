/*
 * Orders LiveMessageBean items by imEnterMessage.type, highest type first; equal types compare as
 * 0, and a null argument fails the !! check.
 */
package com.baidu.searchbox.live.view

import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean

import java.util.Comparator

object EnterTypeMessageComparator : Comparator<LiveMessageBean> {
    override fun compare(left: LiveMessageBean?, right: LiveMessageBean?): Int {
        return if (left!!.imEnterMessage.type == right!!.imEnterMessage.type) 0 else if (left.imEnterMessage.type > right.imEnterMessage.type) -1 else 1
    }
}
