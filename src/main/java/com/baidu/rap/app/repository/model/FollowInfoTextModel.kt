/*
 * Three immutable, non-null text strings with generated equals, hashCode and copy.
 */
package com.baidu.rap.app.repository.model

data class FollowInfoTextModel(
        val fans_follow: String,
        val follow: String,
        val default: String // 文字
)
