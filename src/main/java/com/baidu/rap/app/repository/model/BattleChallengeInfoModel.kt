/*
 * Holds a video count and an audit text, both kept as strings.
 */
package com.baidu.rap.app.repository.model

data class BattleChallengeInfoModel(val video_num: String, val audit_text: String)
