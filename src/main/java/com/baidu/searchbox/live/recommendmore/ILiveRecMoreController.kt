/*
 * Declares a controller that exposes a view, accepts room id, nid and source, and reports to an
 * optional action listener.
 */
package com.baidu.searchbox.live.recommendmore

import android.content.Context
import android.view.View

interface ILiveRecMoreController {
    fun getView(): View

    fun init(context: Context)

    fun updateInfo(roomId: String, nid: String, source: String)

    fun setActionListener(listener: LiveRecMoreActionListener?)

    fun refresh()

    fun onDismiss()

    fun resetView()

    fun release()
}
