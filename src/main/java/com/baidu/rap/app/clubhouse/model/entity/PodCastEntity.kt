package com.baidu.rap.app.clubhouse.model.entity

/**
 * 播客信息
 */
data class PodCastEntity(var pid: String?,
                         var podcastTitle: String?,
                         var coverUrl: CoverUrl?,
                         var description: String?,
                         var desc: String?,
                         var intro: String? = "",
                         var episodeCount: String?,
                         var isSubscription: Boolean?,
                         var firstGenres: String?,
                         var subscription: String?,
                         ) : BaseEntity()
