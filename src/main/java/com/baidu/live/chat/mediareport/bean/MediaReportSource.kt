package com.baidu.live.chat.mediareport.bean

/**
 * Who sends a media report to the server: the anchor of the link-mic, or the viewer in the audio chat.
 */
enum class MediaReportSource(val source: Int) {
    Anchor(1),
    User(2)
}
