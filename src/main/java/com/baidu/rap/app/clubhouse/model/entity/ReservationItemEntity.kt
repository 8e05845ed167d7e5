package com.baidu.rap.app.clubhouse.model.entity

/**
 *预约房间信息
 */
data class ReservationItemEntity(
                        var roomID: String?,
                        var roomName: String?,
                        var podcastInfo: PodCastEntity?,
                        var dateString: String?,
                        var timeString: String?,
                        var desc: String?,
                        var isReserved: Int?,
                        var isMine: Int?,
                        var reservedTime: Long? = 0,
                        var titleEntity : ReservationItemTitleEntity? = null,
                        var hostList: ArrayList<OtherUserEntity>?,
) : BaseEntity()
