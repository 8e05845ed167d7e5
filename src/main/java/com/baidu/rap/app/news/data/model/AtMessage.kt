package com.baidu.rap.app.news.data.model

/**
 * BaseMessage.parse creates this without reading json, so both fields stay null.
 */
open class AtMessage  : BaseMessage() {
    var videoInfo:VideoInfo2?=null
    var content:String?=null
}
