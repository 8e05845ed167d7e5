package com.baidu.searchbox.live.component

import com.baidu.searchbox.live.frame.LiveAction

// Login callback for a query ask item click; keeps the interface's default callbacks.
class ChatQueryAskLogin internal constructor() : LiveAction.Login
