package com.baidu.rap.app.news.data.model

/**
 * BaseMessage.parse creates this without reading json, so these fields stay null.
 */
open class LikeMessage : BaseMessage() {
    var videoInfo: VideoInfo2? = null
    var replyToContent: String? = null
    var describe3: String? = null
    var content: String? = null
}
