/*
 * Callback that receives whether the notice is visible to the user.
 */
package com.baidu.live.start.room.notice.widget

interface NoticeVisibilityListener {

    fun onVisibilityChanged(isVisibleToUser: Boolean)

}
