package com.baidu.rap.app.main.model

/**
 * Feed 列表类型枚举
 */
enum class FeedType(val type: String) {
    OPERATE("operate"),//运营模块
    VIDEO("video"),// 视频模块
    DYNAMIC_TEXT("dynamic_text"),//纯文本动态
    DYNAMIC_TEXT_IMAGE("dynamic_text_image"),//图文动态
    DYNAMIC_VIDEO("dynamic_video"),//视频动态
    /**
     * Some type strings are not the lowercased name ("dynamic_rapvideo", "recommendUser"), so
     * match on type, not name.
     */
    DYNAMIC_RAP_VIDEO("dynamic_rapvideo"),//RAP 视频动态
    ROOM("room"),//房间动态
    RECOMMEND_USER("recommendUser")//推荐用户列表

}
