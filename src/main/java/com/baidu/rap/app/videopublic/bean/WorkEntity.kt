/*
 * Serializable record of one work, holding its local, absolute and network locations, media
 * metadata, ids, poster locations and two user-voice addresses. equals and hashCode both cover
 * every constructor field, so a difference in any one of them makes two instances unequal.
 */
package com.baidu.rap.app.videopublic.bean

import java.io.Serializable

data class WorkEntity(
        var uid: String? = null,
        var workPath: String? = null,
        var workAbsolutePath: String? = null,
        var netPath: String? = null,
        var mediaId: String = "",
        var workDesc: String? = null,
        var videoSize: Long = 0,
        var videoDuration: Long = 0,
        var flowId: String = "",
        var beatId: String = "",
        var poster: String = "",
        var posterAbsolutePath: String = "",
        var userVoiceOriginalAddress: String = "",
        var userVoiceEmbellishedAddress: String = "",
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Nullable fields compare with ==, so two nulls match, while a null never matches a
        // non-null string.
        return if (other is WorkEntity) {
            uid == other.uid && workPath == other.workPath && workAbsolutePath == other.workAbsolutePath
                    && netPath == other.netPath && mediaId == other.mediaId && workDesc == other.workDesc
                    && videoSize == other.videoSize && videoDuration == other.videoDuration && flowId == other.flowId
                    && beatId == other.beatId && poster == other.poster && posterAbsolutePath == other.posterAbsolutePath
                    && userVoiceOriginalAddress == other.userVoiceOriginalAddress && userVoiceEmbellishedAddress == other.userVoiceEmbellishedAddress
        } else {
            false
        }
    }

    /**
     * Folds the fields with multiplier 31 in the same order that equals checks them, counting null
     * as 0. For example, raising videoSize from 0 to 1 moves its term from 0 to 1, and the seven
     * later steps scale that into a difference of 31^7 in the result, wrapped on Int overflow.
     */
    override fun hashCode(): Int {
        var result = uid?.hashCode() ?: 0
        result = 31 * result + (workPath?.hashCode() ?: 0)
        result = 31 * result + (workAbsolutePath?.hashCode() ?: 0)
        result = 31 * result + (netPath?.hashCode() ?: 0)
        result = 31 * result + mediaId.hashCode()
        result = 31 * result + (workDesc?.hashCode() ?: 0)
        result = 31 * result + videoSize.hashCode()
        result = 31 * result + videoDuration.hashCode()
        result = 31 * result + flowId.hashCode()
        result = 31 * result + beatId.hashCode()
        result = 31 * result + poster.hashCode()
        result = 31 * result + posterAbsolutePath.hashCode()
        result = 31 * result + userVoiceOriginalAddress.hashCode()
        result = 31 * result + userVoiceEmbellishedAddress.hashCode()
        return result
    }
}
