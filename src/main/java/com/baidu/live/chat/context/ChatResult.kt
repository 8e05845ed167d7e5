/*
 * Mutable result code and optional message; defaults are 0 and null.
 */
package com.baidu.live.chat.context

class ChatResult(var code: Int = 0, var msg: String? = null)
