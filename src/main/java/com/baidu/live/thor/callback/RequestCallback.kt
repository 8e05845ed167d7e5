package com.baidu.live.thor.callback

/**
 * The name the chat room's host side gives to [ResponseCallback] when it sends the SDK's requests.
 */
typealias RequestCallback = ResponseCallback
