package com.baidu.live.clubhouse.data.bean

/**
 * A toast of the room screen: a line of [text] ([type] "text"), or a speaking [request] with its two buttons
 * ([type] "request"); shown for [duration] ms.
 */
class ClToastBean(val text: String?) {
    var type: String = "text"
        private set
    var request: ToastRequest? = null
        private set
    var duration: Long = 3000L

    constructor(request: ToastRequest) : this(request.messageText) {
        type = "request"
        this.request = request
    }

    class ToastRequest(val avatarUri: String, val userText: String, val messageText: String, val allow: ButtonItem,
                       val deny: ButtonItem)
}
