package com.baidu.live.arch.frame

/**
 * 能被转发到到Store对象进而生成新State分发到订阅者的Message
 */
interface Action
