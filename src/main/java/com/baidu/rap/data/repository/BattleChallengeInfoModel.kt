/*
 * Carries video_num and audit_text as strings, both fixed once built.
 */
package com.baidu.rap.data.repository

data class BattleChallengeInfoModel(val video_num: String, val audit_text: String)
