package com.baidu.searchbox.live.service

import android.view.MotionEvent
import com.baidu.live.arch.api.IService

/**
 * Whether the selected room lets the list scroll to the next room on this touch.
 */
interface AudioRoomCanScrollableService : IService {
    fun isCanScrollable(e: MotionEvent?): Boolean
}
