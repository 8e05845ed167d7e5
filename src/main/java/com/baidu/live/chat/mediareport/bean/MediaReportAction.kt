package com.baidu.live.chat.mediareport.bean

/**
 * The stages of an audio chat's link that the media report sends to the server, each under its
 * action code: the own stream pushed, the other side's stream pulled, and how the chat ended.
 */
enum class MediaReportAction(val action: Int) {
    PUSH_SUCCESS(1),
    PULL_SUCCESS(2),
    ENDS_NORMALLY_BY_SELF(3),
    ENDS_NORMALLY_BY_REMOTE(4),
    ENDS_ERROR_BY_SELF(5),
    ENDS_ERROR_BY_REMOTE(6)
}
