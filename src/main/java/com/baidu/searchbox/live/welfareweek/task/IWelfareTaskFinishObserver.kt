/*
 * Callback contract through which a finished welfare task bean is reported.
 */
package com.baidu.searchbox.live.welfareweek.task

import com.baidu.searchbox.live.welfareweek.utils.LiveWelfareWeekUtil

interface IWelfareTaskFinishObserver {
    fun onTaskFinish(liveWelfareConfig: LiveWelfareWeekUtil.LiveWelfareWeekBean?)
}
