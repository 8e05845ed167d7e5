/*
 * Declares a single no-argument action, which LiveRenderView hands out through getDateLiveOperate.
 */
package com.baidu.live.master.core.render

interface DateLiveOperate {
    fun operate()
}
