package com.baidu.live.chat.mediareport.bean

/**
 * Who sends a media report to the server: the viewer in the audio chat.
 */
enum class MediaReportSource(val source: Int) {
    User(2)
}
