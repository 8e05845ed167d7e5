package com.baidu.rap.app.repository.model

import java.io.Serializable

/**
 * 作品
 */
data class WorkEntity(
    // 作品属于那一个用户
    var uid: String? = null,
    var name: String? = null,       // 作品名字
    var poster: String? = null,     // 作品封面
    // 作品路径
    var workPath: String? = null,
    var aspectRatio: String? = null,      // 当前作品画面比例
    var lyric: String? = null,                // 歌词
    var lyricWithEndTime: String? = null,     // 带有结束时间的歌词
    var beatVolume: Float = 0f,                    // 伴奏音量
    var repairAudioVolume: Float = 0f,              // 修音音量
    var repairAudioPath: String? = null,            // 修音音轨路径
    var flowId: String? = null,

    var mediaId: String? = null,                    // 媒资id

    var workDesc: String? = null,                   // 作品描述

    ) : Serializable
