/*
 * Reports the chat view's current height, read from the view on every call.
 */
package com.baidu.searchbox.live.service

import com.baidu.live.arch.api.IService
import com.baidu.searchbox.live.view.LiveChatView

class LiveShowChatService(private val chatView: LiveChatView) : IService {
    fun getListViewHeight(): Int {
        return chatView.height
    }
}
