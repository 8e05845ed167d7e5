package com.baidu.live.arch.frame

/**
 * 在MiddleWare呗拦截时，发送IgnoredAction
 */
object IgnoredAction : Action
