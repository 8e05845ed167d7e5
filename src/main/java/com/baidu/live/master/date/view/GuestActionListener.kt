package com.baidu.live.master.date.view

import com.baidu.live.master.data.connect.DateGuestBean

/**
 * The action is a plain string whose values come from callers.
 */
interface GuestActionListener {

    /**
     * 用户操作监听器
     *
     * @param view 用户的视频视图 `LiveBDateGuestVideoView`
     * @param user 用户信息 `DateGuestBean`
     */
    fun onGuestAction(view: LiveBDateGuestVideoView, user: DateGuestBean, action: String)
}
