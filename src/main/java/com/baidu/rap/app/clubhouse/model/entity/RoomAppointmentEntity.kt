package com.baidu.rap.app.clubhouse.model.entity

import java.util.ArrayList

/**
 * parseToObject builds this for appointment_room_feed items.
 */
data class RoomAppointmentEntity(var appointment_room: ArrayList<AppointmentEntity>?) : BaseEntity()
