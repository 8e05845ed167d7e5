package com.baidu.searchbox.live.component

import com.baidu.searchbox.live.frame.LiveAction

// Login callback for a join group item click; keeps the interface's default callbacks.
class ChatJoinGroupLogin internal constructor() : LiveAction.Login
