package com.baidu.searchbox.live.api.imx.listener

/**
 * How sending a message goes: its status while it is sent, then the result (resCode 0: sent, with
 * the message as the cast holds it).
 */
abstract class AbsMessageSendListener<T> {

    open fun onSendStatus(status: Int, msg: T?) {
    }

    open fun onSendMessageResult(resCode: Int, msg: T?) {
    }
}
