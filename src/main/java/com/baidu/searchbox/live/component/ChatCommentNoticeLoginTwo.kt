package com.baidu.searchbox.live.component

import com.baidu.searchbox.live.frame.LiveAction

// Login callback for a comment notice item click; keeps the interface's default callbacks.
class ChatCommentNoticeLoginTwo internal constructor() : LiveAction.Login
